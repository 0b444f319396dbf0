/*
 * Holds one parsed server answer; Gson fills code, msg and data from the JSON keys named in the
 * annotations.
 */
package com.lorvovo.chat.api;

import com.google.gson.annotations.SerializedName;

import io.openim.android.ouicore.im.ImSessionScope;

/**
 * The app server's answer envelope: {code, msg, data}; code 200 is success.
 */
public class AppApiResult<T> {

    public static final int CODE_SUCCESS = 200;

    /**
     * An answer without a code leaves the field at 0, which isSuccess treats as a failure.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    /**
     * The session the request was made for; set by AppApiClient, never read from JSON.
     */
    private transient ImSessionScope requestSession;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public T getData() { return data; }

    /**
     * Only the exact value 200 counts as success; 201, for example, is a failure.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public ImSessionScope requestSession() {
        return requestSession;
    }

    public void setRequestSession(ImSessionScope requestSession) {
        this.requestSession = requestSession;
    }
}
