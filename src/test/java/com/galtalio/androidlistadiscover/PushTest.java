/*
 * Checks that the manifest routes BOOT_COMPLETED first to ALDiscoveryReceiver, and that with
 * Google Play installed Parse's push then starts the GCM registration service.
 */
package com.galtalio.androidlistadiscover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galtalio.androidlistadiscover.utils.ALDiscoveryReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

	@Test
	public void bootCompletedReachesParseWhichRegistersForGcm() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED))
				.get(0) instanceof ALDiscoveryReceiver);
		// Start.boot installs a Google Play package and clears the cached push type, so Parse
		// works out the push type again.
		assertEquals("com.google.android.c2dm.intent.REGISTER", Start.boot(app).getAction());
	}
}
