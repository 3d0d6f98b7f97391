// Stand-in for the maker's remote-config service (com.tuya.smart.tuyatangramapi.TangramApiService), looked up
// by class name; its nodes are TuyaConfig's.
package com.tuya.smart.tuyatangramapi;

import com.tuya.smart.android.tangram.api.TuyaConfig;

import unnamed.BaseService;

public abstract class TangramApiService extends BaseService {

    public TuyaConfig.Node path(String path) {
        return TuyaConfig.path(path);
    }
}
