/*
 * Realm record for one saved custom emoji; the URL primary key allows one row per image, alongside
 * its width and height.
 */
package io.openim.android.ouiconversation.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 自定义表情：一张表情图片，按其 URL 存在 Realm 中。
 */
public class CustomEmoji extends RealmObject {
    @PrimaryKey
    public String url;
    public int width;
    public int height;
    /** When it was added (ms); the list shows the newest first. */
    public long addedTime;
}
