/*
 * Holds one labelled bucket of favorite items as Gson maps it from JSON, with each key fixed by
 * its @SerializedName; instances sit inside the grouped result's groups list.
 */
package com.lorvovo.chat.api.messagefavorite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageFavoriteGroupVo {
    /**
     * Null, not an empty list, when the key is absent, so callers must check for null before
     * iterating.
     */
    @SerializedName("items")
    private List<MessageFavoriteItemVo> items;

    @SerializedName("label")
    private String label;

    @SerializedName("yearMonth")
    private String yearMonth;

    public MessageFavoriteGroupVo() {
    }

    public List<MessageFavoriteItemVo> getItems() {
        return this.items;
    }

    public String getLabel() {
        return this.label;
    }

    public String getYearMonth() {
        return this.yearMonth;
    }

    public void setItems(List<MessageFavoriteItemVo> items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
