/*
 * Holds the mobile backup reminder flag and a list of MobileBackupDevice sub keys in the inherited
 * Key store. The public reminder setter passes copy true to its private form, while the
 * constructor passes false. Device lookup, replacement and removal all work on the sub-key list
 * that getDeviceList reads. equals compares the key ID, the flag and the device list, and clone
 * and copy follow the IKey pattern.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.List;

public class MobileBackupSettings extends Key
{
	/**
	 * Defaults: reminders on and no device list.
	 */
	public MobileBackupSettings()
	{
		this(true, null);
	}

	public MobileBackupSettings(boolean reminderEnable, List deviceList)
	{
		this("com.ixdaria.obx.cxp.cloud.MobileBackupSettings", reminderEnable, deviceList);
	}

	protected MobileBackupSettings(String className, boolean reminderEnable, List deviceList)
	{
		super(className);

		this.setReminderEnable(reminderEnable, false);

		this.addSubKeys(deviceList, false);
	}

	public boolean isReminderEnable()
	{
		try
		{
			return this.getBooleanValue("reminder-enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setReminderEnable(boolean newValue)
	{
		this.setReminderEnable(newValue, true);
	}

	private void setReminderEnable(boolean newValue, boolean copy)
	{
		this.updateValue("reminder-enable", newValue, copy);
	}

	public List getDeviceList()
	{
		return this.getSubKeys(MobileBackupDevice.class, true);
	}

	public void setDeviceList(List deviceList)
	{
		// This string names the same device class that getDeviceList filters by, so both must
		// change together.
		this.setSubKeys(deviceList, "com.ixdaria.obx.cxp.cloud.MobileBackupDevice");
	}

	public void addDevice(MobileBackupDevice newValue)
	{
		if (newValue == null)
		{
			return;
		}

		this.setSubKey(newValue);
	}

	public void replaceDevice(MobileBackupDevice existingDevice, MobileBackupDevice newDevice)
	{
		// Unlike addDevice and removeDevice, which ignore null, this throws RuntimeException if
		// either device is null.
		if (existingDevice == null || newDevice == null)
		{
			throw new RuntimeException("existingDevice and newDevice cannot be null");
		}
		this.replaceSubKey(existingDevice, newDevice);
	}

	public void removeDevice(MobileBackupDevice device)
	{
		if (device == null)
		{
			return;
		}

		removeSubKeys(device);
	}

	public MobileBackupDevice getDevice(String deviceID)
	{
		if (deviceID == null || "".equals(deviceID))
		{
			return null;
		}

		MobileBackupDevice device = null;

		Iterator i = this.getDeviceList().iterator();

		while (i.hasNext())
		{
			device = (MobileBackupDevice)i.next();

			// Matches on the device's key ID and returns the first hit in list order, or null if
			// none matches.
			if (deviceID.equals(device.getID()))
			{
				return device;
			}
		}

		return null;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MobileBackupSettings))
		{
			return false;
		}

		MobileBackupSettings settings = (MobileBackupSettings)obj;

		// The key ID is compared first, so two settings with the same flag and devices but
		// different IDs are unequal.
		if (!StringUtil.isEqual(this.getID(), settings.getID()))
		{
			return false;
		}

		if (this.isReminderEnable() != settings.isReminderEnable())
		{
			return false;
		}

		if (!ListUtil.isEqual(this.getDeviceList(), settings.getDeviceList()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuffer str = new StringBuffer();

		str.append("Mobile Backup Settings: ");
		str.append("Reminder Enable = ").append(this.isReminderEnable()).append(", ");
		str.append("Device List = ").append(ListUtil.toString(this.getDeviceList()));

		return str.toString();
	}

	public MobileBackupSettings clone()
	{
		// A fresh default instance is handed to the inherited clone as its target.
		return (MobileBackupSettings)this.clone(new MobileBackupSettings());
	}

	public MobileBackupSettings copy(IKey key)
	{
		if (key == null)
		{
			return this.clone();
		}

		if (!(key instanceof MobileBackupSettings))
		{
			throw new IllegalArgumentException("[MobileBackupSettings.copy] Incompatible type, MobileBackupSettings object is required.");
		}

		return this.copy((MobileBackupSettings)key);
	}

	public MobileBackupSettings copy(MobileBackupSettings settings)
	{
		if (settings == null)
		{
			return this.clone();
		}

		// The base copy runs, and then the argument itself is returned, not this object.
		super.copy(settings);

		return settings;
	}
}
