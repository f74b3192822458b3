package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

/**
 * The client elements whose colors a color scheme sets: the login and main panels and the
 * sections of the main panel (the ColorSchemeSettings color lists name each one). The key is the
 * name under which the element's color is stored in the settings (PrdColorSchemeSettings); the
 * name is the resource key of its label.
 */
public enum ColorSchemeSettings$Element
{
    LOGIN_PANEL,
    MAIN_PANEL,
    ABOUT_SEC,
    BKUP_SEC,
    BKUP_SET_SEC,
    REPORT_SEC,
    RESTORE_SEC,
    SETTING_SEC,
    UTIL_SEC;

    public String getKey()
    {
        return name();
    }

    public String getName()
    {
        return "jsp.system.config.sysUser.ColorSchemeSettings.Element." + name();
    }

    /** The element stored under the key, or null when none is. */
    public static ColorSchemeSettings$Element getElementByKey(String key)
    {
        for (ColorSchemeSettings$Element e : values())
        {
            if (e.getKey().equals(key))
            {
                return e;
            }
        }
        return null;
    }
}
