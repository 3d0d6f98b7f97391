/*
 * Checks the offsets two item decorations give to rows of a small vertical RecyclerView. list()
 * builds four fixed 100x10 rows in a 100x400 box, with row 1 given view type 2, then measures and
 * lays it out so every row exists as a child. offsets() calls getItemOffsets directly on a child
 * view with a fresh State, so each test can compare exact Rects per position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecorationOffsetsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A laid-out list of four rows; row 1 has view type 2. */
    private RecyclerView list() {
        // Every row fits in 400 px with no scrolling, so child index i is adapter position i,
        // which offsets() relies on.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                // Only position 1 gets view type 2; the other positions use type 0.
                return position == 1 ? 2 : 0;
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // EXACTLY specs fix the list at 100x400, and layout() makes the layout manager create and
        // place the child rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 400);
        return list;
    }

    private Rect offsets(RecyclerView.ItemDecoration decoration, RecyclerView list, int position) {
        Rect rect = new Rect();
        decoration.getItemOffsets(rect, list.getChildAt(position), list, new RecyclerView.State());
        return rect;
    }

    @Test
    public void spacingSplitsTheWidthAndSkipsHeaderTypes() {
        RecyclerView list = list();
        SpacingItemDecoration spacing = new SpacingItemDecoration(20, 15);
        // With spacing 20 and 15, normal rows get 20 on top and 7 on each side, half of 15 with
        // the remainder dropped; the type-2 row gets nothing.
        assertEquals(new Rect(7, 20, 7, 0), offsets(spacing, list, 0));
        assertEquals(new Rect(), offsets(spacing, list, 1));
        assertEquals(new Rect(7, 20, 7, 0), offsets(spacing, list, 3));
    }

    @Test
    public void dividerSpaceOnlyBelowTheFirstRow() {
        // The application is registered before the decoration is constructed, since construction
        // follows this call.
        AppContextProvider.setApplication(app);
        RecyclerView list = list();
        DividerItemDecoration divider = new DividerItemDecoration();
        // The expected bottom gap is half a dp rounded to pixels; at density 1.0, Math.round(0.5f)
        // gives 1.
        int half = Math.round(0.5f * app.getResources().getDisplayMetrics().density);
        assertEquals(new Rect(0, 0, 0, half), offsets(divider, list, 0));
        // Only the first row gets the gap; position 2 is expected to get an empty Rect.
        assertEquals(new Rect(), offsets(divider, list, 2));
    }
}
