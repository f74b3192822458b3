package com.ixdaria.obc.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class Messages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Messages messages = new Messages("ObcUiRes");
    public static final Messages bundle = messages;
    public static final Messages resources = messages;

    public Messages(String baseName)
    {
        super(baseName);
    }
}
