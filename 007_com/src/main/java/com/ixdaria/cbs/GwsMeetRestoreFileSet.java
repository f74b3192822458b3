/*
 * Meet version of the Google Workspace restore file set. It builds GwsMeetRestoreFile restorers,
 * and it refuses direct folder creation and output streams by throwing
 * UnsupportedOperationException.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.obx.core.action.restore.googleworkspace.MeetRestoreCmd;
import com.ixdaria.obx.core.backup.googleworkspace.MeetBackupTask;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.googleworkspace.GwsRestoreFileSet;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;

import java.io.File;
import java.io.OutputStream;

public class GwsMeetRestoreFileSet
    extends
    GwsRestoreFileSet<
        MeetRestoreCmd,
        MeetBackupTask
        >
{
    public GwsMeetRestoreFileSet( RestoreContext restoreOption, DownloadFileSet obxDownloadFileSet,
        File restoreFolder, String restoreFilesetTmpname, BlockDB2 diffDB,
        BlockDB2 shareSourceCache, MeetRestoreCmd cmd, MeetBackupTask task )
    {
        super( restoreOption, obxDownloadFileSet, restoreFolder, restoreFilesetTmpname, diffDB, shareSourceCache, cmd, task );
    }

    @Override
    public FileRestorer createRestorer( RestoreFile restoreFile, File downloadFile, File diffFile, String fileId,
        boolean isDiff )
    {
        // fileId is passed as the restorer's checksum argument and isDiff as backupByDiff.
        return new GwsMeetRestoreFile( restoreOption, restoreFile, this, downloadFile, diffFile, fileId, isDiff );
    }

    @Override
    protected void doMkdir( RestoreFile restoreFile, ResourceIdCallback updateCloudResourceId )
    {
        // Any path that reaches folder creation for Meet fails at once, before anything is
        // written.
        throw new UnsupportedOperationException( "[GwsMeetRestoreFileSet.doMkdir] Not supported" );
    }

    @Override
    protected OutputStream doGetOutputStream( Long originalSize, ResourceIdCallback updateCloudResourceId )
    {
        // Meet data cannot be streamed out through this set, so any caller asking for an output
        // stream gets an exception instead.
        throw new UnsupportedOperationException( "[GwsMeetRestoreFileSet.doGetOutputStream] Not supported" );
    }
}
