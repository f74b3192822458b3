/*
 * Models the Windows Azure backup source as a setting key that adds no values beyond its parent
 * class. Cloning copies the parent key content into a new or supplied instance.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

public class WindowsAzureSource extends AbstractWindowsAzureSettings
																	implements CloudSource
{
	public WindowsAzureSource()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureSource");
	}

	@Override
	public boolean equals(Object aObj)
	{
		// Any two WindowsAzureSource objects compare equal.
		if (aObj instanceof WindowsAzureSource)
		{
			return true;
		}

		return false;
	}

	@Override
	public String toString()
	{
		return "Windows Azure Source";
	}

	@Override
	public WindowsAzureSource clone()
	{
		return clone(new WindowsAzureSource());
	}

	@Override
	public WindowsAzureSource clone(AbstractCloudSettings aAbstractCloudSettings)
	{
		// A null target falls back to clone(), which passes in a new instance and comes back here.
		if (aAbstractCloudSettings == null)
		{
			return clone();
		}

		// A target of another cloud settings type is rejected before any copying starts.
		if (!(aAbstractCloudSettings instanceof WindowsAzureSource))
		{
			throw new IllegalArgumentException("[WindowsAzureSource.clone]"
											   + " Incompatible type, WindowsAzureSource object is required.");
		}

		WindowsAzureSource lWindowsAzureSource = (WindowsAzureSource) aAbstractCloudSettings;
		super.clone(lWindowsAzureSource);

		return lWindowsAzureSource;
	}
}
