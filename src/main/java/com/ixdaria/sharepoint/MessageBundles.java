package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class MessageBundles extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final MessageBundles bundle = new MessageBundles("obxRes");

    public MessageBundles(String baseName)
    {
        super(baseName);
    }
}
