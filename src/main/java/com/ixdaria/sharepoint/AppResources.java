package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class AppResources extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final AppResources messages = new AppResources("obxRes");

    public AppResources(String baseName)
    {
        super(baseName);
    }
}
