package com.galtalio.androidlistadiscover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.parse.ParseReset;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.ApiServer;

/**
 * The app's start here: under Robolectric, its host on this machine, with the API stand-in of
 * stubs/ on the port of android_homepage_url. Opens the launcher activity as Android does and
 * prints its screen; a row number taps that row and prints the item; "images" then presses its
 * Images button and prints the gallery's pages. "boot" instead, on a device with Google Play, sends
 * BOOT_COMPLETED and prints the service that Parse's push then starts.
 */
public class Start {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("start.args", String.join(" ", args));
		Result result = JUnitCore.runClasses(Run.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Starts the API stand-in on the port that android_homepage_url names. */
	static HttpServer serve() throws Exception {
		return ApiServer.start(URI.create(RuntimeEnvironment.getApplication()
				.getString(R.string.android_homepage_url)).getPort());
	}

	/** Lets the main looper run until done holds, for ten seconds at most. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The launcher intent from the manifest, opened as Android opens it. */
	static Intent launcher() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	/** Opens the activity for the intent and waits until its request has closed the dialog. */
	static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		return activity;
	}

	/** On a device with Google Play, sends BOOT_COMPLETED; gives the service that push starts. */
	static Intent boot(Application app) {
		PackageInfo googlePlay = new PackageInfo();
		googlePlay.packageName = "com.google.android.gsf";
		shadowOf(app.getPackageManager()).installPackage(googlePlay);
		ParseReset.forgetPushType();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {
		@Test
		public void run() throws Exception {
			String[] args = System.getProperty("start.args").split(" ");
			HttpServer server = serve();
			CalendarActivity calendar = open(CalendarActivity.class, launcher());
			ListView list = calendar.findViewById(R.id.calendar_list);
			ListAdapter rows = list.getAdapter();
			System.out.println("== " + calendar.getTitle());
			for (int i = 0; rows != null && i < rows.getCount(); i++) {
				View row = rows.getView(i, null, list);
				System.out.println((i + 1) + ". " + text(row, R.id.calendar_row_name) + " | "
						+ text(row, R.id.calendar_row_category) + " | "
						+ ((RatingBar) row.findViewById(R.id.calendar_ratingbar)).getRating()
						+ " stars | " + text(row, R.id.item_price));
			}
			if (args[0].equals("boot")) {
				System.out.println("== boot: " + boot(calendar.getApplication()));
			}
			if (args[0].matches("\\d+")) {
				int row = Integer.parseInt(args[0]) - 1;
				list.performItemClick(rows.getView(row, null, list), row, row);
				MainActivity main = open(MainActivity.class,
						shadowOf(calendar).getNextStartedActivity());
				System.out.println("== " + text(main.getWindow().getDecorView(), R.id.item_name));
				ListView analisis = main.findViewById(R.id.analisis_list);
				for (int i = 0; analisis.getAdapter() != null && i < analisis.getAdapter().getCount(); i++) {
					View view = analisis.getAdapter().getView(i, null, analisis);
					System.out.println(text(view, R.id.analisis_contador) + ". "
							+ text(view, R.id.analisis_contenido));
				}
				if (args.length > 1 && args[1].equals("images")) {
					main.findViewById(R.id.button_images).performClick();
					ImageGalleryActivity gallery = open(ImageGalleryActivity.class,
							shadowOf(main).getNextStartedActivity());
					ViewPager pager = (ViewPager) gallery.findViewById(R.id.viewer);
					System.out.println("== gallery");
					for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
						System.out.println("page " + (i + 1) + ": " + gallery.images_container.get(i));
					}
				}
			}
			server.stop(0);
		}
	}
}
