package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class ObxResources extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final ObxResources resources = new ObxResources("obxRes");

    public ObxResources(String baseName)
    {
        super(baseName);
    }
}
