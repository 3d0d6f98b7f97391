/*
 * Binds a fixed three-entry title table to a RecyclerView. Each row is the inflated
 * homepage_item_func view, shows TITLES[position], is tagged with its position and is wired to the
 * one listener passed in. setHomeBean only decides whether the rows exist; the home's fields are
 * never read.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.homepage.view.classic.R;

/**
 * Rows of the home functions menu, each tagged with its type: 0 refresh home, 1 add device,
 * 2 add room. Empty while no current home is bound.
 */
public class FuncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int[] TITLES = {R.string.homepage_classic_func_refresh,
            R.string.homepage_classic_func_add_device, R.string.homepage_classic_func_add_room};

    private final Context context;
    private final View.OnClickListener listener;
    private HomeInfo homeBean;

    public FuncAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setHomeBean(HomeInfo homeBean) {
        this.homeBean = homeBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homepage_item_func, parent, false);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract and the row needs no
        // extra fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires the root of homepage_item_func to be a TextView.
        TextView title = (TextView) holder.itemView;
        title.setText(TITLES[position]);
        // The shared listener tells rows apart by this Integer tag, so reordering TITLES changes
        // which action each tag means.
        title.setTag(position);
        title.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // setHomeBean does not notify the adapter, so the caller must refresh it after setting or
        // clearing the home. For example, null gives 0 rows and any home gives 3.
        return homeBean == null ? 0 : TITLES.length;
    }
}
