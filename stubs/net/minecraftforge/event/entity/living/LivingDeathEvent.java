// Forge stand-in.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public record LivingDeathEvent(LivingEntity getEntity, DamageSource getSource) {
    /** m_7639_: the entity credited with the kill, or null. */
    public record DamageSource(Entity m_7639_) {}
}
