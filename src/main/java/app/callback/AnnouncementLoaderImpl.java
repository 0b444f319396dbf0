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

import q9.i_2;

import y9.g_2;

public final class AnnouncementLoaderImpl implements OfficialAnnouncementLoader {
    public static final Gson gson = new Gson();
    public static final Type itemListType = new TypeToken<List<AnnouncementItemVo>>() {}.getType();
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    @Override
    public final void getUnreadCount(UnreadCountCallback unreadCountCallback) {
        // A null callback means no request is sent.
        if (unreadCountCallback == null) {
            return;
        }
        i_2<AppApiResult<AnnouncementUnreadCountVo>> observableD = AppApiClient.getInstance().getAnnouncementApi()
                .getAnnouncementUnreadCount().k(ha.a_2.b).i(r9.a_2.a());

        y0_2 onResult = new y0_2(unreadCountCallback, 2);
        z0_2 onError = new z0_2(unreadCountCallback, 2);
        observableD.a(new g_2<>(onResult, onError));
    }

    @Override
    public final void load(int pageIndex, int pageSize, ResultCallback resultCallback) {
        // Unlike getUnreadCount, resultCallback is not checked for null.
        i_2<AppApiResult<AnnouncementListResult>> observableD = AppApiClient.getInstance().getAnnouncementApi()
                .getAnnouncements(pageIndex, pageSize).k(ha.a_2.b).i(r9.a_2.a());

        c0.b_2 onResult = new c0.b_2(resultCallback, 1);
        FailureDispatcher onError = new FailureDispatcher(resultCallback, 1);
        observableD.a(new g_2<>(onResult, onError));
    }

    @Override
    public final void markRead(long id, ReadCallback readCallback) {
        markAnnouncementRead2(Long.valueOf(id), readCallback);
    }

    @Override
    public final void markReadAll(List<Long> list, ReadCallback readCallback) {
        // The id list is ignored. A null id is sent, which marks all announcements read.
        markAnnouncementRead2(null, readCallback);
    }

    // A null id marks every announcement as read
    public static void markAnnouncementRead2(Long announcementId, ReadCallback readCallback) {
        i_2<AppApiResult<Void>> observableD = AppApiClient.getInstance().getAnnouncementApi()
                .markAnnouncementRead(announcementId).k(ha.a_2.b).i(r9.a_2.a());

        s0.d_2 onResult = new s0.d_2(readCallback, 4);
        // Kind 0 reports failures as readCallback.onResult(false, message).
        ResultDispatcher resultDispatcher = new ResultDispatcher(readCallback, 0);
        observableD.a(new g_2<>(onResult, resultDispatcher));
    }
}
