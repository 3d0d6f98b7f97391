/*
 * Mutable bean holding a title, subtitle, icon URL and link URL. The fields are public and the
 * accessors only read and write them, so direct field access and accessor calls are
 * interchangeable.
 */
package unnamed;

public class InfoItem {

    public String title;
    public String subtitle;
    public String iconUrl;
    public String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
