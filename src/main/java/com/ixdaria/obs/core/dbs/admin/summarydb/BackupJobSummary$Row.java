/*
 * Holds one backup job's summary as a row object: each @Column2 field maps to the named column,
 * and the record constructor fills the fields from a BackupJobLogRecord. That constructor copies
 * the record's counters, sizes, host and status fields, resolves the login name through the users
 * configuration, and chooses the upload size by run version. Most readers return a stored field,
 * but getStartTime, getEndStatus and toString do not. getStartTime parses the backup job string
 * for missed backups, getEndStatus can rewrite the stored status from the error and warning
 * counts, and toString prints the raw fields. getStartTime, resolveEndStatus and the two
 * run-version checks are synchronized on the row, so they exclude each other on one instance.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupLog;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.User;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A Row2 whose annotated fields are its columns. login_name, backup_set, backup_job and
 * destination_id carry NOT_NULL constraints, and server_job_runner_id is marked optional. Setters
 * return this, so calls can be chained.
 */
public class BackupJobSummary$Row extends Row2 {
    /**
     * Leaves every field at its Java default (null, 0 or false) until a setter assigns it. The
     * derived upload size is only computed by the record constructor.
     */
    public BackupJobSummary$Row() {
    }

    /**
     * Copies one job log record field by field. sClientLogs, lCopiedSize and lCopiedNo are not
     * assigned here, so a row built this way holds null, 0 and 0 for them.
     */
    public BackupJobSummary$Row(BackupJobLogRecord record) {
        this();
        // The login name is not copied verbatim. It is whatever the loaded users configuration's
        // resolveLoginName returns for the record's name, and the users file is loaded again for
        // each row built.
        this.sLoginName = ServerConfig.loadUsersXml().resolveLoginName(record.getLoginName());
        this.sBackupSet = record.getBackupSet();
        this.sBackupJob = record.getBackupJob();
        this.lStartTime = record.getStartTime();
        this.lEndTime = record.getEndTime();
        // The last access date is stored as epoch milliseconds via Date.getTime(). A record whose
        // getLastAccessDate() returns null makes this line throw NullPointerException.
        this.lLastAccessTime = record.getLastAccessDate().getTime();
        this.lNewSize = record.getNewSize();
        this.lNewNo = record.getNewNo();
        this.lUpdatedSize = record.getUpdatedSize();
        this.lUpdatedNo = record.getUpdatedNo();
        this.lDeletedSize = record.getDeletedSize();
        this.lDeletedNo = record.getDeletedNo();
        this.lMovedSize = record.getMovedSize();
        this.lMovedNo = record.getMovedNo();
        this.sEndStatus = record.getEndStatus();
        this.lErrorCount = record.getErrorCount();
        this.sRunVersion = record.getRunVersion();
        this.sBackupJobMode = record.getBackupJobMode();
        this.sCurrentFilename = record.getCurrentFilename();
        this.lCurrentFileCount = record.getCurrentFileCount();
        this.lTotalFileCount = record.getTotalFileCount();
        this.lUploadedFileSize = record.getUploadedFileSize();
        this.lTotalFileSize = record.getTotalFileSize();
        this.lFileUploadTime = record.getFileUploadTime();
        this.lWarnCount = record.getWarnCount();
        this.sTotalHosts = record.getTotalHosts();
        this.sStartHosts = record.getStartHosts();
        this.sEndHosts = record.getEndHosts();
        this.sTotalDB = record.getTotalDb();
        this.sSuccessDB = record.getSuccessDb();
        this.sTotalPF = record.getTotalPf();
        this.sSuccessPF = record.getSuccessPf();
        this.sFinalStatus = record.getFinalStatus();
        this.sClientType = record.getClientType();
        this.sBackupSetName = record.getBackupSetName();
        this.sDestinationID = record.getDestinationID();
        this.sDestinationName = record.getDestinationName();
        this.sIpAddress = record.getIpAddress();
        this.lChangeAttributeNo = record.getChangeAttributeNo();
        this.lChangeAttributeSize = record.getChangeAttributeSize();
        this.lNewUncompressedSize = record.getNewUncompressedSize();
        this.lUpdatedUncompressedSize = record.getUpdatedUncompressedSize();
        this.lDeletedUncompressedSize = record.getDeletedUncompressedSize();
        this.lMovedUncompressedSize = record.getMovedUncompressedSize();
        this.lChangeAttributeUncompressedSize = record.getChangeAttributeUncompressedSize();
        this.bCdp = record.isCdp();
        this.lNewDirCount = record.getNewDirCount();
        this.lNewLinkDirCount = record.getNewLinkDirCount();
        this.lNewLinkFileCount = record.getNewLinkFileCount();
        this.lDeletedDirCount = record.getDeletedDirCount();
        this.lDeletedLinkDirCount = record.getDeletedLinkDirCount();
        this.lDeletedLinkFileCount = record.getDeletedLinkFileCount();
        this.bServerRun = record.isServerRun();
        this.lStartDataAreaFileNo = record.getStartDataAreaFileNo();
        this.lStartDataAreaCompressedSize = record.getStartDataAreaCompressedSize();
        this.lStartDataAreaUncompressedSize = record.getStartDataAreaUncompressedSize();
        this.lStartRetentionAreaFileNo = record.getStartRetentionAreaFileNo();
        this.lStartRetentionAreaCompressedSize = record.getStartRetentionAreaCompressedSize();
        this.lStartRetentionAreaUncompressedSize = record.getStartRetentionAreaUncompressedSize();
        this.lStartTotalUploadFileNo = record.getStartTotalUploadFileNo();
        this.lStartTotalUploadCompressedSize = record.getStartTotalUploadCompressedSize();
        this.lStartTotalUploadUncompressedSize = record.getStartTotalUploadUncompressedSize();
        this.lEndDataAreaFileNo = record.getEndDataAreaFileNo();
        this.lEndDataAreaCompressedSize = record.getEndDataAreaCompressedSize();
        this.lEndDataAreaUncompressedSize = record.getEndDataAreaUncompressedSize();
        this.lEndRetentionAreaFileNo = record.getEndRetentionAreaFileNo();
        this.lEndRetentionAreaCompressedSize = record.getEndRetentionAreaCompressedSize();
        this.lEndRetentionAreaUncompressedSize = record.getEndRetentionAreaUncompressedSize();
        this.lEndTotalUploadFileNo = record.getEndTotalUploadFileNo();
        this.lEndTotalUploadCompressedSize = record.getEndTotalUploadCompressedSize();
        this.lEndTotalUploadUncompressedSize = record.getEndTotalUploadUncompressedSize();
        this.bReportGenerated = record.isReportGenerated();
        this.lDedupeDataSize = record.getDedupeDataSize();
        this.lDedupeOriginalSize = record.getDedupeOriginalSize();
        this.bDedupeEnabled = record.isDedupeEnabled();
        // older run versions do not report an upload size, so derive it from new and updated sizes
        if (CbsWebUtil.isVersionBefore910(this.sRunVersion)) {
            // For example, new size 1000 and updated size 250 give an upload size of 1250, and
            // record.getUploadSize() is ignored for these versions.
            this.lUploadSize = this.lNewSize + this.lUpdatedSize;
        } else {
            this.lUploadSize = record.getUploadSize();
        }

        // Copied after the version branch. The column is declared optional, and a record without a
        // runner id leaves this null.
        this.sServerJobRunnerId = record.getServerJobRunnerId();
    }

