// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class IronGolem extends Mob {
    protected IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
    }
}
