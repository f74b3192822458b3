/*
 * Holds the settings for a Wasabi cloud destination as two boolean values, "enable" and
 * "restore-drill-enabled", alongside the inherited Wasabi settings. The public setters write
 * through private overloads that call updateValue with force set to true, while the constructors
 * pass false. Each getter reads through getBooleanValue and returns true if that read throws
 * InvalidValueTypeExpt.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class WasabiDestination extends AbstractWasabiSettings implements CloudDestination
{
	public WasabiDestination()
	{
		// Both flags start as false.
		this(false, false);
	}

	public WasabiDestination(boolean enable, boolean restoreDrillEnabled)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.WasabiDestination");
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
			// A value of the wrong type is reported as true rather than raised.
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
			// Same fallback as isEnable: a wrong-typed value reads as true.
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
		// Only the type is checked, so any two WasabiDestination objects compare equal regardless
		// of their flags.
		return other instanceof WasabiDestination;
	}

	@Override
	public String toString()
	{
		return "Wasabi Destination";
	}

	@Override
	public WasabiDestination clone()
	{
		// Passes a new default-built instance to the inherited clone and casts the result.
		return (WasabiDestination) clone(new WasabiDestination());
	}

	@Override
	public WasabiDestination copy(IKey source)
	{
		// A null source gives a clone of this object. A source of another type throws
		// IllegalArgumentException before the inherited copy runs.
		if (source == null)
		{
			return clone();
		}
		else if (! (source instanceof WasabiDestination))
		{
			throw new IllegalArgumentException("[WasabiDestination.copy] Incompatible type, WasabiDestination object is required.");
		}
		else
		{
			return (WasabiDestination) super.copy(source);
		}
	}
}
