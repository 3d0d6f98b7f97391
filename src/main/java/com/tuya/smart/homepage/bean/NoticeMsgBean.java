/*
 * Plain holder of a notice's title and text, with getters and setters; IRouterPresenter.showNotice
 * takes it.
 */
package com.tuya.smart.homepage.bean;

/**
 * A notice of the home page.
 */
public class NoticeMsgBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
