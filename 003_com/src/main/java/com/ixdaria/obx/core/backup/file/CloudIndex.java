/*
 * Read-only remote view of a cloud index tree that can replace another index by copying its own
 * files over it. The constructor marks every instance read-only, the lifecycle hooks do nothing
 * and checkIndex always returns false. createSubIndex builds children of this same class, so
 * copyIndexFiles can walk the whole tree. migrateAndDestroy is the main path: it calls
 * createIndex, clears the target's children, copies this tree into the target's directory, deletes
 * its own directory and then reopens and reinitializes the target.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.BackupProgress;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class CloudIndex
    extends RemoteBDB$Cloud
{
    CloudIndex(RemoteBdbIndex owner, RemoteBDB$Cloud parent, String name, AbstractCommandInfo session, BackupSet backupSet, String userID, String pathName, BackupTimestamp timestamp,
        String jobType, String backupType, String license, ProgressListener2 progressListener, BackupProgress progress, ConnectionOptions options, boolean isDoubleArchivedCloud, boolean ulli, boolean sha1Index)
        throws IOException
    {
        super(parent, name, session, backupSet, userID, pathName, timestamp, jobType, backupType, license, progressListener, progress, options, isDoubleArchivedCloud, ulli,
            sha1Index);
        // Set after the parent constructor runs, so every CloudIndex, sub-indexes included, is
        // read-only.
        this.readOnly = true;
    }

    @Override
    protected boolean isRemoteIndex()
    {
        return true;
    }

    @Override
    protected boolean checkIndex(boolean checkEntry, boolean fast, String tempName, IndexTask task)
    {
        return false;
    }

    @Override
    protected RemoteBDB$Cloud createSubIndex(String suffix)
        throws IOException
    {
        // Each child gets this index as both owner and parent, the canonical path of its index
        // directory as base path and an empty license, and inherits the other settings unchanged.
        return new CloudIndex(this, this, suffix, session, backupSet, userInfo.getID(), indexDir.getCanonicalPath(), timestamp, jobType, backupType, "", progressListener, progress,
            options, isDoubleArchivedCloud, ulli, sha1Index);
    }

    @Override
    protected void onStart()
    {
    }

    @Override
    protected void onClose()
    {
    }

    @Override
    public void onReset()
    {
    }

    @Override
    public void onSync()
    {
    }

    /**
     * Records the entry under its in-backup-job key, then accepts it unless it is a directory in
     * an index without child support whose child index differs from this one by hash code. The
     * entry stays in entryMap even when false is returned.
     */
    public boolean acceptItem(BackupFile fileRecord)
    {
        entryMap.put(fileRecord.getInBackupJob(), fileRecord);
        if(!getSupportsChildren() && fileRecord.isDir())
        {
            BackupFile dir = (BackupFile) fileRecord;
            RemoteBDB$Cloud subIndex = getChildIndex(dir);
            if(subIndex != null && subIndex.hashCode() != (hashCode()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Children are copied before this index's own files; each level lands under destDir joined
     * with its own fileName, so the target mirrors the source's names.
     */
    private void copyIndexFiles(File destDir, boolean copyChildren)
        throws IOException
    {
        File parentDir = new File(joinName(destDir.getPath(), fileName));
        if(!FileUtil.exists2(parentDir))
        {
            FileUtil.mkdirs(parentDir);
        }
        if(copyChildren)
        {
            for (RemoteBDB$Cloud bdb : (Collection<RemoteBDB$Cloud>) getSubIndexMap().values())
            {
                if(bdb instanceof CloudIndex)
                {
                    CloudIndex child = (CloudIndex) bdb;
                    child.copyIndexFiles(destDir, copyChildren);
                }
            }
        }
        // finally copy this index's own files to destination
        File indexPath = new File(getIndexPath());
        File[] indexFiles = indexPath.listFiles();
        if(indexFiles != null)
        {
            for (File indexFile : indexFiles)
            {

                FileUtil.copyFile(indexFile, new File(parentDir, indexFile.getName()));

            }
        }
    }

    public MigrationResult migrateAndDestroy(RemoteBDB$Cloud from, boolean syncMode)
        throws IOException
    {
        // Migrating onto null, or onto an index sharing this one's path, is refused, since the
        // copy below is followed by deleting this index's directory.
        if(from == null || from.getIndexPath().equals(getIndexPath()))
        {
            throw new RuntimeException("[RemoteBDB.MigrateCloud.destroy] Invalid index path = " + getIndexPath());
        }
        MigrationResult msr = createIndex(syncMode, false, false, true, true, false, null, null);
        from.setDestroyed(true);
        from.getWriter().setLocked(true);
        Map childMap = from.getSubIndexMap();
        for (RemoteBDB$Cloud bdb : (Collection<RemoteBDB$Cloud>) childMap.values())
        {
            FileUtil.deleteTree(bdb.getIndexPath());
        }
        // Copies into the target's own directory after its children's directories were deleted,
        // and only then deletes this index's directory.
        copyIndexFiles(from.indexDir, true);
        FileUtil.deleteTree(indexDir);
        for (String name : (Set<String>) childMap.keySet())
        {
            from.removeSubIndex(name);
        }
        from.getWriter().setFlushed(true);
        for (String name : (Set<String>) childMap.keySet())
        {
            RemoteBDB$Cloud subIndex = from.openSubIndex(name, from.timestamp, true, false, true);
            subIndex.initialize(session, true, false);
            subIndex.setup(true, false, true, false, false);
        }
        from.setMigrated(true);
        from.initialize(session, true, false);
        return msr;
    }
}
