/*
 * Holds a module's name and enable flag as named values in a Key setting, with typed getters that
 * fall back to "" or false when the stored value has the wrong type. Equality looks only at the
 * name. Copying accepts only null or another ModuleSettings. ID and read-only state are left out
 * of JSON.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class ModuleSettings extends Key
{

	public ModuleSettings()
	{
		this("", false);
	}

	public ModuleSettings(String name, boolean enable)
	{
		// Registers under this class's full name before the values are written.
		super(CLASSNAME, false, true);

		setName(name);
		setEnable(enable);
	}

	public String getName()
	{
		// A stored value that is not a string yields "" instead of an exception.
		try
		{
			return getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setName(String name)
	{
		updateValue("name", name);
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

	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	@Override
	public boolean equals(Object value)
	{
		if (!(value instanceof ModuleSettings))
		{
			return false;
		}

		ModuleSettings compModuleSettings = (ModuleSettings) value;

		// Enable is not compared, so ("a", true) equals ("a", false).
		if (!StringUtil.isEqual(getName(), compModuleSettings.getName()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Module Settings:  Name = " + getName() + ", Enable = " + isEnable();
	}

	@Override
	public ModuleSettings clone()
	{
		return (ModuleSettings) clone(new ModuleSettings());
	}

	@Override
	public ModuleSettings copy(IKey key)
	{
		// A null source yields a clone of this object.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof ModuleSettings))
		{
			throw new IllegalArgumentException("[ModuleSettings.copy] Incompatible type, ModuleSettings object is required.");
		}

		return (ModuleSettings) super.copy(key);
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	// ---------------
	// Constants
	// ---------------

	private static final String CLASSNAME = ModuleSettings.class.getName();

}
