/*
 * Holds a seek bar's numbers for a control page. The setters store every value as given, with no
 * check of current against min and max or of step against the range. Only current, max, min and
 * step can be read back. Scale, unit and type are write-only here.
 */
package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * Seek bar state: current value within [min, max], moved by step; scale and unit for display.
 */
public class ContentTypeSeekBarBean extends AbsContentTypeViewBean {
    private int current;
    private int max;
    private int min;
    private int scale;
    private int step;
    private String unit;
    private int type;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setType(int type) {
        this.type = type;
    }
}
