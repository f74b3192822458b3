package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class CoreResources extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final CoreResources messages = new CoreResources("obxRes");

    public CoreResources(String baseName)
    {
        super(baseName);
    }
}
