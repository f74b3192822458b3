/*
 * Carries a device token for one client user on a given device and customer. The four String
 * fields are set together by the constructor or one by one through setters.
 */
package com.ixdaria.pns.model;

public class UpdateMfaTokenRequest {
	private String clientUserId;
	private String deviceId;
	private String customerId;
	private String deviceToken;

	/**
	 * All four parameters are Strings in the order clientUserId, deviceId, customerId,
	 * deviceToken, so swapped arguments still compile without error.
	 */
	public UpdateMfaTokenRequest (String clientUserId, String deviceId, String customerId, String deviceToken) {
		this.clientUserId = clientUserId;
		this.deviceId = deviceId;
		this.customerId = customerId;
		this.deviceToken = deviceToken;
	}

	public UpdateMfaTokenRequest () {}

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

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

}
