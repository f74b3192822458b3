package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class AppMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final AppMessages messages = new AppMessages("ObcUiRes");
    public static final AppMessages BUNDLE = messages;
    public static final AppMessages bundle = messages;

    public AppMessages(String baseName)
    {
        super(baseName);
    }
}
