package io.openim.android.ouicore.vm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.base.vm.injection.BaseVM;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.IM;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.UserInfo;

/**
 * The signed-in user's IM session: logs the cached user in again after a start, retries with
 * backoff, and publishes the login and connection state and the user's profile.
 */
public class UserLogic extends BaseVM {

    public enum LoginStatus {
        DEFAULT, LOGGING, SUCCESS, FAIL, RETRYABLE_FAILURE, RETRY_EXHAUSTED
    }

    /** The connection line shown over the conversation list; value is its text. */
    public enum ConnectStatus {
        DEFAULT(""), CONNECTING("连接中"), CONNECT_ERR("连接失败"), SYNCING("同步中"), SYNC_ERR("同步失败");

        public final String value;

        ConnectStatus(String value) {
            this.value = value;
        }
    }

    /** Told once per loginCacheUser: errMsg is null when the IM login succeeded. */
    public interface LoginCallback {
        void onResult(String errMsg);
    }

    public final State<UserInfo> info = new State<>();
    public final State<LoginStatus> loginStatus = new State<>(LoginStatus.DEFAULT);
    public final State<ConnectStatus> connectStatus = new State<>(ConnectStatus.DEFAULT);
    public final State<String> discoverPageURL = new State<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CachedLoginAttemptState attempts = new CachedLoginAttemptState();
    private final CachedLoginRetryPolicy retryPolicy = new CachedLoginRetryPolicy();
    private Runnable pendingRetry;

    /** True when a signed-in user was saved. */
    public boolean isCacheUser() {
        LoginCertificate certificate = LoginCertificate.getCache(BaseApp.inst());
        return certificate != null && !TextUtils.isEmpty(certificate.userID)
                && !TextUtils.isEmpty(certificate.imToken);
    }

    /** Logs the signed-in user into the IM SDK unless that is done or under way. */
    public void loginCacheUser(LoginCallback callback) {
        OpenIMClient client = OpenIMClient.getInstance();
        String account = account();
        CachedLoginAttemptState.Decision decision =
                attempts.begin(account, client.getLoginStatus(), client.getLoginUserID(), false);
        if (decision.resetRetryBudget) {
            retryPolicy.successOrTerminal();
        }
        act(decision, callback);
    }

    /** An explicit retry (the user asked for it): the backoff starts over. */
    public void retryCachedLogin() {
        cancelPendingRetry();
        retryPolicy.beginAttempt(true);
        OpenIMClient client = OpenIMClient.getInstance();
        act(attempts.retry(account(), client.getLoginStatus(), client.getLoginUserID()), null);
    }

    /** The session ended: pending retries stop and late results are ignored. */
    public void cancelCachedLoginRetries() {
        cancelPendingRetry();
        attempts.cancelTerminal();
        retryPolicy.successOrTerminal();
        loginStatus.postValue(LoginStatus.DEFAULT);
    }

    private void act(CachedLoginAttemptState.Decision decision, LoginCallback callback) {
        switch (decision.action) {
            case READY:
                onLoggedIn(callback);
                break;
            case START_LOGIN:
            case WAKE_LOGIN:
                login(decision.generation, decision.account, callback);
                break;
            case RESET_SDK:
                OpenIMClient.getInstance().unInit();
                BaseApp.inst().setImSdkReady(IM.initSdk(BaseApp.inst()));
                loginCacheUser(callback);
                break;
            case FAILURE:
                loginStatus.postValue(LoginStatus.FAIL);
                if (callback != null) callback.onResult("login failed");
                break;
            default:
                break;
        }
    }

    private void login(long generation, String account, LoginCallback callback) {
        LoginCertificate certificate = BaseApp.inst().loginCertificate;
        loginStatus.postValue(LoginStatus.LOGGING);
        connectStatus.postValue(ConnectStatus.CONNECTING);
        OpenIMClient.getInstance().login(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                if (!attempts.completeError(generation, account)) {
                    return;
                }
                connectStatus.postValue(ConnectStatus.CONNECT_ERR);
                scheduleRetry(generation, account);
                if (callback != null) callback.onResult(error == null ? String.valueOf(code) : error);
            }

            @Override
            public void onSuccess(String data) {
                if (attempts.completeSuccess(generation, account)) {
                    onLoggedIn(callback);
                }
            }
        }, certificate.userID, certificate.imToken);
    }

    private void onLoggedIn(LoginCallback callback) {
        retryPolicy.successOrTerminal();
        loginStatus.postValue(LoginStatus.SUCCESS);
        connectStatus.postValue(ConnectStatus.DEFAULT);
        OpenIMClient.getInstance().userInfoManager.getSelfUserInfo(new OnBase<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                info.postValue(data);
            }
        });
        if (callback != null) callback.onResult(null);
    }

    private void scheduleRetry(long generation, String account) {
        long delay = retryPolicy.nextDelayMs();
        if (delay < 0) {
            loginStatus.postValue(LoginStatus.RETRY_EXHAUSTED);
            return;
        }
        loginStatus.postValue(LoginStatus.RETRYABLE_FAILURE);
        cancelPendingRetry();
        pendingRetry = () -> {
            pendingRetry = null;
            if (attempts.isCurrentIdle(generation, account)) {
                loginCacheUser(null);
            }
        };
        handler.postDelayed(pendingRetry, delay);
    }

    private void cancelPendingRetry() {
        if (pendingRetry != null) {
            handler.removeCallbacks(pendingRetry);
            pendingRetry = null;
        }
    }

    private static String account() {
        LoginCertificate certificate = BaseApp.inst().loginCertificate;
        return certificate == null || TextUtils.isEmpty(certificate.userID) ? null : certificate.userID;
    }
}
