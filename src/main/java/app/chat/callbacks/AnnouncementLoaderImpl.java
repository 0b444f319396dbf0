/*
 * Wraps the announcement API behind the loader interface: fetching a page, fetching the unread
 * count, and marking one or all announcements read. Each call builds a request observable that
 * runs on the io scheduler and delivers on the Android main thread. It then subscribes a
 * LambdaObserver whose first consumer takes the result and whose second takes the error. Results
 * are handled by dispatcher objects chosen by a kind number; for load, kind 1 of
 * CallbackDispatcher turns the page into OfficialAnnouncementItem rows using the shared static
 * fields declared here.
 */
package app.chat.callbacks;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.announcement.AnnouncementItemVo;
import com.lorvovo.chat.api.announcement.AnnouncementListResult;
import com.lorvovo.chat.api.announcement.AnnouncementUnreadCountVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/** 官方公告数据加载工具类，用于远程获取公告列表数据 */
public final class AnnouncementLoaderImpl implements OfficialAnnouncementLoader {

    /**
     * Output format for announcement times. CallbackDispatcher uses it for epoch-millisecond
     * values and for parsed ISO times, so those rows show minute precision in the device locale
     * and time zone.
     */
    public static final SimpleDateFormat timeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final Gson gson = new Gson();
    /**
     * Reflective type for List<AnnouncementItemVo>, used with gson when a page arrives as a Map
     * and its rows must be re-read as typed items.
     */
    public static final Type listType =
            new TypeToken<List<AnnouncementItemVo>>() {}.getType();

    @Override
    public void load(int page, int size, ResultCallback callback) {
        Observable<AppApiResult<AnnouncementListResult>> single =
                AppApiClient.getInstance().getAnnouncementApi()
                        .getAnnouncements(page, size)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        single.subscribe(
                new LambdaObserver<>(
                        new CallbackDispatcher(callback, 1),
                        new app.callback.ActivityCallbackDispatcher(callback, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public void markRead(long announcementId, ReadCallback callback) {
        sendMarkRead(announcementId, callback);
    }

    @Override
    public void markReadAll(java.util.List<Long> ids, ReadCallback callback) {
        // Marks all through a single mark-read request whose id is null, the same request markRead
        // sends with a concrete id.
        sendMarkRead(null, callback);
    }

    @Override
    public void getUnreadCount(UnreadCountCallback callback) {
        // A null callback skips the request entirely, since no one would receive the count.
        if (callback == null) {
            return;
        }
        Observable<AppApiResult<AnnouncementUnreadCountVo>> single =
                AppApiClient.getInstance().getAnnouncementApi()
                        .getAnnouncementUnreadCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        single.subscribe(
                new LambdaObserver<>(
                        new app.ui.callbacks.CallbackDispatcher(callback, 1),
                        new app.ui.callback.CallbackDispatcher(callback, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public static void sendMarkRead(Long id, ReadCallback callback) {
        Observable<AppApiResult<Void>> single =
                AppApiClient.getInstance().getAnnouncementApi()
                        .markAnnouncementRead(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        single.subscribe(
                new LambdaObserver<>(
                        new app.ui.callbacks.CallbackDispatcher(callback, 2),
                        new app.ui.callback.CallbackDispatcher(callback, 3), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
