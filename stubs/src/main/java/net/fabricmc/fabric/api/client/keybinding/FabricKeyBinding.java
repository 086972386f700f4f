// Stand-in for Fabric API: FabricKeyBinding, a key binding named "key.<namespace>.<path>".
package net.fabricmc.fabric.api.client.keybinding;

import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class FabricKeyBinding extends class_304 {
    protected FabricKeyBinding(class_2960 id, class_3675.class_307 type, int code, String category) {
        // This stub keeps slashes in the path as they are; Fabric API turns them into dots in the
        // key name.
        super("key." + id.method_12836() + "." + id.method_12832(), type, code, category);
    }

    public static class Builder {
        private final class_2960 id;
        private final class_3675.class_307 type;
        private final int code;
        private final String category;

        private Builder(class_2960 id, class_3675.class_307 type, int code, String category) {
            this.id = id;
            this.type = type;
            this.code = code;
            this.category = category;
        }

        public static Builder create(class_2960 id, class_3675.class_307 type, int code, String category) {
            return new Builder(id, type, code, category);
        }

        public FabricKeyBinding build() {
            return new FabricKeyBinding(id, type, code, category);
        }
    }
}
