/*
 * Holds a category's title, count, subtitle, description, string tags and integer codes in final
 * fields set once. The constructor takes count second and both lists last, unlike the field order,
 * so positional arguments must follow it. Both lists are kept by reference.
 */
package unnamed;

import java.util.List;

public class CategoryInfo {
    private final String title;
    private final List<String> tags;
    private final int count;
    private final String subtitle;
    private final String description;
    private final List<Integer> codes;

    public CategoryInfo(String title, int count, String subtitle, String description, List<String> tags, List<Integer> codes) {
        this.title = title;
        this.count = count;
        this.subtitle = subtitle;
        this.description = description;
        this.tags = tags;
        this.codes = codes;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public List<Integer> getCodes() {
        return codes;
    }
}