    /**
     * Fed from resolveLoginName in the record constructor. parseTimestamp also uses it as the key
     * for the user lookup.
     */
    @Column2(name = "login_name", constraint = IConstraint$Column.NOT_NULL)
    private String sLoginName;
    @Column2(name = "backup_set", constraint = IConstraint$Column.NOT_NULL)
    private String sBackupSet;
    @Column2(name = "backup_job", constraint = IConstraint$Column.NOT_NULL)
    private String sBackupJob;
    /**
     * getStartTime substitutes a parsed time for missed-backup rows, while toString and
     * getStartDay return this field unchanged.
     */
    @Column2(name = "start_time")
    private long lStartTime;
    @Column2(name = "end_time")
    private long lEndTime;
    /**
     * Holds milliseconds taken from the record's last access Date.
     */
    @Column2(name = "last_access_time")
    private long lLastAccessTime;
    @Column2(name = "new_size")
    private long lNewSize;
    @Column2(name = "new_no")
    private long lNewNo;
    @Column2(name = "updated_size")
    private long lUpdatedSize;
    @Column2(name = "updated_no")
    private long lUpdatedNo;
    @Column2(name = "deleted_size")
    private long lDeletedSize;
    @Column2(name = "deleted_no")
    private long lDeletedNo;
    @Column2(name = "moved_size")
    private long lMovedSize;
    @Column2(name = "moved_no")
    private long lMovedNo;
    /**
     * Compared against the BackupLog STOP_* constants and "BS_STOP_MISSED_BACKUP".
     * resolveEndStatus can overwrite it in place.
     */
    @Column2(name = "end_status")
    private String sEndStatus;
    @Column2(name = "error_count")
    private long lErrorCount;
    /**
     * Drives both the upload size choice in the constructor and the two CbsWebUtil version checks
     * at the end of the class.
     */
    @Column2(name = "run_version")
    private String sRunVersion;
    @Column2(name = "backup_job_mode")
    private String sBackupJobMode;
    @Column2(name = "current_filename")
    private String sCurrentFilename;
    @Column2(name = "current_file_count")
    private long lCurrentFileCount;
    @Column2(name = "total_file_count")
    private long lTotalFileCount;
    @Column2(name = "uploaded_file_size")
    private long lUploadedFileSize;
    @Column2(name = "total_file_size")
    private long lTotalFileSize;
    @Column2(name = "file_upload_time")
    private long lFileUploadTime;

