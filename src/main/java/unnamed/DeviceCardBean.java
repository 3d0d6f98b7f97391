/*
 * Extends CardItem with whether a switch is shown and its state, and defines equality by value
 * over link, title, subtitle and both switch fields, so two separately built cards showing the
 * same data compare equal.
 */
package unnamed;

import android.text.TextUtils;

public class DeviceCardBean extends CardItem {

    // 设备设备开关
    private boolean showSwitch;
    private int switchStatus;

    public boolean getShowSwitch() {
        return showSwitch;
    }

    public void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DeviceCardBean)) {
            return false;
        }

        DeviceCardBean card = (DeviceCardBean) obj;
        // Payload and tag are not compared; TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(this.getLink(), card.getLink()) &&
                TextUtils.equals(this.getTitle(), card.getTitle()) &&
                TextUtils.equals(this.getSubtitle(), card.getSubtitle()) &&
                this.showSwitch == card.showSwitch &&
                this.switchStatus == card.switchStatus;
    }

    @Override
    public int hashCode() {
        // Hashes the toString text, which holds the same five fields that equals compares, so
        // equal cards hash alike.
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        // Link is printed as imageUrl and subtitle as description.
        return "DeviceCard{" +
                "showSwitch=" + showSwitch +
                ", switchStatus=" + switchStatus +
                ", title=" + getTitle() +
                ", description=" + getSubtitle() +
                ", imageUrl=" + getLink() +
                "}";
    }
}
