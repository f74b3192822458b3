/*
 * Authentication-device record built on Mobile, adding a customer ID, a secret key, a TOTP flag
 * and a last access time, stored with the same getter/setter pattern as the inherited values. The
 * no-arg constructor yields blank strings, -1 times and TOTP off, and clone uses it to make a
 * fresh target. copy(CxpObject) checks the type before handing over to
 * copy(MobileAuthenticationDevice), which passes its argument to the inherited copy and returns
 * that same argument.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.ValueNotFoundException;
import com.ixdaria.afc.util.StringUtil;

/**
 * Device registered for mobile authentication, stored under the key name
 * "com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice".
 */
public class MobileAuthenticationDevice extends Mobile
{	
	public MobileAuthenticationDevice()
	{
		this("", "", "", "", -1L, -1L, "", false);
	}
	
	/**
	 * Values are written with the sync flag false, as the Mobile constructor does, whereas the
	 * public setters below pass true.
	 */
	public MobileAuthenticationDevice(String userID, String custID, String deviceID, String deviceName, long createTime, long lastAccessTime, String secretKey, boolean isTotp)
	{
		super("com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice", userID, deviceID, deviceName, createTime);
		setCustomerId(custID, false);
		setSecretKey(secretKey, false);
		setTotp(isTotp, false);
		setLastAccessTime(lastAccessTime, false);
	}

	public String getCustomerId()
	{
		try
		{
			return getStringValue("customer-id");
		}
		catch (ValueNotFoundException e)
		{
			return "";
		}
	}
	
	public void setCustomerId(String v)
	{
		setCustomerId(v, true);		
	}

	private void setCustomerId(String v, boolean sync2VFS)
	{
		updateValue("customer-id", v, sync2VFS);
	}
	
	public String getSecretKey()
	{
		try
		{
			return getStringValue("secret-key");
		}
		catch (ValueNotFoundException e)
		{
			return "";
		}
	}
	
	public void setSecretKey(String v)
	{
		setSecretKey(v, true);	
	}

	private void setSecretKey(String v, boolean sync2VFS)
	{
		updateValue("secret-key", v, sync2VFS);
	}
	
	public boolean isTotp()
	{
		try
		{
			return getBooleanValue("is-totp");
		}
		catch (ValueNotFoundException e)
		{
			// A missing flag reads as false, so a device with no stored flag counts as non-TOTP
			// when MobileAuthenticationSettings.getDevice matches on it.
			return false;
		}
	}
	
	public void setTotp(boolean v)
	{
		setTotp(v, true);
	}

	private void setTotp(boolean v, boolean sync2VFS)
	{
		updateValue("is-totp", v, sync2VFS);
	}
	
	public long getLastAccessTime()
	{
		try
		{
			return getLongValue("last-access-time");
		}
		catch (ValueNotFoundException e)
		{
			return -1L;
		}
	}
	
	public void setLastAccessTime(long v)
	{
		setLastAccessTime(v, true);
	}

	private void setLastAccessTime(long v, boolean sync2VFS)
	{
		updateValue("last-access-time", v, sync2VFS);
	}
	
	/**
	 * The type check comes first so the cast is safe, then the Mobile values, then the four values
	 * this class adds; a plain Mobile or a MobileBackupDevice never equals this object.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof MobileAuthenticationDevice))
		{
			return false;
		}
		
		MobileAuthenticationDevice that = (MobileAuthenticationDevice)o;

		if (!super.equals(o))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getCustomerId(), that.getCustomerId()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getSecretKey(), that.getSecretKey()))
		{
			return false;
		}

		if (this.isTotp() != that.isTotp())
		{
			return false;
		}
		
		if (this.getLastAccessTime() != that.getLastAccessTime())
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		return super.toString("MobileAuthenticationDevice") + ", " +
			   "Secret Key = " + getSecretKey() + ", " +
			   "Totp = " + isTotp() + ", " +
			   "Last Access Time = " + getLastAccessTime();
	}
	
	public MobileAuthenticationDevice clone()
	{
		return (MobileAuthenticationDevice)clone(new MobileAuthenticationDevice());
	}
	
	/**
	 * A null target falls back to clone(), which supplies a new instance, so this never returns
	 * null; otherwise the given object goes to the inherited clone and is returned.
	 */
	public MobileAuthenticationDevice clone(MobileAuthenticationDevice c)
	{
		if (c == null)
		{
			return clone();
		}
		
		super.clone(c);
		return c;
	}
	
	/**
	 * Null yields a clone, any other type throws IllegalArgumentException, and a matching object
	 * goes to the typed overload.
	 */
	public MobileAuthenticationDevice copy(CxpObject o)
	{
		if (o == null)
		{
			return clone();
		}
		
		if (!(o instanceof MobileAuthenticationDevice))
		{
			throw new IllegalArgumentException("[MobileAuthenticationDevice.copy] Incompatible type, MobileAuthenticationDevice object is required.");
		}
		
		return copy((MobileAuthenticationDevice) o);
	}
	
	public MobileAuthenticationDevice copy(MobileAuthenticationDevice c)
	{
		if (c == null)
		{
			return clone();
		}

		super.copy(c); 
		return c;
	}
}
