/*
 * BaseApp.notifySessionEnd calls this with the application context and the leaving user's id; the
 * id is null when no certificate was held.
 */
package io.openim.android.ouicore.api;

import android.content.Context;

/**
 * Told when the signed-in session ends (logout, kicked offline, token invalid).
 */
public interface SessionEndHandler {
    void onSessionEnd(Context context, String userId);
}
