/*
 * Wraps an incompatible-one-time-fix-version error in a BackupFileException. The message is looked
 * up under ONE_TIME_FIX_VERSION_INCOMPATIBLE in the command's locale with the current and required
 * versions, and the original exception is kept as the cause.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.IncompatibleOneTimeFixVersionException;
import com.ixdaria.sharepoint.Messages2;

/**
 * Thrown when the one-time fix version is incompatible; wraps the underlying cause.
 *
 */
public class OneTimeFixVersionException extends BackupFileException
{
    public OneTimeFixVersionException(AbstractCommandInfo backupfolder, IncompatibleOneTimeFixVersionException eventversionincompatibleexception)
    {
        super(Messages2.instance.getMessage("ONE_TIME_FIX_VERSION_INCOMPATIBLE", backupfolder.getLocale(), new Object[] {eventversionincompatibleexception.getCurrentVersion(), eventversionincompatibleexception.getRequiredVersion()}), eventversionincompatibleexception);
    }
}
