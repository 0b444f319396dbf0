/*
 * When a login certificate is cached, fetches the client configuration from the app API and copies
 * two flags into local stores. The first is whether deleting a message offers to delete it for the
 * recipient too; the second is whether group admins get read receipts. The request is composed
 * with N.IOMain() and subscribed through an RxJava LambdaObserver whose success consumer applies
 * the flags and whose error consumer only logs.
 */
package app.chat.export;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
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
 * 已登录时拉取客户端配置，更新删除消息与群管理员已读回执开关。
 */
public final class ClientConfigHelper {

    public static void fetchClientConfig() {
        // When logged out, returns without a request and leaves both stores as they are.
        if (LoginCertificate.getCache(BaseApp.inst()) == null) {
            return;
        }
        AppApiClient.getInstance().getCommonApi().clientConfig()
                .compose(N.IOMain())
                .subscribe(new LambdaObserver<>(new Consumer() {
                    @Override
                    public void accept(Object r) {
                        AppApiResult<AppClientConfigVo> result = (AppApiResult<AppClientConfigVo>) r;
                        // Both flags change only on a successful result that carries data; a
                        // failed or empty result keeps the earlier values.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            DeleteMessageConfigStore.setShowAlsoDeleteRecipientOption(
                                    result.getData().isShowDeleteMessageAlsoRecipientOption());
                            GroupReadReceiptConfigStore.setGroupAdminReadReceiptEnabled(
                                    result.getData().isGroupAdminReadReceiptEnabled());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object t) {
                        // A null throwable is logged with an empty message.
                        Throwable tr = (Throwable) t;
                        L.e("AppClientConfigHelper",
                                "clientConfig failed: " + (tr != null ? tr.getMessage() : ""));
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
