/*
 * Shows the families passed in the fragment arguments under "items" as FamilyCardPresenter cards
 * and preselects the flagged one. A click either closes the screen, shows the invitation dialog,
 * or posts a FamilySelectedEvent on the SDK bus. A shift observer registered with the family
 * service in onCreate closes the activity once the switch happens, and onDestroy unregisters it.
 * The browse host reaches this fragment through getMainFragmentAdapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.familylist.R;

import java.util.List;

/**
 * Single-column list of families, one card per row, offered to a BrowseSupportFragment as its main
 * fragment.
 */
public class FamilySelectFragment extends FamilyListFragment implements BrowseSupportFragment.MainFragmentAdapterProvider {
    /**
     * A new adapter is built on each setUpFamilyList call, but it is handed to the grid only when
     * the arguments carry items.
     */
    private ArrayObjectAdapter rowsAdapter;
    /**
     * Kept so onDestroy unregisters from the same service instance that onCreate registered with.
     */
    private AbsFamilyService familyService;
    private OnFamilyChangeObserver familyObserver;

    /**
     * Forwards the browse fragment's setEntranceTransitionState callback to setEntranceState.
     */
    private BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter = new BrowseSupportFragment.MainFragmentAdapter(this) {
        @Override
        public void setEntranceTransitionState(boolean state) {
            setEntranceState(state);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The family service may be absent; the shift observer is then never registered and
        // onDestroy has nothing to remove.
        familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyObserver = new OnFamilyChangeObserver() {
                @Override
                public void onFamilyShift(long newHomeId, String homeName) {
                    // A family shift ends a selection started from this list, so the loading
                    // dialog shown on click is dismissed and the screen closes.
                    LoadingDialogs.dismissFullPage();
                    getActivity().finish();
                }
            };

            // This registration is paired with the removal in onDestroy; keep both, or the
            // observer outlives the fragment.
            familyService.registerFamilyShiftObserver(familyObserver);
        }
        // The list is built in onCreate, before any view exists. The fragment must be created with
        // an arguments Bundle, because getArguments() is read below without a null check.
        setUpFamilyList();
    }

    private void setUpFamilyList() {
        // In this leanback constructor, 0 is the focus zoom factor, meaning no zoom, and false
        // turns off the focus dimmer, so a focused card is not scaled or dimmed.
        VerticalGridPresenter presenter = new VerticalGridPresenter(0, false);
        presenter.setNumberOfColumns(1);
        // No shadows, so the single column draws flat cards.
        presenter.setShadowEnabled(false);
        setGridPresenter(presenter);
        FamilyCardPresenter cardPresenter = new FamilyCardPresenter();
        rowsAdapter = new ArrayObjectAdapter(cardPresenter);

        // Without an "items" argument, no adapter is set and neither listener below is installed,
        // so the list stays empty and inert.
        List<FamilyItem> familyItems = (List<FamilyItem>) getArguments().getSerializable("items");
        if (familyItems == null) {
            return;
        }
        // addAll at index 0 into the new adapter keeps the argument order, so adapter position i
        // is familyItems index i, which the selection loop below relies on.
        rowsAdapter.addAll(0, familyItems);
        setRowsAdapter(rowsAdapter);

        // Select the current family
        for (int i = 0; i < familyItems.size(); i++) {
            // For example, items [A, B selected, C] select position 1. With nothing flagged,
            // setSelectedPosition is never called and the grid keeps its default selection.
            FamilyItem item = familyItems.get(i);
            // There is no break, so if several items are flagged selected, the last one wins.
            if (item.isSelected()) {
                setSelectedPosition(i);
            }
        }

        // Moves focus to the card view when its row is selected, so the highlighted card is also
        // the focused one.
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
                itemViewHolder.view.requestFocus();
                itemViewHolder.view.setFocusable(true);
                itemViewHolder.view.setFocusableInTouchMode(true);

            }
        });


        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                // Clicks on anything other than a FamilyItem are ignored.
                if (item instanceof FamilyItem) {
                    FamilyItem family = (FamilyItem) item;
                    // Sent for every FamilyItem click, before the branch, so it counts taps on the
                    // current family too.
                    StatUtils.sendEvent("4nkLHIXlRlUwpXPzZ8euM");
                    // Choosing the family that is already current needs no switch, so no loading
                    // dialog is shown.
                    if (family.isSelected()) {
                        // already the current family
                        getActivity().finish();
                    } else {
                        // The loading dialog stays up until a family shift reaches the observer
                        // registered in onCreate, or the invitation is answered or cannot be shown.
                        LoadingDialogs.showFullPageWithText(getContext(), getContext().getResources().getString(R.string.ty_loading));
                        if (family.getHomeStatus() == 1) {// 等待加入，现实弹出加入提示框
                            AbsFamilyBusinessService familyBusinessService = (AbsFamilyBusinessService) ServiceLocator.getInstance().getService(AbsFamilyBusinessService.class.getName());
                            if (familyBusinessService != null) {
                                familyBusinessService.showInviteDialog(getActivity(), family.getId(), family.getName(), null);
                            } else {
                                // With no business service, the dialog is dismissed at once; the
                                // screen stays open and the current family is unchanged.
                                LoadingDialogs.dismissFullPage();
                            }
                        } else {
                            // FamilyListPresenter receives this event and asks the model to switch
                            // to this family.
                            TuyaSmartSdk.getEventBus().post(new FamilySelectedEvent(family));
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Adds nothing; the grid view comes from the superclass.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        // Returns the same adapter on every call; it was created together with this fragment and
        // is bound to it.
        return mainFragmentAdapter;
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs first, then the observer is taken off the family service.
        super.onDestroy();

        // familyObserver is null when no family service was found, so both checks are needed.
        if (familyService != null && familyObserver != null) {
            familyService.unRegisterFamilyShiftObserver(familyObserver);
        }
    }
}
