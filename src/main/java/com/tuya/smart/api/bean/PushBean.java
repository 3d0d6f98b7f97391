/*
 * Mutable holder with plain accessors; every field, the timestamp included, is an unparsed String
 * and is null until set.
 */
package com.tuya.smart.api.bean;

/**
 * A parsed push: its message id, content text, timestamp and the link it came in.
 */
public class PushBean {
    private String msgId;
    private String ct;
    private String ts;
    private String link;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
