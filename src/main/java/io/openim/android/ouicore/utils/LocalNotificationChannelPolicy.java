/*
 * Builds the notification channel id for local message notifications from the sound and vibration
 * choices, giving four distinct ids.
 */
package io.openim.android.ouicore.utils;

/**
 * Immutable-channel policy for locally shown message notifications.
 */
public final class LocalNotificationChannelPolicy {
    private static final String PREFIX = "msg_local_v1_";

    private LocalNotificationChannelPolicy() {
    }

    /**
     * For example, channelId(true, false) gives "msg_local_v1_sound_steady".
     */
    public static String channelId(boolean soundEnabled, boolean vibrateEnabled) {
        return PREFIX + (soundEnabled ? "sound" : "silent") + "_" + (vibrateEnabled ? "vibrate" : "steady");
    }
}
