// Forge stand-in.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;

public class RenderGuiOverlayEvent {
    public record Post(NamedGuiOverlay getOverlay, GuiGraphics getGuiGraphics) {}
}
