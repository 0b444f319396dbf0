/*
 * Converts between OkHttp bodies and Gson trees for locally answered API calls. read() turns a
 * request body into a JsonObject, str() takes fields from it, and envelope() builds the JSON
 * response body that callers map into their result types.
 */
package api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

/** Reading the JSON request bodies of LoginApi / AccountService and writing their answers. */
public final class JsonBodies {

    private JsonBodies() {
    }

    public static JsonObject read(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            // The body is written into an in-memory buffer, the same way it would go to the
            // network, and then decoded as UTF-8.
            body.writeTo(buffer);
            // A body that isn't a JSON object makes getAsJsonObject throw IllegalStateException,
            // the same type that wraps an I/O failure.
            return JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field as text, or null when it is missing or null. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        // A number field comes back as its text, so 86 gives "86".
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The {errCode, errDlt, data} envelope; errDlt is the message a failure shows. */
    public static ResponseBody envelope(int errCode, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", errCode);
        // Success always carries an empty errDlt, and a failure with no message gets a fixed
        // default text. So envelope(-1, null, null) gives errCode -1 with that text and no data.
        o.addProperty("errDlt", errCode == 0 ? "" : (message != null ? message : "请求失败"));
        // data is left out entirely when null, not written as JSON null.
        if (data != null) {
            o.add("data", data);
        }
        return ResponseBody.create(o.toString(), MediaType.get("application/json; charset=utf-8"));
    }
}
