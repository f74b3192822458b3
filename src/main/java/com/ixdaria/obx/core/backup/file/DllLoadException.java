/*
 * Backup exception whose message is the localized "UNABLE_LOAD_DLL" text for the given name, in
 * the logger's locale.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.ObxResources;

public class DllLoadException extends BackupException
{
    public DllLoadException(AbstractCommandInfo logger, String dllName)
    {
        super(ObxResources.resources.getMessage("UNABLE_LOAD_DLL", logger.getLocale(), new Object[] {dllName}));
    }
}
