/*
 * Runs the ember effect's life cycle on the Forge event bus. Every Player gets an
 * EmberStateProvider capability, and each server-side player tick counts it down until the buffs
 * are removed and a final (false, 0) sync packet is sent. Death clears the state and can drop an
 * Ember, a clone copies the state across and reapplies the buffs, and login re-marks a player as
 * embered when the health modifier survived. Separately, a boss death caused by a player rolls a
 * chance to drop an Ember at the boss.
 */
package com.example.embersystem.event;

import com.example.embersystem.EmberSystem;
import com.example.embersystem.capability.EmberStateProvider;
import com.example.embersystem.init.ItemInit;
import com.example.embersystem.item.EmberItem;
import com.example.embersystem.net.EmberNetwork;
import com.example.embersystem.net.EmberSyncPacket;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = EmberSystem.MODID)
public class EmberHandler {

    private static final ResourceLocation CAP_ID =
            new ResourceLocation(EmberSystem.MODID, "ember_state");

    private static final Random RAND = new Random();

    // ── Attach capability to every player ──
    @SubscribeEvent
    public static void onAttachCapability(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(CAP_ID, new EmberStateProvider());
        }
    }

    // ── Transfer capability data on clone (copy to new player) ──
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The original player's capabilities are revived so getCapability can return its state.
        // Without this the outer ifPresent finds nothing and the copy is skipped. They are
        // invalidated again once the copy is done.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(EmberStateProvider.EMBERED).ifPresent(oldCap -> {
            event.getEntity().getCapability(EmberStateProvider.EMBERED).ifPresent(newCap -> {
                // The copy goes through a serialize/deserialize round trip, so both fields
                // transfer. After onPlayerDeath the state is already false/0, so buffs are only
                // reapplied when the state is still embered at clone time.
                newCap.deserializeNBT(oldCap.serializeNBT());
                // Re-apply buffs if still embered (a death already cleared the state)
                if (newCap.isEmbered()) {
                    EmberItem.applyBuffs(event.getEntity());
                }
            });
        });
        event.getOriginal().invalidateCaps();
    }

    // ── Restore the embered flag on login if the health modifier is still present ──
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        player.getCapability(EmberStateProvider.EMBERED).ifPresent(cap -> {
            AttributeInstance hp = player.m_21051_(Attributes.f_22276_);
            // Only the flag is set here; remainingTicks keeps whatever the capability holds. If
            // that is 0, the next tick computes -1 and ends the effect at once, removing both
            // modifiers.
            if (hp != null && hp.m_22111_(EmberItem.HP_UUID) != null && !cap.isEmbered()) {
                cap.setEmbered(true);
            }
        });
    }

    // ── Per-tick countdown ──
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase counts, so each tick decrements the countdown once rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        player.getCapability(EmberStateProvider.EMBERED).ifPresent(cap -> {
            if (!cap.isEmbered()) return;

            // Worked example: starting from 14400, the first tick stores 14399. When the count
            // reaches 14380 a sync is sent, and a stored 1 becomes 0, which ends the effect.
            int ticks = cap.getRemainingTicks() - 1;
            if (ticks <= 0) {
                // Effect expired
                cap.setEmbered(false);
                cap.setRemainingTicks(0);
                EmberItem.removeBuffs(player);
                // The client learns of expiry only through this (false, 0) packet, since the other
                // branch syncs only every 20th tick.
                if (player instanceof ServerPlayer sp) {
                    EmberNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> sp),
                        new EmberSyncPacket(false, 0)
                    );
                }
            } else {
                cap.setRemainingTicks(ticks);
                // Sync to client every second (20 ticks)
                if (ticks % 20 == 0 && player instanceof ServerPlayer sp) {
                    EmberNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> sp),
                        new EmberSyncPacket(true, ticks)
                    );
                }
            }
        });
    }

    // ── On death → lose embered state ──
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Only embered players are affected. The buffs come off here, and the cleared state is
        // what onPlayerClone later copies.
        if (!(event.getEntity() instanceof Player player)) return;
        player.getCapability(EmberStateProvider.EMBERED).ifPresent(cap -> {
            if (cap.isEmbered()) {
                cap.setEmbered(false);
                cap.setRemainingTicks(0);
                EmberItem.removeBuffs(player);
                // Drop one Ember item (only when killed by another player)
                if (event.getSource().m_7639_() instanceof Player) {
                    player.m_19983_(new ItemStack(ItemInit.EMBER.get()));
                }
            }
        });
    }

    // ── Boss death → chance to grant Ember ──
    @SubscribeEvent
    public static void onBossKill(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        LivingEntity entity = event.getEntity();
        // A kill counts only when the source's m_7639_ is a Player; otherwise the method returns
        // before any roll.
        Player killer = event.getSource().m_7639_() instanceof Player p ? p : null;
        if (killer == null) return;

        float chance = 0f;
        // Vanilla bosses are matched by class. Any other entity falls back to a substring test on
        // its registry id.
        if (entity instanceof EnderDragon) {
            chance = 0.25f;
        } else if (entity instanceof WitherBoss) {
            chance = 0.25f;
        } else if (entity instanceof Warden) {
            chance = 0.15f;
        } else if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null) {
            String id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString();
            // The cataclysm/mowzie test runs first, so an id containing both "cataclysm" and
            // "boss" gets 0.20, not 0.10. Ids matching nothing leave chance at 0 and skip the
            // roll.
            if (id.contains("cataclysm") || id.contains("mowzie")) {
                chance = 0.20f;
            } else if (id.contains("boss") || id.contains("dailyboss")) {
                chance = 0.10f;
            }
        }

        // nextFloat is in [0, 1), so a chance of 0.15 drops on roughly 15 of every 100 Warden
        // kills. The Ember drops at the dead entity; it is not handed to the killer.
        if (chance > 0 && RAND.nextFloat() < chance) {
            entity.m_19983_(new ItemStack(ItemInit.EMBER.get()));
        }
    }
}
