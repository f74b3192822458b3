/*
 * Application settings holding only the inherited version string, with a namespace check,
 * equality, a text form and type-checked cloning.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;

public class MSExMailboxSettings extends AbstractApplicationSettings
{
	public MSExMailboxSettings()
	{
		// The version starts empty.
		this("");
	}

	public MSExMailboxSettings(String version)
	{
		this("com.ixdaria.obx.cxp.cloud.MSExMailboxSettings", version, false);
	}

	protected MSExMailboxSettings(String namespace, String version, boolean removePassword)
	{
		super(namespace, removePassword);

		setVersion(version);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.MSExMailboxSettings"))
		{
			throw new SettingException(
				"Namespace must be com.ixdaria.obx.cxp.cloud.MSExMailboxSettings");
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MSExMailboxSettings))
		{
			return false;
		}

		// No fields of its own, so beyond the type check equality rests entirely on the parent's
		// comparison.
		if (!super.equals(obj))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		final StringBuffer sb = new StringBuffer();

		sb.append("Microsoft Exchange Mail Level Settings: ");
		sb.append("Version = ").append(getVersion());

		return sb.toString();
	}

	public MSExMailboxSettings clone()
	{
		return clone(new MSExMailboxSettings());
	}

	public MSExMailboxSettings clone(AbstractApplicationSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		// The parameter type would accept any AbstractApplicationSettings subclass, so other types
		// are rejected here with a RuntimeException before the cast.
		if (!(obj instanceof MSExMailboxSettings))
		{
			throw new RuntimeException(
				"Incompatible type for cloning, MSExMailboxSettings object is required.");
		}

		MSExMailboxSettings msMailLevelSettings = (MSExMailboxSettings) obj;

		super.clone(msMailLevelSettings);

		return msMailLevelSettings;
	}
}
