/*
 * One constant per widget kind a control page can show.
 */
package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * Kind of a control page.
 */
public enum ContentTypeEnum {
    TYPE_NUMBERPICKER, TYPE_SINGLECHOOSE, TYPE_COUNT_DOWN, TYPE_COUNT_DOWN_HM, TYPE_SEEKBAR
}
