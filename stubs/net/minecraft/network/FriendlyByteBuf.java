// Game stand-in.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    /**
     * Fixed at 256 bytes, unlike the game's growable buffer.
     */
    private final ByteBuffer written = ByteBuffer.allocate(256);
    private ByteBuffer read;

    public void writeBoolean(boolean value) { written.put((byte) (value ? 1 : 0)); }
    public void writeInt(int value) { written.putInt(value); }
    public boolean readBoolean() { return reader().get() != 0; }
    public int readInt() { return reader().getInt(); }

    private ByteBuffer reader() { return read != null ? read : (read = written.duplicate().flip()); }
}
