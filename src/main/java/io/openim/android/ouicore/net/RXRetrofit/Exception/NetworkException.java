/*
 * An exception with a fixed message and no cause, for requests that fail for lack of a network.
 */
package io.openim.android.ouicore.net.RXRetrofit.Exception;

/**
 * A request that failed because the network is down or unreachable.
 */
public class NetworkException extends Exception {
    public NetworkException() {
        super("网络连接失败");
    }
}
