/*
 * Carries the result of an authentication send for a client user: a TOTP token, a numeric and a
 * text status, the token's generation time and a session id. Values come in through the
 * constructor or setters. toJsonObject writes the user id, token, both statuses and the generation
 * time as JSON, always including the numeric fields and skipping null strings.
 */
package com.ixdaria.pns.model;

import org.json.JSONObject;

public class SendAuthResponse {
	private String clientUserId;
	private String totpToken;
	private String sessionId;
	private int statusId;
	private String status;
	/**
	 * Stored as a plain long. Whoever fills it decides its unit, and a response that never sets it
	 * sends 0.
	 */
	private long totpTokenGenDT;

	public SendAuthResponse() {}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getTotpTokenGenDT() {
		return totpTokenGenDT;
	}

	public void setTotpTokenGenDT(long totpTokenGenDT) {
		this.totpTokenGenDT = totpTokenGenDT;
	}

	public int getStatusId() {
		return statusId;
	}

	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}

	public SendAuthResponse(String clientUserId, String totpToken, int statusId, String status,
			long totpTokenGenDT) {
		this.clientUserId = clientUserId;
		this.setStatusId(statusId);
		this.setTotpToken(totpToken);
		this.status = status;
		this.totpTokenGenDT = totpTokenGenDT;
	}

	public String getClientUserId() {
		return clientUserId;
	}

	public void setClientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
	}

	public String getTotpToken() {
		return totpToken;
	}

	public void setTotpToken(String totpToken) {
		this.totpToken = totpToken;
	}

	/**
	 * Adds the key only for a non-null value, so an unset string is absent from the output rather
	 * than present as null.
	 */
	private void putJsonData(JSONObject json, String key, String val) {
		if (val != null) {
			json.put(key, val);
		}
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public JSONObject toJsonObject() {
		JSONObject object = new JSONObject();
		putJsonData(object, "clientUserId", clientUserId);
		putJsonData(object, "totpToken", totpToken);
		object.put("statusId", statusId);
		object.put("totpTokenGenDT", totpTokenGenDT);
		putJsonData(object, "status", status);

		return object;
	}
}
