/*
 * Models the Windows Azure backup destination as a setting key that stores "enable" and
 * "restore-drill-enabled" booleans through updateValue and reads them back through
 * getBooleanValue. Constructors write both flags through the setters. Cloning copies the key
 * content into a new or supplied instance.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class WindowsAzureDestination extends AbstractWindowsAzureSettings
																		implements CloudDestination
{
	public WindowsAzureDestination()
	{
		// A no-argument instance starts disabled, and the flag is written explicitly.
		this(false);
	}

	public WindowsAzureDestination(boolean aEnable)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination");

		setEnable(aEnable);
	}

	/** Enabled flag and restore-drill flag together (as AmazonS3Destination / AliyunDestination). */
	public WindowsAzureDestination(boolean enable, boolean restoreDrillEnabled)
	{
		// Chaining to the one-flag constructor first sets the key name and enable value before the
		// restore-drill value is written.
		this(enable);
		setRestoreDrillEnabled(restoreDrillEnabled);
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
	public void setEnable(boolean aEnable)
	{
		updateValue("enable", aEnable);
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
		updateValue("restore-drill-enabled", restoreDrillEnabled);
	}

	@Override
	public boolean equals(Object aObj)
	{
		// Only the type is checked, so the two flags do not affect equality.
		if (aObj instanceof WindowsAzureDestination)
		{
			return true;
		}

		return false;
	}

	@Override
	public String toString()
	{
		return "Windows Azure Destination";
	}

	@Override
	public WindowsAzureDestination clone()
	{
		return clone(new WindowsAzureDestination());
	}

	@Override
	public WindowsAzureDestination clone(AbstractCloudSettings aAbstractCloudSettings)
	{
		// A null target falls back to clone(), which passes in a new instance and comes back here.
		if (aAbstractCloudSettings == null)
		{
			return clone();
		}

		if (!(aAbstractCloudSettings instanceof WindowsAzureDestination))
		{
			throw new IllegalArgumentException("[WindowsAzureDestination.clone]"
											   + " Incompatible type, WindowsAzureDestination object is required.");
		}

		WindowsAzureDestination lWindowsAzureDestination = (WindowsAzureDestination) aAbstractCloudSettings;
		super.clone(lWindowsAzureDestination);

		return lWindowsAzureDestination;
	}
}
