/*
 * Registers one creative tab, "ember_tab". Its title uses the itemGroup.ember_system translation
 * key, and its icon and its only listed entry are the Ember item.
 */
package com.example.embersystem.init;

import com.example.embersystem.EmberSystem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class TabInit {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, EmberSystem.MODID);

    public static final RegistryObject<CreativeModeTab> EMBER_TAB =
            TABS.register("ember_tab", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.ember_system"))
                    .m_257737_(() -> new ItemStack(ItemInit.EMBER.get()))
                    .m_257501_((params, output) -> output.m_246326_(ItemInit.EMBER.get()))
                    .m_257652_());
}
