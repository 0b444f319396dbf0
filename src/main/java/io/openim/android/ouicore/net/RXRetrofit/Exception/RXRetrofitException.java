/*
 * Carries either a wrapped cause or a server error code with its message.
 */
package io.openim.android.ouicore.net.RXRetrofit.Exception;

/**
 * A server answer with a non-zero errCode, or an exception thrown by a NetObserver callback.
 */
public class RXRetrofitException extends Exception {
    private int code;

    /**
     * Leaves code at its default 0; only the two-argument form sets it.
     */
    public RXRetrofitException(Throwable cause) {
        super(cause);
    }

    public RXRetrofitException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
