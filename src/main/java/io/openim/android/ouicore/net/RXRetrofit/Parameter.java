/*
 * Collects request fields in insertion order and turns them into one JSON request body through the
 * shared Gson.
 */
package io.openim.android.ouicore.net.RXRetrofit;

import io.openim.android.ouicore.net.bage.GsonHel;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request fields collected in order and sent as one JSON body.
 */
public class Parameter {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public Parameter add(String key, Object value) {
        // A repeated key replaces the value but keeps the key's first position in the JSON.
        fields.put(key, value);
        return this;
    }

    public RequestBody buildJsonBody() {
        return RequestBody.create(GsonHel.toJson(fields), MediaType.get("application/json; charset=utf-8"));
    }
}