    @Column2(name = "warn_count")
    private long lWarnCount;
    @Column2(name = "total_hosts")
    private String sTotalHosts;
    @Column2(name = "start_hosts")
    private String sStartHosts;
    @Column2(name = "end_hosts")
    private String sEndHosts;
    @Column2(name = "total_db")
    private String sTotalDB;
    @Column2(name = "success_db")
    private String sSuccessDB;
    @Column2(name = "total_pf")
    private String sTotalPF;
    @Column2(name = "success_pf")
    private String sSuccessPF;
    @Column2(name = "final_status")
    private String sFinalStatus;
    @Column2(name = "client_type")
    private String sClientType;
    @Column2(name = "backup_set_name")
    private String sBackupSetName;
    /**
     * The only NOT_NULL column in the destination group. The destination name next to it has no
     * constraint.
     */
    @Column2(name = "destination_id", constraint = IConstraint$Column.NOT_NULL)
    private String sDestinationID;
    @Column2(name = "destination_name")
    private String sDestinationName;
    @Column2(name = "ip_address")
    private String sIpAddress;
    @Column2(name = "change_attribute_no")
    private long lChangeAttributeNo;
    @Column2(name = "change_attribute_size")
    private long lChangeAttributeSize;
    @Column2(name = "new_uncompressed_size")
    private long lNewUncompressedSize;
    @Column2(name = "updated_uncompressed_size")
    private long lUpdatedUncompressedSize;
    @Column2(name = "deleted_uncompressed_size")
    private long lDeletedUncompressedSize;
    @Column2(name = "moved_uncompressed_size")
    private long lMovedUncompressedSize;
    @Column2(name = "change_attribute_uncompressed_size")
    private long lChangeAttributeUncompressedSize;
    /**
     * Copied from record.isCdp() and also settable through setCdp.
     */
    @Column2(name = "cdp")
    private boolean bCdp;
    @Column2(name = "new_dir_count")
    private long lNewDirCount;
    @Column2(name = "new_link_dir_count")
    private long lNewLinkDirCount;
    @Column2(name = "new_link_file_count")
    private long lNewLinkFileCount;
    @Column2(name = "deleted_dir_count")
    private long lDeletedDirCount;
    @Column2(name = "deleted_link_dir_count")
    private long lDeletedLinkDirCount;
    @Column2(name = "deleted_link_file_count")
    private long lDeletedLinkFileCount;
    @Column2(name = "server_run")
    private boolean bServerRun;
    /**
     * The start_* and end_* area counters are copied unchanged from the record. No code here
     * compares or subtracts them.
     */
    @Column2(name = "start_data_area_file_no")
    private long lStartDataAreaFileNo;
    @Column2(name = "start_data_area_compressed_size")
    private long lStartDataAreaCompressedSize;
    @Column2(name = "start_data_area_uncompressed_size")
    private long lStartDataAreaUncompressedSize;
    @Column2(name = "start_retention_area_file_no")
    private long lStartRetentionAreaFileNo;
    @Column2(name = "start_retention_area_compressed_size")
    private long lStartRetentionAreaCompressedSize;
    @Column2(name = "start_retention_area_uncompressed_size")
    private long lStartRetentionAreaUncompressedSize;
    @Column2(name = "start_total_upload_file_no")
    private long lStartTotalUploadFileNo;
    @Column2(name = "start_total_upload_compressed_size")
    private long lStartTotalUploadCompressedSize;
    @Column2(name = "start_total_upload_uncompressed_size")
    private long lStartTotalUploadUncompressedSize;
    @Column2(name = "end_data_area_file_no")
    private long lEndDataAreaFileNo;
    @Column2(name = "end_data_area_compressed_size")
    private long lEndDataAreaCompressedSize;
    @Column2(name = "end_data_area_uncompressed_size")
    private long lEndDataAreaUncompressedSize;
    @Column2(name = "end_retention_area_file_no")
    private long lEndRetentionAreaFileNo;
    @Column2(name = "end_retention_area_compressed_size")
    private long lEndRetentionAreaCompressedSize;
    @Column2(name = "end_retention_area_uncompressed_size")
    private long lEndRetentionAreaUncompressedSize;
    @Column2(name = "end_total_upload_file_no")
    private long lEndTotalUploadFileNo;
    @Column2(name = "end_total_upload_compressed_size")
    private long lEndTotalUploadCompressedSize;
    @Column2(name = "end_total_upload_uncompressed_size")
    private long lEndTotalUploadUncompressedSize;
    @Column2(name = "report_generated")
    private boolean bReportGenerated;
    @Column2(name = "dedupe_datas_ize")
    private long lDedupeDataSize;
    @Column2(name = "dedupe_original_size")
    private long lDedupeOriginalSize;
    @Column2(name = "dedupe_enabled")
    private boolean bDedupeEnabled;
    /**
     * Holds either the record's upload size or, for versions matched by isVersionBefore910, new
     * size plus updated size.
     */
    @Column2(name = "upload_size")
    private long lUploadSize;
    /**
     * None of client_logs, copied_size or copied_no is assigned in this class. They are read only
     * by getClientLogs and toString.
     */
    @Column2(name = "client_logs")
    private String sClientLogs;
    @Column2(name = "copied_size")
    private long lCopiedSize;
    @Column2(name = "copied_no")
    private long lCopiedNo;
    /**
     * The one column marked optional = true. It is also the one field that toString leaves out.
     */
    @Column2(name = "server_job_runner_id", optional = true)
    private String sServerJobRunnerId;

