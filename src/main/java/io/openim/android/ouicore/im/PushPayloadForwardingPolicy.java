/*
 * Keeps the current push payload when the incoming one is null or whitespace. Otherwise the
 * incoming payload replaces it.
 */
package io.openim.android.ouicore.im;

/**
 * for：保留最后一次有效的推送原始数据；新数据为空时沿用当前数据。
 */
public final class PushPayloadForwardingPolicy {
    private PushPayloadForwardingPolicy() {
    }

    /**
     * For example, current "a" with incoming "  " returns "a". Current null with incoming "b"
     * returns "b".
     */
    public static String retainLatest(String current, String incoming) {
        return incoming == null || incoming.trim().isEmpty() ? current : incoming;
    }
}
