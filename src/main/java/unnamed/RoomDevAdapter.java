/*
 * Pager adapter that builds one vertical RecyclerView per room, filled with the devices whose room
 * name matches that room. Callers push data with updateRooms and updateDevices, then call
 * refreshPages to rebind the pages already built. instantiateItem and destroyItem keep the pages
 * list in step with the pages the pager holds. Each page's tag is its position, and that tag is
 * how isPageAtTop and refreshPages find the page's room. Row and switch clicks go to the
 * presenter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.homepage.view.base.bean.HomeUIEmpty;
import com.tuya.smart.homepage.view.base.bean.HomeUIShareTip;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.classic.R;
import com.tuya.smart.homepage.view.classic.widget.SensorStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per room of the current home, each a list of the room's devices and groups.
 */
public class RoomDevAdapter extends HomePagerAdapter {

    private FragmentActivity activity;
    /**
     * Read only when a click happens, so it can be set or cleared at any time.
     */
    private BleLocatePresenter presenter;
    /**
     * Added only to pages built after it is set; pages already built do not get it.
     */
    private RecyclerView.OnScrollListener swipeHelper;
    /**
     * Rooms in page order; a page's position indexes this list.
     */
    private final List<RoomUIBean> rooms = new ArrayList<>();
    /**
     * All devices of the home, split per page by room name in itemsOf.
     */
    private final List<HomeItemUIBean> devices = new ArrayList<>();
    private HomeInfo homeBean;
    /**
     * The RecyclerViews currently attached, kept in build order rather than page order; each tag
     * holds its page index.
     */
    private final List<RecyclerView> pages = new ArrayList<>();

    public RoomDevAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setPresenter(BleLocatePresenter presenter) {
        this.presenter = presenter;
    }

    public void setSwipeHelper(RecyclerView.OnScrollListener swipeHelper) {
        this.swipeHelper = swipeHelper;
    }

    /**
     * Clears the data and the page list but leaves the views in the pager, so the pager must be
     * notified to see getCount drop to 0.
     */
    public void reset() {
        rooms.clear();
        devices.clear();
        pages.clear();
    }

    /**
     * Rooms and devices are kept, so getCount is unchanged; only clicks stop reaching a presenter.
     */
    public void release() {
        presenter = null;
        activity = null;
        pages.clear();
    }

    /**
     * True when the page's list shows its first row (or the page is not built).
     */
    public boolean isPageAtTop(int page) {
        // A linear search over the attached pages, matched by the tag set in instantiateItem;
        // canScrollVertically(-1) is false when nothing lies above the first row.
        for (RecyclerView list : pages) {
            if ((int) list.getTag() == page) {
                return !list.canScrollVertically(-1);
            }
        }
        // A page the pager has destroyed or not yet built counts as at the top.
        return true;
    }

    /**
     * Returns true when the rooms differ from the shown ones (ids and names).
     */
    public boolean updateRooms(List<RoomUIBean> newRooms) {
        // A size change settles it; otherwise rooms are compared pair by pair, so the same rooms
        // in a new order also count as changed. Example: shown [A,B] against new [B,A] differs at
        // index 0.
        boolean changed = newRooms.size() != rooms.size();
        for (int i = 0; !changed && i < newRooms.size(); i++) {
            // TextUtils.equals treats two null names as equal.
            changed = newRooms.get(i).getRoomId() != rooms.get(i).getRoomId()
                    || !TextUtils.equals(newRooms.get(i).getName(), rooms.get(i).getName());
        }
        // The list is replaced only on change, so a false result means the pager needs no
        // notification.
        if (changed) {
            rooms.clear();
            rooms.addAll(newRooms);
        }
        return changed;
    }

    /**
     * Replaces the whole device list but redraws nothing; refreshPages must follow for the built
     * pages to show the change.
     */
    public void updateDevices(List<HomeItemUIBean> newDevices, HomeInfo bean) {
        devices.clear();
        devices.addAll(newDevices);
        homeBean = bean;
    }

    /**
     * Drops the items the built pages show and fills them again from the current devices.
     */
    public void refreshPages() {
        // Only attached pages are rebuilt; a page built later reads the current devices in
        // instantiateItem.
        for (RecyclerView list : pages) {
            ((ItemAdapter) list.getAdapter()).setItems(itemsOf((int) list.getTag()));
        }
    }

