package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * <p>
 * This is an abstract class for managing reports. All different types of reports will subclass from it.
 * </p>
 * 
 */
public abstract class AbstractReport extends AbstractLogFile {
  /** Directory under which log files saved log record files. */
  private File statisticsDir, logDir;
  /**
   * Folder under log/<bsetId>/ that holds a backup set's own logs. While it is null,
   * collectLogRecords adds nothing.
   */
  protected String logFolderName;

  protected LogListener logger;

  /** To buffer the records which are being read in. <Key of the record, record> */
  protected Cache readCache = new AbstractCache(200);
  /** To buffer the records which are going write to the logs. <Key of the record, record> */
  protected Cache flushCache = new AbstractCache(200);

  /**
   * Initialize a AbstractReport.
   * 
   * @param ixdariaHome The directory of system home.
   * @param reportDir The name of the statistics directory under system "statistics" directory.
   * @param logger The logging interface.
   */
  public AbstractReport(File ixdariaHome, String reportDir, LogListener logger) {
    super(60000L, 1024, "UTF-8", null);

    // init directory
    File statDir = new File(ixdariaHome, "statistics");

    // Statistics files live in <ixdariaHome>/statistics/<reportDir>. Per-backup-set logs live under
    // <ixdariaHome>/log.
    this.statisticsDir = new File(statDir, reportDir);
    this.logDir = new File(ixdariaHome, "log");

    this.logger = logger;
  }

  /**
   * Returns the statistics directory. BackupReport passes it as the directory of each new record.
   */
  public File flushQueue() {
    return statisticsDir;
  }

  public Cache start() {
    return flushCache;
  }

  public abstract String getReportName();

  /**
   * {@inheritDoc}
   */
  @Override
  public void stop() {
    // Flushes before the parent stops, so buffered records get a last write.
    flush();
    super.stop();
  }

  /**
   * This method returns a list of log files stored under a specific directory, sorted with {@link UsageComparators#FILE_NAME_DESC}.
   * 
   * @param logDir The directory under which log files are stored.
   * @return List of log files under the directory.
   */
  public ArrayList openOutputStream(File logDir) {
    // A null directory is rejected. A missing or unreadable one yields an empty list.
    if (logDir == null)
      throw new IllegalArgumentException("[AbstractReport.listLogs] fLogDir cannot be NULL.");

    ArrayList logFiles = new ArrayList();

    File[] fList = logDir.listFiles();
    if (fList == null)
      return logFiles;

    for (int i = 0; i < fList.length; i++) {
      String fName = fList[i].getAbsolutePath();
      int idx = fName.indexOf(".log");

      if (idx > 0) {
        // Keeps paths ending in ".log", and ".gz" paths that contain ".log" after the first
        // character, such as "x.log.gz".
        if ((idx == fName.length() - ".log".length()) || (fName.endsWith(".gz"))) {
          logFiles.add(fList[i]);
        }
      }
    }

    // Descending name order, so getLogFileFor picks the highest-named file for a date prefix.
    Collections.sort(logFiles, UsageComparators.FILE_NAME_DESC);

    return logFiles;
  }

  /**
   * Get the absolute path of a daily log file based on a specific day.
   * 
   * @param date The specific day.
   * @return The absolute path.
   */
  private String getDailyLogPath(Date date) {
    // Day boundaries follow whatever calendar LogPrefixProvider supplies.
    Calendar cal = LogPrefixProvider.getCalendar();
    cal.setTime(date);

    int year = cal.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, and +1 gives 1 to 12. Month 3 and day 7 are padded to "03" and
    // "07" to form yyyy-MM-dd.log.
    int month = cal.get(Calendar.MONTH) + 1;
    int day = cal.get(Calendar.DATE);

    String desPath = statisticsDir.getAbsolutePath() + File.separator + Integer.toString(year) + "-"
        + (month < 10 ? "0" : "") + Integer.toString(month) + "-" + (day < 10 ? "0" : "")
        + Integer.toString(day) + ".log";

    return desPath;
  }

  /**
   * Set the date to the beginning of the specified day.
   * 
   * @param d The date.
   * @return The beginning date.
   */
  protected Date startOfDay(Date d) {
    Calendar cal = LogPrefixProvider.getCalendar();
    cal.setTime(d);
    BackupDateUtil.setTimeOfDay(cal, 0, 0, 0, 0);
    return cal.getTime();
  }

