// Game stand-in.
package net.minecraft.world.entity;

import java.util.Map;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    /**
     * Every type gets the same bases, 20 and 1, unlike the game.
     */
    private final Map<Attributes.Attribute, AttributeInstance> attributes =
            Map.of(Attributes.f_22276_, new AttributeInstance(20), Attributes.f_22281_, new AttributeInstance(1));

    public LivingEntity(Type type, Level level) { super(type, level); }

    public AttributeInstance m_21051_(Attributes.Attribute attribute) { return attributes.get(attribute); }
}