    /**
     * Matches devices by room name, not id, so two rooms sharing a name show the same devices. A
     * page index past the room list gives an empty device list, which still goes through the
     * builder.
     */
    private List<IHomeUIItem> itemsOf(int page) {
        List<HomeItemUIBean> roomDevices = new ArrayList<>();
        if (page < rooms.size()) {
            String roomName = rooms.get(page).getName();
            for (HomeItemUIBean item : devices) {
                if (TextUtils.equals(roomName, item.getRoomBelong())) {
                    roomDevices.add(item);
                }
            }
        }
        return HomeItemListBuilder.buildItemList(roomDevices);
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Assumes position is below rooms.size().
        return rooms.get(position).getName();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Every page gets a fresh list view; views are never reused across positions.
        RecyclerView list = new RecyclerView(container.getContext());
        // The position is boxed as an Integer and read back with an (int) cast in isPageAtTop and
        // refreshPages.
        list.setTag(position);
        list.setLayoutManager(new LinearLayoutManager(container.getContext()));
        ItemAdapter adapter = new ItemAdapter();
        adapter.setItems(itemsOf(position));
        list.setAdapter(adapter);
        if (swipeHelper != null) {
            list.addOnScrollListener(swipeHelper);
        }
        container.addView(list);
        // Registered so refreshPages and isPageAtTop reach this page until destroyItem removes it.
        pages.add(list);
        return list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the RecyclerView that instantiateItem returned, so it is both the view to
        // remove and the key in pages.
        container.removeView((View) object);
        pages.remove(object);
    }

    /**
     * Row adapter of one page: type 0 rows are devices, type 1 rows are text tips.
     */
    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<IHomeUIItem> items = new ArrayList<>();

        void setItems(List<IHomeUIItem> items) {
            // The list is kept as given, not copied, and then the whole page redraws.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof HomeItemUIBean ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The tip layout's root must be a TextView, because onBindViewHolder casts itemView to
            // one.
            int layout = viewType == 0 ? R.layout.homepage_classic_item_device : R.layout.homepage_classic_item_tip;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // An empty anonymous holder is enough because views are looked up by id at bind time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            IHomeUIItem item = items.get(position);
            View view = holder.itemView;
            if (!(item instanceof HomeItemUIBean)) {
                // Checks the share tip first, then the empty list; any other non-device item shows
                // the last-row tip.
                int text = item instanceof HomeUIShareTip ? R.string.homepage_classic_share_tip
                        : item instanceof HomeUIEmpty ? R.string.homepage_empty_device_list : R.string.homepage_classic_last_tip;
                ((TextView) view).setText(text);
                return;
            }
            // Final so the listeners below capture this bind's bean; a recycled row gets new
            // listeners on its next bind.
            final HomeItemUIBean bean = (HomeItemUIBean) item;
            ((TextView) view.findViewById(R.id.tv_dev_name)).setText(bean.getTitle());
            ((TextView) view.findViewById(R.id.tv_dev_status)).setText(bean.isOnline()
                    ? R.string.ty_smart_scene_device_online : R.string.ty_smart_scene_device_offline);
            ((SensorStatusView) view.findViewById(R.id.sensor_status)).setSensorData(bean.getMonitorUIBean(),
                    bean.getSensorUIBeanList(), bean.getSwitchStatus(), bean.isOnline());
            ImageView switchView = view.findViewById(R.id.iv_dev_switch);
            // The else branch hides the switch, so a recycled row never keeps a switch from an
            // earlier device.
            if (HomeItemListBuilder.canShowItem(bean)) {
                switchView.setVisibility(View.VISIBLE);
                // Status 1 shows the on image; any other value shows the off image.
                switchView.setImageResource(bean.getSwitchStatus() == 1 ? R.drawable.homepage_tv_switch_on : R.drawable.homepage_tv_switch_off);
                switchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked at click time, so after release a tap does nothing and no rebind
                        // is needed.
                        if (presenter != null) {
                            presenter.onSwitchClick(bean);
                        }
                    }
                });
            } else {
                switchView.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.onItemClick(bean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
