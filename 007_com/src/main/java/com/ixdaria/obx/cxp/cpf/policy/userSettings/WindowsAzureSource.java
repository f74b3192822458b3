/*
 * Marks the Windows Azure settings as a cloud source. It adds no values of its own, so equality
 * depends on the type alone, and clone and copy only supply this type to the inherited logic.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;

public class WindowsAzureSource extends AbstractWindowsAzureSettings implements CloudSource
{
	public WindowsAzureSource()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureSource");
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof WindowsAzureSource;
	}

	@Override
	public String toString()
	{
		return "Windows Azure Source";
	}

	@Override
	public WindowsAzureSource clone()
	{
		return (WindowsAzureSource) clone(new WindowsAzureSource());
	}

	@Override
	public WindowsAzureSource copy(IKey source)
	{
		// Null gives a clone of this object, and any other type throws.
		if (source == null)
		{
			return clone();
		}
		else if (! (source instanceof WindowsAzureSource))
		{
			throw new IllegalArgumentException("[WindowsAzureSource.copy] Incompatible type, WindowsAzureSource object is required.");
		}
		else
		{
			return (WindowsAzureSource) super.copy(source);
		}
	}
}
