// Game stand-in.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<Object> drawn = new ArrayList<>();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        // Throws on a texture missing from resources, whereas the game draws a placeholder.
        Objects.requireNonNull(GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()), "missing texture");
        drawn.add(new Blit(texture, x, y, width, height));
    }

    public void m_280056_(Minecraft.Font font, String text, int x, int y, int colour, boolean shadow) {
        drawn.add(new Text(text, x, y, colour));
    }

    public record Blit(ResourceLocation texture, int x, int y, int width, int height) {}

    public record Text(String text, int x, int y, int colour) {}
}
