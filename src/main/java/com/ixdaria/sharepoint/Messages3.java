/*
 * Exposes one shared resource bundle built on the "obxRes" base name.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

public class Messages3 extends LocaleResourceBundle
{
    public static final Messages3 resources = new Messages3("obxRes");

    public Messages3(String baseName)
    {
        super(baseName);
    }
}
