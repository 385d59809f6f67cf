// Game stand-in.
package net.minecraft.world.entity;

import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Entity {
    private final Type type;
    private final Level level;
    private final Map<ResourceLocation, ICapabilitySerializable<CompoundTag>> capabilities;
    private boolean valid = true;

    public Entity(Type type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.capabilities();
    }

    public Type m_6095_() { return type; }
    public Level m_9236_() { return level; }
    /**
     * Always a new, empty position, whereas the game gives the entity's own block position.
     */
    public BlockPos m_20183_() { return new BlockPos(); }
    /**
     * Only adds the stack to the level's drop list, whereas the game spawns an item entity.
     */
    public void m_19983_(ItemStack stack) { level.drops().add(stack); }

    public void invalidateCaps() { valid = false; }
    public void reviveCaps() { valid = true; }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return capabilities.values().stream().map(provider -> provider.getCapability(capability, null))
                .filter(found -> valid && found.supplier() != null).findFirst().orElse(LazyOptional.empty());
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((id, provider) -> tag.put(id.toString(), provider.serializeNBT()));
        return tag;
    }

    public void load(CompoundTag tag) {
        capabilities.forEach((id, provider) -> provider.deserializeNBT((CompoundTag) tag.get(id.toString())));
    }

    public static class BlockPos {}

    public static class Type {
        public static Type of(String id) {
            return ForgeRegistries.ENTITY_TYPES.computeIfAbsent(new ResourceLocation(id), key -> new Type());
        }
    }
}
