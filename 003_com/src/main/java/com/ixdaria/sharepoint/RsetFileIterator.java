/*
 * Extends CloudFileIterator2 by passing most arguments to it with true as the last flag, and keeps
 * the backup set, source and destination paths and task context as private fields of its own.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RsetFileIterator extends CloudFileIterator2
{
    private AbstractCommandInfo backupSet;
    private String sourcePath, destPath;
    private BackupTimestamp taskContext;

    public RsetFileIterator(AbstractCommandInfo backupSet, String otherPath2, boolean isSymbolic, Logger3 mainLog, CloudBasic iterator2, Iterator string, String string1, String sourcePath,
               String destPath, BackupTimestamp taskContext)
    {
        super(otherPath2, isSymbolic, mainLog, iterator2, string, string1, true);
        this.backupSet = backupSet;
        this.sourcePath = sourcePath;
        this.destPath = destPath;
        this.taskContext = taskContext;
    }

}
