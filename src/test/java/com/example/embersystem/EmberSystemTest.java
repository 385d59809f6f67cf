package com.example.embersystem;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.embersystem.capability.EmberState;
import com.example.embersystem.init.ItemInit;
import com.example.embersystem.item.EmberItem;
import com.example.embersystem.net.EmberNetwork;
import com.example.embersystem.net.EmberSyncPacket;
import example.Singleplayer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

/** The jobs through the mod as the stand-in loader and the example join it; the mod loads once per JVM. */
class EmberSystemTest {
    static final String LOAD_LOG;

    static {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        new Singleplayer();
        System.setErr(err);
        LOAD_LOG = log.toString();
    }

    final Singleplayer game = new Singleplayer();

    static String state(Player player) {
        EmberState state = Singleplayer.state(player);
        return state.isEmbered() + " " + state.getRemainingTicks() + " " + player.m_21051_(Attributes.f_22276_).value()
                + " " + player.m_21051_(Attributes.f_22281_).value();
    }

    void die(Player killer) {
        EVENT_BUS.post(new LivingDeathEvent(game.server, new LivingDeathEvent.DamageSource(killer)));
    }

    @Test
    void loadRegistersTheEmberTheTabAndTheSyncMessage() {
        assertTrue(LOAD_LOG.contains("Ember System mod loaded\n") && LOAD_LOG.contains("Ember System common setup\n"), LOAD_LOG);
        assertEquals(16, ItemInit.EMBER.get().maxStackSize);
        assertTrue(game.run("tab").startsWith("tab Component[key=itemGroup.ember_system, style=null], icon ember_system:ember, items [ember_system:ember]"));
        EmberNetwork.CHANNEL.send(null, new EmberSyncPacket(true, 1234));
        assertEquals("true 1234 20.0 1.0", state(game.client));
    }

    @Test
    void useEmbersOnceThenRefusesWhileEmbered() {
        assertTrue(game.run("use").startsWith("use SUCCESS\nsound f_11705_\nComponent[key=message.ember_system.embered, style=GOLD]"));
        game.tick(5);
        assertTrue(game.run("use").startsWith("use FAIL\nsound f_11937_\nComponent[key=message.ember_system.already_embered, style=GRAY]"));
        assertEquals("true 14395 26.0 2.5", state(game.server));
        assertEquals(15, game.server.mainHand.count);
    }

    @Test
    void creativeKeepsTheStackAndBuffsNeverStack() {
        game.run("creative on");
        game.run("use");
        EmberItem.applyBuffs(game.server);
        assertEquals(16, game.server.mainHand.count);
        assertEquals("true 14400 26.0 2.5", state(game.server));
    }

    @Test
    void tooltipIsGoldThenGrey() {
        assertTrue(game.run("tooltip").startsWith("Component[key=item.ember_system.ember.tooltip, style=GOLD]\n"
                + "Component[key=item.ember_system.ember.tooltip2, style=GRAY]\nserver"));
    }

    @Test
    void onlyPlayersHaveStateAndItSurvivesARelog() {
        assertNull(Singleplayer.state(new EnderDragon(game.serverLevel)));
        game.run("use");
        game.run("tick 100");
        game.run("relog");
        assertEquals("true 14300 26.0 2.5", state(game.server));
        EmberState state = new EmberState();
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("embered", true);
        state.setRemainingTicks(7);
        state.deserializeNBT(tag);
        assertEquals(7, state.getRemainingTicks());
    }

    @Test
    void cloneCarriesStateAndBuffsButADeathHasClearedThem() {
        game.run("use");
        Player before = game.server;
        game.run("relog");
        EVENT_BUS.post(new PlayerEvent.Clone(game.server, before));
        assertEquals("true 14400 26.0 2.5", state(game.server));
        game.run("die");
        assertEquals("false 0 20.0 1.0", state(game.server));
    }

    @Test
    void loginSetsTheFlagBackOnTheServerWhenTheHealthModifierIsThere() {
        for (Player player : List.of(game.server, game.client)) {
            EmberItem.applyBuffs(player);
            Singleplayer.state(player).setRemainingTicks(300);
            EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        }
        assertEquals("true 300 26.0 2.5", state(game.server));
        assertEquals("false 300 26.0 2.5", state(game.client));
    }

    @Test
    void countdownRunsOnServerEndPhaseAndSyncsEveryTwentyTicks() {
        game.run("use");
        EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, game.server));
        game.tick(19);
        assertEquals("true 14381 26.0 2.5", state(game.server));
        assertEquals("true 14400 26.0 2.5", state(game.client));
        game.tick(1);
        assertEquals("true 14380 26.0 2.5", state(game.client));
        Singleplayer.state(game.server).setRemainingTicks(1);
        game.tick(1);
        assertEquals("false 0 20.0 1.0", state(game.server));
        assertEquals("false 0 26.0 2.5", state(game.client));
    }

    @Test
    void deathLosesStateAndDropsAnEmberOnlyForAPlayerKillerWhileEmbered() {
        game.run("use");
        die(null);
        assertEquals("false 0 20.0 1.0", state(game.server));
        game.run("use");
        assertTrue(game.run("die minecraft:player").contains("dropped 1 ember_system:ember"));
        die(new Player(game.serverLevel));
        assertEquals(List.of(), game.serverLevel.drops());
    }

    long embersFromKilling(String id, int kills) {
        return IntStream.range(0, kills).filter(kill -> game.run("kill " + id).contains("dropped 1 ember_system:ember")).count();
    }

    @Test
    void bossesDropEmbersByChanceOnlyForAPlayerKiller() {
        long dragon = embersFromKilling("minecraft:ender_dragon", 400);
        assertTrue(dragon > 0 && dragon < 200, "dragon drops: " + dragon);
        assertTrue(embersFromKilling("cataclysm:ignis", 200) > 0);
        assertTrue(embersFromKilling("somemod:forest_boss", 300) > 0);
        assertEquals(0, embersFromKilling("minecraft:zombie", 200));
        for (int kill = 0; kill < 200; kill++) {
            EVENT_BUS.post(new LivingDeathEvent(new EnderDragon(game.serverLevel), new LivingDeathEvent.DamageSource(null)));
        }
        assertEquals(List.of(), game.serverLevel.drops());
    }

    @Test
    void hudDrawsTheIconBottomRightAfterTheHealthOverlayOnly() {
        assertEquals("[Blit[texture=ember_system:textures/gui/ember_inactive.png, x=276, y=196, width=40, height=40]]",
                game.hud().drawn.toString());
        EmberState state = Singleplayer.state(game.client);
        state.setEmbered(true);
        state.setRemainingTicks(1250);
        assertEquals("[Blit[texture=ember_system:textures/gui/ember_active.png, x=276, y=196, width=40, height=40], "
                + "Text[text=1:02, x=284, y=186, colour=16777215]]", game.hud().drawn.toString());
        state.setRemainingTicks(0);
        assertTrue(game.hud().drawn.toString().contains("Text[text=0:00, x=284"));
        game.run("f1");
        assertEquals(List.of(), game.hud().drawn);
    }
}
