/*
 * Holds the category and latest event that OtaModel fills before sending a log to the server. One
 * instance is reused, so values persist between calls until they are overwritten.
 */
package unnamed;

public class OtaLogTracker {
    private String category;
    private OtaEvent event;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEvent(OtaEvent event) {
        this.event = event;
    }

    public OtaEvent getEvent() {
        return event;
    }

    /**
     * Pairs a device id with a status string. The fields have no getters, so only the enclosing
     * object is passed on whole.
     */
    public static class OtaEvent {
        private String devId;
        private String status;

        public OtaEvent(String devId, String status) {
            this.devId = devId;
            this.status = status;
        }
    }
}
