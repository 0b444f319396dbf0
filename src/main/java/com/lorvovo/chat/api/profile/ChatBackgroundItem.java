/*
 * Every field can be set, but only imageUrl can be read back. id and sortOrder are boxed, so an
 * unset one stays null rather than zero.
 */
package com.lorvovo.chat.api.profile;

public class ChatBackgroundItem {
    private Long id;
    private String name;
    private String imageUrl;
    private Integer sortOrder;

    public String getImageUrl() { return imageUrl; }

    public void setId(Long v) { id = v; }
    public void setName(String v) { name = v; }
    public void setImageUrl(String v) { imageUrl = v; }
    public void setSortOrder(Integer v) { sortOrder = v; }
}
