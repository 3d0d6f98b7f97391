/*
 * Holds countdown values for a control page. There are only setters, so this class stores the
 * values given and never reads them back or checks them against each other.
 */
package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * Countdown state: the time left, the longest allowed time and whether it runs.
 */
public class ContentTypeCountDownBean extends AbsContentTypeViewBean {
    private int maxTime;
    private boolean isCounting;
    private int time;
    private boolean needStartCounting;

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setIsCounting(boolean isCounting) {
        this.isCounting = isCounting;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setNeedStartCounting(boolean needStartCounting) {
        this.needStartCounting = needStartCounting;
    }
}
