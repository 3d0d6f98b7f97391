/*
 * Hosts the TV settings screens as a leanback settings fragment. Its pages are inner PrefFragment
 * instances built from one settings XML, and each receives the screen key to show and the current
 * family name through its arguments. On construction it subscribes to the SDK event bus and
 * fetches common configuration, storing the privacy and service-agreement URLs that the privacy
 * and service entries later open in a web activity. PrefFragment fills in family and version text
 * and routes entry clicks to the family-list, logout and web services. On the family-switch screen
 * it lists families from a FamilyListEvent, so that a click either opens an invite dialog or posts
 * a FamilySelectedEvent.
 */
package com.tuya.homepage.view.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.leanback.preference.LeanbackPreferenceFragment;
import androidx.leanback.preference.LeanbackSettingsFragment;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceScreen;

import com.tuya.apartment.personal.PersonLogoutService;
import com.tuya.homepage.view.tv.R;
import com.tuya.homepage.view.tv.activity.WebTvActivity;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.List;

import unnamed.CommonConfigStore;
import unnamed.FamilyChangedEvent;
import unnamed.FamilyItem;
import unnamed.FamilyListEvent;
import unnamed.FamilySelectedEvent;
import unnamed.ServiceLocator;
import unnamed.TitleHolder;

public class SettingsFragment extends LeanbackSettingsFragment implements DialogPreference.TargetFragment {

    /**
     * These are the keys shared with CommonConfigStore: updateCommonConfig writes them, and
     * PrefFragment's privacy and service_url clicks read them.
     */
    public static final String COMMON_CONFIG_PRIVACY = "common_config_privacy";
    public static final String COMMON_CONFIG_SERVICEAGREEMENT = "common_config_serviceagreement";

    private static final String TAG = "SettingsFragment";

    private static final String PREFERENCE_ROOT = "root";
    private static final String PREFERENCE_RESOURCE_ID = "preferenceResource";

    /**
     * Holds the initial-screen fragment so that findPreference and the title event can reach its
     * entries. Sub-screens opened later are not stored here.
     */
    private PreferenceFragment mPreferenceFragment;
    /**
     * buildPreferenceFragment copies this into every PrefFragment's arguments, so it must be set
     * through setBundle before a screen is built for the name to appear there.
     */
    private String familyName;

    public SettingsFragment() {
        // This registration pairs with the unregister in onDestroy. While registered,
        // onEvent(TitleHolder) receives title posts.
        TuyaSmartSdk.getEventBus().register(this);
        updateCommonConfig();
    }

    private void updateCommonConfig() {
        // The call is asynchronous, and the URLs reach the store only on success. A privacy or
        // service click before then finds an empty value and opens no page, and on error the store
        // keeps whatever it held before.
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                CommonConfigStore.set(COMMON_CONFIG_PRIVACY, commonConfigBean.getPrivacy());
                CommonConfigStore.set(COMMON_CONFIG_SERVICEAGREEMENT, commonConfigBean.getService_url());
            }

