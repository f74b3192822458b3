/*
 * Gives the OBM product its own color-scheme key type on top of PrdColorSchemeSettings. It
 * defaults to the predefined scheme type and the default predefined scheme, and it reports a
 * stored color for every ColorElement. equals, clone and copy narrow the base behaviour to this
 * exact class, so it does not match an ACBColorSchemeSettings or copy into one.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import com.ixdaria.afc.cxp.IKey;

import java.util.Map;

public class OBMColorSchemeSettings
	extends
		PrdColorSchemeSettings
{
	public OBMColorSchemeSettings()
	{
		this(ColorSchemeType.PREDEFINED.getValue(), PredefinedColorScheme.DEFAULT.getValue());
	}

	public OBMColorSchemeSettings(String selectedColorScheme, String selectedPredefinedColorScheme)
	{
		super(OBMColorSchemeSettings.class.getName(), selectedColorScheme, selectedPredefinedColorScheme);	
	}

	public Map getElementColorList()
	{
		return getElementColorList(ColorElement.getElements());
	}

	public boolean equals(Object obj)
	{
		// An ACBColorSchemeSettings holding identical values is rejected here, before the shared
		// comparison runs.
		if (!(obj instanceof OBMColorSchemeSettings))
		{
			return false;
		}
		
		// Defer to super class 
		return super.equals((OBMColorSchemeSettings)obj); 
	}
	
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("OBM Color Scheme Settings: ").append(super.toString());

		return builder.toString();
	}
	
	public OBMColorSchemeSettings clone()
	{
		return (OBMColorSchemeSettings)this.clone(new OBMColorSchemeSettings());
	}
	
	public OBMColorSchemeSettings copy(IKey refKey)
	{
		if (refKey == null)
		{
			return clone();
		}
		
		if (!(refKey instanceof OBMColorSchemeSettings))
		{
			throw new IllegalArgumentException("[" + OBMColorSchemeSettings.class.getSimpleName() + ".copy] " + "Incompatible type, " + OBMColorSchemeSettings.class.getSimpleName() + " object is required.");
		}
		
		return (OBMColorSchemeSettings)super.copy(refKey);
	}
}
