package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class UiMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final UiMessages RESOURCES = new UiMessages("obxRes");
    public static final UiMessages bundle = RESOURCES;

    public UiMessages(String baseName)
    {
        super(baseName);
    }
}
