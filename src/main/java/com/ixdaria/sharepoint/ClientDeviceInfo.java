/*
 * Action response carrying a client's user, customer and device identifiers, plus a TOTP token and
 * the time value recorded for its generation.
 */
package com.ixdaria.sharepoint;

public class ClientDeviceInfo extends ActionResponse
{
	/**
	 * customerId and deviceName have setters but no getters; only toString reads them.
	 */
	private String clientUserId;
	private String customerId;
	private String deviceId;
	private String deviceName;
	private long totpTokenGenDT;
	private String totpToken;

	public String getClientUserId()
	{
		return clientUserId;
	}

	public void setClientUserId(String clientUserId)
	{
		this.clientUserId = clientUserId;
	}

	public void setCustomerId(String customerId)
	{
		this.customerId = customerId;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public void setDeviceName(String deviceName)
	{
		this.deviceName = deviceName;
	}

	public void setTotpTokenGenDT(long totpTokenGenDT)
	{
		this.totpTokenGenDT = totpTokenGenDT;
	}

	public String getTotpToken()
	{
		return totpToken;
	}

	public void setTotpToken(String totpToken)
	{
		this.totpToken = totpToken;
	}

	/**
	 * A null token prints as null and a set token prints as ****, so logs show whether a token
	 * exists without revealing it.
	 */
	public String toString()
	{
		// toString includes the TOTP token generation time but masks the token itself.
		return super.toString() + ", clientUserId="+clientUserId+", customerId="+customerId+", deviceId="+deviceId+", deviceName="+deviceName+", totpTokenGenDT="+totpTokenGenDT+", totpToken="+(totpToken == null ? null : "****");
	}

}
