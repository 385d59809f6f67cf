/*
 * Declares the item deferred register and its single Ember item, registered as "ember" under the
 * mod id. EmberSystem attaches ITEMS to the mod bus.
 */
package com.example.embersystem.init;

import com.example.embersystem.EmberSystem;
import com.example.embersystem.item.EmberItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemInit {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, EmberSystem.MODID);

    /**
     * The supplier runs at registration time, so EMBER.get() is usable only after the item
     * registry has been filled.
     */
    public static final RegistryObject<Item> EMBER = ITEMS.register("ember",
            () -> new EmberItem(new Item.Properties().m_41487_(16)));
}
