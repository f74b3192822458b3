package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name cbCoreRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class Messages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Messages MESSAGES = new Messages("cbCoreRes");
    public static final Messages BUNDLE = MESSAGES;
    public static final Messages bundle = MESSAGES;
    public static final Messages instance = MESSAGES;
    public static final Messages INSTANCE = MESSAGES;
    public static final Messages messages = MESSAGES;
    public static final Messages source = MESSAGES;
    public static final Messages resource = MESSAGES;

    public Messages(String baseName)
    {
        super(baseName);
    }
}
