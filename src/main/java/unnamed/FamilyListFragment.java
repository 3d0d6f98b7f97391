/*
 * Shows items in a vertical grid as the main fragment of a leanback BrowseSupportFragment, using a
 * VerticalGridPresenter supplied by the host. setGridPresenter must be called before the view is
 * created, because onViewCreated builds the grid's view holder from that presenter. setRowsAdapter
 * may come before or after, because bindRows only binds once the holder exists and onViewCreated
 * runs it again. Grid selection events first update selectedPosition and are then forwarded to any
 * external listener. A stored position is reapplied whenever rows are bound.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.OnChildLaidOutListener;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

import com.tuya.smart.familylist.R;

/**
 * 家庭列表Fragment
 */
public class FamilyListFragment extends Fragment implements BrowseSupportFragment.MainFragmentAdapterProvider {

    private static boolean flag;
    private ObjectAdapter rowsAdapter;
    /**
     * Created in onViewCreated and set back to null in onDestroyView; bindRows and
     * setSelectedPosition check it before touching the grid.
     */
    private VerticalGridPresenter.ViewHolder viewHolder;
    private OnItemViewSelectedListener selectedListener;
    private OnItemViewClickedListener clickedListener;
    private VerticalGridPresenter presenter;
    /**
     * -1 means no position has been chosen, and bindRows then leaves the grid's own selection
     * alone.
     */
    private int selectedPosition = -1;
    /**
     * Gives the hosting BrowseSupportFragment access to this fragment. setEntranceTransitionState
     * forwards its flag to the presenter through setEntranceState.
     */
    private BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter = new BrowseSupportFragment.MainFragmentAdapter(this) {
        @Override
        public void setEntranceTransitionState(boolean withEntrance) {
            setEntranceState(withEntrance);
        }
    };

    final private OnItemViewSelectedListener itemSelectedListener =
            new OnItemViewSelectedListener() {
                @Override
                public void onItemSelected(Presenter.ViewHolder cardViewHolder, Object item,
                                                     RowPresenter.ViewHolder rowViewHolder, Row row) {
                    // The callback passes an item and a row but no index, so the position is read
                    // from the grid itself. The internal update runs before the external listener
                    // is told.
                    int position = viewHolder.getGridView().getSelectedPosition();
                    FamilyListFragment.this.onItemSelected(position);
                    if (selectedListener != null) {
                        selectedListener.onItemSelected(cardViewHolder, item, rowViewHolder, row);
                    }
                }
            };

    final private OnChildLaidOutListener childLaidOutListener =
            new OnChildLaidOutListener() {
                @Override
                public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {

                }
            };

    /**
     * presenter
     */
    public void setGridPresenter(VerticalGridPresenter gridPresenter) {
        if (gridPresenter == null) {
            throw new IllegalArgumentException("Grid presenter may not be null");
        }
        presenter = gridPresenter;
        // Every presenter set here gets the fragment's own selection listener, and a click
        // listener registered earlier is carried over to it.
        presenter.setOnItemViewSelectedListener(itemSelectedListener);
        if (clickedListener != null) {
            presenter.setOnItemViewClickedListener(clickedListener);
        }
    }

    /**
     * 设置当前Adapter
     */
    public void setRowsAdapter(ObjectAdapter adapter) {
        rowsAdapter = adapter;
        bindRows();
    }

    /**
     * 设置选中监听
     */
    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        selectedListener = listener;
    }

    /**
     * 选中
     */
    private void onItemSelected(int position) {
        // Only a change of position is recorded, so repeated callbacks for the same cell do
        // nothing further.
        if (position != selectedPosition) {
            selectedPosition = position;
            ensureSelectionVisible();
        }
    }

    private void ensureSelectionVisible() {
        if (viewHolder.getGridView().findViewHolderForAdapterPosition(selectedPosition) == null) {
        }
    }

    /**
     * 点击监听
     */
    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        clickedListener = listener;
        // With no presenter yet, the listener is only stored, and setGridPresenter attaches it
        // later.
        if (presenter != null) {
            presenter.setOnItemViewClickedListener(clickedListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.familylist_grid_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid view comes from the presenter and is added into the layout's dock container
        // rather than being inflated from XML.
        ViewGroup root = view.findViewById(R.id.browse_grid_dock);
        viewHolder = presenter.onCreateViewHolder(root);
        root.addView(viewHolder.view);

        viewHolder.getGridView().setOnChildLaidOutListener(childLaidOutListener);

        final VerticalGridView gridView = viewHolder.getGridView();
        // The addView above gives the grid a parent and layout params, so the width can be forced
        // to MATCH_PARENT here.
        if (gridView.getParent() != null) {
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gridView.setLayoutParams(layoutParams);
        }

        // getVerticalSpacing returns 0 here; a subclass can override it to put pixel gaps between
        // rows.
        int spacing = getVerticalSpacing();
        gridView.setVerticalSpacing(spacing);

        // Binding here covers an adapter that was set before the view existed.
        bindRows();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewHolder = null;
    }

    @Override
    public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return mainFragmentAdapter;
    }

    /**
     * 设置选中位置
     */
    public void setSelectedPosition(int position) {
        // The position is stored even without a view, and bindRows applies it the next time the
        // grid is bound.
        selectedPosition = position;

        // Smooth scrolling is only attempted once the grid has an adapter. Otherwise the stored
        // value waits for bindRows, which jumps to it without animation.
        if (viewHolder != null && viewHolder.getGridView().getAdapter() != null) {
            viewHolder.getGridView().setSelectedPositionSmooth(position);
        }
    }

    private void bindRows() {
        if (viewHolder != null) {
            // Binding gives the grid its adapter first, so the saved position is then applied
            // against the new contents.
            presenter.onBindViewHolder(viewHolder, rowsAdapter);

            if (selectedPosition != -1) {
                viewHolder.getGridView().setSelectedPosition(selectedPosition);
            }
        }
    }

    public void setEntranceState(boolean set) {
        presenter.setEntranceTransitionState(viewHolder, set);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getVerticalSpacing() {
        return 0;
    }

}
