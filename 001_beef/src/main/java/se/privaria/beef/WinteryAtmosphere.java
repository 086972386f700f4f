/*
 * Common entry point that registers nothing; on initialization it only logs a startup message
 * through the logger named after MOD_ID.
 */
package se.privaria.beef;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WinteryAtmosphere implements ModInitializer {

    public static final String MOD_ID = "wintery-atmosphere";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Wintery Atmosphere initialized");
    }
}
