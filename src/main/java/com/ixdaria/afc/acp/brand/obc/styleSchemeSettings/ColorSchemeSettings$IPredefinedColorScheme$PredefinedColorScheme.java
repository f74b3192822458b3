package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

/**
 * The predefined color schemes (ColorSchemeSettings' color lists: default, emerald, rainbow,
 * ruby). The key is the value stored as SelectedPredefinedColorScheme; the name is the resource
 * key of its label.
 */
public enum ColorSchemeSettings$IPredefinedColorScheme$PredefinedColorScheme
{
    DEFAULT,
    EMERAID,
    RAINBOW,
    RUBY;

    public String getKey()
    {
        return name();
    }

    public String getName()
    {
        return "jsp.system.config.sysUser.ColorSchemeSettings.PredefinedColorScheme." + name();
    }
}
