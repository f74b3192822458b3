/*
 * Keeps the server's system log as dated files under the SystemLog folder of the OBS home, on top
 * of AtlLogFile. writeLog appends a SystemLogRow to the current day's file and also passes error
 * types to ServerConfig.addSystemLog. searchLogs walks the files day by day into a SystemLogBuffer
 * until a configured line limit is reached, with readLogFile doing each day's read. isAccessible
 * decides which rows a login may see, the Type enum flags each kind of entry as a user log, an
 * error or both, and formatTime and parseTime convert times using the configured or locale date
 * formats.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.atl.jsp.AtlLogFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.LogEntry;
import com.ixdaria.cbs.ReportException;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.monitor.obs.SystemLogView;
import com.ixdaria.obs.core.ServerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;

public class SystemLog extends AtlLogFile {
    /**
     * Set to null before each file read in readLogFile.
     */
    private SharedBackupUserPolicy userPolicy;

    public static String ALL_CATEGORY = "ALL";
    public static String INFO_CATEGORY = "INFO";
    public static String ERROR_CATEGORY = "ERR";
    public static String ALL_LEVEL = "ALL";
    public static String LICENSE_CHECK_CATEGORY = "LIC_CHECK";
    public static String LICENSE_UPDATE_CATEGORY = "LIC_UPDATE";

    public String getTableName() {
        return "SysLog";
    }

    public IConstant$ColumnSpec[] getAllColumnSpecs() {
        return SystemLogView.columnSpecs;
    }

    @Override
    protected File[] listFilesBetween(long fromTime, long toTime) {
        File file;
        final String startName = getLogFile(new Date(fromTime)).getName();
        final String endName = getLogFile(new Date(toTime)).getName();

        file = new File(ServerConfig.getObsHomeDir(), directory.getName());
        if ( !file.exists() ) {
            return new File[0];
        }

        return file.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return ((name.matches("\\d{4}-\\d{2}-\\d{2}\\.log.*")) &&
                        (startName.compareTo(name) <= 0) &&
                        (name.compareTo(endName) <= 0));
            }
        })
        ;
    }

    protected SystemLogRow createEntry(File logFile, String[] columns) {
        SystemLogRow entry;
        entry = new SystemLogRow(logFile, columns);
        // Each created entry is numbered one past getTotalCount().
        entry.setSequence(getTotalCount() + 1);
        return entry;
    }

    public SystemLog(File aDirectory, FileStorage aFileStorage) {
        // ServerLogRowTransformer is the row transformer class handed to AtlLogFile.
        super(aDirectory, aFileStorage, ServerLogRowTransformer.class);
    }

    /** writeLog under the name cbs.SystemLogger uses. */
    public long addEntry(String msg, String tag1, String tag2, Type type) { return writeLog(msg, tag1, tag2, type); }

    /**
     * Returns the time written into the entry, in epoch milliseconds.
     */
    public long writeLog(String msg, String tag1, String tag2, Type type) {
        Date date;
        File logFile;
        SystemLogRow entry;

        // A missing day file is created first. An IOException there is ignored and the write is
        // still attempted.
        logFile = new File(getLogFilePath(new Date()));
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
            }
        }

        date = new Date();
        // The type is stored by its ordinal, so the order of the Type constants is part of the
        // stored format.
        entry = new SystemLogRow(logFile, date, msg, tag1, tag2, type.ordinal());
        write(entry);

        // Only types flagged as errors are also copied to ServerConfig.addSystemLog, with the same
        // time, type ordinal, message and tags.
        if (type.isError()) {
            ServerConfig.addSystemLog(date.getTime(), type.ordinal(), msg, tag1, tag2);
        }

        return date.getTime();
    }

    public void preFlush() {

    }

    public void postFlush() {

    }

    /**
     * The line limit comes from the error report job's lineDisplay setting and must be a decimal
     * number. date1 and date2 are passed to every read as the row filter, while curDate only picks
     * which day file to open.
     */
    public synchronized SystemLogBuffer searchLogs(Date date1, Date date2, SystemLogBuffer aLogBuffer, String aLoginName, String aAccountType) throws ReportException, UnsupportedEncodingException {
        long lineDisplay;
        String logFile;
        String endLogFile;
        File file;
        Date curDate;
        boolean bNoMoreRead;
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long dayGap = 24 * 60 * 60 * 1000;

        lineDisplay = Long.parseLong(ServerConfig.getJobForm().getErrorReportJob().getLineDisplay());

        // walk day by day until the end date or until the buffer is full
        endLogFile = DateUtil.format(date2, "yyyyMMdd");
        bNoMoreRead = true;
        curDate = new Date(date1.getTime());
        logFile = DateUtil.format(curDate, "yyyyMMdd");
        // Days compare as yyyyMMdd strings, so the loop runs from date1's day through date2's day
        // inclusive.
        while (logFile.compareTo(endLogFile) <= 0) {
            file = new File(getLogFilePath(curDate));
            // && binds before ||, so a day is read if its file exists, or if it is the last day
            // and no earlier day was read. Any earlier read either stopped the loop or left
            // bNoMoreRead false, and bNoMoreRead starts true so the last day can still be read
            // when nothing came before it.
            if (file.exists() || logFile.equals(endLogFile) && bNoMoreRead) {
                // A true result means the buffer reached the limit and the walk stops; otherwise
                // it moves on to the next day.
                bNoMoreRead = readLogFile(file, date1, date2, aLogBuffer, lineDisplay, aLoginName, aAccountType);
                if (bNoMoreRead) {
                    break;
                } else {
                    curDate = new Date(curDate.getTime() + dayGap);
                }
            } else {
                curDate = new Date(curDate.getTime() + dayGap);
            }

            logFile = DateUtil.format(curDate, "yyyyMMdd");
        }

        return aLogBuffer;
    }

    private synchronized boolean readLogFile(File logFile, Date aFromDate, Date aToDate, SystemLogBuffer aLogBuffer, long lineDisplay, String aLoginName, String aAccountType) throws ReportException, UnsupportedEncodingException {
        int moreToRead;
        Vector newRows;
        boolean nextFile;

        // Only the remaining capacity is requested: with a limit of 100 and 40 rows already
        // buffered, up to 60 rows are read.
        moreToRead = (int) lineDisplay - aLogBuffer.rows.size();

        // reset the cached user policy
        userPolicy = null;

        newRows = read(logFile, aFromDate, aToDate, aLoginName, aAccountType, moreToRead);
        aLogBuffer.rows.addAll(newRows);
        // Reaching the limit marks the buffer modified and tells searchLogs to stop.
        if ((aLogBuffer.rows.size() >= lineDisplay)) {
            aLogBuffer.modified = true;
            nextFile = true;
        } else {
            nextFile = false;
        }
        return nextFile;
    }

    private String getLogFilePath(Date date) {
        // buildLogFilePath from the superclass turns the SystemLog folder and the date into that
        // day's file path.
        return buildLogFilePath(ServerConfig.getObsHomeDir().getAbsolutePath() + File.separator + "SystemLog", date);
    }

    public long getLogFileSize(Date aDate) {
        File logFile;
        logFile = new File(getLogFilePath(aDate));
        if ( !logFile.exists() ) {
            // -1 distinguishes a missing file from an empty one, which returns 0.
            return -1;
        }
        return logFile.length();
    }

    /**
     * This method will open log stream.
     *
     * @param aDate
     * @return null if the log file does not exist
     */
    public InputStream openLogStream(Date aDate) throws IOException {
        File logFile;
        InputStream in;

        // Names ending in .zip are read through ZipUtil.unzipOnlyFile; other files are opened
        // directly.
        logFile = new File(getLogFilePath(aDate));
        if ( !FileUtil.exists(logFile) ) {
            return null;
        }

        // notes: free the stream outside this method
        if ( FileUtil.getName(logFile.getAbsolutePath()).endsWith(".zip") ) {
            in = ZipUtil.unzipOnlyFile(logFile);
        } else {
            in = new FileInputStream(logFile);
        }
        return in;
    }

    /**
     * Runs only while the RPS sender is enabled. A negative usage for the file's canonical path is
     * treated as none recorded and is seeded with the file's current length, or with 0 if the file
     * does not exist. A recorded usage is left unchanged, and failures are logged as SystemError
     * and printed rather than thrown.
     */
    @Override
    public void onOpenLogFile(File aLogFile) {
        String logPathname;
        long size;

        // update RPS Server usage
        if (ServerConfig.getRpsSender().isEnabled()) {
            logPathname = ServerConfig.getCanonicalPathSafe(aLogFile);
            size = ServerConfig.getRpsSender().getUsage(logPathname);
            if (size < 0) {
                try {
                    if (aLogFile.exists()) {
                        ServerConfig.getRpsSender().setUsage(logPathname, aLogFile.length());
                    } else {
                        ServerConfig.getRpsSender().setUsage(logPathname, 0);
                    }
                } catch (Exception e) {
                    ServerConfig.getSystemLogger().log("Exception in fireOpenLogFileEvent: " + e.getMessage(), "", "", Type.SystemError);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks run in order: an empty or null login name, an ADMIN or READ_ONLY_ADMIN account type,
     * or a null row each allow access. Otherwise the row's user field must contain '#', and the
     * text after the first '#' is the owning admin's ID, so for x#42 the ID is 42. The row is
     * visible only if that admin exists and AccountManager.isAdminRestricted, given the requesting
     * admin and the owner's name, returns false.
     */
    public boolean isAccessible(String aLoginName, String aAccountType, SystemLogRow aRow) {
        boolean result;
        Admin admin;
        String user;
        String category;
        SystemLogRow row;
        int pos;
        String adminID;

        if ((aLoginName == null) || aLoginName.equals("")) {
            // null means the entry can see all logs
            return true;
        }

        // admin or read only admin can read all logs
        if ((Admin$Type.ADMIN.name().equals(aAccountType)) || (Admin$Type.READ_ONLY_ADMIN.name().equals(aAccountType))) {
            return true;
        }

        if (aRow == null) {
            return true;
        }
        row = aRow;
        user = row.getUser();
        category = row.getCategory();
        // A row with an empty user and an empty category is hidden. An empty user alone is also
        // hidden, by the '#' check below.
        if ((user.length() == 0) && (category.length() == 0)) {
            return false;
        }

        // parse the admin ID
        pos = user.indexOf("#");
        if (pos < 0) {
            return false;
        }
        adminID = user.substring(pos + 1);

        /**
         * <li> Get it from admin manager
         */
        admin = AccountManager.getAdminByID(adminID);
        if (admin != null) {
            if (AccountManager.isAdminRestricted(AccountManager.getAdminByName(aLoginName), admin.getName())) {
                result =  false;
            } else {
                result =  true;
            }
            return result;
        } else {
            return false;
        }
    }

    /**
     * Constants are written to the log and the database by ordinal, so inserting or reordering
     * constants changes which type a stored value means. The first flag marks a user log and the
     * second an error; constants declared without arguments have both flags false.
     */
    public enum Type {
        APIAuthOK,
        APIAuthFailed(false, true),

        V6ServiceInfo,
        V6ServiceError(false, true),
        GUIConfigInfo,
        GUIConfigError(false, true),

        APIServiceInfo,
        APIServiceError(false, true),
        ProfileServiceInfo,
        ProfileServiceError(false, true),
        FileServiceInfo,
        FileServiceError(false, true),
        PolicyServiceInfo,
        PolicyServiceError(false, true),
        EmailReportInfo,
        EmailReportError(false, true),
        LicenseInfo,
        LicenseError(false, true),
        RoutineJobInfo,
        RoutineJobError(false, true),

        GroupPolicyInfo,
        GroupPolicyError(false, true),
        BillingInfo,
        BillingError(false, true),

        SystemChangeLog,
        SystemInfo,
        SystemError(false, true),

        UserAuthOK(true, false),
        UserAuthFailed(true, true),
        UserAuthTypeError(true, true),

        LockoutUser(true, false),
        ResumeUser(true, false),
        SuspendUser(true, false),
        QuotaRemind(true, false),
        QuotaAlert(true, false),
        QuotaExceeded(true, false),

        UserChangeLog(true, false),
        RequestResetPassword(true, false),
        ResetPassword(true, false),

        BackupStart(true, false),
        BackupEnd(true, false),

        RestoreStart(true, false),
        RestoreEnd(true, false),

        ReplicationStart(false, false),
        ReplicationModeChanged(false, false),
        ReplicationEnd(false, false),

        BackupInfo(true, false), BackupError(true, true), RestoreInfo(true, false), RestoreError(true, true), ReplicateFile(false, false), ReplicateError(false, true),

        DiskFullError(false, true),

        BackupWarn(true, false),
        RestoreWarn(true, false),

        GranularRestoreStart(true, false),
        GranularRestoreEnd(true, false),
        GranularRestoreWarn(true, false),

        RestoreDrillInfo(true, false),
        RestoreDrillError(true, true),

        // The types of the v7 server, the redirector and the replication server logs, which now
        // write to this log. None is a user log, and the Error and Failed ones are errors.
        ApiUpdateConfigError(false, true), ApiAuthFailed(false, true), ApiAuthOK(false, false),
        SystemAuthFailed(false, true), SystemConfigError(false, true), BMSDest(false, false),
        SystemAuthOK(false, false), SystemConfigInfo(false, false), MigrateV6DataError(false, true),
        MigrateV6DataInfo(false, false), ReplicationSenderStatusError(false, true),
        RedirectionStatusError(false, true), BackupStatusError(false, true), RestoreStatusError(false, true),
        ReplicationReceiverStatusError(false, true), SystemStatusError(false, true),
        SystemStatusInfo(false, false), MigrateV6DataStart(false, false), MigrateV6DataEnd(false, false),
        SpaceFreeUpError(false, true), SpaceFreeUpInfo(false, false), DeleteBackupDataError(false, true),
        DeleteBackupDataInfo(false, false), DataIntegrityCheckError(false, true),
        DataIntegrityCheckInfo(false, false), RestoreStatusInfo(false, false), DashboardInfo(false, false),
        DebugConfigError(false, true), DebugConfigInfo(false, false), DiskMonitorError(false, true),
        DiskSpaceWarning(false, false), ApiCheckNewUserInfo(false, false), ApiCheckNewUserError(false, true),
        ApiListBackupServersError(false, true), ApiListBackupServersInfo(false, false),
        ApiGetBackupServerStatError(false, true), V6OBCError(false, true), V6OBCInfo(false, false),
        ApiUpdateLicenseError(false, true), ApiUpdateLicenseInfo(false, false), V6LocateOBSRError(false, true),
        V6LocateOBSRInfo(false, false), LocateBackupServerInfo(false, false),
        LocateBackupServerError(false, true), ServerServiceError(false, true), ApiError(false, true),
        ApiInfo(false, false), RestorePointError(false, true), RestorePointInfo(false, false),
        IPRestictInfo(false, false), RetentionPolicyInfo(false, false), RetentionPolicyError(false, true),
        V6CrcCheckInfo(false, false), RemoveMigratedV6DataInfo(false, false), RemoveMigratedV6DataError(false, true);

        private boolean bIsUserLog;

        private boolean bIsError;

        Type() {
            this(false, false);
        }

        Type(boolean aIsUserLog, boolean aIsError) {
            this.bIsUserLog = aIsUserLog;
            this.bIsError = aIsError;
        }

        public boolean isUserLog() {
            return bIsUserLog;
        }

        public boolean isError() {
            return bIsError;
        }
    }

    public static String formatTime(String aLastBackupTime, Locale aLocale) {
        // A non-numeric string throws NumberFormatException.
        long lastBackupTimeLong = Long.parseLong(aLastBackupTime);
        return formatTime(lastBackupTimeLong, aLocale);
    }

    public static String formatTime(long aLastBackupTime, Locale aLocale) {
        // Zero or negative times are shown as --.
        if (aLastBackupTime <= 0) {
            return "--";
        }

        Date lastBackupDate = new Date(aLastBackupTime);

        String view = null;

        // With a configured date format, the text uses the US locale followed by the configured
        // time format or, if there is none, by hh:mma; a date format of yyyy-MM-dd gives the
        // pattern yyyy-MM-dd hh:mma. Without a configured date format, the date pattern comes from
        // the caller's locale.
        String dateFormat = ServerConfig.getDateFormat2();
        if ( (dateFormat != null) && !"".equals(dateFormat) ) {
            String timeFormat = ServerConfig.getTimeFormatWithoutSecond();
            if (timeFormat == null || "".equals(timeFormat)) {
                view = DateUtil.format(lastBackupDate, dateFormat + " hh:mma", Locale.US);
            } else {
                view = DateUtil.format(lastBackupDate, dateFormat + " " + timeFormat, Locale.US);
            }
        } else {
            String timeFormat = ServerConfig.getTimeFormatWithoutSecond();
            if (timeFormat == null || "".equals(timeFormat)) {
                view = DateUtil.format(lastBackupDate, DateUtil.getDateTimePattern(WebResources.getDateFormat(aLocale), false, false), aLocale);
            } else {
                view = DateUtil.format(new Date(aLastBackupTime), DateUtil.getDatePattern(WebResources.getDateFormat(aLocale)) + " " + timeFormat, aLocale);
            }
        }
        return view;

    }

    /**
     * Picks among the same four patterns as formatTime, so text formatted under the same settings
     * and locale parses back. With the hh:mma fallback, seconds are not kept.
     */
    public static Date parseTime(String aLastBackupTime, Locale aLocale) {
        Date date = null;

        String dateFormat = ServerConfig.getDateFormat2();
        if ( (dateFormat != null) && !"".equals(dateFormat) ) {
            String timeFormat = ServerConfig.getTimeFormatWithoutSecond();
            if (timeFormat == null || "".equals(timeFormat)) {
                date = DateUtil.parse(aLastBackupTime, dateFormat + " hh:mma", Locale.US);
            } else {
                date = DateUtil.parse(aLastBackupTime, dateFormat + " " + timeFormat, Locale.US);
            }
        } else {
            String timeFormat = ServerConfig.getTimeFormatWithoutSecond();
            if (timeFormat == null || "".equals(timeFormat)) {
                date = DateUtil.parse(aLastBackupTime, DateUtil.getDateTimePattern(WebResources.getDateFormat(aLocale), false, false), aLocale);
            } else {
                date = DateUtil.parse(aLastBackupTime, DateUtil.getDatePattern(WebResources.getDateFormat(aLocale)) + " " + timeFormat, aLocale);
            }
        }

        return date;
    }

    /**
     * Logging is always on for this log.
     */
    @Override
    protected boolean isLogEnabled() {
        return true;
    }

    /**
     * Lets the superclass's generic check reach the SystemLogRow version above.
     */
    @Override
    public boolean isAccessible(String aLoginName, String aAccountType, LogEntry aRow) {
        // Any LogEntry that is not a SystemLogRow throws ClassCastException.
        return isAccessible(aLoginName, aAccountType, (SystemLogRow) aRow);
    }

    /**
     * Routes superclass reads through createEntry so that each entry read gets a sequence number.
     */
    @Override
    protected LogEntry createLogEntry(File logFile, String[] columns) {
        return createEntry(logFile, columns);
    }
}
