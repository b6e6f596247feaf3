package com.galtalio.androidlistadiscover;

import static com.galtalio.androidlistadiscover.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalio.androidlistadiscover.adapter.AnalisisAdapter;
import com.galtalio.androidlistadiscover.model.Analisis;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {
	/**
	 * Carries only item_id, as the Intent from the calendar tap does per CalendarActivityTest.
	 */
	static MainActivity open(int item_id) throws Exception {
		return Start.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MainActivity.class).putExtra("item_id", item_id));
	}

	@Test
	public void showsTheItemWithItsNumberedAnalysisAndOpensItsGallery() throws Exception {
		server = Start.serve();
		MainActivity activity = open(101);
		assertEquals("Star Notes", ((TextView) activity.findViewById(R.id.item_name)).getText().toString());
		ListView list = activity.findViewById(R.id.analisis_list);
		assertEquals(4, list.getAdapter().getCount());

		View first = list.getAdapter().getView(0, null, list);
		// The counter shows position plus one, so index 0 reads 1.
		assertEquals("1", text(first, R.id.analisis_contador));
		Spanned content = (Spanned) ((TextView) first.findViewById(R.id.analisis_contenido)).getText();
		assertEquals("Design: Clean and light.", content.toString());
		// The first entry's heading, Design:, is bold and placed before its description.
		StyleSpan bold = content.getSpans(0, content.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		assertEquals("Design:", content.subSequence(content.getSpanStart(bold), content.getSpanEnd(bold)).toString());
		assertEquals("2", text(list.getAdapter().getView(1, null, list), R.id.analisis_contador));

		activity.findViewById(R.id.button_images).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageGalleryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(101, next.getIntExtra("item_id", 0));
	}

	@Test
	public void rowBackgroundFollowsTheTypeAndOnlyACaracteristicaGetsAHeading() {
		// No activity or server is needed; the adapter takes a context and a plain list.
		AnalisisAdapter adapter = new AnalisisAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
				new Analisis(0, 1, null, "<p>Plain</p>"), new Analisis(1, 2, "Good", "<p>Fast</p>"),
				new Analisis(2, 3, "Bad", "<p>Slow</p>"), new Analisis(3, 4, null, "Other")));
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		int[] backgrounds = { R.drawable.table_round_shape_normal, R.drawable.table_round_shape_positive,
				R.drawable.table_round_shape_negative };
		// Types 1, 2 and 3 map in order to the normal, positive and negative shapes, read back
		// through the resource id the drawable came from.
		for (int i = 0; i < 3; i++) {
			View row = adapter.getView(i, null, parent);
			assertEquals(backgrounds[i],
					shadowOf(row.findViewById(R.id.analisis_contador).getBackground()).getCreatedFromResId());
			assertEquals(new String[] { "Plain", "Fast", "Slow" }[i], text(row, R.id.analisis_contenido));
		}
		// Type 4 matches none of them and gets no background at all.
		assertNull(adapter.getView(3, null, parent).findViewById(R.id.analisis_contador).getBackground());
	}

	@Test
	public void anUnknownIdShowsNoRows() throws Exception {
		server = Start.serve();
		// 999 is not in the data, so the answer is [] and drawItem sets no adapter.
		MainActivity activity = open(999);
		assertNull(((ListView) activity.findViewById(R.id.analisis_list)).getAdapter());
	}
}
