/*
 * View contract for the TV scene screen, with a single callback asking the view to update itself.
 */
package com.tuya.smart.scene.tv.view;

public interface ISceneTvFragmentView {

    void refreshView();

}
