/*
 * A serializable holder built once from its ids and name; there are no setters.
 */
package com.tuya.smart.homepage.view.bean;

import java.io.Serializable;

/**
 * One DP control of a home item: parentId is the item's id, id the DP id.
 */
public class ClientDpUiBean implements Serializable {
    private String parentId;
    private String id;
    private String name;
    /**
     * Starts as the empty string, not null, and this class has no setter, so getIconFontContent
     * returns that value.
     */
    private String iconFontContent = "";

    public ClientDpUiBean(String parentId, String id, String name) {
        this.parentId = parentId;
        this.id = id;
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconFontContent() {
        return iconFontContent;
    }
}
