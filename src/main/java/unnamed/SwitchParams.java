/*
 * Mutable holder of a switch command: home id, device id, group flag, a type code and two task
 * flags. Fields start at zero, null and false; taskMode and taskFlag have getters only.
 */
package unnamed;

/**
 * A switch command: type 0 toggles the item's switch; task mode sends it through DpSettingTask.
 */
public class SwitchParams {
    private long homeId;
    private String devId;
    private boolean group;
    private int type;
    private boolean taskMode;
    private boolean taskFlag;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTaskMode() {
        return taskMode;
    }

    public boolean isTaskFlag() {
        return taskFlag;
    }
}
