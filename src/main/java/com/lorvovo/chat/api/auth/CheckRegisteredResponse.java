/*
 * Gson maps a registration check reply onto this class. Its helpers turn the nullable Boolean
 * flags into decisions: isRegistered and isPasswordSet read null as false, and
 * shouldNavigateToPasswordLogin picks the password login branch.
 */
package com.lorvovo.chat.api.auth;

import com.google.gson.annotations.SerializedName;

public class CheckRegisteredResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("password_set")
    private Boolean passwordSet;

    @SerializedName("registered")
    private Boolean registered;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getPasswordSet() {
        return passwordSet;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public boolean isPasswordSet() {
        return Boolean.TRUE.equals(passwordSet);
    }

    public boolean isRegistered() {
        return Boolean.TRUE.equals(registered);
    }

    public boolean isSuccess() {
        return code == 200;
    }

    /**
     * 是否应直接进入密码登录分支。
     */
    public boolean shouldNavigateToPasswordLogin() {
        // An unregistered account never takes the password branch, whatever password_set says.
        if (!isRegistered()) return false;
        if (passwordSet == null) return true; // 缺省时走密码登录
        // A registered account with password_set null or true gives true, and only an explicit
        // false gives false. This differs from isPasswordSet, which reads null as false.
        return Boolean.TRUE.equals(passwordSet);
    }
}
