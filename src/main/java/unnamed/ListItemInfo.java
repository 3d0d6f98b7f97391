/*
 * Holds a list entry's name, summary, tags and items in final fields. The constructor takes
 * summary second and tags before items. Both lists are kept and returned by reference.
 */
package unnamed;

import java.util.List;

public class ListItemInfo {
    private final String name;
    private final List<String> tags;
    private final String summary;
    private final List<String> items;

    public ListItemInfo(String name, String summary, List<String> tags, List<String> items) {
        this.name = name;
        this.tags = tags;
        this.items = items;
        this.summary =summary;
    }

    public String getName() {
        return name;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getItems() {
        return items;
    }

    public String getSummary() {
        return summary;
    }
}
