/*
 * Drives the mod through the Singleplayer harness and through events posted by hand to the Forge
 * bus, checking each feature against printed state and attribute values. Every test gets a fresh
 * game whose server and client players each hold a stack of sixteen embers. The static block
 * captures standard error while the first game is built, which is when the mod loads. state()
 * trims describe() down to bare values, so "true 14400 26.0 2.5" reads as the embered flag,
 * remaining ticks, max health and attack. Hand-posted events reach paths that the harness commands
 * cannot, such as a START-phase tick or a death with no attacker.
 */
package com.example.embersystem;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import com.example.embersystem.capability.EmberState;
import com.example.embersystem.item.EmberItem;
import com.example.embersystem.net.EmberNetwork;
import com.example.embersystem.net.EmberSyncPacket;
import example.Singleplayer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.stream.IntStream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class EmberSystemTest {
    static final String LOAD_LOG;

    static {
        // Stderr is swapped before the first Singleplayer is built because that build runs
        // Singleplayer's static initialiser, which loads the mod only once; the original stream is
        // restored before the text is kept.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        new Singleplayer();
        System.setErr(err);
        LOAD_LOG = log.toString();
    }

    /**
     * Buffed health and attack are 20 + 6 and 1 + 1.5; the plain values 20 and 1 are the stub
     * attribute bases.
     */
    static final String BUFFED = " 26.0 2.5", PLAIN = " 20.0 1.0";
    final Singleplayer game = new Singleplayer();

    /**
     * describe prints embered=, ticks=, health= and attack= pairs, and stripping each key= leaves
     * the four values separated by spaces.
     */
    static String state(Player player) { return Singleplayer.describe(player).replaceAll("\\w+=", ""); }

    /**
     * Counts the runs that report exactly one ember dropped; each run clears the level's drops
     * after printing them, so the runs don't add up.
     */
    long drops(String command, int times) {
        return IntStream.range(0, times).filter(i -> game.run(command).contains("dropped 1 ember_system:ember")).count();
    }

    @Test
    void loadLogsAndRegistersTheEmber() {
        assertTrue(LOAD_LOG.contains("Ember System mod loaded\n") && LOAD_LOG.contains("Ember System common setup\n"), LOAD_LOG);
        assertEquals(16, game.server.mainHand.item.maxStackSize);
    }

    @Test
    void syncPacketCarriesFlagAndTicksToTheClient() {
        // Only the flag and the tick count travel, so health and attack stay at base, hence PLAIN.
        EmberNetwork.CHANNEL.send(null, new EmberSyncPacket(true, 1234));
        assertEquals("true 1234" + PLAIN, state(game.client));
    }

    @Test
    void tabShowsTheEmberAlone() {
        assertTrue(game.run("tab").startsWith("tab Component[key=itemGroup.ember_system, style=null], icon ember_system:ember, items [ember_system:ember]\n"));
    }

    @Test
    void useEmbersOnceThenFailsWhileEmbered() {
        assertTrue(game.run("use").startsWith("use SUCCESS\nsound f_11705_\nComponent[key=message.ember_system.embered, style=GOLD]"));
        // Five END phases bring 14400 down to 14395, which is checked after the refused second
        // use.
        game.run("tick 5");
        assertTrue(game.run("use").startsWith("use FAIL\nsound f_11937_\nComponent[key=message.ember_system.already_embered, style=GRAY]"));
        assertEquals("true 14395" + BUFFED, state(game.server));
        // The successful use took one of sixteen, and the refused one took none.
        assertEquals(15, game.server.mainHand.count);
        // In creative mode, with the flag cleared, a use resets ticks to 14400 and leaves the
        // count at 15; calling applyBuffs again must not throw, because the stub attribute rejects
        // a duplicate modifier id.
        game.run("creative on");
        Singleplayer.state(game.server).setEmbered(false);
        game.run("use");
        EmberItem.applyBuffs(game.server);
        assertEquals("true 14400" + BUFFED, state(game.server));
        assertEquals(15, game.server.mainHand.count);
    }

    @Test
    void tooltipIsGoldThenGrey() {
        assertTrue(game.run("tooltip").startsWith("Component[key=item.ember_system.ember.tooltip, style=GOLD]\n"
                + "Component[key=item.ember_system.ember.tooltip2, style=GRAY]\n"));
    }

    @Test
    void onlyPlayersHaveStateAndItSurvivesARelog() {
        // A dragon's capability lookup gives null, so only players carry the state.
        assertNull(Singleplayer.state(new EnderDragon(game.serverLevel)));
        game.run("use");
        game.run("relog");
        assertEquals("true 14400" + BUFFED, state(game.server));
        EmberState state = new EmberState();
        state.setRemainingTicks(7);
        // An empty tag leaves the existing tick count of 7, so missing keys are skipped rather
        // than zeroed.
        state.deserializeNBT(new CompoundTag());
        assertEquals(7, state.getRemainingTicks());
    }

    @Test
    void cloneCarriesStateAndBuffsButADeathHasClearedThem() {
        game.run("use");
        // Death clears the flag, the ticks and the buffs, and the die command's clone then copies
        // that cleared state.
        game.run("die");
        assertEquals("false 0" + PLAIN, state(game.server));
        game.run("use");
        Player copy = new Player(game.serverLevel);
        // Even with the original's capabilities invalidated, the copy receives 14400 and the
        // buffs, so the Clone handler still reaches the original's state.
        game.server.invalidateCaps();
        EVENT_BUS.post(new PlayerEvent.Clone(copy, game.server));
        assertEquals("true 14400" + BUFFED, state(copy));
    }

    @Test
    void loginSetsTheFlagBackOnTheServerWhenTheHealthModifierIsThere() {
        for (Player player : new Player[] {game.server, game.client}) {
            EmberItem.applyBuffs(player);
            Singleplayer.state(player).setRemainingTicks(300);
            EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        }
        // Both sides got the modifier and 300 ticks, but only the server player's flag comes back
        // true; the client keeps false.
        assertEquals("true 300" + BUFFED, state(game.server));
        assertEquals("false 300" + BUFFED, state(game.client));
    }

    @Test
    void countdownRunsOnServerEndPhasesSyncsEveryTwentyTicksAndEnds() {
        game.run("use");
        // The START-phase tick subtracts nothing: with 19 full ticks the server reads 14381, so
        // only END phases count down.
        EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, game.server));
        game.run("tick 19");
        assertEquals("true 14381" + BUFFED, state(game.server));
        // The client still shows the synced 14400 after 19 ticks, and the twentieth tick brings it
        // 14380.
        assertEquals("true 14400" + BUFFED, state(game.client));
        game.run("tick 1");
        assertEquals("true 14380" + BUFFED, state(game.client));
        // From one remaining tick, the next END phase ends the effect: the server resets flag,
        // ticks and buffs, while the client gets false 0 but keeps its modifiers.
        Singleplayer.state(game.server).setRemainingTicks(1);
        game.run("tick 1");
        assertEquals("false 0" + PLAIN, state(game.server));
        assertEquals("false 0" + BUFFED, state(game.client));
    }

    @Test
    void deathLosesStateAndDropsAnEmberForAPlayerKillerWhileEmbered() {
        game.run("use");
        // A death with no killer clears the state without dropping anything.
        EVENT_BUS.post(new LivingDeathEvent(game.server, new LivingDeathEvent.DamageSource(null)));
        assertEquals("false 0" + PLAIN, state(game.server));
        assertEquals(0, game.serverLevel.drops().size());
        game.run("use");
        // Two player-caused deaths give one ember: the first death happens while embered, and the
        // second follows the clone of an already cleared state.
        assertEquals(1, drops("die minecraft:player", 2));
    }

    @Test
    void bossesDropEmbersByChanceForAPlayerKiller() {
        long dragon = drops("kill minecraft:ender_dragon", 400);
        // Out of 400 dragon kills by the server player, drops must land between 1 and 199.
        assertTrue(dragon > 0 && dragon < 200, "dragon drops: " + dragon);
        assertTrue(drops("kill cataclysm:ignis", 200) > 0 && drops("kill somemod:forest_boss", 300) > 0);
        // Both non-vanilla ids drop at least once, and a zombie never does.
        assertEquals(0, drops("kill minecraft:zombie", 200));
        // Dragon deaths with no attacker never drop.
        for (int kill = 0; kill < 200; kill++) {
            EVENT_BUS.post(new LivingDeathEvent(new EnderDragon(game.serverLevel), new LivingDeathEvent.DamageSource(null)));
        }
        assertEquals(0, game.serverLevel.drops().size());
    }

    @Test
    void hudDrawsTheIconBottomRightAfterTheHealthOverlayOnly() {
        // In the 320x240 window, 320 - 40 - 4 = 276 and 240 - 40 - 4 = 196, so the 40-pixel icon
        // sits four pixels from the bottom-right corner; "server" straight after the icon means
        // nothing else was drawn across the three overlays.
        String icon = "Blit[texture=ember_system:textures/gui/ember_%s.png, x=276, y=196, width=40, height=40]\n%sserver";
        assertTrue(game.run("hud").startsWith(icon.formatted("inactive", "")));
        EmberState state = Singleplayer.state(game.client);
        state.setEmbered(true);
        state.setRemainingTicks(1250);
        // 1250 ticks is 62 seconds after truncation, shown as 1:02; x=284 centres the 24-pixel
        // text (four characters at six pixels each) over the icon, 276 + 8, and y=186 sits ten
        // pixels above it.
        assertTrue(game.run("hud").startsWith(icon.formatted("active", "Text[text=1:02, x=284, y=186, colour=16777215]\n")));
        state.setRemainingTicks(0);
        // Zero ticks still draws a timer, reading 0:00.
        assertTrue(game.run("hud").contains("Text[text=0:00, x=284"));
        // F1 hides the GUI, and after that no icon is drawn.
        game.run("f1");
        assertTrue(game.run("hud").startsWith("server"));
    }
}
