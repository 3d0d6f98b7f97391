/*
 * Chooses a leanback presenter for each content page by its content type. A presenter is created
 * on the first request for a type and cached, so later pages of that type share it. Seek bar pages
 * get a ControlNumCardPresenter, and every other type gets a ControlTypeCardPresenter.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.HashMap;

public class ContentViewPresenterSelector extends PresenterSelector {
    /**
     * Holds one presenter per content type, filled lazily by getPresenter.
     */
    private final HashMap<ContentTypeEnum, Presenter> presenterMap = new HashMap<>();

    public ContentViewPresenterSelector() {
    }

    @Override
    public Presenter getPresenter(Object item) {
        // The item must be a ContentViewPagerBean; any other object throws ClassCastException
        // here.
        ContentViewPagerBean bean = (ContentViewPagerBean)item;
        Presenter presenter = presenterMap.get(bean.getContentType());
        if (presenter == null) {
            switch (bean.getContentType()) {
                case TYPE_NUMBERPICKER:
                    presenter = new ControlTypeCardPresenter();
                    break;
                case TYPE_SINGLECHOOSE:
                    presenter = new ControlTypeCardPresenter();
                    break;
                case TYPE_COUNT_DOWN:
                    presenter = new ControlTypeCardPresenter();
                    break;
                case TYPE_COUNT_DOWN_HM:
                    presenter = new ControlTypeCardPresenter();
                    break;
                case TYPE_SEEKBAR:
                    presenter = new ControlNumCardPresenter();
                    break;
                default:
                    presenter = new ControlTypeCardPresenter();
            }
        }

        presenterMap.put(bean.getContentType(), presenter);
        return presenter;
    }
}
