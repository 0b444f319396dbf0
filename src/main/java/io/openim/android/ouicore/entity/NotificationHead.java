package io.openim.android.ouicore.entity;

/**
 * The head of a notification message detail (IMUtil imports it; no member of it is read).
 */
public class NotificationHead {
}
