// Stand-in for Minecraft: BakedModel.
package net.minecraft;

import java.util.List;
import java.util.Random;

/**
 * One method; the game's interface has several.
 */
public interface class_1087 {
    List<class_777> method_4707(class_2680 state, class_2350 face, Random random);
}
