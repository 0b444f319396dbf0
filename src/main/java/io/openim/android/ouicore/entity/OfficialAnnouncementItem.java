/*
 * Plain bean for one official announcement: title, time text, snippet, web page and cover urls,
 * and a read flag, each with a getter and a setter.
 */
package io.openim.android.ouicore.entity;

public class OfficialAnnouncementItem {
    /**
     * Boxed, so an item can exist without an id.
     */
    private Long id;
    private String title;
    /**
     * Kept as display text; nothing here parses it.
     */
    private String time;
    private String contentSnippet;
    private String h5Url;
    private String coverUrl;
    private boolean isRead;

    // getters and setters
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContentSnippet() {
        return contentSnippet;
    }

    public void setContentSnippet(String contentSnippet) {
        this.contentSnippet = contentSnippet;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Named setRead to pair with isRead, following bean naming for booleans.
     */
    public void setRead(boolean read) {
        isRead = read;
    }
}
