package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;

/**
 * Application settings of a "Linux Bare Metal" backup set. Callers only create it and test for it
 * (the backup set picks it by type), so it holds nothing beyond the version its base keeps. As
 * with the other application settings, the key is named after the class.
 */
public class LinuxBareMetalSettings extends AbstractApplicationSettings
{
	public LinuxBareMetalSettings()
	{
		super("com.ixdaria.obx.cxp.cloud.LinuxBareMetalSettings", false);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.LinuxBareMetalSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.LinuxBareMetalSettings");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof LinuxBareMetalSettings && super.equals(obj);
	}

	@Override
	public String toString()
	{
		return "Linux Bare Metal Settings: Version = " + getVersion();
	}

	@Override
	public LinuxBareMetalSettings clone()
	{
		return clone(new LinuxBareMetalSettings());
	}

	@Override
	public LinuxBareMetalSettings clone(AbstractApplicationSettings that)
	{
		if (that == null)
		{
			return clone();
		}
		if (!(that instanceof LinuxBareMetalSettings))
		{
			throw new RuntimeException("Incompatible type for cloning, LinuxBareMetalSettings object is required.");
		}
		super.clone(that);
		return (LinuxBareMetalSettings) that;
	}
}
