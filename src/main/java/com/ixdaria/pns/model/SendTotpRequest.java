/*
 * Carries a TOTP value, a key and a session id, built from explicit values, from setters or from a
 * JSON object.
 */
package com.ixdaria.pns.model;

import org.json.JSONObject;

public class SendTotpRequest {
	private String totp;
	private String key;

	public SendTotpRequest() {}

	private String sessionId;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Only totp and key are read from the JSON. An absent key leaves its field null, and sessionId
	 * stays null until setSessionId is called.
	 */
	public SendTotpRequest(JSONObject json) {
		if (json.has("totp")) {
			this.totp = json.getString("totp");
		}

		if (json.has("key")) {
			this.key = json.getString("key");
		}
	}

	public SendTotpRequest(String totp, String key, String sessionId) {
		this.setTotp(totp);
		this.sessionId = sessionId;
		this.key = key;
	}

	public String getTotp() {
		return totp;
	}

	public void setTotp(String totp) {
		this.totp = totp;
	}

}
