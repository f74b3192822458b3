package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class ModuleMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final ModuleMessages resources = new ModuleMessages("obxRes");

    public ModuleMessages(String baseName)
    {
        super(baseName);
    }
}
