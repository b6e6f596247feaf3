package com.galtalio.androidlistadiscover;

import com.parse.ParseReset;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;

/**
 * Stops a test's API stand-in, and lets the next test's Application initialize Parse again.
 */
public abstract class AppTestBase {
	HttpServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
		ParseReset.reset();
	}
}
