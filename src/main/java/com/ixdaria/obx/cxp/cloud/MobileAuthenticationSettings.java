/*
 * Holds a user's mobile authentication settings as a settings key: flags for support, enablement
 * and reminders, a user ID, a last country code, and the registered authentication devices kept as
 * sub-keys. Constructors fill every value with the write flag off, while the public setters go
 * through the same private or protected helpers with it on. Getters turn a value of the wrong type
 * into a default instead of throwing. getDevice searches the sub-key list by device ID and TOTP
 * flag. Several members carry JsonIgnore so that Jackson leaves them out when serializing.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class MobileAuthenticationSettings extends Key
{
	public MobileAuthenticationSettings()
	{
		// Defaults are supported, not enabled, reminders on, a null device list and an empty user
		// ID and country code.
		this(true, false, true, null, "", "");
	}

	public MobileAuthenticationSettings(boolean support, boolean enable, boolean reminderEnable, List<MobileAuthenticationDevice> mobileAuthenticationDeviceList, String userID, String lastCountryCode)
	{
		this("com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings", support, enable, reminderEnable, mobileAuthenticationDeviceList, userID, lastCountryCode);
	}

	/**
	 * This constructor is protected so that a subclass can pass its own key class name. The device
	 * list goes to addSubKeys, and the default constructor passes null here.
	 */
	protected MobileAuthenticationSettings(String keyClassName, boolean support, boolean enable, boolean reminderEnable, List<MobileAuthenticationDevice> mobileAuthenticationDeviceList, String userID, String lastCountryCode)
	{
		super(keyClassName);
		setSupport(support, false);
		setEnable(enable, false);
		setReminderEnable(reminderEnable, false);
		addSubKeys(mobileAuthenticationDeviceList, false);
		setUserID(userID, false);
		setLastCountryCode(lastCountryCode, false);
	}

	@JsonIgnore
	public boolean isSupport()
	{
		try
		{
			return getBooleanValue("support");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	@JsonIgnore
	public void setSupport(boolean support)
	{
		setSupport(support, true);
	}

	/**
	 * Unlike the other two-argument setters, this one is protected, so a subclass can also set
	 * support with the write flag off.
	 */
	@JsonIgnore
	protected void setSupport(boolean support, boolean writeImmediately)
	{
		updateValue("support", support, writeImmediately);
	}

	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnable(boolean enabled)
	{
		setEnable(enabled, true);
	}

	@JsonIgnore
	private void setEnable(boolean enable, boolean writeImmediately)
	{
		updateValue("enable", enable, writeImmediately);
	}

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

	public void setReminderEnable(boolean reminderEnable)
	{
		setReminderEnable(reminderEnable, true);
	}

	private void setReminderEnable(boolean reminderEnable, boolean writeImmediately)
	{
		updateValue("reminder-enable", reminderEnable, writeImmediately);
	}

	public List<MobileAuthenticationDevice> getDeviceList()
	{
		// Reads the devices from the stored sub-keys of the device class. Both getDevice and
		// equals go through this method.
		return getSubKeys(MobileAuthenticationDevice.class, true);
	}

	@JsonIgnore
	public void setDeviceList(List<MobileAuthenticationDevice> list)
	{
		setSubKeys(list, "com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice");
	}

	public void addDevice(MobileAuthenticationDevice device)
	{
		if (device == null)
		{
			return;
		}

		// A null device is ignored rather than passed on to setSubKey.
		setSubKey(device);
	}

	public MobileAuthenticationDevice getDevice(String deviceID, boolean isTotp)
	{
		// Both null and the empty string return null before the device list is read.
		if (deviceID == null || "".equals(deviceID))
		{
			return null;
		}

		List<MobileAuthenticationDevice> deviceList = getDeviceList();
		for (MobileAuthenticationDevice device : deviceList)
		{
			// A device matches only when both its device ID and its TOTP flag match, so entries
			// sharing a device ID but differing in TOTP mode are told apart. The first match in
			// list order is returned.
			if (deviceID.equals(device.getDeviceID()) && isTotp == device.isTotp())
			{
				return device;
			}
		}

		return null;
	}

	@JsonIgnore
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

	@JsonIgnore
	public void setUserID(String userID)
	{
		setUserID(userID, true);
	}

	@JsonIgnore
	private void setUserID(String userID, boolean writeImmediately)
	{
		updateValue("user-id", userID, writeImmediately);
	}

	public String getLastCountryCode()
	{
		try
		{
			return getStringValue("last-country-code");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A value stored as the integer 44 therefore comes back as "44", and a value of any
			// other type gives an empty string.
			try
			{
				return Integer.toString(getIntegerValue("last-country-code")); // this covers the case that the value is stored as integer
			}
			catch (SettingException$InvalidValueTypeExpt ee)
			{
				return "";
			}
		}
	}

	public void setLastCountryCode(String lastCountryCode)
	{
		setLastCountryCode(lastCountryCode, true);
	}

	private void setLastCountryCode(String lastCountryCode, boolean writeImmediately)
	{
		updateValue("last-country-code", lastCountryCode, writeImmediately);
	}

	@Override public boolean equals(Object object)
	{
		if (!(object instanceof MobileAuthenticationSettings))
		{
			return false;
		}

		MobileAuthenticationSettings authSettings = (MobileAuthenticationSettings) object;

		// Fields are compared in order and the method stops at the first difference. Unlike
		// MobileBackupSettings.equals, the key ID is not compared, so settings objects with the
		// same values are equal whatever their IDs.
		if (isSupport() != authSettings.isSupport())
		{
			return false;
		}

		if (isEnable() != authSettings.isEnable())
		{
			return false;
		}

		if (isReminderEnable() != authSettings.isReminderEnable())
		{
			return false;
		}

		if (!ListUtil.equalsNullable(getDeviceList(), authSettings.getDeviceList()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getUserID(), authSettings.getUserID()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLastCountryCode(), authSettings.getLastCountryCode()))
		{
			return false;
		}

		return true;
	}

	@Override public String toString()
	{
		return "Mobile Authentication Settings: " +
				"Support = " + isSupport() +
				", Enable = " + isEnable() +
				", Reminder Enable = " + isReminderEnable() +
				", Device List = " + ListUtil.listToString(getDeviceList()) +
				", User Id = " + getUserID() +
				", Last Country Code = " + getLastCountryCode();
	}

	@Override public MobileAuthenticationSettings clone()
	{
		// Fills a new default instance through the inherited clone(target) and casts the result
		// back to this type.
		return (MobileAuthenticationSettings) clone(new MobileAuthenticationSettings());
	}

	@Override public MobileAuthenticationSettings copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}

		if (!(key instanceof MobileAuthenticationSettings))
		{
			throw new IllegalArgumentException("[MobileAuthenticationSettings.copy] Incompatible type, MobileAuthenticationSettings object is required.");
		}

		return copy((MobileAuthenticationSettings) key);
	}

	/**
	 * A null source gives a fresh clone; otherwise the base copy runs with src, and src itself is
	 * returned.
	 */
	public MobileAuthenticationSettings copy(MobileAuthenticationSettings src)
	{
		if (src == null)
		{
			return clone();
		}

		super.copy(src);
		return src;
	}

	/**
	 * Overridden only to attach JsonIgnore; the value comes unchanged from the base class.
	 */
	@JsonIgnore
	@Override public String getID()
	{
		return super.getID();
	}

	/**
	 * Same as getID: the override only attaches JsonIgnore to the base read-only flag.
	 */
	@JsonIgnore
	@Override public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
