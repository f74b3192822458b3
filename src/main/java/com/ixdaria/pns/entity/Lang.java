package com.ixdaria.pns.entity;

/**
 * One language choice of a device of the push-notification service (table lang).
 * A null id means the row is not stored yet (the repositories insert it, else update it).
 */
public class Lang
{
	private Long id;
	private String deviceId;
	private String lang;

	public Lang()
	{
	}

	public Lang(Long id, String deviceId, String lang)
	{
		this.id = id;
		this.deviceId = deviceId;
		this.lang = lang;
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public String getLang()
	{
		return lang;
	}

	public void setLang(String lang)
	{
		this.lang = lang;
	}
}
