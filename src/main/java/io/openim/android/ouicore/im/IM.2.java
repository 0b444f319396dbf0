package io.openim.android.ouicore.im;

import android.app.Application;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.Constants;
import io.openim.android.ouicore.utils.L;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.InitConfig;

/**
 * 基础功能类
 */
public class IM {

    /**
     * 初始化SDK
     */
    public static void initSdk(Application app) {
        L.e("App", "---IM--initSdk");
        InitConfig config = new InitConfig(Constants.getImApiUrl(), Constants.getImWsUrl(), getStorageDir());
        // Logs are kept off standard output; level 6 is passed to the SDK as-is.
        config.isLogStandardOutput = false;
        config.logLevel = 6;
        OpenIMClient.getInstance().initSDK(app,
                config,
                IMEvent.getInstance().createConnectionListenerForNewGeneration());
        // Runs only after initSDK has been given the connection listener.
        IMEvent.getInstance().init();
    }

    public static String getStorageDir() {
        // Uses the app-private files directory of BaseApp, not the Application passed to initSdk.
        return BaseApp.inst().getFilesDir().getAbsolutePath();
    }
}
