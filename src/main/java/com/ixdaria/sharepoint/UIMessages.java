package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class UIMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final UIMessages resources = new UIMessages("obxRes");

    public UIMessages(String baseName)
    {
        super(baseName);
    }
}
