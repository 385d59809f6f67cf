/*
 * Sets up one Forge SimpleChannel for the ember_system mod. It registers EmberSyncPacket on it as
 * message id 0, with encode writing the packet, the buffer constructor reading it and handle
 * applying it.
 */
package com.example.embersystem.net;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class EmberNetwork {

    private static final String VERSION = "1";

    /**
     * Both acceptance checks use VERSION::equals, so a peer whose protocol string differs from
     * this side's is refused.
     */
    public static final SimpleChannel CHANNEL =
            NetworkRegistry.newSimpleChannel(
                    new ResourceLocation("ember_system", "main"),
                    () -> VERSION,
                    VERSION::equals,
                    VERSION::equals
            );

    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(
                id++,
                EmberSyncPacket.class,
                EmberSyncPacket::encode,
                EmberSyncPacket::new,
                EmberSyncPacket::handle
        );
    }
}
