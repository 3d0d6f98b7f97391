/*
 * Sorts home item beans into seven category lists and turns each into a row of DeviceCardBean
 * cards for HomeRowPresenter. classifyItems fills the lists from the SDK's product category of
 * each device, caching the chosen code by item id so later calls reuse it; updateSections then
 * rebuilds every category's row, online cards before offline ones, and passes the non-empty rows
 * on in code order 1 to 7. Codes 1 to 7 (camera, sensor, lighting, electrician, lock, appliance,
 * other) key both categorySections and categoryByItemId, and rows and adapters are kept across
 * refreshes so the adapter can diff old cards against new ones.
 */
package unnamed;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.HeaderItem;

import com.tuya.homepage.view.tv.R;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Home view's data layer, manage the items UI bean data and convert data to card data;
 */
public class HomeDataModel extends BaseModel {
    
    private HomeRowPresenter homePresenter;

    //home items
    private List<HomeItemUIBean> cameraItems = new LinkedList<>();             //L1
    private List<HomeItemUIBean> sensorItems = new LinkedList<>();             //L2
    private List<HomeItemUIBean> lightingItems = new LinkedList<>();           //L3
    private List<HomeItemUIBean> electricianItems = new LinkedList<>();        //L4
    private List<HomeItemUIBean> lockItems = new LinkedList<>();               //L5
    private List<HomeItemUIBean> applianceItems = new LinkedList<>();          //L6
    private List<HomeItemUIBean> otherItems = new LinkedList<>();             //L7

    //sections row
    private List<CardRow> sections = new ArrayList<>();

    //cache the device's categroy & home item
    private HashMap<String, Integer> categoryByItemId = new HashMap<>();

    //cache section entity in each types
    private final DeviceCardPresenterSelector cardFactory;
    /**
     * Filled once in the constructor with one entry per code; each entry keeps its row between
     * refreshes.
     */
    private HashMap<Integer, CategoryEntry> categorySections = new HashMap<>();

    //缓存UIBean1：1CardBean
    private HashMap<HomeItemUIBean, DeviceCardBean> cardCache = new HashMap<>();

    /**
     * Later lookups by code assume these seven entries exist; a code outside 1 to 7 gives a null
     * entry and throws.
     */
    public HomeDataModel(Context context, HomeRowPresenter homePresenter) {
        super(context);
        this.homePresenter = homePresenter;
        cardFactory = new DeviceCardPresenterSelector(context);
        categorySections.put(1, new CategoryEntry(context.getResources().getString(R.string.homepage_camera)));
        categorySections.put(2, new CategoryEntry(context.getResources().getString(R.string.homepage_sensor)));
        categorySections.put(3, new CategoryEntry(context.getResources().getString(R.string.homepage_lighting)));
        categorySections.put(4, new CategoryEntry(context.getResources().getString(R.string.homepage_electrician)));
        categorySections.put(5, new CategoryEntry(context.getResources().getString(R.string.homepage_lock)));
        categorySections.put(6, new CategoryEntry(context.getResources().getString(R.string.homepage_appliance)));
        categorySections.put(7, new CategoryEntry(context.getResources().getString(R.string.homepage_other)));
    }

