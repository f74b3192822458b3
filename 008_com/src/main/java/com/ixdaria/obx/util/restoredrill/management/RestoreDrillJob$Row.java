/*
 * One restore drill job as a database row, with each field bound to a SQLite column by its
 * @SqliteColumn annotation. User, backup set, destination and start time are the NOT_NULL columns,
 * and later columns are marked optional, most with a default of 0. Every setter returns this, so a
 * row can be filled in one chained expression. Some columns have only a setter here: current file,
 * progress percent, run on client, and unverifiable and invalid chunk size. Chunk statistics are
 * kept as a total plus valid, unverifiable and invalid tallies, each by size and by count.
 */
package com.ixdaria.obx.util.restoredrill.management;

import com.ixdaria.afc.db.sqlite.DbRow;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.SqliteColumn;
import com.ixdaria.obx.util.restoredrill.EndStatus;

public class RestoreDrillJob$Row extends DbRow
    {
        /**
         * The id columns are NOT_NULL, so a row whose id is still null conflicts with the column
         * constraint when it is stored.
         */
        @SqliteColumn(name = "user_id", constraint = IConstraint$Column.NOT_NULL)
        private String sUserID;

        @SqliteColumn(name = "bset_id", constraint = IConstraint$Column.NOT_NULL)
        private String sBSetID;

        @SqliteColumn(name = "dest_id", constraint = IConstraint$Column.NOT_NULL)
        private String sDestID;

        /**
         * Although the column is NOT_NULL, a primitive long always has a value; it stays 0 until
         * setStartTime is called.
         */
        @SqliteColumn(name = "start_time", constraint = IConstraint$Column.NOT_NULL)
        private long lStartTime;

        /**
         * end_time has no constraint and reads as 0 until setEndTime is called.
         */
        @SqliteColumn(name = "end_time")
        private long lEndTime;

        /**
         * The status column holds a RestoreDrillMode, while the outcome of a finished drill goes
         * in end_status.
         */
        @SqliteColumn(name = "status")
        private RestoreDrillMode status;

        @SqliteColumn(name = "end_status")
        private EndStatus endStatus;

        /**
         * scheduled_time is stored exactly as given, with no truncation, unlike start_time.
         */
        @SqliteColumn(name = "scheduled_time")
        private long lScheduledTime;

        @SqliteColumn(name = "encryption_key")
        private String sEncryptionKey;

        @SqliteColumn(name = "current_file")
        private String sCurrentFile;

        /**
         * Progress percent and current file can be written but have no getter in this class.
         */
        @SqliteColumn(name = "progress_percent")
        private int iProgressPercent;

        @SqliteColumn(name = "progress_detail")
        private String sProgressDetail;

        @SqliteColumn(name = "last_backup_job")
        private String sLastBackupJob;

        /**
         * report_sent is a boolean column that setReportSent sets and isReportSent reads.
         */
        @SqliteColumn(name = "report_sent")
        private boolean bReportSent;

        /**
         * Optional columns from here on declare a default, so "0" gives false for booleans and 0
         * for the longs below.
         */
        @SqliteColumn(name = "run_on_client", optional = true, defaultValue = "0")
        private boolean bRunOnClient;
        
        /**
         * corrupted_data_removed_bjob is the one optional column with no defaultValue, and a
         * String field starts as null.
         */
        @SqliteColumn(name = "corrupted_data_removed_bjob", optional = true)
        private String sCorruptedDataRemovedBJob;

        /**
         * Total chunk size and count sit beside separate valid, unverifiable and invalid tallies,
         * each kept by size and by count.
         */
        @SqliteColumn(name = "total_chunk_size", optional = true, defaultValue = "0")
        private long lTotalChunkSize;

        @SqliteColumn(name = "total_chunk_count", optional = true, defaultValue = "0")
        private long lTotalChunkCount;

        @SqliteColumn(name = "valid_chunk_size", optional = true, defaultValue = "0")
        private long lValidChunkSize;

        @SqliteColumn(name = "valid_chunk_count", optional = true, defaultValue = "0")
        private long lValidChunkCount;

        @SqliteColumn(name = "unverifiable_chunk_size", optional = true, defaultValue = "0")
        private long lUnverifiableChunkSize;

        @SqliteColumn(name = "unverifiable_chunk_count", optional = true, defaultValue = "0")
        private long lUnverifiableChunkCount;

        @SqliteColumn(name = "invalid_chunk_size", optional = true, defaultValue = "0")
        private long lInvalidChunkSize;

        @SqliteColumn(name = "invalid_chunk_count", optional = true, defaultValue = "0")
        private long lInvalidChunkCount;

        /**
         * disk_alert_sent_time defaults to 0, which is also the field's value until
         * setDiskAlertSentTime is called.
         */
        @SqliteColumn(name = "disk_alert_sent_time", optional = true, defaultValue = "0")
        private long lDiskAlertSentTime;
        
		public String getUserId() { return sUserID; }
        public RestoreDrillJob$Row setUserId(String id) { sUserID = id; return this; }

        public String getBSetId() { return sBSetID; }
        public RestoreDrillJob$Row setBSetId(String id) { sBSetID = id; return this; }

        public String getDestId() { return sDestID; }
        public RestoreDrillJob$Row setDestId(String id) { sDestID = id; return this; }

        public long getScheduledTime() { return lScheduledTime; }
        public RestoreDrillJob$Row setScheduledTime(long scheduledTime) { lScheduledTime = scheduledTime; return this; }

        public long getStartTime() { return lStartTime; }
        /**
         * For example, 1700000001234 is stored as 1700000001000, so the value read back can differ
         * from the one passed in.
         */
        public RestoreDrillJob$Row setStartTime(long startTime) { lStartTime = startTime / 1000 * 1000; return this; } // truncate to whole seconds

        public long getEndTime() { return lEndTime; }
        public RestoreDrillJob$Row setEndTime(long endTime) { lEndTime = endTime; return this; }

        public String getEncryptionKey() { return sEncryptionKey; }
        public RestoreDrillJob$Row setEncryptionKey(String key) { sEncryptionKey = key; return this; }

        /**
         * There is no getter for the current file in this class.
         */
        public RestoreDrillJob$Row setCurrentFile(String file) { sCurrentFile = file; return this; }
        
        public RestoreDrillMode getStatus() { return status; }
        public RestoreDrillJob$Row setStatus(RestoreDrillMode mode) { status = mode; return this; }

        public RestoreDrillJob$Row setProgressPercent(int percent) { iProgressPercent = percent; return this; }
        
        public String getProgressDetail() { return sProgressDetail; }
        public RestoreDrillJob$Row setProgressDetail(String detail) { sProgressDetail = detail; return this; }
        
        public EndStatus getEndStatus() { return endStatus; }
        public RestoreDrillJob$Row setEndStatus(EndStatus endStatus) { this.endStatus = endStatus; return this; }
        
        public String getLastBackupJob() { return sLastBackupJob; }
        public RestoreDrillJob$Row setLastBackupJob(String bJobId) { sLastBackupJob = bJobId; return this; }
        
        public boolean isReportSent() { return bReportSent; }
        public RestoreDrillJob$Row setReportSent(boolean reportSent) { bReportSent = reportSent; return this; }
        
        /**
         * run_on_client is set here but never read in this class.
         */
        public RestoreDrillJob$Row setRunOnClient(boolean runOnClient) { bRunOnClient = runOnClient; return this; }
        
        public String getCorruptedDataRemovedBJob() { return sCorruptedDataRemovedBJob; }
        public RestoreDrillJob$Row setCorruptedDataRemovedBJob(String bJobId) { sCorruptedDataRemovedBJob = bJobId; return this; }
        
		public long getTotalChunkSize() { return lTotalChunkSize; }
        public RestoreDrillJob$Row setTotalChunkSize(long size) { lTotalChunkSize = size; return this; }
        
        public long getTotalChunkCount() { return lTotalChunkCount; }
        public RestoreDrillJob$Row setTotalChunkCount(long count) { lTotalChunkCount = count; return this; }
        
        public long getValidChunkSize() { return lValidChunkSize; }
        public RestoreDrillJob$Row setValidChunkSize(long size) { lValidChunkSize = size; return this; }
        
        public long getValidChunkCount() { return lValidChunkCount; }
        public RestoreDrillJob$Row setValidChunkCount(long count) { lValidChunkCount = count; return this; }
        
        /**
         * Unverifiable chunk size has a setter only, while its count has both.
         */
        public RestoreDrillJob$Row setUnverifiableChunkSize(long size) { lUnverifiableChunkSize = size; return this; }

        public long getUnverifiableChunkCount() { return lUnverifiableChunkCount; }
        public RestoreDrillJob$Row setUnverifiableChunkCount(long count) { lUnverifiableChunkCount = count; return this; }
        
        /**
         * Invalid chunk size likewise has no getter, unlike its count.
         */
        public RestoreDrillJob$Row setInvalidChunkSize(long size) { lInvalidChunkSize = size; return this; }

        public long getInvalidChunkCount() { return lInvalidChunkCount; }
        public RestoreDrillJob$Row setInvalidChunkCount(long count) { lInvalidChunkCount = count; return this; }
        
        public long getDiskAlertSentTime() { return lDiskAlertSentTime; }
        public RestoreDrillJob$Row setDiskAlertSentTime(long time) { lDiskAlertSentTime = time; return this; }
    }
