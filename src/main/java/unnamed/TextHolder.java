/*
 * Wraps one string given at construction and exposes it read-only.
 */
package unnamed;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
