package com.ixdaria.obc.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 */
public class Globals extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Globals messages = new Globals("ObcUiRes");

    public Globals(String baseName)
    {
        super(baseName);
    }
}
