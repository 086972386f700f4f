package se.privaria.beef;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WinteryAtmosphere implements ModInitializer {
	public static final String MOD_ID = "wintery-atmosphere";
	/**
	 * Logger name is MOD_ID, so every line logged through it is tagged with the mod's id.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// This code runs as soon as Minecraft is in a mod-load-ready state.
		LOGGER.info("Hello Fabric world!");
	}
}
