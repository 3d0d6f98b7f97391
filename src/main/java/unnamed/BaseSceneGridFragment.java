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
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.tv.R;

/**
 * @desc Base fragment showing a vertical grid of items.
 */
public class BaseSceneGridFragment extends Fragment
        implements BrowseSupportFragment.MainFragmentAdapterProvider {
    private static boolean sInitialized;

    private lc.b gridViewHolder;
    private lc gridPresenter;
    private jx adapter;
    /**
     * -1 means nothing has been selected yet. bindAdapter restores the selection only when this is
     * not -1.
     */
    private int selectedPosition = -1;
    private OnItemViewSelectedListener selectedListener;
    private OnItemViewClickedListener clickedListener;
    private BrowseSupportFragment.g mainAdapter = new BrowseSupportFragment.g(this) {
        @Override
        public void b(boolean isBackground) {
            setEntranceState(isBackground);
        }
    };
    private final OnItemViewSelectedListener itemSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void a(kh.a itemViewHolder, Object item, kp.b rowViewHolder, kn row) {
            // The listener arguments carry no position, so it is read from the grid view itself.
            int position = gridViewHolder.a().getSelectedPosition();

            updateSelectedPosition(position);

            if (selectedListener != null) {
                selectedListener.a(itemViewHolder, item, rowViewHolder, row);
            }
        }
    };

    private final OnChildLaidOutListener childLaidOutListener = new OnChildLaidOutListener() {
        @Override
        public void a(ViewGroup parent, View view, int position, long id) {
        }
    };

    /**
     * Must be called before onViewCreated, which creates the grid holder from this presenter. A
     * click listener set earlier is applied here, so the two setters can be called in either
     * order.
     */
    public void setGridPresenter(lc presenter) {
        if (presenter == null) {
            throw new IllegalArgumentException("Grid presenter may not be null");
        }
        this.gridPresenter = presenter;

        this.gridPresenter.a(itemSelectedListener);

        if (this.clickedListener != null) {
            this.gridPresenter.a(clickedListener);
        }
    }

    /**
     * Before the view exists this only stores the adapter. onViewCreated binds it later.
     */
    public void setAdapter(jx rowsAdapter) {
        this.adapter = rowsAdapter;
        bindAdapter();
    }

    private void updateSelectedPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            refreshSelection();
        }
    }

    private void refreshSelection() {
        RecyclerView.ViewHolder vh = gridViewHolder.a().findViewHolderForAdapterPosition(selectedPosition);
        if (vh == null) {
            // There is no ViewHolder for the selected position to hand the focus to.
            return;
        }
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        this.clickedListener = listener;
        if (this.gridPresenter != null) {
            this.gridPresenter.a(this.clickedListener);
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
        // The holder is built and added to the dock before its layout params are widened below.
        gridViewHolder = gridPresenter.a(dock);
        dock.addView(gridViewHolder.y);

        gridViewHolder.a().setOnChildLaidOutListener(childLaidOutListener);

        VerticalGridView gridView = gridViewHolder.a();
        // The grid only has layout params once it has a parent, so widening is skipped when it has
        // none.
        if (gridView.getParent() != null) {
            // make grid view MATCH_PARENT
            ViewGroup.LayoutParams lp = gridView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gridView.setLayoutParams(lp);
        }

        // b() is overridable, so a subclass returning its own adapter gets that one registered
        // here.
        b().g().a(mainAdapter);

        bindAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the holder cleared, a later setAdapter only stores the adapter until a new view is
        // created.
        gridViewHolder = null;
    }

    @Override
    public BrowseSupportFragment.g b() {
        return mainAdapter;
    }

    /**
     * Does nothing until the view holder exists. It also reapplies the last known selection after
     * rebinding.
     */
    private void bindAdapter() {
        if (gridViewHolder != null) {
            gridPresenter.a(gridViewHolder, adapter);
            if (selectedPosition != -1) {
                gridViewHolder.a().setSelectedPosition(selectedPosition);
            }
        }
    }

    /**
     * Expects the grid holder to exist, i.e. the view must be created and not yet destroyed.
     */
    void setEntranceState(boolean afterTransition) {
        gridPresenter.a(gridViewHolder, afterTransition);
    }
}
