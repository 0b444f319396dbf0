/*
 * Lets a pushed conversation be consumed only once the SDK has been constructed.
 */
package io.openim.android.ouicore.im;

/**
 * 推送分发就绪门控：SDK 已构建时才允许消费会话。
 */
public final class PushDispatchReadinessPolicy {
    private PushDispatchReadinessPolicy() {
    }

    public static boolean canConsumeConversation(boolean sdkConstructed) {
        return sdkConstructed;
    }
}
