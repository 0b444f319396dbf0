/*
 * Fetches client configuration from the server and copies two flags into local stores: whether to
 * offer deleting a message for the recipient too, and whether group admins get read receipts.
 * Nothing is requested without a cached login certificate. The request runs asynchronously through
 * the N.IOMain transformer. On failure the stores keep their previous values and the error is only
 * logged.
 */
package app.bootstrap;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.AppClientConfigVo;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.DeleteMessageConfigStore;
import io.openim.android.ouicore.utils.GroupReadReceiptConfigStore;
import io.openim.android.ouicore.utils.L;

/**
 * 拉取服务端客户端配置（删除消息选项、群管理已读回执等）。
 */
public final class AppClientConfigHelper {

    public static void refreshClientConfig() {
        // The endpoint needs a logged-in session, so no call is made without a cached certificate.
        if (LoginCertificate.getCache(BaseApp.inst()) == null) {
            return;
        }
        AppApiClient.getInstance().getCommonApi().clientConfig()
                .compose(N.IOMain())
                .subscribe(new io.reactivex.internal.observers.LambdaObserver<>(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AppApiResult result = (AppApiResult) o;
                        // Both stores change only on a successful result that carries data.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            DeleteMessageConfigStore.setShowAlsoDeleteRecipientOption(
                                    ((AppClientConfigVo) result.getData()).isShowDeleteMessageAlsoRecipientOption());
                            GroupReadReceiptConfigStore.setGroupAdminReadReceiptEnabled(
                                    ((AppClientConfigVo) result.getData()).isGroupAdminReadReceiptEnabled());
                        }
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        L.e("AppClientConfigHelper", "clientConfig failed: "
                                + (throwable != null ? throwable.getMessage() : ""));
                    }
                }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }
}
