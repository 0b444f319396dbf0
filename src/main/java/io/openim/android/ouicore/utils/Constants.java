/*
 * Supplies the server base URLs and the app's media folders to the rest of the app. Each URL
 * getter reads the shared preferences file again on every call, so a value written there takes
 * effect at the next call without a restart. The folder paths are fixed once, when the class is
 * first loaded.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import io.openim.android.ouicore.base.BaseApp;

import java.io.File;

/**
 * Server addresses and local folders. The addresses are settings in the "sharedPreference" file
 * (APP_API_URL, IM_API_URL, IM_WS_URL, as ApiEndpointSelector writes them); unset, they point at
 * the local server on 127.0.0.1.
 */
public class Constants {

    public static final String PREFS_NAME = "sharedPreference";
    public static final String KEY_APP_API_URL = "APP_API_URL";
    public static final String KEY_IM_API_URL = "IM_API_URL";
    public static final String KEY_IM_WS_URL = "IM_WS_URL";

    public static final String DEFAULT_APP_API_URL = "http://127.0.0.1:8090/";
    public static final String DEFAULT_IM_API_URL = "http://127.0.0.1:8090/im/";
    public static final String DEFAULT_IM_WS_URL = "ws://127.0.0.1:8090/ws/";

    /**
     * Computed when the class loads, from BaseApp.inst(), so the application instance must exist
     * before any field of this class is touched. Each folder path ends with a separator, so a file
     * name can be appended directly.
     */
    private static final String ROOT_DIR = BaseApp.inst().getFilesDir().getAbsolutePath();
    public static final String PICTURE_DIR = ROOT_DIR + File.separator + "picture" + File.separator;
    public static final String VIDEO_DIR = ROOT_DIR + File.separator + "video" + File.separator;
    public static final String AUDIO_DIR = ROOT_DIR + File.separator + "audio" + File.separator;

    private static SharedPreferences prefs() {
        return BaseApp.inst().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getAppApiUrl() {
        // The default is returned only when the key is absent; a value stored as an empty string
        // comes back empty.
        return prefs().getString(KEY_APP_API_URL, DEFAULT_APP_API_URL);
    }

    public static String getImApiUrl() {
        return prefs().getString(KEY_IM_API_URL, DEFAULT_IM_API_URL);
    }

    public static String getImWsUrl() {
        return prefs().getString(KEY_IM_WS_URL, DEFAULT_IM_WS_URL);
    }

    /** One notification-settings file per user. */
    public static String prefMsgNotificationFileForUser(String userId) {
        // The user id is joined as given, so each user gets a distinct file name; a null id yields
        // "msg_notification_null".
        return "msg_notification_" + userId;
    }
}
