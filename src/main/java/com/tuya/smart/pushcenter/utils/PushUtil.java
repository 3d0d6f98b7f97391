/*
 * Builds a push bean from the query parameters of a push link and keeps the full link in the bean.
 */
package com.tuya.smart.pushcenter.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.tuya.smart.api.bean.PushBean;

public class PushUtil {

    /**
     * Reads a push link such as "tuyaSmart://message?msgId=1&ct=Door%20opened&ts=1700000000"; null when the link
     * is empty or names no message id.
     */
    public static PushBean parseMessage(String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        Uri uri = Uri.parse(link);
        // Non-hierarchical links such as "mailto:x" have no query to read, so they and links
        // without msgId yield null; ct and ts can still be null in a returned bean.
        if (!uri.isHierarchical() || TextUtils.isEmpty(uri.getQueryParameter("msgId"))) {
            return null;
        }
        PushBean bean = new PushBean();
        bean.setMsgId(uri.getQueryParameter("msgId"));
        bean.setCt(uri.getQueryParameter("ct"));
        bean.setTs(uri.getQueryParameter("ts"));
        bean.setLink(link);
        return bean;
    }
}
