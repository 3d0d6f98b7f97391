// Stand-in for the maker's tab-style service (com.tuya.smart.api.tab.bar.AbsTabStyleService): an OEM's
// service that supplies its own nav bar, tab-item view or style name; looked up by class name.
package com.tuya.smart.api.tab.bar;

import android.content.Context;

import unnamed.BaseService;

public abstract class AbsTabStyleService extends BaseService {

    public abstract INavBar getNavBar();

    public abstract ITabItemUi getTabItemUi(Context context);

    public abstract String getTabStyle();
}
