/*
 * Implementations receive each PushBean with the delivering channel's name as a plain string.
 */
package com.tuya.smart.api;

import com.tuya.smart.api.bean.PushBean;

import unnamed.BaseService;

/**
 * Takes every parsed push, whatever channel brought it.
 */
public abstract class PushCenterService extends BaseService {

    public abstract void onPostData(PushBean bean, String channel);
}
