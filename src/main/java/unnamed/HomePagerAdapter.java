/*
 * Each page's object is its own view, so isViewFromObject compares identity. Returning
 * POSITION_NONE makes the ViewPager destroy and re-create every page on notifyDataSetChanged.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the home page's pager adapters: each page is a view, rebuilt on every data change.
 */
public abstract class HomePagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
