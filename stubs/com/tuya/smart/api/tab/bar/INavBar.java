// Stand-in for the maker's tab-bar API (com.tuya.smart.api.tab.bar.INavBar): the navigation-bar contract, a type only.
package com.tuya.smart.api.tab.bar;

public interface INavBar {
}
