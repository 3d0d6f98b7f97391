/*
 * Turns the DP ui beans passed in the launching intent into content pages (single choice, seek bar
 * or count-down) and sends value changes back to a device or group. Each page is backed by a
 * DpControl kept at the same index in dpItems, so a page position from the view selects the
 * control to act on. Arrow keys adjust the page's value and pass it to applyValue, which builds DP
 * JSON and publishes it directly for a device or through a DpSettingTask for a group. Incoming DP
 * updates reload the ui beans from FamilyHomeDataManager and rebuild every page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.bean.IBoolDpParseBean;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;
import com.tuya.smart.commonbiz.bean.INumDpParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.model.IHomepageModel;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceControllerPresenter extends BasePresenter {
    private ContentListView view;
    private Context context;


    /**
     * Starts as the intent extra and is replaced by the matching home item's list on each DP
     * update.
     */
    List<ClientDpUiBean> uiBeans;
    /**
     * Runs parallel to contentPages: index i here backs page i, because each branch appends to
     * both lists together.
     */
    private List<DpControl> dpItems;
    /**
     * Set by applyValue to the control at the given position, then read by the set*Value methods.
     */
    private DpControl selectedItem;
    /**
     * Snapshot of the model's read-only flag, refreshed on each page build and passed along with
     * every write.
     */
    private boolean isReadOnly = false;
    protected CheckPermissionUtils permissionUtils;

    private String devId;
    private String uiBeanId;
    /**
     * Holds -1 when the intent has no gid, which means no group is watched.
     */
    private long groupId;

    private DpParser dpParser;
    private ITuyaDevice deviceHandle;
    private ITuyaGroup groupHandle;

    private IHomepageModel homepageModel;
    /**
     * Null until the first build with non-null ui beans; onArrowKey ignores keys while it is null.
     */
    private List<ContentViewPagerBean> contentPages;

    public DeviceControllerPresenter(Context context, ContentListView view) {
        super(context);
        this.context = context;
        this.view = view;
        // The context must be an Activity, because the intent lookup, the permission helper and
        // the model all cast it.
        Intent intent = ((Activity) this.context).getIntent();
        permissionUtils = new CheckPermissionUtils((Activity) context);
        dpItems = new ArrayList<>();
        this.uiBeans = (List<ClientDpUiBean>) intent.getSerializableExtra("uiBeanList");
        this.devId = intent.getStringExtra("devId");
        this.groupId = intent.getLongExtra("gid", -1L);
        this.uiBeanId = intent.getStringExtra("uiBeanId");
        // mHandler is inherited from BasePresenter.
        homepageModel = new DeviceControlModel(((Activity) this.context).getBaseContext(), (Activity)context, mHandler, permissionUtils);
        dpParser = new DpParser(context);
        // A device id and a group id can both be present, and each present one gets its own
        // listener before the first build.
        if (devId != null) {
            watchDevice(devId);
        }
        if (groupId != -1L) {
            watchGroup(groupId);
        }
        // Builds the first pages from the intent data; the listeners rebuild them later.
        buildContentPages();
    }

    private void buildContentPages() {
        // With no ui beans nothing is built, and contentPages keeps its earlier value, which is
        // null on the first run.
        if (uiBeans == null) {
            return;
        }

        isReadOnly = homepageModel.isReadOnly();
        List<Integer> requestParams = new ArrayList<>();

        contentPages = new ArrayList<>();
        // dpItems is cleared and contentPages replaced so a rebuild never mixes old and new
        // entries, which keeps the two lists' indices aligned.
        dpItems.clear();

        Iterator<ClientDpUiBean> localIterator = uiBeans.iterator();
        int branch = -1;

        while (localIterator.hasNext()) {
            ClientDpUiBean clientDpUiBean = localIterator.next();

            // Finds the DP's parse data through the parent id, then matches it by the ui bean's id
            // used as the dp id.
            IClientParseBean clientParseBean = dpParser.getClientParseBean(clientDpUiBean.getParentId());
            IDpParseBean dpParseBean = findDpParseBean(clientParseBean, clientDpUiBean.getId());

            ContentViewPagerBean contentViewPagerBean = new ContentViewPagerBean();
            if (!TextUtils.isEmpty(clientDpUiBean.getIconFontContent())) {
                Spanned iconFont = Html.fromHtml(clientDpUiBean.getIconFontContent());
                contentViewPagerBean.setIconFont(iconFont);
            }

            // Types other than bool, value and enum leave branch at -1 and match no case below, so
            // that bean adds neither a control nor a page.
            String type = dpParseBean.getType();
            switch (type) {
                case "bool":
                    branch = 2;
                    break;
                case "value":
                    branch = 1;
                    break;
                case "enum":
                    branch = 0;
                    break;
                default:
                    branch = -1;
                    break;
            }

            DpControl dpControl;

            switch (branch) {
                case 0:
                    dpControl = new EnumDpControl(clientDpUiBean.getParentId(), (IEnumDpParseBean) dpParseBean);
                    dpItems.add(dpControl);
                    contentViewPagerBean.setTitle(((EnumDpControl) dpControl).getTitle());
                    bindEnumContent(contentViewPagerBean, (EnumDpControl) dpControl);
                    contentPages.add(contentViewPagerBean);
                    break;
                case 1:
                    dpControl = new NumDpControl(clientDpUiBean.getParentId(), (INumDpParseBean) dpParseBean);
                    dpItems.add(dpControl);
                    contentViewPagerBean.setTitle(((NumDpControl) dpControl).getTitle());
                    // branch is reused here to hold the show type of the numeric DP.
                    branch = -1;
                    // The show type picks the page: percent gives seek bar type 2, percent1 type
                    // 3, countdown a count-down page, countdown1 an hour-minute count-down, and
                    // anything else seek bar type 0.
                    switch (((INumDpParseBean) dpParseBean).getShowType()) {
                        case "percent":
                            branch = 0;
                            break;
                        case "percent1":
                            branch = 1;
                            break;
                        case "countdown":
                            branch = 2;
                            break;
                        case "countdown1":
                            branch = 3;
                            break;
                        default:
                            branch = -1;
                            break;
                    }

                    switch (branch) {
                        case 0:
                            bindSeekBarContent(contentViewPagerBean, (NumDpControl)dpControl, 2);
                            break;
                        case 1:
                            bindSeekBarContent(contentViewPagerBean, (NumDpControl)dpControl, 3);
                            break;
                        case 2:
                            bindCountDownContent(contentViewPagerBean, (NumDpControl)dpControl, false);
                            break;
                        case 3:
                            bindCountDownContent(contentViewPagerBean, (NumDpControl)dpControl, true);
                            break;
                        default:
                            bindSeekBarContent(contentViewPagerBean, (NumDpControl)dpControl, 0);
                            break;
                    }

                    contentPages.add(contentViewPagerBean);
                    break;
                case 2:
                    dpControl = new BoolDpControl(clientDpUiBean.getParentId(), (IBoolDpParseBean) dpParseBean);
                    dpItems.add(dpControl);
                    contentViewPagerBean.setTitle(((BoolDpControl) dpControl).getTitle());
                    bindBoolContent(contentViewPagerBean, (BoolDpControl)dpControl);
                    contentPages.add(contentViewPagerBean);
                    break;
            }
        }

        for (Iterator<DpControl> iterator = dpItems.iterator(); iterator.hasNext(); ) {
            DpControl item = iterator.next();
            String dpId = item.getDpParseBean().getDpId();
            int param = ParseUtils.toInt(dpId, -1);
            requestParams.add(param);
        }

        // Hands the whole rebuilt list to the view on every build.
        view.showContentPages(contentPages);
    }



    private void watchGroup(long groupId) {
        // Only DP updates act; removal, info and DP code updates are ignored.
        groupHandle = TuyaHomeSdk.newGroupInstance(groupId);
        groupHandle.registerGroupListener(new IGroupListener() {
            @Override
            public void onGroupRemoved(long groupId) {

            }

            @Override
            public void onGroupInfoUpdate(long groupId) {

            }

            @Override
            public void onDpUpdate(long groupId, String dps) {
                // Takes the ui list of the home item whose id equals uiBeanId and rebuilds all
                // pages; with no match nothing changes.
                List<HomeItemUIBean> items = FamilyHomeDataManager.getInstance().getHomeItemList();
                for (HomeItemUIBean bean : items) {
                    if (TextUtils.equals(bean.getId(), uiBeanId)) {
                        uiBeans = bean.getDeviceUiBeanList();
                        buildContentPages();
                        break;
                    }
                }
            }

            @Override
            public void onDpCodeUpdate(long groupId, Map<String, Object> dpCodeMap) {

            }
        });
    }

    private void watchDevice(String devId) {
        deviceHandle = TuyaHomeSdk.newDeviceInstance(devId);
        // DP updates rebuild pages the same way as the group listener, and the other events are
        // only logged.
        deviceHandle.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                List<HomeItemUIBean> items = FamilyHomeDataManager.getInstance().getHomeItemList();
                for (HomeItemUIBean bean : items) {
                    if (TextUtils.equals(bean.getId(), uiBeanId)) {
                        uiBeans = bean.getDeviceUiBeanList();
                        buildContentPages();
                        break;
                    }
                }
            }

            @Override
            public void onRemoved(String devId) {
                L.e("DeviceControllerPresent onRemoved", devId);
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                L.e("DeviceControllerPresent onStatusChanged", devId + " * " + online);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                L.e("DeviceControllerPresent onNetworkStatusChanged", devId + " * " + status);
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                L.e("DeviceControllerPresent onDevInfoUpdate", devId);
            }
        });
    }


    /**
     * Enum and bool DPs both become single-choice pages that list the control's items with its
     * current index selected.
     */
    private static void bindEnumContent(ContentViewPagerBean contentViewPagerBean, EnumDpControl enumDpControl) {
        ContentTypeSingleChooseBean singleChooseBean = new ContentTypeSingleChooseBean();
        singleChooseBean.setItems(enumDpControl.getItems());
        singleChooseBean.setChooseItem(enumDpControl.getChooseIndex());
        contentViewPagerBean.setContentTypeViewBean(singleChooseBean);
        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SINGLECHOOSE);
    }

    private static void bindBoolContent(ContentViewPagerBean contentViewPagerBean, BoolDpControl boolDpControl) {
        ContentTypeSingleChooseBean singleChooseBean = new ContentTypeSingleChooseBean();
        singleChooseBean.setItems(boolDpControl.getItems());
        singleChooseBean.setChooseItem(boolDpControl.getChooseIndex());
        contentViewPagerBean.setContentTypeViewBean(singleChooseBean);
        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SINGLECHOOSE);
    }

    /**
     * A current value above zero marks the timer as running: 0 shows it stopped, while 300 shows
     * it counting from 300. The maximum comes from the DP's max.
     */
    private static void bindCountDownContent(ContentViewPagerBean contentViewPagerBean, NumDpControl numDpControl, boolean isCountDownHM) {
        ContentTypeCountDownBean countDownBean = new ContentTypeCountDownBean();
        countDownBean.setMaxTime(numDpControl.getMax());
        int time = numDpControl.getCurrentValue();
        boolean isCounting = false;
        if (time > 0) {
            isCounting = true;
        }
        countDownBean.setIsCounting(isCounting);
        countDownBean.setTime(time);
        countDownBean.setNeedStartCounting(true);
        contentViewPagerBean.setContentTypeViewBean(countDownBean);
        if (isCountDownHM) {
            contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_COUNT_DOWN_HM);
        } else {
            contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_COUNT_DOWN);
        }
    }

    /**
     * Copies range, scale, step, unit and current value from the numeric control; type carries the
     * show-type code chosen in buildContentPages.
     */
    private static void bindSeekBarContent(ContentViewPagerBean contentViewPagerBean, NumDpControl numDpControl, int type) {
        ContentTypeSeekBarBean seekBarBean = new ContentTypeSeekBarBean();
        seekBarBean.setCurrent(numDpControl.getCurrentValue());
        seekBarBean.setMax(numDpControl.getMax());
        seekBarBean.setMin(numDpControl.getMin());
        seekBarBean.setScale(numDpControl.getScale());
        seekBarBean.setStep(numDpControl.getStep());
        seekBarBean.setUnit(numDpControl.getUnit());
        seekBarBean.setType(type);
        contentViewPagerBean.setContentTypeViewBean(seekBarBean);
        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SEEKBAR);
    }


    /**
     * Returns the first parse bean whose dp id equals dpId, or null when none matches or the list
     * is empty; dpId must not be null. Resetting to null at the top of each pass is what makes an
     * exhausted iterator return null rather than the last bean checked.
     */
    public static IDpParseBean findDpParseBean(IClientParseBean iClientParseBean, String dpId) {
        IDpParseBean iDpParseBean;
        Iterator<? extends IDpParseBean> iterator = iClientParseBean.getDpParseBeanList().iterator();

        do {
            iDpParseBean = null;
            if (!iterator.hasNext()) {
                break;
            }
            iDpParseBean = iterator.next();
        } while (!dpId.equals(iDpParseBean.getDpId()));

        return iDpParseBean;
    }

    /**
     * Only seek bar and single-choice pages react, so count-down pages ignore arrow keys. position
     * must be a valid page index.
     */
    public void onArrowKey(int keyCode, int position) {
        if (contentPages == null) {
            return;
        }
        ContentViewPagerBean bean = contentPages.get(position);
        switch (bean.getContentType()) {
            case TYPE_SEEKBAR:
                if (bean.getContentTypeViewBean() instanceof ContentTypeSeekBarBean) {
                    ContentTypeSeekBarBean seekBarBean = (ContentTypeSeekBarBean) bean.getContentTypeViewBean();
                    adjustSeekBar(keyCode, seekBarBean, position);
                }
                break;
            case TYPE_SINGLECHOOSE:
                if (bean.getContentTypeViewBean() instanceof ContentTypeSingleChooseBean) {
                    ContentTypeSingleChooseBean chooseBean = (ContentTypeSingleChooseBean) bean.getContentTypeViewBean();
                    adjustSingleChoice(keyCode, chooseBean, position);
                }
                break;
        }
    }


    /**
     * Left subtracts one step and right adds one, then the result is clamped, max first and min
     * second. Example: current 95, step 10, max 100 gives 105, which becomes 100. Any other key
     * leaves the value unchanged but still sends it.
     */
    private void adjustSeekBar(int keyCode, ContentTypeSeekBarBean seekBarBean, int position) {
        int current = seekBarBean.getCurrent();
        int step = seekBarBean.getStep();
        if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
            current = current - step;
        } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            current = current + step;
        }

        if (current > seekBarBean.getMax()) {
            current = seekBarBean.getMax();
        }

        if (current < seekBarBean.getMin()) {
            current = seekBarBean.getMin();
        }

        applyValue(position, current);
    }

    /**
     * Moves the selection one item left or right and stops at the ends without sending anything.
     * With three items, index 2 ignores right and index 0 ignores left. Right also stops when
     * there are no items.
     */
    private void adjustSingleChoice(int keyCode, ContentTypeSingleChooseBean singleChooseBean, int position) {
        int chooseItem = singleChooseBean.getChooseItem();
        String[] items = singleChooseBean.getItems();

        if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
            if (chooseItem == 0) {
                return;
            }
            chooseItem--;
            applyValue(position, chooseItem);
        } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            if (items == null) {
                return;
            }
            if (chooseItem >= items.length - 1) {
                return;
            }
            chooseItem++;
            applyValue(position, chooseItem);
        }
    }

    public void applyValue(int position, Object value) {
        // Nothing happens when there are no controls or the value is null.
        if (dpItems == null || dpItems.isEmpty() || value == null) {
            return;
        }

        // Picks the control that backs the page at position; if position is past the end,
        // selectedItem keeps its previous control.
        int itemCount = dpItems.size();
        for (int i = 0; i < itemCount; i++) {
            if (position == i) {
                selectedItem = dpItems.get(i);
                break;
            }
        }

        int index = -1;
        String type = selectedItem.getDpParseBean().getType();
        // Uses the same type mapping as buildContentPages. value must be an Integer, since every
        // branch casts and unboxes it, and other types do nothing.
        switch (type) {
            case "bool":
                index = 2;
                break;
            case "value":
                index = 1;
                break;
            case "enum":
                index = 0;
                break;
            default:
                break;
        }

        switch (index) {
            case 0:
                setEnumValue((Integer) value);
                break;
            case 1:
                setNumValue((Integer) value);
                break;
            case 2:
                setBoolValue((Integer) value);
                break;
            default:
                break;
        }
    }

    /**
     * Each setter acts only if the selected control is of its own kind; it builds the DP JSON from
     * the index or number and writes it with the read-only flag.
     */
    public void setEnumValue(int enumIndex) {
        if (null != selectedItem && selectedItem instanceof EnumDpControl) {
            operateClientDp(selectedItem.getUiId(), ((EnumDpControl) selectedItem).buildDps(enumIndex), isReadOnly);
        }
    }

    public void setNumValue(int num) {
        if (null != selectedItem && selectedItem instanceof NumDpControl) {
            operateClientDp(selectedItem.getUiId(), ((NumDpControl) selectedItem).buildDps(num), isReadOnly);
        }
    }

    public void setBoolValue(int trueOrFalse) {
        if (null != selectedItem && selectedItem instanceof BoolDpControl) {
            operateClientDp(selectedItem.getUiId(), ((BoolDpControl) selectedItem).buildDps(trueOrFalse), isReadOnly);
        }
    }

    /**
     * The ui id decides the route: device ids publish directly, group ids go through a task, and
     * any other id is only logged.
     */
    private void operateClientDp(String key, String dp, boolean isReadOnly) {
        L.e("DeviceControllerPresent clientDpOperate", dp);
        if (HomeItemUIBean.isDevice(key)) {
            operateDevice(key, dp);
        } else if (HomeItemUIBean.isGroup(key)) {
            operateGroup(key, dp, isReadOnly);
        } else {
            L.e("DeviceControllerPresent", "unknown operate uiId, " + key);
        }
    }

    private void operateDevice(String devId, String json) {
        // A result of -2 from publishDps shows the environment-error toast; other results are
        // silent.
        if (-2 == dpParser.publishDps(devId, json)) {
            ToastUtil.showToastById(this.context, R.string.env_wrong_tip);
        }
    }

    private void operateGroup(String id, String json, boolean isReadOnly) {
        // The parser derives the group id from the ui id, and that id is passed to the task as its
        // execute argument.
        new DpSettingTask(context, dpParser, json, id, isReadOnly).execute(dpParser.getGroupId(id));
    }

    /**
     * Stops the device/group updates, releases the parser and clears the context so this
     * presenter no longer holds the Activity.
     */
    @Override
    public void onDestroy() {
        this.context = null;
        if (deviceHandle != null) {
            deviceHandle.unRegisterDevListener();
        }
        if (groupHandle != null) {
            groupHandle.unRegisterGroupListener();
        }
        if (dpParser != null) {
            dpParser.onDestroy();
        }
        super.onDestroy();
    }
}
