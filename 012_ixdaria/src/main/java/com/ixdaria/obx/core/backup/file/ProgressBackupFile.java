/*
 * A FileLookup whose progress callbacks are forwarded to a separate owning BackupFile. Every other
 * constructor argument, starting with the second BackupFile, goes unchanged to FileLookup.
 */
package com.ixdaria.obx.core.backup.file;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.sharepoint.BackupEntry2;
import com.ixdaria.sharepoint.BackupSession;
import com.ixdaria.sharepoint.BlockDbNotFoundException;
import com.ixdaria.sharepoint.BlockDbStateException;
import com.ixdaria.sharepoint.BlockDbWrapperException;
import com.ixdaria.sharepoint.DestCloudMap;
import com.ixdaria.sharepoint.FileLookup;
import com.ixdaria.sharepoint.FileLookupException;
import com.ixdaria.sharepoint.LookupOptions;

import java.io.File;

/**
 * Forwards backup progress, including retried counts, to the owning backup file.
 *
 */
class ProgressBackupFile extends FileLookup
{
    final BackupFile owner;

    ProgressBackupFile(BackupFile backupFile, BackupFile backupFile1, String s, String s1, String s2, boolean flag, File file, String s3, BackupSession backupSession, DestCloudMap destCloudMap, LookupOptions lookupOptions, int i, boolean flag1, boolean flag2, boolean flag3, boolean flag4, BackupEntry2 backupEntry2, boolean flag5) throws BlockDbWrapperException, BlockDbStateException, BlockDbNotFoundException, FileLookupException
    {
        super(backupFile1, s, s1, s2, flag, file, s3, backupSession, destCloudMap, lookupOptions, i, flag1, flag2, flag3, flag4, backupEntry2, flag5);

        owner = backupFile;
    }

    @Override
    protected void onProgress(long lSentCount, long lSentSize, long lSentBytes, long lRetryCount, long lRetryedSize, long lRetryedBytes, long lStartTime)
    {
        // Nothing is reported when the owner's backup context has progress turned off.
        if (!owner.backupContext.isProgressEnabled())
            return;

        // Retried work is added into the totals and passed again, negated, in the next three
        // arguments. Example: 10 sent files plus 2 retried gives a count of 12 followed by -2.
        owner.updateProgress("backup", lSentCount + lRetryCount, lSentSize + lRetryedSize, lSentBytes + lRetryedBytes, -lRetryCount, -lRetryedSize, -lRetryedBytes, lStartTime);
    }
}
