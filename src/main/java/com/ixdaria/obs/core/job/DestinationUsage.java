/*
 * Per-destination accumulator of compressed and uncompressed sizes and file counts for the data
 * area, the retention area and the last backup, tied to its configured destination bean.
 * StorageLoggingJob creates one zeroed instance per destination on each run, adds each system
 * destination's statistics from every user's backup sets through the add methods, then reads the
 * sums back to write destination records.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

class DestinationUsage {
    private long dataSize;
    private long dataFileCount;
    private long retentionSize;
    private long retentionFileCount;
    private long lastBackupSize;
    private long lastBackupFileCount;
    private long dataUncompressedSize;
    private long retentionUncompressedSize;
    /**
     * The configured destination this total belongs to; logDestinationUsage reads its name, id and
     * type.
     */
    private EditDestinationBean bean;
    
    public DestinationUsage(final StorageLoggingJob owner, EditDestinationBean bean) {
        this.bean = bean;
        dataSize = 0;
        dataFileCount = 0;
        retentionSize = 0;
        retentionFileCount = 0;
        lastBackupSize = 0;
        lastBackupFileCount = 0;
        dataUncompressedSize = 0;
        retentionUncompressedSize = 0;
    }
    
    /**
     * Each adder adds its argument to one running sum; with sizes of 100 and 250 from two backup
     * sets, the matching getter returns 350.
     */
    public void addDataFileCount(long fileCount) {
        dataFileCount += fileCount;
    }
    
    public void addDataSize(long size) {
        dataSize += size;
    }
    
    public void addRetentionFileCount(long fileCount) {
        retentionFileCount += fileCount;
    }
    
    public void addRetentionSize(long size) {
        retentionSize += size;
    }
    
    public void addLastBackupFileCount(long fileCount) {
        lastBackupFileCount += fileCount;
    }
    
    public void addLastBackupSize(long size) {
        lastBackupSize += size;
    }
    
    public void addDataUncompressedSize(long size) {
        dataUncompressedSize += size;
    }
    
    public void addRetentionUncompressedSize(long size) {
        retentionUncompressedSize += size;
    }
    
    public long getDataFileCount() {
        return dataFileCount;
    }
    
    public long getDataSize() {
        return dataSize;
    }
    
    public long getRetentionFileCount() {
        return retentionFileCount;
    }
    
    public long getRetentionSize() {
        return retentionSize;
    }
    
    public long getLastBackupFileCount() {
        return lastBackupFileCount;
    }
    
    public long getLastBackupSize() {
        return lastBackupSize;
    }
    
    public long getDataUncompressedSize() {
        return dataUncompressedSize;
    }
    
    public long getRetentionUncompressedSize() {
        return retentionUncompressedSize;
    }

    public EditDestinationBean getBean() {
        return bean;
    }
}
