/*
 * View contract: render a list of FamilyItem and end the loading state.
 */
package com.tuya.smart.familylist.view;

import java.util.List;

import unnamed.FamilyItem;

/**
 * Shows the family list.
 */
public interface IHomeFuncView {

    void showFamilyList(List<FamilyItem> items);

    void hideLoading();
}
