package com.aldara.trailbound.item;

import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Puts the area-breaking shape on a tier-tool tooltip: its size label and a hint line. The shape is
 * the same for every tool of a tier, so all three tool types share this.
 */
final class AreaTooltip {

    private AreaTooltip() {}

    /**
     * Tiers without an area add no lines; otherwise the size label comes first, then the hint.
     */
    static void add(Object tier, List<Component> tooltip) {
        AreaBreaker.Area area = AreaBreaker.areaFor(tier);
        if (area.none()) return;
        tooltip.add(Component.m_237110_("tooltip.trailbound.area", area.label()));
        tooltip.add(Component.m_237115_("tooltip.trailbound.area.hint"));
    }
}
