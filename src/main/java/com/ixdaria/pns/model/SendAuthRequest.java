package com.ixdaria.pns.model;

import org.json.JSONObject;

/**
 * Request to push an authentication to a user's devices (ClientHandler.sendAuth): the client user,
 * device and customer, and the time of the request. An empty device and customer asks for the
 * devices of the admins that may impersonate the user.
 */
public class SendAuthRequest {
	private String clientUserId;
	private String deviceId;
	private String customerId;
	private long currentTimestamp;

	public SendAuthRequest() {}

	public SendAuthRequest(String clientUserId, String deviceId, String customerId, long currentTimestamp) {
		this.clientUserId = clientUserId;
		this.deviceId = deviceId;
		this.customerId = customerId;
		this.currentTimestamp = currentTimestamp;
	}

	/**
	 * Reads the fields present in the message; a missing key leaves its field unset.
	 */
	public SendAuthRequest(JSONObject json) {
		if (json.has("clientUserId")) {
			this.clientUserId = json.getString("clientUserId");
		}
		if (json.has("deviceId")) {
			this.deviceId = json.getString("deviceId");
		}
		if (json.has("customerId")) {
			this.customerId = json.getString("customerId");
		}
		if (json.has("currentTimestamp")) {
			this.currentTimestamp = json.getLong("currentTimestamp");
		}
	}

	public String getClientUserId() {
		return clientUserId;
	}

	public void setClientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public long getCurrentTimestamp() {
		return currentTimestamp;
	}

	public void setCurrentTimestamp(long currentTimestamp) {
		this.currentTimestamp = currentTimestamp;
	}

}
