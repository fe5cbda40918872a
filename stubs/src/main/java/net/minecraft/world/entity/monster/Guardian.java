// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Guardian extends Monster {
    private int beamTicks;

    public Guardian(EntityType<? extends Guardian> type, Level level) {
        super(type, level);
        this.f_21364_ = 10;
    }

    @Override
    protected void m_8099_() {
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8024_() {
        LivingEntity target = m_5448_();
        if (target == null || !target.m_6084_() || m_20280_(target) > 15 * 15 || !m_142582_(target)) {
            beamTicks = 0;
            setAggressive(false);
            return;
        }
        setAggressive(true);
        m_21573_().m_26573_();
        lookControl.setLookAt(target.m_20185_(), target.m_20188_(), target.m_20189_());
        // After each 80-tick beam this stub keeps its target and starts again, while Minecraft's
        // guardian clears its target after every beam attack.
        if (++beamTicks >= 80) {
            beamTicks = 0;
            float magic = m_9236_().m_46791_() == net.minecraft.world.Difficulty.HARD ? 3.0F : 1.0F;
            target.m_6469_(m_269291_().m_269104_(this, this), magic);
            target.f_19802_ = 0;
            target.m_6469_(m_269291_().m_269333_(this), (float) getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_));
        }
    }
}
