/*
 * Chooses a presenter for each CardItem by its card type, creating a SceneCardPresenter on first
 * use and caching it, so all items of one type share a single presenter. Items that are not
 * CardItem objects throw.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.HashMap;

public class ScenePresenterSelector extends PresenterSelector {

    private final HashMap<CardItem.CardType, Presenter> presenterCache = new HashMap<>();

    @Override
    public Presenter getPresenter(Object item) {
        if (!(item instanceof CardItem)) {
            throw new RuntimeException(String.format(
                    "The PresenterSelector only supports data items of type '%s'", CardItem.class.getName()));
        }
        CardItem cardItem = (CardItem) item;

        Presenter presenter = presenterCache.get(cardItem.getCardType());
        if (presenter == null) {
            presenter = new SceneCardPresenter();
        }

        // Runs on every call; when the presenter came from the cache, it simply stores the same
        // entry again.
        presenterCache.put(cardItem.getCardType(), presenter);
        return presenter;
    }

}
