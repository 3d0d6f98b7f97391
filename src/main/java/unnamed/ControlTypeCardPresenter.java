package unnamed;

import android.view.ViewGroup;

import com.tuya.homepage.view.tv.card.ControlTypeCardView;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

public class ControlTypeCardPresenter extends kh{
    @Override
    public kh.a b(ViewGroup parent) {

        ControlTypeCardView cardView = new ControlTypeCardView(parent.getContext()){
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
            }
        };
        // Focusable in both modes, so the card can take focus in normal navigation and in touch
        // mode.
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setCardType(0);

        return new kh.a(cardView);
    }

    @Override
    public void a(kh.a viewHolder, Object objectItem) {
        ControlTypeCardView controlTypeCardView = (ControlTypeCardView) viewHolder.y;
        ContentViewPagerBean contentViewPagerBean = (ContentViewPagerBean) objectItem;
        AbsContentTypeViewBean contentTypeViewBean = contentViewPagerBean.getContentTypeViewBean();
        // Content other than single choice leaves the view as it was last bound.
        if(contentTypeViewBean instanceof ContentTypeSingleChooseBean){

            String[] nameArray = ((ContentTypeSingleChooseBean) contentTypeViewBean).getItems();
            int position = ((ContentTypeSingleChooseBean) contentTypeViewBean).getChooseItem();

            controlTypeCardView.setTypeName(contentViewPagerBean.getTitle());
            // chooseItem indexes the items array directly; for example, items {"A","B","C"} with
            // choice 1 shows "B". An index out of range throws.
            controlTypeCardView.setTypeValue(nameArray[position]);
            controlTypeCardView.setIconfont(contentViewPagerBean.getIconFont());
        }
    }

    @Override
    public void a(kh.a viewHolder) {

    }
}
