/*
 * Sends the app's foreground or background state to the server through the OpenIM SDK, retrying on
 * failure. Each report or retry takes a generation number from a shared LatestStateRetryPolicy
 * under LOCK. attempt sends the policy's current target state only while that generation is still
 * current. An error callback or a thrown exception asks the policy for a delay and reposts attempt
 * on the main thread. A negative delay ends retrying for that generation.
 */
package io.openim.android.ouicore.im;

import android.os.Handler;
import android.os.Looper;

import io.openim.android.ouicore.utils.L;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.utils.ParamsUtil;

import open_im_sdk.Open_im_sdk;

import open_im_sdk_callback.Base;

/**
 * for：同步上报 App 前后台状态到 OpenIM Server。
 *
 * 设计要点：
 * - 只在已登录状态下才上报。
 * - 自动重试：失败后按 LatestStateRetryPolicy 延迟重试，过期的世代不再上报。
 */
public final class OpenIMBackgroundStateReporter {
    private static final String TAG = "OpenIMAppState";
    private static final Object LOCK = new Object();
    private static final LatestStateRetryPolicy POLICY = new LatestStateRetryPolicy();
    /**
     * Delayed retries are posted to the main looper, so they run on the main thread whichever
     * thread reported the failure.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private OpenIMBackgroundStateReporter() {}

    /**
     * When the login status is not 3, this returns without scheduling a retry; retryLatest can
     * send the state again later. The generation check and reading the target happen in one locked
     * block, so the sent value belongs to that generation. The SDK call itself is made outside the
     * lock.
     */
    private static void attempt(final long generation) {
        try {
            if (OpenIMClient.getInstance().getLoginStatus() != 3) {
                return;
            }
            final boolean isBackground;
            synchronized (LOCK) {
                if (!POLICY.isCurrent(generation)) return;
                isBackground = POLICY.target();
            }
            Open_im_sdk.setAppBackgroundStatus(new Base() {
                @Override
                public void onError(int errCode, String errMsg) {
                    L.e(TAG, "report failed, code=" + errCode);
                    scheduleRetry(generation);
                }

                @Override
                public void onSuccess(String data) {
                    synchronized (LOCK) {
                        POLICY.succeeded(generation);
                    }
                }
            }, ParamsUtil.buildOperationID(), isBackground);
        } catch (Throwable t) {
            L.e(TAG, "report threw " + t.getClass().getSimpleName());
            scheduleRetry(generation);
        }
    }

    /**
     * Records the new state in the policy first, then tries to send it straight away on the
     * caller's thread.
     */
    public static void report(boolean isBackground) {
        final long generation;
        synchronized (LOCK) {
            generation = POLICY.target(isBackground);
        }
        attempt(generation);
    }

    public static void retryLatest() {
        final long generation;
        synchronized (LOCK) {
            generation = POLICY.retryLatest();
        }
        attempt(generation);
    }

    private static void scheduleRetry(final long generation) {
        final long delayMs;
        synchronized (LOCK) {
            delayMs = POLICY.failed(generation);
        }
        // A negative delay means the policy declined to retry this generation, so nothing is
        // posted.
        if (delayMs < 0) return;
        HANDLER.postDelayed(() -> attempt(generation), delayMs);
    }
}
