/*
 * Fetches another user's online status for the logged-in account and reports it through an
 * OnlineStatusLoader.Callback. Without a callback or a chat token it returns early; otherwise it
 * builds a bearer-authorized request, passes it an eight-second duration, and attaches an observer
 * whose result side is ActionCallback kind 0, which drops answers arriving after the account
 * changed.
 */
package app.callback;

import android.text.TextUtils;

import androidx.core.view.z0_2;

import ba.b0_2;

import com.lorvovo.chat.api.AppApiClient;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.loader.OnlineStatusLoader;

import java.util.concurrent.TimeUnit;

import q9.i_2;
import q9.o_2;

import y9.g_2;

import v9.d_2;

public final class OnlineStatusLoaderImpl implements OnlineStatusLoader {
    @Override
    public final s9.b_2 loadByChatUserId(String chatUserId, Callback callback) {
        LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
        // A null callback still returns d_2.INSTANCE without a request; the not-logged-in error is
        // reported only when a callback exists to receive it.
        if (callback == null || loginCertificate == null || TextUtils.isEmpty(loginCertificate.chatToken)) {
            if (callback != null) {
                callback.onError("\u672a\u767b\u5f55");
            }
            return d_2.INSTANCE;
        }

        // The token is captured here and handed to ActionCallback so the response can be matched
        // against whichever login is current when it arrives.
        String token = loginCertificate.chatToken;
        // Example: a chat token abc produces the header value Bearer abc.
        String authorization = "Bearer " + token;
        i_2 observableK = AppApiClient.getInstance().getOpenImOnlineApi()
                .getOnlineInfo(authorization, chatUserId, "activity")
                .k(ha.a_2.b);
        // timeoutSec is paired with TimeUnit.SECONDS, so the wrapper below receives a duration of
        // 8 seconds.
        long timeoutSec = 8L;
        o_2 scheduler = ha.a_2.a;

        observableK = new b0_2<>(observableK, timeoutSec, TimeUnit.SECONDS, scheduler);
        i_2 observableI = observableK.i(r9.a_2.a());

        ActionCallback resultConsumer = new ActionCallback(0, token, callback);
        z0_2 errorConsumer = new z0_2(callback, 3);

        g_2 observer = new g_2<>(resultConsumer, errorConsumer);
        observableI.a(observer);
        return observer;
    }
}
