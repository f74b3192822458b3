/*
 * Serves as the abstract base for a mobile device record, storing user ID, device ID, device name
 * and creation time as keyed values in Key. Each public setter delegates to a two-argument form
 * that passes its boolean on to updateValue. The constructor passes false for every value it
 * writes, while the public setters pass true. Getters return "" or -1 when a value has the wrong
 * type. Subclasses supply a title to toString(String).
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public abstract class Mobile extends Key
{
	protected Mobile(String id, String userID, String deviceID, String deviceName, long createTime)
	{
		super(id, false, true);

		setID(generateID(), false);
		setUserID(userID, false);
		setDeviceID(deviceID, false);
		setDeviceName(deviceName, false);
		setCreateTime(createTime, false);
	}

	/**
	 * The annotation keeps the ID out of JSON output; the value itself comes from Key.
	 */
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	public String getUserID()
	{
		try
		{
			return getStringValue("user-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setUserID(String root)
	{
		setUserID(root, true);
	}

	/**
	 * This one is protected, unlike the other two-argument setters, so subclasses can write the
	 * user ID with their own flag.
	 */
	protected void setUserID(String root, boolean b)
	{
		updateValue("user-id", root, b);
	}

	public String getDeviceID()
	{
		try
		{
			return getStringValue("device-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDeviceID(String id)
	{
		setDeviceID(id, true);
	}

	private void setDeviceID(String id, boolean b)
	{
		updateValue("device-id", id, b);
	}

	public String getDeviceName()
	{
		try
		{
			return getStringValue("device-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDeviceName(String name)
	{
		setDeviceName(name, true);
	}

	private void setDeviceName(String name, boolean b)
	{
		updateValue("device-name", name, b);
	}

	public long getCreateTime()
	{
		try
		{
			return getLongValue("create-time");
		}
		catch (SettingException$InvalidValueTypeExpt se)
		{
			// -1 marks a creation time that could not be read as a long.
			return -1L;
		}
	}

	public void setCreateTime(long time)
	{
		setCreateTime(time, true);
	}

	private void setCreateTime(long time, boolean b)
	{
		updateValue("create-time", time, b);
	}

	/**
	 * Any Mobile subclass passes the type check, so records of two different subclasses compare
	 * equal when their ID and all four values match.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Mobile))
		{
			return false;
		}

		Mobile that = (Mobile)obj;
		if (!StringUtil.isEqual(getID(), that.getID()))
		{
			return false;
		}
		else if (!StringUtil.isEqual(getUserID(), that.getUserID()))
		{
			return false;
		}
		else if (!StringUtil.isEqual(getDeviceID(), that.getDeviceID()))
		{
			return false;
		}
		else if (!StringUtil.isEqual(getDeviceName(), that.getDeviceName()))
		{
			return false;
		}
		else if (getCreateTime() != that.getCreateTime())
		{
			return false;
		}
		return true;
	}

	protected String toString(String title)
	{
		return title + ": " +
			   "ID = " + getID() + ", " +
			   "User ID = " + getUserID() + ", " +
			   "Device ID = " + getDeviceID() + ", " +
			   "Device Name = " + getDeviceName() + ", " +
			   "Create Time = " + getCreateTime();
	}
}
