/*
 * Pairs a backup file with a sequence number so it can be stored as a cache entry. Ordering and
 * equality use only that number, so a probe built with a null file matches the stored entry with
 * the same number.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.bfs.BackupFile;

public class CachedBackupFile implements com.ixdaria.sharepoint.BackupEntry {
    public Long order;
    public BackupFile file;

    public CachedBackupFile() {
    }

    public CachedBackupFile(long orderNum, BackupFile file) {
        this.order = orderNum;
        this.file = file;
    }

    @Override
    public int compareTo(Object otherPara) {
        if (this == otherPara) {
            return 0;
        }

        if (!(otherPara instanceof CachedBackupFile)) {
            throw new RuntimeException("[CachedRestoreFile.compareTo] other is not of RestoreFileToBeKept type!");
        }

        CachedBackupFile other = (CachedBackupFile)otherPara;
        return order.compareTo(other.order);
    }

    @Override
    public boolean equals(Object other) {
        // equals goes through compareTo, so it throws for an object of any other type instead of
        // returning false.
        return compareTo(other) == 0;
    }

    @Override
    public Object clone() {
        return new CachedBackupFile(order.longValue(), file);
    }

    @Override
    public String toString() {
        return "[CachedListBackupFile] [lOrder=" + order + "] [bf=" + file + "]";
    }

}
