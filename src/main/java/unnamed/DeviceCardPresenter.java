/*
 * Builds a DeviceItemCardView for every card and fills it by handing the CardItem to the view's
 * updateUi. createView and bindItem delegate to createCardView and bindCardView, so a subclass can
 * replace the view or the binding.
 */
package unnamed;

import android.content.Context;

import androidx.leanback.widget.BaseCardView;

import com.tuya.homepage.view.tv.widget.DeviceItemCardView;

public class DeviceCardPresenter extends CardPresenter {


    public DeviceCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected BaseCardView createView() {
        return createCardView();
    }

    @Override
    public void bindItem(CardItem item, BaseCardView cardView) {
        bindCardView(item, (DeviceItemCardView) cardView);
    }

    protected DeviceItemCardView createCardView() {
        return new DeviceItemCardView(getContext());
    }

    public void bindCardView(CardItem item, DeviceItemCardView itemCardView) {
        itemCardView.updateUi(item);
    }


}
