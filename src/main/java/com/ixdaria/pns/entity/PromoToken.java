package com.ixdaria.pns.entity;

/**
 * A device registered for promotion notifications of a customer (table promo_token).
 * A null id means the row is not stored yet (the repositories insert it, else update it).
 */
public class PromoToken
{
	private Long id;
	private String customerId;
	private String deviceId;
	private String deviceToken;
	private String platform;

	public PromoToken()
	{
	}

	public PromoToken(Long id, String customerId, String deviceId, String deviceToken, String platform)
	{
		this.id = id;
		this.customerId = customerId;
		this.deviceId = deviceId;
		this.deviceToken = deviceToken;
		this.platform = platform;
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

	public String getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public String getDeviceToken()
	{
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken)
	{
		this.deviceToken = deviceToken;
	}

	public String getPlatform()
	{
		return platform;
	}

	public void setPlatform(String platform)
	{
		this.platform = platform;
	}
}
