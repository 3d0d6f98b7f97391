package unnamed;

import android.view.ViewGroup;

import com.tuya.smart.scene.tv.view.SceneCardView;

/**
 * @desc SceneCardPresenter. Show scene data item.
 */
public class SceneCardPresenter extends kh {

    @Override
    public kh.a b(ViewGroup parent) {
        SceneCardView cardView = new SceneCardView(parent.getContext()) {

            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
            }
        };

        // Focusable in both modes so that key navigation can land on each card.
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setCardType(0);
        return new kh.a(cardView);
    }

    @Override
    public void a(kh.a viewHolder, Object item) {
        // The item must be a CardItem; the selector throws for anything else before this is
        // reached.
        CardItem cardItem = (CardItem) item;
        SceneCardView cardView = (SceneCardView) viewHolder.y;
        cardView.setMainImageDimensions();
        cardView.setTitle(cardItem.getTitle());
        cardView.setBgUri(cardItem.getLink());
    }

    /**
     * Drops the background URI set in the binding method above.
     */
    @Override
    public void a(kh.a viewHolder) {
        SceneCardView cardView = (SceneCardView) viewHolder.y;
        cardView.setBgUri(null);
    }
}
