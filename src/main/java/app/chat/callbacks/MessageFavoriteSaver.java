/*
 * Saves a batch of message favorites one request at a time and delivers the Integer reduced from
 * the per-item results on the main thread. A null or empty list calls onSuccess(0) at once without
 * any request, and with a null callback nothing happens.
 */
package app.chat.callbacks;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.MessageFavoriteApiService;

import consumers.ConsumerDispatcher;

import io.openim.android.ouicore.entity.MessageFavoriteItem;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MessageFavoriteSaver implements MessageFavoriteHandler {

    @Override
    public void saveFavorites(List<MessageFavoriteItem> items, SaveFavoritesCallback callback) {
        if (items == null || items.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(0);
            }
            return;
        }
        MessageFavoriteApiService api = AppApiClient.getInstance().getMessageFavoriteApi();
        // 逐条提交收藏，累计结果后在主线程回调
        Observable<Integer> requests = Observable.fromIterable(items).concatMap(new ApiCallbackDispatcher(api, 0));
        Integer seed = 0;
        AccumulatorDispatcher accumulator = new AccumulatorDispatcher(0);
        if (seed == null) {
            throw new NullPointerException("seed is null");
        }
        // reduce emits one value, starting from 0, only after every request completes.
        Single<Integer> counted = requests.reduce(seed, accumulator);
        Scheduler scheduler = Schedulers.io();
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        Single<Integer> subscribed = counted.subscribeOn(scheduler);
        Single<Integer> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
        observed.subscribe(
                new ConsumerDispatcher(callback, 1),
                new CallbackDispatcher(callback, 0));
    }
}
