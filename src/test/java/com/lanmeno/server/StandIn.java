package com.lanmeno.server;

/**
 * Starts the stand-in server once for the test classes (once per Robolectric sandbox) and points
 * the app at it through lanmeno.server, before anything loads HttpDataService.
 */
public final class StandIn {
	private static StandInServer server;

	public static synchronized StandInServer start() throws Exception {
		if (server == null) {
			// Port 0 picks a free port. The property is set after start, once url() holds that
			// port.
			server = new StandInServer().start(0);
			System.setProperty("lanmeno.server", server.url());
		}
		return server;
	}
}
