/*
 * Local cloud destination settings stored under this class's name, with an enable flag and a
 * restore-drill flag. Its name comes from CloudType.Local, and both getters return true when the
 * stored value has the wrong type. equals and toString ignore the stored flags, so any two
 * instances are equal.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.cloud.CloudType;

public class LocalDestination extends AbstractCloudSettings implements CloudDestination
{
	public LocalDestination()
	{
		this(false, false);
	}

	public LocalDestination(boolean enable, boolean restoreDrillEnabled)
	{
		super(LocalDestination.class.getName());

		// The constructor writes both flags with persist set to false, while the public
		// one-argument setters pass true.
		setEnable(enable, false);
		setRestoreDrillEnabled(restoreDrillEnabled, false);
	}

	@Override
	public String getName()
	{
		return CloudType.Local.name();
	}

	@Override
	public boolean isEnable()
	{
		try
		{
			// The catch returns true, the same value passed as the second argument, so a wrongly
			// typed stored value reads as enabled.
			return super.getBooleanValue("enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return true;
		}
	}

	@Override
	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}

	private void setEnable(boolean enable, boolean persist)
	{
		super.updateValue("enable", enable, persist);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			return super.getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return true;
		}
	}

	@Override
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		setRestoreDrillEnabled(restoreDrillEnabled, true);
	}

	private void setRestoreDrillEnabled(boolean restoreDrillEnabled, boolean persist)
	{
		super.updateValue("restore-drill-enabled", restoreDrillEnabled, persist);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof LocalDestination;
	}

	@Override
	public String toString()
	{
		return "Local Destination";
	}

	/**
	 * Cloning method.
	 *
	 * @return The cloned object.
	 */
	@Override
	public LocalDestination clone()
	{
		return (LocalDestination) super.clone(new LocalDestination());
	}

	/**
	 * Copy method, data content will be overwritten.
	 *
	 * @param source The source object.
	 */
	@Override
	public LocalDestination copy(IKey source)
	{
		if (source == null)
			return clone();

		// Copy needs a LocalDestination. A null source produces a new clone instead of an error.
		if (!(source instanceof LocalDestination))
			throw new IllegalArgumentException("[LocalDestination.copy] Incompatible type, LocalDestination object is required.");

		return (LocalDestination) super.copy(source);
	}
}
