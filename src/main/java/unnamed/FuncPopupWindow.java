/*
 * Popup menu of home functions anchored under a button. The constructor builds a vertical
 * RecyclerView with a divider decoration over a FuncAdapter that passes item clicks to the given
 * listener. show creates the PopupWindow on the first call, displays it, and then hands the home
 * info to the adapter. dismiss does nothing before the first show.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.homepage.view.classic.R;

public final class FuncPopupWindow {

    private FuncAdapter funcAdapter;
    private View contentView;
    private PopupWindow popupWindow;

    public FuncPopupWindow(Context context, View.OnClickListener listener) {
        funcAdapter = new FuncAdapter(context, listener);
        contentView = LayoutInflater.from(context).inflate(R.layout.homepage_pop_window_func, null);
        RecyclerView listView = contentView.findViewById(R.id.recycler_func);
        listView.addItemDecoration(new DividerItemDecoration());
        listView.setAdapter(funcAdapter);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    public void show(View triggerBtn, HomeInfo homeInfo) {
        if (popupWindow == null) {
            // Created focusable, so the popup takes input while it is shown.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // An empty ColorDrawable background lets touches outside the popup dismiss it on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // A negative vertical offset of dp_12 pulls the popup up so that it overlaps the button's
        // lower edge.
        popupWindow.showAsDropDown(triggerBtn, 0, -triggerBtn.getResources().getDimensionPixelOffset(R.dimen.dp_12));
        // The home is set after the popup is shown, and notifyDataSetChanged redraws the rows for
        // it.
        funcAdapter.setHomeBean(homeInfo);
        funcAdapter.notifyDataSetChanged();
    }

    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }
}
