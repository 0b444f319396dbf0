/*
 * Carries two client flags as primitive booleans with set defaults, so a new instance holds usable
 * values before any setter runs.
 */
package com.lorvovo.chat.api;

public class AppClientConfigVo {

	/**
	 * Defaults to true, so this stays on unless set to false.
	 */
	private boolean groupAdminReadReceiptEnabled = true;

	/**
	 * Defaults to false, and as a primitive it can never be null.
	 */
	private boolean showDeleteMessageAlsoRecipientOption = false;

	public boolean isGroupAdminReadReceiptEnabled() {
		return groupAdminReadReceiptEnabled;
	}

	public void setGroupAdminReadReceiptEnabled(boolean groupAdminReadReceiptEnabled) {
		this.groupAdminReadReceiptEnabled = groupAdminReadReceiptEnabled;
	}

	public boolean isShowDeleteMessageAlsoRecipientOption() {
		return showDeleteMessageAlsoRecipientOption;
	}

	public void setShowDeleteMessageAlsoRecipientOption(boolean showDeleteMessageAlsoRecipientOption) {
		this.showDeleteMessageAlsoRecipientOption = showDeleteMessageAlsoRecipientOption;
	}
}
