/*
 * Picks a Leanback row presenter for each row: a CardRow whose group is visible gets a single-row
 * presenter, and every other row gets a presenter with shadows turned off.
 */
package unnamed;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

/**
 * RowPresenterSelector - 行表现器选择器类
 * 根据行类型选择合适的呈现器
 */
public class RowPresenterSelector extends PresenterSelector {
    private ListRowPresenter selectedPresenter = new ListRowPresenter();
    private ListRowPresenter normalPresenter = new ListRowPresenter();

    /**
     * 构造函数
     * 初始化选中的和普通的行表现器
     */
    public RowPresenterSelector() {
        // Lays out each selected row's cards in a single row.
        selectedPresenter.setNumRows(1);

        normalPresenter.setShadowEnabled(false);
    }

    /**
     * 根据项目类型选择合适的表现器
     * @param item 需要表现的项目
     * @return 适合的表现器
     */
    @Override
    public Presenter getPresenter(Object item) {
        // 如果不是CardRow类型，返回默认表现器
        if (!(item instanceof CardRow)) {
            return normalPresenter;
        }

        // 如果卡片组可见，返回选中的表现器
        if (((CardRow)item).getGroup().isVisible()) {
            return selectedPresenter;
        }

        // 否则返回普通表现器
        return normalPresenter;
    }

    /**
     * 返回所有支持的表现器类型
     * @return 表现器数组
     */
    @Override
    public Presenter[] getPresenters() {
        // Lists both instances so the adapter knows every presenter this selector can return.
        return new Presenter[]{normalPresenter, selectedPresenter};
    }
}
