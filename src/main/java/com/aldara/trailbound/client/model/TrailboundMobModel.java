package com.aldara.trailbound.client.model;

import com.aldara.trailbound.entity.TrailboundMonster;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Humanoid model shared by every Trailbound mob. Each main part's build-time pose is recorded, the
 * vanilla animation runs from vanilla's default pivots, and each part's offset from that default is
 * added back afterwards. Optional halo, antenna, cape and helm crest parts get extra motion when the
 * model includes them.
 */
public class TrailboundMobModel<T extends TrailboundMonster> extends HumanoidModel<T> {
    // Vanilla humanoid default pivots, in mainParts order:
    // head, hat, body, right arm, left arm, right leg, left leg.
    private static final float[][] STANDARD = {
            {0.0f, 0.0f, 0.0f},
            {0.0f, 0.0f, 0.0f},
            {0.0f, 0.0f, 0.0f},
            {-5.0f, 2.0f, 0.0f},
            {5.0f, 2.0f, 0.0f},
            {-1.9f, 12.0f, 0.0f},
            {1.9f, 12.0f, 0.0f}
    };

    /**
     * Field initializers run after super(root) returns, so the inherited parts are already
     * assigned here. The order must match the rows of STANDARD.
     */
    private final ModelPart[] mainParts = {f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_};
    /**
     * Recorded once in the constructor and never changed afterwards.
     */
    private final PartPose[] basePoses = new PartPose[mainParts.length];

    @Nullable private final ModelPart halo;
    @Nullable private final ModelPart antenna;
    @Nullable private final ModelPart cape;
    @Nullable private final ModelPart crest;

    public TrailboundMobModel(ModelPart root) {
        super(root);
        for (int i = 0; i < mainParts.length; i++) {
            basePoses[i] = mainParts[i].m_233566_();
        }
        this.halo = child(f_102808_, "halo");
        this.antenna = child(f_102808_, "antenna");
        this.cape = child(f_102810_, "cape");
        // child accepts a null parent, so a model without a helm simply gets a null crest.
        this.crest = child(child(f_102808_, "helm"), "crest");
    }

    @Nullable
    private static ModelPart child(@Nullable ModelPart parent, String name) {
        // Returns null when the parent is null or has no child of that name, so any optional part
        // may be absent.
        return parent != null && parent.m_233562_(name) ? parent.m_171324_(name) : null;
    }

    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // Arm pose from the main-hand item: a drawn bow while aggressive, otherwise a plain held item.
        this.f_102816_ = ArmPose.EMPTY;
        // Both arms are cleared first because the instance is reused for every entity. Otherwise a
        // pose set for a previous entity could stay on the other arm.
        this.f_102815_ = ArmPose.EMPTY;
        ItemStack mainHand = entity.m_21120_(InteractionHand.MAIN_HAND);
        ArmPose pose = ArmPose.EMPTY;
        if (mainHand.m_150930_(Items.f_42411_) && entity.m_5912_()) {
            pose = ArmPose.BOW_AND_ARROW;
        } else if (!mainHand.m_41619_()) {
            pose = ArmPose.ITEM;
        }
        // The pose goes on whichever arm the entity reports, and the other arm stays EMPTY.
        if (entity.m_5737_() == HumanoidArm.RIGHT) {
            this.f_102816_ = pose;
        } else {
            this.f_102815_ = pose;
        }
        // The arm poses are set before super runs so that super sees them.
        super.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Start from vanilla's default pivots so the vanilla animation works against its usual baseline.
        for (int i = 0; i < mainParts.length; i++) {
            // Resetting on every frame also stops the += below from piling up from one frame to
            // the next.
            mainParts[i].f_104200_ = STANDARD[i][0];
            mainParts[i].f_104201_ = STANDARD[i][1];
            mainParts[i].f_104202_ = STANDARD[i][2];
        }
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Add back each part's build-time offset from the vanilla pivot.
        for (int i = 0; i < mainParts.length; i++) {
            // Example: a right arm built at x -6 gets -6 - (-5) = -1 added, so it ends at whatever
            // vanilla set, shifted by -1.
            mainParts[i].f_104200_ += basePoses[i].f_171405_ - STANDARD[i][0];
            mainParts[i].f_104201_ += basePoses[i].f_171406_ - STANDARD[i][1];
            mainParts[i].f_104202_ += basePoses[i].f_171407_ - STANDARD[i][2];
        }
        // Raise the right arm while aggressive, unless it is already drawing a bow.
        if (entity.m_5912_() && this.f_102816_ != ArmPose.BOW_AND_ARROW) {
            // Subtracted after super, so it stacks on the vanilla value instead of replacing it.
            this.f_102811_.f_104203_ -= 0.35f;
        }
        // Motion for the optional parts, only where the model has them.
        if (halo != null) {
            // Starts at about a quarter turn and grows by 0.04 per tick without ever wrapping. At
            // 100 ticks it is 4.7854.
            halo.f_104205_ = 0.7854f + ageInTicks * 0.04f;
        }
        if (antenna != null) {
            // Swings between 0.02 and 0.22.
            antenna.f_104205_ = 0.12f + Mth.m_14031_(ageInTicks * 0.25f) * 0.1f;
        }
        if (cape != null) {
            // The idle sway runs from 0.12 to 0.24. At limbSwingAmount 1 it gains another 0.35.
            cape.f_104203_ = 0.18f + Mth.m_14031_(ageInTicks * 0.09f) * 0.06f + limbSwingAmount * 0.35f;
        }
        if (crest != null) {
            // -0.15 at rest and -0.40 at limbSwingAmount 1.
            crest.f_104203_ = -0.15f - limbSwingAmount * 0.25f;
        }
    }
}
