/*
 * Gson-mapped announcement entry with plain getters and setters; every field is boxed, so keys
 * missing from the JSON leave the field null.
 */
package com.lorvovo.chat.api.announcement;

import com.google.gson.annotations.SerializedName;

public class AnnouncementItemVo {
    @SerializedName(value = "id")
    private Long id;

    @SerializedName(value = "title")
    private String title;

    /**
     * Without an annotation, Gson matches this field by its own name under the default naming
     * policy.
     */
    private String coverUrl;

    @SerializedName(value = "contentSnippet")
    private String contentSnippet;

    @SerializedName(value = "isRead")
    private Boolean isRead;

    @SerializedName(value = "createTime")
    private String createTime;

    @SerializedName(value = "h5Url")
    private String h5Url;

    public String getContentSnippet() {
        return contentSnippet;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getH5Url() {
        return h5Url;
    }

    public Long getId() {
        return id;
    }

    /**
     * May return null; unboxing it directly would throw NullPointerException.
     */
    public Boolean getIsRead() {
        return isRead;
    }

    public String getTitle() {
        return title;
    }

    public void setContentSnippet(String contentSnippet) {
        this.contentSnippet = contentSnippet;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
