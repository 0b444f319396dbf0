/*
 * Bridges a library-style request body to the app's own auth API and turns the typed result back
 * into a raw response body. Because the reset is an interface default, an implementer inherits it
 * without writing it.
 */
package service;

import com.google.gson.JsonObject;
import com.lorvovo.chat.api.AppApiClient;

import api.JsonBodies;
import io.openim.android.ouicore.api.OneselfService;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Password reset of the phone/e-mail screens (ResetPasswordActivity): the JSON fields of
 * CodeLoginPresenter.buildParameter plus the new password go to the app's reset
 * (app/password/forgot/reset), and the answer comes back as the envelope turn() reads.
 */
public interface AccountService {

    /**
     * Reads the JSON fields out of the body and sends the same password as both the new and the
     * confirming value. Success maps to code 0 with an empty object; a null result becomes code -1
     * with no message; any other failure keeps the server's code and message.
     */
    default Observable<ResponseBody> resetPassword(RequestBody body) {
        JsonObject p = JsonBodies.read(body);
        String password = JsonBodies.str(p, "password");
        return AppApiClient.getInstance().getAuthApi()
                .forgotPasswordReset(JsonBodies.str(p, "phoneNumber"), JsonBodies.str(p, "areaCode"),
                        JsonBodies.str(p, "verifyCode"), password, password)
                .map(result -> result != null && result.isSuccess()
                        ? JsonBodies.envelope(0, null, new JsonObject())
                        : JsonBodies.envelope(result == null ? -1 : result.getCode(), result == null ? null : result.getMsg(), null));
    }

    /**
     * Delegates to OneselfService.turn, so envelopes are decoded the same way as for the library's
     * own services.
     */
    static <T> Function<ResponseBody, T> turn(Class<T> cls) {
        return OneselfService.turn(cls);
    }
}
