/*
 * Marks the Wasabi settings as a cloud source without adding values of its own. Equality therefore
 * depends on the type alone, and clone and copy only supply this type to the inherited logic.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;

public class WasabiSource extends AbstractWasabiSettings implements CloudSource
{
	public WasabiSource()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.WasabiSource");
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof WasabiSource;
	}

	@Override
	public String toString()
	{
		return "Wasabi Source";
	}

	@Override
	public WasabiSource clone()
	{
		return (WasabiSource) clone(new WasabiSource());
	}

	@Override
	public WasabiSource copy(IKey source)
	{
		// Null gives a clone of this object, and any other type throws.
		if (source == null)
		{
			return clone();
		}
		else if (! (source instanceof WasabiSource))
		{
			throw new IllegalArgumentException("[WasabiSource.copy] Incompatible type, WasabiSource object is required.");
		}
		else
		{
			return (WasabiSource) super.copy(source);
		}
	}
}