    public String getLoginName() {
        return this.sLoginName;
    }

    public BackupJobSummary$Row setLoginName(String loginName) {
        this.sLoginName = loginName;
        return this;
    }

    public String getBackupSet() {
        return this.sBackupSet;
    }

    public BackupJobSummary$Row setBackupSet(String backupSet) {
        this.sBackupSet = backupSet;
        return this;
    }

    public String getBackupJob() {
        return this.sBackupJob;
    }

    public BackupJobSummary$Row setBackupJob(String backupJob) {
        this.sBackupJob = backupJob;
        return this;
    }

    // parses a backup job id in the time zone of the backup set, falling back to the user's time zone
    private Date parseTimestamp(String timestamp) {
        // A null or empty backup job string yields null before any user lookup. getStartTime turns
        // that null into 0.
        if (timestamp != null && !"".equals(timestamp)) {
            User user;
            try {
                // Any Throwable from loading or querying the users configuration is swallowed and
                // treated as "no user", which sends parsing down the zone-less branch.
                user = ServerConfig.removeUnsafeUserXmlValues().getUser(this.getLoginName());
            } catch (Throwable e) {
                user = null;
            }

            if (user != null) {
                BackupSet backupSet = user.getBackupSet(this.getBackupSet());
                // The zone is chosen in order: the backup set's own timezone if the set exists and
                // its id is non-empty, otherwise the user's timezone.
                String timezoneId = backupSet != null ? backupSet.getTimezone() : null;
                if (timezoneId == null || "".equals(timezoneId)) {
                    timezoneId = user.getTimezone();
                }

                TimeZone zone = DateUtil.getTimeZone(timezoneId);
                // Parses with the pattern "yyyy-MM-dd-HH-mm-ss", the default locale and the chosen
                // zone, so the same string gives different instants for users in different zones.
                return DateUtil.parseDate(timestamp, "yyyy-MM-dd-HH-mm-ss", Locale.getDefault(), zone);
            } else {
                // Without a user the two-argument overload is used with the same pattern, and no
                // zone is passed.
                return DateUtil.parseDate(timestamp, "yyyy-MM-dd-HH-mm-ss");
            }
        } else {
            return null;
        }
    }

