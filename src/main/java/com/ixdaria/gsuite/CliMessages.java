package com.ixdaria.gsuite;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class CliMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final CliMessages bundle = new CliMessages("obxRes");

    public CliMessages(String baseName)
    {
        super(baseName);
    }
}
