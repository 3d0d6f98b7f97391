/*
 * Fans each home-list view call out to a list of registered views, so one presenter can drive
 * several views through a single IHomeListView. Entries are keyed by a long id, and each may carry
 * a room filter that narrows the rooms and items passed to showHomeData. Calls go out in
 * registration order. The list reset, toast and loading calls reach only views that report
 * themselves attached; the rest reach every view.
 */
package unnamed;

import com.tuya.smart.homepage.presenter.IRoomFilter;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.ArrayList;
import java.util.List;

public class HomeListBroadcaster implements IHomeListView {

    /**
     * Kept in insertion order, which is the order every broadcast follows; this class never
     * removes an entry, so a registered view stays for the broadcaster's lifetime.
     */
    private List<ListenerEntry> entries = new ArrayList<>();

    /**
     * One registered view with its id and optional filter. The filter may be null, but every
     * broadcast dereferences the view without a check, so it must be non-null.
     */
    static class ListenerEntry {
        long id;
        IHomeListView view;
        IRoomFilter filter;

        public IHomeListView getView() {
            return view;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setView(IHomeListView view) {
            this.view = view;
        }

        public IRoomFilter getFilter() {
            return filter;
        }

        public void setFilter(IRoomFilter filter) {
            this.filter = filter;
        }
    }

    /**
     * Linear scan by id; returns the first match, or null when no entry has that id.
     */
    private ListenerEntry findEntry(long groupId) {
        for (ListenerEntry entry : entries) {
            if (groupId == entry.getId()) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Registering an id that is already present keeps the existing view and filter and drops the
     * new arguments. Example: addEntry(0, a, null) followed by addEntry(0, b, f) still sends to a,
     * unfiltered.
     */
    public void addEntry(long groupId, IHomeListView view, IRoomFilter filter) {
        ListenerEntry entry = findEntry(groupId);
        if (entry == null) {
            entry = new ListenerEntry();
            entry.setId(groupId);
            entry.setView(view);
            entry.setFilter(filter);
            entries.add(entry);
        }
    }
    @Override
    public void resetList() {
        // Only views whose isAttached() returns true get this call. The toast and loading methods
        // use the same gate, while the other calls reach every view.
        for (ListenerEntry entry : entries) {
            if (entry.getView().isAttached()) {
                entry.getView().resetList();
            }
        }
    }

    @Override
    public void stopRefreshing() {
        for (ListenerEntry entry : entries) {
            entry.getView().stopRefreshing();
        }
    }

    @Override
    public void showNetworkTip(int stringRes) {
        for (ListenerEntry entry : entries) {
            entry.getView().showNetworkTip(stringRes);
        }
    }

    @Override
    public void hideNetworkTip() {
        for (ListenerEntry entry : entries) {
            entry.getView().hideNetworkTip();
        }
    }

    @Override
    public void updateHomeName(String homeName) {
        for (ListenerEntry entry : entries) {
            entry.getView().updateHomeName(homeName);
        }
    }

    /**
     * 配网button状态
     *
     * @param status
     */
    @Override
    public void showHeader(boolean status) {
        for (ListenerEntry entry : entries) {
            entry.getView().showHeader(status);
        }
    }

    /**
     * The broadcaster itself always reports attached, so a caller gating on isAttached() always
     * passes. The per-view check happens inside the gated methods here.
     */
    @Deprecated
    @Override
    public boolean isAttached() {
        return true;
    }

    @Override
    public void setCanManage(boolean isAdmin) {
        for (ListenerEntry entry : entries) {
            entry.getView().setCanManage(isAdmin);
        }
    }

    @Override
    public void setCurrentHomeCanManage(boolean isAdmin) {
        for (ListenerEntry entry : entries) {
            entry.getView().setCurrentHomeCanManage(isAdmin);
        }
    }

    @Override
    public void updateAvatar() {
        for (ListenerEntry entry : entries) {
            entry.getView().updateAvatar();
        }
    }

    @Override
    public void showHomeData(HomeInfo homeBean, List<RoomUIBean> roomList, List<HomeItemUIBean> deviceList) {
        // An entry with a filter gets its own lists from the filter's filterRooms() and
        // filterItems(). An entry with a null filter gets the lists exactly as passed in.
        for (ListenerEntry entry : entries) {
            if (entry.getFilter() != null) {
                // Each filtered entry gets results computed from the same lists passed in, not
                // from another entry's filtered output.
                entry.getView().showHomeData(homeBean, entry.getFilter().filterRooms(roomList), entry.getFilter().filterItems(deviceList));
            } else {
                entry.getView().showHomeData(homeBean, roomList, deviceList);
            }
        }
    }

    @Override
    public void onNoItems() {
        for (ListenerEntry entry : entries) {
            entry.getView().onNoItems();
        }
    }

    @Override
    public void clearHomeData() {
        // Clearing reaches every view whether attached or not, unlike resetList, which follows it
        // in onFamilyShift.
        for (ListenerEntry entry : entries) {
            entry.getView().clearHomeData();
        }
    }

    @Override
    public void finishActivity() {
        for (ListenerEntry entry : entries) {
            entry.getView().finishActivity();
        }
    }

    @Override
    public void showToast(String msg) {
        // A detached view's toast is dropped here, not held for later.
        for (ListenerEntry entry : entries) {
            if (entry.getView().isAttached()) {
                entry.getView().showToast(msg);
            }
        }
    }

    @Override
    public void showToast(int resId) {
        for (ListenerEntry entry : entries) {
            if (entry.getView().isAttached()) {
                entry.getView().showToast(resId);
            }
        }
    }

    @Override
    public void showLoading() {
        // Show and hide share the attachment gate, so a view that detaches between showLoading and
        // hideLoading does not get the hide call from this class.
        for (ListenerEntry entry : entries) {
            if (entry.getView().isAttached()) {
                entry.getView().showLoading();
            }
        }
    }

    @Override
    public void showLoading(int msgId) {
        for (ListenerEntry entry : entries) {
            if (entry.getView().isAttached()) {
                entry.getView().showLoading(msgId);
            }
        }
    }

    @Override
    public void hideLoading() {
        for (ListenerEntry entry : entries) {
            if (entry.getView().isAttached()) {
                entry.getView().hideLoading();
            }
        }
    }
}