  /**
   * Set the date to the ending of the specified day.
   * 
   * @param d The specified day.
   * @return The ending date.
   */
  protected Date endOfDay(Date d) {
    Calendar cal = LogPrefixProvider.getCalendar();
    cal.setTime(d);
    BackupDateUtil.setTimeOfDay(cal, 23, 59, 59, 999);
    return cal.getTime();
  }

  /**
   * Load the records of whole days from the statistics log files and from the backup sets' log directories.
   * 
   * @param start
   * @param end
   * @param dataBatch
   * @throws IOException
   */
  protected synchronized void loadRecords(Date start, Date end, ReportBatch dataBatch, final List dsbsetList) throws IOException {
    // Widened to whole days so the first and last day are read in full.
    start = startOfDay(start);
    end = endOfDay(end);

    // read the records from log files
    readRecords(start, end, dataBatch, false);

    // read the records from DS backup set directory
    collectLogRecords(start, end, dataBatch, dsbsetList);
  }

  /**
   * Load a batch of reporting records from the log file of a specific date range. A reporting record is in same format with a log record.
   * 
   * @param start The beginning logging date.
   * @param end The ending date.
   * @param dataBatch Where the records would be saved.
   * @param isDeletedDevice True to extend the range to the beginning and ending of the days.
   * @throws IOException Thrown if there is corruption on the log which entries would be parsed.
   */
  protected synchronized void readRecords(Date start, Date end, ReportBatch dataBatch, boolean isDeletedDevice) throws IOException {
    // A null directory means each day's statistics file is located by date.
    readLogRecords(start, end, dataBatch, isDeletedDevice, null);
  }

  public synchronized void readLogRecords(Date start, Date end, ReportBatch dataBatch, boolean isDeletedDevice, File logDirectory) throws IOException {
    // Equal start and end dates are allowed. Only a start after the end is rejected.
    if (start.after(end)) {
      throw new IOException("[" + getReportName() + ".read]Start date must be before end date.");
    }

    if (isDeletedDevice) {
      start = startOfDay(start);
      end = endOfDay(end);
    }

    // Adds onto the count the batch already holds. The loop below steps one day while before end.
    // Because callers widen end to 23:59:59.999, the last day is read too, and a one-day range
    // reads one file.
    long totalCount = dataBatch.getTotalCount();
    // iterate over all days after start date, up to and
    // excluding end date
    for (Date currentDate = start; currentDate.getTime() < end.getTime(); currentDate = BackupDateUtil.addDays(currentDate, 1)) {
      // find and parse log file for current day
      File logFile = logDirectory == null ? getLogFileFor(currentDate) : logDirectory;

      Vector records = new Vector(256, 256);
      // When logDirectory is given, that same file is read on every iteration instead of a per-day
      // file.
      totalCount = totalCount + read(logFile, records, -1, Integer.MAX_VALUE, start.getTime(), Long.MAX_VALUE);
      dataBatch.addRecords(records);
    }
    dataBatch.setTotalCount(totalCount);

    // Runs after all days are read. Each dropped duplicate lowers totalCount by one.
    removeDuplicates(dataBatch);
  }

  /**
   * Get a list of backup set IDs from a list of backup sets.
   * 
   * @param bsetList The list of backup sets.
   * @return The list of backup set IDs.
   */
  protected ArrayList getBackupSetIds(List bsetList) {
    // Returns null rather than an empty list for a null or empty input. isFiltered treats null as
    // "no backup set restriction".
    ArrayList bsetIds = null;

    if (bsetList != null && !bsetList.isEmpty()) {
      bsetIds = new ArrayList();

      Iterator iter = bsetList.iterator();

      while (iter.hasNext()) {
        BackupSet bset = (BackupSet) iter.next();
        bsetIds.add(bset.getID());
      }
    }

    return bsetIds;
  }

  /**
   * Create a Report Record based on the provided log content.
   * 
   * @param bsetId The log content of backup set ID.
   * @param bsetName The log content of backup set name.
   * @param bsetType The log content of backup set type.
   * @param fileName The name of a log file.
   * @param startTime The timestamp for starting collecting the log records.
   * @param lastModified The timestamp for last modified
   * @return A Report Record
   */
  protected ReportRecord createRecord(String bsetId, String bsetName, String bsetType, String fileName, long startTime, long lastModified)
  {
    // The base report creates no records here, so collectLogRecords adds nothing unless a subclass
    // overrides this.
    return null;
  }

