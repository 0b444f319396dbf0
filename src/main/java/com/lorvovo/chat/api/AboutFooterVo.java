package com.lorvovo.chat.api;

import com.google.gson.annotations.SerializedName;

public class AboutFooterVo {

	/**
	 * Each serialized name matches its field name, so renaming a field keeps the JSON key only
	 * while the annotation stays.
	 */
	@SerializedName("contactUs")
	private String contactUs;

	@SerializedName("copyright")
	private String copyright;

	@SerializedName("workHours")
	private String workHours;

	public String getContactUs() {
		return contactUs;
	}

	public String getCopyright() {
		return copyright;
	}

	public String getWorkHours() {
		return workHours;
	}

	public void setContactUs(String contactUs) {
		this.contactUs = contactUs;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public void setWorkHours(String workHours) {
		this.workHours = workHours;
	}
}
