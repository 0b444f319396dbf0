/*
 * Holds a page of moments plus a count of unread interaction notices, mapped by Gson from JSON.
 */
package com.lorvovo.chat.api.moment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MomentsListResult {
    @SerializedName("list")
    private List<MomentVo> list;

    /**
     * 未读互动通知数
     */
    @SerializedName("noticeUnreadCount")
    private Integer noticeUnreadCount;

    public MomentsListResult() {
    }

    public List<MomentVo> getList() {
        return this.list;
    }

    /**
     * Returns a primitive and maps a null count to 0; for example, a missing key gives 0 and a
     * stored 7 gives 7.
     */
    public int getNoticeUnreadCount() {
        return noticeUnreadCount != null ? noticeUnreadCount.intValue() : 0;
    }

    public void setList(List<MomentVo> list) {
        this.list = list;
    }

    public void setNoticeUnreadCount(Integer noticeUnreadCount) {
        this.noticeUnreadCount = noticeUnreadCount;
    }
}
