/*
 * Holds Hyper-V application settings, whose only value is the version written through the base
 * class; equality, cloning and copying each add a type check and then defer to the base.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;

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

	protected MSHypervSettings(String key, String version, boolean isModified)
	{
		super(key, isModified);

		setVersion(version);
	}

	/**
	 * Only the type check is added here; every value comparison happens in the base equals.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof MSHypervSettings))
		{
			return false;
		}
		else if (!super.equals(obj))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		return "Microsoft Hyper-V Settings: " +
			   "Version = " + getVersion();
	}

	public MSHypervSettings clone()
	{
		return (MSHypervSettings)super.clone(new MSHypervSettings());
	}

	/**
	 * A null source gives a clone of this object, and a key that is not MSHypervSettings raises
	 * IllegalArgumentException.
	 */
	public MSHypervSettings copy(IKey from)
	{
		if (from == null)
		{
			return clone();
		}
		else if (!(from instanceof MSHypervSettings))
		{
			throw new IllegalArgumentException("[MSHypervSettings.copy] Incompatible type, MSHypervSettings object is required.");
		}

		return copy((MSHypervSettings)from);
	}

	public MSHypervSettings copy(MSHypervSettings from)
	{
		if (from == null)
		{
			return clone();
		}

		super.copy(from);
		return from;
	}
}
