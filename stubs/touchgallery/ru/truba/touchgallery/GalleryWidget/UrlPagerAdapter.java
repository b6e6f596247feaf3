/*
 * Stand-in for the touchgallery library (not served by any registry): its UrlPagerAdapter, each
 * page an ImageView whose image AQuery loads from the page's URL.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;

import java.util.List;

public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        new AQuery(mContext).id(view).image(mResources.get(position));
        container.addView(view);
        return view;
    }
}
