// Stand-in for the maker's tab-bar API (com.tuya.smart.api.tab.bar.ITabItemUi): the tab-item view contract, a type only.
package com.tuya.smart.api.tab.bar;

public interface ITabItemUi {
}
