// Game stand-in.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public Window window;

    public static Minecraft m_91087_() { return INSTANCE; }
    public Window m_91268_() { return window; }

    public static class Options { public boolean f_92062_; }

    public static class Font {
        /**
         * Six pixels per character, whereas the game measures each glyph.
         */
        public int m_92895_(String text) { return 6 * text.length(); }
    }

    public record Window(int m_85445_, int m_85446_) {}
}
