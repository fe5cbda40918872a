// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls, plus a small .nbt reader/writer.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public final class LongArrayTag implements Tag {
    private final long[] data;

    public LongArrayTag(long[] data) {
        // Copies the given array, where Minecraft's LongArrayTag keeps and shares the caller's
        // array.
        this.data = data.clone();
    }

    public long[] values() { return data.clone(); }

    @Override
    public byte id() {
        return 12;
    }

    @Override
    public Tag copy() {
        return new LongArrayTag(data);
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (long v : data) out.writeLong(v);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LongArrayTag t && Arrays.equals(t.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("[L;");
        for (int i = 0; i < data.length; i++) b.append(i > 0 ? "," : "").append(data[i]).append('L');
        return b.append(']').toString();
    }
}
