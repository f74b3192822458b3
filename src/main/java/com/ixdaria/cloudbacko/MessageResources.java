package com.ixdaria.cloudbacko;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class MessageResources extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final MessageResources INSTANCE = new MessageResources("obxRes");
    public static final MessageResources resources = INSTANCE;
    public static final MessageResources messages = INSTANCE;
    public static final MessageResources instance = INSTANCE;

    public MessageResources(String baseName)
    {
        super(baseName);
    }
}
