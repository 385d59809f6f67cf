// Game stand-in.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11937_ = new SoundEvent("f_11937_");
    public static final SoundEvent f_11705_ = new SoundEvent("f_11705_");

    public record SoundEvent(String name) {}
}
