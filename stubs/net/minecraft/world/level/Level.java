// Game stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record Level(boolean m_5776_, List<ItemStack> drops, List<SoundEvents.SoundEvent> sounds) {
    public Level(boolean clientSide) { this(clientSide, new ArrayList<>(), new ArrayList<>()); }

    public void m_5594_(Player player, Entity.BlockPos pos, SoundEvents.SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only records the sound, which the game actually plays.
        sounds.add(sound);
    }
}
