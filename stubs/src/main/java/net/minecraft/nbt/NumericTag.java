// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls, plus a small .nbt reader/writer.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * One class stands for all six numeric types, told apart by id, where Minecraft has a separate
 * subclass of an abstract NumericTag for each.
 */
public final class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    private NumericTag(byte id, Number value) {
        this.id = id;
        this.value = value;
    }

    public static NumericTag ofByte(byte v) { return new NumericTag((byte) 1, v); }
    public static NumericTag ofShort(short v) { return new NumericTag((byte) 2, v); }
    public static NumericTag ofInt(int v) { return new NumericTag((byte) 3, v); }
    public static NumericTag ofLong(long v) { return new NumericTag((byte) 4, v); }
    public static NumericTag ofFloat(float v) { return new NumericTag((byte) 5, v); }
    public static NumericTag ofDouble(double v) { return new NumericTag((byte) 6, v); }

    public byte asByte() { return value.byteValue(); }
    public int asInt() { return value.intValue(); }
    public long asLong() { return value.longValue(); }
    public double asDouble() { return value.doubleValue(); }

    @Override
    public byte id() {
        return id;
    }

    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte(value.byteValue());
            case 2 -> out.writeShort(value.shortValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.id == id && n.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + id;
    }

    @Override
    public String toString() {
        String suffix = switch (id) {
            case 1 -> "b";
            case 2 -> "s";
            case 4 -> "L";
            case 5 -> "f";
            case 6 -> "d";
            default -> "";
        };
        return value + suffix;
    }
}
