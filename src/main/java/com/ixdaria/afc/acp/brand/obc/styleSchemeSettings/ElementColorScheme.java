/*
 * Pairs a predefined color scheme with a list of per-element colors and passes key and name
 * through to the wrapped scheme. It looks up an element's hex color with a linear scan, and
 * findByKey finds an enum constant by its key.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$ElementColorBean;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$IPredefinedColorScheme;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$IPredefinedColorScheme$PredefinedColorScheme;

import java.util.ArrayList;

/**
 * A predefined color scheme together with the colors of its elements.
 */
public class ElementColorScheme implements ColorSchemeSettings$IPredefinedColorScheme
{
	private ColorSchemeSettings$IPredefinedColorScheme$PredefinedColorScheme predefinedScheme;
	private ArrayList<ColorSchemeSettings$ElementColorBean> elementColorBeans;

	public ElementColorScheme(ColorSchemeSettings$IPredefinedColorScheme$PredefinedColorScheme predefinedScheme, ArrayList<ColorSchemeSettings$ElementColorBean> elementColorBean)
	{
		this.predefinedScheme = predefinedScheme;
		this.elementColorBeans = elementColorBean;
	}

	@Override
	public String getKey()
	{
		return this.predefinedScheme.getKey();
	}
	@Override
	public String getName() { return this.predefinedScheme.getName(); }

	@Override
	public ArrayList<ColorSchemeSettings$ElementColorBean> getElementColorBeanList() {
		return this.elementColorBeans;
	}

	/**
	 * Returns the color of the first bean whose element equals the argument; with no match,
	 * including an empty list, it returns the fixed "ffffff" string.
	 */
	public String getElementColorHex(String element){
		for(ColorSchemeSettings$ElementColorBean beans : this.elementColorBeans)
		{
			if(beans.getElement().equals(element))
			{
				return beans.getColorHex();
			}
		}
		return "ffffff";
	}

	public static <T extends Enum<T> & ColorSchemeSettings$IPredefinedColorScheme> T findByKey(Class<T> enumClass, String key)
	{
		// A null class or key gives null, as does a key that matches no constant; the first match
		// in declaration order wins.
		if (enumClass == null || key == null) return null;

		for (T item : enumClass.getEnumConstants()) {
			if (item.getKey().equals(key)) return item;
		}

		return null;
	}

}
