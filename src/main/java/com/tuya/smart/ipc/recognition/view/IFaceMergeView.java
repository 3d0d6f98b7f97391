/*
 * View contract for the face-merge screen: the presenter can set the button's click handler and
 * background, show a success dialog and close the activity.
 */
package com.tuya.smart.ipc.recognition.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The face-merge screen as FaceMergePresenter drives it.
 */
public interface IFaceMergeView {
    void setButton(View.OnClickListener listener, Drawable background);

    void showSuccessDialog();

    void closeActivity();
}
