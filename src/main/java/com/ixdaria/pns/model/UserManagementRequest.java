/*
 * Describes a user on a device: client user id, device id and name, customer id, TOTP token, an
 * integer status and the token's generation time. It can be parsed from a JSON object in which
 * every key is optional, or built from values. It has no conversion back to JSON.
 */
package com.ixdaria.pns.model;

import org.json.JSONObject;

public class UserManagementRequest {
	private String clientUserId;
	private String deviceId;
	private String customerId;
	private String deviceName;
	private String totpToken;
	/**
	 * The status here is an int, unlike the String status of the response classes, and it defaults
	 * to 0.
	 */
	private int status;
	private long totpTokenGenDT;

	public UserManagementRequest() {}

	public long getTotpTokenGenDT() {
		return totpTokenGenDT;
	}

	public void setTotpTokenGenDT(long totpTokenGenDT) {
		this.totpTokenGenDT = totpTokenGenDT;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTotpToken() {
		return totpToken;
	}

	public void setTotpToken(String totpToken) {
		this.totpToken = totpToken;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getClientUserId() {
		return clientUserId;
	}

	public void setClientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
	}

	/**
	 * Each key is read only when present, so an absent key leaves a string field null and status
	 * or totpTokenGenDT at 0. For {"deviceId":"d1","status":2}, only deviceId and status are set.
	 */
	public UserManagementRequest(JSONObject json) {
		if (json.has("clientUserId")) {
			this.clientUserId = json.getString("clientUserId");
		}

		if (json.has("deviceId")) {
			this.deviceId = json.getString("deviceId");
		}

		if (json.has("deviceName")) {
			this.deviceName = json.getString("deviceName");
		}

		if (json.has("customerId")) {
			this.customerId = json.getString("customerId");
		}

		if (json.has("totpToken")) {
			this.totpToken = json.getString("totpToken");
		}

		if (json.has("status")) {
			this.status = json.getInt("status");
		}

		if (json.has("totpTokenGenDT")) {
			this.totpTokenGenDT = json.getLong("totpTokenGenDT");
		}
	}

	/**
	 * deviceName comes before customerId here, which matches the field order, but both are
	 * Strings, so swapping them would go unnoticed.
	 */
	public UserManagementRequest(String clientUserId, String deviceId, String deviceName,
			String customerId, String totpToken, int status, long totpTokenGenDT) {
		super();
		this.clientUserId = clientUserId;
		this.deviceId = deviceId;
		this.deviceName = deviceName;
		this.customerId = customerId;
		this.totpToken = totpToken;
		this.status = status;
		this.totpTokenGenDT = totpTokenGenDT;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

}