            @Override
            public void onError(String code, String error) {

            }
        });
    }

    @Override
    public void onPreferenceStartInitialScreen() {
        // Stored so that findPreference can search the root screen, which is built from the whole
        // settings XML.
        mPreferenceFragment = buildPreferenceFragment(R.xml.settings, null);
        startPreferenceFragment(mPreferenceFragment);
    }

    public void setBundle(Bundle bundle) {
        if (bundle == null) return;
        // A null bundle leaves the previous family name unchanged; a bundle without the key sets
        // it to null.
        familyName = bundle.getString("family_name");
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragment caller, PreferenceScreen preferenceScreen) {
        // The tapped screen's key becomes the root, so the new PrefFragment shows only that
        // sub-screen of the same XML. Returning true tells the leanback host that this request was
        // handled.
        PreferenceFragment frag = buildPreferenceFragment(R.xml.settings,
                preferenceScreen.getKey());
        startPreferenceFragment(frag);
        return true;
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        // Returning false leaves fragment-type preferences unhandled here.
        return false;
    }


    @Override
    public Preference findPreference(CharSequence key) {
        // Null until onPreferenceStartInitialScreen has set mPreferenceFragment. It searches
        // the initial screen only.
        return mPreferenceFragment == null ? null : mPreferenceFragment.findPreference(key);
    }

    private PreferenceFragment buildPreferenceFragment(int preferenceResId, String root) {
        PreferenceFragment fragment = new PrefFragment();
        Bundle args = new Bundle();
        args.putInt(PREFERENCE_RESOURCE_ID, preferenceResId);
        args.putString(PREFERENCE_ROOT, root);
        // The name is fixed for this page when it is built, so later setBundle calls affect only
        // pages built afterwards.
        args.putString("family_name", familyName);
        fragment.setArguments(args);
        return fragment;
    }

    public void onEvent(TitleHolder titleHolder) {
        // Formats the current-family string with the new title and sets it as the switch_family
        // entry's summary, once the initial screen shows that entry.
        Preference preference = findPreference("switch_family");
        if (preference != null) {
            preference.setSummary(getResources().getString(R.string.homepage_current_family, titleHolder.getTitle()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSmartSdk.getEventBus().unregister(this);
        // Each service is looked up by class name, and each gets onDestroy after the event bus
        // registration has been dropped.
        AbsFamilyListService familyListService = (AbsFamilyListService) ServiceLocator.getInstance().get(AbsFamilyListService.class.getName());
        PersonLogoutService personLogoutService = (PersonLogoutService) ServiceLocator.getInstance().get(PersonLogoutService.class.getName());
        familyListService.onDestroy();
        personLogoutService.onDestroy();
    }

    public static class PrefFragment extends LeanbackPreferenceFragment {
        /**
         * Holds the families from the latest FamilyListEvent, which switchFamily looks up by id.
         * It stays null until such an event arrives.
         */
        private List<FamilyItem> mDataList;

        public PrefFragment() {
            // Registration starts in the constructor and ends in onDestroyView.
            TuyaSmartSdk.getEventBus().register(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            getListView().setBackgroundColor(getResources().getColor(R.color.tv_setting_bg_color));
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            // The arguments come from buildPreferenceFragment; the framework's rootKey parameter
            // is not used.
            final String root = getArguments().getString(PREFERENCE_ROOT, null);
            final int prefResId = getArguments().getInt(PREFERENCE_RESOURCE_ID);
            final String currentFamilyName = getArguments().getString("family_name");
            // A null root inflates the whole settings XML as the initial screen. Any other root,
            // prefs_family included, inflates only the screen with that key.
            if (root == null) {
                addPreferencesFromResource(prefResId);
            } else if (TextUtils.equals("prefs_family", root)) {
                setPreferencesFromResource(prefResId, root);

            } else {
                setPreferencesFromResource(prefResId, root);

            }

            // Each lookup runs against whichever screen was inflated, and the null checks skip
            // entries absent from it. For example, the version title is set only on a screen that
            // contains check_upgrade.
            Preference preference = findPreference("switch_family");
            if (preference != null) {
                preference.setSummary(getResources().getString(R.string.homepage_current_family, currentFamilyName));
            }
            preference = findPreference("current_family");
            if (preference != null) {
                preference.setTitle(getResources().getString(R.string.homepage_current_family, currentFamilyName));
            }
            preference = findPreference("check_upgrade");
            if (preference != null) {
                // versionName returns null when the lookup fails, and the formatted text then
                // shows "null".
                preference.setTitle(getResources().getString(R.string.homepage_app_version, versionName(getActivity())));

                // Marked not selectable, so the version row shows its text but gets no click
                // routing.
                preference.setSelectable(false);
            }


        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            // Entries with no key get only the default handling.
            if (TextUtils.isEmpty(preference.getKey())) {
                return super.onPreferenceTreeClick(preference);
            }
            if (preference.getKey().equals("switch_family")) {
                AbsFamilyListService familyListService = (AbsFamilyListService) ServiceLocator.getInstance().get(AbsFamilyListService.class.getName());
                if (familyListService != null)
                    familyListService.show(getActivity(), getActivity());
            }else if(preference.getKey().equals("check_upgrade")){
            } else if (preference.getKey().equals("logout")) {
                PersonLogoutService logoutService = (PersonLogoutService) ServiceLocator.getInstance().get(PersonLogoutService.class.getName());
                if (logoutService != null)
                    logoutService.show(getActivity(), getActivity());
            } else if (preference.getKey().equals("opensource")) {
                // The open-source notes load from a bundled asset page, not from a server URL.
                WebTvActivity.jump(getActivity(), getActivity().getString(R.string.homepage_setting_opensource), "file:///android_asset/open_source_description.html");
            } else if (preference.getKey().equals("privacy")) {
                String url = CommonConfigStore.getString(COMMON_CONFIG_PRIVACY);
                if (!TextUtils.isEmpty(url)) {
                    WebTvActivity.jump(getActivity(), getActivity().getString(R.string.homepage_setting_privacy), url);
                }
            } else if (preference.getKey().equals("service_url")) {
                String url = CommonConfigStore.getString(COMMON_CONFIG_SERVICEAGREEMENT);
                if (!TextUtils.isEmpty(url)) {
                    WebTvActivity.jump(getActivity(), getActivity().getString(R.string.homepage_setting_service_url), url);
                }
            }
            // Every keyed branch still falls through to the default handling after its own action.
            return super.onPreferenceTreeClick(preference);
        }

        /**
         * Get package version name
         *
         * @return package version.
         */
        public static String versionName(Context context) {
            PackageManager manager = context.getPackageManager();
            String name = null;
            try {
                // Flags 0 request the basic package info, which includes versionName.
                name = manager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return name;
        }

        @Override
        public void onDestroyView() {
            TuyaSmartSdk.getEventBus().unregister(this);
            super.onDestroyView();
        }

        public void onEvent(FamilyListEvent familyListEvent) {
            // Only the family-switch sub-screen reacts; other pages ignore the list.
            PreferenceScreen screen = getPreferenceScreen();
            if (!TextUtils.equals(screen.getKey(), "switch_family")) {
                return;
            }
            PreferenceCategory category = (PreferenceCategory) findPreference("current_family");
            // The list is kept so that a later click can resolve an id back to its FamilyItem.
            mDataList = familyListEvent.getFamilies();
            for (FamilyItem item : familyListEvent.getFamilies()) {
                Preference preference = new Preference(screen.getContext());
                Intent intent = new Intent();
                // The family id travels in the preference's Intent extra, and the click reads it
                // back with -1 as the default when it is absent.
                intent.putExtra("id", item.getId());
                preference.setIntent(intent);
                preference.setTitle(item.getName());
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        long familyId = preference.getIntent().getLongExtra("id", -1);
                        switchFamily(familyId);
                        // FamilyChangedEvent is posted after switchFamily on each click, including
                        // when switchFamily returns early.
                        TuyaSmartSdk.getEventBus().post(new FamilyChangedEvent());
                        return true;
                    }
                });

                category.addPreference(preference);
            }
        }

        private void switchFamily(long id) {
            // With no stored list nothing can match, so a click before any FamilyListEvent makes
            // switchFamily do nothing.
            if (mDataList == null || mDataList.size() == 0) return;
            FamilyItem chosenFamily = null;
            for (FamilyItem item : mDataList) {
                // The loop does not stop at a match, so if ids repeat, the last matching family
                // wins.
                if (item.getId() == id) {
                    chosenFamily = item;
                }
            }
            if (chosenFamily == null) return;
            // Without a family service, the current-home check is skipped and the chosen family
            // goes straight to the home-status branch.
            AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getInstance().get(AbsFamilyService.class.getName());
            //选择当前家庭，直接返回
            if (familyService != null && id == familyService.getCurrentHomeId()) {
                return;
            }
            // Families with home status 1 go through the invite dialog. All others are selected by
            // posting FamilySelectedEvent.
            if (chosenFamily.getHomeStatus() == 1) {
                AbsFamilyBusinessService familyBusinessService = (AbsFamilyBusinessService) ServiceLocator.getInstance().get(AbsFamilyBusinessService.class.getName());
                if (familyBusinessService != null) {
                    familyBusinessService.showInviteDialog(getActivity(), chosenFamily.getId(), chosenFamily.getName(), null);
                }
            } else {
                TuyaSmartSdk.getEventBus().post(new FamilySelectedEvent(chosenFamily));
            }
        }
    }
}
