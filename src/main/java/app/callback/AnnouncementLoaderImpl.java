/*
 * Implements the official announcement loader on top of the app's announcement API. Each operation
 * builds a request, runs it on the IO scheduler, delivers results on the Android main thread, and
 * subscribes a LambdaObserver whose success and error handlers are dispatcher objects wrapping the
 * caller's callback. Completion and subscription events are ignored. Marking a single announcement
 * and marking all share one static request path, told apart only by whether an id is passed.
 */
package app.callback;

import androidx.core.view.y0_2;
import androidx.core.view.z0_2;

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

import app.input.ActionDispatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class AnnouncementLoaderImpl implements OfficialAnnouncementLoader {
    public static final Gson gson = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the generic List<AnnouncementItemVo> type available
     * at runtime, which a plain class literal would erase.
     */
    public static final Type itemListType = new TypeToken<List<AnnouncementItemVo>>() {}.getType();
    /**
     * Locale.getDefault() is read once when the class loads, so a later locale change does not
     * affect this shared formatter.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    @Override
    public final void getUnreadCount(UnreadCountCallback unreadCountCallback) {
        // With a null callback nobody could receive the count, so no request is sent.
        if (unreadCountCallback == null) {
            return;
        }
        Observable<AppApiResult<AnnouncementUnreadCountVo>> observableD = AppApiClient.getInstance().getAnnouncementApi()
                .getAnnouncementUnreadCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        y0_2 onResult = new y0_2(unreadCountCallback, 2);
        z0_2 onError = new z0_2(unreadCountCallback, 2);
        // Only onNext and onError do work; EMPTY_ACTION and emptyConsumer drop completion and the
        // subscription handle, and nothing here keeps the observer for cancellation.
        observableD.subscribe(new LambdaObserver<>(onResult, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * pageIndex and pageSize go to the API unchanged, with no range check here.
     */
    @Override
    public final void load(int pageIndex, int pageSize, ResultCallback resultCallback) {
        Observable<AppApiResult<AnnouncementListResult>> observableD = AppApiClient.getInstance().getAnnouncementApi()
                .getAnnouncements(pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        app.notify.ResultDispatcher onResult = new app.notify.ResultDispatcher(resultCallback, 1);
        ActivityCallbackDispatcher onError = new ActivityCallbackDispatcher(resultCallback, 1);
        observableD.subscribe(new LambdaObserver<>(onResult, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final void markRead(long id, ReadCallback readCallback) {
        markAnnouncementRead2(Long.valueOf(id), readCallback);
    }

    @Override
    public final void markReadAll(List<Long> list, ReadCallback readCallback) {
        // The passed list is ignored; the bulk case is expressed solely by passing a null id.
        markAnnouncementRead2(null, readCallback);
    }

    // A null id marks every announcement as read
    public static void markAnnouncementRead2(Long announcementId, ReadCallback readCallback) {
        Observable<AppApiResult<Void>> observableD = AppApiClient.getInstance().getAnnouncementApi()
                .markAnnouncementRead(announcementId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        ActionDispatcher onResult = new ActionDispatcher(readCallback, 4);
        // Kind 0 of ResultDispatcher turns a failure into readCallback.onResult(false, message),
        // using the exception message or a fixed fallback, and does nothing for a null callback.
        ResultDispatcher resultDispatcher = new ResultDispatcher(readCallback, 0);
        observableD.subscribe(new LambdaObserver<>(onResult, resultDispatcher, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
