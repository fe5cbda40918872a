// Stand-in for Forge 1.20.1 (not Forge's code): only what Trailbound calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Stores blocked damage with no getter or setter, and lacks Forge's shield durability flag.
 */
public class ShieldBlockEvent extends Event {
    private final LivingEntity blocker;
    private final DamageSource source;
    private final float blockedDamage;

    public ShieldBlockEvent(LivingEntity blocker, DamageSource source, float blockedDamage) {
        this.blocker = blocker;
        this.source = source;
        this.blockedDamage = blockedDamage;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public LivingEntity getEntity() {
        return blocker;
    }

    public DamageSource getDamageSource() {
        return source;
    }
}
