/*
 * Static client-only predicates that classify block states for snow handling.
 * isExcludedTransparent is the shared exclusion list that both support checks consult before
 * testing the state itself.
 */
package se.privaria.beef.client.snow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2504;
import net.minecraft.class_2506;
import net.minecraft.class_259;
import net.minecraft.class_2680;

/**
 * Client-side transparent-block rules for snow.
 */
@Environment(EnvType.CLIENT)
public final class TransparentBlockRules {
  /**
   * Private constructor so this static holder is never instantiated.
   */
  private TransparentBlockRules() {
  }

  public static boolean isGlassBlock(class_2680 state) {
    class_2248 block = state.method_26204();
    return block == class_2246.field_10033 || block == class_2246.field_27115 || block instanceof class_2506;
  }

  /**
   * Every block isGlassBlock matches is also listed here, so those blocks never count as support.
   */
  public static boolean isExcludedTransparent(class_2248 block) {
    return block == class_2246.field_10327
      || block == class_2246.field_10110
      || block == class_2246.field_10033
      || block == class_2246.field_10295
      || block == class_2246.field_27115
      || block instanceof class_2506;
  }

  /**
   * Ignores shape: a state passes when it is not excluded and method_26215 and method_26225 both
   * return false.
   */
  public static boolean isAllowedTransparentSupport(class_2680 state) {
    return !state.method_26215()
      && !isExcludedTransparent(state.method_26204())
      && !state.method_26225();
  }

  public static boolean isTransparentFullBlock(class_1922 level, class_2338 pos, class_2680 state) {
    if (state.method_26215() || isExcludedTransparent(state.method_26204())) {
      return false;
    }
    // Adds a shape test at this position, so a state passing isAllowedTransparentSupport can still
    // fail here.
    return state.method_26218(level, pos).equals(class_259.method_1077()) && !state.method_26225();
  }

  public static boolean isGlassPane(class_2680 state) {
    class_2248 block = state.method_26204();
    return block == class_2246.field_10285
      || block instanceof class_2504
      || block.method_9539().contains("tinted_glass_pane");
  }

  public static boolean isHollowParticleBlock(class_2680 state) {
    return false;
  }
}
