package com.ixdaria.cloud;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class BackupMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final BackupMessages instance = new BackupMessages("obxRes");
    public static final BackupMessages RESOURCES = instance;

    public BackupMessages(String baseName)
    {
        super(baseName);
    }
}
