// Stand-in for Minecraft: MinecraftClient; 20 ticks a second and one frame per loop until the window closes.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.client.ClientTickCallback;
import net.minecraft.client.main.Frame;

/**
 * A task given to execute runs at once on the calling thread here, while Minecraft queues calls
 * that come from other threads for the client thread. Closing the screen with no world leaves no
 * screen open rather than the title screen. Paused needs only an open pause screen, where
 * Minecraft also requires an integrated server.
 */
public class class_310 {
    private static class_310 instance;

    public final class_1041 field_1704;
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729;
    public final class_309 field_1774;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773;
    public final class_329 field_1705;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    private final class_776 blockRenderManager = new class_776();
    private final class_918 itemRenderer = new class_918();
    private final class_4599 bufferBuilders = new class_4599();
    private long lastTickNanos = System.nanoTime();

    public class_310() {
        instance = this;
        field_1704 = new class_1041();
        field_1729 = new class_312(this);
        field_1774 = new class_309(this);
        field_1773 = new class_757(this);
        field_1705 = new class_329(this);
        field_1729.method_1607(field_1704.method_4490());
        field_1774.method_1472(field_1704.method_4490());
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Joins the world (null leaves it): the player comes from the world's entities. */
    public void joinWorld(class_638 world, class_746 player) {
        field_1687 = world;
        field_1724 = player;
        if (player != null) player.field_3913 = new class_743(field_1690);
        if (world != null && field_1755 == null) field_1729.method_1612();
    }

    public boolean method_1493() {
        return field_1755 != null && field_1755.isPauseScreen();
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.removed();
        field_1755 = screen;
        if (screen != null) {
            field_1729.method_1610();
            class_304.method_1437();
            screen.init(this, field_1704.method_4486(), field_1704.method_4502());
        } else if (field_1687 != null) {
            field_1729.method_1612();
        }
    }

    public void execute(Runnable task) {
        task.run();
    }

    public class_776 method_1541() { return blockRenderManager; }
    public class_918 method_1480() { return itemRenderer; }
    public class_4599 method_22940() { return bufferBuilders; }

    public void method_1574() {
        if (field_1755 == null) {
            while (field_1690.field_1886.method_1436()) {
                method_1536();
            }
        }
        if (field_1687 != null && !method_1493()) {
            field_1729.method_1606();
            field_1687.tickEntities();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        ClientTickCallback.EVENT.invoker().tick(this);
        if (field_1687 != null) {
            field_1687.particles.forEach(p -> Frame.event("particle " + p));
            field_1687.particles.clear();
        }
    }

    /** The attack a left click gives with no screen open. */
    public void method_1536() {
        Frame.event("attack");
    }

    /** One loop: input events, the ticks that are due (20 a second), then one frame. */
    public void method_1523(boolean tick) {
        GLFW.glfwPollEvents();
        if (tick) {
            long now = System.nanoTime();
            for (int i = 0; i < 10 && now - lastTickNanos >= 50_000_000L; i++) {
                lastTickNanos += 50_000_000L;
                method_1574();
            }
            if (now - lastTickNanos >= 50_000_000L) lastTickNanos = now;
        }
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        long now = System.nanoTime();
        field_1773.method_3178((now - lastTickNanos) / 50_000_000F, now);
        field_1704.method_15998();
    }

    public void method_1514() {
        lastTickNanos = System.nanoTime();
        while (!GLFW.glfwWindowShouldClose(field_1704.method_4490())) {
            method_1523(true);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
