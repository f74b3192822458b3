/*
 * Wraps an incompatible-backup-file-version error in a BackupFileException. The message is looked
 * up under BACKUP_FILE_VERSION_INCOMPATIBLE in the command's locale and filled with the current
 * and required versions, and the original exception is kept as the cause.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.IncompatibleBackupFileVersionException;
import com.ixdaria.sharepoint.Messages2;

/**
 * Thrown when the backup file version is incompatible; wraps the underlying cause.
 *
 */
public class BackupFileVersionException extends BackupFileException
{
    public BackupFileVersionException(AbstractCommandInfo backupfolder, IncompatibleBackupFileVersionException backupfileversionexception)
    {
        super(Messages2.instance.getMessage("BACKUP_FILE_VERSION_INCOMPATIBLE", backupfolder.getLocale(), new Object[] {backupfileversionexception.getCurrentVersion(), backupfileversionexception.getRequiredVersion()}), backupfileversionexception);
    }
}
