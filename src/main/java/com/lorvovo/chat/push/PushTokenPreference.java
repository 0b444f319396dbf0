/*
 * Decides whether an incoming push token should be cached over the current one. Tokens starting
 * with "FCM_" (trimmed, case-insensitive) count as FCM tokens and are accepted only when nothing,
 * or another FCM token, is held.
 */
package com.lorvovo.chat.push;

import java.util.Locale;

final class PushTokenPreference {
    private static final String FCM_PREFIX = "FCM_";

    private PushTokenPreference() {}

    private static boolean isEmpty(String token) {
        return token == null || token.trim().isEmpty();
    }

    public static boolean isFcmToken(String token) {
        return !isEmpty(token) && token.trim().toUpperCase(Locale.ROOT).startsWith(FCM_PREFIX);
    }

    public static boolean shouldCacheIncoming(String current, String incoming) {
        if (isEmpty(incoming)) {
            return false;
        }
        // Non-FCM tokens always pass; for example current "abc" and incoming "fcm_x" gives false.
        return !isFcmToken(incoming) || shouldInstallFcmFallback(current);
    }

    public static boolean shouldInstallFcmFallback(String current) {
        return isEmpty(current) || isFcmToken(current);
    }
}
