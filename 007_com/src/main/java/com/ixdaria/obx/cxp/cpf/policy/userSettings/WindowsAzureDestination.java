/*
 * Holds the settings for a Windows Azure cloud destination as two boolean values, "enable" and
 * "restore-drill-enabled", alongside the inherited Windows Azure settings. Each public setter
 * calls a private overload that writes through updateValue with a force flag of true. The
 * constructors write the starting values with false instead. Reads go through getBooleanValue and
 * report true if that call throws InvalidValueTypeExpt.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class WindowsAzureDestination extends AbstractWindowsAzureSettings implements CloudDestination
{
	public WindowsAzureDestination()
	{
		// With no arguments, both flags start as false.
		this(false, false);
	}

	public WindowsAzureDestination(boolean enable, boolean restoreDrillEnabled)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination");
		setEnable(enable, false);
		setRestoreDrillEnabled(restoreDrillEnabled, false);
	}

	@Override
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// A stored value of the wrong type is read as true instead of being raised to the
			// caller.
			return true;
		}
	}

	@Override
	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}

	private void setEnable(boolean enable, boolean force)
	{
		updateValue("enable", enable, force);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			return getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// Same fallback as isEnable: if the read throws InvalidValueTypeExpt, the flag is
			// reported as true.
			return true;
		}
	}

	@Override
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		setRestoreDrillEnabled(restoreDrillEnabled, true);
	}

	private void setRestoreDrillEnabled(boolean restoreDrillEnabled, boolean force)
	{
		updateValue("restore-drill-enabled", restoreDrillEnabled, force);
	}

	@Override
	public boolean equals(Object other)
	{
		// Only the type is checked, so any two destinations compare equal whatever flags they
		// hold.
		return other instanceof WindowsAzureDestination;
	}

	@Override
	public String toString()
	{
		return "Windows Azure Destination";
	}

	@Override
	public WindowsAzureDestination clone()
	{
		// Passes a new default-built instance to the inherited clone and casts what it returns.
		return (WindowsAzureDestination) clone(new WindowsAzureDestination());
	}

	@Override
	public WindowsAzureDestination copy(IKey source)
	{
		// A null source gives a clone of this object. A source of any other type is rejected
		// before the inherited copy runs.
		if (source == null)
		{
			return clone();
		}
		else if (! (source instanceof WindowsAzureDestination))
		{
			throw new IllegalArgumentException("[WindowsAzureDestination.copy] Incompatible type, WindowsAzureDestination object is required.");
		}
		else
		{
			return (WindowsAzureDestination) super.copy(source);
		}
	}
}
