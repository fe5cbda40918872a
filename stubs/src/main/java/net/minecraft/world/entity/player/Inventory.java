// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Player inventory of 36 main, 4 armour and 1 off-hand stacks; adding fills matching main stacks
 * and then free slots, and saving uses the same slot numbers as Minecraft.
 */
public class Inventory {
    public static final int SIZE = 36;

    public final List<ItemStack> f_35974_ = emptySlots(SIZE);
    public final List<ItemStack> f_35975_ = emptySlots(4);
    public final List<ItemStack> offhand = emptySlots(1);
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    private static List<ItemStack> emptySlots(int n) {
        ItemStack[] slots = new ItemStack[n];
        Arrays.fill(slots, ItemStack.f_41583_);
        return Arrays.asList(slots);
    }

    public ItemStack getSelected() {
        return f_35974_.get(selected);
    }

    public void setSelected(ItemStack stack) {
        f_35974_.set(selected, stack);
    }

    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Merging looks only at main slots in index order, whereas Minecraft first tries the
        // selected stack and then the off-hand stack.
        for (int i = 0; i < SIZE && !stack.m_41619_(); i++) {
            ItemStack slot = f_35974_.get(i);
            if (slot.m_41619_() || !sameItemSameTag(slot, stack)) continue;
            int room = slot.getMaxStackSize() - slot.getCount();
            int moved = Math.min(room, stack.getCount());
            if (moved > 0) {
                slot.setCount(slot.getCount() + moved);
                stack.m_41774_(moved);
            }
        }
        while (!stack.m_41619_()) {
            int free = freeSlot();
            if (free < 0) return false;
            int moved = Math.min(stack.getMaxStackSize(), stack.getCount());
            ItemStack put = stack.copy();
            put.setCount(moved);
            f_35974_.set(free, put);
            stack.m_41774_(moved);
        }
        return true;
    }

    private int freeSlot() {
        // The selected slot is taken first when empty here, while Minecraft's free-slot search
        // simply returns the lowest empty main slot.
        if (getSelected().m_41619_()) return selected;
        for (int i = 0; i < SIZE; i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    private static boolean sameItemSameTag(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.m_41783_(), b.m_41783_());
    }

    public List<ItemStack> allSlots() {
        List<ItemStack> all = new ArrayList<>(f_35974_);
        all.addAll(f_35975_);
        all.addAll(offhand);
        return all;
    }

    public int count(Item item) {
        int n = 0;
        for (ItemStack s : allSlots()) if (!s.m_41619_() && s.m_41720_() == item) n += s.getCount();
        return n;
    }

    /** Each stack with its slot: 0-35 the main slots, 100-103 the armour, 150 the off hand. */
    public ListTag save() {
        ListTag out = new ListTag();
        List<ItemStack> all = allSlots();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).m_41619_()) continue;
            CompoundTag tag = all.get(i).save(new CompoundTag());
            tag.m_128405_("Slot", i < SIZE ? i : i < SIZE + 4 ? 100 + i - SIZE : 150);
            out.add(tag);
        }
        return out;
    }

    public void load(ListTag list) {
        for (List<ItemStack> part : List.of(f_35974_, f_35975_, offhand)) part.replaceAll(s -> ItemStack.f_41583_);
        for (Tag t : list) {
            CompoundTag tag = (CompoundTag) t;
            int slot = tag.m_128451_("Slot");
            List<ItemStack> part = slot < SIZE ? f_35974_ : slot < 150 ? f_35975_ : offhand;
            part.set(slot < SIZE ? slot : slot < 150 ? slot - 100 : 0, ItemStack.of(tag));
        }
    }

    public void tick() {
        for (int i = 0; i < SIZE; i++) tickStack(f_35974_.get(i), i, i == selected);
        for (int i = 0; i < f_35975_.size(); i++) tickStack(f_35975_.get(i), i, false);
        tickStack(offhand.get(0), 0, false);
    }

    private void tickStack(ItemStack stack, int slot, boolean selectedSlot) {
        if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, player.m_9236_(), player, slot, selectedSlot);
    }
}