    /**
     * For a missed-backup row, the start instant comes from parsing the backup job string, and 0
     * is returned when it is empty or parses to null. Other rows return the stored field. The
     * status check goes through getEndStatus, so it sees the status after resolveEndStatus(false)
     * has run.
     */
    public synchronized long getStartTime() {
        if ("BS_STOP_MISSED_BACKUP".equals(this.getEndStatus())) {
            Date date = this.parseTimestamp(this.getBackupJob());
            return date != null ? date.getTime() : 0L;
        } else {
            return this.lStartTime;
        }
    }

    /**
     * Only stores the raw value. For missed-backup rows getStartTime never returns it.
     */
    public BackupJobSummary$Row setStartTime(long startTime) {
        this.lStartTime = startTime;
        return this;
    }

    public long getEndTime() {
        return this.lEndTime;
    }

    /**
     * A later setEndStatus call overwrites this value with the current time, so call setEndTime
     * after setEndStatus to keep a chosen end time.
     */
    public BackupJobSummary$Row setEndTime(long endTime) {
        this.lEndTime = endTime;
        return this;
    }

    public long getLastAccessTime() {
        return this.lLastAccessTime;
    }

    public long getNewSize() {
        return this.lNewSize;
    }

    public long getNewNo() {
        return this.lNewNo;
    }

    public long getUpdatedSize() {
        return this.lUpdatedSize;
    }

    public long getUpdatedNo() {
        return this.lUpdatedNo;
    }

    public long getDeletedSize() {
        return this.lDeletedSize;
    }

    public long getDeletedNo() {
        return this.lDeletedNo;
    }

    public long getMovedSize() {
        return this.lMovedSize;
    }

    public long getMovedNo() {
        return this.lMovedNo;
    }

    /**
     * Not a plain read. It runs resolveEndStatus(false), which can upgrade a stored STOP_SUCCESS
     * in the field before returning it.
     */
    public String getEndStatus() {
        return this.resolveEndStatus(false);
    }

