/*
 * Carries a full user profile that Gson maps from JSON through the @SerializedName keys, which mix
 * camelCase and snake_case. It covers contact, device-lock, real-name, search-privacy, QR-code and
 * moment-notice data. Four on/off flags arrive as strings, and each has a raw getter beside a
 * boolean view. The views do not share one default: device lock is on only for exactly "1", while
 * the three search and QR permissions are on unless the value is exactly "0". Boxed numbers and
 * Booleans may be null when a key is absent; getMomentNoticeUnreadCount and getHasPassword turn
 * null into 0 and false, while getGender passes null through. Every field also has a setter, so
 * code can build or edit an instance without JSON.
 */
package com.lorvovo.chat.api.profile;

import com.google.gson.annotations.SerializedName;

public class ProfileData {

    @SerializedName("chatUserId")
    private String chatUserId;

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("phone")
    private String phone;

    /**
     * This key and the next two are snake_case, unlike the camelCase keys around them; the exact
     * key must match the JSON or the field stays null.
     */
    @SerializedName("phone_country_code")
    private String phoneCountryCode;

    @SerializedName("bound_device_id")
    private String boundDeviceId;

    /**
     * Kept as a string; isDeviceLockEnabled treats only the exact value "1" as on.
     */
    @SerializedName("device_lock_enabled")
    private String deviceLockEnabled;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("personalSignature")
    private String personalSignature;

    /**
     * Boxed so a missing key stays null rather than 0, and getGender returns that null unchanged.
     */
    @SerializedName("gender")
    private Integer gender;

    @SerializedName("email")
    private String email;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    @SerializedName("chatBackgroundUrl")
    private String chatBackgroundUrl;

    @SerializedName("realNameStatus")
    private String realNameStatus;

    @SerializedName("realNameRejectReason")
    private String realNameRejectReason;

    /**
     * On read, Gson fills this from either allow_id_search or allowIdSearch; on write it uses only
     * allow_id_search. If a payload has both keys, the one processed last wins.
     */
    @SerializedName(value = "allow_id_search", alternate = {"allowIdSearch"})
    private String allowIdSearch;

    @SerializedName(value = "allow_phone_search", alternate = {"allowPhoneSearch"})
    private String allowPhoneSearch;

    /**
     * Unlike the two search flags, only the snake_case key is accepted here; a camelCase
     * allowQrAdd key would leave this null, which isAllowQrAdd reads as allowed.
     */
    @SerializedName("allow_qr_add")
    private String allowQrAdd;

    @SerializedName("qrcodeUrl")
    private String qrcodeUrl;

    @SerializedName("qrcodeSimpleUrl")
    private String qrcodeSimpleUrl;

    @SerializedName("momentCover")
    private String momentCover;

    /**
     * Boxed, so an absent count is null on read; the getter hides the difference from zero.
     */
    @SerializedName("momentNoticeUnreadCount")
    private Integer momentNoticeUnreadCount;

    @SerializedName("momentNoticeLastOperatorAvatar")
    private String momentNoticeLastOperatorAvatar;

    /**
     * Boxed; getHasPassword maps null to false.
     */
    @SerializedName("hasPassword")
    private Boolean hasPassword;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("updateTime")
    private String updateTime;

