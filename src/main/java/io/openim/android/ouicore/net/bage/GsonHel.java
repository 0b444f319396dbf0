/*
 * Wraps one shared Gson instance for plain parsing and writing and for the generic answer
 * envelope.
 */
package io.openim.android.ouicore.net.bage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * One shared Gson.
 */
public class GsonHel {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Parses an IM-style answer whose data is a cls. */
    public static <T> Base<T> dataObject(String json, Class<T> cls) {
        // Builds the type Base<cls> at runtime; parsing with Base.class alone would erase T and
        // leave data as Gson's generic map.
        Type type = TypeToken.getParameterized(Base.class, cls).getType();
        return GSON.fromJson(json, type);
    }
}
