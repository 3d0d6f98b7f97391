// Stand-in for the maker's cloud host provider.
package com.tuya.smart.android.base.provider;

public interface ApiUrlProvider {
    String getApiUrl();
}
