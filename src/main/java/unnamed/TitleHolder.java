package unnamed;

public class TitleHolder {
    private String title;

    /**
     * Keeps the given category string unchanged as the title.
     */
    public TitleHolder(String category) {
        this.title = category;
    }

    public String getTitle() {
        return title;
    }
}
