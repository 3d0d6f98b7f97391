/*
 * Contract to load the homes, read them as a FamilyItem list, and switch to one of them, with a
 * boolean result.
 */
package com.tuya.smart.familylist.model;

import java.util.List;

import unnamed.FamilyItem;

/**
 * The family list's data: the user's homes and the switch to one of them.
 */
public interface IHomeFuncModel {

    void loadHomes();

    List<FamilyItem> getFamilies();

    boolean switchFamily(FamilyItem family);
}
