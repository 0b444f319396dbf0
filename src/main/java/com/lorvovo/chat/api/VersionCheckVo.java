/*
 * Holds the data of a version-check reply as mapped by Gson, using boxed fields so that keys
 * absent from the JSON stay null. Only the two flag getters turn null into false, so callers can
 * test them without null checks, while every other getter returns its raw, possibly null, value.
 */
package com.lorvovo.chat.api;

import com.google.gson.annotations.SerializedName;

/** 版本检查返回 data */
public class VersionCheckVo {
	@SerializedName("forceUpdate")
	private Boolean forceUpdate;

	@SerializedName("hasUpdate")
	private Boolean hasUpdate;

	@SerializedName("updateContent")
	private String updateContent;

	@SerializedName("url")
	private String url;

	@SerializedName("versionCode")
	private Integer versionCode;

	@SerializedName("versionName")
	private String versionName;

	/**
	 * A null or absent forceUpdate reads as false, so a reply without that key gives false rather
	 * than throwing on unboxing.
	 */
	public Boolean getForceUpdate() {
		return forceUpdate != null && forceUpdate;
	}

	/**
	 * Same null-to-false rule as forceUpdate.
	 */
	public Boolean getHasUpdate() {
		return hasUpdate != null && hasUpdate;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Can return null, so unboxing this into an int without a check would throw.
	 */
	public Integer getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setForceUpdate(Boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public void setHasUpdate(Boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
