/*
 * Choice list for a control page. chooseItem is meant as a position in items, but neither setter
 * checks that it falls inside the array or that items is non-null.
 */
package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * Single-choice state: the item names and the index of the chosen one.
 */
public class ContentTypeSingleChooseBean extends AbsContentTypeViewBean {
    private String[] items;
    private int chooseItem;

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public int getChooseItem() {
        return chooseItem;
    }

    public void setChooseItem(int chooseItem) {
        this.chooseItem = chooseItem;
    }
}
