/*
 * Per-user settings for mobile authentication: support, enable and reminder flags, a user ID, a
 * last country code and a list of MobileAuthenticationDevice records held as sub-keys. Scalar
 * values follow the getter/setter pattern, reading false, "" or -1 when missing. Devices are read
 * back through getSubKeys filtered to MobileAuthenticationDevice and found by getDevice with a
 * linear scan. The public constructor supplies this class's key name to the protected one, which
 * lets subclasses supply their own.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.ValueNotFoundException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.libraryLoaded;

import java.util.Iterator;
import java.util.List;

public class MobileAuthenticationSettings extends Key
{
	public MobileAuthenticationSettings()
	{
		// Defaults: supported, not enabled, reminders on, no devices, blank user and country code
		// -1.
		this(true, false, true, null, "", -1);
	}
		
	protected MobileAuthenticationSettings(String className, boolean isSupport, boolean isEnable, boolean isSummaryEnable, List deviceList, String userID, int lastCountryCode)
	{
		super(className);
		setSupport(isSupport, false);
		setEnable(isEnable, false);
		setReminderEnable(isSummaryEnable, false);
		// The initial device list goes in through addSubKeys with the sync flag false, like the
		// scalar values around it.
		addSubKeys(deviceList, false);
		setUserID(userID, false);
		setLastCountryCode(lastCountryCode, false);
	}
	
	public MobileAuthenticationSettings(boolean isSupport, boolean isEnable, boolean isSummaryEnable, List deviceList, String userID, int lastCountryCode)
	{
		this("com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings", isSupport, isEnable, isSummaryEnable, deviceList, userID, lastCountryCode);
	}
	
	public boolean isSupport()
	{
		try
		{
			return getBooleanValue("support");
		}
		catch (ValueNotFoundException e)
		{
			return false;
		}
	}
	
	public void setSupport(boolean v)
	{
		setSupport(v, true);
	}
	
	protected void setSupport(boolean v, boolean sync2VFS)
	{
		updateValue("support", v, sync2VFS);
	}
	
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (ValueNotFoundException e)
		{
			return false;
		}
	}
	
	public void setEnable(boolean v)
	{
		setEnable(v, true);
	}

	private void setEnable(boolean v, boolean sync2VFS)
	{
		updateValue("enable", v, sync2VFS);
	}

	public boolean isReminderEnable()
	{
		try
		{
			return getBooleanValue("reminder-enable");
		}
		catch (ValueNotFoundException e)
		{
			return false;
		}
	}
	
	public void setReminderEnable(boolean v)
	{
		setReminderEnable(v, true);
	}
	
	private void setReminderEnable(boolean v, boolean sync2VFS)
	{
		updateValue("reminder-enable", v, sync2VFS);
	}
	
	public List getDeviceList()
	{
		return getSubKeys(MobileAuthenticationDevice.class, true);
	}
	
	public void setDeviceList(List v)
	{
		// Uses the same key name that MobileAuthenticationDevice passes to its super constructor.
		setSubKeys(v, "com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice");
	}

	public void addDevice(MobileAuthenticationDevice device)
	{
		if (device == null)
		{
			return;
		}
		setSubKey(device);
	}
	
	public MobileAuthenticationDevice getDevice(String deviceID, boolean isTotp)
	{
		// Null or "" returns null without reading the device list.
		if (deviceID == null || "".equals(deviceID))
		{
			return null;
		}
		
		List list = getDeviceList();
		Iterator iterator = list.iterator();
		MobileAuthenticationDevice item = null;
		
		while (iterator.hasNext())
		{			
			item = (MobileAuthenticationDevice)iterator.next();
			// A match needs both the device ID and the TOTP flag, so one device ID can hold a TOTP
			// entry and a non-TOTP entry; for example getDevice("d1", true) skips a "d1" entry
			// whose flag is false. The first match in list order is returned.
			if (deviceID.equals(item.getDeviceID()) &&
				(isTotp == item.isTotp()))
			{
				return item;
			}
		}
		
		return null;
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

	private void setUserID(String v, boolean sync2VFS)
	{
		updateValue("user-id", v, sync2VFS);
	}
	
	public int getLastCountryCode()
	{
		try
		{
			return getIntegerValue("last-country-code");
		}
		catch (ValueNotFoundException e)
		{
			return -1;
		}
	}
	
	public void setLastCountryCode(int v)
	{
		setLastCountryCode(v, true);
	}

	private void setLastCountryCode(int v, boolean sync2VFS)
	{
		updateValue("last-country-code", v, sync2VFS);
	}
	
	/**
	 * Unlike MobileBackupSettings.equals, the key ID is not compared; equality rests on the three
	 * flags, the device lists, the user ID and the country code.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof MobileAuthenticationSettings))
		{
			return false;
		}
		
		MobileAuthenticationSettings that = (MobileAuthenticationSettings)o;
		
		if (isSupport() != that.isSupport())
		{
			return false;
		}
		
		if (isEnable() != that.isEnable())
		{
			return false;
		}
		
		if (isReminderEnable() != that.isReminderEnable())
		{
			return false;
		}
		
		if (!libraryLoaded.isEqual(getDeviceList(), that.getDeviceList()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getUserID(), that.getUserID()))
		{
			return false;
		}
		
		if (this.getLastCountryCode() != that.getLastCountryCode())
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{		
		return "Mobile Authentication Settings: " + 
			   "Support = " + isSupport() + ", " +
			   "Enable = " + isEnable() + ", " +
			   "Reminder Enable = " + isReminderEnable() + ", " +
			   "Device List = " + libraryLoaded.listToString(getDeviceList()) + ", " +
			   "User Id = " + getUserID() + ", " +
			   "Last Country Code = " + getLastCountryCode();
	}
	
	/**
	 * No clone(MobileAuthenticationSettings) overload is declared here, so a fresh default
	 * instance goes to the inherited clone overload and the result is cast back.
	 */
	public MobileAuthenticationSettings clone()
	{
		return (MobileAuthenticationSettings)clone(new MobileAuthenticationSettings());
	}
	
	public MobileAuthenticationSettings copy(CxpObject o)
	{
		if (o == null)
		{
			return clone();
		}
		
		if (!(o instanceof MobileAuthenticationSettings))
		{
			throw new IllegalArgumentException("[MobileAuthenticationSettings.copy] Incompatible type, MobileAuthenticationSettings object is required.");
		}
		
		return copy((MobileAuthenticationSettings)o);
	}
	
	/**
	 * Null falls back to clone(); otherwise the argument goes to the inherited copy and that same
	 * argument is returned.
	 */
	public MobileAuthenticationSettings copy(MobileAuthenticationSettings c)
	{
		if (c == null)
		{
			return clone();
		}
		
		super.copy(c);
		return c;
	}
}