    /**
     * Each category row is refreshed first, then sections, the same list object each time, is
     * cleared and refilled so the presenter gets only rows with cards, in fixed code order rather
     * than map order.
     */
    public void updateSections(){
        updateCategorySection(1, cameraItems);
        updateCategorySection(2, sensorItems);
        updateCategorySection(3, lightingItems);
        updateCategorySection(4, electricianItems);
        updateCategorySection(5, lockItems);
        updateCategorySection(6, applianceItems);
        updateCategorySection(7, otherItems);

        //rebuild sections list
        sections.clear();
        addSectionIfNotEmpty(1);
        addSectionIfNotEmpty(2);
        addSectionIfNotEmpty(3);
        addSectionIfNotEmpty(4);
        addSectionIfNotEmpty(5);
        addSectionIfNotEmpty(6);
        addSectionIfNotEmpty(7);
        homePresenter.updateRows(sections);
    }
    /**
     * A row emptied by a refresh stays in its entry but is left out here because its adapter has
     * size 0; a category never given items has no row and is skipped too.
     */
    public void addSectionIfNotEmpty(int sourceCode){
        CardRow section = categorySections.get(sourceCode).getSection();
        if(null != section && section.getAdapter().size() > 0) {
            sections.add(categorySections.get(sourceCode).getSection());
        }
    }
    /**
     * Non-empty input rebuilds the row's cards; null or empty input clears the existing row's
     * group and adapter. Any exception is printed and swallowed, leaving that category as far as
     * it got.
     */
    private void updateCategorySection(int sourceType, List<HomeItemUIBean> itemBeans){
        try{
            CategoryEntry categoryEntry = categorySections.get(sourceType);
            if(null != itemBeans && itemBeans.size() > 0){
                ArrayObjectAdapter adapter;
                CardGroup cardGroup;
                // An existing row keeps its adapter so bindCards diffs against the cards already
                // in it; only a missing row or adapter gets a new adapter and group.
                if(null == categoryEntry.getSection() || null == categoryEntry.getSection().getAdapter()) {
                    adapter = new ArrayObjectAdapter(cardFactory);
                    cardGroup = new CardGroup();
                }else{
                    adapter = (ArrayObjectAdapter) categoryEntry.getSection().getAdapter();
                    cardGroup = categoryEntry.getSection().getGroup();
                    if(null != cardGroup.getItems()){
                        cardGroup.getItems().clear();
                    }
                }

                // Online cards go first and offline ones after, each keeping input order: items A
                // offline, B online, C online give B, C, A.
                List<CardItem> items = new LinkedList<>();

                List<CardItem> onlineItems = new LinkedList<>();
                List<CardItem> offlineItems = new LinkedList<>();
                for(HomeItemUIBean itemBean : itemBeans){
                    DeviceCardBean deviceCardBean;
                    // A new card on every refresh, so the diff compares the shown card with the new
                    // values; the cache keeps the latest card of each item.
                    deviceCardBean = new DeviceCardBean();
                    cardCache.put(itemBean,deviceCardBean);
                    deviceCardBean.setLink(itemBean.getIconUrl());
                    deviceCardBean.setTitle(itemBean.getTitle());
                    deviceCardBean.setPayload(itemBean);
                    deviceCardBean.setSubtitle(mContext.getResources().getString(itemBean.isOnline() ? R.string.ty_smart_scene_device_online : R.string.ty_smart_scene_device_offline));
                    deviceCardBean.setTag(sourceType);
                    // The switch shows only for a nonzero switch status on an item without a
                    // monitor bean; status 1 is stored as on and any other value as off, so status
                    // 2 shows a switch set to off.
                    deviceCardBean.setShowSwitch(itemBean.getSwitchStatus() != 0 && itemBean.getMonitorUIBean() == null);
                    deviceCardBean.setSwitchStatus(itemBean.getSwitchStatus() == 1 ? 1 : 0);

                    if(itemBean.isOnline()){
                        onlineItems.add(deviceCardBean);
                    }else{
                        offlineItems.add(deviceCardBean);
                    }
                }
                items.addAll(onlineItems);
                items.addAll(offlineItems);
                bindCards(items, adapter);

                // A first build creates the row with a header titled after the category; a rebuild
                // reattaches the group and sets the row again so it receives the expanded flag
                // again.
                CardRow cardRow = categoryEntry.getSection();
                if(null == cardRow){
                    HeaderItem rowHeader = new HeaderItem(categoryEntry.getTitle());
                    categoryEntry.setSection(new CardRow(rowHeader, adapter, cardGroup));
                }else{
                    cardRow.setGroup(cardGroup);
                    categoryEntry.setSection(cardRow);
                }
            }else{
                // The row is kept in its entry, so addSectionIfNotEmpty drops it by its empty
                // adapter; a row without a group keeps its adapter contents.
                if(null != categoryEntry.getSection() && null != categoryEntry.getSection().getGroup()){
                    categoryEntry.getSection().getGroup().clearItems();
                    if(null != categoryEntry.getSection().getAdapter()){
                        ((ArrayObjectAdapter)categoryEntry.getSection().getAdapter()).clear();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A null adapter is ignored, an empty list clears it, an empty adapter takes all cards at
     * once, and otherwise setItems diffs the new list against the old one.
     */
    private void bindCards(List<CardItem> cardItems, ArrayObjectAdapter adapter) {
        if(null == adapter){
           return;
        }
        if (cardItems.size() == 0) {
            adapter.clear();
        } else {
            if (adapter.size() == 0) {
                adapter.addAll(0, cardItems);
            } else {
                // The first callback accepts every pair. The second compares with
                // DeviceCardBean.equals, so a card whose values changed is redrawn.
                adapter.setItems(cardItems, new DiffCallback() {
                    @Override
                    public boolean areItemsTheSame(Object oldItem, Object newItem) {
                        return true;
                    }

                    @Override
                    public boolean areContentsTheSame(Object oldItem, Object newItem) {
                        return oldItem.equals(newItem);
                    }
                });
            }
        }
    }
    /**
     * Nothing is released here; lists, caches and rows stay held by the model.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 分类UIBean
     */
    public void classifyItems(List<HomeItemUIBean> itemUIBeans) {

        // Null input returns before clearing, so the previous lists stay; empty input clears them
        // and pushes the now empty rows at once, while non-empty input only fills the lists and
        // needs a later updateSections call.
        if(null == itemUIBeans){
            return;
        }
        cameraItems.clear();
        sensorItems.clear();
        lightingItems.clear();
        electricianItems.clear();
        lockItems.clear();
        otherItems.clear();
        applianceItems.clear();
        if(0 == itemUIBeans.size()){
            updateSections();
            return;
        }
        for(HomeItemUIBean bean : itemUIBeans){
            if(null != bean){
                if(HomeItemUIBean.isDevice(bean.getId())){
                    // Drops the id's first four characters to get the device id for the SDK
                    // lookup.
                    String deviceId = bean.getId().substring(4);
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);

                    // Devices the SDK does not know are left out of every list, unlike non-device
                    // items.
                    if(null != deviceBean){
                        // A cached code wins, so a device keeps its first category even if its
                        // product category later changes.
                        boolean isInCategory = addToCachedCategory(bean);
                        if(!isInCategory){
                            String category = deviceBean.getProductBean().getCategory();
                            // The first matching test decides the list, so a category passing more
                            // than one test goes to the earliest, e.g. lighting before
                            // electrician.
                            if(DeviceTypeCodes.isCamera(category)){
                                cameraItems.add(bean);
                                categoryByItemId.put(bean.getId(), 1);
                            }else if(DeviceTypeCodes.isLight(category)){
                                lightingItems.add(bean);
                                categoryByItemId.put(bean.getId(), 3);
                            }else if(DeviceTypeCodes.isLock(category)){
                                lockItems.add(bean);
                                categoryByItemId.put(bean.getId(), 5);
                            }else if(DeviceTypeCodes.isSwitch(category)){
                                electricianItems.add(bean);
                                categoryByItemId.put(bean.getId(), 4);
                            }else if(DeviceTypeCodes.isSensor(category)){
                                sensorItems.add(bean);
                                categoryByItemId.put(bean.getId(), 2);
                            }else if(DeviceTypeCodes.isProduct(category)){
                                applianceItems.add(bean);
                                categoryByItemId.put(bean.getId(), 6);
                            }else{
                                otherItems.add(bean);
                                categoryByItemId.put(bean.getId(), 7);
                            }
                        }
                    }

                } else{
                    // Non-device items always go to other and are not cached by id.
                    otherItems.add(bean);
                }
            }
        }
    }

    /**
     * Add item to the category cached for it, if any
     * @return whether a cached category was found
     */
    private boolean addToCachedCategory(HomeItemUIBean itemUIBean) {
        // Codes here come only from classifyItems, 1 to 7; any found code returns true, even one
        // the switch has no case for.
        if(categoryByItemId.get(itemUIBean.getId()) != null){
            switch (categoryByItemId.get(itemUIBean.getId())){
                case 1:cameraItems.add(itemUIBean);
                    break;
                case 2:sensorItems.add(itemUIBean);
                    break;
                case 3:lightingItems.add(itemUIBean);
                    break;
                case 4:electricianItems.add(itemUIBean);
                    break;
                case 5:lockItems.add(itemUIBean);
                    break;
                case 6:applianceItems.add(itemUIBean);
                    break;
                case 7:otherItems.add(itemUIBean);
                    break;
                default:break;
            }
            return true;
        }
        return false;
    }
}
