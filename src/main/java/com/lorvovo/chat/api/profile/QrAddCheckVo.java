/*
 * Pairs an allowed flag with a msg string; Gson fills both, and either stays null when its key is
 * missing.
 */
package com.lorvovo.chat.api.profile;

import com.google.gson.annotations.SerializedName;

/**
 * 个人二维码添加好友执行前校验。
 */
public class QrAddCheckVo {

    @SerializedName("allowed")
    private Boolean allowed;

    @SerializedName("msg")
    private String msg;

    /**
     * Returns the raw Boolean, which may be null; unboxing it directly would throw, so callers
     * need a null check.
     */
    public Boolean getAllowed() {
        return allowed;
    }

    public void setAllowed(Boolean allowed) {
        this.allowed = allowed;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
