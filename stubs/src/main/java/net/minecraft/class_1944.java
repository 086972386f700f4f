// Stand-in for Minecraft: LightType.
package net.minecraft;

public enum class_1944 {
    field_9284, // sky
    field_9282 // block
}
