package com.galtalio.androidlistadiscover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;


import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest extends AppTestBase {
	static ImageGalleryActivity open(Intent intent) throws Exception {
		return Start.open(ImageGalleryActivity.class, intent);
	}

	static Intent withId(int item_id) {
		return new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)
				.putExtra("item_id", item_id);
	}

	@Test
	public void pagesThroughTheImagesOfTheItem() throws Exception {
		server = Start.serve();
		ImageGalleryActivity activity = open(withId(101));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewer);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(Arrays.asList("http://127.0.0.1:18089/images/101/1.jpg",
				"http://127.0.0.1:18089/images/101/2.jpg", "http://127.0.0.1:18089/images/101/3.jpg"),
				activity.images_container);

		ImageView first = (ImageView) pager.getChildAt(0);
		// AQuery loads the image asynchronously; await pumps the main looper until the drawable is
		// set or ten seconds pass.
		Start.await(() -> first.getDrawable() != null);
		assertNotNull(first.getDrawable());
	}

	@Test
	public void oneImageOrAnUnknownIdSetsNoAdapterAndNoIdMakesNoRequest() throws Exception {
		server = Start.serve();
		// Per the test's name, item 102 has one image and 999 is unknown; neither gets an adapter.
		assertNull(((ViewPager) open(withId(102)).findViewById(R.id.viewer)).getAdapter());
		assertNull(((ViewPager) open(withId(999)).findViewById(R.id.viewer)).getAdapter());
		// No item_id means no request, so the dialog field is never created.
		assertNull(open(new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)).mProgressDialog);
	}
}
