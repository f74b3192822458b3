/*
 * Wraps a backup set in a custom filter that decides, for each file entry, whether the entry falls
 * under this filter's top directory and, if so, whether it is included. getStatus returns -1 when
 * the entry has no path or is out of scope, 0 when the filter includes it and 1 when it excludes
 * it. The backup set is kept only to learn whether it backs up local files.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.ani.util.FileEntry2;

public class BackupSet$ReadOnlySource extends AbstractFilter
{
    /**
     * Backup set queried in getStatus; clone passes the same instance to the new filter.
     */
    final BackupSet backupSet;

    public BackupSet$ReadOnlySource(BackupSet backupSet)
    {
        this(backupSet, "ReadOnlySource", "", true);
    }

    public BackupSet$ReadOnlySource(final BackupSet backupSet, String name, String description, boolean include)
    {
        super("com.ixdaria.obx.cxp.cloud.BackupSet$ReadOnlySource",
              generateID(),
              name, description,
              "CUSTOM",
              include, true, true, true, null, true, true, true);

        this.backupSet = backupSet;
    }

    @Override
    public String toString()
    {
        return "ReadOnlySource: " + getDetails();
    }

    @Override
    public BackupSet$ReadOnlySource clone()
    {
        return (BackupSet$ReadOnlySource)clone(new BackupSet$ReadOnlySource(backupSet));
    }

    @Override
    public BackupSet$ReadOnlySource copy(Key2 key)
    {
        if (key == null)
        {
            return this.clone();
        }

        if (!(key instanceof BackupSet$ReadOnlySource))
        {
            throw new IllegalArgumentException("[ReadOnlySource.copy] Incompatible type, ReadOnlySource object is required.");
        }
        return copy((BackupSet$ReadOnlySource)key);
    }

    public BackupSet$ReadOnlySource copy(BackupSet$ReadOnlySource key)
    {
        if (key == null)
        {
            return this.clone();
        }

        super.copy(key);
        return key;
    }

    @Override
    public int getStatus(FileEntry2 aniFileEntry, boolean isDst)
    {
        String srcPath = aniFileEntry.getPath();

        if (srcPath == null)
        {
            return -1;
        }

        // Paths are matched in local mode only for destination entries of a local-files backup
        // set; source entries, and all entries of other sets, use the other mode.
        boolean isLocalBackup = backupSet.isLocalFilesBackup() && isDst;

        if (!isApplicable(srcPath, getTopDir(), isLocalBackup))
        {
            return -1;
        }

        return isInclude() ? 0 : 1;
    }
}
