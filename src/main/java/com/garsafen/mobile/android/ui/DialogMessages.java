package com.garsafen.mobile.android.ui;

import app.net.RequestSigner;

import java.util.Map;

/**
 * Holds the header, body and button texts of an error dialog,
 * falling back to default texts where an entry is missing.
 */
public final class DialogMessages {
	private String header;
	private String body;
	private String button;

	/**
	 * signers must not be null. Each text is read by its own key. A missing header or body falls
	 * back to built-in text, but a missing button yields an empty string.
	 */
	public DialogMessages(Map<String, RequestSigner> signers) {
		RequestSigner rs;

		rs = signers.get("DIALOG_HEADER");
		header = (rs != null ? rs.getSignature() : "Error");

		rs = signers.get("DIALOG_BODY");
		body = (rs != null ? rs.getSignature() : "An unknown error occurred. Try again later.");

		rs = signers.get("DIALOG_BUTTON1");
		button = (rs != null ? rs.getSignature() : "");
	} // constructor

	public final String getHeader() {
		return header;
	}

	public final String getBody() {
		return body;
	}

	public final String getButton() {
		return button;
	}
}
