/*
 * Restorer for Drive revision-content entries that reports itself as versioned. It also widens the
 * base duplicate check so that queued revisions of the same file are matched by modification time.
 */
package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileHelper;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveServiceApi;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CloudRestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;

import java.io.File;

public class RevisionContentRestoreFile extends CloudRestoreFile implements DriveServiceApi
{
    public RevisionContentRestoreFile(FileRestoreOption option, RestoreFile fullBackupFile, DriveRestoreFileSet fileSet, File destinationFile, File incrementTempFile,
            String latestIncrementalHash, boolean canIncrement)
    {
        super(option, fullBackupFile, fileSet, destinationFile, incrementTempFile, latestIncrementalHash, canIncrement);
    }
    
    @Override
    public boolean isDuplicate( Interruptible i_queueItem )
    {
        if ( super.isDuplicate(i_queueItem) )
        {
            return true;
        }
        
        // Only another revision-content restorer can match here; any other queue item not already
        // caught by the base check gives false.
        if ( ! ( i_queueItem instanceof RevisionContentRestoreFile ) )
        {
            return false;
        }
        
        RestoreFile l_that = ((RevisionContentRestoreFile) i_queueItem).restoreFile;
        
        // Only works for revision content
        if ( ! "DRIVE_REVISION_CONTENT".equals(restoreFile.getExtType()) || ! "DRIVE_REVISION_CONTENT".equals(l_that.getExtType()) )
        {
            return false;
        }
        
        // For the same file name path.
        if ( ! StringUtil.isEqual(DriveFileHelper.getBasePath(restoreFile.getFullPath()), DriveFileHelper.getBasePath(l_that.getFullPath())) )
        {
            return false;
        }
        
        // Return true if the source is from a later or same point-in-time.
        return restoreFile.getLongLastModified() >= l_that.getLongLastModified();
    }

    @Override
    public boolean isVersioned()
    {
        return true;
    }
}
