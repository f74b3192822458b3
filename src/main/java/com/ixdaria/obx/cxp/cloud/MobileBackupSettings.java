/*
 * Holds a user's mobile backup settings as a settings key: a reminder flag, an inactive-reminder
 * flag and the backup devices kept as sub-keys. Constructors store each value with the write flag
 * off, while the public setters pass it on. Devices are added, replaced, removed and looked up by
 * key ID, all through the inherited sub-key methods. Equality, copy and clone follow the same
 * pattern as the authentication settings class, except that equality also compares key IDs.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class MobileBackupSettings extends Key
{
	public MobileBackupSettings()
	{
		// Defaults are both reminders on and a null device list.
		this(true, true, null);
	}

	public MobileBackupSettings(boolean reminderEnable, boolean inActiveReminderEnable, List<MobileBackupDevice> mobileBackupDeviceList)
	{
		this("com.ixdaria.obx.cxp.cloud.MobileBackupSettings", reminderEnable, inActiveReminderEnable, mobileBackupDeviceList);
	}

	protected MobileBackupSettings(String keyClassName, boolean reminderEnable, boolean inactiveReminderEnable, List<MobileBackupDevice> mobileBackupDeviceList)
	{
		super(keyClassName);
		setReminderEnable(reminderEnable, false);
		setInactiveReminderEnable(inactiveReminderEnable, false);
		addSubKeys(mobileBackupDeviceList, false);
	}

	@JsonIgnore
	public boolean isReminderEnable()
	{
		try
		{
			return getBooleanValue("reminder-enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	@JsonIgnore
	public void setReminderEnable(boolean reminderEnable)
	{
		setReminderEnable(reminderEnable, true);
	}

	@JsonIgnore
	private void setReminderEnable(boolean reminderEnable, boolean writeImmediately)
	{
		updateValue("reminder-enable", reminderEnable, writeImmediately);
	}

	public boolean isInactiveReminderEnable()
	{
		try
		{
			// Both the default argument and the catch yield true, so this flag falls back to on,
			// unlike reminder-enable, which falls back to false.
			return getBooleanValue("inactive-reminder-enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setInactiveReminderEnable(boolean reminderEnable)
	{
		setInactiveReminderEnable(reminderEnable, true);
	}

	private void setInactiveReminderEnable(boolean reminderEnable, boolean writeImmediately)
	{
		updateValue("inactive-reminder-enable", reminderEnable, writeImmediately);
	}

	public List<MobileBackupDevice> getDeviceList()
	{
		return getSubKeys(MobileBackupDevice.class, true);
	}

	@JsonIgnore
	public void setDeviceList(List<MobileBackupDevice> list)
	{
		setSubKeys(list, "com.ixdaria.obx.cxp.cloud.MobileBackupDevice");
	}

	public void addDevice(MobileBackupDevice device)
	{
		if (device == null)
		{
			return;
		}

		setSubKey(device);
	}

	public void replaceDevice(MobileBackupDevice existingDevice, MobileBackupDevice newDevice)
	{
		if (existingDevice == null || newDevice == null)
		{
			// Both arguments are required, so a null on either side throws a RuntimeException
			// instead of being ignored as in addDevice and removeDevice.
			throw new RuntimeException("existingDevice and newDevice cannot be null");
		}

		replaceSubKey(existingDevice, newDevice);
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

		List<MobileBackupDevice> deviceList = getDeviceList();
		for (MobileBackupDevice device : deviceList)
		{
			// Matches on the key ID from getID, not on the base class's device ID getter. Returns
			// the first match, or null when no device matches.
			if (deviceID.equals(device.getID()))
			{
				return device;
			}
		}

		return null;
	}

	@Override public boolean equals(Object object)
	{
		if (!(object instanceof MobileBackupSettings))
		{
			return false;
		}

		MobileBackupSettings bkupSettings = (MobileBackupSettings) object;

		// The key ID is compared first, so two settings objects with equal values but different
		// IDs are not equal.
		if (!StringUtil.isEqual(getID(), bkupSettings.getID()))
		{
			return false;
		}

		if (isReminderEnable() != bkupSettings.isReminderEnable())
		{
			return false;
		}

		if (isInactiveReminderEnable() != bkupSettings.isInactiveReminderEnable())
		{
			return false;
		}

		if (!ListUtil.equalsNullable(getDeviceList(), bkupSettings.getDeviceList()))
		{
			return false;
		}

		return true;
	}

	@Override public String toString()
	{
		return "Mobile Backup Settings: " +
				"Reminder Enable = " + isReminderEnable() +
				", Inactive Reminder Enable = " + isInactiveReminderEnable() +
				", Device List = " + ListUtil.listToString(getDeviceList());
	}

	@Override public MobileBackupSettings clone()
	{
		// Fills a new default instance through the inherited clone(target) and casts the result
		// back to this type.
		return (MobileBackupSettings) clone(new MobileBackupSettings());
	}

	@Override public MobileBackupSettings copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}

		if (!(key instanceof MobileBackupSettings))
		{
			throw new IllegalArgumentException("[MobileBackupSettings.copy] Incompatible type, MobileBackupSettings object is required.");
		}

		return copy((MobileBackupSettings) key);
	}

	/**
	 * A null source gives a fresh clone; otherwise the base copy runs with src, and src itself is
	 * returned.
	 */
	public MobileBackupSettings copy(MobileBackupSettings src)
	{
		if (src == null)
		{
			return clone();
		}

		super.copy(src);
		return src;
	}
}
