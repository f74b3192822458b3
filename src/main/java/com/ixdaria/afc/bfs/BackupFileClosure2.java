/*
 * Orders BackupFile objects by backup job, ascending; when either argument is null, the comparison
 * yields 0.
 */
package com.ixdaria.afc.bfs;

import java.util.Comparator;

class BackupFileClosure2 implements Comparator
{
    public int compareByJob(BackupFile file, BackupFile other) {
        return file != null && other != null ? file.getBackupJob().compareTo(other.getBackupJob()) : 0;
    }
    @Override
    public int compare(Object o, Object other) {
        return this.compareByJob((BackupFile)o, (BackupFile)other);
    }
}
