/*
 * Initialises the OpenIM SDK with the app's server URLs and internal storage, and keeps the
 * connection gate and the event hub in line with the result. IMEvent is set up only after a
 * successful init. A false result or a thrown failure marks the gate as initialising again.
 */
package io.openim.android.ouicore.im;

import android.app.Application;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.Constants;
import io.openim.android.ouicore.utils.L;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.models.InitConfig;

public class IM {

    public static boolean initSdk(Application ctx) {
        L.e("App", "---IM--initSdk");
        InitConfig config = new InitConfig(Constants.getImApiUrl(),
            Constants.getImWsUrl(),
            getStorageDir());
        config.isLogStandardOutput = false;
        // The SDK's standard-output log is turned off, and the log level is set to 6 before the
        // call is passed to the config-taking overload.
        config.logLevel = 6;
        return initSdk(ctx, config);
    }

    public static boolean initSdk(Application ctx, InitConfig config) {
        OpenIMClient client = OpenIMClient.getInstance();
        IMEvent events = IMEvent.getInstance();
        // A new connection listener is created before each init call.
        OnConnListener listener = events.createConnectionListenerForNewGeneration();
        try {
            boolean initialized = client.initSDK(ctx, config, listener);
            if (!initialized) {
                ImConnectionGate.getInstance().markInitializing();
                return false;
            }
            events.init();
            return true;
        } catch (RuntimeException | LinkageError failure) {
            ImConnectionGate.getInstance().markInitializing();
            try {
                client.unInit();
            } catch (RuntimeException | LinkageError cleanup) {
                failure.addSuppressed(cleanup);
            }
            throw failure;
        }
    }

    public static String getStorageDir() {
        return BaseApp.inst().getFilesDir().getAbsolutePath();
    }

}
