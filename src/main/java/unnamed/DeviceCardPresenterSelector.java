package unnamed;

import android.content.Context;

public class DeviceCardPresenterSelector extends ki {

    private Context context;

    public DeviceCardPresenterSelector(Context context) {
        this.context = context;
    }

    /**
     * Returns a new DeviceCardPresenter for every item, whatever the item is.
     */
    @Override
    public kh a(Object o) {
        return new DeviceCardPresenter(context);
    }
}
