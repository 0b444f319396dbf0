/*
 * Reads the size, snapshot path and play source of an SDK VideoElem. getWidth, getHeight,
 * getSnapshotPath and getVideoPath are called by reflection, and the URL getters are called
 * directly. Every reflective lookup swallows failures and falls back: the size to 0, the snapshot
 * to snapshotUrl, and the play source from videoUrl to videoPath, then null.
 */
package io.openim.android.ouicore.im;

import android.text.TextUtils;

import io.openim.android.sdk.models.VideoElem;

import java.lang.reflect.Method;

/** 通过反射从 VideoElem 读取预览与宽高 */
public final class GroupBroadcastMediaUtil {

    private GroupBroadcastMediaUtil() {
    }

    /**
     * Fills indices 0 and 1 with width and height. A null video or an array shorter than two is
     * left untouched; otherwise both values are reset to 0 first, so a failed lookup or a
     * non-Integer return reads as 0.
     */
    public static void readVideoSize(VideoElem video, int[] widthHeight) {
        if (video == null || widthHeight == null || widthHeight.length < 2) {
            return;
        }
        widthHeight[0] = 0;
        widthHeight[1] = 0;
        try {
            // Both methods are resolved before either is invoked, so a missing getHeight leaves
            // the width at 0 as well.
            Method wm = video.getClass().getMethod("getWidth");
            Method hm = video.getClass().getMethod("getHeight");
            Object w = wm.invoke(video);
            Object h = hm.invoke(video);
            if (w instanceof Integer) {
                widthHeight[0] = (Integer) w;
            }
            if (h instanceof Integer) {
                widthHeight[1] = (Integer) h;
            }
        } catch (Exception ignored) {
        }
    }

    /** 本地视频缩略图路径，取不到时退回 snapshotUrl */
    public static String pickVideoSnapshotPath(VideoElem video) {
        if (video == null) {
            return null;
        }
        try {
            Method g = video.getClass().getMethod("getSnapshotPath");
            Object p = g.invoke(video);
            if (p instanceof String && !TextUtils.isEmpty((String) p)) {
                return (String) p;
            }
        } catch (Exception ignored) {
        }
        // Reached when getSnapshotPath is absent or throws, or when it returns null, a non-String
        // or an empty string; an empty snapshotUrl then gives null.
        if (!TextUtils.isEmpty(video.getSnapshotUrl())) {
            return video.getSnapshotUrl();
        }
        return null;
    }

    /**
     * 优先使用 {@link VideoElem#getVideoUrl()}，为空时退回本地 {@code videoPath}。
     */
    public static String resolveVideoPlayUrl(VideoElem video) {
        if (video == null) {
            return null;
        }
        if (!TextUtils.isEmpty(video.getVideoUrl())) {
            return video.getVideoUrl();
        }
        try {
            // Only reached when videoUrl is null or empty; a failed or empty videoPath gives null.
            Method g = video.getClass().getMethod("getVideoPath");
            Object p = g.invoke(video);
            if (p instanceof String && !TextUtils.isEmpty((String) p)) {
                return (String) p;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

}
