/*
 * Gson maps a login reply onto this class: the code and message, token and imToken, userID and a
 * nullable needSetPassword flag. isSuccess checks only for code 200, while the 4001 and 4002
 * constants name codes that callers compare with getCode. The setters let a response be built or
 * changed in code.
 */
package com.lorvovo.chat.api.auth;

import com.google.gson.annotations.SerializedName;

/**
 * 登录接口的返回体。
 * code === 200 表示成功。
 */
public class LoginResponse {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NEED_DEVICE_VERIFY = 4001;
    public static final int CODE_NEED_INVITATION = 4002;

    @SerializedName("code")
    private int code;

    @SerializedName("imToken")
    private String imToken;

    @SerializedName("msg")
    private String msg;

    @SerializedName("needSetPassword")
    private Boolean needSetPassword;

    @SerializedName("token")
    private String token;

    @SerializedName("userID")
    private String userID;

    public int getCode() { return code; }
    public String getImToken() { return imToken; }
    public String getMsg() { return msg; }
    /**
     * This flag is boxed, so a missing needSetPassword stays null and can be told apart from an
     * explicit false.
     */
    public Boolean getNeedSetPassword() { return needSetPassword; }
    public String getToken() { return token; }
    public String getUserID() { return userID; }

    public void setCode(int v) { code = v; }
    public void setImToken(String v) { imToken = v; }
    public void setMsg(String v) { msg = v; }
    public void setNeedSetPassword(Boolean v) { needSetPassword = v; }
    public void setToken(String v) { token = v; }
    public void setUserID(String v) { userID = v; }

    /**
     * Codes 4001 and 4002 also give false here, so they have to be told apart from other failures
     * by comparing getCode with the constants.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
