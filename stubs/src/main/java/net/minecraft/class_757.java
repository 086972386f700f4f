// Stand-in for Minecraft: GameRenderer; one call of method_3178 is one frame.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.client.main.Frame;

public class class_757 {
    private final class_310 client;
    private class_4184 field_18765 = new class_4184();
    private final class_863 debugRenderer = new class_863();

    public class_757(class_310 client) {
        this.client = client;
    }

    public class_4184 method_19418() {
        return field_18765;
    }

    public void method_3178(float tickDelta, long nanoTime) {
        Frame.begin();
        if (client.field_1687 != null && client.field_1724 != null) {
            field_18765.update(client.field_1724);
            class_4587 matrices = new class_4587();
            class_4597.class_4598 consumers = client.method_22940().method_23000();
            class_638 world = client.field_1687;
            // Only AFTER_TRANSLUCENT fires in this frame, with a context of five values; Fabric
            // also fires START, AFTER_ENTITIES, LAST, END and other world render events each
            // frame.
            WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext() {
                public class_4587 matrixStack() { return matrices; }
                public class_4184 camera() { return field_18765; }
                public class_4597 consumers() { return consumers; }
                public class_638 world() { return world; }
                public float tickDelta() { return tickDelta; }
            });
            consumers.method_22993();
            debugRenderer.method_3710();
            client.field_1705.method_1753(tickDelta);
        }
        if (client.field_1755 != null) {
            double scale = client.field_1704.method_4495();
            client.field_1755.render((int) (client.field_1729.method_1603() / scale), (int) (client.field_1729.method_1604() / scale), tickDelta);
        }
        Frame.end();
    }
}
