/*
 * Shows and hides three loading dialogs: full page, in page, and in page with a Fresco animation.
 * Each dialog is kept in its own static field so the matching dismiss call can find it. Each show
 * method builds its dialog at once on the main thread, posts the build to the UI thread when the
 * context is an Activity, and otherwise only shows a toast. Each create method returns early while
 * its dialog is still showing, so repeated show calls do not stack dialogs. Each dismiss method
 * skips dismiss if the owning Activity is finishing or destroyed, then clears the field.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.litho.ThreadUtils;
import com.tuya.smart.uispecs.R;

public class LoadingDialogs {
    /**
     * Show full page loading
     */
    public static Dialog fullPageDialog;
    /**
     * The class lock covers only this call; a posted Runnable runs later on the UI thread, outside
     * the lock.
     */
    public synchronized static void showFullPage(final Context context) {
        if (ThreadUtils.isMainThread()) {
            // Empty text keeps the layout's own label, because createFullPageDialog sets only
            // non-empty text.
            createFullPageDialog(context, "");
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createFullPageDialog(context, "");
                    }
                });
            } else {
                // Off the main thread, only an Activity gives a way to post to the UI thread here,
                // so with any other context no dialog is built.
                ToastUtil.showToast(context, "Context is not an Activity or in MainThread");
            }
        }
    }

    /**
     * Show full page loading with loading text
     *
     * @param text the string to show in loading
     */
    public synchronized static void showFullPageWithText(final Context context, final String text) {
        // Same thread routing as showFullPage, with the caller's text passed through to the
        // dialog.
        if (ThreadUtils.isMainThread()) {
            createFullPageDialog(context, text);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createFullPageDialog(context, text);
                    }
                });
            } else {
                ToastUtil.showToast(context, "Context is not an Activity or in MainThread");
            }
        }
    }


    private synchronized static void createFullPageDialog(Context context, String loadingText) {
        // A dialog that is still showing wins: this call is dropped, along with any new text it
        // carried.
        if (fullPageDialog != null && fullPageDialog.isShowing()) {
            return;
        }

        // The field is replaced before show, so dismissFullPage acts on this newest dialog; an
        // earlier one that has stopped showing is just dropped.
        fullPageDialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        // Inflated with a null parent because setContentView on the dialog supplies the container.
        View fullPageView = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_full_page, null);
        TextView tvLoadingCutOff = fullPageView.findViewById(R.id.tv_upgrade_device_cut_off);
        if (!TextUtils.isEmpty(loadingText)) {
            tvLoadingCutOff.setText(loadingText);
        }
        fullPageDialog.setContentView(fullPageView);
        // Taps outside cannot close the full page dialog; the plain in page dialog leaves this
        // setting unchanged.
        fullPageDialog.setCanceledOnTouchOutside(false);
        fullPageDialog.show();
    }

    /**
     * Show in page loading
     */
    public static Dialog inPageDialog;

    public static synchronized void showInPage(final Context context) {
        if (ThreadUtils.isMainThread()) {
            createInPageDialog(context, "");
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createInPageDialog(context, "");
                    }
                });
            } else {
                ToastUtil.showToast(context, "Context is not an Activity or in MainThread");
            }
        }
    }

    /**
     * Show in page loading with loading text
     */
    public static synchronized void showInPageWithText(final Context context, final String text) {
        if (ThreadUtils.isMainThread()) {
            createInPageDialog(context, text);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createInPageDialog(context, text);
                    }
                });
            } else {
                ToastUtil.showToast(context, "Context is not an Activity or in MainThread");
            }
        }
    }

    /**
     * Not synchronized itself; it is reached from a synchronized show method on the main thread,
     * or from a Runnable posted by one.
     */
    private static void createInPageDialog(Context context, String loadingText) {
        // Same rule as the full page dialog: while one is showing, new calls and their text are
        // ignored.
        if (inPageDialog != null && inPageDialog.isShowing()) {
            return;
        }
        inPageDialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        View inPageView = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_in_page, null);

        TextView tvLoading = inPageView.findViewById(R.id.tv_loading);
        if (!TextUtils.isEmpty(loadingText)) {
            tvLoading.setText(loadingText);
        }
        inPageDialog.setContentView(inPageView);
        // Cancel-on-touch-outside is not set here, unlike the full page and animated dialogs.
        inPageDialog.show();
    }

    /**
     * Show in page loading using Fresco loading anim
     */
    public static Dialog inPageAnimDialog;

    public static synchronized void showInPageAnim(final Context context) {
        // Delegates with empty text, so the layout's default label stays.
        showInPageAnimWithText(context, "");
    }

    public static synchronized void showInPageAnimWithText(final Context context, final String text) {
        if (ThreadUtils.isMainThread()) {
            createInPageAnimDialog(context, text);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createInPageAnimDialog(context, text);
                    }
                });
            } else {
                ToastUtil.showToast(context, "Context is not an Activity or in MainThread");
            }
        }
    }

    private static void createInPageAnimDialog(Context context, String loadingText) {
        if (inPageAnimDialog != null && inPageAnimDialog.isShowing()) {
            return;
        }
        inPageAnimDialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        View inPageAnimView = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_in_page_anim, null);

        TextView tvLoading = inPageAnimView.findViewById(R.id.tv_loading);
        if (!TextUtils.isEmpty(loadingText)) {
            tvLoading.setText(loadingText);
        }

        SimpleDraweeView ivLoading = inPageAnimView.findViewById(R.id.iv_loading);
        // Fresco calls onFinalImageSet once the image is ready; the listener then sets the loop
        // count and starts playback itself, since auto play is turned off below.
        BaseControllerListener listener = new BaseControllerListener() {

            @Override
            public void onFinalImageSet(String id, Object imageInfo,
                                        Animatable animatable) {
                startLooping(id, (ImageInfo) imageInfo, animatable);
            }

            public void startLooping(String id, ImageInfo imageInfo,
                                     Animatable animatable) {
                // Runs the base listener's handling before taking over playback.
                super.onFinalImageSet(id, imageInfo, animatable);
                // A null Animatable means the loaded image is not animated, so there is nothing to
                // start.
                if (animatable != null) {
                    try {
                        // Sets the drawable's loop count to 100 (Fresco 2 reads it from the
                        // animation backend). If that fails the error is printed, and the
                        // animation still starts with its own loop count.
                        AnimatedDrawable2 drawable = (AnimatedDrawable2) animatable;
                        // The wrapping delegate passes every call to the original backend except
                        // getLoopCount, which it answers with 100.
                        drawable.setAnimationBackend(new AnimationBackendDelegate<AnimationBackend>(drawable.getAnimationBackend()) {
                            @Override
                            public int getLoopCount() {
                                return 100;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    animatable.start();
                }
            }
        };

        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setUri(
                Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.uispecs_homepage_anim_upgrade))
                .setAutoPlayAnimations(false);
        controller.setControllerListener(listener);
        ivLoading.setController(controller.build());

        // Set before show so the first touch outside already cannot close the dialog.
        inPageAnimDialog.setCanceledOnTouchOutside(false);
        inPageAnimDialog.setContentView(inPageAnimView);
        inPageAnimDialog.show();
    }

    /**
     * Hide the full page loading view
     */
    public synchronized static void dismissFullPage() {
        if (fullPageDialog != null) {
            if (fullPageDialog.isShowing()) {
                // The dialog was built with a theme, so its context is a wrapper; unwrapping once
                // gives the context it was created with.
                Context context = ((ContextWrapper) fullPageDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older releases
                    // check isFinishing alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Dismiss is skipped while the Activity is finishing or destroyed, because
                        // its window may already be gone.
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            fullPageDialog.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            fullPageDialog.dismiss();
                        }
                    }
                } else {
                    // A context that is not an Activity has no lifecycle to check, so the dialog
                    // is dismissed directly.
                    fullPageDialog.dismiss();
                }
            }
            // Cleared even when dismiss was skipped or the dialog had already closed, so the next
            // show builds a fresh dialog.
            fullPageDialog = null;
        }
    }

    /**
     * Hide the in page loading view
     */
    public synchronized static void dismissInPage() {
        // Same checks and order as dismissFullPage, applied to the plain in page dialog.
        if (inPageDialog != null) {
            if (inPageDialog.isShowing()) {
                Context context = ((ContextWrapper) inPageDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            inPageDialog.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            inPageDialog.dismiss();
                        }
                    }
                } else {
                    inPageDialog.dismiss();
                }
            }
            // Cleared in every case, so a later showInPage always creates a new dialog.
            inPageDialog = null;
        }
    }

    public synchronized static void dismissInPageAnim() {
        // Same checks and order as dismissFullPage, applied to the animated dialog.
        if (inPageAnimDialog != null) {
            if (inPageAnimDialog.isShowing()) {
                Context context = ((ContextWrapper) inPageAnimDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            inPageAnimDialog.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            inPageAnimDialog.dismiss();
                        }
                    }
                } else {
                    inPageAnimDialog.dismiss();
                }
            }
            // Cleared in every case, so a later showInPageAnim builds a new dialog and reloads the
            // animation.
            inPageAnimDialog = null;
        }
    }
}
