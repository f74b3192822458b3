/*
 * Sortable row holding a failed backup file, its error and an order number. Ordering, equality and
 * cloning all go through the order field alone. Two rows with the same order therefore compare
 * equal, whatever file or error they hold.
 */
package com.ixdaria.sharepoint;

public class CachedBackupFile implements SortKey {
    public Long order;
    public BackupFile2 backupFile;
    public Throwable fault;

    public CachedBackupFile() {
    }

    public CachedBackupFile(long lOrder, BackupFile2 backupFile, Throwable fault) {
        this.order = lOrder;
        this.backupFile = backupFile;
        // The error is passed through ThrowableSerializer.checkSerializable before it is stored.
        this.fault = ThrowableSerializer.checkSerializable(fault);
    }

    @Override
    public int compareTo(Object obj) {
        if (this == obj)
            return 0;

        // Comparing with any other type throws a RuntimeException instead of returning a result.
        if (!(obj instanceof CachedBackupFile))
            throw new RuntimeException("[CachedBackupFile.compareTo] other is not of CachedBackupFile type!");

        CachedBackupFile other = (CachedBackupFile)obj;
        return order.compareTo(other.order);
    }

    @Override
    public boolean equals(Object obj) {
        return (compareTo(obj) == 0);
    }

    @Override
    public Object clone() {
        return new CachedBackupFile(order.longValue(), backupFile, fault);
    }

    @Override
    public String toString() {
        return "[CachedBackupFile] [lOrder=" + order + "] [bf=" + backupFile.toString() + "] [fault=" +
               fault.getMessage() + "]";
    }
}
