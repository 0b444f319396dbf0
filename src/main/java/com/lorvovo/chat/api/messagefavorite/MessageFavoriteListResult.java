/*
 * Holds one page of favorite items with its paging counts, mapped by Gson from the keys rows,
 * total and pageCount.
 */
package com.lorvovo.chat.api.messagefavorite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageFavoriteListResult {
    @SerializedName("pageCount")
    private Long pageCount;

    @SerializedName("rows")
    private List<MessageFavoriteItemVo> rows;

    /**
     * Boxed Long, unlike the grouped result's primitive total, so a missing key yields null and
     * unboxing it throws.
     */
    @SerializedName("total")
    private Long total;

    public MessageFavoriteListResult() {
    }

    public Long getPageCount() {
        return this.pageCount;
    }

    public List<MessageFavoriteItemVo> getRows() {
        return this.rows;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setPageCount(Long pageCount) {
        this.pageCount = pageCount;
    }

    public void setRows(List<MessageFavoriteItemVo> rows) {
        this.rows = rows;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
