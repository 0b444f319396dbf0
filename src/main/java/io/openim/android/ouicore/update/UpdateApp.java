/*
 * Reads a whole downloaded response body into memory as a byte array.
 */
package io.openim.android.ouicore.update;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Download step of the update check: the merged Function dispatchers (androidx.core.view.k_2,
 * app.dispatch.TaskDispatcher) map a downloaded response body to its bytes through a().
 */
public final class UpdateApp {

    public static Object a(ResponseBody body) {
        try {
            // bytes() loads the full body at once; an IOException becomes an unchecked
            // RuntimeException so the method fits a function that cannot throw checked exceptions.
            return body.bytes();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