  /**
   * Validate if a record already exists.
   * 
   * @param records The list of existing records for comparison.
   * @param newRecord The record for validating.
   * @return True if the newRecord is duplication of an existing record in the list, otherwise false.
   */
  protected boolean isDuplicate(Vector records, ReportRecord newRecord)
  {
    // The base report treats nothing as a duplicate.
    return false;
  }

  /**
   * Fetch and parse any log files which may reside in specific log file directory under all backup sets directory.
   * 
   * @param startTime The beginning logging time.
   * @param endTime The ending logging time.
   * @param dataBatch Where the log content would be saved.
   * @param dsbsetList The backup sets which would be looked for log parsing.
   */
  protected void collectLogRecords(Date startTime, Date endTime, ReportBatch dataBatch, List dsbsetList)
  {
    // The batch is left unchanged in any of these cases.
    if (dataBatch == null || dsbsetList == null || dsbsetList.isEmpty() || logFolderName == null)
    {
      return;
    }

    // The live list of records already read from statistics files. New records are checked only
    // against this list, not against each other.
    Vector collectedRecords = dataBatch.getRecords();
    long totalCount = dataBatch.getTotalCount();

    Vector records = new Vector();

    Iterator iter = dsbsetList.iterator();

    while (iter.hasNext())
    {
      BackupSet bset = (BackupSet) iter.next();

      try
      {
        // fetch log files from backup set's log directory
        File backupSetLogDirectory = new File(new File(logDir, bset.getID()), logFolderName);

        // A backup set without this log folder is skipped.
        if (!FileUtil.exists2(backupSetLogDirectory))
        {
          continue;
        }

        File[] fileList = backupSetLogDirectory.listFiles();

        if ((fileList != null) && (fileList.length != 0))
        {
          String bsetId = bset.getID();
          String bsetName = bset.getName();
          String bsetType = bset.getType();

          for (File f : fileList)
          {
            String logFileName = f.getName();

            if (logFileName == null)
            {
              continue;
            }

            String dateStr;
            Date timestamp;

            // Accepts two name shapes. The first is a four-digit group followed by five two-digit
            // groups, 19 characters before ".log", parsed as a timestamp. The second is a
            // four-digit group followed by two two-digit groups, 10 characters, parsed as a date.
            if (logFileName.matches("\\d{4}(-\\d{2}){5}\\.log"))
            {
              dateStr = logFileName.substring(0, 19);
              timestamp = BackupDateUtil.parseTimestamp(dateStr);
            } else if (logFileName.matches("\\d{4}(-\\d{2}){2}\\.log"))
            {
              dateStr = logFileName.substring(0, 10);
              timestamp = BackupDateUtil.parseDate(dateStr);
            } else
            {
              continue;
            }

            // Both bounds are inclusive. A name that fails to parse is skipped.
            if ((timestamp == null) || (timestamp.compareTo(startTime) == -1) || (timestamp.compareTo(endTime) == 1))
            {
              continue;
            }

            long startTimeMillis = timestamp.getTime();

            // Falls back to the time in the file name if lastModified throws.
            long lastModified = startTimeMillis;

            try
            {
              lastModified = f.lastModified();
            }
            catch (Throwable t)
            {
              // continue
            }

            // Receives the date or timestamp part of the name, without ".log".
            ReportRecord record = createRecord(bsetId, bsetName, bsetType, dateStr, startTimeMillis, lastModified);

            if (record != null)
            {
              // skip any duplicates
              if (isDuplicate(collectedRecords, record))
              {
                continue;
              }

              records.add(record);
            }
          }
        }
      }
      catch (Throwable t)
      {
        // continue
      }
    }

    if (!records.isEmpty())
    {
      // If the batch had no record list, the collected list becomes its list.
      if (collectedRecords != null)
      {
        dataBatch.addRecords(records);
      }
      else
      {
        dataBatch.setRecords(records);
      }

      // Grows the count by exactly the number of records added here.
      dataBatch.setTotalCount(totalCount + records.size());
    }
  }

  /**
   * Find the log file for a specific day.
   * 
   * @param d The specific day.
   * @return The log file for this day.
   */
  private File getLogFileFor(Date d) {
    // Tries the exact daily file first, then the first listed file whose base name starts with the
    // date. If neither exists, it returns the exact path even though that file does not exist.
    File logFile = new File(getDailyLogPath(d));

    if (FileUtil.exists2(logFile))
      return logFile;

    if (statisticsDir == null)
      return logFile;

    // try to find a log file that starts with
    // the day's date (yyyy-MM-dd)
    ArrayList logs = openOutputStream(statisticsDir);

    final String datePrefix = LogPrefixProvider.format(d, "yyyy-MM-dd");

    for (Iterator iter = logs.iterator(); iter.hasNext();) {
      File log = (File) iter.next();
      if (FileUtil.getBaseName(log.getAbsolutePath()).startsWith(datePrefix)) {
        return log;
      }
    }

    return logFile;
  }

