/*
 * Filter rule bound to its owning BackupSet that classifies a file item by path. getStatus returns
 * -1 when the item has no path or the rule does not apply, 0 for an including rule and 1 for an
 * excluding one. The owning set only decides whether paths are checked as local files. clone and
 * copy follow the usual key pattern, with the clone sharing the same BackupSet.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.ani.util.FileItem;

public class BackupSet$ReadOnlySource extends AbstractFilter
{
    /**
     * Shared reference; clone hands the same BackupSet to the new instance.
     */
    final BackupSet backupSet;

    public BackupSet$ReadOnlySource(BackupSet backupset)
    {
        this(backupset, "ReadOnlySource", "", true);
    }

    public BackupSet$ReadOnlySource(BackupSet backupset, String name, String topdir, boolean include)
    {
        // Name, top dir and include flag go to the filter base with this class name, the fixed
        // type "CUSTOM" and fixed remaining flags.
        super("com.ixdaria.obx.cxp.cloud.BackupSet$ReadOnlySource", generateID(), name, topdir, "CUSTOM", include, true, true, true, null, false);
        backupSet = backupset;
    }

    public String toString()
    {
        return "ReadOnlySource: " + getDetails();
    }

    public BackupSet$ReadOnlySource clone()
    {
        return (BackupSet$ReadOnlySource)clone(new BackupSet$ReadOnlySource(backupSet));
    }

    public BackupSet$ReadOnlySource copy(IKey iKey)
    {
        if(iKey == null)
        {
            return clone();
        }
        if(!(iKey instanceof BackupSet$ReadOnlySource))
        {
            throw new IllegalArgumentException("[ReadOnlySource.copy] Incompatible type, ReadOnlySource object is required.");
        } else
        {
            return copy((BackupSet$ReadOnlySource)iKey);
        }
    }

    public BackupSet$ReadOnlySource copy(BackupSet$ReadOnlySource readonlysource)
    {
        if(readonlysource == null)
        {
            return clone();
        } else
        {
            super.copy(readonlysource);
            return readonlysource;
        }
    }

    public int getStatus(FileItem source, boolean hasLocalAgent)
    {
        String path = source.getPath();
        if(path == null)
        {
            return -1;
        }

        // Paths are treated as local only when the set backs up local files and a local agent is
        // present; either false gives a non-local check.
        boolean local = backupSet.isLocalFilesBackup() && hasLocalAgent;
        if(!isApplicable(path, getTopDir(), local))
        {
            return -1;
        }

        if(isInclude())
        {
            return 0;
        }

        // 1 is exclude
        return 1;
    }
}
