package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class UiRes extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final UiRes res = new UiRes("ObcUiRes");
    public static final UiRes messages = res;
    public static final UiRes INSTANCE = res;

    public UiRes(String baseName)
    {
        super(baseName);
    }
}
