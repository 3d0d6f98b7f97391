/*
 * Pairs a category title with its card row; setSection hands each new row the expanded flag, which
 * stays true as nothing here changes it.
 */
package unnamed;

public class CategoryEntry {

    private String title;
    private boolean expanded = true;

    private CardRow section;

    public  CategoryEntry(String title){
        this.title = title;
    }

    public String getTitle(){
        return title;
    }

    public CardRow getSection(){
        return section;
    }

    public void setSection(CardRow cardRow){
        this.section = cardRow;
        this.section.setPayload(expanded);
    }
}
