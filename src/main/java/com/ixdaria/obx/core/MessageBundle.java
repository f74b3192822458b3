package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class MessageBundle extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final MessageBundle instance = new MessageBundle("obxRes");
    public static final MessageBundle INSTANCE = instance;
    public static final MessageBundle resources = instance;
    public static final MessageBundle RESOURCES = instance;
    public static final MessageBundle messages = instance;
    public static final MessageBundle DEFAULT = instance;

    public MessageBundle(String baseName)
    {
        super(baseName);
    }
}
