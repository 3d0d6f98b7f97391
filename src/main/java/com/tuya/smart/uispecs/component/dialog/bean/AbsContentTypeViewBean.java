package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * State of the widget on one control page.
 */
public abstract class AbsContentTypeViewBean {
}
