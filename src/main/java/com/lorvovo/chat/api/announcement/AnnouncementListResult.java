/*
 * Gson maps a paged announcement list reply onto this class: a status code and message, the page
 * count, the total, and the AnnouncementItemVo rows for the current page.
 */
package com.lorvovo.chat.api.announcement;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnnouncementListResult {
    @SerializedName("code")
    private Integer code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("pageCount")
    private Long pageCount;

    /**
     * Stays null when the JSON has no rows key, so check it before iterating.
     */
    @SerializedName("rows")
    private List<AnnouncementItemVo> rows;

    @SerializedName("total")
    private Long total;

    public Integer getCode() { return code; }
    public String getMsg() { return msg; }
    public Long getPageCount() { return pageCount; }
    public List<AnnouncementItemVo> getRows() { return rows; }
    public Long getTotal() { return total; }

    public void setCode(Integer v) { code = v; }
    public void setMsg(String v) { msg = v; }
    public void setPageCount(Long v) { pageCount = v; }
    public void setRows(List<AnnouncementItemVo> v) { rows = v; }
    public void setTotal(Long v) { total = v; }
}
