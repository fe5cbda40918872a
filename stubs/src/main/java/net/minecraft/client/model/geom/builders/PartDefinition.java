// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final PartPose pose;
    private int boxes;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    public PartDefinition(PartPose pose) {
        this.pose = pose;
    }

    public PartDefinition child(String name, PartPose pose) {
        PartDefinition child = new PartDefinition(pose);
        children.put(name, child);
        return child;
    }

    /**
     * Every argument is ignored and the box is only counted, while the game builds a cube from
     * them.
     */
    public PartDefinition box(int u, int v, float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        boxes++;
        return this;
    }

    public ModelPart bake() {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake()));
        ModelPart part = new ModelPart(boxes, baked);
        part.loadPose(pose);
        return part;
    }
}
