/*
 * Base behaviour for boss mobs built on TrailboundMonster. It keeps a ServerBossEvent bar, scales
 * the f_22276_ and f_22281_ attributes by the number of nearby players and the configured
 * difficulty, and sends each nearby player a looping music track while a fight is on. Each m_8024_
 * pass advances bossTicks and pushes the m_21223_/m_21233_ fraction to the bar. Every 10 ticks it
 * refreshes who sees the bar, and every 20 ticks it reruns scaling and music. Music state in
 * musicUntil and calmTicks is cleared through stopMusic from m_6667_ and m_142687_. Subclasses
 * supply music(), musicTicks() and fightingNow() and use the protected helpers for their attacks.
 */
package com.aldara.trailbound.entity;

import com.aldara.trailbound.TrailboundServerConfig;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class TrailboundBoss extends TrailboundMonster {
    /**
     * Its title comes from m_5446_() at construction and is re-synced in m_6593_; its progress is
     * rewritten every m_8024_ pass.
     */
    private final ServerBossEvent bossEvent;
    protected int bossTicks;
    /**
     * Fixed UUIDs let updateScale remove and re-add its own modifier each time, so repeated
     * rescales replace the modifier instead of stacking copies.
     */
    private static final UUID SCALE_ID = UUID.fromString("5a7c2d10-3b1e-4c55-9a0e-7c1d2e3f4a50");
    /**
     * lastPlayers and lastDiff start at 0 and null, so the first updateScale call that sees at
     * least one player always applies modifiers.
     */
    private int lastPlayers;
    private TrailboundServerConfig.Difficulty lastDiff;
    private static final UUID DMG_ID = UUID.fromString("5a7c2d10-3b1e-4c55-9a0e-7c1d2e3f4a51");
    /**
     * Grows by 20 per updateMusic call, because that runs every 20 ticks. After 11 calm calls in a
     * row it reaches 220, passes 200, and the music stops.
     */
    private int calmTicks;

    protected TrailboundBoss(EntityType<? extends Monster> type, Level level, BossEvent.BossBarColor color) {
        super(type, level);
        this.bossEvent = new ServerBossEvent(m_5446_(), color, BossEvent.BossBarOverlay.PROGRESS);
        // Overrides the 8 that the TrailboundMonster constructor has just set.
        f_21364_ = 400;
        m_21530_();

    }

    @Override
    public void m_6593_(Component name) {
        super.m_6593_(name);
        bossEvent.m_6456_(m_5446_());
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        // Adds nothing to super; players are put on the bar by distance in updateBarViewers
        // instead.
        super.m_6457_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        // Also drops the player from the bar, so a player who leaves tracking does not keep a
        // stale bar.
        bossEvent.m_6539_(player);
    }

    /**
     * The values are squared distances. A player within 30 blocks gets m_6543_ and one beyond 44
     * gets m_6539_. Between 30 and 44 nothing changes, so a player standing near one edge does not
     * flicker on and off.
     */
    private void updateBarViewers() {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        for (ServerPlayer sp : sl.m_6907_()) {
            double d = m_20280_(sp);
            if (d <= 30 * 30) bossEvent.m_6543_(sp);
            else if (d > 44 * 44) bossEvent.m_6539_(sp);
        }
    }

    @Override
    public boolean m_6785_(double dist) {
        // Returns false for every distance, replacing the m_21532_ check in TrailboundMonster.
        return false;
    }

    @Override
    public boolean m_7301_(MobEffectInstance eff) {
        return false;
    }

    @Override
    public boolean m_142535_(float fall, float mult, DamageSource src) {
        return false;
    }

    @Override
    public boolean m_6072_() {
        return false;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        bossTicks++;
        // Sent every tick, so the bar follows damage at once, even though the viewers only change
        // every 10 ticks.
        bossEvent.m_142711_(m_21223_() / m_21233_());
        if (bossTicks % 10 == 0) updateBarViewers();
        if (bossTicks % 20 == 0) {
            updateScale();
            updateMusic();
        }
    }

    /**
     * Player UUID to the bossTicks value at which that player's track has finished and may be
     * resent.
     */
    private final java.util.Map<java.util.UUID, Integer> musicUntil = new java.util.HashMap<>();

    /**
     * Returning null turns music off: updateMusic and stopMusic both return early.
     */
    protected net.minecraft.sounds.SoundEvent music() {
        return null;
    }

    protected int musicTicks() {
        // 64 * 20 = 1280 ticks. A player who got the track at bossTicks 100 is sent it again no
        // sooner than 1380.
        return 64 * 20;
    }

    protected boolean fightingNow() {
        // Counts as fighting while m_5448_() is set or any player passes playersNear within 24.
        return m_5448_() != null || !playersNear(24).isEmpty();
    }

    private void updateMusic() {
        net.minecraft.sounds.SoundEvent track = music();
        // When this returns early, calmTicks is left unchanged.
        if (track == null || !TrailboundServerConfig.bossMusic()) return;
        boolean fighting = fightingNow();
        calmTicks = fighting ? 0 : calmTicks + 20;
        if (calmTicks > 200) {
            stopMusic();
            return;
        }
        // The 60 radius also decides pruning below: anyone tracked who is not in this list gets a
        // stop packet.
        List<ServerPlayer> nearby = playersNear(60);
        net.minecraft.core.Holder<net.minecraft.sounds.SoundEvent> holder =
                net.minecraft.core.registries.BuiltInRegistries.f_256894_.m_263177_(track);
        for (ServerPlayer sp : nearby) {
            Integer exp = musicUntil.get(sp.m_20148_());
            // Sends only during a fight, and only to a player with no entry or whose entry has
            // expired, so the track is not restarted over itself.
            if (fighting && (exp == null || bossTicks >= exp)) {
                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSoundEntityPacket(
                        holder, net.minecraft.sounds.SoundSource.MUSIC, sp,
                        1.0f, 1.0f, f_19796_.m_188505_()));
                musicUntil.put(sp.m_20148_(), bossTicks + musicTicks());
            }
        }
        // Goes through the iterator so entries can be removed while looping. Keys whose player is
        // missing from nearby, or fails m_6084_, get a stop packet and are removed.
        java.util.Iterator<java.util.Map.Entry<java.util.UUID, Integer>> it = musicUntil.entrySet().iterator();
        while (it.hasNext()) {
            java.util.Map.Entry<java.util.UUID, Integer> e = it.next();
            boolean present = false;
            for (ServerPlayer sp : nearby) if (sp.m_20148_().equals(e.getKey()) && sp.m_6084_()) {
                present = true;
                break;
            }
            if (!present) {
                if (m_9236_() instanceof ServerLevel serverLevel) {
                    // The player is looked up by UUID on the whole server, because they may have
                    // left the area or this level.
                    ServerPlayer gone = serverLevel.m_7654_().m_6846_().m_11259_(e.getKey());
                    if (gone != null)
                        gone.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(
                                track.m_11660_(), net.minecraft.sounds.SoundSource.MUSIC));
                }
                it.remove();
            }
        }
    }

    /**
     * Sends a stop packet to every tracked player still found on the server, then empties
     * musicUntil. Nothing happens when not on a ServerLevel.
     */
    protected void stopMusic() {
        net.minecraft.sounds.SoundEvent track = music();
        if (track == null) return;
        if (m_9236_() instanceof ServerLevel serverLevel) {
            for (java.util.UUID id : musicUntil.keySet()) {
                ServerPlayer gone = serverLevel.m_7654_().m_6846_().m_11259_(id);
                if (gone != null)
                    gone.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(
                            track.m_11660_(), net.minecraft.sounds.SoundSource.MUSIC));
            }
            musicUntil.clear();
        }
    }

    @Override
    public void m_6667_(DamageSource src) {
        if (!m_9236_().f_46443_) {
            stopMusic();
            // A boss type with no registry key records nothing. Otherwise every player within 64
            // is recorded with id.m_135815_().
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
            if (id != null)
                for (ServerPlayer sp : playersNear(64))
                    com.aldara.trailbound.BossRecords.record(sp, id.m_135815_());
        }
        super.m_6667_(src);
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // stopMusic runs only when some player is tracked. The bar's m_7706_ call happens on the
        // server in every case.
        if (!m_9236_().f_46443_ && !musicUntil.isEmpty()) stopMusic();
        if (!m_9236_().f_46443_) bossEvent.m_7706_();
        super.m_142687_(reason);
    }

    private void updateScale() {
        int n = playersNear(48).size();
        TrailboundServerConfig.Difficulty diff = TrailboundServerConfig.difficulty();
        // With nobody within 48 the last scaling stays as it is. An unchanged player count and
        // difficulty also skip the work.
        if (n < 1 || (n == lastPlayers && diff == lastDiff)) return;
        lastPlayers = n;
        lastDiff = diff;
        AttributeInstance d = m_21051_(Attributes.f_22281_);
        if (d != null) {
            // The old modifier is removed first. A dmg of exactly 1.0 then leaves no modifier at
            // all.
            d.m_22120_(DMG_ID);
            if (diff.dmg != 1.0)
                d.m_22118_(new AttributeModifier(DMG_ID, "Trailbound difficulty", diff.dmg - 1.0,
                        AttributeModifier.Operation.MULTIPLY_BASE));
        }
        // For example, 3 players with bossScale 0.5 and hp 1.2 give (1 + 2 × 0.5) × 1.2 = 2.4,
        // which adds a MULTIPLY_BASE modifier of 1.4. One player with hp 1.0 gives 1.0, so no
        // modifier is added.
        double mult = (1.0 + Math.max(0, n - 1) * TrailboundServerConfig.bossScale()) * diff.hp;
        AttributeInstance a = m_21051_(Attributes.f_22276_);
        if (a == null) return;
        // The fraction is taken before the modifier changes, so it carries over. With 150 of 300
        // it is 0.5; if the max becomes 720, the value is set to 360. The floor of 1 keeps a
        // rescale from setting it to 0.
        float frac = m_21223_() / m_21233_();
        a.m_22120_(SCALE_ID);
        if (mult > 1.0)
            a.m_22118_(new AttributeModifier(SCALE_ID, "Trailbound player scaling", mult - 1.0,
                    AttributeModifier.Operation.MULTIPLY_BASE));
        m_21153_(Math.max(1f, frac * m_21233_()));
    }

    /**
     * NORMAL keeps base, HARD multiplies by 0.8, EXTREME by 0.62, and the result is truncated.
     * Base 100 on EXTREME gives 62; base 8 gives 4.96, truncated to 4 and raised to the floor of
     * 6. The switch has no default, so a new Difficulty constant will not compile here until it is
     * handled.
     */
    protected int cd(int base) {
        double d = switch (TrailboundServerConfig.difficulty()) {
            case NORMAL -> 1.0;
            case HARD -> 0.80;
            case EXTREME -> 0.62;
        };
        return Math.max(6, (int) (base * d));
    }

    /**
     * The box is the bounding box grown by radius sideways and by 2 vertically. Every
     * TrailboundMonster is spared, so bosses never hit their own kind. The launch direction passed
     * to m_147240_ is boss minus target; pop adds upward motion through knockUp only when above 0.
     */
    protected void aoe(ServerLevel sl, double radius, float dmg, double launch, double pop) {
        DamageSource src = m_269291_().m_269333_(this);
        for (LivingEntity t : sl.m_6443_(LivingEntity.class, m_20191_().m_82377_(radius, 2, radius),
                e -> e != this && !(e instanceof TrailboundMonster) && e.m_6084_())) {
            t.m_6469_(src, dmg);
            t.m_147240_(launch, m_20185_() - t.m_20185_(), m_20189_() - t.m_20189_());
            if (pop > 0) knockUp(t, 0, pop);
        }
    }

    protected List<ServerPlayer> playersNear(double radius) {
        if (!(m_9236_() instanceof ServerLevel sl)) return List.of();
        // Leaves out players failing m_6084_ or matching m_5833_. The check is strict, so a player
        // exactly at radius is excluded.
        return sl.m_8795_(p -> !p.m_5833_() && p.m_6084_() && p.m_20280_(this) < radius * radius);
    }

    protected void speak(Component msg) {
        for (ServerPlayer sp : playersNear(48)) sp.m_213846_(msg);
    }

    protected void throwPotion(LivingEntity target, ItemStack stack, float speed) {
        net.minecraft.world.entity.projectile.ThrownPotion pot =
                new net.minecraft.world.entity.projectile.ThrownPotion(m_9236_(), this);
        pot.m_37446_(stack);
        double dx = target.m_20185_() - m_20185_();
        // dy aims 1.1 below the target's m_20188_() height, measured from the potion's own
        // starting height.
        double dy = target.m_20188_() - 1.1 - pot.m_20186_();
        double dz = target.m_20189_() - m_20189_();
        double h = Math.sqrt(dx * dx + dz * dz);
        pot.m_146926_(pot.m_146909_() + 20f);
        // Adds 20% of the horizontal distance to dy so longer throws arc higher: a target 10
        // blocks away adds 2. The last argument, 8f, is the spread.
        pot.m_6686_(dx, dy + h * 0.2, dz, speed, 8f);
        m_9236_().m_7967_(pot);
    }

    protected static ItemStack potionStack(boolean lingering, int color, MobEffectInstance... effects) {
        // The lingering flag picks between the two item types.
        ItemStack s = new ItemStack(lingering ? Items.f_42739_ : Items.f_42736_);
        net.minecraft.world.item.alchemy.PotionUtils.m_43552_(s, List.of(effects));
        // Stores color under the CustomPotionColor tag on the stack.
        s.m_41784_().m_128405_("CustomPotionColor", color);
        return s;
    }

    @Override
    public boolean m_6469_(DamageSource src, float amount) {
        // Refuses damage of type f_268612_ outright, returning false before super sees it.
        if (src.m_276093_(DamageTypes.f_268612_)) return false;
        return super.m_6469_(src, amount);
    }

    protected boolean isTargetValid(LivingEntity t) {
        return t != null && t.m_6084_();
    }

    protected void knockUp(Entity e, double launch, double up) {
        e.m_20256_(e.m_20184_().m_82520_(0, up, 0));
        e.f_19864_ = true;
    }
}
