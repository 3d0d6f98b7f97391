/*
 * Service contract that shows the log-out prompt for the given context and activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The log-out dialog service.
 */
public abstract class AbsPersonLogoutService extends BaseService {

    public abstract void show(Context context, Activity activity);
}
