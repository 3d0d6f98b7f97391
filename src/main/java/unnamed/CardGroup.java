/*
 * Wraps a list of card items with a visibility flag that RowPresenterSelector reads to pick a row
 * presenter.
 */
package unnamed;

import java.util.List;

import lombok.Getter;

/**
 * CardGroup - 卡片组类
 * 表示一组相关卡片的集合
 * 可以包含多个卡片项
 */
public class CardGroup {
    /**
     * 卡片组中的所有项目
     */
    @Getter
    private List<CardItem> items;
    private int position = 0;
    private boolean visible = true;

    /**
     * 是否可见
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 清除所有卡片项目
     */
    public void clearItems() {
        // A null list is left as null.
        if (items != null) {
            items.clear();
        }
    }
}
