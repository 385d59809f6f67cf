// Stand-in loader: loads a mod as Forge does, on the client dist.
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
    /**
     * Fixed to the client side, whereas Forge uses whichever side is actually running.
     */
    public static final Dist DIST = Dist.CLIENT;

    public static void load(Class<?> modClass) {
        String modId = modClass.getAnnotation(Mod.class).value();
        try {
            modClass.getDeclaredConstructor().newInstance();
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replaceAll("\\.class$", "").replace('/', '.');
                    Class<?> type = Class.forName(name, false, modClass.getClassLoader());
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // All matches go to the Forge bus, whereas Forge honours the annotation's bus
                    // setting.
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
