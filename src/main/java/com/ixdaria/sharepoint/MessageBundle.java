package com.ixdaria.sharepoint;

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
    public static final MessageBundle bundle = new MessageBundle("obxRes");
    public static final MessageBundle INSTANCE = bundle;
    public static final MessageBundle instance = bundle;
    public static final MessageBundle resource = bundle;
    public static final MessageBundle resources = bundle;

    /** For a subclass with its own message table; the resource name is the subclass's. */
    public MessageBundle()
    {
        super();
    }

    public MessageBundle(String baseName)
    {
        super(baseName);
    }
}
