package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class LangResources extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final LangResources resources = new LangResources("obxRes");

    public LangResources(String baseName)
    {
        super(baseName);
    }
}
