// Stand-in for the cloud SDK's user bean (the maker's user SDK).
package com.tuya.smart.android.user.bean;

public class User {
    public String uid;
    public String username;
    public String nickName;
    public String email;
    public String headPic;
    public String sid;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getSid() {
        return sid;
    }
}
