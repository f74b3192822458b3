package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class ObxResources extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final ObxResources resources = new ObxResources("obxRes");
    public static final ObxResources Messages = resources;
    public static final ObxResources messages = resources;
    public static final ObxResources bundle = resources;
    public static final ObxResources BUNDLE = resources;
    public static final ObxResources INSTANCE = resources;
    public static final ObxResources RESOURCE = resources;
    public static final ObxResources MESSAGES = resources;
    public static final ObxResources MessageBundle = resources;
    public static final ObxResources messageBundle = resources;

    public ObxResources(String baseName)
    {
        super(baseName);
    }
}
