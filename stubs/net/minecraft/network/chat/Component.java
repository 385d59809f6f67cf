// Game stand-in.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String key, ChatFormatting style) {
    public static Component m_237115_(String key) { return new Component(key, null); }
    /**
     * Makes a new component, whereas the game restyles the same one in place.
     */
    public Component m_130940_(ChatFormatting style) { return new Component(key, style); }
}
