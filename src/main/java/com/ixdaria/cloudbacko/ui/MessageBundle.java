package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class MessageBundle extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final MessageBundle resources = new MessageBundle("ObcUiRes");
    public static final MessageBundle messages = resources;
    public static final MessageBundle bundle = resources;
    public static final MessageBundle DEFAULT = resources;
    public static final MessageBundle INSTANCE = resources;

    public MessageBundle(String baseName)
    {
        super(baseName);
    }

    /**
     * Plain label style: an item noun inside a sentence ("Restore databases to") is written in lower
     * case, as the 007 JRestoreSelectLocationPanel twin always writes it (getSetDisplayName(false)).
     * On unless a caller turns it off for a language that keeps the noun capitalised.
     */
    private static volatile boolean plainLabelStyle = true;

    public static boolean isPlainLabelStyle()
    {
        return plainLabelStyle;
    }

    public static void setPlainLabelStyle(boolean plain)
    {
        plainLabelStyle = plain;
    }
}
