/*
 * Defines the Ember item. Using it marks the player embered, starts the EMBER_DURATION_TICKS
 * countdown and adds a health and an attack-damage modifier, and the item is consumed unless
 * m_7500_ holds. EmberHandler also calls applyBuffs and removeBuffs on clone, expiry and death.
 * Each modifier is keyed by a fixed UUID so it can be found, skipped or removed later.
 */
package com.example.embersystem.item;

import com.example.embersystem.capability.EmberStateProvider;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class EmberItem extends Item {

    // Modifier UUIDs – stable so they can be removed by key
    public static final UUID HP_UUID  = UUID.fromString("b1b2c3d4-0000-0000-0000-000000000001");
    public static final UUID DMG_UUID = UUID.fromString("b1b2c3d4-0000-0000-0000-000000000002");

    // Effect duration in ticks (12 minutes)
    public static final int EMBER_DURATION_TICKS = 14400;

    public EmberItem(Item.Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // A one-element array lets the capability lambda report success, since a lambda cannot
        // assign a local. It stays false if the capability is absent or the player is already
        // embered.
        final boolean[] activated = {false};

        player.getCapability(EmberStateProvider.EMBERED).ifPresent(cap -> {
            // An already embered player gets only a message and a sound, and the stack is left
            // whole, so a second use cannot refresh or extend the timer.
            if (cap.isEmbered()) {
                if (!level.m_5776_()) {
                    player.m_5661_(
                        Component.m_237115_("message.ember_system.already_embered").m_130940_(ChatFormatting.GRAY), true
                    );
                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 0.5f, 1f);
                }
                return;
            }

            // The state and buffs are set whatever m_5776_ returns; only the sound and message are
            // limited to when it is false.
            cap.setEmbered(true);
            cap.setRemainingTicks(EMBER_DURATION_TICKS);
            applyBuffs(player);

            if (!level.m_5776_()) {
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 0.6f, 1.2f);
                player.m_5661_(
                    Component.m_237115_("message.ember_system.embered").m_130940_(ChatFormatting.GOLD), true
                );
            }
            activated[0] = true;
        });

        // One item is removed per successful use. A failed use returns the stack unchanged through
        // m_19096_.
        if (activated[0]) {
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    /**
     * Each modifier is added only if none with its UUID exists, so repeated calls (use, then
     * clone) never stack. Health stays at +6.0 and damage at +1.5, both via ADDITION.
     */
    public static void applyBuffs(Player player) {
        var hp  = player.m_21051_(Attributes.f_22276_);
        var dmg = player.m_21051_(Attributes.f_22281_);
        if (hp != null && hp.m_22111_(HP_UUID) == null) {
            hp.m_22125_(new AttributeModifier(HP_UUID, "ember_hp", 6.0, AttributeModifier.Operation.ADDITION));
        }
        if (dmg != null && dmg.m_22111_(DMG_UUID) == null) {
            dmg.m_22125_(new AttributeModifier(DMG_UUID, "ember_dmg", 1.5, AttributeModifier.Operation.ADDITION));
        }
    }

    /**
     * Removes by UUID only, so other modifiers on the same attributes are untouched, and a null
     * attribute instance is skipped.
     */
    public static void removeBuffs(Player player) {
        var hp  = player.m_21051_(Attributes.f_22276_);
        var dmg = player.m_21051_(Attributes.f_22281_);
        if (hp  != null) hp.m_22120_(HP_UUID);
        if (dmg != null) dmg.m_22120_(DMG_UUID);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.ember_system.ember.tooltip").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("item.ember_system.ember.tooltip2").m_130940_(ChatFormatting.GRAY));
    }
}
