/*
 * Fetches a remote JSON config over HTTP, pulls a gateway host out of it, and stores three
 * endpoint URLs built from that host in shared preferences. The expected order is
 * fetchApiConfigJson off the main thread, then parseGatewayHost on the returned body, then
 * saveApiUrls when the host is non-empty. clearApiUrls removes the same three keys that
 * saveApiUrls writes.
 */
package app.bootstrap;

import android.content.Context;
import android.text.TextUtils;

import io.openim.android.ouicore.utils.SharedPreferencesUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * API 地址配置拉取与解析
 */
public final class ApiUrlConfig {

    /**
     * Removes the keys written by saveApiUrls, so the key strings must stay identical in both
     * methods.
     */
    public static void clearApiUrls(Context context) {
        SharedPreferencesUtil.remove(context, "APP_API_URL");
        SharedPreferencesUtil.remove(context, "IM_API_URL");
        SharedPreferencesUtil.remove(context, "IM_WS_URL");
    }

    /** 同步网络请求，建议在子线程调用 */
    public static String fetchApiConfigJson() throws Exception {
        URL url = new URL("https://config-bucket.example/openim/api.json");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Each timeout is 5000 ms, so an unreachable or stalled server ends in an exception
        // instead of blocking the thread indefinitely.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestMethod("GET");
        conn.setUseCaches(false);
        // getResponseCode sends the request. A 2xx body is read from the input stream; any other
        // status is read from the error stream so the server's message can go into the exception.
        int code = conn.getResponseCode();
        InputStream in;
        if (code >= 200 && code < 300) {
            in = conn.getInputStream();
        } else {
            in = conn.getErrorStream();
        }
        // The error stream can be null when the failed response has no body.
        if (in == null) {
            throw new IllegalStateException("HTTP " + code + ", empty body");
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(in, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line terminators, so a multi-line JSON body is joined into one line;
            // JSON parsing is unaffected.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // A non-2xx status is thrown only after the body is read, so the message carries it,
            // e.g. "HTTP 503: " followed by the body.
            if (code < 200 || code >= 300) {
                throw new IllegalStateException("HTTP " + code + ": " + sb);
            }
            return sb.toString();
        } finally {
            // Runs both after a normal return and after the status exception.
            conn.disconnect();
        }
    }

    /**
     * Returns "" for empty input, for a JSON code other than 200, or when data or data.url is
     * missing. Malformed JSON throws from the JSONObject constructor.
     */
    public static String parseGatewayHost(String json) throws Exception {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        JSONObject root = new JSONObject(json);
        if (root.optInt("code", -1) != 200) {
            return "";
        }
        JSONObject data = root.optJSONObject("data");
        if (data == null) {
            return "";
        }
        String host = data.optString("url", "");
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        String value = host.trim();
        if (value.startsWith("https://")) {
            value = value.substring(8);
        } else if (value.startsWith("http://")) {
            value = value.substring(7);
        } else if (value.startsWith("wss://")) {
            value = value.substring(6);
        } else if (value.startsWith("ws://")) {
            value = value.substring(5);
        }
        int slashIndex = value.indexOf('/');
        if (slashIndex >= 0) {
            value = value.substring(0, slashIndex);
        }
        return value.trim();
    }

    public static void saveApiUrls(Context context, String gatewayHost) {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.get(context);
        sharedPreferencesUtil.setCache("APP_API_URL", "https://" + gatewayHost + "/");
        sharedPreferencesUtil.setCache("IM_API_URL", "https://" + gatewayHost + "/im/");
        sharedPreferencesUtil.setCache("IM_WS_URL", "wss://" + gatewayHost + "/ws/");
    }
}
