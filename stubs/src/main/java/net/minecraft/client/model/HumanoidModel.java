// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private static final float PI = (float) Math.PI;

    private final ModelPart root;
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;
    public ArmPose f_102815_ = ArmPose.EMPTY;
    public ArmPose f_102816_ = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {
        this.root = root;
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.root();
        root.child("head", PartPose.offset(0.0F, yOffset, 0.0F))
                .box(0, 0, -4.0F, -8.0F, -4.0F, 8, 8, 8, deformation);
        root.child("hat", PartPose.offset(0.0F, yOffset, 0.0F))
                .box(32, 0, -4.0F, -8.0F, -4.0F, 8, 8, 8, deformation.extend(0.5F));
        root.child("body", PartPose.offset(0.0F, yOffset, 0.0F))
                .box(16, 16, -4.0F, 0.0F, -2.0F, 8, 12, 4, deformation);
        root.child("right_arm", PartPose.offset(-5.0F, 2.0F + yOffset, 0.0F))
                .box(40, 16, -3.0F, -2.0F, -2.0F, 4, 12, 4, deformation);
        // The left arm and leg reuse the right side's texture area without the mirror flag that
        // the game's mesh sets on them.
        root.child("left_arm", PartPose.offset(5.0F, 2.0F + yOffset, 0.0F))
                .box(40, 16, -1.0F, -2.0F, -2.0F, 4, 12, 4, deformation);
        root.child("right_leg", PartPose.offset(-1.9F, 12.0F + yOffset, 0.0F))
                .box(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, deformation);
        root.child("left_leg", PartPose.offset(1.9F, 12.0F + yOffset, 0.0F))
                .box(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, deformation);
        return mesh;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * PI / 180.0F;
        f_102808_.f_104203_ = headPitch * PI / 180.0F;
        f_102808_.f_104205_ = 0.0F;
        f_102810_.f_104203_ = 0.0F;
        f_102810_.f_104204_ = 0.0F;
        f_102810_.f_104205_ = 0.0F;
        float swing = (float) Math.cos(limbSwing * 0.6662F);
        f_102811_.f_104203_ = -swing * limbSwingAmount;
        f_102812_.f_104203_ = swing * limbSwingAmount;
        f_102813_.f_104203_ = swing * 1.4F * limbSwingAmount;
        f_102814_.f_104203_ = -swing * 1.4F * limbSwingAmount;
        for (ModelPart part : new ModelPart[] {f_102811_, f_102812_, f_102813_, f_102814_}) {
            part.f_104204_ = 0.0F;
            part.f_104205_ = 0.0F;
        }
        poseArm(f_102811_, f_102816_, true);
        poseArm(f_102812_, f_102815_, false);
        float sway = (float) Math.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        float lift = (float) Math.sin(ageInTicks * 0.067F) * 0.05F;
        f_102811_.f_104205_ += sway;
        f_102812_.f_104205_ -= sway;
        f_102811_.f_104203_ += lift;
        f_102812_.f_104203_ -= lift;
        f_102809_.copyFrom(f_102808_);
    }

    private void poseArm(ModelPart arm, ArmPose pose, boolean right) {
        switch (pose) {
            case ITEM -> arm.f_104203_ = arm.f_104203_ * 0.5F - PI / 10.0F;
            case BOW_AND_ARROW -> {
                ModelPart other = right ? f_102812_ : f_102811_;
                float side = right ? 1.0F : -1.0F;
                arm.f_104204_ = f_102808_.f_104204_ - 0.1F * side;
                other.f_104204_ = f_102808_.f_104204_ + 0.5F * side;
                arm.f_104203_ = -PI / 2.0F + f_102808_.f_104203_;
                other.f_104203_ = -PI / 2.0F + f_102808_.f_104203_;
            }
            default -> {
            }
        }
    }

    public ModelPart root() {
        return root;
    }

    @Override
    public void describe(List<String> out) {
        out.add("arms right " + f_102816_ + " left " + f_102815_);
        root.describe("root", "", out);
    }

    /**
     * Only three of the game's arm poses exist here; its blocking, spear, crossbow and other poses
     * have no value in this enum.
     */
    public enum ArmPose {
        EMPTY,
        ITEM,
        BOW_AND_ARROW
    }
}
