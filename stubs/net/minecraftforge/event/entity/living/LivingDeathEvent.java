// Forge stand-in.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;

public record LivingDeathEvent(LivingEntity getEntity, DamageSource getSource) {
    public record DamageSource(Entity m_7639_) {}
}
