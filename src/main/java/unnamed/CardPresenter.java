/*
 * Base Leanback presenter for card views: subclasses build the view in createView and fill it in
 * bindItem. The final bind path casts each item to CardItem, calls bindItem, then calls the
 * onViewBound hook.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import java.util.concurrent.Executor;

public abstract class CardPresenter<T extends BaseCardView> extends Presenter {

    private final Context context;

    public CardPresenter(Context ctx) {
        this.context = ctx;
    }

    public Context getContext() {
        return context;
    }


    protected abstract T createView();

    public void onViewBound(T view) { }

    /**
     * Posts each task to the main thread's Looper, so work run through this executor can touch
     * views.
     */
    protected final Executor mainExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        T view = createView();
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items given to this presenter must be CardItem, or this cast throws ClassCastException.
        bindItem((CardItem) item, (T) viewHolder.view);
        onViewBound((T) viewHolder.view);
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public abstract void bindItem(CardItem cardItem, T view);
}
