package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class MessageBundle extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final MessageBundle resources = new MessageBundle("ObcUiRes");
    public static final MessageBundle messages = resources;
    public static final MessageBundle bundle = resources;
    public static final MessageBundle DEFAULT = resources;
    public static final MessageBundle INSTANCE = resources;

    public MessageBundle(String baseName)
    {
        super(baseName);
    }
}
