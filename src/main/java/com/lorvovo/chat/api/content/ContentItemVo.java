/*
 * A read-only item with a type, a title and an h5Url.
 */
package com.lorvovo.chat.api.content;

import com.google.gson.annotations.SerializedName;

public class ContentItemVo {
    private String type;
    private String title;

    /**
     * Gson reads either h5_url or h5Url into this field and writes it back as h5_url.
     */
    @SerializedName(value = "h5_url", alternate = {"h5Url"})
    private String h5Url;

    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getH5Url() { return h5Url; }
}
