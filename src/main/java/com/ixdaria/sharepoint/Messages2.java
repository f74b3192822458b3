package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class Messages2 extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Messages2 messages = new Messages2("obxRes");
    public static final Messages2 instance = messages;
    public static final Messages2 INSTANCE = messages;
    public static final Messages2 bundle = messages;
    public static final Messages2 BUNDLE = messages;
    public static final Messages2 MESSAGES = messages;
    public static final Messages2 resource = messages;
    public static final Messages2 resources = messages;
    public static final Messages2 DEFAULT = messages;

    public Messages2(String baseName)
    {
        super(baseName);
    }
}
