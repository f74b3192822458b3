package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class ObxRes extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final ObxRes bundle = new ObxRes("obxRes");
    public static final ObxRes messages = bundle;
    public static final ObxRes instance = bundle;
    public static final ObxRes MESSAGES = bundle;

    public ObxRes(String baseName)
    {
        super(baseName);
    }
}
