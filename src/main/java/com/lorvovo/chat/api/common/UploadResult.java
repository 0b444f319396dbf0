/*
 * Holds only the url read back from an upload reply. It has no setter.
 */
package com.lorvovo.chat.api.common;

public class UploadResult {
    private String url;

    public String getUrl() { return url; }
}
