// Forge stand-in.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Type;
import java.util.*;

public class CapabilityManager {
    private static final Map<Type, Capability<?>> CAPABILITIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return (Capability<T>) CAPABILITIES.computeIfAbsent(token.getClass().getGenericSuperclass(), type -> new Capability<>());
    }
}
