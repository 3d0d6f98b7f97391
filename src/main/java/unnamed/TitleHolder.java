package unnamed;

public class TitleHolder {
    private String title;

    /**
     * Keeps the given string unchanged as the title.
     */
    public TitleHolder(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
