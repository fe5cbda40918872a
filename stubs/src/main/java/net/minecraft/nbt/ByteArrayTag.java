// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls, plus a small .nbt reader/writer.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayTag implements Tag {
    private final byte[] data;

    /**
     * Copies the array; the game's tag keeps the caller's array, so its later changes show through
     * there.
     */
    public ByteArrayTag(byte[] data) {
        this.data = data.clone();
    }

    @Override
    public byte id() {
        return 7;
    }

    @Override
    public Tag copy() {
        return new ByteArrayTag(data);
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        out.write(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArrayTag t && Arrays.equals(t.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("[B;");
        for (int i = 0; i < data.length; i++) b.append(i > 0 ? "," : "").append(data[i]).append('B');
        return b.append(']').toString();
    }
}
