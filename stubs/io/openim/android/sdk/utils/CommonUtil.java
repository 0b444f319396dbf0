// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import io.openim.android.sdk.listener.OnBase;

/** Hands SDK results to the app on the main thread. */
public final class CommonUtil {
    private static Handler handler;

    private CommonUtil() {
    }

    public static void runMainThread(Runnable runnable) {
        synchronized (CommonUtil.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(runnable);
    }

    public static <T> void returnError(OnBase<T> callBack, int code, String error) {
        if (callBack != null) {
            runMainThread(() -> callBack.onError(code, error));
        }
    }

    public static <T> void returnSuccess(OnBase<T> callBack, T data) {
        if (callBack != null) {
            runMainThread(() -> callBack.onSuccess(data));
        }
    }

    /** Hands an error code and text to the callback (the deferred step of returnError). */
    public static <T> void d(OnBase<T> callBack, int code, String error) {
        callBack.onError(code, error);
    }

    /** Hands an exception to the callback as an error (used as a deferred main-thread step). */
    public static <T> void c(OnBase<T> callBack, Exception e) {
        callBack.onError(-1, e.getMessage());
    }
}
