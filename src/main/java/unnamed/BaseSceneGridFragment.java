/*
 * Shows a leanback VerticalGridPresenter inside a plain fragment and binds an ObjectAdapter to it,
 * while serving as the main fragment of a BrowseSupportFragment. setGridPresenter must run before
 * onViewCreated, which builds the grid view holder from that presenter. setAdapter may come before
 * or after the view exists: bindAdapter binds only while a view holder is present, and
 * onViewCreated binds again. The grid's selected position is recorded on each selection and
 * reapplied after every bind. Entrance-transition changes from the host reach the grid presenter
 * through mainAdapter.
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
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.tv.R;

/**
 * @desc Base fragment showing a vertical grid of items.
 */
public class BaseSceneGridFragment extends Fragment
        implements BrowseSupportFragment.MainFragmentAdapterProvider {
    private static boolean sInitialized;

    private VerticalGridPresenter.ViewHolder gridViewHolder;
    private VerticalGridPresenter gridPresenter;
    private ObjectAdapter adapter;
    /**
     * -1 means no selection has been seen yet, so bindAdapter leaves the grid's own selection
     * alone.
     */
    private int selectedPosition = -1;
    private OnItemViewSelectedListener selectedListener;
    private OnItemViewClickedListener clickedListener;
    /**
     * The host calls setEntranceTransitionState on this adapter, which forwards the flag to
     * setEntranceState and from there to the grid presenter.
     */
    private BrowseSupportFragment.MainFragmentAdapter mainAdapter = new BrowseSupportFragment.MainFragmentAdapter(this) {
        @Override
        public void setEntranceTransitionState(boolean isBackground) {
            setEntranceState(isBackground);
        }
    };
    /**
     * The position is read from the grid view, not from the item, and stored so that a later
     * rebind can restore it.
     */
    private final OnItemViewSelectedListener itemSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            int position = gridViewHolder.getGridView().getSelectedPosition();

            updateSelectedPosition(position);

            if (selectedListener != null) {
                selectedListener.onItemSelected(itemViewHolder, item, rowViewHolder, row);
            }
        }
    };

    private final OnChildLaidOutListener childLaidOutListener = new OnChildLaidOutListener() {
        @Override
        public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
        }
    };

    /**
     * Installs the internal selection listener so positions are tracked. It also applies a click
     * listener that was set earlier, so the two setters can be called in either order.
     */
    public void setGridPresenter(VerticalGridPresenter presenter) {
        if (presenter == null) {
            throw new IllegalArgumentException("Grid presenter may not be null");
        }
        this.gridPresenter = presenter;

        this.gridPresenter.setOnItemViewSelectedListener(itemSelectedListener);

        if (this.clickedListener != null) {
            this.gridPresenter.setOnItemViewClickedListener(clickedListener);
        }
    }

    /**
     * Only stores the adapter while no view exists; onViewCreated then binds it.
     */
    public void setAdapter(ObjectAdapter rowsAdapter) {
        this.adapter = rowsAdapter;
        bindAdapter();
    }

    private void updateSelectedPosition(int position) {
        // Repeated selections of the same position skip refreshSelection.
        if (position != selectedPosition) {
            selectedPosition = position;
            refreshSelection();
        }
    }

    private void refreshSelection() {
        // Looks up the row currently shown for the stored adapter position; it is null when that
        // row is not laid out.
        RecyclerView.ViewHolder vh = gridViewHolder.getGridView().findViewHolderForAdapterPosition(selectedPosition);
        if (vh == null) {
            // There is no ViewHolder for the selected position to hand the focus to.
            return;
        }
    }

    /**
     * Applied immediately if a presenter exists, otherwise replayed by setGridPresenter.
     */
    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        this.clickedListener = listener;
        if (this.gridPresenter != null) {
            this.gridPresenter.setOnItemViewClickedListener(this.clickedListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grid_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup dock = view.findViewById(R.id.browse_grid_dock);
        // gridPresenter is dereferenced here, so setGridPresenter has to be called before the view
        // is created.
        gridViewHolder = gridPresenter.onCreateViewHolder(dock);
        dock.addView(gridViewHolder.view);

        gridViewHolder.getGridView().setOnChildLaidOutListener(childLaidOutListener);

        VerticalGridView gridView = gridViewHolder.getGridView();
        if (gridView.getParent() != null) {
            // make grid view MATCH_PARENT
            ViewGroup.LayoutParams lp = gridView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gridView.setLayoutParams(lp);
        }

        // getMainFragmentAdapter() is overridable, so a subclass returning its own adapter gets that one registered
        // here.
        getMainFragmentAdapter().getFragmentHost().notifyViewCreated(mainAdapter);

        // Binds an adapter that was set before the view existed and restores any stored selection.
        bindAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that bindAdapter and the selection callback stop reaching a destroyed view;
        // the adapter stays stored for the next onViewCreated.
        gridViewHolder = null;
    }

    @Override
    public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return mainAdapter;
    }

    private void bindAdapter() {
        if (gridViewHolder != null) {
            gridPresenter.onBindViewHolder(gridViewHolder, adapter);
            // Selection is reapplied after binding, so a rebind keeps the item the grid last
            // reported.
            if (selectedPosition != -1) {
                gridViewHolder.getGridView().setSelectedPosition(selectedPosition);
            }
        }
    }

    /**
     * Reached through the main fragment adapter and passes the current grid view holder to the
     * presenter.
     */
    void setEntranceState(boolean afterTransition) {
        gridPresenter.setEntranceTransitionState(gridViewHolder, afterTransition);
    }
}
