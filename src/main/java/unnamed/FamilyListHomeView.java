/*
 * requestFamilyList and onDestroy pass straight to a FamilyListPresenter created with this view.
 * showFamilyList opens FamilyListActivity with the given items under the extra key "items", and
 * hideLoading dismisses the full-page loading dialog. The activity is held through a WeakReference
 * so this object does not keep it from being collected.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.familylist.activity.FamilyListActivity;
import com.tuya.smart.familylist.view.IHomeFuncView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 首页家庭列表
 */
public class FamilyListHomeView implements IHomeFuncView {

    private final Context context;
    private WeakReference<Activity> activityRef;
    private FamilyListPresenter presenter;

    public FamilyListHomeView(Context context, Activity activity) {
        activityRef = new WeakReference<>(activity);
        this.context = context;
        this.presenter = new FamilyListPresenter(this.context, this);
    }

    @Override
    public void showFamilyList(List<FamilyItem> items) {
        Bundle bundle = new Bundle();
        // The cast needs the list's concrete class to be Serializable, as ArrayList is; the
        // elements are FamilyItem, which is Serializable too.
        bundle.putSerializable("items", (Serializable) items);
        Intent intent = new Intent(activityRef.get(), FamilyListActivity.class);
        intent.putExtras(bundle);
        activityRef.get().startActivity(intent);
    }

    @Override
    public void hideLoading() {
        LoadingDialogs.dismissFullPage();
    }

    public void requestFamilyList() {
        presenter.loadFamilies();
    }

    public void onDestroy() {
        presenter.onDestroy();
    }
}
