/*
 * Binds a RecycleBin to one main-index BackupFile and resolves its index lookups from that file's
 * tree. A non-empty key selects a child index, a partitioned file falls back to its default key,
 * and otherwise the file itself is used.
 */
package com.ixdaria.obx.core.backup.file;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ChunkPathBuilder;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.sharepoint.FileLookup;
import com.ixdaria.sharepoint.RecycleBin;

class RecycleBinReader extends RecycleBin
{
    /**
     * Must be a main index; getIndex rejects a sub-index on every call.
     */
    final BackupFile backupFile;

    RecycleBinReader(BackupFile backupFile, CloudManager cloudManager, BackupTimestamp setting, long maxSize, long maxFileSize, boolean quotaEnabled, int retentionPolicy, int retentionDays)
    {
        super(cloudManager, setting, maxSize, maxFileSize, quotaEnabled, retentionPolicy, retentionDays);

        this.backupFile = backupFile;
    }

    @Override
    protected ChunkPathBuilder getIndex(String sIndexKey)
    {
        BackupFile aIndexFile = backupFile;

        // A sub-index throws at once; for a partitioned file a null or empty key becomes
        // defaultIndexKey.
        if (aIndexFile.isSubIndex())
        {
            throw new RuntimeException("[RecycleBin.getCfs] Recycle bin expect to bond with main index");
        } else if (backupFile.isPartitioned() && (sIndexKey == null || "".equals(sIndexKey)))
        {
            sIndexKey = backupFile.defaultIndexKey;
        }

        // Any non-empty key must exist in childIndexMap or a RuntimeException is thrown.
        if (sIndexKey != null && !"".equals(sIndexKey))
        {
            aIndexFile = (BackupFile) backupFile.childIndexMap.get(sIndexKey);
            if (aIndexFile == null)
            {
                throw new RuntimeException("[RecycleBin.getCfs] Failed to find child of index key " + sIndexKey);
            }
        }

        // A null lookup throws too, so callers never receive null.
        FileLookup aCfs = aIndexFile.getFileLookup();
        if (aCfs == null)
        {
            throw new RuntimeException("[RecycleBin.getCfs] null");
        }

        return aCfs;
    }
}
