/*
 * Builds focusable ControlTypeCardView cards and fills them from ContentViewPagerBean items. For
 * single-choice content the card shows the title, the name of the chosen item and the icon font;
 * every other content type sets only the title and icon.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.tuya.homepage.view.tv.card.ControlTypeCardView;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

public class ControlTypeCardPresenter extends Presenter{
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        ControlTypeCardView cardView = new ControlTypeCardView(parent.getContext()){
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
            }
        };
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setCardType(0);

        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object objectItem) {
        ControlTypeCardView controlTypeCardView = (ControlTypeCardView) viewHolder.view;
        // The item must be a ContentViewPagerBean, or the cast throws.
        ContentViewPagerBean contentViewPagerBean = (ContentViewPagerBean) objectItem;
        AbsContentTypeViewBean contentTypeViewBean = contentViewPagerBean.getContentTypeViewBean();
        // Countdown content shows its title and icon only.
        if(contentTypeViewBean instanceof ContentTypeSingleChooseBean){

            String[] nameArray = ((ContentTypeSingleChooseBean) contentTypeViewBean).getItems();
            int position = ((ContentTypeSingleChooseBean) contentTypeViewBean).getChooseItem();

            controlTypeCardView.setTypeName(contentViewPagerBean.getTitle());
            // The chosen index picks from the items array, e.g. items {"Off","On"} with choice 1
            // shows "On"; an index outside the array throws ArrayIndexOutOfBoundsException.
            controlTypeCardView.setTypeValue(nameArray[position]);
            controlTypeCardView.setIconfont(contentViewPagerBean.getIconFont());
        } else {
            // No value text is set here, so a reused card keeps whatever value its view last
            // showed.
            controlTypeCardView.setTypeName(contentViewPagerBean.getTitle());
            controlTypeCardView.setIconfont(contentViewPagerBean.getIconFont());
        }
    }

    /**
     * Nothing is reset on unbind; the next bind overwrites the fields it sets.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }
}
