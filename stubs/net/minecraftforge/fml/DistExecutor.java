// Forge stand-in.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import loader.ModLoader;
import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == ModLoader.DIST) toRun.get().run();
    }
}
