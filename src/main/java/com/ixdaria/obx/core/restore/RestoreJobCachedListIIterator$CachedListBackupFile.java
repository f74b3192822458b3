/*
 * Row type for the temporary table: one listed entry holding its order number, file ID, directory
 * flag and key index, sorted and compared by order number alone. The looked-up BackupFile lives
 * only in memory, in bf. startFetch runs the lookup on an executor and signals completion on
 * oSyncLock. awaitBackupFile then returns the result, waits for that signal, or does the lookup on
 * the calling thread if no fetch was started.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

import java.util.concurrent.ExecutorService;

@SortKeys(field = "lOrder", order = TemporaryTable$SortOrder.ASCEND)
public class RestoreJobCachedListIIterator$CachedListBackupFile implements TableRow {
    /**
     * The only sort key and the only field compareTo and equals read, so rows with the same order
     * number are equal whatever their file IDs.
     */
    @PersistedField private long lOrder;
    @PersistedField public long lFileID;
    @PersistedField public boolean bIsDir;
    /**
     * Holds the key as an index into the shared key list instead of the string.
     */
    @PersistedField public int iSubIndexID;
    /**
     * Volatile so the unlocked read in awaitBackupFile sees the value the worker thread set.
     */
    volatile BackupFile bf = null;
    /**
     * Set by startFetch before submitting the task; it picks the waiting branch in
     * awaitBackupFile.
     */
    private boolean bGetFromThread = false;
    boolean bComplete = false;
    final java.lang.Object oSyncLock = new java.lang.Object();

    public RestoreJobCachedListIIterator$CachedListBackupFile() {
    }

    public RestoreJobCachedListIIterator$CachedListBackupFile(long lOrder, String key, long lFileID, boolean bIsDir) {
        this.lOrder = lOrder;
        this.iSubIndexID = RestoreJobCachedListIIterator.internString(key);
        this.lFileID = lFileID;
        this.bIsDir = bIsDir;
    }
    
    public void startFetch(final CloudBasic source, ExecutorService executor) {
        bGetFromThread = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The lock is held for the whole lookup, so a waiter cannot enter until the result
                // is stored.
                synchronized (oSyncLock) {
                    try {
                        bf = source.findFile(RestoreJobCachedListIIterator.getInternedString(iSubIndexID), lFileID, bIsDir, true);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    } finally {
                        bComplete = true;
                        oSyncLock.notifyAll();
                    }
                }
            }
        });
    }

    public BackupFile awaitBackupFile(final CloudBasic source) throws CloudException {
        if (bf != null) {
            return bf;
        }
        // With no fetch started the lookup runs on the caller's thread and may return null without
        // throwing, unlike the waiting branch.
        if (!bGetFromThread) {
            bf = source.findFile(RestoreJobCachedListIIterator.getInternedString(iSubIndexID), lFileID, bIsDir, true);
            return bf;
        } else {
            synchronized (oSyncLock) {
                try {
                    // Loops so a wakeup before bComplete is set just waits again.
                    while (!bComplete) {
                        oSyncLock.wait();
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before converting to CloudException, so the
                    // caller can still see it was interrupted.
                    Thread.currentThread().interrupt();
                    throw new CloudException("Interrupted while loading backup file of file ID = " + lFileID);
                }
                if (bf == null) {
                    throw new CloudException("Cannot get backup file of file ID = " + lFileID);
                }
                return bf;
            }
        }
    }

    @Override
    public int compareTo(Object object) {
        if (this == object) {
            return 0;
        }

        if (!(object instanceof RestoreJobCachedListIIterator$CachedListBackupFile)) {
            throw new RuntimeException("[CachedListBackupFile.compareTo] other is not of CachedListBackupFile type!");
        }

        RestoreJobCachedListIIterator$CachedListBackupFile other = (RestoreJobCachedListIIterator$CachedListBackupFile) object;
        return Long.compare(lOrder, other.lOrder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RestoreJobCachedListIIterator$CachedListBackupFile && compareTo(other) == 0;
    }

    @Override
    public java.lang.Object clone() {
        // Copies only the persisted fields, so the clone starts with no fetched file and no fetch
        // in progress.
        return new RestoreJobCachedListIIterator$CachedListBackupFile(lOrder, RestoreJobCachedListIIterator.getInternedString(iSubIndexID), lFileID, bIsDir);
    }

    @Override
    public String toString() {
        return "[CachedListBackupFile] [lFileID=" + lFileID + "] [bIsDir=" + bIsDir + "] [sIndexKey=" + RestoreJobCachedListIIterator.getInternedString(iSubIndexID) + "]";
    }
}
