package unnamed;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.tuya.smart.familylist.view.FrescoImageCardView;

public class FamilyCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The override only calls super.
        FrescoImageCardView cv = new FrescoImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
            }
        };
        // Cards must be focusable so the selection listener's requestFocus can land on them.
        cv.setFocusable(true);
        cv.setFocusableInTouchMode(true);
        cv.setCardType(0);
        //force mainimageview size
        cv.setMainImageDimensions();
        return new ViewHolder(cv);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        FrescoImageCardView cardView = (FrescoImageCardView) viewHolder.view;
        // Only FamilyItem values set a title; any other item leaves the card as it was.
        if (item instanceof FamilyItem) {
            cardView.setTitle(((FamilyItem) item).getName());
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
