/*
 * Creates focusable scene cards for the leanback grid and fills each one from a CardItem: the
 * title, plus the link as the background URI. Unbinding clears the background.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.tuya.smart.scene.tv.view.SceneCardView;

/**
 * @desc SceneCardPresenter. Show scene data item.
 */
public class SceneCardPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        SceneCardView cardView = new SceneCardView(parent.getContext()) {

            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
            }
        };

        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // Each card is created with card type 0.
        cardView.setCardType(0);
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        CardItem cardItem = (CardItem) item;
        SceneCardView cardView = (SceneCardView) viewHolder.view;
        cardView.setMainImageDimensions();
        cardView.setTitle(cardItem.getTitle());
        // The link holds the scene background set by SceneTvFragment.showScenes.
        cardView.setBgUri(cardItem.getLink());
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        SceneCardView cardView = (SceneCardView) viewHolder.view;
        // Clearing the background keeps a recycled card from showing the previous scene's image.
        cardView.setBgUri(null);
    }
}
