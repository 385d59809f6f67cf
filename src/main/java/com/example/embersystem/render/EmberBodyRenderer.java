/*
 * Declares a client-only event subscriber for ember_system that holds no handlers.
 */
package com.example.embersystem.render;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ember_system", value = Dist.CLIENT)
public class EmberBodyRenderer {
}
