// Game stand-in.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public void m_128379_(String key, boolean value) { put(key, value); }
    public void m_128405_(String key, int value) { put(key, value); }
    public boolean m_128441_(String key) { return containsKey(key); }
    public boolean m_128471_(String key) { return get(key) instanceof Boolean value && value; }
    public int m_128451_(String key) { return get(key) instanceof Integer value ? value : 0; }
}
