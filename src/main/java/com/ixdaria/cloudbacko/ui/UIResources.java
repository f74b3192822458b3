package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 */
public class UIResources extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final UIResources messages = new UIResources("ObcUiRes");

    public UIResources(String baseName)
    {
        super(baseName);
    }
}
