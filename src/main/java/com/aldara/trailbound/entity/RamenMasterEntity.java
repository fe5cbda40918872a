/*
 * A boss that, besides melee and thrown potions, now and then makes nearby players type a ramen
 * order into chat, and punishes wrong or late answers. The static onChat handler queues every chat
 * line in the shared ANSWERS queue. The server-side tick then takes out the entries from pending
 * players, judges them against the order built by startCall, and runs the answer timer. normalize,
 * matches and permute let an answer count in either script, in any item order and with any
 * spacing. The penalty comes from TrailboundServerConfig.callMode.
 */
package com.aldara.trailbound.entity;

import com.aldara.trailbound.ModSounds;
import com.aldara.trailbound.TrailboundServerConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "trailbound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RamenMasterEntity extends TrailboundBoss {
    /**
     * The topping arrays and the amount arrays are paired by index across the two scripts, so one
     * pair of indexes builds the same order in both. Their lengths, four and three, must match the
     * index ranges used in startCall.
     */
    private static final String[] TOPPING_JA = {"ニンニク", "ヤサイ", "アブラ", "カラメ"};
    private static final String[] TOPPING_RO = {"ninniku", "yasai", "abura", "karame"};
    private static final String[] AMOUNT_JA = {"スコシ", "マシ", "マシマシ"};
    private static final String[] AMOUNT_RO = {"sukoshi", "mashi", "mashimashi"};
    /**
     * This is the length of an answer window in ticks. The action bar divides it by 20, so its
     * countdown starts at 15.
     */
    private static final int CALL_TICKS = 300;

    /**
     * Because the queue is static, every instance shares it. Each boss removes only the entries
     * from players it is waiting on.
     */
    private static final ConcurrentLinkedQueue<Map.Entry<UUID, String>> ANSWERS = new ConcurrentLinkedQueue<>();

    /**
     * A value of -1 means no call is open; otherwise it holds the ticks left before unanswered
     * players are penalised.
     */
    private int callTimer = -1;
    private int nextCall = 260;
    private int potionCooldown = 90;
    private final List<String> expectedJa = new ArrayList<>();
    private final List<String> expectedRo = new ArrayList<>();
    private String shownJa = "";
    private String shownRo = "";
    /**
     * Holds the players asked in the current call who have not yet sent anything that looks like
     * an order.
     */
    private final List<UUID> pending = new ArrayList<>();

    public RamenMasterEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.YELLOW);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 460.0)
                .m_22268_(Attributes.f_22281_, 16.0)
                .m_22268_(Attributes.f_22279_, 0.26)
                .m_22268_(Attributes.f_22284_, 10.0)
                .m_22268_(Attributes.f_22285_, 3.0)
                .m_22268_(Attributes.f_22278_, 0.8)
                .m_22268_(Attributes.f_22282_, 1.4)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {
        ServerPlayer p = event.getPlayer();
        if (p != null) {
            ANSWERS.add(Map.entry(p.m_20148_(), event.getRawText()));
        }
    }

    /**
     * Reduces text to a comparable form. Fixed kanji and hiragana spellings become the katakana
     * the order uses, other hiragana shift into katakana, and full-width Latin becomes ASCII.
     * Everything that is not a letter is then dropped and the rest is lowercased. For example,
     * full-width 'Ｍ' (U+FF2D) minus 0xFEE0 gives 'M', which becomes 'm'.
     */
    static String normalize(String s) {
        StringBuilder b = new StringBuilder();
        String t = s.replace("野菜", "ヤサイ").replace("油", "アブラ").replace("脂", "アブラ")
                .replace("辛め", "カラメ").replace("大蒜", "ニンニク").replace("にんにく", "ニンニク")
                .replace("少し", "スコシ");
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            // hiragana to katakana
            if (c >= 'ぁ' && c <= 'ゖ') {
                c += 0x60;
            }
            // full-width letters to ASCII
            if (c >= 'Ａ' && c <= 'ｚ') {
                // The range also covers the full-width punctuation between the two alphabets.
                // Those characters map to ASCII symbols, which the letter check below then drops.
                c -= 0xFEE0;
            }
            // Only letters survive, so spaces and punctuation never affect matching; for example,
            // "Yasai mashi!" becomes "yasaimashi".
            if (Character.isLetter(c)) {
                b.append(Character.toLowerCase(c));
            }
        }
        return b.toString();
    }

    /**
     * Builds a new order of n distinct toppings, each with a random amount. It stores the order as
     * one expected string per item in both scripts, plus a space-joined form for display, and then
     * asks every eligible player within 32 blocks. Shuffling the four topping indexes and taking
     * the first n keeps the toppings distinct, which is why n may not exceed four.
     */
    private void startCall() {
        int n = 2 + this.f_19796_.m_188503_(2);
        List<Integer> idx = new ArrayList<>(List.of(0, 1, 2, 3));
        Collections.shuffle(idx, new Random(this.f_19796_.m_188505_()));
        this.expectedJa.clear();
        this.expectedRo.clear();
        StringBuilder ja = new StringBuilder();
        StringBuilder ro = new StringBuilder();
        for (int i = 0; i < n; i++) {
            int t = idx.get(i);
            int a = this.f_19796_.m_188503_(3);
            this.expectedJa.add(TOPPING_JA[t] + AMOUNT_JA[a]);
            this.expectedRo.add(TOPPING_RO[t] + AMOUNT_RO[a]);
            if (i > 0) {
                ja.append(' ');
                ro.append(' ');
            }
            ja.append(TOPPING_JA[t]).append(AMOUNT_JA[a]);
            ro.append(TOPPING_RO[t]).append(AMOUNT_RO[a]);
        }
        this.shownJa = ja.toString();
        this.shownRo = ro.toString();
        this.pending.clear();
        for (ServerPlayer p : this.playersNear(32.0)) {
            // Players for whom m_7500_ returns true are neither asked nor added to pending, so
            // they are never penalised.
            if (p.m_7500_()) {
                continue;
            }
            this.pending.add(p.m_20148_());
            p.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(5, 100, 10));
            p.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237115_("message.trailbound.ramen.subtitle")));
            p.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_(this.shownJa)
                    .m_130940_(ChatFormatting.GOLD)));
            p.m_213846_(Component.m_237110_("message.trailbound.ramen.call",
                    this.shownJa, this.shownRo, penaltyText()));
        }
        // Chat the asked players sent before this call is no answer to it.
        ANSWERS.removeIf(a -> this.pending.contains(a.getKey()));
        // If nobody was asked, the call never opens, and the tick retries after 200 ticks instead
        // of the usual gap.
        this.callTimer = this.pending.isEmpty() ? -1 : CALL_TICKS;
        m_5496_(SoundEvents.f_12577_, 2.0f, 0.7f);
    }

    /**
     * Treats a normalized line as an answer when it contains any topping or amount fragment in
     * either script. Other chat from a waiting player is still taken off the queue but leaves that
     * player pending.
     */
    private static boolean looksLikeCall(String normalized) {
        for (String t : TOPPING_JA) {
            if (normalized.contains(t)) {
                return true;
            }
        }
        for (String t : TOPPING_RO) {
            if (normalized.contains(t)) {
                return true;
            }
        }
        return normalized.contains("マシ") || normalized.contains("mashi")
                || normalized.contains("スコシ") || normalized.contains("sukoshi");
    }

    /**
     * An answer matches only when it is written wholly in katakana or wholly in romaji; mixing the
     * two scripts item by item matches neither list.
     */
    private boolean correct(String text) {
        String n = normalize(text);
        return matches(n, this.expectedJa, true) || matches(n, this.expectedRo, false);
    }

    private static boolean matches(String input, List<String> parts, boolean ja) {
        List<String> norm = new ArrayList<>();
        for (String s : parts) {
            // Katakana parts go through normalize so they compare like the normalized input.
            // Romaji parts are already lowercase letters and are used as stored.
            norm.add(ja ? normalize(s) : s);
        }
        return permute(input, norm, new boolean[norm.size()], "");
    }

    /**
     * Tries every ordering of the parts by backtracking: it appends each unused part to acc and
     * compares the result with the input once all parts are used. With the parts "yasaimashi" and
     * "aburasukoshi", the input "aburasukoshiyasaimashi" fails on the first ordering and matches
     * on the second. used[i] is reset even on success, so the array returns in the state it
     * arrived in.
     */
    private static boolean permute(String input, List<String> parts, boolean[] used, String acc) {
        boolean all = true;
        for (boolean u : used) {
            if (!u) {
                all = false;
                break;
            }
        }
        if (all) {
            return acc.equals(input);
        }
        for (int i = 0; i < parts.size(); i++) {
            if (!used[i]) {
                used[i] = true;
                if (permute(input, parts, used, acc + parts.get(i))) {
                    used[i] = false;
                    return true;
                }
                used[i] = false;
            }
        }
        return false;
    }

    /**
     * lineKey tells a wrong answer apart from a timeout. It is shown only in DEATH and DAMAGE
     * modes, while OFF replaces it with the spared line so the player still learns the outcome.
     */
    private void execute(ServerPlayer p, String lineKey) {
        switch (TrailboundServerConfig.callMode()) {
            case DEATH -> {
                p.m_213846_(Component.m_237115_(lineKey));
                p.m_6469_(this.m_269291_().m_269425_(), 1000.0f);
            }
            case DAMAGE -> {
                p.m_213846_(Component.m_237115_(lineKey));
                p.m_6469_(this.m_269291_().m_269425_(), p.m_21233_() / 2.0f);
            }
            case OFF -> p.m_213846_(Component
                    .m_237115_("message.trailbound.ramen.spared"));
        }
    }

    /**
     * Builds the key from the mode's enum name; for example, DAMAGE gives
     * "message.trailbound.ramen.penalty.damage", so each mode needs a matching translation.
     */
    private static Component penaltyText() {
        return Component.m_237115_("message.trailbound.ramen.penalty."
                + TrailboundServerConfig.callMode().name().toLowerCase());
    }

    /**
     * Runs only on the server. It settles queued answers first, then advances or starts a call,
     * then handles the potion throw. Because answers are judged before the timer counts down, an
     * answer that arrives on the last tick is judged rather than timed out.
     */
    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (!(this.m_9236_() instanceof ServerLevel sl)) {
            return;
        }
        LivingEntity target = this.m_5448_();
        Iterator<Map.Entry<UUID, String>> it = ANSWERS.iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, String> a = it.next();
            if (!this.pending.contains(a.getKey())) {
                continue;
            }
            // The entry is removed before the looksLikeCall test, so ordinary chat from a waiting
            // player is used up and never read again.
            it.remove();
            if (!looksLikeCall(normalize(a.getValue()))) {
                continue;
            }
            // A player leaves pending on the first order-like message, even if found offline or
            // dead, so each call allows only one attempt.
            this.pending.remove(a.getKey());
            ServerPlayer p = sl.m_7654_().m_6846_().m_11259_(a.getKey());
            if (p == null || !p.m_6084_()) {
                continue;
            }
            if (correct(a.getValue())) {
                p.m_213846_(Component.m_237115_("message.trailbound.ramen.ok"));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 400, 1));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, 2));
                p.m_36324_().m_38707_(20, 1.0f);
            } else {
                execute(p, "message.trailbound.ramen.wrong");
            }
        }
        // While this boss is idle, the shared queue is emptied once it holds more than 64 entries.
        if (this.pending.isEmpty() && this.callTimer < 0 && ANSWERS.size() > 64) {
            ANSWERS.clear();
        }
        if (this.callTimer >= 0) {
            if (this.callTimer % 20 == 0 && this.callTimer > 0) {
                Component bar = Component.m_237110_(
                        "message.trailbound.ramen.timer", this.callTimer / 20, this.shownJa);
                for (UUID id : this.pending) {
                    ServerPlayer p = sl.m_7654_().m_6846_().m_11259_(id);
                    if (p != null) {
                        p.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(bar));
                    }
                }
            }
            // Decrementing inside the test ends the window after exactly CALL_TICKS ticks. Players
            // still pending at that point get the timeout penalty if they are found and alive.
            if (--this.callTimer == 0) {
                for (UUID id : new ArrayList<>(this.pending)) {
                    ServerPlayer p = sl.m_7654_().m_6846_().m_11259_(id);
                    if (p != null && p.m_6084_()) {
                        execute(p, "message.trailbound.ramen.timeout");
                    }
                }
                this.pending.clear();
                this.callTimer = -1;
                // The gap before the next call drops from 800 to 500 ticks once m_21223_ falls
                // below half of m_21233_.
                this.nextCall = this.m_21223_() < this.m_21233_() * 0.5f ? 500 : 800;
            } else if (this.pending.isEmpty()) {
                this.callTimer = -1;
                this.nextCall = this.m_21223_() < this.m_21233_() * 0.5f ? 500 : 800;
            }
        } else if (this.isTargetValid(target) && --this.nextCall <= 0) {
            startCall();
            if (this.callTimer < 0) {
                this.nextCall = 200;
            }
        }
        // The cooldown also counts down only with a valid target. At zero it stays there until the
        // m_20270_ distance is strictly between 4 and 18, so a throw follows as soon as the
        // distance fits.
        if (this.isTargetValid(target) && --this.potionCooldown <= 0) {
            double d = this.m_20270_(target);
            if (d > 4.0 && d < 18.0) {
                this.potionCooldown = 120;
                throwPotion(target, potionStack(false, 0xE8F4FF,
                        new MobEffectInstance(MobEffects.f_19602_, 1, 0),
                        new MobEffectInstance(MobEffects.f_19597_, 60, 1),
                        new MobEffectInstance(MobEffects.f_19610_, 40, 0)), 0.8f);
                m_5496_(SoundEvents.f_12553_, 1.0f, 0.9f);
            }
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // After a successful melee hit, every other living player inside the target's box grown by
        // m_82400_(2.5) also takes 7 damage and is knocked back. The filter excludes the boss and
        // the target.
        boolean r = super.m_7327_(target);
        if (r && this.m_9236_() instanceof ServerLevel sl) {
            for (LivingEntity e : sl.m_6443_(LivingEntity.class, target.m_20191_().m_82400_(2.5),
                    candidate -> candidate != this && candidate != target && candidate instanceof Player && candidate.m_6084_())) {
                e.m_6469_(this.m_269291_().m_269333_(this), 7.0f);
                e.m_147240_(0.8, this.m_20185_() - e.m_20185_(), this.m_20189_() - e.m_20189_());
            }
        }
        return r;
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Clearing the call first means no timeout penalty fires for players still waiting when
        // the boss dies.
        this.pending.clear();
        this.callTimer = -1;
        if (!this.m_9236_().f_46443_) {
            this.speak(Component.m_237115_("message.trailbound.ramen.death"));
        }
        super.m_6667_(source);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean r = super.m_6469_(source, amount);
        // Speaks only when the damage landed and m_188503_(25) returns 0.
        if (r && !this.m_9236_().f_46443_ && this.f_19796_.m_188503_(25) == 0) {
            this.speak(Component.m_237115_("message.trailbound.ramen.hurt"));
        }
        return r;
    }

    @Override
    protected SoundEvent music() {
        return ModSounds.BOSS_RAMEN_MASTER.get();
    }

    @Override
    protected int musicTicks() {
        return 1297;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12576_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12579_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12578_;
    }
}
