// Game stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public ItemStack mainHand;
    public boolean creative;
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level) { super(Type.of("minecraft:player"), level); }

    public ItemStack m_21120_(InteractionHand hand) { return mainHand; }
    public boolean m_7500_() { return creative; }
    /**
     * Only collects messages and ignores the action-bar flag, unlike the game.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
}
