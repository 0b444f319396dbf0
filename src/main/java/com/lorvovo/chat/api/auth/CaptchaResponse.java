/*
 * Gson maps a captcha service reply onto this class. isSuccess compares code with 200, and
 * getImageDataUri turns the base64 img into a data URI.
 */
package com.lorvovo.chat.api.auth;

import com.google.gson.annotations.SerializedName;

/**
 * 验证码服务 CaptchaResponse。
 * code === 200 表示成功；img 为 base64 图片数据。
 */
public class CaptchaResponse {

    public static final int CODE_SUCCESS = 200;

    @SerializedName("code")
    private int code;

    @SerializedName("img")
    private String img;

    @SerializedName("msg")
    private String msg;

    @SerializedName("uuid")
    private String uuid;

    public int getCode() {
        return code;
    }

    /**
     * 返回图片的 data URI；若 img 为空返回 null。
     */
    public String getImageDataUri() {
        // A null or empty img gives null rather than a bare prefix.
        if (img == null || img.isEmpty()) {
            return null;
        }
        // An img that is already a data URI is returned as is, so the prefix is never doubled. Any
        // other value is assumed to be JPEG, so "abc" becomes data:image/jpeg;base64,abc.
        if (img.startsWith("data:")) {
            return img;
        }
        return "data:image/jpeg;base64," + img;
    }

    public String getImg() {
        return img;
    }

    public String getMsg() {
        return msg;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
