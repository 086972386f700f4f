/*
 * Holds the MOD_ID string that Compat.getTexture uses as its texture namespace; it cannot be
 * instantiated.
 */
package se.privaria.beef.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class WinteryAtmosphereMod {
    public static final String MOD_ID = "wintery-atmosphere";

    private WinteryAtmosphereMod() {
    }
}
