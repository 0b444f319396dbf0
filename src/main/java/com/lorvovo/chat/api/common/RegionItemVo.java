/*
 * Holds one region record that Gson reads. It has no setters, so its values come from the parsed
 * JSON.
 */
package com.lorvovo.chat.api.common;

import com.google.gson.annotations.SerializedName;

public class RegionItemVo {
    private Integer id;

    /**
     * Kept as the Integer that was sent, with no mapping to a boolean here.
     */
    @SerializedName("is_show")
    private Integer isShow;

    /**
     * Coordinates stay as the strings received, and nothing here turns them into numbers.
     */
    private String lat;
    private String lng;
    private String name;

    @SerializedName("parent_id")
    private Integer parentId;

    @SerializedName("region_code")
    private String regionCode;

    @SerializedName("region_id")
    private Integer regionId;

    public Integer getId() { return id; }
    public Integer getIsShow() { return isShow; }
    public String getLat() { return lat; }
    public String getLng() { return lng; }
    public String getName() { return name; }
    public Integer getParentId() { return parentId; }
    public String getRegionCode() { return regionCode; }
    public Integer getRegionId() { return regionId; }
}