    public String getChatUserId() { return chatUserId; }
    public String getAccountId() { return accountId; }
    public String getNickname() { return nickname; }
    public String getPhone() { return phone; }
    public String getPhoneCountryCode() { return phoneCountryCode; }
    public String getBoundDeviceId() { return boundDeviceId; }
    public String getDeviceLockEnabled() { return deviceLockEnabled; }
    /**
     * Opt-in rule: null, "0", "true" or any other value gives false, and only "1" gives true.
     */
    public boolean isDeviceLockEnabled() { return "1".equals(deviceLockEnabled); }
    public String getAvatar() { return avatar; }
    public String getPersonalSignature() { return personalSignature; }
    public Integer getGender() { return gender; }
    public String getEmail() { return email; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getChatBackgroundUrl() { return chatBackgroundUrl; }
    public String getRealNameStatus() { return realNameStatus; }
    public String getRealNameRejectReason() { return realNameRejectReason; }
    public String getAllowIdSearch() { return allowIdSearch; }
    /**
     * Opt-out rule, the reverse of isDeviceLockEnabled: a null value from an absent key gives
     * true, so search stays allowed unless the value is exactly "0". For example, "false" still
     * yields true.
     */
    public boolean isAllowIdSearch() { return !"0".equals(allowIdSearch); }
    public String getAllowPhoneSearch() { return allowPhoneSearch; }
    /**
     * Same opt-out rule as isAllowIdSearch: only "0" turns phone search off.
     */
    public boolean isAllowPhoneSearch() { return !"0".equals(allowPhoneSearch); }
    public String getAllowQrAdd() { return allowQrAdd; }
    /**
     * Same opt-out rule: a null from a missing allow_qr_add key reads as allowed.
     */
    public boolean isAllowQrAdd() { return !"0".equals(allowQrAdd); }
    public String getMomentCover() { return momentCover; }
    /**
     * Returns a primitive, so a null count becomes 0 instead of failing on unboxing; callers
     * cannot tell an explicit 0 from a missing key.
     */
    public int getMomentNoticeUnreadCount() {
        return momentNoticeUnreadCount != null ? momentNoticeUnreadCount : 0;
    }
    public String getMomentNoticeLastOperatorAvatar() { return momentNoticeLastOperatorAvatar; }
    /** 是否已设置密码 */
    public Boolean getHasPassword() { return hasPassword != null && hasPassword; }
    public String getCreateTime() { return createTime; }
    public String getUpdateTime() { return updateTime; }
    public String getQrcodeUrl() { return qrcodeUrl; }
    public String getQrcodeSimpleUrl() { return qrcodeSimpleUrl; }

    /**
     * The setters only replace raw values and do not check the string flags. For example, setting
     * allowIdSearch to "false" still leaves isAllowIdSearch true.
     */
    public void setChatUserId(String chatUserId) { this.chatUserId = chatUserId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setPhoneCountryCode(String phoneCountryCode) { this.phoneCountryCode = phoneCountryCode; }
    public void setBoundDeviceId(String boundDeviceId) { this.boundDeviceId = boundDeviceId; }
    public void setDeviceLockEnabled(String deviceLockEnabled) { this.deviceLockEnabled = deviceLockEnabled; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setPersonalSignature(String personalSignature) { this.personalSignature = personalSignature; }
    public void setGender(Integer gender) { this.gender = gender; }
    public void setEmail(String email) { this.email = email; }
    public void setProvince(String province) { this.province = province; }
    public void setCity(String city) { this.city = city; }
    public void setDistrict(String district) { this.district = district; }
    public void setChatBackgroundUrl(String chatBackgroundUrl) { this.chatBackgroundUrl = chatBackgroundUrl; }
    public void setRealNameStatus(String realNameStatus) { this.realNameStatus = realNameStatus; }
    public void setRealNameRejectReason(String realNameRejectReason) { this.realNameRejectReason = realNameRejectReason; }
    public void setAllowIdSearch(String allowIdSearch) { this.allowIdSearch = allowIdSearch; }
    public void setAllowPhoneSearch(String allowPhoneSearch) { this.allowPhoneSearch = allowPhoneSearch; }
    public void setAllowQrAdd(String allowQrAdd) { this.allowQrAdd = allowQrAdd; }
    public void setQrcodeUrl(String qrcodeUrl) { this.qrcodeUrl = qrcodeUrl; }
    public void setQrcodeSimpleUrl(String qrcodeSimpleUrl) { this.qrcodeSimpleUrl = qrcodeSimpleUrl; }
    public void setMomentCover(String momentCover) { this.momentCover = momentCover; }
    /**
     * Accepts null, which getMomentNoticeUnreadCount then reports as 0.
     */
    public void setMomentNoticeUnreadCount(Integer momentNoticeUnreadCount) { this.momentNoticeUnreadCount = momentNoticeUnreadCount; }
    public void setMomentNoticeLastOperatorAvatar(String momentNoticeLastOperatorAvatar) { this.momentNoticeLastOperatorAvatar = momentNoticeLastOperatorAvatar; }
    /**
     * Null is allowed here and reads back as false.
     */
    public void setHasPassword(Boolean hasPassword) { this.hasPassword = hasPassword; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }

}
