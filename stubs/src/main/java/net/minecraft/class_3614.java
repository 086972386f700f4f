// Stand-in for Minecraft: Material, the physical kind of a block.
package net.minecraft;

public class class_3614 {
    public static final class_3614 field_15959 = new class_3614(false, false, false, false, true); // air
    public static final class_3614 field_15942 = new class_3614(false, true, true, false, false); // glass
    public static final class_3614 field_15914 = new class_3614(false, true, true, false, false); // stone
    public static final class_3614 field_15941 = new class_3614(false, true, true, false, false); // soil
    public static final class_3614 field_15932 = new class_3614(false, true, true, true, false); // wood
    public static final class_3614 field_15923 = new class_3614(false, true, true, true, false); // leaves
    public static final class_3614 field_15958 = new class_3614(false, true, true, false, false); // ice
    public static final class_3614 field_15948 = new class_3614(false, false, false, false, true); // snow layer
    public static final class_3614 field_15934 = new class_3614(false, true, true, false, false); // snow block
    public static final class_3614 field_27340 = new class_3614(false, false, false, false, false); // powder snow
    public static final class_3614 field_15924 = new class_3614(false, false, false, false, true); // decoration
    public static final class_3614 field_15956 = new class_3614(false, false, false, true, true); // replaceable plant

    private final boolean liquid, solid, blocksMovement, burnable, replaceable;

    /**
     * Map colour, light blocking and piston behaviour are left out; only these five flags exist
     * here.
     */
    public class_3614(boolean liquid, boolean solid, boolean blocksMovement, boolean burnable, boolean replaceable) {
        this.liquid = liquid;
        this.solid = solid;
        this.blocksMovement = blocksMovement;
        this.burnable = burnable;
        this.replaceable = replaceable;
    }

    public boolean method_15797() { return liquid; }
    public boolean method_15799() { return solid; }
    public boolean method_15801() { return blocksMovement; }
    public boolean method_15802() { return burnable; }
    public boolean method_15800() { return replaceable; }
}
