/*
 * Wraps a backup file iterator in two passes. The first pass hands out directories, non-IFDv3
 * files and shared-block files straight from the source; every other file only has its delta count
 * cleared in the cloud tmp store under the tmpStore name. When the source runs out, the store is
 * flushed and the second pass polls file ids from it, looking each one up in the cloud index.
 * hasNext fills a one-item lookahead that next hands out and clears.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.BackupFileIterator;

import java.sql.SQLException;

public class TmpStoreRestoreIterator implements BackupFileIterator
{
    private final BackupFileIterator<BackupFile> sourceIterator;
    private final RemoteBDB$Cloud cloudBackup;
    private final CloudBackupFileIndex tmpStore;

    private boolean sourceExhausted;
    private BackupFile next;

    public TmpStoreRestoreIterator(CloudFileRestoreCmd cloudFileRestore, BackupFileIterator sourceIterator) throws SQLException
    {
        cloudBackup = cloudFileRestore.restoreContext.restoreSet.getCloud();
        tmpStore = cloudBackup.getCloudBasic();
        sourceExhausted = false;
        next = null;
        this.sourceIterator = sourceIterator;

        // Preparing the tmp store here means that building the iterator touches cloud state before
        // any file is read.
        cloudBackup.prepareTmpStore();
    }

    @Override
    public boolean hasNext() throws Exception
    {
        if (next != null)
        {
            return true;
        }

        if (!sourceExhausted)
        {
            while (sourceIterator.hasNext())
            {
                BackupFile bf = sourceIterator.next();
                if (!bf.isDir() && bf.isIFDv3() && !bf.isSharedBlock())
                {
                    tmpStore.clearNumDeltaMade("tmpStore", bf.getFileID());
                    continue;
                }

                next = bf;
                return true;
            }

            tmpStore.flush("tmpStore");
            sourceExhausted = true;
        }

        while (true)
        {
            // Each polled id is removed from the store; an id with no file in the index is skipped
            // and polling goes on until the store is empty.
            Long fileID = tmpStore.pollFirst("tmpStore");
            if (fileID == null)
            {
                return false;
            }
            tmpStore.remove("tmpStore", fileID);

            BackupFile bf = tmpStore.getBackupFileById(cloudBackup.getIndexKey(), fileID, false);
            if (bf != null)
            {
                next = bf;
                return true;
            }
        }
    }

    /**
     * Calling next without a prior hasNext returns null and does not advance.
     */
    public BackupFile takeNext()
    {
        if (next == null)
        {
            return null;
        }

        BackupFile bf = next;
        next = null;
        return bf;
    }

    @Override
    public void close()
    {
        sourceIterator.close();
    }

    @Override
    public Object next()
    {
        return takeNext();
    }
}
