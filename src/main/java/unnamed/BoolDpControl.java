/*
 * Presents a bool DP as a two-item choice. Index 0 is Off and index 1 is On, matching getItems.
 * getChooseIndex turns the current value into that index, and buildDps turns an index back into
 * the value passed to dps.
 */
package unnamed;

import com.tuya.homepage.view.tv.R;
import com.tuya.smart.commonbiz.bean.IBoolDpParseBean;

/**
 * A bool DP as two choices, Off (0) and On (1); sends index 1 as true.
 */
public class BoolDpControl extends DpControl {
    private final IBoolDpParseBean bean;

    public BoolDpControl(String uiId, IBoolDpParseBean bean) {
        super(uiId, bean);
        this.bean = bean;
    }

    public String getTitle() {
        return bean.getName();
    }

    public String[] getItems() {
        // Reads the localized labels from the application context, so AppContextProvider must
        // already hold the application.
        return new String[]{AppContextProvider.getContext().getString(R.string.homepage_control_off),
                AppContextProvider.getContext().getString(R.string.homepage_control_on)};
    }

    public int getChooseIndex() {
        return bean.getCurValue() ? 1 : 0;
    }

    public String buildDps(int index) {
        // Only index 1 means true. Example: 0, 2 or -1 all become dps(false).
        return dps(index == 1);
    }
}
