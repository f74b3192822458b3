/*
 * Hyper-V application settings holding only the inherited version, with a namespace check,
 * equality based on the parent, a text form and type-checked cloning.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;

public class MSHypervSettings extends AbstractApplicationSettings
{
	public MSHypervSettings()
	{
		this("");
	}

	public MSHypervSettings(String version)
	{
		this("com.ixdaria.obx.cxp.cloud.MSHypervSettings", version, false);
	}

	protected MSHypervSettings(String namespace, String version, boolean removePassword)
	{
		super(namespace, removePassword);

		// The version is the only value this class writes.
		setVersion(version);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.MSHypervSettings"))
		{
			throw new SettingException(
				"Namespace must be com.ixdaria.obx.cxp.cloud.MSHypervSettings");
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MSHypervSettings))
		{
			return false;
		}

		// No fields of its own, so beyond the type check equality is the parent's.
		if (!super.equals(obj))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		final StringBuffer sb = new StringBuffer();

		sb.append("Microsoft Hyper-V Settings: ");
		sb.append("Version = ").append(getVersion());

		return sb.toString();
	}

	public MSHypervSettings clone()
	{
		return clone(new MSHypervSettings());
	}

	public MSHypervSettings clone(AbstractApplicationSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		// Other application settings types are rejected here; a null target has already gone to
		// clone(), which builds a default one first.
		if (!(obj instanceof MSHypervSettings))
		{
			throw new RuntimeException(
				"Incompatible type for cloning, MSHypervSettings object is required.");
		}

		MSHypervSettings msHyperVSettings = (MSHypervSettings) obj;

		super.clone(msHyperVSettings);

		return msHyperVSettings;
	}
}
