/*
 * Gives the entity it is attached to a single EmberState, exposed as the EMBERED capability and
 * saved to and restored from NBT. getCapability answers only for EMBERED, while serializeNBT and
 * deserializeNBT hand all the work to the held state.
 */
package com.example.embersystem.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attached to every player; holds its EmberState and hands it to the game's save through NBT.
 */
public class EmberStateProvider implements ICapabilitySerializable<CompoundTag> {

    public static final Capability<EmberState> EMBERED = CapabilityManager.get(new CapabilityToken<>() {});

    private final EmberState state = new EmberState();
    /**
     * One optional is built once and reused by every lookup, so all callers share the same state
     * object.
     */
    private final LazyOptional<EmberState> optional = LazyOptional.of(() -> state);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Every other capability gets an empty optional, whatever the side.
        return cap == EMBERED ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return state.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        state.deserializeNBT(nbt);
    }
}
