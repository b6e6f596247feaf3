/*
 * Shows a swipeable gallery of one app's screenshots. onCreate takes the app id, and optionally a
 * day, from the Intent extras; if the id is positive it starts RequestTask for that single item.
 * After the download, the task dismisses its progress dialog and calls drawGallery, which expects
 * a one-element JSON array, collects each image's normal-size URL, and binds a UrlPagerAdapter to
 * the GalleryViewPager when there are at least two images. The two day helpers fill dia_actual and
 * ultimos_30_dias with formatted dates.
 */
package com.galtalio.androidlistadiscover;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class ImageGalleryActivity extends SherlockActivity {
	ProgressDialog mProgressDialog;
	String responseString = null;
	/**
	 * item_id stays 0 when there are no extras, and getInt also yields 0 if the key is missing, so
	 * no request is made.
	 */
	int item_id, image_position;
	JSONObject item;
	private GalleryViewPager mViewPager;
	private int num_image_default = 0;
	/**
	 * drawGallery inserts each URL at its loop index, which on an empty list simply appends them
	 * in order.
	 */
	public ArrayList<String> images_container = new ArrayList<String>();

	/**
	 * Filled by getLast30Days: a "Select a day" placeholder first, then day-month-year strings.
	 */
	ArrayList<String> ultimos_30_dias = new ArrayList<String>();
	String dia_actual = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_gallery);

		String url_base = getString(R.string.android_homepage_url);

		// Get day and item id from Intent, or use the current day
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getString returns null if this key is absent, leaving dia_actual null.
			dia_actual = extras.getString("dia_preseleccionado");
			item_id = extras.getInt("item_id");
		} else {
			getActualDay();
		}

		// A zero or negative id skips loading, so the screen shows no gallery.
		if (item_id > 0) {
			// If we have an item id, request the App with that id
			RequestTask getTodayApp_request = new RequestTask();
			getTodayApp_request.execute(url_base
					+ "api/getItemById/?hash=YOUR_API_HASH&item_id="
					+ item_id);
		}
	}

	private void drawGallery() {
		JSONArray jsonArray;

		try {
			jsonArray = new JSONArray(responseString);

			// Zero or several items are ignored; only a response with exactly one app is drawn.
			if (jsonArray.length() == 1) {
				item = jsonArray.getJSONObject(0);

				if (item != null) {
					// Get array of images
					JSONArray images = item.getJSONArray("a_Images");

					// Only builds the gallery if the app has more than 1
					// image
					if (images.length() > 1) {
						for (int i = 0; i < images.length(); i++) {
							JSONObject item_image = images.getJSONObject(i);
							images_container.add(i,
									item_image.getString("url_image_normal"));
						}

						UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(
								this, images_container);
						pagerAdapter
								.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
									@Override
									public void onItemChange(int currentPosition) {
									}
								});

						mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
						// Keeps three pages on each side of the current one alive, so nearby
						// images are not reloaded while swiping.
						mViewPager.setOffscreenPageLimit(3);

						mViewPager.setAdapter(pagerAdapter);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getActualDay() {
		// Fixes today's date in the Europe/Madrid zone, formatted as two-digit day, two-digit
		// month and four-digit year.
		DateTimeZone timeZone = DateTimeZone.forID("Europe/Madrid");
		dia_actual = new DateTime(timeZone).toString("dd-MM-yyyy");
	}

	/**
	 * Uses the device's default zone, adds today first, then steps back one day at a time, giving
	 * the placeholder plus 15 dates, newest first; each call appends again.
	 */
	public void getLast30Days() {
		DateTime dt = new DateTime();

		// At the beginning, we set an empty option
		ultimos_30_dias.add("Select a day");

		// Adding the last 15 days
		for (int i = 0; i < 15; i++) {
			ultimos_30_dias.add(dt.toString("dd-MM-yyyy"));

			dt = dt.minusDays(1);
		}
	}

	class RequestTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Creating progress dialog
			mProgressDialog = new ProgressDialog(ImageGalleryActivity.this);
			mProgressDialog.setTitle("APP of the Day...");
			mProgressDialog.setMessage("Loading images...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... uri) {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response;
			// Cleared first so that a failed request leaves null, and onPostExecute then skips
			// drawing.
			responseString = null;
			try {
				response = httpclient.execute(new HttpGet(uri[0]));
				StatusLine statusLine = response.getStatusLine();
				// Only status 200 is read; for other statuses the stream is closed and an
				// IOException is thrown, which the catch below swallows.
				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					responseString = out.toString();
				} else {
					// Closes the connection.
					response.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Closing progress dialog
			mProgressDialog.dismiss();
			// Drawing the gallery if we got a response
			if (responseString != null) {
				drawGallery();
			}
		}
	}
}
