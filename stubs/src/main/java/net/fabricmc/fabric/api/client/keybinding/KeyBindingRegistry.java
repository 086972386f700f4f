// Stand-in for Fabric API: KeyBindingRegistry; a built binding already takes its key, this keeps its category.
package net.fabricmc.fabric.api.client.keybinding;

import java.util.LinkedHashSet;
import java.util.Set;

public final class KeyBindingRegistry {
    public static final KeyBindingRegistry INSTANCE = new KeyBindingRegistry();

    private final Set<String> categories = new LinkedHashSet<>();
    private final Set<FabricKeyBinding> bindings = new LinkedHashSet<>();

    private KeyBindingRegistry() {
    }

    public boolean addCategory(String category) {
        return categories.add(category);
    }

    public boolean register(FabricKeyBinding binding) {
        addCategory(binding.method_1423());
        return bindings.add(binding);
    }
}
