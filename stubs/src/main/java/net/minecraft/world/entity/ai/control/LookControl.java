// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        double y = entity instanceof LivingEntity ? entity.m_20188_() : entity.m_20227_(0.5);
        setLookAt(entity.m_20185_(), y, entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void setLookAt(double x, double y, double z) {
        // The speeds are fixed at 10 and 40 in this stub, while Minecraft takes them from the
        // mob's own head rotation speed and maximum head pitch.
        setLookAt(x, y, z, 10.0F, 40.0F);
    }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        lookAtCooldown = 2;
    }

    public void tick() {
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20188_(), dz = wantedZ - mob.m_20189_();
            double h = Math.sqrt(dx * dx + dz * dz);
            if (h > 1.0E-5 || Math.abs(dy) > 1.0E-5) {
                float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
                float pitch = (float) -Math.toDegrees(Math.atan2(dy, h));
                mob.yHeadRot = MoveControl.rotlerp(mob.yHeadRot, yaw, yMaxRotSpeed);
                mob.m_146926_(MoveControl.rotlerp(mob.m_146909_(), pitch, xMaxRotAngle));
            }
        } else {
            mob.yHeadRot = MoveControl.rotlerp(mob.yHeadRot, mob.yBodyRot, 10.0F);
        }
        // This stub also turns the body toward the head when the mob is not moving forward;
        // Minecraft leaves body turning to a separate body rotation control.
        if (mob.zza == 0.0F) {
            float body = MoveControl.rotlerp(mob.yBodyRot, mob.yHeadRot, 10.0F);
            mob.m_5618_(body);
            mob.m_146922_(body);
        }
    }
}
