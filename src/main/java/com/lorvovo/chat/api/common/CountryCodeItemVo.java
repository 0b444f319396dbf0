/*
 * Describes a dialing country code entry, filled by Gson from snake_case keys or built through the
 * four-argument constructor. fallbackChina builds a fixed entry from constants instead of from
 * parsed data.
 */
package com.lorvovo.chat.api.common;

import com.google.gson.annotations.SerializedName;

public class CountryCodeItemVo {
    @SerializedName("id")
    private Long id;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("sort_order")
    private Integer sortOrder;

    /**
     * Leaves every field null until Gson or a caller fills it.
     */
    public CountryCodeItemVo() {}

    public CountryCodeItemVo(Long id, String countryCode, String countryName, Integer sortOrder) {
        this.id = id;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.sortOrder = sortOrder;
    }

    public Long getId() { return id; }
    public String getCountryCode() { return countryCode; }
    public String getCountryName() { return countryName; }
    public Integer getSortOrder() { return sortOrder; }

    /**
     * Builds a new instance on each call with id 1, code +86, the name 中国 and sort order 0.
     */
    public static CountryCodeItemVo fallbackChina() {
        return new CountryCodeItemVo(1L, "+86", "中国", 0);
    }
}
