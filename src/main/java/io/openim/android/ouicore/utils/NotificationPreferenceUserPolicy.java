/*
 * Chooses a user id: a non-blank preference id wins and is returned untrimmed, otherwise the login
 * id is used.
 */
package io.openim.android.ouicore.utils;

final class NotificationPreferenceUserPolicy {

    private NotificationPreferenceUserPolicy() {
    }

    public static String resolve(String preferenceUserId, String loginUserId) {
        if (preferenceUserId != null && !preferenceUserId.trim().isEmpty()) {
            return preferenceUserId;
        }
        // A null login id becomes an empty string, so this never returns null.
        return loginUserId == null ? "" : loginUserId;
    }
}
