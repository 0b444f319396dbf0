/*
 * Stores each user's broadcast records as one JSON list of GroupBroadcastRecord under that user's
 * preferences key, and builds new records from an outgoing Message plus the chosen recipients.
 * save and deleteRecord read the whole list through loadAll(userId), change it in memory and
 * commit the full JSON back, all under the class lock so their read-modify-write steps never
 * interleave. The overloads without a userId take it from ImSessionScope.capture() and treat an
 * empty id as no data. deleteRecord refuses any record that claim has marked and release has not
 * yet cleared.
 */
package io.openim.android.ouicore.im;


import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.entity.GroupBroadcastTarget;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.SharedPreferencesUtil;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.VideoElem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 群发记录按用户保存在 SharedPreferences 中；ACTIVE 标记正在处理的记录，拦截重复入口和删除。
 */
public final class GroupBroadcastHistoryStore {
    private static final String PREF_KEY = "group_broadcast_history_v1";
    /**
     * Lives only in process memory, so claims are lost when the process ends; every access goes
     * through a synchronized method of this class.
     */
    private static final Set<String> ACTIVE = new HashSet<>();

    private GroupBroadcastHistoryStore() {
    }

    /**
     * Returns true only for the first caller; a repeat claim of the same user/record pair returns
     * false until release removes it.
     */
    public static synchronized boolean claim(String userId, String recordId) {
        return ACTIVE.add(activeKey(userId, recordId));
    }

    public static synchronized void release(String userId, String recordId) {
        ACTIVE.remove(activeKey(userId, recordId));
    }

    /**
     * The newline keeps pairs distinct, e.g. ("a","bc") gives "a\nbc" while ("ab","c") gives
     * "ab\nc".
     */
    private static String activeKey(String userId, String recordId) {
        return userId + "\n" + recordId;
    }

    /**
     * Drops any stored record with the same recordId, puts this one first and commits
     * synchronously; the boolean is the commit result. recordId must be non-null or equals throws,
     * and the front position does not last because loadAll re-sorts on every read.
     */
    public static synchronized boolean save(String userId, GroupBroadcastRecord record) {
        List<GroupBroadcastRecord> list = loadAll(userId);
        list.removeIf(item -> record.recordId.equals(item.recordId));
        list.add(0, record);
        return prefs().commitString(userScopedKey(userId), GsonHel.toJson(list));
    }

    /**
     * Builds a record without storing it, so the caller must pass it to save; each kept recipient
     * gets its own new clientMsgID, which the revoke helper later uses to revoke that target's
     * message.
     */
    public static GroupBroadcastRecord createRecord(Message message, List<MultipleChoice> groups) {
        GroupBroadcastRecord record = new GroupBroadcastRecord();
        record.recordId = message.getClientMsgID();
        record.createTime = System.currentTimeMillis();
        record.messageJson = GsonHel.toJson(message);
        updatePreview(record, message);

        HashSet<String> groupIds = new HashSet<>();
        for (MultipleChoice group : groups) {
            // Skips null entries, entries flagged isGroup, empty keys and repeated keys
            // (HashSet.add returns false the second time), so the same key chosen twice yields one
            // target.
            if (group == null || group.isGroup || TextUtils.isEmpty(group.key) || !groupIds.add(group.key)) {
                continue;
            }
            GroupBroadcastTarget target = new GroupBroadcastTarget();
            target.userId = group.key;
            target.name = group.name;
            target.faceUrl = group.icon;
            // Random UUID with its hyphens stripped, giving a 32-character hex string.
            target.clientMsgID = java.util.UUID.randomUUID().toString().replace("-", "");
            target.deliveryState = 1;
            record.targets.add(target);
        }
        return record;
    }

    /**
     * Always overwrites contentType; for other types, or when the matching element is null, the
     * preview fields keep their previous values.
     */
    public static void updatePreview(GroupBroadcastRecord record, Message message) {
        record.contentType = message.getContentType();
        // 101: 文本, 102: 图片, 104: 视频
        if (message.getContentType() == 101 && message.getTextElem() != null) {
            record.previewText = message.getTextElem().getContent();
        } else if (message.getContentType() == 102 && message.getPictureElem() != null) {
            fillPictureMeta(record, message.getPictureElem());
        } else if (message.getContentType() == 104 && message.getVideoElem() != null) {
            fillVideoMeta(record, message.getVideoElem());
        }
    }

