/*
 * Holds a status reply extended with the device and TOTP token details: client user, customer,
 * device id and name, the token and when it was generated. Setters fill it in, and toString
 * appends these fields after StatusResponse's action and status text.
 */
package com.ixdaria.backup.cmd;

public class DeviceTotpResponse extends StatusResponse {
	
	private String clientUserId;
	private String customerId;
	private String deviceId;
	private String deviceName;
	private long totpTokenGenDT;
	private String totpToken;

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
	
	/**
	 * totpTokenGenDT has no getter here, so it can only be read back through toString.
	 */
	public void setTotpTokenGenDT(long totpTokenGenDT) {
		this.totpTokenGenDT = totpTokenGenDT;
	}

	public String getTotpToken() {
		return totpToken;
	}

	public void setTotpToken(String totpToken) {
		this.totpToken = totpToken;
	}

	@Override
	public String toString() {
		return super.toString() + ", clientUserId=" + clientUserId + ", customerId=" + 
				customerId + ", deviceId=" + deviceId + ", deviceName=" + deviceName  + 
				", totpTokenGenDT=" + totpTokenGenDT + ", totpToken=" + totpToken;
	}
}
