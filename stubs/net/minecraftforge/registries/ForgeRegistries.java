// Forge stand-in.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();
    public static final Registry<Entity.Type> ENTITY_TYPES = new Registry<>();

    public static class Registry<T> extends LinkedHashMap<ResourceLocation, T> {
        public ResourceLocation getKey(T value) {
            return entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
        }
    }
}
