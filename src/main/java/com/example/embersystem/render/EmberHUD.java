/*
 * Draws a 40-pixel ember icon in the screen's bottom-right corner after the health overlay, taking
 * its state from the EmberState capability on f_91074_. The capability picks the active or
 * inactive texture. While embered, the remaining ticks are formatted as minutes and seconds and
 * drawn centred above the icon.
 */
package com.example.embersystem.render;

import com.example.embersystem.capability.EmberState;
import com.example.embersystem.capability.EmberStateProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ember_system", value = Dist.CLIENT)
public class EmberHUD {

    private static final ResourceLocation ICON_ACTIVE   =
            new ResourceLocation("ember_system", "textures/gui/ember_active.png");
    private static final ResourceLocation ICON_INACTIVE =
            new ResourceLocation("ember_system", "textures/gui/ember_inactive.png");

    private static final int MARGIN = 4;
    private static final int DISPLAY_SIZE = 40; // 40×40 px

    @SubscribeEvent
    public static void onOverlayPost(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Hide when vanilla HUD is hidden (F1)
        if (mc.f_91066_.f_92062_) return;

        // Draw only once, after the health overlay
        NamedGuiOverlay overlay = event.getOverlay();
        String overlayId = overlay.id().toString();
        // Post fires after every overlay, so any id other than the two health overlay ids returns
        // early.
        if (!overlayId.equals("minecraft:player_health") && !overlayId.equals("forge:player_health")) {
            return;
        }

        GuiGraphics gfx = event.getGuiGraphics();

        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();
        // Places the icon's top-left corner MARGIN pixels in from the right and bottom edges; a
        // 320×240 screen gives x 276 and y 196.
        int x = screenW - DISPLAY_SIZE - MARGIN;
        int y = screenH - DISPLAY_SIZE - MARGIN;

        mc.f_91074_.getCapability(EmberStateProvider.EMBERED).ifPresent((EmberState cap) -> {
            if (cap.isEmbered()) {
                gfx.m_280163_(ICON_ACTIVE, x, y, 0.0F, 0.0F, DISPLAY_SIZE, DISPLAY_SIZE, DISPLAY_SIZE, DISPLAY_SIZE);

                String timeText = formatTime(cap.getRemainingTicks());
                int txtW = mc.f_91062_.m_92895_(timeText);
                // The text is centred over the icon by its measured width txtW, drawn 10 pixels
                // above the icon in white.
                gfx.m_280056_(mc.f_91062_, timeText, x + DISPLAY_SIZE / 2 - txtW / 2, y - 10, 0xFFFFFF, true);
            } else {
                gfx.m_280163_(ICON_INACTIVE, x, y, 0.0F, 0.0F, DISPLAY_SIZE, DISPLAY_SIZE, DISPLAY_SIZE, DISPLAY_SIZE);
            }
        });
    }

    private static String formatTime(int ticks) {
        // Non-positive ticks show 0:00. Otherwise, at 20 ticks per second, 1250 ticks give 62
        // seconds, which is 1 minute and 2 seconds padded to 02, so the result is 1:02.
        if (ticks <= 0) return "0:00";
        int totalSeconds = ticks / 20;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return minutes + ":" + String.format("%02d", seconds);
    }
}
