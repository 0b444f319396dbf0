/*
 * Carries a failed server answer as an unchecked exception: the message is the server's msg, and
 * getCode returns its code.
 */
package com.lorvovo.chat.api;

/**
 * A failed AppApiResult: the server's code and msg.
 */
public class AppApiException extends RuntimeException {

    private final int code;

    public AppApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
