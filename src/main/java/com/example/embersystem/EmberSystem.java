/*
 * Sets the mod up when it is constructed. It attaches the item and creative-tab deferred registers
 * to the mod event bus, subscribes a common-setup listener that only logs, and registers the
 * network channel that EmberHandler later uses to send sync packets.
 */
package com.example.embersystem;

import com.example.embersystem.init.ItemInit;
import com.example.embersystem.init.TabInit;
import com.example.embersystem.net.EmberNetwork;
import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(EmberSystem.MODID)
public class EmberSystem {

    public static final String MODID = "ember_system";
    public static final Logger LOGGER = LogUtils.getLogger();

    public EmberSystem() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // Both registers are hooked to the bus here, during construction, so their entries exist
        // when the registry events fire. TabInit refers to ItemInit.EMBER only through lambdas, so
        // the order of these two calls does not matter.
        ItemInit.ITEMS.register(bus);
        TabInit.TABS.register(bus);

        bus.addListener(this::commonSetup);

        // Register network channel
        EmberNetwork.register();

        LOGGER.info("Ember System mod loaded");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Ember System common setup");
    }
}
