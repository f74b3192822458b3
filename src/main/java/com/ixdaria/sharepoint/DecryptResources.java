package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class DecryptResources extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final DecryptResources RESOURCES = new DecryptResources("obxRes");

    public DecryptResources(String baseName)
    {
        super(baseName);
    }
}
