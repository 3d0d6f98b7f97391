/*
 * Event naming the family to select; FamilyListPresenter hands it to the model's switchFamily.
 */
package unnamed;

public class FamilySelectedEvent {

    private FamilyItem family;

    public FamilySelectedEvent(FamilyItem family) {
        this.family = family;
    }

    public FamilyItem getFamily() {
        return family;
    }
}
