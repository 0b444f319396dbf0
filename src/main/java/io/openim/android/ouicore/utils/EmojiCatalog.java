/*
 * Loads the emoji grid configuration once from a bundled JSON asset and serves its items, layout
 * and version from a process-wide cache. load uses double-checked locking on the volatile field,
 * so concurrent first callers parse the asset only once. clearCache makes the next call read the
 * asset again. A missing, unreadable or item-less asset yields an empty config with the default
 * 7×3 layout instead of an exception.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.openim.android.ouicore.net.bage.GsonHel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EmojiCatalog {

    private static final String ASSET_PATH = "emoji/default_emoji.json";
    private static final int DEFAULT_COLUMNS = 7;
    private static final int DEFAULT_ROWS = 3;

    private static volatile Config cached;

    private EmojiCatalog() {
    }

    public static List<String> getItems(Context context) {
        Config config = load(context);
        return config.items == null ? Collections.emptyList() : config.items;
    }

    public static int getColumns(Context context) {
        return load(context).columns;
    }

    public static int getRows(Context context) {
        return load(context).rows;
    }

    public static int getPerPage(Context context) {
        Config config = load(context);
        // Keeps the page size at least one; with the default 7×3 layout the result is 21.
        return Math.max(1, config.columns * config.rows);
    }

    private static Config load(Context context) {
        // Reads the volatile field once into a local, so the fast path sees a single consistent
        // value without taking the lock.
        Config config = cached;
        if (config != null) return config;
        synchronized (EmojiCatalog.class) {
            // Checked again under the lock because another thread may have filled the cache while
            // this one was waiting.
            if (cached == null) {
                cached = readFromAssets(context.getApplicationContext());
            }
            return cached;
        }
    }

    private static Config readFromAssets(Context context) {
        try (InputStream input = context.getAssets().open(ASSET_PATH);
             BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            Config parsed = GsonHel.fromJson(builder.toString(), Config.class);
            // A parsed config is accepted only if it has at least one item; otherwise the
            // emptyConfig defaults apply, even if the JSON set columns or rows.
            if (parsed != null && parsed.items != null && !parsed.items.isEmpty()) {
                if (parsed.columns <= 0) parsed.columns = DEFAULT_COLUMNS;
                if (parsed.rows <= 0) parsed.rows = DEFAULT_ROWS;
                return parsed;
            }
        } catch (Exception e) {
            // Any exception, such as a missing asset or malformed JSON, is logged and the method
            // falls through to the empty config.
            L.w("EmojiCatalog 加载失败: " + e.getMessage());
        }
        return emptyConfig();
    }

    private static Config emptyConfig() {
        Config config = new Config();
        config.version = 1;
        config.columns = DEFAULT_COLUMNS;
        config.rows = DEFAULT_ROWS;
        config.items = new ArrayList<>();
        return config;
    }

    public static final class Config {
        int version = 1;
        int columns = DEFAULT_COLUMNS;
        int rows = DEFAULT_ROWS;
        @SerializedName("items")
        List<String> items;

        private Config() {
        }
    }

    public static int getVersion(Context context) {
        return load(context).version;
    }

    /**
     * 清空缓存，强制下次读取时重新从 assets 加载。
     */
    public static void clearCache() {
        cached = null;
    }
}
