/*
 * Answers the login screen's request locally. The JSON body is read, its fields go to the auth
 * API's login call, and the result is rewritten into the envelope that the login screen's response
 * parsing expects. turn() hands that envelope to OneselfService's converter.
 */
package api;

import com.google.gson.JsonObject;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.auth.LoginResponse;

import io.openim.android.ouicore.api.OneselfService;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Sign-in of the phone/e-mail login screen (LoginActivity): the JSON fields of
 * CodeLoginPresenter.buildParameter (phoneNumber, areaCode, verifyCode, deviceID, password) go to
 * the app's login (app/login: a code signs in as login_type 3, a password as 2), and the answer
 * comes back as the {errCode, errDlt, data} envelope turn() reads, data being the certificate.
 */
public interface LoginApi {

    default Observable<ResponseBody> login(RequestBody body) {
        JsonObject p = JsonBodies.read(body);
        // The presence of verifyCode alone picks the login type: any value, even an empty one,
        // means code login (3), and a missing or null value means password login (2).
        String code = JsonBodies.str(p, "verifyCode");
        // The sixth argument is always an empty string, and areaCode goes last.
        return AppApiClient.getInstance().getAuthApi()
                .login(code != null ? 3 : 2, JsonBodies.str(p, "phoneNumber"), JsonBodies.str(p, "password"), code,
                        JsonBodies.str(p, "deviceID"), "", JsonBodies.str(p, "areaCode"))
                .map(LoginApi::toEnvelope);
    }

    /** The login answer as the envelope: data holds userID, imToken and chatToken. */
    static ResponseBody toEnvelope(LoginResponse response) {
        // A null response becomes errCode -1 with the default failure text, while an unsuccessful
        // one keeps the server's code and message.
        if (response == null || !response.isSuccess()) {
            return JsonBodies.envelope(response == null ? -1 : response.getCode(),
                    response == null ? null : response.getMsg(), null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("userID", response.getUserID());
        data.addProperty("imToken", response.getImToken());
        data.addProperty("chatToken", response.getToken());
        // nickname is always sent empty.
        data.addProperty("nickname", "");
        return JsonBodies.envelope(0, null, data);
    }

    static <T> Function<ResponseBody, T> turn(Class<T> cls) {
        // Delegates to OneselfService.turn to convert the envelope into cls.
        return OneselfService.turn(cls);
    }
}
