/*
 * Gives the ACB product its own color-scheme key type on top of PrdColorSchemeSettings. It
 * defaults to the predefined scheme type and the default predefined scheme, and it reports a
 * stored color for every ColorElement. equals, clone and copy narrow the base behaviour to this
 * exact class, so it does not match an OBMColorSchemeSettings or copy into one.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import com.ixdaria.afc.cxp.IKey;

import java.util.Map;

public class ACBColorSchemeSettings
	extends
		PrdColorSchemeSettings
{
	public ACBColorSchemeSettings()
	{
		this(ColorSchemeType.PREDEFINED.getValue(), PredefinedColorScheme.DEFAULT.getValue());
	}

	public ACBColorSchemeSettings(String selectedColorScheme, String selectedPredefinedColorScheme)
	{
		super(ACBColorSchemeSettings.class.getName(), selectedColorScheme, selectedPredefinedColorScheme);	
	}

	public Map getElementColorList()
	{
		return getElementColorList(ColorElement.getElements());
	}

	public boolean equals(Object obj)
	{
		// An OBMColorSchemeSettings holding the same values still compares unequal here, because
		// it fails this test before the shared comparison runs.
		if (!(obj instanceof ACBColorSchemeSettings))
		{
			return false;
		}
		
		// Defer to super class 
		return super.equals((ACBColorSchemeSettings)obj); 
	}
	
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("ACB Color Scheme Settings: ").append(super.toString());

		return builder.toString();
	}
	
	public ACBColorSchemeSettings clone()
	{
		return (ACBColorSchemeSettings)this.clone(new ACBColorSchemeSettings());
	}
	
	public ACBColorSchemeSettings copy(IKey refKey)
	{
		if (refKey == null)
		{
			return clone();
		}
		
		if (!(refKey instanceof ACBColorSchemeSettings))
		{
			throw new IllegalArgumentException("[" + ACBColorSchemeSettings.class.getSimpleName() + ".copy] " + "Incompatible type, " + ACBColorSchemeSettings.class.getSimpleName() + " object is required.");
		}
		
		return (ACBColorSchemeSettings)super.copy(refKey);
	}
}
