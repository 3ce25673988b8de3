// Stand-in for Mojang's BufferBuilder: keeps x, y, z, r, g, b, a, light per vertex.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class BufferBuilder implements VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();
    public VertexConsumer addVertex(float x, float y, float z) {
        vertices.add(new float[] {x, y, z, 1, 1, 1, 1, 0});
        return this;
    }
    public VertexConsumer setColor(float red, float green, float blue, float alpha) {
        float[] v = vertices.get(vertices.size() - 1);
        v[3] = red;
        v[4] = green;
        v[5] = blue;
        v[6] = alpha;
        return this;
    }
    public VertexConsumer setLight(int packedLight) { vertices.get(vertices.size() - 1)[7] = packedLight; return this; }
}
