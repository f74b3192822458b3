/*
 * Keeps one backup job summary record for each login, backup set, destination and job, and
 * persists them to the job summary database through ServerConfig. Records still in progress are
 * held in a sorted concurrent cache. Progress calls such as startJobRecord, the update and count
 * methods, setEndStatus and finishRecord reach a record through getOrAddRecord or findRecord.
 * Those look in the cache first, then in the database, then in older per-day log files. saveRecord
 * decides whether a record stays cached or is written at once, and preFlush later writes dirty
 * cached records, ends stale running jobs and prunes finished or orphaned keys. Static helpers
 * merge end statuses, host and database lists and final statuses, and the migrate methods move
 * older per-record files into the database.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.adt.IRequestConstant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlRecordFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.cbs.BackupLog;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.ExchangeFolder;
import com.ixdaria.cbs.FileInfo2;
import com.ixdaria.cbs.LogEntry4;
import com.ixdaria.cbs.LogFileSystem;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.RecordEntry;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.monitor.obs.ShowBackupJobView;
import com.ixdaria.cbs.obs.access.user.report.EditLog;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo$Type;
import com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJob;
import com.ixdaria.obs.core.dbs.admin.summarydb.BackupJobSummary;
import com.ixdaria.obs.core.dbs.admin.summarydb.BackupJobSummary$Row;
import com.ixdaria.obs.core.dbs.admin.summarydb.BackupJobSummaryFiller;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.ShowBackupReportFullForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.rpt.LogEntry2;
import com.ixdaria.obx.rpt.LogFileReader;
import com.ixdaria.obx.rpt.LogParser;

import java.io.File;
import java.io.FileFilter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;

public class BackupJobSummaryLog extends AtlRecordFile<IDataManager$RowMatcher$RowTransformer> // BackupJobSummaryLogRow (in no file) -> the built row transformer: no column of this log is computed
{
    /**
     * Orders files by their bare name only, so listFiles can sort files gathered from several day
     * directories into one sequence as if they sat in a single folder; the parent directory plays
     * no part in the order.
     */
    private static final Comparator<File> fileNameComparator = (f1, f2) ->
    {
        return f1.getName().compareTo(f2.getName());
    };

    /**
     * Age in milliseconds since a record's last update after which a running job counts as stale:
     * 720,000 with the debug flag set, otherwise 259,200,000. preFlush and migrateFiles compare
     * the current time minus getLastUpdated against this value.
     */
    public static final long staleTimeout = com.ixdaria.obs.core.DebugFlags.problematicJobReduceMaxTimeout ? 12 * 60 * 1000 // 12 minutes
            : 3 * 24 * 60 * 60 * 1000; // 3 days
    /**
     * Cache of in-progress records keyed by getRecordKey as login+backupSet+destination+job.
     * Records enter through saveRecord and leave through preFlush or removeRecord, and
     * getOrAddRecord reads it before going to the database. The concurrent map lets preFlush
     * iterate while other threads put entries.
     */
    private final ConcurrentSkipListMap<String, BackupJobLogRecord> recordMap = new ConcurrentSkipListMap<String, BackupJobLogRecord>(); // must be sorted key and thread safe
    /**
     * Held by setEndStatus while it merges the end status, appends the end host and recomputes the
     * final status and run version, so two end calls running at once do not interleave those
     * steps.
     */
    private final Object updateLock = new Object();
    /**
     * Listing service used by getLogFileNames, countActiveJobs and getLogFiles to enumerate files;
     * the same object is also handed to the base class.
     */
    private LogFileSystem fileService = null;

    /**
     * Passes the job directory, the file service and the transformer class to the base record
     * file, then keeps the file service for this class's own listings.
     */
    public BackupJobSummaryLog(File backupJobDir, LogFileSystem fileService)
    {
        super(backupJobDir, fileService, IDataManager$RowMatcher$RowTransformer.class);
        this.fileService = fileService;
    }

    @Override
    public String getTableName()
    {
        return "BackupJobSummaryLogs";
    }

    @Override
    public IConstant$ColumnSpec[] getAllColumnSpecs()
    {
        return ShowBackupJobView.columnSpecs;
    }

    /**
     * Hook through which the base reader turns one parsed row of a log file into a record;
     * readRecord, countActiveJobs and migrateFiles cast the result to BackupJobLogRecord.
     */
    @Override
    protected RecordEntry parseRecord(File logFile, String[] row)
    {
        return new BackupJobLogRecord(logFile, row);
    }

    /**
     * Collects every file in the day directories whose names fall between the from day and the to
     * day inclusive, flattened into one array sorted by file name. The directory searched is the
     * base record directory's name resolved under the OBS home.
     */
    @Override
    protected File[] listFiles(long fromTime, long toTime) // listLogFiles -> the record file's listing hook (AbstractRecordFile.listFiles, read by AtlRecordFile.readRecords)
    {
        ArrayList fileList = new ArrayList(256);

        // Compute date range
        String fromDate = DateUtil.format(new Date(fromTime), "yyyy-MM-dd");
        // Only the day part of each bound is kept, so any time within the to day still takes in
        // that day's whole directory. Day names in yyyy-MM-dd form sort in date order, so a plain
        // string compareTo serves as the range test, and a directory named exactly as a bound
        // matches because compareTo returns 0.
        String toDate = DateUtil.format(new Date(toTime), "yyyy-MM-dd");

        // Find directories
        File[] logDirs = (new File(ServerConfig.getObsHomeDir(), recordDir.getName())).listFiles(new FileFilter()
        {
            public boolean accept(File child)
            {
                String name = child.getName();
                return name.compareTo(fromDate) >= 0 && name.compareTo(toDate) <= 0;
            }
        });
        // File.listFiles returns null when the folder is missing or cannot be listed; an empty
        // array is returned then, so callers get no records instead of an error.
        if (logDirs == null)
            return new File[0];

        // Find all report files
        for (File dir : logDirs)
        {
            File[] files = dir.listFiles();
            // An entry that is not a directory, or cannot be listed, gives null here and is
            // skipped.
            if (files != null)
                fileList.addAll(Arrays.asList(files));
        }
        File[] resultArr = new File[fileList.size()];
        fileList.sort(fileNameComparator);
        return (File[]) fileList.toArray(resultArr);
    }

    /**
     * Returns the job summary IDs that ServerConfig lists for the owner, as an array in the list's
     * order.
     */
    public String[] listEntries(String owner)
    {
        List jobs = ServerConfig.listJobSummaryIds(owner);
        return (String[]) jobs.toArray(new String[jobs.size()]);
    }

    /**
     * Returns the names of the files under dbFile's path that pass the report file filter, in the
     * order the file service lists them. nameList never receives an entry, so the array holds just
     * those names, and an empty listing gives an empty array.
     */
    public String[] getLogFileNames(File dbFile)
    {
        List nameList = new ArrayList();
        String dirPath = dbFile.getAbsolutePath();
        List dbFileList = fileService.listFilesWithFilter(dirPath, ConsolidatedReport.reportFileFilter); // logFileFilter: the dated-entry filter (yyyy-MM-dd...log)

        if (dbFileList.isEmpty())
        {
            return (String[]) nameList.toArray(new String[0]);
        }

        String[] fileNameArr = new String[dbFileList.size() + nameList.size()];
        int i = 0;
        for (Iterator iter = nameList.iterator(); iter.hasNext(); )
        {
            fileNameArr[i++] = (String) iter.next();
        }

        for (Iterator iter = dbFileList.iterator(); iter.hasNext(); )
        {
            FileInfo2 logFile = (FileInfo2) iter.next();
            fileNameArr[i++] = logFile.getName();
        }

        return fileNameArr;
    }

    /**
     * Counts the jobs for a yyyy-MM-dd day as the database's row count for that day plus the
     * record files still under <OBS home>/BackupJob/<day> that are not missed backups. For
     * example, 5 DB rows and three files, one of them ending with BS_STOP_MISSED_BACKUP, give 7.
     */
    public int countActiveJobs(String date)
    {
        int rows = ServerConfig.countJobSummaryRows(date);

        String dirPath = ServerConfig.getObsHomeDir().getAbsolutePath() + File.separator + "BackupJob" + File.separator + date;
        List dbFileList = fileService.listFiles(dirPath);

        if (dbFileList.isEmpty())
        {
            return rows;
        }
        List logFileList = new ArrayList(dbFileList.size());
        for (Iterator iter = dbFileList.iterator(); iter.hasNext(); )
        {
            FileInfo2 logFile = (FileInfo2) iter.next();
            String name = logFile.getName();
            File file = new File(dirPath + File.separator + name);
            long modifyTime = logFile.getLastModified();
            // A last-modified time of 0 marks the entry as unusable: the file is deleted and not
            // counted.
            if (modifyTime == 0)
            {
                file.delete();
                continue;
            }

            // Each remaining file is read whole through readRecord, and a read failure leaves this
            // method as the exception thrown there.
            BackupJobLogRecord rec = (BackupJobLogRecord) readRecord(file);
            if (!"BS_STOP_MISSED_BACKUP".equals(rec.getEndStatus()))
            {
                logFileList.add(rec);
            }
        }

        return rows + logFileList.size();
    }

    /**
     * Looks the record up without creating one, and returns it only when isShowLog allows it for
     * the login user's name and getPwd value. A missing record is passed to isShowLog as null, and
     * the result is null either way.
     */
    public BackupJobLogRecord getValidRecord(String username, String backupsetId, String destId, String jobId, LoginUser pLoginUser)
    {
        BackupJobLogRecord user = findRecord(username, backupsetId, destId, jobId);
        return isShowLog(pLoginUser.getName(), pLoginUser.getPwd(), user) ? user : null;
    }

    /**
     * Persists a record's row to the job summary database through saveJobSummaryRowTags; entries
     * of any other type are ignored. An SQLException becomes a RuntimeException naming the
     * record's key parts, so callers such as preFlush and saveRecord see it unchecked.
     */
    @Override
    public void write(RecordEntry entry)
    {
        if (!(entry instanceof BackupJobLogRecord))
            return;
        BackupJobLogRecord rec = (BackupJobLogRecord) entry;
        try
        {
            if (DebugFlags.jobSummaryDbDebug)
            {
                System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + "[BackupJobSummaryLog.saveRecord] Record to be updated: " + rec);
            }

            ServerConfig.saveJobSummaryRowTags(rec, null);
        }
        catch (SQLException e)
        {
            throw new RuntimeException("[BackupJobSummaryLog.write] Failed to write record to db. LoginName=" + rec.getLoginName() + " BackupSet=" + rec.getBackupSet() + " Dest=" + rec.getDestination() + " Job=" + rec.getJobId());
        }
        finally
        {
            // With DB debug on, the record is read back and printed after the save, even when the
            // save failed. Any error in that read is swallowed, so it cannot replace the save's
            // own exception.
            if (DebugFlags.jobSummaryDbDebug)
            {
                BackupJobLogRecord testRec = null;
                try
                {
                    testRec = findRecord(rec.getLoginName(), rec.getBackupSet(), rec.getDestinationId(), rec.getJobId());
                    System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + "[BackupJobSummaryLog.saveRecord] Saved record: " + testRec);
                }
                catch (Throwable t)
                {

                }
            }
        }
    }

    /**
     * Flushing means running preFlush, which writes dirty cached records and prunes the cache.
     */
    @Override
    public void flushLog()
    {
        preFlush();
    }

    /**
     * List all records for the specified date and subject.
     *
     * @param pDate    pattern as yyyy-MM-dd
     * @param pSubject obs.uid
     * @return list to be returned
     */
    public List<BackupJobLogRecord> listRecords(String pDate, String pSubject, LoginUser pLoginUser)
    {
        // Delegates with snapshotOnly false, which the four-argument overload passes on to
        // queryRows as true.
        return listRecords(pDate, pSubject, pLoginUser, false);
    }

    /**
     * Queries the day's job summary rows, turns each non-null row into a record, and keeps the
     * ones the login user may see; a null loginUser skips the access check. A non-null subject is
     * turned into a login name before the query, and a null subject queries all users. The date
     * string goes to queryRows as given, so it must parse with the yyyy-MM-dd pattern.
     */
    public synchronized List<BackupJobLogRecord> listRecords(String date, String subject, LoginUser loginUser, boolean snapshotOnly)
    {
        String dbDate = date.length() > "yyyy-MM-dd".length() ? date.substring(0, "yyyy-MM-dd".length()) : date;
        List records = new ArrayList();

        // Query job summary table
        BackupJobSummaryFiller result = queryRows(!snapshotOnly, date, (subject != null ? ServerConfig.loadUsersXml().toLoginName(subject) : null));
        {
            // Load records from db
            while (result.hasNext())
            {
                // Get filled row
                BackupJobSummary$Row row = result.nextRow();
                // The filler can yield null for a row it could not fill; such rows are skipped
                // instead of ending the loop.
                if (row == null)
                    continue;

                // Create data record
                BackupJobLogRecord rec = new BackupJobLogRecord(row);

                // Check access permission
                if (loginUser != null)
                {
                    if (!isShowLog(loginUser.getName(), loginUser.getPwd(), rec)) continue;
                }
                records.add(rec);
            }
        }

        return records;
    }

    /**
     * List all records for the specified time range and subject.
     *
     * @param fromTime    query time interval start time
     * @param toTime      query time interval end time
     * @param subject     used to filter records, null means no filtering
     * @param loginUser   use loginUser to filter records
     * @param snapshotOnly passed on inverted to the job summary query
     *
     * @return a list of loaded data records
     */
    public synchronized List<BackupJobLogRecord> listRecords(long fromTime, long toTime, String subject, LoginUser loginUser, boolean snapshotOnly)
    {
        // Uses the same row-to-record loop as the day-based overload, but the subject goes to the
        // query as given, without the login name conversion.
        List<BackupJobLogRecord> records = new ArrayList<>();

        // Query job summary table
        BackupJobSummaryFiller result = queryRows(!snapshotOnly, fromTime, toTime, subject);
        {
            // Load records from db
            while (result.hasNext())
            {
                // Get filled row
                BackupJobSummary$Row row = result.nextRow();
                if (row == null)
                    continue;

                // Create data record
                BackupJobLogRecord rec = new BackupJobLogRecord(row);

                // Check access permission
                if (loginUser != null)
                {
                    if (!isShowLog(loginUser.getName(), loginUser.getPwd(), rec)) continue;
                }
                records.add(rec);
            }
        }

        return records;
    }

    /**
     * Return a iterator of job summary rows for the specified date and job owner.
     *
     * @param dateString the date string in pattern yyyy-MM-dd
     * @param username obs user name
     * @return a filler iterator of the results
     */
    public static BackupJobSummaryFiller queryRows(String dateString, String username)
    {
        // Passes true for snapshotOnly, whereas the listRecords callers pass the negation of their
        // own flag.
        return queryRows(true, dateString, username);
    }

    /**
     * Return a iterator of job summary rows for the specified date and job owner.
     *
     * @param dateString the date string in pattern yyyy-MM-dd
     * @param username obs user name
     * @return a filler iterator of the results
     */
    public static BackupJobSummaryFiller queryRows(boolean snapshotOnly, String dateString, String username)
    {
        // Parse date
        Date date = DateUtil.parseWithLocale(dateString, "yyyy-MM-dd", Locale.getDefault());

        // Set midnight time
        Calendar cal = Calendar.getInstance();
        // The day is parsed in the default locale and its start is taken from a Calendar in the
        // default time zone, so the window follows the server's local day.
        cal.setTime(date);
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        long startTime = cal.getTimeInMillis();
        // The window is 86,400,000 ms, 24 hours, from the computed start. For example, a start at
        // local midnight covers up to the next midnight.
        long endTime = startTime + 86400000L;
        return queryRows(snapshotOnly, startTime, endTime, username);
    }

    /**
     * Return a iterator of job summary rows for the specified time interval and job owner.
     *
     * @param fromTime from time
     * @param toTime to time
     * @param username obs user name
     * @return a filler iterator of the results
     */
    public static BackupJobSummaryFiller queryRows(boolean snapshotOnly, long fromTime, long toTime, String username)
    {
        // All query overloads end here; callers read the returned filler with hasNext and nextRow.
        return ServerConfig.queryJobSummary(snapshotOnly, fromTime, toTime, username);
    }

    /**
     * Get job summary records for the specified date and subject.
     *
     * @param pDate    pattern as yyyy-MM-dd
     * @param pSubject obs.uid
     * @return records to be returned
     */
    public synchronized BackupJobLogRecord[] getRecords(String pDate, String pSubject, LoginUser pLoginUser)
    {
        // Converts the access-filtered list for the day into an array, which is empty when nothing
        // matches.
        List list = listRecords(pDate, pSubject, pLoginUser);
        return (list != null ? (BackupJobLogRecord[]) list.toArray(new BackupJobLogRecord[0]) : new BackupJobLogRecord[0]);
    }

    /**
     * Lists the record files under <bakLogPath>/BackupJob/<day>, where the day is the first ten
     * characters of date, and keeps the ones whose destination part matches destFilter. Returns
     * null when the folder lists nothing; migrateFiles treats that as a day already done.
     */
    public File[] getLogFiles(String bakLogPath, String date, String destFilter)
    {
        String dirPath = bakLogPath + File.separator + "BackupJob";
        String dateDir = date.length() > "yyyy-MM-dd".length() ? date.substring(0, "yyyy-MM-dd".length()) : date;
        dirPath = dirPath + File.separator + dateDir;
        List dbFileList = fileService.listFiles(dirPath);

        if (dbFileList.isEmpty())
        {
            return null;
        }
        List logFileList = new ArrayList(dbFileList.size());
        for (Iterator iter = dbFileList.iterator(); iter.hasNext(); )
        {
            FileInfo2 logFile = (FileInfo2) iter.next();
            String fileName = logFile.getName();
            File file = new File(dirPath + File.separator + fileName);
            // File names have the form <job>+<destination>.<ext>; for example, j1+d2.log gives
            // destination d2. A name without a dot makes substring throw, and that file is
            // skipped.
            int lastPlus = fileName.lastIndexOf('+');
            int lastDot = fileName.lastIndexOf('.');
            String destId = "";
            try
            {
                destId = fileName.substring(lastPlus + 1, lastDot);
            }
            catch (Exception ex)
            {
                continue;
            }

            // The filter applies only when the name has a '+' after its first character and also a
            // dot, so a name without a '+' passes whatever the filter is. A null filter keeps
            // every name that parses.
            if (destFilter != null && lastPlus > 0 && lastDot > 0 && !destId.equals(destFilter))
                continue;
            logFileList.add(file);
        }
        return (File[]) logFileList.toArray(new File[0]);
    }

    /**
     * Collects the destination IDs for which a job of a backup set wrote summary rows. A row that
     * carries a destination ID adds that ID, even when the backup set no longer has that
     * destination; that case is only logged. A row without one adds every destination of the set.
     * An unknown backup set gives an empty set, and the HashSet keeps each ID once.
     */
    public static Collection<String> getBackupJobDestinations(User info, String backupSetId, String jobId)
    {
        //Init
        BackupSet bSet = info.getBackupSet(backupSetId);
        Set backupJobDestSet = new HashSet();

        //Check if the backup set ID is valid
        if (bSet == null)
        {
            ServerConfig.getSystemLogger().log("[BackupJobSummaryLog.getBackupJobDest] Skip invalid backup set ID '" + backupSetId + "' for '" + info.getLongLoginName() + "'", "", "", SystemLog.Type.EmailReportInfo);
            return backupJobDestSet;
        }

        String loginName = info.getName();
        BackupJobSummaryFiller result = ServerConfig.getJobSummaryByKey(loginName, backupSetId, jobId);
        while (result.hasNext())
        {
            // Get filled row
            BackupJobSummary$Row row = result.nextRow();
            if (row == null)
                continue;

            if (row.getDestinationID() != null && !"".equals(row.getDestinationID()))
            {
                try
                {
                    //Check if the destination ID is valid
                    if (bSet.getDestinationSettings().getDestination(row.getDestinationID()) == null)
                    {
                        ServerConfig.getSystemLogger().log("[BackupJobSummaryLog.getBackupJobDest] Skip invalid destination ID '" + row.getDestinationID() + "' for job '" + jobId + "' by '" + loginName + "'", "", "", SystemLog.Type.EmailReportInfo);
                    }

                    //Add destination ID to be retrieved
                    backupJobDestSet.add(row.getDestinationID());
                }
                catch (Exception e)
                {
                    ServerConfig.getSystemLogger().log("[BackupJobSummaryLog.getBackupJobDest] Error processing backup job report '" + jobId + "' for '" + backupSetId + "'", "", "", SystemLog.Type.EmailReportError);
                }
                continue;
            }

            //No destination ID, include all backup destinations of the backup set
            try
            {
                // An error while reading the destination list is logged and only that row is
                // skipped, so the remaining rows are still processed.
                List destinations = bSet.getDestinationSettings().getDestinationList();
                for (Iterator iterator = destinations.iterator(); iterator.hasNext(); )
                {
                    AbstractDestination dest = (AbstractDestination) iterator.next();
                    backupJobDestSet.add(dest.getID());
                }
            }
            catch (Exception e)
            {
                ServerConfig.getSystemLogger().log("[ReportGenerator.getBackupJobDest] Invalid v6 backup user name='" + loginName + "'", loginName, "", SystemLog.Type.EmailReportError);
            }
        }

        return backupJobDestSet;
    }

    /**
     * The parameter order differs: the job comes before the destination here, while getValidRecord
     * takes the destination first, so the two are swapped when passed on.
     */
    public BackupJobLogRecord getRecord(String pSubject, String pBsId, String pJobId, String destId, LoginUser pLoginUser)
    {
        return getValidRecord(pSubject, pBsId, destId, pJobId, pLoginUser);
    }

    /**
     * Walks the cache once, writes each dirty record to the database and decides per key whether
     * it is dropped. Keys are gathered in a list and removed afterwards, so the cache is not
     * changed during the walk. Does nothing when the server configuration cannot be loaded. A key
     * is dropped when its user lookup throws, when its backup set is gone, when the record is not
     * running, or when it is a stale job just ended as incomplete.
     */
    @Override
    public void preFlush()
    {
        if (!ServerConfig.loadServerConfig())
            return;

        LinkedList removedKeyList = new LinkedList();
        for (Iterator itr = recordMap.entrySet().iterator(); itr.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) itr.next();
            String key = (String) entry.getKey();
            BackupJobLogRecord record = (BackupJobLogRecord) entry.getValue();
            User user = null;

            try
            {
                // A lookup that throws marks the key for removal, but the record is still checked
                // and flushed below. A null user without an exception skips the later checks and
                // leaves the key cached.
                user = ServerConfig.removeUnsafeUserXmlValues().getUser(ServerConfig.loadUsersXml().toUserId(record.getLoginName()));
            }
            catch (Exception e)
            {
                ServerConfig.getSystemLogger().log("[DBS][BackupJobSummaryLog.preFlush] User '" + record.getLoginName() + "' not found.", record.getLoginName(), "", SystemLog.Type.SystemInfo);
                removedKeyList.add(key);
            }

            boolean isDeleteRecords = false;
            // waitTime is how long the record has gone without an update. It feeds both the stale
            // test here and the 30-minute progress test further down.
            long waitTime = System.currentTimeMillis() - record.getLastUpdated();
            if (waitTime > staleTimeout)
            {
                if (DebugFlags.backupJobSummaryLogDebug)
                    printRemoveDebug(key, record);
                try
                {
                    // Only a running stale record changes: its status becomes BS_STOP_INCOMPLETE.
                    // The finish time is read before the status change and set again after it, so
                    // it keeps its value. isDeleteRecords then marks the key for removal.
                    if (record.isRunning())
                    {
                        isDeleteRecords = true;
                        //pre-flush for incomplete backup job
                        // BackupJob.stopIncompleteJob (in no file) -> this log's own stale-job stop (importBackupJobSummaryLog): the
                        // record ends as incomplete and keeps its finish time; the flush below writes it
                        long finishTime = record.getFinishTime();
                        record.setEndStatus("BS_STOP_INCOMPLETE");
                        record.setFinishTime(finishTime);
                    }
                }
                catch (Exception e)
                {
                    ServerConfig.getSystemLogger().log("[DBS][BackupJobSummaryLog.preFlush] Cannot update the end-status for the problematic record '" + record.getBackupSet() + "' '" + record.getJobId() + "'", record.getLoginName(), "", SystemLog.Type.SystemInfo);
                }
            }

            // A dirty record is merged with its database copy before writing: setEndStatus treats
            // the stored status as current and the cached status as new. For example, if the DB
            // holds BackupLog.STOP_SUCCESS_WITH_ERROR and the cache holds BackupLog.STOP_SUCCESS,
            // the error status is kept and the cached record takes it before the write.
            if (record.isDirty())
            {
                try
                {
                    BackupJobLogRecord rec = findRecordOrMigrate(record.getLoginName(), record.getBackupSet(), record.getDestination(), record.getJobId());
                    String oldEndStatus = record.getEndStatus();
                    BackupJobLogRecord recordInfo = rec;
                    if (recordInfo != null)
                    {
                        String newEndStatus = setEndStatus(recordInfo.getEndStatus(), oldEndStatus);
                        if (!record.isRunning() && com.ixdaria.obs.core.DebugFlags.removeSummaryRecordDebug)
                            ServerConfig.getSystemLogger().log("[BackupJobSummaryLog.preFlush] The record is updated, sKey=" + key + ", backup set id=" + record.getBackupSet() + ", job id=" + record.getJobId() + ", destination id=" + record.getDestinationId() + ", end status=" + record.getEndStatus() + ", last update time=" + record.getLastUpdated() + ", sNewEndStatus=" + newEndStatus, "", "", SystemLog.Type.SystemInfo);
                        // The finish time is saved and restored around the status change, as in
                        // the stale branch, so only the status is merged.
                        if (!StringUtil.isEqual(oldEndStatus, newEndStatus))
                        {
                            long finishTime = record.getFinishTime();
                            record.setEndStatus(newEndStatus);
                            record.setFinishTime(finishTime);
                        }
                        if (DebugFlags.backupJobSummaryLogDebug)
                            System.out.println(DateUtil.getLogTime() + DebugFlags.backupJobSummaryLogTag + "[BackupJobSummaryLog.preflush.setEndStatus], old status:" + oldEndStatus + ", new status:" + newEndStatus);
                    }
                }
                catch (Exception exc)
                {

                }
                // The write happens even when the lookup or merge above failed, since that failure
                // is ignored; a failed write surfaces as the RuntimeException from write.
                write(record);
            }

            if (user == null)
                continue;

            if (user.getBackupSet(record.getBackupSet()) == null)
            {
                ServerConfig.getSystemLogger().log("[DBS][BackupJobSummaryLog.preFlush] Invalid backup set, Backup Set ID=" + record.getBackupSet(), record.getLoginName(), "", SystemLog.Type.SystemInfo);
                removedKeyList.add(key);
                continue;
            }

            // A record that is no longer running has nothing left to track, so its key goes; if it
            // was dirty, its final state was just written.
            if (!record.isRunning())
            {
                if (DebugFlags.backupJobSummaryLogDebug)
                    printRemoveDebug(key, record);
                removedKeyList.add(key);
                continue;
            }

            if (isDeleteRecords == true || "BS_STOP_INCOMPLETE".equals(record.getEndStatus()))
            {
                removedKeyList.add(key);
                continue;
            }

            // A running record idle for more than 1,800,000 ms, 30 minutes, loses its progress
            // entry but stays cached, so it can still be flushed or ended later; errors in that
            // step are ignored.
            if (waitTime > 30L * 60L * 1000L)
            {
                try
                {
                    removeProgressInfo(key);
                }
                catch (Throwable t)
                {

                }
            }

        }

        // Each key is removed in this order: progress info, then the DB job record, then the cache
        // entry. A failure is logged, and because the map removal comes last, an error in an
        // earlier step leaves the key cached for a later pass.
        for (Iterator itr = removedKeyList.iterator(); itr.hasNext(); )
        {
            String removedKey = (String) itr.next();
            try
            {
                removeProgressInfo(removedKey);
                removeDbRecord(removedKey);
                recordMap.remove(removedKey);

                if (com.ixdaria.obs.core.DebugFlags.progressInfoDebug)
                {
                    ServerConfig.getSystemLogger().log("[BackupJobSummaryLog.preFlush] Removed backup job summary record, sRemovedKey=" + removedKey, "", "", SystemLog.Type.SystemInfo);
                }
            }
            catch (Throwable t)
            {
                ServerConfig.getSystemLogger().log("[BackupJobSummaryLog.preFlush] Cannot remove backup job summary record, sRemovedKey=" + removedKey, "", "", SystemLog.Type.SystemInfo);
            }
        }

    }

    /**
     * Splits a cache key on '+' and removes the matching BACKUP progress entry by the first four
     * tokens. For example, u1+bs1+d1+j1 gives u1, bs1, d1 and j1. A null key, or one with fewer
     * than four tokens, returns false, the latter after logging; otherwise the progress list's own
     * result is returned.
     */
    public static boolean removeProgressInfo(String removedKey)
    {
        if (removedKey == null)
            return false;

        String splitKey[] = StringUtil.split(removedKey, "+");
        if (splitKey != null && splitKey.length >= 4)
        {
            return ServerConfig.getProgressInfoList().removeProgressInfo(ProgressInfoList$ProgressInfo$Type.BACKUP, splitKey[0], splitKey[1], splitKey[2], splitKey[3]);
        }
        else
        {
            ServerConfig.getSystemLogger().log("[BackupJobSummaryLog.removeProgressInfo] Invalid key, sRemovedKey=" + removedKey, "", "", SystemLog.Type.SystemInfo);
            return false;
        }
    }

    /**
     * Removes the job record whose key DbsManager builds from the first three tokens of a cache
     * key: login, backup set and destination; the job token is not part of that key. A null or
     * short key is ignored without logging.
     */
    public static void removeDbRecord(String removedKey)
    {
        if (removedKey == null)
            return;

        String splitKey[] = StringUtil.split(removedKey, "+");
        if (splitKey != null && splitKey.length >= 4)
        {
            String dbKey = DbsManager.toJobKey(splitKey[0], splitKey[1], splitKey[2]);
            ServerConfig.removeUnsafeUserXmlValues().removeJobRecord(dbKey);
        }
    }

    /**
     * Prints a cache key with the record's update flag, end status, last-update time and end time
     * to standard output; in this class it is called only under the summary-log debug flag.
     */
    public static void printRemoveDebug(String key, BackupJobLogRecord record)
    {
        System.out.println(DateUtil.getLogTime() + DebugFlags.backupJobSummaryLogTag + "[BackupJobSummaryLog.printDebugMsg4RemoveBJobSumLog] sKey: " + key + ", cJobSumStat:{");
        System.out.print(key);
        System.out.print(":");
        System.out.print("{");
        System.out.print("bUpdated:" + record.isUpdated() + ", EndStatus:" + record.getEndStatus() + ", LastUpdated:[" + DateUtil.formatTime(record.getLastUpdated()) + "], EndTime:[" + DateUtil.formatTime(record.getEndTime()) + "]");
        System.out.print("}");
    }

    /**
     * Start backup job log record.
     *
     * @param username            obs user name
     * @param backupSet           backup set id
     * @param jobId               job id
     * @param bCDP
     * @param scheduleId
     * @param jobMode             IRequestConstant.BackupJobMode code
     * @param scheduleNum
     * @param jobType
     * @param hostName            backup host identification
     * @param database            database names
     * @param mailboxes           public folder names
     * @param version
     * @param jobSourceSelections
     * @param dest                destination ID
     * @param jobFilters
     * @param jobDetails          job details
     * @param bMobile
     * @param atScheduleTime
     * @param planID
     */
    public void startJobRecord(String username, String backupSet, String jobId, boolean bCDP, String scheduleId, String jobMode, String scheduleNum, String jobType, String hostName, String database, String mailboxes, String version, String jobSourceSelections, String dest, String jobFilters, String jobDetails, boolean bMobile, boolean atScheduleTime, String planID)
    {
        // Creates or widens the record when a job starts on a host. The host name is appended to
        // the details by appendHostName, so the same details from two hosts stay apart when merged
        // below.
        String details = appendHostName(jobDetails, hostName);

        BackupJobLogRecord rec = findRecord(username, backupSet, dest, jobId);
        if (rec == null)
        {
            // For a new manual job, the host name is passed in place of the schedule number.
            if (IRequestConstant.BackupJobMode.MANUAL.getCode().equals(jobMode))
                scheduleNum = hostName;
            rec = new BackupJobLogRecord(username, backupSet, jobId, System.currentTimeMillis(), bCDP, scheduleId, jobMode, scheduleNum, jobType, database, mailboxes, version, dest, jobSourceSelections, jobFilters, details, bMobile, planID);
            // saveRecord with isNew true caches the record, unless its status is a missed backup;
            // in that case it is written to the database at once.
            saveRecord(rec, getRecordKey(username, backupSet, dest, jobId), true);
        }
        else
        {
            // A second start for the same key, as from another host, widens the record. A
            // scheduled run takes scheduleNum as its total hosts, and other modes add the host to
            // the total host list. Start hosts, databases, public folders and details gain only
            // the entries they lack.
            if (IRequestConstant.BackupJobMode.SCHEDULE.getCode().equals(jobMode))
                rec.setTotalHosts(scheduleNum);
            else
                rec.setTotalHosts(mergeDatabaseNames(rec.getTotalHosts(), hostName));
            rec.setStartHosts(mergeDatabaseNames(rec.getStartHosts(), hostName));
            rec.setDatabaseNames(mergeDatabaseNames(rec.getDatabaseNames(), database));
            rec.setPublicFolderNames(mergeDatabaseNames(rec.getPublicFolderNames(), mailboxes));
            rec.setJobDetails(mergeDatabaseNames(rec.getJobDetails(), details));

            ServerConfig.getSystemLogger().log("Backup job summary log found when log start for " + username + " backup set = " + backupSet + " job = " + jobId + " destination = " + dest, "", "", SystemLog.Type.EmailReportInfo);
        }

        // A start at schedule time marks the job pending. Otherwise the status is merged with an
        // empty new status: a pending, empty or STOP_SUCCESS status becomes the empty string, and
        // any other status stays. For example, a record at STOP_SUCCESS_WITH_ERROR keeps it. The
        // finish time is cleared only when the status ends up empty.
        if (atScheduleTime)
        {
            rec.setEndStatus("BS_SERVER_RUN_SCHEDULE_PENDING");
        }
        else
        {
            rec.setEndStatus(setEndStatus(rec.getEndStatus(), ""));
            if ("".equals(rec.getEndStatus()))
                rec.setFinishTime(0);
        }

        //Save backup log record
        rec.save();
    }

    // Appends the host name to the job details, "--" if there are no details
    private String appendHostName(String jobDetails, String hostName)
    {
        // Without a host name the details come back unchanged, possibly null. For example, details
        // full with host h1 give full (h1).
        if (hostName != null && !"".equals(hostName))
        {
            return (jobDetails == null ? "--" : jobDetails + " (" + hostName + ")");
        }
        return jobDetails;
    }

    /**
     * Appends to the old comma list each token of the new list that is not already among the old
     * tokens, keeping the old string as the prefix. An empty old value returns the new one as is,
     * and an empty new value returns the old one. For example, old tokens a,b and new tokens b,c
     * give a,b,c. A token repeated in the new list is added once, because the set grows as tokens
     * are added.
     */
    public static String mergeDatabaseNames(String oldDbName, String newDbNames)
    {
        if (oldDbName == null || oldDbName.length() == 0)
        {
            return newDbNames;
        }
        else if (newDbNames == null || "".equals(newDbNames))
        {
            return oldDbName;
        }

        String[] oldDbs = Util.parseDatabaseNames(oldDbName);
        HashSet dbSet = new HashSet(Arrays.asList(oldDbs));
        StringBuilder sb = new StringBuilder(oldDbName);
        String[] newDbs = Util.parseDatabaseNames(newDbNames);
        for (int i = 0; i < newDbs.length; i++)
        {
            if (dbSet.add(newDbs[i]))
                sb.append(",").append(newDbs[i]);
        }

        return sb.toString();
    }

    /**
     * Update job sizes.
     *
     * username   user name
     * backupSet  backup set id
     * jobId      job id
     * v6Size
     * bCDP
     * scheduleId
     * dest       backup destination identifier
     * v6Files
     * bMobile
     */
    public void updateSizes(String username, String backupSet, String jobId, long v6Size, boolean bCDP, String scheduleId, String dest, long v6Files, boolean bMobile)
    {
        // Creates and caches the record when none exists yet, since addIfNotExist is true, then
        // lets the record apply the sizes. Each updateSizes, updateStats, updateStatus and
        // updateCounts variant and setDedupeStatistics here reaches its record the same way.
        BackupJobLogRecord rec = getOrAddRecord(username, backupSet, dest, jobId, scheduleId, bCDP, bMobile, true);
        rec.updateSizes(v6Size, v6Files);
    }

    /**
     * Add host names if not already added.
     *
     * loginName   backup user name
     * backupSetID backup set ID
     * destID      backup destination ID
     * jobID       backup job ID
     * hosts       host names
     */
    public void addHostNames(String loginName, String backupSetID, String destID, String jobID, String[] hosts)
    {
        // For each host, adds it to the end databases when it is one of the record's database
        // names, and to the end public folders when it is one of its public folder names; any
        // other host changes nothing. A missing record or a lookup error makes the call do
        // nothing, and no save is called here.
        if (hosts == null || hosts.length == 0)
            return;

        BackupJobLogRecord moduleRec = null;
        try
        {
            moduleRec = findRecord(loginName, backupSetID, destID, jobID);
        }
        catch (Exception e)
        {
        }
        if (moduleRec == null)
            return;

        for (int i = 0; i < hosts.length; i++)
        {
            // Construct list of host names with backup start/end results
            moduleRec.setEndDatabases(mergeDatabaseName(moduleRec.getDatabaseNames(), moduleRec.getEndDatabases(), hosts[i]));
            moduleRec.setEndPublicFolders(mergeDatabaseName(moduleRec.getPublicFolderNames(), moduleRec.getEndPublicFolders(), hosts[i]));
        }
    }

    /**
     * Adds dbName to the Ids list only if it is one of the tokens of dbNames. For example, dbNames
     * h1,h2 with Ids h1 and dbName h2 give h1,h2, while dbName h3 leaves h1. A null dbNames or
     * dbName returns Ids unchanged.
     */
    public static String mergeDatabaseName(String dbNames, String Ids, String dbName)
    {
        if (dbNames == null || dbName == null)
            return Ids;

        String[] tokens = Util.parseDatabaseNames(dbNames);
        for (int i = 0; i < tokens.length; i++)
        {
            if (dbName.equals(tokens[i]))
            {
                return BackupJobSummaryLog.mergeDatabaseNames(Ids, dbName);
            }
        }
        return Ids;
    }

    /**
     * Updates an existing record's digest, sizes and counts and saves it; when no record exists it
     * returns null and creates nothing. The digest time is reset only when a non-empty digest
     * differs from the stored one, so resending the same digest keeps the earlier time, and an
     * empty digest leaves both fields as they were.
     */
    public BackupJobLogRecord updateRecord(String username, String backupSet, String destinationID, String jobID, String digest, long totalSize, long fileCount, long totalFileAdded, long databaseSize)
    {
        BackupJobLogRecord record = findRecord(username, backupSet, destinationID, jobID);
        if (record == null)
            return null;

        if (digest != null && !"".equals(digest))
        {
            if (!digest.equals(record.getDigest()))
                record.setDigestTime(System.currentTimeMillis());
            record.setDigest(digest);
        }
        record.setTotalSize(totalSize);
        record.setFileCount(fileCount);
        record.setFilesAdded(totalFileAdded);
        record.setDatabaseSize(databaseSize);

        record.save();

        return record;
    }

    /**
     * Update job sizes 2.
     *
     * username   user name
     * backupSet  backup set id
     * jobId      job id
     * v6Size
     * bCDP
     * scheduleId
     * dest       backup destination identifier
     * v6Files
     */
    public void updateSizes2(String username, String backupSet, String jobId, long v6Size, boolean bCDP, String scheduleId, String dest, long v6Files, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(username, backupSet, dest, jobId, scheduleId, bCDP, bMobile, true);
        rec.updateSizes2(v6Size, v6Files);
    }

    /**
     * Update job sizes 3.
     *
     * username   user name
     * backupSet  backup set id
     * jobId      job id
     * v6Size
     * bCDP
     * scheduleId
     * dest       backup destination identifier
     * v6Files
     */
    public void updateSizes3(String username, String backupSet, String jobId, long v6Size, boolean bCDP, String scheduleId, String dest, long v6Files, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(username, backupSet, dest, jobId, scheduleId, bCDP, bMobile, true);
        rec.updateSizes3(v6Size, v6Files);
    }

    /**
     * Update job sizes 4.
     *
     * username   user name
     * backupSet  backup set id
     * jobId      job id
     * v6Size
     * bCDP       can receive CDP log
     * scheduleId
     * dest       backup destination identifier
     * v6Files
     * bMobile
     */
    public void updateSizes4(String username, String backupSet, String jobId, long v6Size, boolean bCDP, String scheduleId, String dest, long v6Files, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(username, backupSet, dest, jobId, scheduleId, bCDP, bMobile, true);
        rec.updateSizes4(v6Size, v6Files);
    }

    // Find or add a record for the specified job ID and destination and update it
    public void updateStats(String userName, String backupSet, String jobID, long counter, boolean bCDP, String scheduleNum, String destID, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, destID, jobID, scheduleNum, bCDP, bMobile, true);
        rec.addCopied(counter); // incrementStats (in no file) -> the record's copied-size adder (the updateSizes..4 -> addNew..addMoved order)
    }

    /**
     * Update job status.
     *
     * username   user name
     * backupSet  backup set id
     * jobId      job id
     * bCDP
     * scheduleId
     * dest       backup destination identifier
     * bMobile
     */
    public void updateStatus(String username, String backupSet, String jobId, boolean bCDP, String scheduleId, String dest, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(username, backupSet, dest, jobId, scheduleId, bCDP, bMobile, true);
        rec.incrementWarnCount(); // updateStatus (in no file) -> the record's warning counter
    }

    // Find or add a record for the specified job ID and destination and update it
    public void updateStats(String userName, String backupSet, String jobID, boolean canReceiveCDPLog, String scheduleNum, String destID, long counter, boolean bMobile)
    {
        // This overload differs from the first updateStats only in parameter order. It sets the
        // warning count to counter, whereas the other one adds counter to the copied total.
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, destID, jobID, scheduleNum, canReceiveCDPLog, bMobile, true);
        rec.setWarnCount(counter); // updateStats (in no file) -> the record's warning count
    }

    /**
     * Update job status 2.
     *
     * userName         user name
     * backupSet        backup set id
     * jobId            job id
     * canReceiveCDPLog can receive CDP log
     * scheduleNum
     * destID           backup destination identifier
     * bMobile
     */
    public void updateStatus2(String userName, String backupSet, String jobId, boolean canReceiveCDPLog, String scheduleNum, String destID, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, destID, jobId, scheduleNum, canReceiveCDPLog, bMobile, true);
        rec.incrementErrorCount(); // updateStatus2 (in no file) -> the record's error counter
    }

    // Find or add a record for the specified job ID and destination and update it
    public void updateStats2(String userName, String backupSet, String jobID, boolean canReceiveCDPLog, String scheduleNum, String destID, long counter, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, destID, jobID, scheduleNum, canReceiveCDPLog, bMobile, true);
        rec.setErrorCount(counter); // updateStats2 (in no file) -> the record's error count
    }

    /**
     * Update counts for a job.
     *
     * @param userName          user name
     * @param backupSet         backup set id
     * @param jobID             job id
     * @param batchesFlushed
     * @param batchesCommitted
     * @param snapshotsCreated
     * @param canReceiveCDPLog  can receive CDP log
     * @param scheduleNum
     * @param destID            destination ID
     * @param changes
     * @param keysFlushed
     * @param reposOfSnapshots
     * @param bMobile
     */
    public void updateCounts(String userName, String backupSet, String jobID, long batchesFlushed, long batchesCommitted, long snapshotsCreated, boolean canReceiveCDPLog, String scheduleNum, String destID, long changes, long keysFlushed, long reposOfSnapshots, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, destID, jobID, scheduleNum, canReceiveCDPLog, bMobile, true);
        rec.updateCounts(batchesFlushed, batchesCommitted, snapshotsCreated, changes, keysFlushed, reposOfSnapshots);
    }

    /**
     * Update counts for a job.
     *
     * @param userName         user name
     * @param backupSet        backup set id
     * @param jobID            job id
     * @param count
     * @param jobState
     * @param remoteClientSize
     * @param canReceiveCDPLog can receive CDP log
     * @param scheduleNum
     * @param destID           destination ID
     * @param bMobile
     */
    public void updateCounts(String userName, String backupSet, String jobID, long count, long jobState, long remoteClientSize, boolean canReceiveCDPLog, String scheduleNum, String destID, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, destID, jobID, scheduleNum, canReceiveCDPLog, bMobile, true);
        rec.updateCounts(count, jobState, remoteClientSize);
    }

    /**
     * Update backup job counts.
     *
     * userName         user name
     * backupSet        backup set id
     * jobID            job id
     * canReceiveCDPLog can receive CDP log
     * scheduleNum
     * destID           destination ID
     * bMobile
     */
    public void updateCounts(String userName, String backupSet, String jobID, boolean canReceiveCDPLog, String scheduleNum, String destID, boolean bMobile, long groupVaultUpdatedFilesSize, long groupVaultUpdatedFilesNum, long groupVaultCount, long profileSize, long profileFilesNum, long profileCount, long pstSize, long pstFilesNum, long pstCount, boolean bMobile2)
    {
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, destID, jobID, scheduleNum, canReceiveCDPLog, bMobile, true);
        rec.updateCounts(groupVaultUpdatedFilesSize, groupVaultUpdatedFilesNum, groupVaultCount, profileSize, profileFilesNum, profileCount, pstSize, pstFilesNum, pstCount, bMobile2);
    }

    /**
     * Update backup job counts.
     *
     * userName         user name
     * backupSet        backup set id
     * jobID            job id
     * canReceiveCDPLog can receive CDP log
     * scheduleNum
     * destID           destination ID
     * bMobile
     */
    public void updateCounts(String userName, String backupSet, String jobID, boolean canReceiveCDPLog, String scheduleNum, String destID, boolean bMobile, long groupVaultUpdatedFilesSize, long groupVaultUpdatedFilesNum, long groupVaultCount, long profileSize, long profileFilesNum, long profileCount, long pstSize, long pstFilesNum, long pstCount)
    {
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, destID, jobID, scheduleNum, canReceiveCDPLog, bMobile, true);
        rec.updateCounts(groupVaultUpdatedFilesSize, groupVaultUpdatedFilesNum, groupVaultCount, profileSize, profileFilesNum, profileCount, pstSize, pstFilesNum, pstCount);
    }

    /**
     * Update job count 2
     *
     * @param userName          user name
     * @param backupSet         backup set id
     * @param jobID             job id
     * @param createdFiles      no. of created files
     * @param updatedFiles      no. of updated files
     * @param deletedFiles      no. of deleted files
     * @param canReceiveCDPLog  can receive CDP log
     * @param scheduleNum
     * @param destID            destination ID
     * @param createdDirs       no. of created folders
     * @param updatedDirs       no. of updated folders
     * @param deletedDirs       no. of deleted folders
     * @param bMobile
     */
    public void updateCounts2(String userName, String backupSet, String jobID, long createdFiles, long updatedFiles, long deletedFiles, boolean canReceiveCDPLog, String scheduleNum, String destID, long createdDirs, long updatedDirs, long deletedDirs, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, destID, jobID, scheduleNum, canReceiveCDPLog, bMobile, true);
        rec.updateCounts2(createdFiles, updatedFiles, deletedFiles, createdDirs, updatedDirs, deletedDirs);
    }

    /**
     * Update job count 2.
     *
     * userName          user name
     * backupSet         backup set id
     * jobId             job id
     * bCDP              can receive CDP log
     * scheduleId
     * dest              destination ID
     * bMobile
     */
    public void updateCounts2(String userName, String backupSet, String jobId, long v6RemoteClientId, long remoteRepCount, long srcRepCount, boolean bCDP, String scheduleId, String dest, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, dest, jobId, scheduleId, bCDP, bMobile, true);
        rec.updateCounts2(v6RemoteClientId, remoteRepCount, srcRepCount);
    }

    /**
     * Update job count 3.
     *
     * userName        user name
     * backupSet       backup set id
     * jobId           job id
     * bCDP            can receive CDP log
     * scheduleId
     * dest            destination ID
     * bMobile
     */
    public void updateCounts3(String userName, String backupSet, String jobId, long v6Rem, long v5RepMissed, long v6RemoteClientId, boolean bCDP, String scheduleId, String dest, boolean bMobile)
    {
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, dest, jobId, scheduleId, bCDP, bMobile, true);
        rec.updateCounts3(v6Rem, v5RepMissed, v6RemoteClientId);
    }

    public void setDedupeStatistics(String userName, String backupSet, String jobID, long uploadSize, long totalOSSApiCall, long uploadedFiles, boolean canReceiveCDPLog, String scheduleNum, String destID, boolean bMobile)
    {
        //Init backup job record object
        BackupJobLogRecord rec = getOrAddRecord(userName, backupSet, destID, jobID, scheduleNum, canReceiveCDPLog, bMobile, true);
        // The upload size is read before and after the update, so the two checks below can compare
        // the stored value with the value sent.
        long oldUploadSize = rec.getUploadSize();

        //Set dedupe statistics
        rec.setDedupeStatistics(uploadSize, totalOSSApiCall, uploadedFiles);
        long newUploadSize = rec.getUploadSize();

        //Debug
        if ((oldUploadSize <= 0 && uploadSize > 0) ||
                (oldUploadSize <= 0 && newUploadSize > 0))
        {
            // Printed when the stored upload size first moves from zero or less to a positive
            // value, judged by either the sent size or the newly stored size.
            System.out.println("[BackupJobSummaryLog.setDedupeStatistics] First updated non-zero upload size: old uploadSize=" + oldUploadSize + ", uploaded uploadSize=" + uploadSize + ", new uploadSize=" + newUploadSize + " for user=" + userName + ", backup set=" + backupSet + ", dest=" + destID + ", job=" + jobID);
        }

        //Debug
        if ((oldUploadSize > uploadSize || uploadSize < 0 || uploadSize != newUploadSize) || (oldUploadSize > newUploadSize || newUploadSize < 0))
        {
            // Logged when the sent size is below the old stored size, is negative, or was not
            // stored exactly as sent, or when the stored size went down or below zero. For
            // example, an old size of 500 and a sent size of 300 are logged.
            ServerConfig.getSystemLogger().log("[BackupJobSummaryLog.setDedupeStatistics] First updated non-zero upload size: old uploadSize=" + oldUploadSize + ", uploaded uploadSize=" + uploadSize + ", new uploadSize=" + newUploadSize + " for user=" + userName + ", backup set=" + backupSet + ", dest=" + destID + ", job=" + jobID, "", "", SystemLog.Type.FileServiceInfo);
        }
    }

    /**
     * Drops a job from in-progress tracking, removing its progress entry, its DB job record and
     * its cache entry in that order. It then hands the job with its end status to
     * ServerConfig.addUserJobSummary.
     */
    public void removeRecord(User user, String backupSetId, String jobId, String endStatus, String destinationID)
    {
        String userName = user.getName();

        String key = getRecordKey(userName, backupSetId, destinationID, jobId);
        removeProgressInfo(key);
        removeDbRecord(key);

        recordMap.remove(key);

        // put the job into summary db
        ServerConfig.addUserJobSummary(user, backupSetId, jobId, endStatus, destinationID);
    }

    /**
     * Set end status.
     *
     * user           backup user
     * backupSet      backup set id
     * jobId          job id
     * endStatus      end status
     * bCDP           can receive CDP log
     * scheduleId
     * endHost        final host name
     * endSource
     * destinationID  backup destination identifier
     * bMobile
     */
    public void setEndStatus(User user, String backupSet, String jobId, String endStatus, boolean bCDP, String scheduleId, String endHost, String endSource, String destinationID, boolean bMobile)
    {
        // Ends a job on one host. The record is found, or if missing, created uncached with the
        // given status; a record that has already finished is logged and then updated again. The
        // end status and final status are merged under updateLock, and saveRecord then caches the
        // record.
        String userName = user.getName();

        BackupJobLogRecord rec = findRecord(userName, backupSet, destinationID, jobId);
        if (rec == null)
        {
            rec = new BackupJobLogRecord(userName, backupSet, jobId, System.currentTimeMillis(), bCDP, scheduleId, destinationID, bMobile);
            rec.setEndStatus(endStatus);
            ServerConfig.getSystemLogger().log("Backup job summary log created when log end for user = " + userName + " backup set = " + backupSet + " job = " + jobId + " destination = " + destinationID, "", "", SystemLog.Type.EmailReportInfo);
        }
        else if (!rec.isRunning())
        {
            ServerConfig.getSystemLogger().log("End time and end status was " + rec.getEndTime() + " and " + rec.getEndStatus() + " for " + userName + " backup set = " + backupSet + " job = " + jobId + " destination = " + destinationID, "", "", SystemLog.Type.EmailReportInfo);
        }
        synchronized (updateLock)
        {
            rec.setEndSource(endSource);
            // The new status goes through the setEndStatus merge, so a STOP_SUCCESS from a later
            // host does not replace an error status from an earlier host. On a newly created
            // record, both sides of the merge hold the same status.
            rec.setEndStatus(setEndStatus(rec.getEndStatus(), endStatus));

            appendEndHost(endHost, rec);

            //Set final status
            applyFinalStatus(user, rec, true);

            //Set the run version
            setRunVersion(rec, scheduleId);
        }

        String key = getRecordKey(userName, backupSet, destinationID, jobId);

        if (DebugFlags.backupJobSummaryLogDebug)
            System.out.println(DateUtil.getLogTime() + DebugFlags.backupJobSummaryLogTag + "[BackupJobSummaryLog.setEndStatus] sKey: " + key + ", FileName:" + rec.getFile().getName() + ", bUpdated:" + rec.isUpdated() + ", EndStatus:" + rec.getEndStatus() + ", LastUpdated:[" + DateUtil.formatTime(rec.getLastUpdated()) + "], EndTime:[" + DateUtil.formatTime(rec.getEndTime()) + "]");

        // isNew true skips the progress-info test in saveRecord, so even a finished record is
        // cached here, unless it is a missed backup, for preFlush to write and prune.
        saveRecord(rec, key, true);
    }

    /**
     * Returns the record previously cached under the key, or null. With a key and a status other
     * than BS_STOP_MISSED_BACKUP, the record is kept in the cache; a null key or a missed backup
     * writes it to the database at once. In the write path, an exact BackupJobLogRecord replaces a
     * cached entry under its recomputed key only when one is already there, so the cache never
     * gains entries that way.
     */
    private BackupJobLogRecord saveRecord(BackupJobLogRecord rec, String key, boolean isNew)
    {
        if (rec == null)
        {
            return null;
        }

        if (DebugFlags.jobSummaryDbDebug)
        {
            Exception ex = new Exception();

            System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + "[BackupJobSummaryLog.saveRecord] Adding new record: " + key + ", bIsNewRecord=" + isNew + ", record = " + rec + ", " + MessageUtil.getStackTrace(ex, true));
        }

        // With a key, records other than missed backups are kept in recordMap.
        // Without a key or for a missed backup, the record is written to db directly.
        if (key != null && !"BS_STOP_MISSED_BACKUP".equals(rec.getEndStatus())) // getStatusName(getStatusCode()) -> the record's end status: it holds the status by name
        {
            // an existing job that is no longer running is only cached while it still has progress info
            if (!isNew && !rec.isRunning())
            {
                // An existing record that has stopped running is cached only while its BACKUP
                // progress entry still exists; otherwise null is returned and nothing is stored.
                ProgressInfoList$ProgressInfo info = ServerConfig.getProgressInfoList().getProgressInfo(ProgressInfoList$ProgressInfo$Type.BACKUP, key);
                if (info == null)
                    return null;
            }
            if (com.ixdaria.obs.core.DebugFlags.progressInfoDebug)
            {
                ServerConfig.getSystemLogger().log("[BackupJobSummaryLog.saveRecord] " + key + " is added to cache. ", "", "", SystemLog.Type.SystemInfo);
            }
            return recordMap.put(key, rec);
        }
        else
        {
            //Update the database for the job ID
            this.write(rec);
            // Subclass instances are written to the database but never placed in the cache.
            if (rec.getClass() != BackupJobLogRecord.class)
            {
                return null;
            }
            else
            {
                // replace the cached record only if one is cached
                String staleKey = getRecordKey(rec.getLoginName(), rec.getBackupSet(), rec.getDestination(), rec.getJobId());
                // Locking the map makes this get-then-put one step for threads that take the same
                // lock; single map calls need no lock.
                synchronized (recordMap)
                {
                    BackupJobLogRecord staleRec = recordMap.get(staleKey);
                    if (staleRec == null)
                    {
                        return null;
                    }
                    return recordMap.put(staleKey, rec);
                }

            }
        }
    }

    /**
     * Returns the new status when isStatusChange says it replaces the current one, otherwise the
     * current status, with null turned into the empty string. For example, current
     * STOP_SUCCESS_WITH_WARNING with new STOP_SUCCESS returns the warning status; a current empty
     * status with a null new status returns the empty string.
     */
    public static String setEndStatus(String currentEndStatus, String endStatus)
    {
        if (isStatusChange(currentEndStatus, endStatus))
            endStatus = endStatus;
        else
            endStatus = currentEndStatus;

        if (endStatus == null)
            endStatus = "";

        return endStatus;
    }

    /**
     * Decides in priority order. A pending current status or an error new status always changes.
     * An error current status does not change. An empty or success current status changes. An
     * empty, success or warning new status does not change. Any other pair changes. The effect is
     * that error outranks other stop codes, which outrank warning, which outranks success or
     * empty, and pending is always overwritten.
     */
    public static boolean isStatusChange(String currentEndStatus, String endStatus)
    {
        if (DebugFlags.backupJobSummaryLogDebug)
            System.out.println(DateUtil.getLogTime() + DebugFlags.backupJobSummaryLogTag + "[BackupJobSummaryLog.setEndStatus], old status:" + currentEndStatus + ", new status:" + endStatus);

        if (StringUtil.isEqual(currentEndStatus, "BS_SERVER_RUN_SCHEDULE_PENDING") ||
                StringUtil.isEqual(endStatus, BackupLog.STOP_SUCCESS_WITH_ERROR))
        {
            // a pending current status or a new error status is always replaced
            return true;
        }
        else if (StringUtil.isEqual(currentEndStatus, BackupLog.STOP_SUCCESS_WITH_ERROR))
        {
            // an error status is kept
            return false;
        }
        else if (currentEndStatus == null || "".equals(currentEndStatus) || BackupLog.STOP_SUCCESS.equals(currentEndStatus))
        {
            // previous status is either not set or success, set it with the new status
            return true;
        }
        else if (endStatus == null || "".equals(endStatus) || BackupLog.STOP_SUCCESS.equals(endStatus))
        {
            // an empty or success new status does not replace another status
            return false;
        }
        else  if (BackupLog.STOP_SUCCESS_WITH_WARNING.equals(endStatus))
        {
            return false;
        }

        return true;
    }

    /**
     * Calls save on an existing record without changing any field; when the record is missing,
     * nothing is created.
     */
    public void touchRecord(String username, String backupSet, String jobId, String dest)
    {
        BackupJobLogRecord rec = findRecord(username, backupSet, dest, jobId);
        if (rec != null)
            rec.save();
    }

    /**
     * Applies a job's final totals and counters to its record, looking first in the cache and then
     * in the database or older log files; returns null when no record is found. The end status is
     * assigned directly, bypassing the setEndStatus merge, so the status given here wins. Cluster
     * status and final status are then recomputed, with bIsEndBackup false.
     */
    public BackupJobLogRecord finishRecord(User user, String bSetId, String jobID, long totalSize, long totalCount, String endStatus, long v1, long v2, long v3, long v4, long v5, long v6, long v7, long v8, long v9, long v10, long v11, long v12, long v13, long v14, long v15, String scheduleID, String endSource, String destinationId, long v16, long v17, long v18, long v19, long v20, long v21, long uploadSize, boolean isComplete, boolean bReset)
    {
        String userName = user.getName();

        String key = getRecordKey(userName, bSetId, destinationId, jobID);
        BackupJobLogRecord rec = recordMap.get(key);

        boolean bRemoved = false;
        if (rec == null)
        {
            bRemoved = true;
            rec = findRecordOrMigrate(userName, bSetId, destinationId, jobID);
        }

        if (rec == null)
        {
            return null;
        }

        // Keep last updated time of the record
        long prevLastUpdated = rec.getLastUpdated();
        // Update total size and count
        rec.totalFileSize = totalSize;
        // Totals are set on the fields directly. The last-updated time captured just before is put
        // back after the updates unless bReset is set, so the record keeps its age for the stale
        // checks.
        rec.totalFileCount = totalCount;

        // Update end status
        rec.endStatus = endStatus;

        // Update counters
        rec.updateCounts(v2, v3, v1, v16, v17, v18);
        rec.updateCounts(v5, v6, v4);
        rec.updateCounts2(v8, v9, v7, v19, v20, v21);
        rec.updateCounts2(v11, v12, v10);
        rec.updateCounts3(v14, v15, v13);
        rec.setEndSource(endSource);
        // The file count is the sum of eleven of the passed counters: v1, v4, v7, v10, v13 and v16
        // to v21. For example, 10 in v1 and 2 in v4 with the rest 0 give 12.
        rec.setFileCount(v1 + v16 + v17 + v18 + v4 + v7 + v19 + v20 + v21 + v10 + v13);

        applyClusterStatus(user, bSetId, jobID, rec, destinationId, uploadSize);

        //Set final status
        applyFinalStatus(user, rec, false);

        // Update last updated
        if (!bReset)
            rec.setLastUpdated(prevLastUpdated);

        // A complete job, or a record that came from the cache, goes through saveRecord with isNew
        // false. A null result, meaning no earlier cache entry was replaced, leads to a direct DB
        // write. A replaced entry leads to flushLog, so preFlush writes it and drops it if it has
        // finished. An incomplete job that was not cached skips saveRecord and is written
        // directly.
        BackupJobLogRecord prevRec = null;
        if (isComplete || !bRemoved)
            prevRec = saveRecord(rec, key, false);
        if (prevRec == null)
            this.write(rec);
        else
            flushLog();

        return rec;
    }

    /**
     * Appends endHost to the record's comma list of end hosts without checking for repeats. For
     * example, h1 plus h2 gives h1,h2, and h2 again gives h1,h2,h2. An empty or null end host
     * changes nothing.
     */
    public static void appendEndHost(String endHost, BackupJobLogRecord rec)
    {
        if (endHost == null || "".equals(endHost))
            return;

        String oldHosts = (rec.getEndHosts() == null ? "" : rec.getEndHosts());
        if (!"".equals(oldHosts))
            oldHosts = oldHosts + ",";
        String newHosts = oldHosts + endHost;
        rec.setEndHosts(newHosts);

        if (com.ixdaria.obs.core.DebugFlags.emailReportDebug)
            ServerConfig.getSystemLogger().log("End hosts is set to " + newHosts, "", "", SystemLog.Type.EmailReportInfo);
    }
    /**
     * Formats a date in the time zone found for the given name, using the configured custom date
     * and time patterns, which default to yyyy/MM/dd and HH:mm. A date of 0 ms prints as -. With a
     * custom date and no custom time, the zoned pattern has two spaces before HH:mm. If anything
     * in the zoned path throws, the same pattern choice is formatted without the zone lookup and
     * with z appended, so the zone used is printed.
     */
    public static String formatDate(Date date, String loginName)
    {
        String dateFormat = null;
        try
        {
            if (date.getTime() == 0)
                return "-";
            TimeZone tz = DateUtil.getTimeZone(loginName);
            if (ServerConfig.customDateFormat == null || "".equals(ServerConfig.customDateFormat))
            {
                if (ServerConfig.customTimeFormat == null || "".equals(ServerConfig.customTimeFormat))
                {
                    dateFormat = "yyyy/MM/dd HH:mm";
                    return DateUtil.formatWithZone(date, dateFormat, Locale.US, tz);
                }
                else
                {
                    dateFormat = "yyyy/MM/dd " + ServerConfig.customTimeFormat;
                    return DateUtil.formatWithZone(date, dateFormat, Locale.US, tz);
                }

            }
            else
            {
                if (ServerConfig.customTimeFormat == null || "".equals(ServerConfig.customTimeFormat))
                {
                    dateFormat = ServerConfig.customDateFormat + "  HH:mm";
                    return DateUtil.formatWithZone(date, dateFormat, Locale.US, tz);

                }
                else
                {
                    dateFormat = ServerConfig.customDateFormat + " " + ServerConfig.customTimeFormat;
                    return DateUtil.formatWithZone(date, dateFormat, Locale.US, tz);
                }
            }
        }
        catch (Exception ex)
        {
            if (ServerConfig.customDateFormat == null || "".equals(ServerConfig.customDateFormat))
            {
                if (ServerConfig.customTimeFormat == null || "".equals(ServerConfig.customTimeFormat))
                {
                    dateFormat = "yyyy/MM/dd HH:mm z";
                    return DateUtil.formatWithLocale(date, dateFormat, Locale.US);
                }
                else
                {
                    dateFormat = "yyyy/MM/dd " + ServerConfig.customTimeFormat + " z";
                    return DateUtil.formatWithLocale(date, dateFormat, Locale.US);
                }

            }
            else
            {
                if (ServerConfig.customTimeFormat == null || "".equals(ServerConfig.customTimeFormat))
                {
                    dateFormat = ServerConfig.customDateFormat + " HH:mm z";
                    return DateUtil.formatWithLocale(date, dateFormat, Locale.US);
                }
                else
                {
                    dateFormat = ServerConfig.customDateFormat + " " + ServerConfig.customTimeFormat + " z";
                    return DateUtil.formatWithLocale(date, dateFormat, Locale.US);
                }
            }
        }
    }


    /**
     * Convert a vector of log entries into a more display-friendly vector.
     *
     * @param vLogEntries
     * @param loginName
     * @return the record beans
     */
    public static Vector<ShowBackupReportFullForm.RecordBean> toRecordBeans(Vector<LogEntry4> vLogEntries, String loginName, BackupSet bSet)
    {
        // Builds one display bean per log entry, in the same order, formatting each timestamp with
        // formatDate for the given name. For the backup set type tested below, the path is first
        // normalized with the entry's subject.
        Vector _vFileEntree = new Vector(vLogEntries.size());
        for (int i = 0; i < vLogEntries.size(); i++)
        {
            LogEntry4 oLE = (vLogEntries.elementAt(i));
            // The built LogEntry4's fields: the name (description), count, file date (timestamp),
            // stop code, remark and the line's subject (the MAPI folder).
            String sPath = oLE.description;
            long nSerial = oLE.count;
            String lastModify = formatDate(oLE.timestamp, loginName);
            String sErrorCode = oLE.stopCode;
            long nSize = oLE.size;
            String sDurationEndStatus = oLE.remark;
            if ("Microsoft Exchange Mail (MAPI)".equals(bSet.getType()))
            {
                sPath = ExchangeFolder.normalizeMessagePath(sPath, oLE.subject, null);
            }
            ShowBackupReportFullForm.RecordBean oFE = new ShowBackupReportFullForm.RecordBean(sPath, nSerial, lastModify, sErrorCode, nSize, sDurationEndStatus);
            _vFileEntree.add(oFE);
        }
        return _vFileEntree;
    }

    /**
     * Fills the end databases and end public folders of a cluster backup set's record, from the
     * job's statistics or, when those give no rows, from the finished lines of its logs.
     * Non-cluster or unknown sets are left alone. A positive uploadSize replaces the upload size
     * while keeping the record's API call and uploaded file counts. When either end list already
     * holds a value, the method stops after the upload size step.
     */
    public static void applyClusterStatus(User user, String bSetId, String jobID, BackupJobLogRecord rec, String destinationId, long uploadSize)
    {
        BackupSet bSet = user.getBackupSet(bSetId);
        if (bSet == null || !bSet.isCluster())
            return;

        if (uploadSize > 0)
        {
            rec.setDedupeStatistics(uploadSize, rec.getOssApiCallCount(), rec.getUploadedFileCount());
        }

        String misseddb = rec.getEndDatabases(), missedpf = rec.getEndPublicFolders();
        if (misseddb != null && !"".equals(misseddb) || missedpf != null && !"".equals(missedpf))
            return;

        BackupJobStats jobStats = null;
        try
        {
            // When no statistics can be loaded, the method ends without touching the end lists.
            jobStats = ServerConfig.removeUnsafeUserXmlValues().getBackupJobStats(user, bSetId, jobID, false);
        }
        catch (Exception e)
        {
            // no job statistics available
            return;
        }
        Object[] report = null;
        if (jobStats.logEntries != null)
        {
            report = toRecordBeans(jobStats.logEntries, user.getTimezone(), bSet).toArray();

            // The entries are cleared from the statistics object once they have been turned into
            // beans.
            jobStats.logEntries.clear();
        }

        String tobdb = jobStats.databaseNames;
        String topf = jobStats.publicFolderNames;

        // With no rows from the statistics, rows come from the job's log files, and the names come
        // from the record itself instead of from the statistics.
        if (report == null || report.length == 0)
        {
            report = collectLogRows(user, bSetId, jobID, destinationId);

            // use the names kept in the record
            tobdb = rec.getDatabaseNames();
            topf = rec.getPublicFolderNames();
        }

        ArrayList arrList = new ArrayList(2);
        ArrayList arrList2 = new ArrayList(2);
        // getFormattedDBPFNames fills each list; the first element of each becomes the end
        // databases and the end public folders respectively.
        Util.getFormattedDBPFNames(tobdb, topf, report, arrList, arrList2);

        rec.setEndDatabases((String) arrList.get(0));
        rec.setEndPublicFolders((String) arrList2.get(0));
    }

    /**
     * For each computer folder of the user, finds the job's log under
     * <computer>/log/<bSetId>/Backup and reads its entries for the destination. Each message
     * containing [FIN] is kept as a bean holding the message in its error-code slot. A user
     * without computer folders gives an empty array, and computers without a log for the job are
     * skipped.
     */
    private static Object[] collectLogRows(User user, String bSetId, String jobID, String destinationId)
    {
        List computerNameDirList = user.getComputerNameDirList();
        if (computerNameDirList == null)
        {
            return new Object[0];
        }

        ArrayList toRead = new ArrayList();
        ArrayList rows = new ArrayList();

        for (Iterator iterator = computerNameDirList.iterator(); iterator.hasNext(); )
        {
            File computer = (File) iterator.next();
            File log = new File(computer, "log");
            File backupSet = new File(log, bSetId);

            File logFile = EditLog.getLogFile(new File(backupSet, "Backup"), jobID);
            if (logFile == null)
                continue;

            if (com.ixdaria.obs.core.DebugFlags.emailReportDebug)
                ServerConfig.getSystemLogger().log("Reading log  " + logFile.getPath(), "", "", SystemLog.Type.EmailReportInfo);

            LogFileReader lfr = LogParser.openReader(logFile, destinationId, "hide", "", toRead);
            try
            {
                while (lfr.hasNext())
                {
                    LogEntry2 le = lfr.nextEntry();
                    if (le.message.contains("[FIN]"))
                    {
                        if (com.ixdaria.obs.core.DebugFlags.emailReportDebug)
                            ServerConfig.getSystemLogger().log("Adding row " + le.message, "", "", SystemLog.Type.EmailReportInfo);
                        rows.add(new ShowBackupReportFullForm.RecordBean("", 0L, "", le.message, 0L, ""));
                    }
                }
            }
            finally
            {
                // Closing in finally releases the reader even when reading an entry throws.
                lfr.close();
            }
        }
        return rows.toArray();
    }

    /**
     * Sets the record's final status from its host counts and end status; a backup set that has
     * been removed leaves the record untouched. A non-manual job needs checking when its end hosts
     * are fewer than its total hosts. For a set where isProxmoxVECluster holds, the test is
     * instead fewer end hosts than start hosts, or fewer end databases than start databases. Such
     * a job is marked BS_BACKUP_NOT_FINISHED and the method returns, unless start and end host
     * counts match and finish time plus DbsManager.scheduleHostTimeout has passed.
     */
    public static void applyFinalStatus(User user, BackupJobLogRecord rec, boolean bIsEndBackup)
    {
        String totalHosts[] = BackupSet.parseScheduleHost(rec.getTotalHosts());
        String endHosts[] = BackupSet.parseScheduleHost(rec.getEndHosts());
        String startHosts[] = BackupSet.parseScheduleHost(rec.getStartHosts());

        long current = System.currentTimeMillis();
        if (com.ixdaria.obs.core.DebugFlags.emailReportDebug)
            ServerConfig.getSystemLogger().log("Total hosts count=" + totalHosts.length + " Start hosts count=" + startHosts.length + " End hosts count=" + endHosts.length + " Timeout checking=" + current + " > " + rec.getFinishTime() + " + " + DbsManager.scheduleHostTimeout, "", "", SystemLog.Type.EmailReportInfo);

        // validate if all hosts started and finished the backup
        boolean missTimeOut = false, validate = false;
        BackupSet cluster = user.getBackupSet(rec.getBackupSet());
        if (cluster == null)// backup set has been removed from backup user
            return;
        if (cluster.isProxmoxVECluster())
        {
            String startdb[] = BackupSet.parseScheduleHost(rec.getDatabaseNames());
            String enddb[] = BackupSet.parseScheduleHost(rec.getEndDatabases());

            if (!rec.isManual() && (startHosts.length > endHosts.length || startdb.length > enddb.length))
            {
                validate = true;
            }
        }
        else if (!rec.isManual() && totalHosts.length > endHosts.length)
        {
            validate = true;
        }
        // For example, total hosts h1,h2,h3 with h1 and h2 both started and ended: the start and
        // end counts match, so the job is held as not finished until the timeout passes. Had only
        // h1 ended, it would be held as not finished whatever the time.
        if (validate && startHosts.length == endHosts.length)
        {
            missTimeOut = current > rec.getFinishTime() + DbsManager.scheduleHostTimeout;

            if (missTimeOut && BackupLog.STOP_SUCCESS.equals(rec.getEndStatus()))
            {
                rec.setFinalStatus("BS_MISSED_SCHEDULE_HOST");
                if (com.ixdaria.obs.core.DebugFlags.emailReportDebug)
                {
                    ServerConfig.getSystemLogger().log("Updated final status to '" + rec.getFinalStatus() + "' for backup job " + rec.getJobId(), "", "", SystemLog.Type.EmailReportInfo);
                }
            }
        }

        // not all hosts have finished and the wait has not timed out
        if (validate && !missTimeOut)
        {
            if (com.ixdaria.obs.core.DebugFlags.emailReportDebug)
            {
                String th = "", eh = "";
                for (String s : totalHosts)
                    th += s;
                for (String s : endHosts)
                    eh += s;
                ServerConfig.getSystemLogger().log("skip update final status, total host = " + th + ", end host = " + eh, "", "", SystemLog.Type.EmailReportInfo);
            }

            rec.setFinalStatus("BS_BACKUP_NOT_FINISHED");

            return;
        }

        if (com.ixdaria.obs.core.DebugFlags.emailReportDebug)
        {
            ServerConfig.getSystemLogger().log("set final status, end status = " + rec.getEndStatus() + ", bIsEndBackup = " + bIsEndBackup + ", missed db = " + rec.getMissedDatabases() + ", missed pf = " + rec.getMissedPublicFolders(), "", "", SystemLog.Type.EmailReportInfo);
        }
        // update final status when all members complete the backup
        if (BackupLog.STOP_SUCCESS.equals(rec.getEndStatus()))
        {
            // For a successful cluster job, an end-of-backup call sets BS_JOB_FINISHED. Otherwise,
            // missed databases give BS_MISSED_DATABASE when isDAG holds and BS_VIRTUAL_MACHINE for
            // the two virtual machine cluster kinds, and missed public folders give
            // BS_PUBLIC_FOLDER. Every remaining case clears the final status to the empty string.
            if (cluster.isCluster())
            {
                if (bIsEndBackup)
                {
                    rec.setFinalStatus("BS_JOB_FINISHED");
                }
                else if (!"".equals(rec.getMissedDatabases()))
                {
                    if (cluster.isDAG())
                    {
                        rec.setFinalStatus("BS_MISSED_DATABASE");
                    }
                    else if (cluster.isHyperVCluster())
                    {
                        rec.setFinalStatus("BS_VIRTUAL_MACHINE");
                    }
                    else if (cluster.isProxmoxVECluster())
                    {
                        rec.setFinalStatus("BS_VIRTUAL_MACHINE");
                    }
                    return;
                }
                else if (!"".equals(rec.getMissedPublicFolders()))
                {
                    rec.setFinalStatus("BS_PUBLIC_FOLDER");
                    return;
                }
                else
                {
                    rec.setFinalStatus("");// clear the final status
                }
            }
            else
            {
                rec.setFinalStatus("");// clear the final status
            }
        }
        else
        {
            rec.setFinalStatus("");// clear the final status
        }
    }

    /**
     * Sets the run version to scheduleId only while the record's run version is the empty string,
     * so the first non-empty schedule ID to arrive stays.
     */
    public static void setRunVersion(BackupJobLogRecord rec, String scheduleId)
    {
        if (rec != null && scheduleId != null && !"".equals(scheduleId) && "".equals(rec.getRunVersion()))
        {
            rec.setRunVersion(scheduleId);
        }
    }

    /**
     * Builds the cache key login+backupSet+destination+job, with the user name normalized through
     * toLoginName. For example, u1, bs1, d1 and j1 give u1+bs1+d1+j1. removeProgressInfo,
     * removeDbRecord and getJobIds split the key back apart on '+'.
     */
    public static String getRecordKey(String username, String backupSet, String destinationID, String jobId)
    {
        return ServerConfig.loadUsersXml().toLoginName(username) + "+" + backupSet + "+" + destinationID + "+" + jobId;
    }

    /**
     * Returns <OBS home>/BackupJob, the folder of older per-record files that migrateLogs reads by
     * default.
     */
    public static File getBackupJobDir()
    {
        String homeDir = "";
        File f;

        homeDir = ServerConfig.getObsHomeDir().getAbsolutePath();
        String BACKUP_JOB_DIR = homeDir + File.separator + "BackupJob";
        f = new File(BACKUP_JOB_DIR);
        return f;
    }

    /**
     * When the sender from getRpsSender is enabled, registers an opened log file with it if its
     * offset for the path is negative, passing the file's current length, or 0 when the file does
     * not exist. Failures are logged and printed, not thrown.
     */
    @Override
    public void onOpen(File logFile)
    {
        if (ServerConfig.getRpsSender().isEnabled())
        {
            String filePath = ServerConfig.getCanonicalPathSafe(logFile); // file path
            if (ServerConfig.getRpsSender().getFileOffset(filePath) < 0)
            {
                try
                {
                    ServerConfig.getRpsSender().addFile(filePath, logFile.exists() ? logFile.length() : 0);
                }
                catch (Exception ex)
                {
                    ServerConfig.getSystemLogger().log("Exception in fireOpenLogFileEvent: " + ex.getMessage(), "", "", SystemLog.Type.SystemInfo);
                    ex.printStackTrace();
                }
            }
        }
    }

    // @Override dropped: the built AtlRecordFile/AbstractRecordFile have no such member
    public boolean isShowLog(String name, String role, RecordEntry entry)
    {
        if (DebugFlags.showUserReportListDebug)
        {
            String msg = "[Debug:ShowUserReportList] [BackupJobSummaryLog.isShowLog]";
            msg += " Name = " + (name == null ? "null" : name);
            msg += ", Role = " + (role == null ? "null" : role);
            msg += ", Entry = " + (entry == null ? "null" : entry.getFile().getAbsolutePath());
            ServerConfig.getSystemLogger().logDebug(msg, "", "", SystemLog.Type.GUIConfigError);
        }

        // Access rules, in order: an empty name sees everything. The four admin kinds, matched
        // case-insensitively against the second argument, see everything. Entries other than
        // BackupJobLogRecord are shown. Otherwise the record is shown unless AccountManager
        // restricts this admin from the owner of the record's user, and any failure in that check,
        // such as an unknown user, hides the record.
        if (name == null || "".equals(name))
        {
            return true;
        }
        else if (Admin$Type.ADMIN.name().equalsIgnoreCase(role) || Admin$Type.READ_ONLY_ADMIN.name().equalsIgnoreCase(role) ||
                Admin$Type.API_ONLY.name().equalsIgnoreCase(role) || Admin$Type.API_READ_ONLY.name().equalsIgnoreCase(role))
        {
            return true;
        }
        else if (!(entry instanceof BackupJobLogRecord))
        {
            return true;
        }
        else
        {
            try
            {
                return !AccountManager.isAdminRestricted(AccountManager.getAdminByName(name), ServerConfig.removeUnsafeUserXmlValues().getUser(((BackupJobLogRecord) entry).getLoginName()).getOwner());
            }
            catch (Exception e)
            {
                return false;
            }
        }
    }

    /**
     * Lookup only: searches the cache, then the database or older log files, and never creates a
     * record.
     */
    public BackupJobLogRecord findRecord(String loginName, String bsId, String destId, String jobID)
    {
        return getOrAddRecord(loginName, bsId, destId, jobID, null, false, false, false);
    }


    /**
     * Finds a record by key in the cache, then in the database or older log files. When none
     * exists and addIfNotExist is set, it creates one stamped with the current time and stores it
     * through saveRecord as new, so the record is cached. Returns null only when nothing is found
     * and creation is off.
     */
    public BackupJobLogRecord getOrAddRecord(String loginName, String bsId, String destId, String jobId, String schNum, boolean bCDP, boolean bMobile, boolean addIfNotExist)
    {
        String username = ServerConfig.loadUsersXml().toLoginName(loginName);

        String key = getRecordKey(username, bsId, destId, jobId);
        Object obj = recordMap.get(key);//from cache first
        if (DebugFlags.jobSummaryDbDebug && obj != null)
        {
            System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + "[BackupJobSummaryLog.getBSummary] Record: " + key + " is found in cslmJobSumStat");
        }
        BackupJobLogRecord rec = null;
        if (obj instanceof BackupJobLogRecord)
        {
            rec = (BackupJobLogRecord) obj;
        }
        else
        {
            rec = findRecordOrMigrate(username, bsId, destId, jobId);
        }
        if (rec == null && addIfNotExist)
        {
            if (DebugFlags.jobSummaryDbDebug)
                System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + "[BackupJobSummaryLog.getBSummary] Adding new record: " + key);
            Util.getBackupUserLoginNameField(username);
            rec = new BackupJobLogRecord(username, bsId, jobId, System.currentTimeMillis(), bCDP, schNum, destId, bMobile);
            saveRecord(rec, key, true);
        }
        return rec;
    }

    /**
     * Walks the backup set's run destination IDs in order and returns the first record that
     * matches the backup type: empty matches any record, R a run-now job, M a manual one, S a
     * scheduled one, and any other letter any record. A record that exists but does not match
     * moves the search on to the next destination. Returns null when nothing matches, or when any
     * argument or the run backup settings are null.
     */
    public BackupJobLogRecord findRecordForDest(User user, BackupSet bSet, String jobId, String backupType)
    {
        if (user == null || bSet == null || jobId == null || backupType == null)
            return null;

        //Get the list of destinations for this backup set
        RunBackupSettings dsList = bSet.getRunBackupSettings();
        if (dsList == null)
            return null;

        //Init
        String userName = user.getName();
        String backupSet = bSet.getID();

        //Find backup job record for this job and the list of backup destinations
        Iterator iter = dsList.getDestinationIDList().iterator();
        while (iter.hasNext())
        {
            //Init
            String destID = (String) iter.next();
            BackupJobLogRecord rec = findRecord(userName, backupSet, destID, jobId);
            //If backup type not specified, return the first record found
            if (rec != null)
            {
                if ("".equals(backupType))
                {
                    return rec;
                }
                else
                {
                    //Else, must match the specified backupType
                    if ("R".equals(backupType))
                    {
                        if (rec.isRunNow())
                            return rec;
                    }
                    else if ("M".equals(backupType))
                    {
                        if (rec.isManual())
                            return rec;
                    }
                    else if ("S".equals(backupType))
                    {
                        if (rec.isScheduled())
                            return rec;
                    }
                    else
                    {
                        return rec;
                    }
                }

            }
        }

        return null;
    }

    /** One record file read whole (AbstractRecordFile.read over its full time range); an I/O failure reaches the caller. */
    @lombok.SneakyThrows
    private RecordEntry readRecord(File f)
    {
        // Callers that catch Exception, as migrateFiles does, still receive the checked exception
        // from read even though this method does not declare it.
        return read(f);
    }

    /**
     * Reads one older record file and accepts it only if it parsed as a BackupJobLogRecord with a
     * non-empty login name and backup set. A null file, another record type or a missing field
     * gives null.
     */
    private BackupJobLogRecord loadRecord(String key, File f)
    {
        if (f == null)
            return null;
        RecordEntry rec = readRecord(f);
        if (!(rec instanceof BackupJobLogRecord))
            return null;

        BackupJobLogRecord jobLogRec = (BackupJobLogRecord) rec;
        if (jobLogRec.getLoginName() == null || "".equals(jobLogRec.getLoginName()) ||
                jobLogRec.getBackupSet() == null || "".equals(jobLogRec.getBackupSet()))
        {
            return null;
        }
        return jobLogRec;
    }

    /**
     * Looks the record up in the database and, while the summary log is not marked as migrated,
     * falls back to older per-day files. The job ID must parse with the yyyy-MM-dd pattern. The
     * search then tries five days around that date, first with the destination in the file name
     * and then with an empty destination.
     */
    private BackupJobLogRecord findRecordOrMigrate(String loginName, String bsId, String destId, String jobId)
    {
        BackupJobLogRecord rec = findRecordInDb(loginName, bsId, destId, jobId);
        if (rec != null)
            return rec;

        if (ServerConfig.getSystemSettings().isSummaryLogDbMigrated())
            return null;

        if (jobId == null || jobId.isEmpty())
            return null;

        String key = getRecordKey(loginName, bsId, destId, jobId);
        Date date = DateUtil.parse(jobId, "yyyy-MM-dd");
        if (date == null)
            return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        for (int i = 0; i < 5; i++)
        {
            // The offset (-1)^(i+1)*i is added to the same calendar on each pass, so offsets 0,
            // +1, -2, +3 and -4 visit the job day, the next day, the day before, two days after
            // and two days before.
            cal.add(Calendar.DATE, (int) Math.pow(-1, (i + 1)) * (i));
            Date newDate = cal.getTime();
            rec = loadRecord(key, BackupJobLogRecord.getLogFile(newDate, loginName, bsId, destId, jobId, false));
            if (rec == null)
            {
                rec = loadRecord(key, BackupJobLogRecord.getLogFile(newDate, loginName, bsId, "", jobId, false));
            }
            if (rec != null)
                return rec;
        }
        return null;
    }

    private BackupJobLogRecord findRecordInDb(String loginName, String bsId, String destId, String jobId)
    {
        return ServerConfig.findJobSummaryRow(loginName, bsId, destId, jobId);
    }

    /**
     * Returns the display name of a user's owner at a given time, where timestamp is a string of
     * milliseconds since the epoch. If the user is null, or registered after that time, the owner
     * comes from the loaded users XML by userId; otherwise it comes from the User object. A null
     * or empty owner is returned as it is, without a display-name lookup. A non-numeric timestamp
     * with a non-null user throws NumberFormatException.
     */
    public static String resolveOwner(User user, String userId, String timestamp)
    {
        boolean bNotUseXmlData = false;

        if (user != null)
        {
            Date dt = new Date(Long.parseLong(timestamp));
            if (new Date(user.getRegistrationDate()).after(dt))
            {
                bNotUseXmlData = true;
            }
        }
        else
        {
            bNotUseXmlData = true;
        }
        String owner = null;
        //Get current 'owner'
        if (bNotUseXmlData)
        {
            owner = ServerConfig.loadUsersXml().getUserOwner(userId);
        }
        else
        {
            owner = user.getOwner();
        }

        if (owner != null && !"".equals(owner))
        {
            //Get the display name for the owner
            owner = AccountManager.getAdminDisplayName(owner);
        }
        return owner;
    }

    /**
     * Scans the cache keys for the given login, backup set and job, and collects the third token
     * of each, the destination ID. The result is the set of destinations that have a cached record
     * for that job. Any null argument gives an empty set, and keys with fewer than four tokens are
     * skipped. The login is compared with the key's first token, which getRecordKey has normalized
     * through toLoginName.
     */
    public Set<String> getJobIds(String jobId, String backupSetId, String loginName)
    {
        Set<String> jobIds = new HashSet<String>();
        if (jobId == null || backupSetId == null || loginName == null)
        {
            return jobIds;
        }
        for (Map.Entry<String, BackupJobLogRecord> entry : recordMap.entrySet())
        {
            String tokens[] = StringUtil.split(entry.getKey(), "+");

            if (tokens == null || tokens.length < 4)
            {
                continue;
            }

            if (!loginName.equals(tokens[0]))
            {
                continue;
            }

            if (backupSetId.equals(tokens[1]) && jobId.equals(tokens[3]))
            {
                jobIds.add(tokens[2]);
            }
        }
        return jobIds;
    }

    /**
     * The start-up migration of the older per-record backup job summaries (MigrateJobSummaryLogThread):
     * the server's own BackupJob folder, where findRecordOrMigrate looks, moved into the job summary DB.
     */
    public void migrateBackupJobSummaryLog()
    {
        // Null arguments make migrateLogs read getBackupJobDir under the OBS home.
        migrateLogs(null, null);
    }

    /**
     * The restore twin (MigrateRestoreJobSummaryLogThread): each older per-record restore job summary
     * (<OBS home>/RestoreLog/<yyyy-MM-dd>/<job>+<login>.log, RestoreJobSummaryRecord.buildLogFile: one line,
     * read as AbstractRecordFile.read reads it) saved into the job summary DB and deleted, then the folder.
     */
    public void migrateRestoreJobSummaryLog() throws java.io.IOException
    {
        // The first record of each file is parsed with this reader's quote and separator settings,
        // and a file with no record is deleted without being saved. The whole RestoreLog tree is
        // deleted at the end. An IOException while opening or reading a file stops the run and
        // leaves the remaining files in place.
        File dir = new File(ServerConfig.getObsHomeDir(), "RestoreLog");
        String[] days = ServerConfig.removeUnsafeUserXmlValues().listDirectoryNames(dir);
        if (days == null)
            return;
        for (String day : days)
        {
            File[] files = new File(dir, day).listFiles();
            for (int i = 0; files != null && i < files.length; i++)
            {
                String[] row;
                try (java.io.Reader reader = new java.io.InputStreamReader(new java.io.FileInputStream(files[i]), "UTF8"))
                {
                    com.ixdaria.cbs.CsvReader in = new com.ixdaria.cbs.CsvReader(reader);
                    in.setQuote("#;!");
                    in.setSeparators("nrtf", "\n\r\t\f");
                    row = in.nextRecord();
                }
                if (row != null)
                    ServerConfig.saveJobEntry(new RestoreJobSummaryRecord(files[i], row));
                FileUtil.delete(files[i]);
            }
        }
        FileUtil.deleteTree(dir);
    }

    /**
     * Migrates every day folder of a BackupJob directory, under the OBS home by default or under
     * cbsHome/subDir when both are given. Folders are taken in reverse name order, which for
     * yyyy-MM-dd names means newest first. The directory tree is deleted only when every day
     * migrated without error. The &= operator still calls migrateFiles for each day after a
     * failure, so later days still run.
     */
    public void migrateLogs(String cbsHome, String subDir)
    {
        File home = null;
        File dir = null;
        if (cbsHome == null || subDir == null)
        {
            home = new File(ServerConfig.getObsHomeDir().getAbsolutePath());
            dir = getBackupJobDir();
        }
        else
        {
            home = new File(cbsHome, subDir);
            dir = new File(home, "BackupJob");
        }
        String[] dirList = ServerConfig.removeUnsafeUserXmlValues().listDirectoryNames(dir);
        if (dirList == null)
        {
            return;
        }
        Arrays.sort(dirList, Collections.reverseOrder());

        boolean needDelete = true;

        for (String d : dirList)
        {
            needDelete &= migrateFiles(home, d);
        }

        if (needDelete)
        {
            FileUtil.deleteTree(dir);
        }
    }

    /**
     * Load log records from a day directory.
     *
     * @param home     cbs home
     * @param dirName  date string
     * @return no exception indicator
     */
    private boolean migrateFiles(File home, String dirName)
    {
        // getLogFiles reads <home>/BackupJob/<dirName> with no destination filter; a folder that
        // lists nothing counts as migrated.
        File[] fileList = getLogFiles(home.getAbsolutePath(), dirName, null);
        if (fileList == null)
        {
            return true;
        }

        BackupJobLogRecord rec = null;
        File dir = null;
        Exception ex = null;
        long lastCheckTime = System.currentTimeMillis();
        int steps = 0;
        IdleTask task = new IdleTask();

        for (File f : fileList)
        {
            if (FileUtil.exists(f))
            {
                try
                {
                    // A file that reads as null is deleted as invalid. A file that is not a
                    // BackupJobLogRecord fails the cast and is handled like any other error below.
                    rec = (BackupJobLogRecord) readRecord(f);
                    if (rec == null)
                    {
                        ServerConfig.getSystemLogger().log("[BackupJobSummaryLog.importBackupJobSummaryLog] Remove invalid log file " + f.getName() + ".", "", "", SystemLog.Type.SystemInfo);
                        FileUtil.delete(f);
                        continue;
                    }

                    // Mark stale running jobs as incomplete
                    if (lastCheckTime - rec.getLastUpdated() > staleTimeout)
                    {
                        // Staleness is judged against lastCheckTime, which is refreshed only after
                        // each pause, not for each file. For example, with the 3-day timeout, a
                        // running record last updated four days earlier is saved as
                        // BS_STOP_INCOMPLETE with its finish time unchanged.
                        if (rec.isRunning())
                        {
                            long finishTime = rec.getFinishTime();
                            rec.setEndStatus("BS_STOP_INCOMPLETE");
                            rec.setFinishTime(finishTime);
                        }
                    }

                    try
                    {
                        // When the plain save throws SQLException, a finished record is saved
                        // again through saveJobSummaryRowTags, and a running one is not saved. The
                        // file is then deleted in both cases, unless that second save throws.
                        ServerConfig.saveJobSummaryRow(rec);
                    }
                    catch (SQLException e)
                    {
                        if (!rec.isRunning())
                        {
                            ServerConfig.saveJobSummaryRowTags(rec, null);
                        }
                    }

                    FileUtil.delete(f);
                    dir = f.getParentFile();
                    steps++;
                    // After every 10,000 migrated files the loop sleeps 2,000 ms through IdleTask
                    // and refreshes the time used for the stale check.
                    if (steps % 10000 == 0)
                    {
                        task.sleep(2000);
                        lastCheckTime = System.currentTimeMillis();
                    }
                }
                catch (Exception e)
                {
                    ServerConfig.getSystemLogger().logError("[BackupJobSummaryLog.importBackupJobSummaryLog] Failed to migrate BackupJobSummaryLog " + f.getName() + " to cbs.db.", e, "", "", SystemLog.Type.SystemError);
                    // A failed file is left in place and remembered, so its day folder is not
                    // deleted and the method returns false.
                    ex = e;
                }
            }
        }

        // The folder deleted is the parent of the last migrated file, which is set only if at
        // least one file was migrated.
        if (ex == null && dir != null && dir.isDirectory())
        {
            FileUtil.deleteTree(dir);
        }

        return ex == null;
    }

    /**
     * Returns the cached instance for the record's key if there is one, so changes land on the
     * object preFlush will write; otherwise returns the given record.
     */
    private BackupJobLogRecord resolveCached(BackupJobLogRecord rec)
    {
        if (recordMap.isEmpty())
            return rec;

        String key = getRecordKey(rec.getLoginName(), rec.getBackupSet(), rec.getDestinationId(), rec.getJobId());
        BackupJobLogRecord cached = recordMap.get(key);
        return cached != null ? cached : rec;
    }

    /**
     * Changes the deferred flag on the cached instance where one exists, and saves only when the
     * flag actually changes. With a null key, saveRecord writes to the database at once, and for a
     * cached record it puts the same object back under its key.
     */
    public void setDeferred(BackupJobLogRecord rec, boolean deferred)
    {
        if (rec == null)
            return;

        rec = resolveCached(rec);
        if (rec.isDeferred() == deferred)
            return;
        rec.setDeferred(deferred);
        saveRecord(rec, null, false);
    }

    /**
     * Pairs each running record of the given users that was not updated after passedDate with its
     * user, so a record last updated exactly at passedDate counts as stale. Candidates come from
     * BACKUP progress entries with the user's ID and a non-empty session ID. The progress list's
     * read lock is held while scanning it for each user and released in finally.
     */
    public HashMap<BackupJobLogRecord, User> getStaleRecords(List<User> dbUserList, Date passedDate)
    {
        HashMap<BackupJobLogRecord, User> staleRecMap = new HashMap<BackupJobLogRecord, User>();
        for(User user: dbUserList)
        {
            ReentrantReadWriteLock tableLock = ServerConfig.getProgressInfoList().getLock();
            tableLock.readLock().lock();
            try
            {
                for (ProgressInfoList$ProgressInfo obj: ServerConfig.getProgressInfoList().getProgressInfos())
                {
                    if (ProgressInfoList$ProgressInfo$Type.BACKUP == obj.type && user.getID().equals(obj.getUserId()) && !"".equals(obj.getSessionId()))
                    {
                        BackupJobLogRecord rec = findRecord(user.getName(), obj.getBackupSetId(), obj.getDestinationId(), obj.getJobId());
                        if(!rec.getLastUpdatedDate().after(passedDate) && rec.isRunning())
                        {
                            staleRecMap.put(rec, user);
                        }
                    }
                }
            }
            finally
            {
                tableLock.readLock().unlock();
            }
        }

        return staleRecMap;
    }
}
