/*
 * Carries an embered flag and a remaining tick count to the client and copies them into the
 * EmberState capability found through Minecraft.m_91087_().f_91074_. encode and the buffer
 * constructor must keep the same field order, a boolean then a four-byte int, or the reader
 * misreads the stream.
 */
package com.example.embersystem.net;

import com.example.embersystem.capability.EmberState;
import com.example.embersystem.capability.EmberStateProvider;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class EmberSyncPacket {

    private final boolean embered;
    private final int remainingTicks;

    public EmberSyncPacket(boolean embered, int remainingTicks) {
        this.embered = embered;
        this.remainingTicks = remainingTicks;
    }

    public EmberSyncPacket(FriendlyByteBuf buf) {
        this.embered = buf.readBoolean();
        this.remainingTicks = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(embered);
        buf.writeInt(remainingTicks);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // enqueueWork defers the update to the main thread. unsafeRunWhenOn runs the inner lambda
        // only on the client dist, so a receiving server never reaches the Minecraft class here.
        ctx.enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                    // If f_91074_ is null or lacks the capability, the packet has no effect.
                    if (Minecraft.m_91087_().f_91074_ != null) {
                        Minecraft.m_91087_().f_91074_
                                .getCapability(EmberStateProvider.EMBERED)
                                .ifPresent((EmberState cap) -> {
                                    cap.setEmbered(embered);
                                    cap.setRemainingTicks(remainingTicks);
                                });
                    }
                })
        );
        // The packet is marked handled at once, even though the queued work runs later.
        ctx.setPacketHandled(true);
    }
}