    private static void fillPictureMeta(GroupBroadcastRecord record, PictureElem pictureElem) {
        if (record == null || pictureElem == null) {
            return;
        }
        record.imageLocalPath = pickImagePath(pictureElem);
        int w = 0;
        int h = 0;
        if (pictureElem.getSnapshotPicture() != null) {
            w = pictureElem.getSnapshotPicture().getWidth();
            h = pictureElem.getSnapshotPicture().getHeight();
        }
        // Snapshot size wins unless either side is zero or negative, then both come from the
        // source picture: snapshot 0x480 with source 1080x1920 stores 1080x1920; with neither
        // picture, 0x0 is stored.
        if (w <= 0 || h <= 0) {
            if (pictureElem.getSourcePicture() != null) {
                w = pictureElem.getSourcePicture().getWidth();
                h = pictureElem.getSourcePicture().getHeight();
            }
        }
        record.imageWidth = w;
        record.imageHeight = h;
        // The remote source URL is preferred; without one, the preview uses whatever pickImagePath
        // returned.
        if (pictureElem.getSourcePicture() != null
                && !TextUtils.isEmpty(pictureElem.getSourcePicture().getUrl())) {
            record.imagePreviewUrl = pictureElem.getSourcePicture().getUrl();
        } else {
            record.imagePreviewUrl = record.imageLocalPath;
        }
    }

    private static void fillVideoMeta(GroupBroadcastRecord record, VideoElem videoElem) {
        if (record == null || videoElem == null) {
            return;
        }
        record.imageLocalPath = GroupBroadcastMediaUtil.pickVideoSnapshotPath(videoElem);
        record.imagePreviewUrl = GroupBroadcastMediaUtil.resolveVideoPlayUrl(videoElem);
        int[] info = new int[2];
        GroupBroadcastMediaUtil.readVideoSize(videoElem, info);
        record.imageWidth = info[0];
        record.imageHeight = info[1];
    }

    /**
     * Preference order: local source path, snapshot URL, source URL; null when all are empty.
     */
    private static String pickImagePath(PictureElem pictureElem) {
        if (pictureElem == null) {
            return null;
        }
        if (pictureElem.getSourcePath() != null && !pictureElem.getSourcePath().isEmpty()) {
            return pictureElem.getSourcePath();
        }
        if (pictureElem.getSnapshotPicture() != null
                && !TextUtils.isEmpty(pictureElem.getSnapshotPicture().getUrl())) {
            return pictureElem.getSnapshotPicture().getUrl();
        }
        if (pictureElem.getSourcePicture() != null
                && !TextUtils.isEmpty(pictureElem.getSourcePicture().getUrl())) {
            return pictureElem.getSourcePicture().getUrl();
        }
        return null;
    }

    /**
     * Uses the current session user; with no user it returns a new empty list without reading
     * preferences.
     */
    public static synchronized List<GroupBroadcastRecord> loadAll() {
        String userId = ImSessionScope.capture().userId();
        if (TextUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }
        return loadAll(userId);
    }

    public static boolean matchesRecordId(GroupBroadcastRecord item, String recordId) {
        return recordId.equals(item.recordId);
    }

    public static GroupBroadcastRecord find(String recordId) {
        return find(ImSessionScope.capture().userId(), recordId);
    }

    /**
     * Parses the whole list on every call and scans it; returns null for an empty user or record
     * id, or when nothing matches.
     */
    public static synchronized GroupBroadcastRecord find(String userId, String recordId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(recordId)) {
            return null;
        }
        for (GroupBroadcastRecord record : loadAll(userId)) {
            if (recordId.equals(record.recordId)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Returns false with no current user, an empty id, or a claimed record, so a record being
     * processed cannot be removed.
     */
    public static synchronized boolean deleteRecord(String recordId) {
        String userId = ImSessionScope.capture().userId();
        if (TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(recordId)
                || ACTIVE.contains(activeKey(userId, recordId))) {
            return false;
        }
        List<GroupBroadcastRecord> list = loadAll(userId);
        // Nothing matched, so nothing is written and the call reports success.
        if (!list.removeIf(item -> recordId.equals(item.recordId))) {
            return true;
        }
        return prefs().commitString(userScopedKey(userId), GsonHel.toJson(list));
    }

    /**
     * Not synchronized itself, but every caller here is. Returns a new mutable list, newest first;
     * missing JSON, a null parse result or any parse exception all yield an empty list.
     */
    private static List<GroupBroadcastRecord> loadAll(String userId) {
        String json = prefs().getString(userScopedKey(userId));
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<List<GroupBroadcastRecord>>() {
            }.getType();
            List<GroupBroadcastRecord> list = GsonHel.getGson().fromJson(json, type);
            if (list == null) {
                return new ArrayList<>();
            }
            // Newest first, e.g. createTime values 100, 300, 200 come out as 300, 200, 100.
            Collections.sort(list, (a, b) -> Long.compare(b.createTime, a.createTime));
            return list;
        } catch (Exception ignored) {
            return new ArrayList<>();
        }
    }

    private static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.get(BaseApp.inst());
    }

    /**
     * One entry per user id, so each user's history is read and written separately.
     */
    private static String userScopedKey(String userId) {
        return "group_broadcast_history_v1_" + userId;
    }
}
