/*
 * Adapts an enum DP's parse bean for a choice control: the range gives the choices, the current
 * value is found by its position, and a chosen position becomes the dps to publish.
 */
package unnamed;

import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;

/**
 * An enum DP: its range as the choices, the current value's index; sends the chosen value.
 */
public class EnumDpControl extends DpControl {
    private final IEnumDpParseBean bean;

    public EnumDpControl(String uiId, IEnumDpParseBean bean) {
        super(uiId, bean);
        this.bean = bean;
    }

    public String getTitle() {
        return bean.getName();
    }

    public String[] getItems() {
        return bean.getRange();
    }

    /**
     * Index of the current value in the range; 0 when the value is not in it.
     */
    public int getChooseIndex() {
        // The range is fetched again on each call. For the range low, mid, high with value mid,
        // the index is 1; a value outside the range, or a null value, gives 0 and so selects the
        // first choice.
        String[] range = bean.getRange();
        for (int i = 0; i < range.length; i++) {
            if (range[i].equals(bean.getCurValue())) {
                return i;
            }
        }
        return 0;
    }

    public String buildDps(int index) {
        // index must lie within the range, or ArrayIndexOutOfBoundsException is thrown; index 2 of
        // low, mid, high sends high.
        return dps(bean.getRange()[index]);
    }
}
