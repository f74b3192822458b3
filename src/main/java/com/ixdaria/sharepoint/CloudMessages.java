package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class CloudMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final CloudMessages resources = new CloudMessages("obxRes");
    public static final CloudMessages BUNDLE = resources;

    public CloudMessages(String baseName)
    {
        super(baseName);
    }
}
