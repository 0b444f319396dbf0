/*
 * Bundles several unrelated callbacks into one class, where the kind fixed at construction picks
 * the branch taken in apply, accept and onRenewal. For example, SessionProfileRefresh passes an
 * instance of kind 1 to doOnNext so that each loaded profile reaches PrivacyInitializer.
 * checkEndpointReachable is separate from kind: it fetches one HTTPS path and hands the body to
 * checkJsonResponse, which judges it by the path.
 */
package com.lorvovo.chat.api;

import android.database.Cursor;
import android.view.View;

import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.search.GroupListAdapter;

import io.openim.android.ouicalling.CallingServiceImp;
import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicore.entity.CallHistory;
import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import privacy.PrivacyInitializer;

import app.chat.export.ProbeUtil;


import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.bigkoo.pickerview.listener.CustomListener;

public final class ActionHandler implements Function, Consumer, CustomListener, GroupListAdapter.GroupClickListener,
        ProbeUtil.ProbeTarget, CallingVM.OnRenewalDBListener {

    /**
     * Selects the branch in every switch below; a value with no matching case falls to that
     * method's default branch.
     */
    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        try {
            switch (kind) {
                case 0:
                    return ApiResultMapper.unwrapVoidValue((Void) arg);
                // Turns a failed or null result into an AppApiException. A null result gets code
                // -1, and any successful result maps to Boolean.TRUE.
                case 2: {
                    AppApiResult result = (AppApiResult) arg;
                    if (result == null || !result.isSuccess()) {
                        int code = result != null ? result.getCode() : -1;
                        String msg = result != null ? result.getMsg() : "\u8bf7\u6c42\u5931\u8d25";
                        throw new AppApiException(code, msg);
                    }
                    return Boolean.TRUE;
                }
                case 3:
                    FileUploader.getInstance();
                    return FileUploader.upload((String) arg);
                // Reads column 0 of the first row as a long, or 0 when the cursor has no rows.
                case 9: {
                    Cursor cursor = (Cursor) arg;
                    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
                }
                default:
                    return ((Cursor) arg).moveToNext();
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged and without wrapping, since this override
            // declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void accept(Object arg) {
        switch (kind) {
            case 1:
                PrivacyInitializer.applyProfile((ProfileData) arg);
                return;
            default:
                // Error callbacks of the one-click login and about screens ignore the failure.
                return;
        }
    }

    @Override
    public void onRenewal(Realm realm, CallHistory updateCallHistory) {
        switch (kind) {
            // Any kind other than 12 takes the default branch.
            case 12:
                CallingServiceImp.k(realm, updateCallHistory);
                return;
            default:
                CallingServiceImp.j(realm, updateCallHistory);
                return;
        }
    }

    @Override
    public void customLayout(View v) {
        // Clicks are ignored.
    }

    /**
     * Builds the URL by plain concatenation, so path must start with a slash. Redirects and caches
     * are off, so only a direct 200 counts.
     */
    public boolean checkEndpointReachable(String domain, String path) throws IOException, JSONException {
        URL url = new URL("https://" + domain + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setInstanceFollowRedirects(false);
            conn.setUseCaches(false);
            conn.setRequestProperty("Cache-Control", "no-cache");
            if (conn.getResponseCode() != 200) {
                // Any other status leaves an empty body, which fails the JSON check.
                return checkJsonResponse(path, "");
            }

            String str;
            try (InputStream inputStream = conn.getInputStream();
                 ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {

                byte[] buffer = new byte[1024];
                int bytesRead;
                int totalBytes = 0;
                // Caps the body at 65536 bytes. With full 1024-byte reads, 64 reads fit, but the
                // 65th would reach 66560 and switches to the empty-body result.
                final int MAX_RESPONSE_SIZE = 64 * 1024;

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    // Checks for interruption between chunks so a cancelled probe stops reading
                    // early.
                    if (Thread.currentThread().isInterrupted()) {
                        str = "";
                        return checkJsonResponse(path, str);
                    }
                    if (totalBytes + bytesRead > MAX_RESPONSE_SIZE) {
                        str = "";
                        return checkJsonResponse(path, str);
                    }
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                    totalBytes += bytesRead;
                }
                // The body is decoded as UTF-8 only after the whole stream has been read.
                str = new String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8);
            }
            return checkJsonResponse(path, str);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * An empty or non-JSON string makes the JSONObject constructor throw JSONException, which
     * reaches the caller instead of a false result.
     */
    private boolean checkJsonResponse(String path, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        if ("/ws/".equals(path)) {
            final int ErrorCodeSuccess = 1602;
            // Missing keys read as -1, so a body without errCode never matches 1602.
            return jSONObject.optInt("errCode", -1) == ErrorCodeSuccess;
        }
        // Other paths need both code 200 and a data array, so a 200 code with data as an object
        // still returns false.
        return jSONObject.optInt("code", -1) == 200
                && jSONObject.optJSONArray("data") != null;
    }

    /**
     * Unchecked cast to T lets the compiler accept throwing a checked Throwable without declaring
     * it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
