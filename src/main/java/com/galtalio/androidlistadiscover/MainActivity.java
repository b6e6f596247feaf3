/*
 * Reads item_id from the launching Intent, points the Images button at ImageGalleryActivity with
 * the same id, and for a positive id runs RequestTask against getItemById. RequestTask shows a
 * dialog on the main thread and downloads on a worker thread into the shared responseString field.
 * When it finishes, it dismisses the dialog and calls drawItem only if a body arrived; drawItem
 * draws only an answer of exactly one item.
 */
package com.galtalio.androidlistadiscover;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalio.androidlistadiscover.adapter.AnalisisAdapter;
import com.galtalio.androidlistadiscover.model.Analisis;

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

/**
 * Shows one item, its name and its analysis, for the item id that the Intent carries. Its Images
 * button opens the item's gallery.
 */
public class MainActivity extends Activity {
	ProgressDialog mProgressDialog;
	/**
	 * Written on RequestTask's worker thread and read on the main thread by drawItem after
	 * onPostExecute; null after any failure.
	 */
	String responseString = null;
	/**
	 * Stays 0 without extras, and getInt also gives 0 when the key is absent.
	 */
	int item_id;
	private ArrayList<Analisis> analisis = new ArrayList<Analisis>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		String url_base = getString(R.string.android_homepage_url);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			item_id = extras.getInt("item_id");
		}

		findViewById(R.id.button_images).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(MainActivity.this,
								ImageGalleryActivity.class);
						i.putExtra("item_id", item_id);
						startActivity(i);
					}
				});

		// Zero or a negative id sends no request, leaving the layout's own views and no dialog.
		if (item_id > 0) {
			RequestTask request = new RequestTask();
			// The base must end with a slash; for id 101 the query ends in item_id=101.
			request.execute(url_base
					+ "api/getItemById/?hash=YOUR_API_HASH&item_id=" + item_id);
		}
	}

	private void drawItem() {
		try {
			JSONArray jsonArray = new JSONArray(responseString);

			// An unknown id answers [], so nothing is drawn and the list gets no adapter.
			if (jsonArray.length() == 1) {
				JSONObject item = jsonArray.getJSONObject(0);
				((TextView) findViewById(R.id.item_name)).setText(item
						.getString("name"));

				// A missing key here or in an entry below throws into the catch, after the name is
				// shown and before any adapter is set.
				JSONArray analisis_items = item.getJSONArray("a_Analisis");
				for (int i = 0; i < analisis_items.length(); i++) {
					JSONObject analisis_item = analisis_items.getJSONObject(i);
					// The row id is the entry's index in the array; optString gives null for an
					// absent caracteristica.
					analisis.add(new Analisis(i, analisis_item
							.getInt("analisis_type"), analisis_item.optString(
							"caracteristica", null), analisis_item
							.getString("descripcion")));
				}

				ListView analisis_list = (ListView) findViewById(R.id.analisis_list);
				analisis_list.setAdapter(new AnalisisAdapter(this, analisis));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	class RequestTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Creating progress dialog
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setTitle("APP of the Day...");
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... uri) {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response;
			// Cleared first so a failed request leaves null, not an earlier body.
			responseString = null;
			try {
				response = httpclient.execute(new HttpGet(uri[0]));
				StatusLine statusLine = response.getStatusLine();
				// Only 200 keeps the body; a 500 carrying [] still leaves responseString null.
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
			if (responseString != null) {
				drawItem();
			}
		}
	}
}
