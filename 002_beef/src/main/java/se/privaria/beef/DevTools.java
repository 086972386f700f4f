/*
 * Logs a greeting when the common side of the mod initializes and shares one "devtools" logger for
 * the rest of the mod.
 */
package se.privaria.beef;

import net.fabricmc.api.ModInitializer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Common entry point for the Dev Tools mod. */
public class DevTools implements ModInitializer {

    public static final String MOD_ID = "devtools";
    /**
     * DevToolsClient writes its "[DevTools]" selection and dump messages through this logger.
     */
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
