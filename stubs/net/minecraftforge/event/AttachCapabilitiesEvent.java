// Forge stand-in.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public record AttachCapabilitiesEvent<T>(T getObject, Map<ResourceLocation, ICapabilitySerializable<CompoundTag>> capabilities) {
    public AttachCapabilitiesEvent(T object) { this(object, new LinkedHashMap<>()); }

    public void addCapability(ResourceLocation key, ICapabilitySerializable<CompoundTag> provider) {
        // A duplicate key silently replaces the old one, where Forge throws IllegalStateException.
        capabilities.put(key, provider);
    }
}
