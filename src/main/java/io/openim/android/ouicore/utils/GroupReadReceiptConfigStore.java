/*
 * Holds one process-wide flag for group admin read receipts; it reads as enabled until a setter
 * call stores a value.
 */
package io.openim.android.ouicore.utils;

/**
 * In-memory toggle for group admin read receipts. Default: enabled.
 */
public final class GroupReadReceiptConfigStore {
    /**
     * Null means never set, which isEnabled reports as true.
     */
    private static volatile Boolean groupAdminReadReceiptEnabled;

    private GroupReadReceiptConfigStore() {
    }

    public static boolean isEnabled() {
        // Reads the volatile field once so the null check and the unboxing see the same value.
        Boolean v = groupAdminReadReceiptEnabled;
        return v == null || v;
    }

    public static void setGroupAdminReadReceiptEnabled(boolean enabled) {
        groupAdminReadReceiptEnabled = enabled;
    }
}
