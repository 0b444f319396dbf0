/*
 * Finishes or rolls back a MediaStore entry after its bytes are written. publish clears IS_PENDING
 * on SDK 29 and later, and deleteQuietly removes an entry whose write did not complete. Both catch
 * RuntimeException, log it through L and return false.
 */
package io.openim.android.ouicore.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

/** Small MediaStore lifecycle helpers. */
public final class MediaStoreEntryLifecycle {
    private MediaStoreEntryLifecycle() {
    }

    /** Remove an inserted entry whose bytes were not completely written. */
    public static boolean deleteQuietly(ContentResolver resolver, Uri uri) {
        // A null uri returns false without calling the resolver.
        if (uri == null) return false;
        try {
            // True only when at least one row was deleted.
            return resolver.delete(uri, null, null) > 0;
        } catch (RuntimeException e) {
            L.e("Unable to remove incomplete MediaStore download: " + e.getMessage());
            return false;
        }
    }

    /** Clear IS_PENDING on Android 10+; earlier versions need no publishing step. */
    public static boolean publish(ContentResolver resolver, Uri uri, int sdkInt) {
        // Below SDK 29 there is no IS_PENDING column, so the entry counts as published without an
        // update.
        if (!MediaStoreSavePolicy.supportsScopedMediaColumns(sdkInt)) return true;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        try {
            // False when no row matched the uri.
            return resolver.update(uri, values, null, null) > 0;
        } catch (RuntimeException e) {
            L.e("Unable to publish MediaStore download: " + e.getMessage());
            return false;
        }
    }
}
