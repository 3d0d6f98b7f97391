/*
 * Base class for views made of a swipeable pager and its tab strip. The constructor inflates the
 * subclass's layout, finds the pager and tab by the ids the subclass returns, installs a
 * ViewPagerScroller as the pager's scroll manager, and tracks page selections. setAdapter binds an
 * adapter and links the tab strip to the pager; after that, the page and indicator methods act on
 * the same pager. The activity is held only through a weak reference, which releaseActivity
 * clears.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.uispecs.component.IScrollManager;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.tab.PagerTab;

import java.lang.ref.WeakReference;

public abstract class ScrollPagerView {

    protected View rootView;
    private IScrollManager scrollManager;

    private PagerTab pagerTab;
    private ScrollViewPager viewPager;

    private WeakReference<Activity> activityRef;

    public ScrollPagerView(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // The abstract getters are called from this constructor, before any subclass field is
        // initialized, so implementations must return values that need no instance state.
        rootView = LayoutInflater.from(activityRef.get()).inflate(getLayoutRes(), null);
        viewPager = rootView.findViewById(getPagerId());
        scrollManager = new ViewPagerScroller(viewPager);
        viewPager.setIScrollManager(scrollManager);
        pagerTab = rootView.findViewById(getTabId());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 0 fires one extra tracking event in addition to the one sent for
                // every selection.
                if (position == 0) {
                    EventTracker.track("4NO8ufDvZKwToTYY2AogA");
                }
                EventTracker.track("4u8FFj1aelqnwLIfBsDts");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void releaseActivity() {
        // The null check lets releaseActivity be called more than once.
        if (null != activityRef) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void setAdapter(HomePagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // The tab strip is linked after the adapter is set so that it reads the pages from that
        // adapter; the pager then returns to page 0.
        pagerTab.setViewPager(viewPager);
        resetToFirstPage();
    }

    protected abstract int getLayoutRes();

    protected abstract int getPagerId();

    protected abstract int getTabId();

    public void clearPages() {
        // Removes the page views directly from the pager; the adapter's data is left as it is.
        viewPager.removeAllViews();
    }

    public void updateIndicator() {
        pagerTab.updateIndicator();
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    public void resetToFirstPage() {
        viewPager.setCurrentItem(0);
    }

    public void setVisible(int visible) {
        // Any value other than VISIBLE hides the view, so INVISIBLE and GONE behave the same here.
        if (visible == View.VISIBLE) {
            ViewUtils.show(rootView);
        } else {
            ViewUtils.hide(rootView);
        }
    }
}
