/*
 * Shows a list of recent apps loaded from the site's API and opens MainActivity for whichever app
 * is tapped. onCreate starts RequestTask and sends an analytics screen view. The task shows a
 * progress dialog, downloads the response body in the background into the shared responseString
 * field, then dismisses the dialog and calls drawList only if that field is non-null. drawList
 * parses the JSON array into Calendar models, hands them to a CalendarAdapter, and installs a
 * click listener that reads the same list by position.
 */
package com.galtalio.androidlistadiscover;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galtalio.androidlistadiscover.adapter.CalendarAdapter;
import com.galtalio.androidlistadiscover.model.Calendar;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarActivity extends Activity {
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so it is a field that both callbacks
	 * can reach.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Raw body of the last request; the task resets it to null first, so it stays null on a
	 * network error or a non-200 status.
	 */
	String responseString;
	/**
	 * The click listener indexes this by row position, so it must be the very list given to the
	 * adapter; drawList replaces it before building the adapter.
	 */
	private ArrayList<Calendar> calendar = new ArrayList<Calendar>();
	ListView calendar_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);

		// Requesting the latest items
		String url_base = getString(R.string.android_homepage_url);
		RequestTask request = new RequestTask();
		// execute runs doInBackground on a worker thread, while onPreExecute and onPostExecute run
		// on the UI thread.
		request.execute(url_base + "api/getLast15DaysItems/?hash=YOUR_API_HASH");

		// The cast requires the application class to be androidlistadiscover, which supplies the
		// shared tracker.
		Tracker mTracker = ((androidlistadiscover) getApplication())
				.getTracker(androidlistadiscover.TrackerName.APP_TRACKER);
		mTracker.setScreenName("App of the day - Calendar");
		mTracker.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Any JSONException, such as a missing "precio", "name" or "a_Frase" key, ends the whole
	 * method early, so no adapter is set and the list stays empty.
	 */
	private void drawList() {
		calendar_list = (ListView) findViewById(R.id.calendar_list);

		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(responseString);

			// A fresh list, so a repeated draw does not append to old rows.
			calendar = new ArrayList<Calendar>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.getJSONObject(i);

				// "categories" may be a string or an array; for an array the last entry wins, so
				// ["Games","Puzzle"] gives "Puzzle". If it is absent or another type, the category
				// is "".
				String category_actual = "";
				if (item.has("categories")
						&& item.get("categories") instanceof String) {
					category_actual = item.getString("categories");
				} else if (item.has("categories")
						&& item.get("categories") instanceof JSONArray) {
					JSONArray categories_actual = item
							.getJSONArray("categories");
					category_actual = categories_actual.get(
							categories_actual.length() - 1).toString();
				}

				// Get price
				String price_text = "";
				String price = item.getString("precio");
				// Only the exact string "0" counts as free; "0.00" or "1.99" both get the paid
				// label.
				if (price.equalsIgnoreCase("0")) {
					price_text = getString(R.string.free);
				} else {
					price_text = getString(R.string.paid);
				}

				// Get avg_note
				String avg_note = item.getString("avg_note");

				// Get a_Frase
				String frase = "";
				// The key can hold a boolean instead of text, and a boolean is shown as an empty
				// phrase.
				if (item.get("a_Frase") instanceof Boolean) {
					frase = "";
				} else {
					frase = item.getString("a_Frase");
				}

				// The loop index i becomes the model's id, so ids run 0, 1, 2 in response order,
				// while the server id is parsed from its string form.
				calendar.add(new Calendar(i, item.getString("name"), item
						.getString("imagen_principal"), category_actual, item
						.getString("publish_date"),
						Integer.valueOf(item.getString("id")), frase,
						price_text, avg_note));
			}

			// Drawing our latest apps
			CalendarAdapter adapter = new CalendarAdapter(this, calendar);
			calendar_list.setAdapter(adapter);
			calendar_list
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								final View v, int position, long id) {
							// Position maps straight into calendar because the adapter shows that
							// list in the same order.
							int item_id = calendar.get(position).getItem_id();
							Intent i = new Intent(CalendarActivity.this,
									MainActivity.class);
							i.putExtra("item_id", item_id);
							startActivity(i);
						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	class RequestTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Creating progress dialog
			mProgressDialog = new ProgressDialog(CalendarActivity.this);
			mProgressDialog.setTitle("Loading latest Apps");
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... uri) {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response;
			// Cleared first so that any failure below leaves null behind.
			responseString = null;
			try {
				response = httpclient.execute(new HttpGet(uri[0]));
				StatusLine statusLine = response.getStatusLine();
				// Only status 200 is read; for other statuses the content stream is closed and an
				// IOException is thrown, which the catch below swallows.
				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					// Decodes the bytes with the platform default charset.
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
			// Drawing the list if we got a response
			if (responseString != null) {
				drawList();
			}
		}
	}

}
