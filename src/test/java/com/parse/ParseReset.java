package com.parse;

/**
 * Test helper: Parse keeps static state that outlives each test's Application.
 */
public class ParseReset {

	/** Forgets the push type that Parse worked out when it was initialized. */
	public static void forgetPushType() {
		ManifestInfo.setPushType(null);
	}

	/** Lets the next Application initialize Parse again. */
	public static void reset() {
		Parse.eventuallyQueue = null;
		Parse.destroy();
		forgetPushType();
	}
}
