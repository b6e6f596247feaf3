package com.galtalio.androidlistadiscover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.galtalio.androidlistadiscover.utils.ALDiscoveryReceiver;
import com.parse.ParseReset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

	@Test
	public void bootCompletedReachesParseWhichRegistersForGcm() {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo googlePlay = new PackageInfo();
		googlePlay.packageName = "com.google.android.gsf";
		shadowOf(app.getPackageManager()).installPackage(googlePlay);
		ParseReset.forgetPushType();

		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		assertTrue(shadowOf(app).getReceiversForIntent(boot).get(0) instanceof ALDiscoveryReceiver);
		app.sendBroadcast(boot);
		ShadowLooper.idleMainLooper();

		assertEquals("com.google.android.c2dm.intent.REGISTER",
				shadowOf(app).getNextStartedService().getAction());
	}
}
