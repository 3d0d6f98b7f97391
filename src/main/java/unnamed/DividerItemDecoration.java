/*
 * Item decoration that draws a thin light-grey line at the bottom of each visible child of a
 * RecyclerView, spanning the parent's width inside its horizontal padding. In getItemOffsets only
 * adapter position 0 reserves extra bottom space, equal to the line height.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Computed once, in a static initializer, from the application context, so later density
     * changes are not picked up.
     */
    private static final int dividerHeight = DensityUtil.dpToPx(AppContextProvider.getContext(), 0.5f);

    private Paint paint = new Paint();

    public DividerItemDecoration() {
        paint.setColor(0xFFF2F2F2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Views that are being removed report NO_POSITION (-1), so they never match 0 and get no
        // offset.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            int left = parent.getPaddingLeft();
            // Follows the child's bottom edge plus its bottom margin and the rounded translationY
            // value.
            int top = view.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(view));
            int right = parent.getWidth() - parent.getPaddingRight();
            // The line is dividerHeight pixels tall, measured down from the child's translated
            // bottom edge.
            int bottom = top + dividerHeight;

            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
