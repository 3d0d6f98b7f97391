/*
 * Data for one control card. ContentListView's diff treats two pages as the same card when
 * contentType and title both match. The widget state sits in contentTypeViewBean, typed as the
 * abstract base, so a reader must cast it to the concrete bean.
 */
package com.tuya.smart.uispecs.component.dialog.bean;

import android.text.Spanned;

/**
 * One control page: title, icon-font glyph, the kind of widget and its state.
 */
public class ContentViewPagerBean {
    private String title;
    private Spanned iconFont;
    private ContentTypeEnum contentType;
    private AbsContentTypeViewBean contentTypeViewBean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Spanned getIconFont() {
        return iconFont;
    }

    public void setIconFont(Spanned iconFont) {
        this.iconFont = iconFont;
    }

    public ContentTypeEnum getContentType() {
        return contentType;
    }

    public void setContentType(ContentTypeEnum contentType) {
        this.contentType = contentType;
    }

    public AbsContentTypeViewBean getContentTypeViewBean() {
        return contentTypeViewBean;
    }

    public void setContentTypeViewBean(AbsContentTypeViewBean contentTypeViewBean) {
        this.contentTypeViewBean = contentTypeViewBean;
    }
}
