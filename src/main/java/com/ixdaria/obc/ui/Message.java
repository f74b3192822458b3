package com.ixdaria.obc.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class Message extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Message bundle = new Message("ObcUiRes");
    public static final Message instance = bundle;

    public Message(String baseName)
    {
        super(baseName);
    }
}
