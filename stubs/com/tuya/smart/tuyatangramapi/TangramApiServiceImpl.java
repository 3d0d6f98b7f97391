// Stand-in for the maker's remote-config service implementation: the nodes are TuyaConfig's.
package com.tuya.smart.tuyatangramapi;

public class TangramApiServiceImpl extends TangramApiService {
}
