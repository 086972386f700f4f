// Stand-in for Minecraft: VertexConsumerProvider; the immediate one counts the vertices of each layer into the frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.main.Frame;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    class class_4598 implements class_4597 {
        private final Map<class_1921, Buffer> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new Buffer());
        }

        /** The vertex positions of each layer drawn since the last method_22993. */
        public Map<class_1921, List<float[]>> pending() {
            Map<class_1921, List<float[]>> out = new LinkedHashMap<>();
            buffers.forEach((layer, buffer) -> out.put(layer, buffer.vertices));
            return out;
        }

        public void method_22993() {
            buffers.forEach((layer, buffer) -> {
                // Nothing is drawn: each non-empty layer adds a vertex count line to the frame,
                // unlike the real draw.
                if (!buffer.vertices.isEmpty()) Frame.add("vertices " + layer + " " + buffer.vertices.size());
            });
            buffers.clear();
        }
    }

    final class Buffer implements class_4588 {
        final List<float[]> vertices = new ArrayList<>();
        private float[] vertex;

        @Override
        public class_4588 method_22912(double x, double y, double z) {
            // Slots are x, y, z, u, v and normal x, y, z; colour, overlay and light calls are
            // dropped, unlike a real consumer.
            vertex = new float[]{(float) x, (float) y, (float) z, 0, 0, 0, 0, 0};
            return this;
        }

        @Override
        public class_4588 method_1336(int r, int g, int b, int a) { return this; }

        @Override
        public class_4588 method_22913(float u, float v) {
            vertex[3] = u;
            vertex[4] = v;
            return this;
        }

        @Override
        public class_4588 method_22922(int overlay) { return this; }

        @Override
        public class_4588 method_22916(int light) { return this; }

        @Override
        public class_4588 method_22914(float nx, float ny, float nz) {
            vertex[5] = nx;
            vertex[6] = ny;
            vertex[7] = nz;
            return this;
        }

        @Override
        public void method_1344() {
            vertices.add(vertex);
        }
    }
}
