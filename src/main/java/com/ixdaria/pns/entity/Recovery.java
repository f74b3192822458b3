package com.ixdaria.pns.entity;

/**
 * A recovery phone of a user's device for a customer (table recovery).
 * A null id means the row is not stored yet (the repositories insert it, else update it).
 */
public class Recovery
{
	private Long id;
	private String clientUserId;
	private String deviceId;
	private String customerId;
	private String phone;

	public Recovery()
	{
	}

	public Recovery(Long id, String clientUserId, String deviceId, String customerId, String phone)
	{
		this.id = id;
		this.clientUserId = clientUserId;
		this.deviceId = deviceId;
		this.customerId = customerId;
		this.phone = phone;
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getClientUserId()
	{
		return clientUserId;
	}

	public void setClientUserId(String clientUserId)
	{
		this.clientUserId = clientUserId;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public String getCustomerId()
	{
		return customerId;
	}

	public void setCustomerId(String customerId)
	{
		this.customerId = customerId;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}
}
