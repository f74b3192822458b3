/*
 * Abstract base for device records kept as keyed values: each getter reads a named value and falls
 * back to "" or -1 when it is missing, and each setter writes it through updateValue. Subclasses
 * pass their own key name plus the shared user, device and time values to the constructor, which
 * stores them with the sync flag false, while the public setters pass true. equals and
 * toString(String) give subclasses a shared comparison and text prefix to extend.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.ValueNotFoundException;
import com.ixdaria.afc.util.StringUtil;

public abstract class Mobile extends Key
{
	protected Mobile(String key, String userID, String deviceID, String deviceName, long createTime)
	{
		// Every new instance, including those made by subclass no-arg constructors, gets a freshly
		// generated ID before any other value is set.
		super(key, false, true);
		setID(generateID(), false);
		setUserID(userID, false);
		setDeviceID(deviceID, false);
		setDeviceName(deviceName, false);
		setCreateTime(createTime, false);
	}
	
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
		catch (ValueNotFoundException e)
		{
			return "";
		}
	}
	
	public void setUserID(String v)
	{
		setUserID(v, true);
	}
	
	protected void setUserID(String v, boolean sync2VFS)
	{
		updateValue("user-id", v, sync2VFS);
	}
	
	public String getDeviceID()
	{
		try
		{
			return getStringValue("device-id");
		}
		catch (ValueNotFoundException e)
		{
			return "";
		}
	}
	
	public void setDeviceID(String v)
	{
		setDeviceID(v, true);
	}

	private void setDeviceID(String v, boolean sync2VFS)
	{
		updateValue("device-id", v, sync2VFS);
	}
	
	public String getDeviceName()
	{
		try
		{
			return getStringValue("device-name");
		}
		catch (ValueNotFoundException e)
		{
			return "";
		}
	}
	
	public void setDeviceName(String v)
	{
		setDeviceName(v, true);		
	}

	private void setDeviceName(String v, boolean sync2VFS)
	{
		updateValue("device-name", v, sync2VFS);
	}
	
	/**
	 * Returns -1 when no create time is stored, the same value that subclass no-arg constructors
	 * pass in.
	 */
	public long getCreateTime()
	{
		try
		{
			return getLongValue("create-time");
		}
		catch (ValueNotFoundException e)
		{
			return -1L;
		}
	}
	
	public void setCreateTime(long v)
	{
		setCreateTime(v, true);	
	}

	private void setCreateTime(long v, boolean sync2VFS)
	{
		updateValue("create-time", v, sync2VFS);
	}
	
	/**
	 * Two records are equal only when ID, user ID, device ID, device name and create time all
	 * match; because the getters map missing values to "" and -1, a missing value equals an
	 * explicitly stored "" or -1.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof Mobile))
		{
			return false;
		}
		
		Mobile that = (Mobile)o;
		
		if (!StringUtil.isEqual(this.getID(), that.getID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getUserID(), that.getUserID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getDeviceID(), that.getDeviceID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getDeviceName(), that.getDeviceName()))
		{
			return false;
		}
		
		if (this.getCreateTime() != that.getCreateTime())
		{
			return false;
		}
				
		return true;
	}
	
	/**
	 * Builds the shared "Name: ID = ..., ..." prefix that subclass toString methods extend with
	 * their own fields.
	 */
	protected String toString(String className)
	{
		return className + ": " +
			   "ID = " + getID() + ", " +
			   "User ID = " + getUserID() + ", " +
			   "Device ID = " + getDeviceID() + ", " +
			   "Device Name = " + getDeviceName() + ", " +
			   "Create Time = " + getCreateTime();
	}
}
