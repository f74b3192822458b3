package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class UIMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final UIMessages bundle = new UIMessages("ObcUiRes");
    public static final UIMessages resources = bundle;

    public UIMessages(String baseName)
    {
        super(baseName);
    }
}
