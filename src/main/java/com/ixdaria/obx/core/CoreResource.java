package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class CoreResource extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final CoreResource MESSAGE_BUNDLE = new CoreResource("obxRes");

    public CoreResource(String baseName)
    {
        super(baseName);
    }
}
