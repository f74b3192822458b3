/*
 * Change-file backup that passes every constructor argument to BackupSetChangeFile, always reports
 * itself as database-or-copy, and excludes no path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.VersionLevel;

public class ProfileFileBackup
    extends BackupSetChangeFile
{

    public ProfileFileBackup(BackupSet backupSet, BackupFileNames backupFileNames, ProgressListener progressListener, String progressCode, boolean isPlain, VersionLevel vnLevel, String cvid)
    {
        super(backupSet, backupFileNames, progressListener, progressCode, isPlain, vnLevel, cvid);
    }

    @Override
    protected boolean isDatabaseOrCopy()
    {
        return true;
    }

    @Override
    public boolean isExcluded(String path)
    {
        return false;
    }

}