    /**
     * Errors take precedence over warnings. A STOP_SUCCESS status becomes STOP_SUCCESS_WITH_ERROR
     * when the error count is above 0, otherwise STOP_SUCCESS_WITH_WARNING when the warn count is
     * above 0. With fillEmpty, an empty status is treated the same way and becomes STOP_SUCCESS
     * when both counts are 0. A null or any other status is left unchanged.
     */
    public synchronized String resolveEndStatus(boolean fillEmpty) {
        // For example, error count 2 and warn count 5 with STOP_SUCCESS give
        // STOP_SUCCESS_WITH_ERROR. Error count 0 and warn count 3 with "" give
        // STOP_SUCCESS_WITH_WARNING when fillEmpty is true, and "" stays "" when it is false.
        boolean hasErrors = this.lErrorCount > 0L;
        boolean hasWarnings = this.lWarnCount > 0L;
        if (hasErrors && (BackupLog.STOP_SUCCESS.equals(this.sEndStatus) || fillEmpty && "".equals(this.sEndStatus))) {
            this.sEndStatus = BackupLog.STOP_SUCCESS_WITH_ERROR;
        } else if (hasWarnings && (BackupLog.STOP_SUCCESS.equals(this.sEndStatus) || fillEmpty && "".equals(this.sEndStatus))) {
            this.sEndStatus = BackupLog.STOP_SUCCESS_WITH_WARNING;
        } else if (fillEmpty && "".equals(this.sEndStatus)) {
            this.sEndStatus = BackupLog.STOP_SUCCESS;
        }

        // The rewrite is stored in sEndStatus, not just returned, so later getters, toString and
        // any row write see the upgraded status.
        return this.sEndStatus;
    }

    /**
     * Besides the status, this stamps lEndTime with the current wall-clock milliseconds, replacing
     * any end time set earlier.
     */
    public BackupJobSummary$Row setEndStatus(String endStatus) {
        this.sEndStatus = endStatus;
        this.lEndTime = System.currentTimeMillis();
        return this;
    }

    public long getErrorCount() {
        return this.lErrorCount;
    }

    public String getRunVersion() {
        return this.sRunVersion;
    }

    public String getBackupJobMode() {
        return this.sBackupJobMode;
    }

    public String getCurrentFilename() {
        return this.sCurrentFilename;
    }

    public long getCurrentFileCount() {
        return this.lCurrentFileCount;
    }

    public long getTotalFileCount() {
        return this.lTotalFileCount;
    }

    public long getUploadedFileSize() {
        return this.lUploadedFileSize;
    }

    public long getTotalFileSize() {
        return this.lTotalFileSize;
    }

    public long getFileUploadTime() {
        return this.lFileUploadTime;
    }

    public long getWarnCount() {
        return this.lWarnCount;
    }

    public String getTotalHosts() {
        return this.sTotalHosts;
    }

    public String getStartHosts() {
        return this.sStartHosts;
    }

    public String getEndHosts() {
        return this.sEndHosts;
    }

    public String getTotalDB() {
        return this.sTotalDB;
    }

    public String getSuccessDB() {
        return this.sSuccessDB;
    }

    public String getTotalPF() {
        return this.sTotalPF;
    }

    public String getSuccessPF() {
        return this.sSuccessPF;
    }

    public String getFinalStatus() {
        return this.sFinalStatus;
    }

    public String getClientType() {
        return this.sClientType;
    }

    public String getBackupSetName() {
        return this.sBackupSetName;
    }

    /**
     * The backup set name is kept separately from the backup_set key, which parseTimestamp uses to
     * look up the set's timezone.
     */
    public BackupJobSummary$Row setBackupSetName(String backupSetName) {
        this.sBackupSetName = backupSetName;
        return this;
    }

    public String getDestinationID() {
        return this.sDestinationID;
    }

    public BackupJobSummary$Row setDestinationID(String destinationID) {
        this.sDestinationID = destinationID;
        return this;
    }

    public String getDestinationName() {
        return this.sDestinationName;
    }

    public BackupJobSummary$Row setDestinationName(String destinationName) {
        this.sDestinationName = destinationName;
        return this;
    }

    public String getIpAddress() {
        return this.sIpAddress;
    }

    public long getChangeAttributeNo() {
        return this.lChangeAttributeNo;
    }

    public long getChangeAttributeSize() {
        return this.lChangeAttributeSize;
    }

    public long getNewUncompressedSize() {
        return this.lNewUncompressedSize;
    }

    public long getUpdatedUncompressedSize() {
        return this.lUpdatedUncompressedSize;
    }

    public long getDeletedUncompressedSize() {
        return this.lDeletedUncompressedSize;
    }

    public long getMovedUncompressedSize() {
        return this.lMovedUncompressedSize;
    }

