package unnamed;

import java.util.HashMap;

public class ScenePresenterSelector extends ki {

    private final HashMap<CardItem.CardType, kh> presenterCache = new HashMap<>();

    /**
     * Non-CardItem items throw. Otherwise there is one card presenter per card type, created on
     * first request and then reused.
     */
    @Override
    public kh a(Object item) {
        if (!(item instanceof CardItem)) {
            throw new RuntimeException(String.format(
                    "The PresenterSelector only supports data items of type '%s'", CardItem.class.getName()));
        }
        CardItem cardItem = (CardItem) item;

        kh presenter = presenterCache.get(cardItem.getCardType());
        if (presenter == null) {
            presenter = new SceneCardPresenter();
        }

        presenterCache.put(cardItem.getCardType(), presenter);
        return presenter;
    }

}
