// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls, plus a small .nbt reader/writer.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public final class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) {
        // Copies the given array, where Minecraft's IntArrayTag keeps and shares the caller's
        // array.
        this.data = data.clone();
    }

    public int[] values() { return data.clone(); }

    @Override
    public byte id() {
        return 11;
    }

    @Override
    public Tag copy() {
        return new IntArrayTag(data);
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (int v : data) out.writeInt(v);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag t && Arrays.equals(t.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) b.append(i > 0 ? "," : "").append(data[i]);
        return b.append(']').toString();
    }
}
