// The example: plays the game's part in a singleplayer world with the mod, reading commands from standard input.
package example;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static net.minecraftforge.registries.ForgeRegistries.ITEMS;

import com.example.embersystem.EmberSystem;
import com.example.embersystem.capability.EmberState;
import com.example.embersystem.capability.EmberStateProvider;
import com.example.embersystem.init.ItemInit;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import loader.ModLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class Singleplayer {
    static {
        ModLoader.load(EmberSystem.class);
    }

    static final String USAGE = "usage: use | tick N | hud | f1 | creative on|off | tooltip | tab | kill ID | die [ID] | relog";
    public final Level serverLevel = new Level(false), clientLevel = new Level(true);
    public ServerPlayer server;
    public Player client;

    public Singleplayer() {
        Minecraft.m_91087_().window = new Minecraft.Window(320, 240);
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
        join(new ItemStack(ItemInit.EMBER.get(), 16), new ItemStack(ItemInit.EMBER.get(), 16));
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(server));
    }

    public static void main(String[] args) {
        Singleplayer game = new Singleplayer();
        System.out.println(USAGE);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try {
                System.out.println(game.run(in.nextLine()));
            } catch (IllegalArgumentException e) {
                System.out.println(USAGE);
            }
        }
    }

    public String run(String line) {
        String[] words = (line.trim() + " ").split(" +", 3);
        String arg = words[1];
        List<Object> out = new ArrayList<>();
        ServerPlayer old = server;
        switch (words[0]) {
            case "use" -> {
                client.mainHand.item.m_7203_(clientLevel, client, InteractionHand.MAIN_HAND);
                out.add("use " + server.mainHand.item.m_7203_(serverLevel, server, InteractionHand.MAIN_HAND).result());
            }
            case "tick" -> {
                // Each tick posts START and then END, for the server player first and then the
                // client.
                for (int i = 0; i < Integer.parseInt(arg) * 2; i++) {
                    for (Player player : List.of(server, client)) EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.values()[i % 2], player));
                }
            }
            case "hud" -> {
                GuiGraphics gfx = new GuiGraphics();
                for (String overlay : List.of("minecraft:hotbar", "minecraft:player_health", "minecraft:food_level")) {
                    EVENT_BUS.post(new RenderGuiOverlayEvent.Post(new NamedGuiOverlay(new ResourceLocation(overlay)), gfx));
                }
                out.addAll(gfx.drawn);
            }
            case "f1" -> Minecraft.m_91087_().f_91066_.f_92062_ ^= true;
            case "creative" -> server.creative = client.creative = switch (arg) {
                case "on" -> true;
                case "off" -> false;
                default -> throw new IllegalArgumentException(arg);
            };
            case "tooltip" -> {
                List<Component> tooltip = new ArrayList<>();
                client.mainHand.item.m_7373_(client.mainHand, clientLevel, tooltip, null);
                out.addAll(tooltip);
            }
            case "tab" -> {
                var tab = Registries.f_279569_.get(new ResourceLocation(EmberSystem.MODID, "ember_tab"));
                out.add("tab " + tab.title + ", icon " + ITEMS.getKey(tab.icon().item) + ", items " + tab.items().stream().map(ITEMS::getKey).toList());
            }
            case "kill" -> EVENT_BUS.post(new LivingDeathEvent(entity(arg), new LivingDeathEvent.DamageSource(server)));
            case "die" -> {
                EVENT_BUS.post(new LivingDeathEvent(server, new LivingDeathEvent.DamageSource(arg.isEmpty() ? null : entity(arg))));
                join(server.mainHand, client.mainHand);
                // The old player's caps are invalidated before Clone is posted.
                old.invalidateCaps();
                EVENT_BUS.post(new PlayerEvent.Clone(server, old));
            }
            case "relog" -> {
                var saved = server.save();
                join(server.mainHand, client.mainHand);
                server.load(saved);
                // save() here holds only capabilities, so the attribute modifiers are copied
                // across by hand; the game saves them with the player.
                for (var attribute : List.of(Attributes.f_22276_, Attributes.f_22281_)) {
                    server.m_21051_(attribute).modifiers.putAll(old.m_21051_(attribute).modifiers);
                }
                EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(server));
            }
            default -> throw new IllegalArgumentException(line);
        }
        serverLevel.drops().forEach(drop -> out.add("dropped " + drop.count + " " + ITEMS.getKey(drop.item)));
        serverLevel.sounds().forEach(sound -> out.add("sound " + sound.name()));
        out.addAll(server.messages);
        serverLevel.drops().clear();
        serverLevel.sounds().clear();
        server.messages.clear();
        out.add("server " + describe(server) + " | client " + describe(client) + " | held " + server.mainHand.count);
        return String.join("\n", out.stream().map(String::valueOf).toList());
    }

    public static EmberState state(Entity entity) {
        return entity.getCapability(EmberStateProvider.EMBERED).orElse(null);
    }

    public static String describe(Player player) {
        EmberState state = state(player);
        return "embered=" + state.isEmbered() + " ticks=" + state.getRemainingTicks() + " health="
                + player.m_21051_(Attributes.f_22276_).value() + " attack=" + player.m_21051_(Attributes.f_22281_).value();
    }

    private void join(ItemStack serverHand, ItemStack clientHand) {
        boolean creative = server != null && server.creative;
        server = new ServerPlayer(serverLevel);
        client = Minecraft.m_91087_().f_91074_ = new Player(clientLevel);
        server.mainHand = serverHand;
        client.mainHand = clientHand;
        server.creative = client.creative = creative;
    }

    private LivingEntity entity(String id) {
        return switch (id) {
            case "minecraft:ender_dragon" -> new EnderDragon(serverLevel);
            case "minecraft:wither" -> new WitherBoss(serverLevel);
            case "minecraft:warden" -> new Warden(serverLevel);
            case "minecraft:player" -> new ServerPlayer(serverLevel);
            case "" -> throw new IllegalArgumentException();
            default -> new LivingEntity(Entity.Type.of(id), serverLevel);
        };
    }
}
