// Written for this build (in no file): the result of a TOTP user registration at the MFA service, with the fields
// TotpUserApi.addTotpUser fills from the service's reply (statusId, status, deviceId, clientUserId, customerId,
// username, phone, totpToken, clientType, version) and the getters MfaAppRegister reads.
package com.ixdaria.cbs;

public class TotpUserResult
{
	int statusId;

	String status;

	String deviceId;

	String clientUserId;

	String customerId;

	String username;

	String phone;

	String totpToken;

	String clientType;

	String version;

	public int getStatusId()
	{
		return statusId;
	}

	public String getStatus()
	{
		return status;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public String getClientUserId()
	{
		return clientUserId;
	}

	public String getCustomerId()
	{
		return customerId;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getTotpToken()
	{
		return totpToken;
	}

	public String getClientType()
	{
		return clientType;
	}

	public String getVersion()
	{
		return version;
	}
}
