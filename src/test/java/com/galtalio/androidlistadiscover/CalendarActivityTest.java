package com.galtalio.androidlistadiscover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static com.galtalio.androidlistadiscover.Start.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidquery.util.Constants;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest extends AppTestBase {
	@Test
	public void launcherOpensTheCalendarInTheAppWhichTracksItsScreen() throws Exception {
		Intent launcher = Start.launcher();
		assertEquals(CalendarActivity.class.getName(), launcher.getComponent().getClassName());
		CalendarActivity activity = Start.open(CalendarActivity.class, launcher);

		androidlistadiscover app = (androidlistadiscover) activity.getApplication();
		// &cd is the Analytics screen-name field, so the activity must have set it on the shared
		// APP_TRACKER.
		assertEquals("App of the day - Calendar",
				app.getTracker(androidlistadiscover.TrackerName.APP_TRACKER).get("&cd"));
	}

	@Test
	public void listShowsTheItemsOfTheApiAndATapOpensTheItem() throws Exception {
		server = Start.serve();
		CalendarActivity activity = Start.open(CalendarActivity.class, Start.launcher());
		ListView list = activity.findViewById(R.id.calendar_list);
		assertEquals(3, list.getAdapter().getCount());

		View free = list.getAdapter().getView(0, null, list);
		assertEquals("Star Notes", text(free, R.id.calendar_row_name));
		assertEquals("Notes that shine", text(free, R.id.calendar_row_category));
		assertEquals(4.0f, ((RatingBar) free.findViewById(R.id.calendar_ratingbar)).getRating(), 0);
		assertEquals("Free", text(free, R.id.item_price));
		// AQuery records the requested URL as the view's TAG_URL tag, so this check needs no image
		// download.
		assertEquals("http://127.0.0.1:18089/images/101/thumb.jpg",
				free.findViewById(R.id.calendar_row_image).getTag(Constants.TAG_URL));
		int paidColor = activity.getResources().getColor(R.color.color_price_paid);
		// A free row must not use the paid colour.
		assertNotEquals(paidColor, ((TextView) free.findViewById(R.id.item_price)).getCurrentTextColor());

		list.performItemClick(free, 0, 0);
		// Robolectric records the started activity instead of launching it.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(101, next.getIntExtra("item_id", 0));
	}

	@Test
	public void falsePhraseIsEmptyAndOnlyZeroIsFree() throws Exception {
		server = Start.serve();
		CalendarActivity activity = Start.open(CalendarActivity.class, Start.launcher());
		ListView list = activity.findViewById(R.id.calendar_list);
		int paidColor = activity.getResources().getColor(R.color.color_price_paid);

		View noPhrase = list.getAdapter().getView(1, null, list);
		// Per the test's name, row 1's phrase is false and must show as an empty category.
		assertEquals("", text(noPhrase, R.id.calendar_row_category));
		assertEquals(3.5f, ((RatingBar) noPhrase.findViewById(R.id.calendar_ratingbar)).getRating(), 0);

		View cents = list.getAdapter().getView(2, null, list);
		// Row 2 has a nonzero price, so it shows Paid in the paid colour.
		assertEquals("Paid", text(cents, R.id.item_price));
		assertEquals(paidColor, ((TextView) cents.findViewById(R.id.item_price)).getCurrentTextColor());
	}

	@Test
	public void withNoServerOrAnErrorStatusTheDialogClosesOnAnEmptyList() throws Exception {
		// Nothing listens yet, so the request fails; open still returns once the dialog has
		// closed.
		CalendarActivity offline = Start.open(CalendarActivity.class, Start.launcher());
		assertFalse(offline.mProgressDialog.isShowing());
		assertNull(((ListView) offline.findViewById(R.id.calendar_list)).getAdapter());

		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18089), 0);
		server.createContext("/", exchange -> {
			// A 500 whose body is valid JSON: the status alone must make the body be dropped.
			exchange.sendResponseHeaders(500, 0);
			exchange.getResponseBody().write("[]".getBytes());
			exchange.close();
		});
		server.start();
		CalendarActivity failing = Start.open(CalendarActivity.class, Start.launcher());
		assertFalse(failing.mProgressDialog.isShowing());
		assertNull(failing.responseString);
		assertNull(((ListView) failing.findViewById(R.id.calendar_list)).getAdapter());
	}
}