    public long getChangeAttributeUncompressedSize() {
        return this.lChangeAttributeUncompressedSize;
    }

    public boolean isCdp() {
        return this.bCdp;
    }

    public BackupJobSummary$Row setCdp(boolean cdp) {
        this.bCdp = cdp;
        return this;
    }

    public long getNewDirCount() {
        return this.lNewDirCount;
    }

    public long getNewLinkDirCount() {
        return this.lNewLinkDirCount;
    }

    public long getNewLinkFileCount() {
        return this.lNewLinkFileCount;
    }

    public long getDeletedDirCount() {
        return this.lDeletedDirCount;
    }

    public long getDeletedLinkDirCount() {
        return this.lDeletedLinkDirCount;
    }

    public long getDeletedLinkFileCount() {
        return this.lDeletedLinkFileCount;
    }

    /**
     * Copied from record.isServerRun() and also settable through setServerRun.
     */
    public boolean isServerRun() {
        return this.bServerRun;
    }

    public BackupJobSummary$Row setServerRun(boolean serverRun) {
        this.bServerRun = serverRun;
        return this;
    }

    public long getStartDataAreaFileNo() {
        return this.lStartDataAreaFileNo;
    }

    public long getStartDataAreaCompressedSize() {
        return this.lStartDataAreaCompressedSize;
    }

    public long getStartDataAreaUncompressedSize() {
        return this.lStartDataAreaUncompressedSize;
    }

    public long getStartRetentionAreaFileNo() {
        return this.lStartRetentionAreaFileNo;
    }

    public long getStartRetentionAreaCompressedSize() {
        return this.lStartRetentionAreaCompressedSize;
    }

    public long getStartRetentionAreaUncompressedSize() {
        return this.lStartRetentionAreaUncompressedSize;
    }

    public long getStartTotalUploadFileNo() {
        return this.lStartTotalUploadFileNo;
    }

    public long getStartTotalUploadCompressedSize() {
        return this.lStartTotalUploadCompressedSize;
    }

    public long getStartTotalUploadUncompressedSize() {
        return this.lStartTotalUploadUncompressedSize;
    }

    public long getEndDataAreaFileNo() {
        return this.lEndDataAreaFileNo;
    }

    public long getEndDataAreaCompressedSize() {
        return this.lEndDataAreaCompressedSize;
    }

    public long getEndDataAreaUncompressedSize() {
        return this.lEndDataAreaUncompressedSize;
    }

    public long getEndRetentionAreaFileNo() {
        return this.lEndRetentionAreaFileNo;
    }

    public long getEndRetentionAreaCompressedSize() {
        return this.lEndRetentionAreaCompressedSize;
    }

    public long getEndRetentionAreaUncompressedSize() {
        return this.lEndRetentionAreaUncompressedSize;
    }

    public long getEndTotalUploadFileNo() {
        return this.lEndTotalUploadFileNo;
    }

    public long getEndTotalUploadCompressedSize() {
        return this.lEndTotalUploadCompressedSize;
    }

    public long getEndTotalUploadUncompressedSize() {
        return this.lEndTotalUploadUncompressedSize;
    }

    public boolean isReportGenerated() {
        return this.bReportGenerated;
    }

    /**
     * The two dedupe sizes and the enabled flag are copied from the record as they are. No ratio
     * is derived here.
     */
    public long getDedupeDataSize() {
        return this.lDedupeDataSize;
    }

    public long getDedupeOriginalSize() {
        return this.lDedupeOriginalSize;
    }

    public boolean isDedupeEnabled() {
        return this.bDedupeEnabled;
    }

    /**
     * Returns the value chosen by the record constructor's version rule. It is not recomputed if
     * the new or updated sizes change later.
     */
    public long getUploadSize() {
        return this.lUploadSize;
    }

    public String getClientLogs() {
        return this.sClientLogs;
    }

