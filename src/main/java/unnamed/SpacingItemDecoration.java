/*
 * Item decoration that spaces grid cells. Items of view type 1, 2 or 3 get no offsets. Every other
 * item gets half the horizontal spacing on each side, so neighbours end up a full spacing apart,
 * plus the vertical spacing above and no bottom offset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.homepage.view.classic.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;

    /**
     * Note the argument order: vertical spacing first, then horizontal.
     */
    public SpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position is what is passed to the adapter to look up the item's view type.
        int position = parent.getChildLayoutPosition(view);
        int type = parent.getAdapter().getItemViewType(position);
        // view types 1, 2 and 3 get no spacing
        if (type == 1 || type == 2 || type == 3) {
            return;
        }

        // Integer division: with horizontalSpacing 15 each side gets 7, so neighbours are 14 px
        // apart.
        outRect.left = horizontalSpacing / 2;
        outRect.right = horizontalSpacing / 2;
        if (position == 0 || position == 1) {
            outRect.top = verticalSpacing;
        } else {
            outRect.top = verticalSpacing - view.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_3);
            outRect.top = verticalSpacing;
        }
        outRect.bottom = 0;

    }
}
