// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.annotation.Nullable;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    /**
     * This is just a count of boxes, where the game's ModelPart keeps the cubes themselves to
     * draw.
     */
    private final int boxes;
    private final Map<String, ModelPart> children;
    /** The layer a root part was baked from. */
    @Nullable public ModelLayerLocation bakedFrom;

    public ModelPart(int boxes, Map<String, ModelPart> children) {
        this.boxes = boxes;
        this.children = new LinkedHashMap<>(children);
    }

    public PartPose m_233566_() {
        return PartPose.of(f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_);
    }

    public void loadPose(PartPose pose) {
        f_104200_ = pose.f_171405_;
        f_104201_ = pose.f_171406_;
        f_104202_ = pose.f_171407_;
        f_104203_ = pose.xRot;
        f_104204_ = pose.yRot;
        f_104205_ = pose.zRot;
    }

    public void copyFrom(ModelPart other) {
        loadPose(other.m_233566_());
    }

    public boolean m_233562_(String name) {
        return children.containsKey(name);
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /**
     * Found only in this stub, this writes each part's pose and box count, with each child
     * indented two spaces deeper.
     */
    public void describe(String name, String indent, List<String> out) {
        out.add(String.format(Locale.ROOT, "%s%s pivot (%.2f, %.2f, %.2f) rot (%.2f, %.2f, %.2f) boxes %d",
                indent, name, f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_, boxes));
        children.forEach((childName, child) -> child.describe(childName, indent + "  ", out));
    }
}
