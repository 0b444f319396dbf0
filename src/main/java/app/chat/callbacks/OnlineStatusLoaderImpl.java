/*
 * Requests the online status of one chat user and hands the outcome to dispatchers built with kind
 * 2, whose CallbackDispatcher branch copies a successful OnlineStatusInfoVo into OnlineStatusInfo
 * or reports an error.
 */
package app.chat.callbacks;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.openim.OnlineStatusInfoVo;

import io.openim.android.ouicore.loader.OnlineStatusLoader;

import o9.h_2;

/**
 * 在线状态加载器实现。
 */
public final class OnlineStatusLoaderImpl implements OnlineStatusLoader {

    @Override
    public void loadByChatUserId(String chatUserId, Callback callback) {
        h_2<AppApiResult<OnlineStatusInfoVo>> single =
                AppApiClient.getInstance().getOpenImOnlineApi()
                        .getOnlineInfo(chatUserId)
                        .j(ea.a_2.b)
                        .h(p9.a_2.a());
        single.a(
                new w9.f_2<>(
                        new CallbackDispatcher(callback, 2),
                        new ApiCallbackDispatcher(callback, 2)));
    }
}
