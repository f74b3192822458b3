package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class UiMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final UiMessages bundle = new UiMessages("ObcUiRes");
    public static final UiMessages RESOURCES = bundle;

    public UiMessages(String baseName)
    {
        super(baseName);
    }
}
