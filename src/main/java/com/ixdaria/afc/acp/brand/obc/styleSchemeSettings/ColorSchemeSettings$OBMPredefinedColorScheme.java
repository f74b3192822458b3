/*
 * Lists the four predefined color schemes for OBM, mirroring the ACB enum. Each constant builds
 * one ElementColorScheme from a scheme identity and a color list, and all getters delegate to it.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import java.util.ArrayList;

public enum ColorSchemeSettings$OBMPredefinedColorScheme implements ColorSchemeSettings$IPredefinedColorScheme
{
    /**
     * The only constant with an OBM-specific list; it differs from the ACB default only in the
     * login and main panel colors.
     */
    DEFAULT(ColorSchemeSettings$IPredefinedColorScheme$PredefinedColorScheme.DEFAULT, ColorSchemeSettings.obmDefaultColors),
    
    EMERAID(ColorSchemeSettings$IPredefinedColorScheme$PredefinedColorScheme.EMERAID, ColorSchemeSettings.emeraldColors),
    
    RAINBOW(ColorSchemeSettings$IPredefinedColorScheme$PredefinedColorScheme.RAINBOW, ColorSchemeSettings.rainbowColors),
    
    RUBY(ColorSchemeSettings$IPredefinedColorScheme$PredefinedColorScheme.RUBY, ColorSchemeSettings.rubyColors);

    private ElementColorScheme colorSchemeImpl;

    /**
     * Runs once per constant when the enum initializes and passes the shared static lists
     * themselves, not copies made here.
     */
    private ColorSchemeSettings$OBMPredefinedColorScheme(ColorSchemeSettings$IPredefinedColorScheme$PredefinedColorScheme colorScheme, ArrayList<ColorSchemeSettings$ElementColorBean> elementColorBeanList)
    {
        colorSchemeImpl = new ElementColorScheme(colorScheme, elementColorBeanList);
    }

    public String getKey()
    {
        return colorSchemeImpl.getKey();
    }
    
    public String getName()
    {
        return colorSchemeImpl.getName();
    }

    public ArrayList<ColorSchemeSettings$ElementColorBean> getElementColorBeanList()
    {
        return colorSchemeImpl.getElementColorBeanList();
    }
    
    public String getElementColor(String key)
    {
        return colorSchemeImpl.getElementColorHex(key);
    }

    // Falls back to DEFAULT when no scheme matches the key
    public static ColorSchemeSettings$OBMPredefinedColorScheme getColorScheme(String key)
    {
        // The class argument restricts the search to this enum's constants.
        ColorSchemeSettings$OBMPredefinedColorScheme colorScheme = ElementColorScheme.findByKey(ColorSchemeSettings$OBMPredefinedColorScheme.class, key);
        return colorScheme == null ? DEFAULT : colorScheme;
    }
    
}
