/*
 * Wraps an optional dashboard service as a home-page header. The constructor looks the service up
 * by its class name and initializes it with the activity. createView inflates a container and
 * appends the service's own view, loadData asks the service for one home's data, and destroy
 * releases it. Each method checks for a missing service, so without one the header is only the
 * empty inflated layout.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.homepage.view.classic.R;
import com.tuya.smart.homepage.view.classic.widget.IHomeHeadView;

public class DashboardHeadView implements IHomeHeadView {

    private AbsDashboardService dashboardService;
    private View rootView;
    private LinearLayout contentLayout;

    public DashboardHeadView(Activity activity) {
        dashboardService = (AbsDashboardService) ServiceLocator.getInstance().getService(AbsDashboardService.class.getName());
        if (null != dashboardService) {
            dashboardService.init(activity);
        }
    }

    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        rootView = inflater.inflate(R.layout.homepage_classic_layout_head_view, container, attachToParent);
        contentLayout = rootView.findViewById(R.id.ll_home_head_view);
        if (null != dashboardService) {
            // The service view is inflated with attachToParent false so that it can be added under
            // contentLayout rather than directly under container.
            View serviceView = dashboardService.getView(inflater, container, false);
            if (null != serviceView) {
                contentLayout.addView(serviceView);
            }
        }
        return rootView;
    }

    public void loadData(long homeId) {
        if (null != dashboardService) {
            dashboardService.getData(homeId);
        }
    }

    public void destroy() {
        if (null != dashboardService) {
            dashboardService.onDestroy();
        }
    }
}
