/*
 * Ignores the item and returns a new DeviceCardPresenter, built on the stored context, on every
 * call.
 */
package unnamed;

import android.content.Context;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

public class DeviceCardPresenterSelector extends PresenterSelector {

    private Context context;

    public DeviceCardPresenterSelector(Context context) {
        this.context = context;
    }

    @Override
    public Presenter getPresenter(Object item) {
        return new DeviceCardPresenter(context);
    }
}
