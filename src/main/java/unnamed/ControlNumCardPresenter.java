/*
 * Builds and fills focusable ControlNumCardView cards for a Leanback row from ContentViewPagerBean
 * items. Binding reads the item's content bean: seek-bar content sets the title, the current value
 * as text, the progress fraction and the icon font, while countdown and any other content leave
 * the card as it was.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.tuya.homepage.view.tv.card.ControlNumCardView;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

public class ControlNumCardPresenter extends Presenter {


    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        ControlNumCardView cardView = new ControlNumCardView(parent.getContext()){
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
            }
        };
        // Focusable so D-pad navigation in the row can move onto the card.
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setCardType(0);

        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object objectItem) {
        ControlNumCardView controlNumCardView = (ControlNumCardView) viewHolder.view;
        // Every item bound here must be a ContentViewPagerBean; any other type throws
        // ClassCastException.
        ContentViewPagerBean contentViewPagerBean = (ContentViewPagerBean) objectItem;
        AbsContentTypeViewBean contentTypeViewBean = contentViewPagerBean.getContentTypeViewBean();
        if(contentTypeViewBean instanceof ContentTypeSeekBarBean){
            int current = ((ContentTypeSeekBarBean) contentTypeViewBean).getCurrent();
            int max = ((ContentTypeSeekBarBean) contentTypeViewBean).getMax();
            controlNumCardView.setTypeName(contentViewPagerBean.getTitle());
            controlNumCardView.setTypeValue(String.valueOf(current));
            // Float division gives the bar fraction, e.g. current 30 with max 120 sets 0.25; with
            // max 0 the progress is left untouched.
            if(max != 0) controlNumCardView.setProgress((float) current / max);
            controlNumCardView.setIconfont(contentViewPagerBean.getIconFont());
        }else if(contentTypeViewBean instanceof  ContentTypeCountDownBean){

        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }
}
