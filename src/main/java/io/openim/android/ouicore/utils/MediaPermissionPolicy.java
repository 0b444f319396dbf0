/*
 * Chooses media read permissions for a picker and reports whether an SDK level still needs the
 * legacy write permission.
 */
package io.openim.android.ouicore.utils;

import android.Manifest;

import java.util.ArrayList;

/** Minimal read permission needed for the caller's visible-media picker path. */
final class MediaPermissionPolicy {
    private static final int ANDROID_10 = 29;

    private MediaPermissionPolicy() {
    }

    /**
     * Always includes READ_MEDIA_IMAGES; includeVideo adds READ_MEDIA_VIDEO, giving one or two
     * entries.
     */
    public static String[] visualMediaPermissions(boolean includeVideo) {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        if (includeVideo) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        }
        return permissions.toArray(new String[0]);
    }

    /**
     * True only below SDK 29; for example, 28 gives true and 29 gives false.
     */
    public static boolean requiresLegacyWritePermission(int sdkInt) {
        return sdkInt < ANDROID_10;
    }
}