    @Override
    public String toString() {
        // Joins the raw fields with commas in declaration order. The status is printed as stored,
        // without resolving, the start time is printed without the missed-backup substitution, and
        // unset strings print as "null".
        String text = this.sLoginName + "," + this.sBackupSet + "," + this.sBackupJob + "," + this.lStartTime + "," + this.lEndTime + "," + this.lLastAccessTime + "," + this.lNewSize + "," + this.lNewNo + "," + this.lUpdatedSize + "," + this.lUpdatedNo + "," + this.lDeletedSize + "," + this.lDeletedNo + "," + this.lMovedSize + "," + this.lMovedNo + "," + this.sEndStatus + "," + this.lErrorCount + "," + this.sRunVersion + "," + this.sBackupJobMode + "," + this.sCurrentFilename + "," + this.lCurrentFileCount + "," + this.lTotalFileCount + "," + this.lUploadedFileSize + "," + this.lTotalFileSize + "," + this.lFileUploadTime + "," + this.lWarnCount + "," + this.sTotalHosts + "," + this.sStartHosts + "," + this.sEndHosts + "," + this.sTotalDB + "," + this.sSuccessDB + "," + this.sTotalPF + "," + this.sSuccessPF + "," + this.sFinalStatus + "," + this.sClientType + "," + this.sBackupSetName + "," + this.sDestinationID + "," + this.sDestinationName + "," + this.sIpAddress + "," + this.lChangeAttributeNo + "," + this.lChangeAttributeSize + "," + this.lNewUncompressedSize + "," + this.lUpdatedUncompressedSize + "," + this.lDeletedUncompressedSize + "," + this.lMovedUncompressedSize + "," + this.lChangeAttributeUncompressedSize + "," + this.bCdp + "," + this.lNewDirCount + "," + this.lNewLinkDirCount + "," + this.lNewLinkFileCount + "," + this.lDeletedDirCount + "," + this.lDeletedLinkDirCount + "," + this.lDeletedLinkFileCount + "," + this.bServerRun + "," + this.lStartDataAreaFileNo + "," + this.lStartDataAreaCompressedSize + "," + this.lStartDataAreaUncompressedSize + "," + this.lStartRetentionAreaFileNo + "," + this.lStartRetentionAreaCompressedSize + "," + this.lStartRetentionAreaUncompressedSize + "," + this.lStartTotalUploadFileNo + "," + this.lStartTotalUploadCompressedSize + "," + this.lStartTotalUploadUncompressedSize + "," + this.lEndDataAreaFileNo + "," + this.lEndDataAreaCompressedSize + "," + this.lEndDataAreaUncompressedSize + "," + this.lEndRetentionAreaFileNo + "," + this.lEndRetentionAreaCompressedSize + "," + this.lEndRetentionAreaUncompressedSize + "," + this.lEndTotalUploadFileNo + "," + this.lEndTotalUploadCompressedSize + "," + this.lEndTotalUploadUncompressedSize + "," + this.bReportGenerated + "," + this.lDedupeDataSize + "," + this.lDedupeOriginalSize + ",";
        // Appends the last five fields. The server job runner id is not included, so the string
        // has one fewer value than there are columns.
        text = text + this.bDedupeEnabled + "," + this.lUploadSize + "," + this.sClientLogs + "," + this.lCopiedSize + "," + this.lCopiedNo;
        return text;
    }

    /**
     * Returns whatever CbsWebUtil.isVersionBetween5And7 gives for the stored run version, holding
     * the row's lock during the call.
     */
    public synchronized boolean isRunVersionValid() {
        return CbsWebUtil.isVersionBetween5And7(this.getRunVersion());
    }

    /**
     * Passes the flag through unchanged to CbsWebUtil.isLegacyVersion together with the stored run
     * version.
     */
    public synchronized boolean matchesRunVersion(boolean flag) {
        return CbsWebUtil.isLegacyVersion(this.getRunVersion(), flag);
    }

    public String getServerJobRunnerId() {
        return this.sServerJobRunnerId;
    }

    /**
     * The start day of a distinct-start-date row (days since the table's epoch): the
     * start_date_time value those queries read into the start_time field (columnTypes lStartTime).
     */
    public long getStartDay() {
        // Returns the raw field directly, unlike getStartTime, which replaces it with a parsed job
        // time for missed-backup rows.
        return lStartTime;
    }
}
