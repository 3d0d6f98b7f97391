/*
 * A plain mutable holder. Fields start at 0, null and false until set, and the setters do no
 * checks, so a posted event can carry a null key.
 */
package unnamed;

/**
 * Event carrying an on/off flag, keyed by id; posted on the SDK bus by EventBusHelper.
 */
public class FlagEvent {
    private int type;
    private String key;
    private boolean flag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
