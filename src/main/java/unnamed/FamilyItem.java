/*
 * Serializable data holder for one family entry, with an id, name, description, selection flag and
 * home status, so a list of them can travel in an Intent bundle. Equality and hash code depend on
 * the id alone.
 */
package unnamed;

import java.io.Serializable;

/**
 * 家庭
 */
public class FamilyItem implements Serializable {
    private long id;
    private boolean selected;
    private String name;
    private String description;
    private int homeStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getHomeStatus() {
        return homeStatus;
    }

    public void setHomeStatus(int homeStatus) {
        this.homeStatus = homeStatus;
    }

    /**
     * Equality uses only id. Items with the same id are equal even if name, selection or home status
     * differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FamilyItem that = (FamilyItem) obj;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, as Long.hashCode
        // does. For example, id 4294967297 (2^32 + 1) has high half 1 and low half 1, giving 0.
        // Equal ids always hash alike.
        return (int) (id ^ (id >>> 32));
    }
}
