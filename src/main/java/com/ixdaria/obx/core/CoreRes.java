package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class CoreRes extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final CoreRes bundle = new CoreRes("obxRes");

    public CoreRes(String baseName)
    {
        super(baseName);
    }
}
