package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class ObxMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final ObxMessages MessageBundle = new ObxMessages("obxRes");
    public static final ObxMessages messageBundle = MessageBundle;
    public static final ObxMessages bundle = MessageBundle;
    public static final ObxMessages BUNDLE = MessageBundle;
    public static final ObxMessages MESSAGES = MessageBundle;
    public static final ObxMessages messages = MessageBundle;
    public static final ObxMessages INSTANCE = MessageBundle;
    public static final ObxMessages resources = MessageBundle;
    public static final ObxMessages resource = MessageBundle;
    public static final ObxMessages RESOURCE = MessageBundle;
    public static final ObxMessages RESOURCES = MessageBundle;
    public static final ObxMessages DEFAULT = MessageBundle;

    public ObxMessages(String baseName)
    {
        super(baseName);
    }
}
