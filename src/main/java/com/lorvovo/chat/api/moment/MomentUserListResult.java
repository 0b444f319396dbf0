/*
 * Bundles one user's moment list with that user's profile header fields in a single Gson-mapped
 * reply, reusing MomentVo for each entry.
 */
package com.lorvovo.chat.api.moment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MomentUserListResult {
    @SerializedName("avatar")
    private String avatar;

    /**
     * Null, not an empty list, when the key is absent, so check for null before iterating.
     */
    @SerializedName("list")
    private List<MomentVo> list;

    /**
     * Kept as text exactly as received; it is neither validated nor resolved here.
     */
    @SerializedName("momentCover")
    private String momentCover;

    @SerializedName("personalSignature")
    private String personalSignature;

    public MomentUserListResult() {
    }

    public String getAvatar() {
        return this.avatar;
    }

    public List<MomentVo> getList() {
        return this.list;
    }

    public String getMomentCover() {
        return this.momentCover;
    }

    public String getPersonalSignature() {
        return this.personalSignature;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setList(List<MomentVo> list) {
        this.list = list;
    }

    public void setMomentCover(String momentCover) {
        this.momentCover = momentCover;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }
}
