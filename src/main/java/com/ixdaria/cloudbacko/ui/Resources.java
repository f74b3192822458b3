package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class Resources extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Resources messages = new Resources("ObcUiRes");
    public static final Resources MESSAGES = messages;

    public Resources(String baseName)
    {
        super(baseName);
    }
}
