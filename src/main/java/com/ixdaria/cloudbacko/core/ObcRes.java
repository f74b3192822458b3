package com.ixdaria.cloudbacko.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcCoreRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class ObcRes extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final ObcRes resources = new ObcRes("ObcCoreRes");
    public static final ObcRes messages = resources;
    public static final ObcRes INSTANCE = resources;
    public static final ObcRes instance = resources;
    public static final ObcRes bundle = resources;
    public static final ObcRes a = resources;
    public static final ObcRes resource = resources;
    public static final ObcRes MESSAGES = resources;
    public static final ObcRes msg = resources;
    public static final ObcRes DEFAULT = resources;
    public static final ObcRes RESOURCE = resources;
    public static final ObcRes MessageBundle = resources;
    public static final ObcRes BUNDLE = resources;
    public static final ObcRes Messages = resources;

    public ObcRes(String baseName)
    {
        super(baseName);
    }
}
