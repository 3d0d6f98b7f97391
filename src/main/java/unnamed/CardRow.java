package unnamed;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

/**
 * CardRow - 卡片行类
 * 扩展带标题的行类，表示包含卡片组的一行
 * 负责管理一行卡片的集合
 */
public class CardRow extends ListRow {
    /**
     * RowPresenterSelector calls getGroup().isVisible() on every CardRow, so a null group there
     * throws NullPointerException.
     */
    private CardGroup group;
    private Object payload;

    /**
     * 构造函数
     * @param header 行标题
     * @param adapter 行适配器
     * @param group 对应的卡片组
     */
    public CardRow(HeaderItem header, ObjectAdapter adapter, CardGroup group) {
        // The group is stored only after the parent has been constructed.
        super(header, adapter);
        setGroup(group);
    }

    /**
     * 获取关联的卡片组
     * @return 卡片组对象
     */
    public CardGroup getGroup() {
        return group;
    }

    /**
     * 设置关联的卡片组
     * @param group 卡片组对象
     */
    public void setGroup(CardGroup group) {
        this.group = group;
    }

    public void setPayload(Object obj) {
        payload = obj;
    }
}
