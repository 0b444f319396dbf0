/*
 * Holds an unread announcement count that Gson reads.
 */
package com.lorvovo.chat.api.announcement;

import com.google.gson.annotations.SerializedName;

public class AnnouncementUnreadCountVo {
    @SerializedName("count")
    private Integer count;

    /**
     * A missing or null count reads as 0, so callers always get a plain int.
     */
    public int getCount() { return count != null ? count : 0; }
    public void setCount(Integer v) { count = v; }
}
