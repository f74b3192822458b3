/*
 * Carries a username for one client user on a given device and customer, as four String fields
 * with getters and setters. The no-argument constructor leaves every field null.
 */
package com.ixdaria.pns.model;

public class UpdateMfaUsernameRequest {
	private String clientUserId;
	private String username;
	private String deviceId;
	private String customerId;

	/**
	 * Arguments are taken in the order clientUserId, username, deviceId, customerId, and each goes
	 * to the field of the same name.
	 */
	public UpdateMfaUsernameRequest(String clientUserId, String username, String deviceId,
			String customerId, String deviceToken) {
		this.clientUserId = clientUserId;
		this.username = username;
		this.deviceId = deviceId;
		this.customerId = customerId;
	}

	public UpdateMfaUsernameRequest() {}

	public String getClientUserId() {
		return clientUserId;
	}

	public void setClientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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

}
