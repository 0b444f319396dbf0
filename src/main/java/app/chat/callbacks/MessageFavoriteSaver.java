package app.chat.callbacks;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.MessageFavoriteApiService;

import consumers.ConsumerDispatcher;

import io.openim.android.ouicore.entity.MessageFavoriteItem;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;

import java.util.List;

import o9.h_2;
import o9.n_2;
import o9.o_2;

import y9.k_2;
import y9.q_2;

public final class MessageFavoriteSaver implements MessageFavoriteHandler {

    @Override
    public void saveFavorites(List<MessageFavoriteItem> items, SaveFavoritesCallback callback) {
        // A null or empty list reports success with 0 and sends no request. A null callback is
        // tolerated here.
        if (items == null || items.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(0);
            }
            return;
        }
        MessageFavoriteApiService api = AppApiClient.getInstance().getMessageFavoriteApi();
        // 逐条提交收藏，累计结果后在主线程回调
        h_2 requests = new k_2<>(items).c(new ApiCallbackDispatcher(api, 0));
        Integer seed = 0;
        AccumulatorDispatcher accumulator = new AccumulatorDispatcher(0);
        if (seed == null) {
            throw new NullPointerException("seed is null");
        }
        q_2 counted = new q_2<>(requests, seed, accumulator);
        n_2 scheduler = ea.a_2.b;
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        z9.b_2 subscribed = new z9.b_2<>(counted, scheduler);
        o_2 observed = new z9.a_2<>(subscribed, p9.a_2.a());
        // Success goes to ConsumerDispatcher kind 1. Errors go to CallbackDispatcher kind 0, which
        // reports the throwable's message or a fixed fallback.
        observed.a(new w9.d_2<>(
                new ConsumerDispatcher(callback, 1),
                new CallbackDispatcher(callback, 0)));
    }
}
