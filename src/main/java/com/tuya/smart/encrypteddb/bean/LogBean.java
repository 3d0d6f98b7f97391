/*
 * Plain mutable holder of one stored stat record; every field has a getter and setter, and none is
 * checked or defaulted, so a new bean has a null id, type 0 and timestamp 0.
 */
package com.tuya.smart.encrypteddb.bean;

/**
 * One stored stat event: its JSON text, time, ids and (for temporary events) the key that groups it.
 */
public class LogBean {
    /**
     * A boxed Long, so unlike the primitive fields it can be null until set.
     */
    private Long id;
    private int type;
    private String log;
    private long timestamp;
    private String eventId;
    private String createId;
    /**
     * Null unless set; the class note says only temporary events carry it, to group their records.
     */
    private String repeatKey;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getRepeatKey() {
        return repeatKey;
    }

    public void setRepeatKey(String repeatKey) {
        this.repeatKey = repeatKey;
    }
}
