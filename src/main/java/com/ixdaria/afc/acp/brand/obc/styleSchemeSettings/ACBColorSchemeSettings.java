/*
 * Color-scheme settings whose default is the predefined scheme in its default variant, with its
 * per-element colors taken from every element the color scheme defines. Equality, cloning and
 * copying pass to the parent after a type check on this class.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import com.ixdaria.afc.cxp.IKey;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Map;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class ACBColorSchemeSettings extends PrdColorSchemeSettings
{
	public ACBColorSchemeSettings()
	{
		this(ColorSchemeSettings.ColorScheme.PREDEFINED.getKey(), ColorSchemeSettings$IPredefinedColorScheme$PredefinedColorScheme.DEFAULT.getKey());
	}

	public ACBColorSchemeSettings(String colorScheme, String predefinedColorScheme)
	{
		super("com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ACBColorSchemeSettings", colorScheme, predefinedColorScheme);
	}

	/**
	 * Jackson writes each map entry as its own top-level JSON property instead of nesting them
	 * under one field.
	 */
	@JsonAnyGetter
	public Map<String, String> getElementColorList()
	{
		return super.getElementColorList(ColorSchemeSettings$Element.values());
	}

	public boolean equals(Object obj)
	{
		// Rejects any object that is not of this type before the parent compares the scheme
		// values.
		if (!(obj instanceof ACBColorSchemeSettings))
			return false;

		return super.equals(obj);
	}

	public String toString()
	{
		return "ACB Color Scheme Settings: " + super.toString();
	}

	public ACBColorSchemeSettings clone()
	{
		return (ACBColorSchemeSettings)clone(new ACBColorSchemeSettings());
	}

	public ACBColorSchemeSettings copy(IKey copy)
	{
		if (copy == null)
			return clone();

    	if (!(copy instanceof ACBColorSchemeSettings))
    		throw new IllegalArgumentException("[ACBColorSchemeSettings.copy] Incompatible type, ACBColorSchemeSettings object is required.");

    	return (ACBColorSchemeSettings)super.copy(copy);
	}
}
