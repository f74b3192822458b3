/*
 * Wraps an incompatible-index-version error in a BackupFileException. The message comes from
 * INDEX_VERSION_INCOMPATIBLE in the command's locale and is filled with the current and required
 * versions; the original exception becomes the cause.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.IncompatibleIndexVersionException;
import com.ixdaria.sharepoint.Messages2;

/**
 * Thrown when the index version is incompatible; wraps the underlying cause.
 *
 */
public class IndexVersionException extends BackupFileException
{
    public IndexVersionException(AbstractCommandInfo backupfolder, IncompatibleIndexVersionException indexVersionException)
    {
        super(Messages2.instance.getMessage("INDEX_VERSION_INCOMPATIBLE", backupfolder.getLocale(), new Object[] {indexVersionException.getCurrentVersion(), indexVersionException.getRequiredVersion()}), indexVersionException);
    }
}
