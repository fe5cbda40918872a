package com.aldara.trailbound.item;

import net.minecraft.world.item.Item;

/** The traveler's journal: a plain item that shows its lore line. */
public class TravelersJournalItem extends DescribedItem {

    public TravelersJournalItem(Item.Properties properties) {
        super(properties, "tooltip.trailbound.travelers_journal");
    }
}
