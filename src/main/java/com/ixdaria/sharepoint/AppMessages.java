package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name cbCoreRes.
 */
public class AppMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final AppMessages bundle = new AppMessages("cbCoreRes");

    public AppMessages(String baseName)
    {
        super(baseName);
    }
}
