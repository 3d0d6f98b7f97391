/*
 * Event carrying FamilyListModel's own family list, posted on the event bus after each refresh and
 * later refilled in place.
 */
package unnamed;

import java.util.List;

public class FamilyListEvent {
    private List<FamilyItem> families;

    public FamilyListEvent(List<FamilyItem> families) {
        this.families = families;
    }

    public List<FamilyItem> getFamilies() {
        return families;
    }
}
