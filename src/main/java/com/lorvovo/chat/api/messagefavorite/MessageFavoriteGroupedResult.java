/*
 * Top-level holder for a grouped favorites reply: a list of group buckets plus an overall count.
 */
package com.lorvovo.chat.api.messagefavorite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageFavoriteGroupedResult {
    @SerializedName("groups")
    private List<MessageFavoriteGroupVo> groups;

    /**
     * Primitive long, so a missing or null key leaves it at 0 rather than null.
     */
    @SerializedName("total")
    private long total;

    public MessageFavoriteGroupedResult() {
    }

    public List<MessageFavoriteGroupVo> getGroups() {
        return this.groups;
    }

    public long getTotal() {
        return this.total;
    }

    public void setGroups(List<MessageFavoriteGroupVo> groups) {
        this.groups = groups;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
