// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls, plus a small .nbt reader/writer.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListTag implements Tag, Iterable<Tag> {
    private final List<Tag> list = new ArrayList<>();
    private byte elementType;

    public ListTag() {
    }

    public boolean add(Tag tag) {
        if (list.isEmpty()) elementType = tag.id();
        else if (tag.id() != elementType) return false;
        return list.add(tag);
    }

    public int size() { return list.size(); }

    public CompoundTag getCompound(int i) {
        // A negative index throws here; Minecraft returns an empty compound.
        return i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public int getInt(int i) {
        // Any numeric element converts, where Minecraft gives 0 unless the element is an int tag.
        return i < list.size() && list.get(i) instanceof NumericTag n ? n.asInt() : 0;
    }

    @Override
    public Iterator<Tag> iterator() {
        return list.iterator();
    }

    @Override
    public byte id() {
        return 9;
    }

    @Override
    public Tag copy() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.copy());
        copy.elementType = elementType;
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : elementType);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListTag l && l.list.equals(list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
