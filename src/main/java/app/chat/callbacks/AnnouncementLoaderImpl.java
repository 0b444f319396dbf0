package app.chat.callbacks;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.announcement.AnnouncementItemVo;
import com.lorvovo.chat.api.announcement.AnnouncementListResult;
import com.lorvovo.chat.api.announcement.AnnouncementUnreadCountVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import consumers.ConsumerDispatcher;

import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import o9.h_2;

import results.SuccessDispatcher;

/** 官方公告数据加载工具类，用于远程获取公告列表数据 */
public final class AnnouncementLoaderImpl implements OfficialAnnouncementLoader {

    /**
     * SimpleDateFormat is not thread-safe, so every use of this shared instance must stay on one
     * thread. Its output follows the device locale.
     */
    public static final SimpleDateFormat timeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final Gson gson = new Gson();
    /**
     * This lets Gson rebuild List<AnnouncementItemVo> from the untyped rows that
     * CallbackDispatcher kind 1 receives inside a Map.
     */
    public static final Type listType =
            new TypeToken<List<AnnouncementItemVo>>() {}.getType();

    @Override
    public void load(int page, int size, ResultCallback callback) {
        h_2<AppApiResult<AnnouncementListResult>> single =
                AppApiClient.getInstance().getAnnouncementApi()
                        .getAnnouncements(page, size)
                        .j(ea.a_2.b)
                        .h(p9.a_2.a());

        // Success goes to CallbackDispatcher kind 1, which maps the rows into
        // OfficialAnnouncementItem and formats the times. Failure goes to ApiCallbackDispatcher
        // kind 1.
        single.a(
                new w9.f_2<>(
                        new CallbackDispatcher(callback, 1),
                        new ApiCallbackDispatcher(callback, 1)));
    }

    @Override
    public void markRead(long announcementId, ReadCallback callback) {
        sendMarkRead(announcementId, callback);
    }

    @Override
    public void markReadAll(java.util.List<Long> ids, ReadCallback callback) {
        // The ids list is not sent. A null id is passed instead.
        sendMarkRead(null, callback);
    }

    @Override
    public void getUnreadCount(UnreadCountCallback callback) {
        // Without a callback no request is made.
        if (callback == null) {
            return;
        }
        h_2<AppApiResult<AnnouncementUnreadCountVo>> single =
                AppApiClient.getInstance().getAnnouncementApi()
                        .getAnnouncementUnreadCount()
                        .j(ea.a_2.b)
                        .h(p9.a_2.a());
        single.a(
                new w9.f_2<>(
                        new SuccessDispatcher(callback, 1),
                        new ConsumerDispatcher(callback, 2)));
    }

    /**
     * A null id is passed straight through to markAnnouncementRead.
     */
    public static void sendMarkRead(Long id, ReadCallback callback) {
        h_2<AppApiResult<Void>> single =
                AppApiClient.getInstance().getAnnouncementApi()
                        .markAnnouncementRead(id)
                        .j(ea.a_2.b)
                        .h(p9.a_2.a());
        single.a(
                new w9.f_2<>(
                        new SuccessDispatcher(callback, 2),
                        new ConsumerDispatcher(callback, 3)));
    }
}
