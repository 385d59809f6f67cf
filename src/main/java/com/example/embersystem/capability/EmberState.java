/*
 * Holds one player's ember status, a flag plus a tick countdown, and converts it to and from a
 * CompoundTag so EmberHandler can copy it between player instances on clone.
 */
package com.example.embersystem.capability;

import net.minecraft.nbt.CompoundTag;

public class EmberState {
    private boolean embered = false;
    private int remainingTicks = 0; // countdown until the effect ends

    public boolean isEmbered() { return embered; }
    public void setEmbered(boolean e) { embered = e; }

    public int getRemainingTicks() { return remainingTicks; }
    public void setRemainingTicks(int ticks) { remainingTicks = ticks; }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("embered", embered);
        tag.m_128405_("remainingTicks", remainingTicks);
        return tag;
    }

    /**
     * Each field is read only if its key exists, so a tag missing a key leaves that field at its
     * current value, for example the defaults false and 0.
     */
    public void deserializeNBT(CompoundTag tag) {
        if (tag.m_128441_("embered")) embered = tag.m_128471_("embered");
        if (tag.m_128441_("remainingTicks")) remainingTicks = tag.m_128451_("remainingTicks");
    }
}
