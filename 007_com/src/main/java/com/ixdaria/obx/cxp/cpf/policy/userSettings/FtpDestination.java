/*
 * Holds the FTP destination's enable and restore-drill-enabled flags as key values on top of
 * AbstractFtpSettings. Each flag has a public setter that calls a private two-argument form with
 * save set to true, while the constructor calls the same private form with save set to false. The
 * getters read the key and return true when the stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class FtpDestination extends AbstractFtpSettings implements CloudDestination
{
	public FtpDestination()
	{
		this(false, false);
	}

	public FtpDestination(boolean enable, boolean restoreDrillEnabled)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination");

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
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A wrongly typed stored value reads as enabled, the same value that is passed with
			// the key above.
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
			// As with enable, a wrongly typed value reads as true rather than raising an
			// exception.
			return true;
		}
	}

	@Override
	public void setRestoreDrillEnabled(boolean enabled)
	{
		setRestoreDrillEnabled(enabled, true);
	}

	private void setRestoreDrillEnabled(boolean enabled, boolean save)
	{
		updateValue("restore-drill-enabled", enabled, save);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality rests on type alone, so two destinations with different flag values compare
		// equal.
		return (obj instanceof FtpDestination);
	}

	@Override
	public String toString()
	{
		return "FTP Destination";
	}

	@Override
	public FtpDestination clone()
	{
		// A fresh default instance, with both flags false, is handed to the inherited clone(...),
		// which fills it in; the result is cast back.
		return (FtpDestination)clone(new FtpDestination());
	}

	@Override
	public FtpDestination copy(IKey t)
	{
		// A null source yields a clone of this object, and a source of any other type is refused
		// below.
		if (t == null)
		{
			return clone();
		}
		else if (t instanceof FtpDestination)
		{
			return (FtpDestination)super.copy(t);
		}
		else
		{
			throw new IllegalArgumentException("[FtpDestination.copy] Incompatible type, FtpDestination object is required.");
		}
	}
}
