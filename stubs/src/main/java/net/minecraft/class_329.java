// Stand-in for Minecraft: InGameHud; draws the crosshair while the mouse is grabbed.
package net.minecraft;

public class class_329 extends class_332 {
    private final class_310 client;

    public class_329(class_310 client) {
        this.client = client;
    }

    public void method_1753(float tickDelta) {
        if (client.field_1729.method_1613() && client.field_1755 == null) {
            client.field_1772.method_1729("+", client.field_1704.method_4486() / 2 - 3, client.field_1704.method_4502() / 2 - 4, 0xFFFFFFFF);
        }
    }
}
