/*
 * Runs the device-control screen as a one-column leanback grid of cards. onCreate sets up the grid
 * and adapter, then creates the DeviceControllerPresenter, which pushes pages back through
 * showContentPages. A selection listener keeps the focused card's position. onKeyDown hands each
 * key and that position to the presenter, which turns them into DP commands. The presenter is
 * released in onDestroy before the fragment itself goes.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.List;

/**
 * The control cards of the device-control screen, one per row. The selected card takes the
 * D-pad's left and right keys; DeviceControllerPresenter turns them into DP commands.
 */
public class ContentListView extends VerticalGridSupportFragment {
    /**
     * The presenter selector picks the card view for each page.
     */
    private ArrayObjectAdapter cardsAdapter;
    private DeviceControllerPresenter presenter;
    /**
     * Starts at 0, the first card, before any selection event. indexOf gives -1 for an item no
     * longer in the adapter.
     */
    private int selectedPosition;

    /**
     * Pages with the same title stand at the same place; their cards are always rebound.
     */
    private static final DiffCallback<ContentViewPagerBean> PAGE_DIFF = new DiffCallback<ContentViewPagerBean>() {
        @Override
        public boolean areItemsTheSame(@NonNull ContentViewPagerBean oldItem, @NonNull ContentViewPagerBean newItem) {
            return oldItem.getContentType() == newItem.getContentType()
                    && TextUtils.equals(oldItem.getTitle(), newItem.getTitle());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ContentViewPagerBean oldItem, @NonNull ContentViewPagerBean newItem) {
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No zoom on focus and no dimming of unfocused rows.
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false);
        // One column makes the grid a vertical list with one card per row.
        gridPresenter.setNumberOfColumns(1);
        gridPresenter.setShadowEnabled(false);
        setGridPresenter(gridPresenter);
        cardsAdapter = new ArrayObjectAdapter(new ContentViewPresenterSelector());
        setAdapter(cardsAdapter);

        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
                if (item != null) {
                    selectedPosition = cardsAdapter.indexOf(item);
                }
            }
        });

        // The presenter shows the pages from its constructor, so the adapter must exist first.
        presenter = new DeviceControllerPresenter(getActivity(), this);
    }

    /**
     * Shows the pages in place of the old ones, keeping the selected card.
     */
    public void showContentPages(List<ContentViewPagerBean> pages) {
        // The diff reuses matched cards instead of replacing them all, which keeps the focused
        // card and selectedPosition in place.
        cardsAdapter.setItems(pages, PAGE_DIFF);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no cards the key is not consumed, so the activity can handle it, for example Back.
        if (cardsAdapter.size() == 0) {
            return false;
        }
        // Every key is reported as handled once cards exist. Which keys change anything is decided
        // by onArrowKey.
        presenter.onArrowKey(keyCode, selectedPosition);
        return true;
    }

    @Override
    public void onDestroy() {
        // The presenter goes first, while the fragment it was given is still alive.
        presenter.onDestroy();
        super.onDestroy();
    }
}
