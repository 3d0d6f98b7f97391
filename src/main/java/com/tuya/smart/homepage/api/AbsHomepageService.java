package com.tuya.smart.homepage.api;

import unnamed.BaseService;

/**
 * Relays home changes to the home page.
 */
public abstract class AbsHomepageService extends BaseService {
}
