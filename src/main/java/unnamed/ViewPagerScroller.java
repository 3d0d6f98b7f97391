/*
 * Swaps a ViewPager's private scroller for an XScroller through reflection and records whether the
 * swap worked.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.uispecs.component.IScrollManager;
import com.tuya.smart.uispecs.component.XScroller;

import java.lang.reflect.Field;

public class ViewPagerScroller implements IScrollManager {
    private XScroller scroller;
    private ViewPager viewPager;
    private boolean scrollerInstalled = false;

    public ViewPagerScroller(ViewPager viewPager) {
        scroller = new XScroller(viewPager.getContext());
        this.viewPager = viewPager;

        try {
            // If the private mScroller field cannot be found or set, the pager keeps its own
            // scroller and the flag stays false.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager, scroller);
            scrollerInstalled = true;

        } catch (Exception e) {
            scrollerInstalled = false;
        }
    }

}
