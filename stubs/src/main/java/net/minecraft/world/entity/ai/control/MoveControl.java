// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ;
    protected double speedModifier;
    private boolean hasWanted;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        hasWanted = true;
    }

    public void tick() {
        if (!hasWanted) {
            mob.zza = 0.0F;
            mob.setSpeed(0.0F);
            return;
        }
        hasWanted = false;
        double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20186_(), dz = wantedZ - mob.m_20189_();
        if (dx * dx + dz * dz < 2.5E-7) {
            mob.zza = 0.0F;
            return;
        }
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        mob.m_146922_(rotlerp(mob.m_146908_(), yaw, 90.0F));
        mob.m_5618_(mob.m_146908_());
        float speed = (float) (speedModifier * mob.getAttributeValue(Attributes.f_22279_));
        mob.setSpeed(speed);
        mob.zza = speed;
        if ((mob.m_20096_() && (mob.f_19862_ || (dy > 0.6 && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_()))))
                || (mob.m_20069_() && dy > 0.0))
            mob.setJumping(true);
    }

    public static float rotlerp(float from, float to, float max) {
        float diff = wrap(to - from);
        diff = Math.max(-max, Math.min(max, diff));
        // This stub wraps the result into -180 to 180, while Minecraft's rotlerp shifts it toward
        // the 0 to 360 range instead.
        return wrap(from + diff);
    }

    static float wrap(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
}
