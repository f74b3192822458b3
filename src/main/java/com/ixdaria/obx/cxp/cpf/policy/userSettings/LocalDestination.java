/*
 * Represents the local destination, named by the Local cloud constant, with enable and
 * restore-drill-enabled booleans stored by key. The constructors write both values with save
 * false, and the public setters write them with save true. A stored value of the wrong type reads
 * as true. Equality depends only on the type, and clone and copy defer to the inherited
 * implementations after a type check.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class LocalDestination extends AbstractCloudSettings implements CloudDestination
{
	public LocalDestination()
	{
		this(false, false);
	}

	public LocalDestination(boolean enable, boolean restoreDrillEnabled)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination");

		// Set default value
		setEnable(enable, false);
		setRestoreDrillEnabled(restoreDrillEnabled, false);
	}

	@Override
	public String getName()
	{
		// The name comes from the enum constant's name(), so renaming that constant changes the
		// value returned here.
		return IConstant$Cloud.Local.name();
	}

	@Override
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	@Override
	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}

	private void setEnable(boolean enable, boolean save)
	{
		updateValue("enable", enable, save);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			return getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	@Override
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		setRestoreDrillEnabled(restoreDrillEnabled, true);
	}

	private void setRestoreDrillEnabled(boolean restoreDrillEnabled, boolean save)
	{
		updateValue("restore-drill-enabled", restoreDrillEnabled, save);
	}

	@Override
	public boolean equals(Object object)
	{
		// The flags are not compared, so an instance with enable true and one with enable false
		// are still equal.
		return object instanceof LocalDestination;
	}

	@Override
	public String toString()
	{
		return "Local Destination";
	}

	@Override
	public LocalDestination clone()
	{
		return (LocalDestination) this.clone(new LocalDestination());
	}

	@Override
	public LocalDestination copy(IKey key)
	{
		if ((key == null))
		{
			return clone();
		}
		else if (!(key instanceof LocalDestination))
		{
			throw new IllegalArgumentException("[LocalDestination.copy] Incompatible type, LocalDestination object is required.");
		}

		return (LocalDestination) super.copy(key);
	}

}
