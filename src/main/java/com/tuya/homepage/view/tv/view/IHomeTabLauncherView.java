/*
 * Lets a launcher view toggle loading and display the family name.
 */
package com.tuya.homepage.view.tv.view;

public interface IHomeTabLauncherView {
    void hideLoading();

    void showFamilyName(String familyName);

    void showLoading();
}
