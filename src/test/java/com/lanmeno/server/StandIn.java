package com.lanmeno.server;

/**
 * Starts the stand-in server once per JVM and points the app at it through lanmeno.server, before
 * anything loads HttpDataService.
 */
public final class StandIn {

	public static synchronized void start() throws Exception {
		if (System.getProperty("lanmeno.server") == null) {
			System.setProperty("lanmeno.server", new StandInServer().start(0).url());
		}
	}
}
