// Stand-in loader: does Forge's part in loading one mod into a singleplayer game, where the dist is the client.
package loader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;

public class ModLoader {
    public static final Dist DIST = Dist.CLIENT;

    /**
     * Constructs the mod that META-INF/mods.toml declares, registers on the game bus each of the mod's compiled
     * classes that subscribes for this dist, then posts registration and common setup on the mod bus.
     */
    public static void load(Class<?> modClass) {
        String modId = modClass.getAnnotation(Mod.class).value();
        try {
            if (!new String(modClass.getResourceAsStream("/META-INF/mods.toml").readAllBytes()).contains("modId=\"" + modId + "\"")) {
                throw new IllegalStateException("mods.toml does not declare " + modId);
            }
            modClass.getDeclaredConstructor().newInstance();
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replaceAll("\\.class$", "").replace('/', '.');
                    Class<?> type = Class.forName(name, false, modClass.getClassLoader());
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(DIST)) {
                        MinecraftForge.EVENT_BUS.register(type);
                    }
                }
            }
            FMLJavaModLoadingContext.get().getModEventBus().post(new DeferredRegister.RegisterEvent());
            FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        } catch (Exception e) {
            throw new IllegalStateException("Could not load " + modId, e);
        }
    }
}
