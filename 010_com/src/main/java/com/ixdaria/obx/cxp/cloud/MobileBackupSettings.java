/*
 * Holds the backup reminder flag and the list of MobileBackupDevice records kept as sub-keys. The
 * flag reads false when missing; devices are added, removed and replaced through the inherited
 * sub-key calls and looked up by a linear scan. equals compares ID, reminder flag and device
 * lists, while toString shows only the flag and the list.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.ValueNotFoundException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.libraryLoaded;

import java.util.Iterator;
import java.util.List;

public class MobileBackupSettings extends Key
{
	public MobileBackupSettings()
	{
		// Defaults to reminders on and no devices.
		this(true, null);
	}
	
	protected MobileBackupSettings(String className, boolean isSummaryEnable, List deviceList)
	{
		super(className);
		setReminderEnable(isSummaryEnable, false);
		addSubKeys(deviceList, false);
	}
	
	public MobileBackupSettings(boolean isSummaryEnable, List deviceList)
	{
		this("com.ixdaria.obx.cxp.cloud.MobileBackupSettings", isSummaryEnable, deviceList);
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
		return getSubKeys(MobileBackupDevice.class, true);
	}
	
	public void setDeviceList(List v)
	{
		setSubKeys(v, "com.ixdaria.obx.cxp.cloud.MobileBackupDevice");
	}

	public void addDevice(MobileBackupDevice device)
	{
		if (device == null)
		{
			return;
		}
		setSubKey(device);
	}
	
	public void removeDevice(MobileBackupDevice o)
	{
		// Null is ignored; any other device is handed to removeSubKeys.
		if (o == null) return;
		removeSubKeys(o);
	}
	
	/**
	 * Matches the generated record ID from getID, not getDeviceID, whereas
	 * MobileAuthenticationSettings.getDevice matches the device ID; callers must pass the ID a
	 * MobileBackupDevice received when constructed. Null or "" returns null without scanning, and
	 * the first match in list order wins.
	 */
	public MobileBackupDevice getDevice(String deviceID)
	{
		if (deviceID == null || "".equals(deviceID))
		{
			return null;
		}
		
		List list = getDeviceList();
		Iterator iterator = list.iterator();
		MobileBackupDevice item = null;
		
		while (iterator.hasNext())
		{			
			item = (MobileBackupDevice)iterator.next();
			if (deviceID.equals(item.getID()))
			{
				return item;
			}
		}
		
		return null;
	}
	
	public boolean equals(Object o)
	{
		if (!(o instanceof MobileBackupSettings))
		{
			return false;
		}
		
		MobileBackupSettings that = (MobileBackupSettings)o;
		
		// Unlike MobileAuthenticationSettings.equals, the key ID takes part here.
		if (!StringUtil.isEqual(this.getID(), that.getID()))
		{
			return false;
		}
		
		if (this.isReminderEnable() != that.isReminderEnable())
		{
			return false;
		}
				
		if (!libraryLoaded.isEqual(this.getDeviceList(), that.getDeviceList()))
		{
			return false;
		}
			
		return true;
	}
	
	public String toString()
	{		
		return "Mobile Backup Settings: " + 
			   "Reminder Enable = " + isReminderEnable() + ", " +
			   "Device List = " + libraryLoaded.listToString(getDeviceList());
	}
	
	public MobileBackupSettings clone()
	{
		return (MobileBackupSettings)clone(new MobileBackupSettings());
	}
	
	public MobileBackupSettings copy(CxpObject o)
	{
		if (o == null)
		{
			return clone();
		}
		
		if (!(o instanceof MobileBackupSettings))
		{
			throw new IllegalArgumentException("[MobileBackupSettings.copy] Incompatible type, MobileBackupSettings object is required.");
		}
		
		return copy((MobileBackupSettings)o);
	}
	
	public MobileBackupSettings copy(MobileBackupSettings c)
	{
		if (c == null)
		{
			return clone();
		}
		
		super.copy(c); 
		return c;
	}
}
