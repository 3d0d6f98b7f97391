/*
 * Builds and fills Leanback cards for family entries: onCreateViewHolder makes one focusable
 * FrescoImageCardView per holder, and onBindViewHolder writes a FamilyItem's name into a recycled
 * card's title.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.tuya.smart.familylist.view.FrescoImageCardView;

public class FamilyCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        FrescoImageCardView cardView = new FrescoImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
            }
        };
        // The card is focusable in both modes so it can hold focus under key navigation and after
        // a touch.
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setCardType(0);
        //force mainimageview size
        cardView.setMainImageDimensions();
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        FrescoImageCardView cardView = (FrescoImageCardView) viewHolder.view;
        // Items of any other type leave the card untouched, so a recycled card keeps its previous
        // title.
        if (item instanceof FamilyItem) {
            cardView.setTitle(((FamilyItem) item).getName());
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
