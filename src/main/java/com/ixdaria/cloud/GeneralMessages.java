package com.ixdaria.cloud;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class GeneralMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final GeneralMessages instance = new GeneralMessages("obxRes");

    public GeneralMessages(String baseName)
    {
        super(baseName);
    }
}
