/*
 * Keeps mobile authentication state as named values in the inherited Key store, plus a list of
 * MobileAuthenticationDevice sub keys. Each public setter calls a two-argument form with copy set
 * to true, while the constructor calls the same forms with false. Getters catch a type mismatch
 * and return false or an empty string. Devices are read as a filtered sub-key list and looked up
 * by ID and TOTP flag together. equals and toString go through the getters, and clone and copy
 * follow the IKey pattern.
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

public class MobileAuthenticationSettings extends Key
{
	/**
	 * Defaults: supported, not enabled, reminders on, no device list, and an empty user ID and
	 * country code.
	 */
	public MobileAuthenticationSettings()
	{
		this(true, false, true, null, "", "");
	}

	public MobileAuthenticationSettings(boolean support, boolean enable, boolean reminderEnable, List deviceList, String userID, String lastCountryCode)
	{
		this("com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings", support, enable, reminderEnable, deviceList, userID, lastCountryCode);
	}

	protected MobileAuthenticationSettings(String className, boolean support, boolean enable, boolean reminderEnable, List deviceList, String userID, String lastCountryCode)
	{
		super(className);

		this.setSupport(support, false);
		this.setEnable(enable, false);
		this.setReminderEnable(reminderEnable, false);

		this.addSubKeys(deviceList, false);

		this.setUserID(userID, false);
		this.setLastCountryCode(lastCountryCode, false);
	}

	public boolean isSupport()
	{
		try
		{
			return this.getBooleanValue("support");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSupport(boolean newValue)
	{
		this.setSupport(newValue, true);
	}

	/**
	 * This form is protected, unlike the other two-argument setters, so subclasses can write
	 * "support" with their own copy flag.
	 */
	protected void setSupport(boolean newValue, boolean copy)
	{
		this.updateValue("support", newValue, copy);
	}

	public boolean isEnable()
	{
		try
		{
			return this.getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnable(boolean newValue)
	{
		this.setEnable(newValue, true);
	}

	private void setEnable(boolean newValue, boolean copy)
	{
		this.updateValue("enable", newValue, copy);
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
		return this.getSubKeys(MobileAuthenticationDevice.class, true);
	}

	public void setDeviceList(List deviceList)
	{
		// This string names the same device class that getDeviceList filters by Class object, so
		// renaming the device class means changing both.
		this.setSubKeys(deviceList, "com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice");
	}

	public void addDevice(MobileAuthenticationDevice newValue)
	{
		// A null device is ignored rather than rejected.
		if (newValue == null)
		{
			return;
		}

		this.setSubKey(newValue);
	}

	public MobileAuthenticationDevice getDevice(String deviceID, boolean totp)
	{
		// A null or empty ID returns null without scanning the list.
		if (deviceID == null || "".equals(deviceID))
		{
			return null;
		}

		MobileAuthenticationDevice device = null;

		Iterator i = this.getDeviceList().iterator();

		while (i.hasNext())
		{
			device = (MobileAuthenticationDevice)i.next();

			// Both the device ID and the TOTP flag must match, so a TOTP device and a non-TOTP
			// device with the same ID are told apart. The first match in list order is returned,
			// or null if none matches.
			if (deviceID.equals(device.getDeviceID()) && totp == device.isTotp())
			{
				return device;
			}
		}

		return null;
	}

	public String getUserID()
	{
		try
		{
			return this.getStringValue("user-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setUserID(String newValue)
	{
		this.setUserID(newValue, true);
	}

	private void setUserID(String newValue, boolean copy)
	{
		this.updateValue("user-id", newValue, copy);
	}

	public String getLastCountryCode()
	{
		try
		{
			return this.getStringValue("last-country-code");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		// When the value was stored as an integer, the string read fails and this second read
		// converts it, so a stored 44 comes back as "44". Only when both reads fail is ""
		// returned.
		try
		{
			// Fall back to a value stored as an integer
			return Integer.toString(this.getIntegerValue("last-country-code"));
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setLastCountryCode(String newValue)
	{
		this.setLastCountryCode(newValue, true);
	}

	private void setLastCountryCode(String newValue, boolean copy)
	{
		this.updateValue("last-country-code", newValue, copy);
	}

	public boolean equals(Object obj)
	{
		// No base equals call is made and the ID is not compared; only the six values below count,
		// with device lists compared through ListUtil.isEqual.
		if (!(obj instanceof MobileAuthenticationSettings))
		{
			return false;
		}

		MobileAuthenticationSettings settings = (MobileAuthenticationSettings)obj;

		if (this.isSupport() != settings.isSupport())
		{
			return false;
		}

		if (this.isEnable() != settings.isEnable())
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

		if (!StringUtil.isEqual(this.getUserID(), settings.getUserID()))
		{
			return false;
		}

		if (!StringUtil.isEqual(this.getLastCountryCode(), settings.getLastCountryCode()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuffer str = new StringBuffer();

		str.append("Mobile Authentication Settings: ");
		str.append("Support = ").append(this.isSupport()).append(", ");
		str.append("Enable = ").append(this.isEnable()).append(", ");
		str.append("Reminder Enable = ").append(this.isReminderEnable()).append(", ");
		str.append("Device List = ").append(ListUtil.toString(this.getDeviceList())).append(", ");
		str.append("User Id = ").append(this.getUserID()).append(", ");
		str.append("Last Country Code = ").append(this.getLastCountryCode());

		return str.toString();
	}

	public MobileAuthenticationSettings clone()
	{
		// A fresh default instance is handed to the inherited clone as its target.
		return (MobileAuthenticationSettings)this.clone(new MobileAuthenticationSettings());
	}

	public MobileAuthenticationSettings copy(IKey key)
	{
		if (key == null)
		{
			return this.clone();
		}

		if (!(key instanceof MobileAuthenticationSettings))
		{
			throw new IllegalArgumentException("[MobileAuthenticationSettings.copy] Incompatible type, MobileAuthenticationSettings object is required.");
		}

		return this.copy((MobileAuthenticationSettings)key);
	}

	public MobileAuthenticationSettings copy(MobileAuthenticationSettings settings)
	{
		if (settings == null)
		{
			return this.clone();
		}

		// The argument itself is returned after the base copy, not this object.
		super.copy(settings);

		return settings;
	}

	public String getID() { return super.getID(); }

	public boolean isReadOnly() { return super.isReadOnly(); }
}
