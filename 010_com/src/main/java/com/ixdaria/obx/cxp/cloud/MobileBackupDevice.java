/*
 * Backup-device record built on Mobile that adds a token and a path, both read as "" when missing.
 * The no-arg constructor leaves every string blank and the create time -1, and clone uses it to
 * make the target. equals extends Mobile.equals with token and path, and copy(CxpObject) checks
 * the type before delegating to the typed overload.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.ValueNotFoundException;
import com.ixdaria.afc.util.StringUtil;

public class MobileBackupDevice extends Mobile
{
	public MobileBackupDevice()
	{
		this(
			"",		// userID
			"", 	// deviceID
			"",		// device name
			-1L,	// create time
			"", 	// token
			"" 		// path
		);
	}
	
	public MobileBackupDevice(
		String userID, 
		String deviceID, 
		String deviceName, 
		long createTime, 
		String token, 
		String path)
	{
		super("com.ixdaria.obx.cxp.cloud.MobileBackupDevice", userID, deviceID, deviceName, createTime);
		// Token and path are written with the sync flag false, like the Mobile values set just
		// before.
		setToken(token, false);
		setPath(path, false);
	}
	
	public String getToken()
	{
		try
		{
			return getStringValue("token");
		}
		catch (ValueNotFoundException e)
		{
			return "";
		}
	}
	
	public void setToken(String v)
	{
		setToken(v, true);	
	}
	
	/**
	 * Protected so subclasses can write the token with either sync setting.
	 */
	protected void setToken(String v, boolean sync2VFS)
	{
		updateValue("token", v, sync2VFS);
	}
	
	public String getPath()
	{
		try
		{
			return getStringValue("path");
		}
		catch (ValueNotFoundException e)
		{
			return "";
		}
	}
	
	public void setPath(String v)
	{
		setPath(v, true);	
	}
	
	protected void setPath(String v, boolean sync2VFS)
	{
		updateValue("path", v, sync2VFS);
	}
	
	public boolean equals(Object o)
	{
		if (!(o instanceof MobileBackupDevice))
		{
			return false;
		}
		
		MobileBackupDevice that = (MobileBackupDevice)o;

		if (!super.equals(o))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getToken(), that.getToken()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getPath(), that.getPath()))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{		
		return super.toString("MobileBackupDevice") + ", " +
			   "Token = " + getToken() + ", " +
			   "Path = " + getPath();
	}
	
	public MobileBackupDevice clone()
	{
		return (MobileBackupDevice)clone(new MobileBackupDevice());
	}
	
	/**
	 * A null target falls back to clone(), so the result is never null.
	 */
	public MobileBackupDevice clone(MobileBackupDevice c)
	{
		if (c == null)
		{
			return clone();
		}
		
		super.clone(c);
		return c;
	}
	
	public MobileBackupDevice copy(CxpObject o)
	{
		if (o == null)
		{
			return clone();
		}
		
		if (!(o instanceof MobileBackupDevice))
		{
			throw new IllegalArgumentException("[MobileBackupDevice.copy] Incompatible type, MobileBackupDevice object is required.");
		}
		
		return copy((MobileBackupDevice) o);
	}
	
	public MobileBackupDevice copy(MobileBackupDevice c)
	{
		if (c == null)
		{
			return clone();
		}

		super.copy(c); 
		return c;
	}
}
