/*
 * Holds an on/off flag and a list of Phone sub-keys as one settings key. The flag is stored as a
 * boolean value under a fixed name, and the phones are stored as sub-keys under a phone namespace.
 * Reads fall back to false when the stored flag has the wrong type. equals compares only these two
 * parts, and clone and copy go through the inherited Key helpers.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;

import java.util.List;

public class SecuritySettings
	extends Key
{
	// Start of value definition
	protected static final String VALUE_ENABLE = "enabled";
	/**
	 * Namespace that setPhoneList gives the phone sub-keys; it equals the fully qualified name of
	 * the Phone class in this package.
	 */
	private static final String NAMESPACE_PHONE = "com.ixdaria.obx.cxp.cloud.Phone";
	// End of value definition
	
	// Start of constructor
	public SecuritySettings()
	{
		this(false, null);
	}

	public SecuritySettings(boolean aEnable, List aPhoneList) // List is referred to a list of phone numbers
	{
		this(SecuritySettings.class.getName(), aEnable, aPhoneList);
	}

	protected SecuritySettings(String aID, boolean aEnable, List aPhoneList)
	{
		super(aID);
		// The constructor writes with overwrite false, while the public setter passes true.
		setEnable(aEnable, false);
		addSubKeys(aPhoneList, false);
	}
	// End of constructor
	
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue(VALUE_ENABLE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A stored value that is not a boolean reads as disabled.
			return false;
		}
	}
	
	public void setEnable(boolean aEnable)
	{
		setEnable(aEnable, true);
	}
	
	private void setEnable(boolean aEnable, boolean aOverwrite)		
	{
		updateValue(VALUE_ENABLE, aEnable, aOverwrite);
	}

	public List getPhoneList()
	{
		return getSubKeys(Phone.class, true);
	}

	public void setPhoneList(List aPhoneList)
	{
		setSubKeys(aPhoneList, NAMESPACE_PHONE);
	}

	public void addPhone(Phone aPhone)
	{
		// Null is ignored and leaves the list unchanged.
		if (aPhone == null)
		{
			return;
		}

		setSubKey(aPhone);
	}

	public boolean equals(Object aObj)
	{
		if (!(aObj instanceof SecuritySettings))
		{
			return false;
		}
		
		SecuritySettings lSecuritySettings = (SecuritySettings)aObj;
		
		// Only the flag and the phone lists are compared; the key ID is not.
		if (isEnable() != lSecuritySettings.isEnable())
		{
			return false;
		}
		if(!ListUtil.isEqual(getPhoneList(), lSecuritySettings.getPhoneList()))
		{
			return false;
		}
		return true;
	}
	
	public String toString()
	{
		return "Security Settings: Enable = " + isEnable() + ", Phone List = " + ListUtil.toString(getPhoneList());
	}
	
	public SecuritySettings clone()
	{
		return (SecuritySettings)clone(new SecuritySettings());
	}

	public SecuritySettings copy(IKey aKey)
	{
		if (aKey == null)
		{
			// Null falls back to a clone; any other key type raises IllegalArgumentException.
			return clone();
		}
		else if (!(aKey instanceof SecuritySettings))
		{
			throw new IllegalArgumentException("[SecuritySettings.copy] Incompatible type, SecuritySettings object is required.");
		}

		return copy((SecuritySettings)aKey);
	}

	public SecuritySettings copy(SecuritySettings aSecuritySettings)
	{
		if (aSecuritySettings == null)
		{
			return clone();
		}

		super.copy(aSecuritySettings);

		// Returns the argument after super.copy, not this instance.
		return aSecuritySettings;
	}

	/**
	 * This method returns true if the cxp object is designated to be a read-only object; otherwise it returns false.
	 */
	public boolean isReadOnly() { return super.isReadOnly(); }
	
	/**
	 * This method returns the id of the cxp object.
	 */
	public String getID() { return super.getID(); }
	
}
