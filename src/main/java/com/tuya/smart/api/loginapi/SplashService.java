/*
 * Implementations answer one boolean check, isExpire(), at start.
 */
package com.tuya.smart.api.loginapi;

import unnamed.BaseService;

/**
 * Start checks: whether the app's service period has expired.
 */
public abstract class SplashService extends BaseService {

    public abstract boolean isExpire();
}
