// Stand-in for Minecraft's BlockModelRotation.
package net.minecraft.client.resources.model;

import com.mojang.math.Transformation;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Only three of vanilla's sixteen rotations exist here.
 */
public enum BlockModelRotation {
    X0_Y0(0, 0), X90_Y0(90, 0), X90_Y90(90, 90);
    private final Transformation rotation;
    BlockModelRotation(int x, int y) {
        rotation = new Transformation(new Matrix4f().rotation(new Quaternionf()
                .rotateYXZ((float) Math.toRadians(-y), (float) Math.toRadians(-x), 0)));
    }
    public Transformation getRotation() { return rotation; }
}
