// Stand-in for Mojang's Transformation.
package com.mojang.math;

import org.joml.Matrix4f;

public class Transformation {
    private final Matrix4f matrix;
    public Transformation(Matrix4f matrix) { this.matrix = matrix; }
    public Matrix4f getMatrix() { return new Matrix4f(matrix); }
}
