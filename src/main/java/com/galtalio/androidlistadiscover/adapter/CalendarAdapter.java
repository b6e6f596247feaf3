/*
 * Binds Calendar models to rows of the recent-apps list. getView inflates a new row for each call
 * and fills in the app name, the phrase, the price label and a rating bar. The rating is the
 * model's avg_note divided by two. A thumbnail URL is taken from the main image and loaded
 * asynchronously through AQuery, and the paid colour is applied when the price label is "Paid".
 */
package com.galtalio.androidlistadiscover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galtalio.androidlistadiscover.R;
import com.galtalio.androidlistadiscover.model.Calendar;
import com.androidquery.AQuery;

import java.util.List;

public class CalendarAdapter extends BaseAdapter implements ListAdapter {

	private List<Calendar> items;
	private Context context;
	/**
	 * One AQuery for all rows, bound to the adapter's context.
	 */
	private AQuery aq;

	public CalendarAdapter(Context context, List<Calendar> calendar) {
		this.items = calendar;
		this.context = context;
		aq = new AQuery(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the model's id, not the model itself.
		return items.get(position).getId();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_calendar_latest, parent,
				false);

		ImageView calendar_row_image = (ImageView) view
				.findViewById(R.id.calendar_row_image);
		TextView calendar_row_name = (TextView) view
				.findViewById(R.id.calendar_row_name);
		TextView calendar_row_category = (TextView) view
				.findViewById(R.id.calendar_row_category);
		RatingBar calendar_ratingbar = (RatingBar) view
				.findViewById(R.id.calendar_ratingbar);
		TextView item_price = (TextView) view.findViewById(R.id.item_price);

		Calendar item = items.get(position);
		String avg_note = item.getAvg_note();
		// Halves the note for the rating bar, so "8" gives 4.0 stars; a non-numeric string throws
		// NumberFormatException here.
		Float avg_note_float = Float.parseFloat(avg_note) / 2;

		// Swaps the "ori.jpg" suffix for "thumb.jpg" to fetch the smaller image, skipping AQuery's
		// memory cache, keeping its file cache and fading the image in.
		aq.id(calendar_row_image).image(
				item.getUrl_image().replace("ori.jpg", "thumb.jpg"), false,
				true, 70, 70, null, AQuery.FADE_IN);

		calendar_row_name.setText(item.getName());
		// This view shows the phrase, not the category, and an empty phrase leaves it blank.
		calendar_row_category.setText(item.getFrase());
		calendar_ratingbar.setRating(avg_note_float);
		item_price.setText(item.getPrice());

		// The colour only changes when the label is exactly "Paid", so it depends on the text that
		// CalendarActivity stored from its paid string resource.
		if (item.getPrice().equals("Paid")) {
			item_price.setTextColor(context.getResources().getColor(
					R.color.color_price_paid));
		}

		return view;
	}
}
