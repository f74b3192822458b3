package com.ixdaria.pns.model;

import org.json.JSONObject;

/**
 * Reply to a device registration, sent to the requester's session (RestService.sendReqDeviceResponse)
 *  and returned by addTotpUser; serialised with toJsonObject.
 */
public class RegDeviceResponse {
	private String clientUserId;
	private String customerId;
	private String email;
	private String phone;
	private String sessionToken;
	private String status;
	private String deviceId;
	private String deviceName;
	private String totpToken;
	private int statusId;
	private long totpTokenGenDT;

	public RegDeviceResponse() {}

	public RegDeviceResponse(String clientUserId, String customerId, String email, String phone, String sessionToken, String status, String deviceId, String deviceName, String totpToken, int statusId, long totpTokenGenDT) {
		this.clientUserId = clientUserId;
		this.customerId = customerId;
		this.email = email;
		this.phone = phone;
		this.sessionToken = sessionToken;
		this.status = status;
		this.deviceId = deviceId;
		this.deviceName = deviceName;
		this.totpToken = totpToken;
		this.statusId = statusId;
		this.totpTokenGenDT = totpTokenGenDT;
	}

	public String getClientUserId() {
		return clientUserId;
	}

	public void setClientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getTotpToken() {
		return totpToken;
	}

	public void setTotpToken(String totpToken) {
		this.totpToken = totpToken;
	}

	public int getStatusId() {
		return statusId;
	}

	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}

	public long getTotpTokenGenDT() {
		return totpTokenGenDT;
	}

	public void setTotpTokenGenDT(long totpTokenGenDT) {
		this.totpTokenGenDT = totpTokenGenDT;
	}

	/**
	 * Null strings are left out; numbers are always written.
	 */
	public JSONObject toJsonObject() {
		JSONObject object = new JSONObject();
		if (clientUserId != null) {
			object.put("clientUserId", clientUserId);
		}
		if (customerId != null) {
			object.put("customerId", customerId);
		}
		if (email != null) {
			object.put("email", email);
		}
		if (phone != null) {
			object.put("phone", phone);
		}
		if (sessionToken != null) {
			object.put("sessionToken", sessionToken);
		}
		if (status != null) {
			object.put("status", status);
		}
		if (deviceId != null) {
			object.put("deviceId", deviceId);
		}
		if (deviceName != null) {
			object.put("deviceName", deviceName);
		}
		if (totpToken != null) {
			object.put("totpToken", totpToken);
		}
		object.put("statusId", statusId);
		object.put("totpTokenGenDT", totpTokenGenDT);
		return object;
	}

}