  /**
   * Remove the duplicate records from a list.
   * 
   * @param dataBatch This list of records to be check.
   */
  private void removeDuplicates(ReportBatch dataBatch) {
    Vector records = new Vector(256, 256);

    long totalCount = dataBatch.getTotalCount();

    for (Iterator iter = dataBatch.getRecords().iterator(); iter.hasNext();) {
      ReportRecord record = (ReportRecord) iter.next();

      // Duplicates are decided by the records' equals, checked against every record kept so far.
      int idx = records.indexOf(record);

      if (idx < 0) {
        // Doesn't exist, just put in.
        records.add(record);
      } else {
        // Counted down for every duplicate, whether or not it replaces the kept record.
        totalCount--;

        // Replace with latest record.
        ReportRecord r = (ReportRecord) records.get(idx);

        // A later or equal modified time replaces the kept record at the same index, so the list
        // order is preserved. On a tie, the record read later wins.
        if (r.getModified().before(record.getModified()) || r.getModified().equals(record.getModified())) {
          records.remove(idx);
          records.add(idx, record);
        }
      }
    }
    dataBatch.setTotalCount(totalCount);
    dataBatch.setRecords(records);
  }

  /**
   * @throws IOException
   * @see #getOrLoadRecordFromFile(Cache, String, Date, File)
   */
  protected ReportRecord getOrLoadRecord(Cache cache, String key, Date date) throws IOException {
    return getOrLoadRecordFromFile(cache, key, date, null);
  }

  /**
   * Get a record from cache, always check from cache first. If can not get it, load the records of that day and put the matching one into cache.
   * 
   * @param cache The cache from which the record is looking for.
   * @param key The unique key which identify the record.
   * @param date The date of the record.
   * @return The found record, otherwise null.
   * @throws IOException
   */
  protected ReportRecord getOrLoadRecordFromFile(Cache cache, String key, Date date, File fStatistics) throws IOException {
    ReportRecord record = null;
    // Loads nothing when either cache or date is missing.
    if (cache == null || date == null)
      return null;

    // Holding the cache lock during the load makes a second caller for the same key wait, then
    // find the cached record.
    synchronized (cache) {
      record = (ReportRecord) cache.get(key);
      if (record == null) {
        ReportBatch batch = new ReportBatch();
        // true widens the date to its whole day. A null fStatistics reads that day's statistics
        // file.
        readLogRecords(date, date, batch, true, fStatistics);

        // Loads all records under that day
        for (Iterator iter = batch.getRecords().iterator(); iter.hasNext();) {
          ReportRecord currentRecord = (ReportRecord) iter.next();

          // Only the first record with this key is cached. The day's other loaded records are
          // dropped.
          if (currentRecord.getRecordKey().equals(key)) {
            record = currentRecord;
            cache.put(key, currentRecord);
            break;
          }
        }
      }
    }

    return record;
  }

  /**
   * Writes the finished records to the log file and removes the timed out ones from the flush cache.
   */
  @Override
  public void onFlushStart() {
    // Finished records are written but stay cached. They leave only once their last update is more
    // than 72 hours old: 72 * 3600 * 1000 = 259200000 ms.
    synchronized (flushCache)
    {
      Iterator iter = flushCache.entrySet().iterator();

      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry) iter.next();
        String key = (String) entry.getKey();
        ReportRecord record = (ReportRecord) entry.getValue();

        if (record.isFinished()) {
          if (ReportConfig.DEBUG)
            logger.onEvent(getReportName() + ".preFlush", "Remove record '" + key + "' after end " + getReportName() + ".");

          // flush the record to log file
          write(record);

          // Cleared so the next flush does not write the record again unless it is marked finished
          // once more.
          record.setFinished(false);
        } else {
          // remove the element if it's timeout (aka 72hrs)
          if (BackupDateUtil.isExpired(record.getLastUpdateTime(), 259200000L)) {
            if (ReportConfig.DEBUG)
              logger.onEvent(getReportName() + ".preFlush", "Remove record " + key + " after timeout.");

            flushCache.remove(key);
          }
        }
      }
    }
  }

  @Override
  protected boolean isSkipCorrupt() {
    return true;
  }

}
