/*
 * Binds a list of Analisis items to rows of a ListView. getView inflates a fresh row on every
 * call, without reusing convertView. It colours the counter by analysis type and numbers each row
 * from one. For type 1 with a non-null caracteristica it prefixes the text with that label in
 * bold. The description is reduced to plain text by Jsoup before it is passed to Html.fromHtml.
 */
package com.galtalio.androidlistadiscover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galtalio.androidlistadiscover.R;
import com.galtalio.androidlistadiscover.model.Analisis;

import java.util.List;

import org.jsoup.Jsoup;

public class AnalisisAdapter extends BaseAdapter implements ListAdapter {

	private List<Analisis> analisis;
	private Context context;

	public AnalisisAdapter(Context context, List<Analisis> analisis) {
		this.analisis = analisis;
		this.context = context;
	}

	@Override
	public int getCount() {
		return analisis.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the model's id, not the model itself.
		return analisis.get(position).getId();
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
		View view = inflater.inflate(R.layout.list_analisis_view, parent, false);

		TextView analisis_contador = (TextView) view
				.findViewById(R.id.analisis_contador);
		TextView analisis_contenido = (TextView) view
				.findViewById(R.id.analisis_contenido);

		Analisis analisis_item = analisis.get(position);

		String caracteristica = null;
		// Types 1, 2 and 3 choose the normal, positive and negative backgrounds; any other value
		// keeps the layout's default background and gets no bold prefix.
		switch (analisis_item.getAnalisis_type()) {
		case 1:
			analisis_contador
					.setBackgroundResource(R.drawable.table_round_shape_normal);

			if (analisis_item.getCaracteristica() != null) {
				caracteristica = analisis_item.getCaracteristica();
			}

			break;
		case 2:
			analisis_contador
					.setBackgroundResource(R.drawable.table_round_shape_positive);
			break;
		case 3:
			analisis_contador
					.setBackgroundResource(R.drawable.table_round_shape_negative);
			break;
		}

		// Ids start at zero, so id 0 shows as "1"; String.valueOf is needed so the int is not read
		// as a resource id.
		analisis_contador.setText(String.valueOf(analisis_item.getId() + 1));

		Spanned fromHtml;
		// For example, caracteristica "Battery" with a description of "<p>Lasts long</p>" becomes
		// "Battery:" in bold followed by "Lasts long".
		if (caracteristica != null) {
			fromHtml = Html.fromHtml(
					"<b>" + analisis_item.getCaracteristica() + ":</b> "
							+ Jsoup.parse(analisis_item.getDescripcion())
									.text());
		} else {
			fromHtml = Html.fromHtml(Jsoup.parse(
					analisis_item.getDescripcion()).text());
		}

		analisis_contenido.setText(fromHtml);

		return view;
	}
}
