/*
 * Restore callback used by SessionRestoreCmd. It accepts the chunk records that the job's backup
 * set includes. In raw restore, getRestoreFile asks the owning command to resolve a restore file
 * for each node; otherwise it returns null.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.AbstractRestoreFile;
import com.ixdaria.sharepoint.ChunkRecordEntry;
import com.ixdaria.sharepoint.FileNode;
import com.ixdaria.sharepoint.RestoreCallback;
import com.ixdaria.sharepoint.RestoreJob;

import java.io.IOException;

public class RestoreFileSelector implements RestoreCallback
{
    final SessionRestoreCmd owner;

    RestoreFileSelector(SessionRestoreCmd owner, RestoreJob  restoreSet)
    {
        this.owner = owner;
        this.context = restoreSet;
    }

    @Override
    public AbstractRestoreFile getRestoreFile(FileNode entry)
            throws IOException
    {
        if (isRawRestore(entry))
            return this.owner.resolveRestoreFile(entry, false);
        return null;
    }


    @Override
    public boolean accepts(ChunkRecordEntry entryRec)
    {
        // A null record is rejected before the backup set is consulted.
        if (entryRec == null) {
            return false;
        }

        return this.context.backupSet.isIncluded(entryRec);
    }

    @Override
    public boolean isRawRestore(FileNode node)
    {
        // The node is ignored, so every entry of the job gets the same answer from the restore
        // location.
        return this.context.getRestoreLocation().isRawRestore(); // raw restore
    }

    private RestoreJob context;

}
