package unnamed;

import android.content.Context;

/**
 * 数据模型类
 * 包含标题、副标题、图片URL和跳转链接等基本信息
 */
public class CardItem {
    // 基础字段
    private String title = "";
    /**
     * Text fields start as empty strings, so their getters return non-null values until a caller
     * sets null. link, payload, tag and the fields below start null.
     */
    private String subtitle = "";
    private String imageUrl = "";
    private String link;
    private Object payload;
    private Object tag;

    // 高级控制字段
    private String imageName = null;
    private String badgeText = null;
    private String footerText = null;
    private String hintText = null;
    /**
     * Every item is DEFAULT unless cardType is changed elsewhere.
     */
    private CardType cardType = CardType.DEFAULT;


    /**
     * Constant order fixes ordinal(), so inserting or reordering entries changes the ordinals of
     * those after it.
     */
    public enum CardType {
        MOVIE_COMPLETE,
        MOVIE,
        MOVIE_BASE,
        ICON,
        SQUARE_BIG,
        SINGLE_LINE,
        GAME,
        SQUARE_SMALL,
        DEFAULT,
        SIDE_INFO,
        SIDE_INFO_TEST_1,
        TEXT,
        CHARACTER,
        GRID_SQUARE,
        VIDEO_GRID,
    }

    /**
     * 获取标题
     * @return 标题文本
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置标题
     * @param title 标题文本
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public CardType getCardType() {
        return cardType;
    }

    /**
     * 获取副标题
     * @return 副标题文本
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * 设置副标题
     * @param subtitle 副标题文本
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * 获取图片URL
     * @return 图片URL字符串
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 设置图片URL
     * @param imageUrl 图片URL字符串
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 获取链接
     * @return 链接字符串
     */
    public String getLink() {
        return link;
    }

    /**
     * 设置链接
     * @param link 链接字符串
     */
    public void setLink(String link) {
        this.link = link;
    }

    public void setPayload(Object obj) {
        payload = obj;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * Looks up imageName as a drawable in the app's own package. Returns 0 when imageName is unset
     * or no drawable of that name exists.
     */
    public int getDrawableResId(Context context) {
        return getImageName() == null ? 0 : context.getResources().getIdentifier(getImageName(), "drawable", context.getPackageName());
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getImageName() {
        return imageName;
    }
}
