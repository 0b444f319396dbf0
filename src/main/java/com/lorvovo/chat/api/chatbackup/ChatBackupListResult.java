/*
 * Holds one page of chat backup entries as ChatBackupItemVo rows, with the page count and total
 * that Gson reads beside them.
 */
package com.lorvovo.chat.api.chatbackup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 聊天记录备份列表结果。
 */
public class ChatBackupListResult {
    @SerializedName("pageCount")
    private Long pageCount;

    /**
     * Null when the JSON has no rows key, while an empty array gives an empty list.
     */
    @SerializedName("rows")
    private List<ChatBackupItemVo> rows;

    @SerializedName("total")
    private Long total;

    public Long getPageCount() { return pageCount; }
    public List<ChatBackupItemVo> getRows() { return rows; }
    public Long getTotal() { return total; }

    public void setPageCount(Long v) { pageCount = v; }
    public void setRows(List<ChatBackupItemVo> v) { rows = v; }
    public void setTotal(Long v) { total = v; }
}
