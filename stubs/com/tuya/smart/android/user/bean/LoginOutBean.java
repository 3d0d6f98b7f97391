// Stand-in for the cloud SDK's logout reason (the maker's user SDK).
package com.tuya.smart.android.user.bean;

public class LoginOutBean {
    private String from;

    public LoginOutBean(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
