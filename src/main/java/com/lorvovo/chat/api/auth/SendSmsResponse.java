/*
 * Gson maps a send-SMS reply onto this class, and captchaType and smsCode pass straight through
 * their getters. isSuccess tests for code 200, and isNeedCaptchaResponse reports a captcha demand
 * signalled in either of two ways.
 */
package com.lorvovo.chat.api.auth;

import com.google.gson.annotations.SerializedName;

/**
 * 发送短信接口的返回体。
 * code === 200 表示成功；needCaptcha === true 表示需要验证码。
 */
public class SendSmsResponse {

    public static final int CODE_SUCCESS = 200;
    /** 服务端要求输入验证码。 */
    public static final int CODE_NEED_CAPTCHA = 4003;

    @SerializedName("captchaType")
    private String captchaType;

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("needCaptcha")
    private Boolean needCaptcha;

    @SerializedName("smsCode")
    private String smsCode;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public Boolean getNeedCaptcha() { return needCaptcha; }
    public String getSmsCode() { return smsCode; }
    public String getCaptchaType() { return captchaType; }

    /**
     * 判断服务器是否要求输入验证码——兼容 needCaptcha 字段或 code === 4003。
     */
    public boolean isNeedCaptchaResponse() {
        // This is true for code 4003 or for needCaptcha true, and a null needCaptcha counts as
        // false. For example, code 200 with needCaptcha true still returns true, so isSuccess and
        // this method can both hold at once.
        return code == CODE_NEED_CAPTCHA || Boolean.TRUE.equals(needCaptcha);
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
