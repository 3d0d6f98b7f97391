/*
 * Wraps a parsed numeric data point and exposes its name, bounds, step, scale, unit and current
 * value. Each getter reads the bean on every call, so the values follow any change to the bean.
 */
package unnamed;

import com.tuya.smart.commonbiz.bean.INumDpParseBean;

/**
 * A value DP: range, step, scale, unit and current value; sends the number as it is.
 */
public class NumDpControl extends DpControl {
    private final INumDpParseBean bean;

    public NumDpControl(String uiId, INumDpParseBean bean) {
        super(uiId, bean);
        this.bean = bean;
    }

    public String getTitle() {
        return bean.getName();
    }

    public int getMax() {
        return bean.getMax();
    }

    public int getMin() {
        return bean.getMin();
    }

    public int getStep() {
        return bean.getStep();
    }

    public int getScale() {
        return bean.getScale();
    }

    public String getUnit() {
        return bean.getUnit();
    }

    public int getCurrentValue() {
        return bean.getCurValue();
    }

    /**
     * Hands the raw int to the base class's dps with no clamping to getMin/getMax and no rounding
     * to getStep, so the caller must pass a value already in range.
     */
    public String buildDps(int value) {
        return dps(value);
    }
}
