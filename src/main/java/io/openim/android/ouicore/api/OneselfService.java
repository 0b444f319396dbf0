/*
 * Turns raw response bodies into typed results inside RxJava chains. turn builds a mapping
 * function that reads the envelope, checks errCode and yields the data payload, so it fits as a
 * map step after a call that emits ResponseBody.
 */
package io.openim.android.ouicore.api;

import io.openim.android.ouicore.net.bage.Base;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * Answers of the app's own services: the {errCode, data} envelope is unwrapped into data.
 */
public class OneselfService {

    /** Reads the body as an envelope whose data is a {@code cls}; a non-zero errCode fails. */
    public static <T> Function<ResponseBody, T> turn(Class<T> cls) {
        return body -> {
            // string() reads and consumes the whole body, so each body can be read only once.
            Base<T> base = GsonHel.dataObject(body.string(), cls);
            if (base == null || base.errCode != 0) {
                // Throwing inside the function sends the error down the stream as onError. errDlt
                // becomes the message.
                throw new IllegalStateException(base == null ? "empty answer" : base.errDlt);
            }
            return base.data;
        };
    }
}
