package com.ixdaria.pns.entity;

/**
 * A user of the mobile authenticator app on one device, for one customer (table user):
 * the device and its push token, the session token, the TOTP secret and when it was made, the
 * order of the account in the app, its status, and the app's platform, maker, client type and version.
 * A null id means the row is not stored yet (the repositories insert it, else update it).
 */
public class User
{
	private Long id;
	private String customerId;
	private String clientUserId;
	private String username;
	private String email;
	private String phone;
	private String sessionToken;
	private String deviceToken;
	private String deviceId;
	private String deviceName;
	private long accountOrder;
	private int status;
	private String totpToken;
	private long totpTokenGenDT;
	private String platform;
	private String manufacturer;
	private int clientType;
	private String version;

	public User()
	{
	}

	public User(Long id, String customerId, String clientUserId, String username, String email, String phone, String sessionToken, String deviceToken, String deviceId, String deviceName, long accountOrder, int status, String totpToken, long totpTokenGenDT, String platform, String manufacturer, int clientType, String version)
	{
		this.id = id;
		this.customerId = customerId;
		this.clientUserId = clientUserId;
		this.username = username;
		this.email = email;
		this.phone = phone;
		this.sessionToken = sessionToken;
		this.deviceToken = deviceToken;
		this.deviceId = deviceId;
		this.deviceName = deviceName;
		this.accountOrder = accountOrder;
		this.status = status;
		this.totpToken = totpToken;
		this.totpTokenGenDT = totpTokenGenDT;
		this.platform = platform;
		this.manufacturer = manufacturer;
		this.clientType = clientType;
		this.version = version;
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getCustomerId()
	{
		return customerId;
	}

	public void setCustomerId(String customerId)
	{
		this.customerId = customerId;
	}

	public String getClientUserId()
	{
		return clientUserId;
	}

	public void setClientUserId(String clientUserId)
	{
		this.clientUserId = clientUserId;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getSessionToken()
	{
		return sessionToken;
	}

	public void setSessionToken(String sessionToken)
	{
		this.sessionToken = sessionToken;
	}

	public String getDeviceToken()
	{
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken)
	{
		this.deviceToken = deviceToken;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public String getDeviceName()
	{
		return deviceName;
	}

	public void setDeviceName(String deviceName)
	{
		this.deviceName = deviceName;
	}

	public long getAccountOrder()
	{
		return accountOrder;
	}

	public void setAccountOrder(long accountOrder)
	{
		this.accountOrder = accountOrder;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getTotpToken()
	{
		return totpToken;
	}

	public void setTotpToken(String totpToken)
	{
		this.totpToken = totpToken;
	}

	public long getTotpTokenGenDT()
	{
		return totpTokenGenDT;
	}

	public void setTotpTokenGenDT(long totpTokenGenDT)
	{
		this.totpTokenGenDT = totpTokenGenDT;
	}

	public String getPlatform()
	{
		return platform;
	}

	public void setPlatform(String platform)
	{
		this.platform = platform;
	}

	public String getManufacturer()
	{
		return manufacturer;
	}

	public void setManufacturer(String manufacturer)
	{
		this.manufacturer = manufacturer;
	}

	public int getClientType()
	{
		return clientType;
	}

	public void setClientType(int clientType)
	{
		this.clientType = clientType;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}
}
