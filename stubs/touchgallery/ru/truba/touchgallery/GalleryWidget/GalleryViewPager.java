/*
 * Stand-in for the touchgallery library (not served by any registry): its GalleryViewPager, here a
 * plain ViewPager that a layout can name.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
