package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This is the class for managing backup report.
 * 
 * 
 */
public class BackupReport extends AbstractReport {

  /**
   * Initialize a backup report.
   * 
   * @param ixdariaHome The directory of system home.
   * @param logger The logging interface.
   */
  public BackupReport(File ixdariaHome, LogListener logger) {
    // Statistics go to statistics/Backup.
    super(ixdariaHome, "Backup", logger);
    // Backup set logs are read from log/<bsetId>/Backup.
    logFolderName = "Backup";
  }

  /**
   * Create a Backup Report Record based on the provided log component.
   * 
   * @param bsetId The log content of backup set ID.
   * @param bsetName The log content of backup set name.
   * @param bsetType The log content of backup set type.
   * @param fileName The name of a log file.
   * @param startTime The timestamp for starting collecting the log records.
   * @param lastModified The timestamp for last modified
   * @return A Backup Report Record
   */
  @Override
  protected ReportRecord createRecord(String bsetId, String bsetName, String bsetType, String fileName, long startTime, long lastModified) {
    // fileName here is the date or timestamp taken from the log file name.
    return new DefaultBackupRecord(bsetId, bsetName, bsetType, fileName, startTime, lastModified);
  }

  /**
   * Validate if a record already exists.
   * 
   * @param records The list of existing records for comparison.
   * @param newRecord The record for validating.
   * @return True if the newRecord is duplication of an existing record in the list, otherwise false.
   */
  @Override
  protected boolean isDuplicate(Vector records, ReportRecord newRecord) {
    // A null or empty list never holds a duplicate.
    if (records == null || records.isEmpty())
      return false;

    // Only backup records are compared. A match needs both the same backup set ID and the same job
    // ID. The destination is not compared.
    if (newRecord instanceof BackupRecord) {
      Iterator iter = records.iterator();

      while (iter.hasNext()) {
        ReportRecord record = (ReportRecord) iter.next();
        if (record instanceof BackupRecord) {
          if (StringUtil.isEqual(((BackupRecord) record).getBsetId(), ((BackupRecord) newRecord).getBsetId()) && StringUtil.isEqual(((BackupRecord) record).getJobId(), ((BackupRecord) newRecord).getJobId()))
            return true;
        }
      }
    }

    return false;
  }

  /**
   * Attaches the report's logger to each record parsed from a file.
   */
  protected BackupRecord newRecordFromFile(File file, String[] bsetId) throws LogParseException {
    BackupRecord backupRecord = new BackupRecord(file, bsetId);
    backupRecord.setLogger(logger);
    return backupRecord;
  }

  @Override
  protected FileInfo2 parseRecord(File f, String[] arr) throws LogParseException {
    return newRecordFromFile(f, arr);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getReportName() {
    return "BackupReport";
  }

  /**
   * Concatenate the date String, backup set ID, the backup job ID and the destination ID to form a key string.
   * 
   * @param date The date String.
   * @param bsetId The Backup Set ID
   * @param jobId The Backup Job ID.
   * @param destinationId The Destination ID.
   * @return The generated key String.
   */
  public static String buildRecordKey(String date, String bsetId, String jobId, String destinationId) {
    // Joins the parts with "+", for example "yyyy-MM-dd+B1+J1+D1". All callers here pass jobId
    // truncated to its date as the date part.
    return date + "+" + bsetId + "+" + jobId + "+" + destinationId;
  }

  /**
   * To query Backup Report records.
   * 
   * @param start The beginning date of the query range.
   * @param end The ending date of the query range.
   * @param bsetList The backup sets whose records are included.
   * @param bsetId Filter record by backup set ID, "ALL" includes every backup set.
   * @param destinationId Filter record by destination ID, "ALL" includes every destination.
   * @param status Filter record by backup status, {@link BackupStatus#ALL} includes every status.
   * @param dataBatch The container which used to store the resulted record set.
   * @return A list of Backup Report records matched with the query condition.
   * @throws IOException One of the specified log file is corrupted.
   */
  public synchronized ArrayList queryRecords(Date start, Date end, List bsetList, String bsetId, String destinationId, BackupStatus status, ReportBatch dataBatch) throws IOException {
    // Records from every day in the range and from each backup set's own logs accumulate in
    // dataBatch.
    loadRecords(start, end, dataBatch, bsetList);

    ArrayList summaryRecordList = new ArrayList();

    long totalRetCount = 0, seqNo = 0;

    // startIndex 0 and 1 both start at the first record. startIndex 3 with pageSize 100 skips 200
    // matching records.
    long offset = dataBatch.getStartIndex() - 1 > 0 ? (dataBatch.getStartIndex() - 1) * dataBatch.getPageSize() : 0;
    // Starts at the loaded count and drops by one per filtered record, so it ends as the number of
    // matching records.
    long totalCount = dataBatch.getTotalCount();

    // sort the records
    Collections.sort(dataBatch.getRecords(), RecordComparators.START_TIME_DESC);

    // get the backup set's ids from the list of backup sets
    ArrayList bsetIds = getBackupSetIds(bsetList);

    // Iterate over all records of the day
    Iterator iter = dataBatch.getRecords().iterator();
    // Filtered records are removed from the batch list itself. Afterwards that list holds only
    // matches, newest start time first.
    while (iter.hasNext()) {
      ReportRecord record = (ReportRecord) iter.next();

      if (isFiltered(record, bsetIds, bsetId, destinationId, status)) {
        iter.remove();
        totalCount--;
        continue;
      }

      // Records before the offset and after a full page still advance seqNo, but only the page's
      // records are converted.
      if (seqNo < offset || totalRetCount >= dataBatch.getPageSize()) {
        seqNo++;
      } else {
        seqNo++;

        BackupRecord bRecord = (BackupRecord) record;

        // Each statistic's three counts are copied into a new FileStatsCopy for the summary.
        FileStatsCopy newFiles = new FileStatsCopy(bRecord.getNewFiles().getFileCount(), bRecord.getNewFiles().getFileByteCount(), bRecord.getNewFiles().getOldFileCount());
        FileStatsCopy updatedFiles = new FileStatsCopy(bRecord.getUpdatedFiles().getFileCount(), bRecord.getUpdatedFiles().getFileByteCount(), bRecord.getUpdatedFiles().getOldFileCount());
        FileStatsCopy updatePermFiles = new FileStatsCopy(bRecord.getUpdatePermissionFiles().getFileCount(), bRecord.getUpdatePermissionFiles().getFileByteCount(), bRecord.getUpdatePermissionFiles().getOldFileCount());
        FileStatsCopy movedFiles = new FileStatsCopy(bRecord.getMovedFiles().getFileCount(), bRecord.getMovedFiles().getFileByteCount(), bRecord.getMovedFiles().getOldFileCount());
        FileStatsCopy deletedFiles = new FileStatsCopy(bRecord.getDeletedFiles().getFileCount(), bRecord.getDeletedFiles().getFileByteCount(), bRecord.getDeletedFiles().getOldFileCount());
        FileStatsCopy copyDedupeSaving = new FileStatsCopy(bRecord.getDedupeSaving().getFileCount(), bRecord.getDedupeSaving().getFileByteCount(), bRecord.getDedupeSaving().getOldFileCount());
        // deletedFiles is passed before movedFiles. This order must follow the BackupSummary
        // constructor.
        BackupSummary backupSummary = new BackupSummary(bRecord.getModified(), bRecord.getBsetId(), bRecord.getBsetName(), bRecord.getType(), bRecord.getJobId(), bRecord.getStartTime(),
            bRecord.getEndTime(), bRecord.getDestinationId(), bRecord.getDestinationName(), bRecord.getDestinationType(), newFiles, updatedFiles, updatePermFiles, deletedFiles, movedFiles,
            bRecord.getStatus(), copyDedupeSaving);
        summaryRecordList.add(backupSummary);

        totalRetCount++;
      }
    }

    dataBatch.setTotalCount(totalCount);

    return summaryRecordList;
  }

  /**
   * Determine if a record should be filtered out.
   * 
   * @param rr The record which is going to be determined for filter out or not.
   * @param bsetIds The optional condition for the ID of the backup set.
   * @param bsetId The optional condition for the ID of the backup set.
   * @param destinationId The optional condition for the ID of the destination.
   * @param status The optional condition for the backup status.
   * @return True if this record will be filtered out, otherwise false.
   */
  private boolean isFiltered(ReportRecord rr, ArrayList bsetIds, String bsetId, String destinationId, BackupStatus status) {
    // Anything other than a BackupRecord is always filtered out.
    if (!(rr instanceof BackupRecord))
      return true;

    BackupRecord backupRecord = (BackupRecord) rr;

    // A null list places no restriction on backup set.
    if (bsetIds != null && !bsetIds.contains(backupRecord.getBsetId()))
      return true;

    // bsetId and destinationId must be non-null. "ALL" turns off that filter.
    if (!"ALL".equals(bsetId) && !bsetId.equals(backupRecord.getBsetId()))
      return true;

    if (!"ALL".equals(destinationId) && !destinationId.equals(backupRecord.getDestinationId()))
      return true;

    // BackupStatus.ALL turns off the status filter. Otherwise the status must be the identical
    // constant.
    if (BackupStatus.ALL != status) {
      if (status != backupRecord.getStatus())
        return true;
    }

    return false;
  }

  /**
   * Get a record from the cache with specific date String. If not found then load the records by a specific date and find out the record from the loading results.
   * 
   * @param dateString The specific date String.
   * @param bsetId The ID of the backup set.
   * @param jobId The ID of the backup job.
   * @param destinationId The ID of the destination.
   * @return The record if matched, otherwise null.
   * @throws IOException Thrown if there is any I/O error when load the records from the specified log file.
   */
  public synchronized ReportRecord getRecord(Cache cache, String dateString, String bsetId, String jobId, String destinationId) throws IOException {
    // Uses the same key parts as beginBackupRecord, so a record started there is found here.
    String key = buildRecordKey(dateString, bsetId, jobId, destinationId);
    return getRecordByDateString(cache, dateString, key);
  }

  /**
   * Get a record with a specific date from a cache. If it's not exist, then get it from the corresponding log file.
   * 
   * @param dateString The specific date.
   * @param key The unique key for identify the record.
   * @return The record for a specific date, otherwise null.
   * @throws IOException Thrown if there is any I/O error when load the records from the specified log file.
   */
  public synchronized ReportRecord getRecordByDateString(Cache cache, String dateString, String key) throws IOException {
    // If parseDate yields null, getOrLoadRecord loads nothing and returns null.
    Date date = BackupDateUtil.parseDate(dateString);
    return getOrLoadRecord(cache, key, date);
  }

  /**
   * Called when backup job begin, create a record and put it into both buffering containers. It's identify by a unique key that determined by backup set ID, backup job ID and destination ID.
   * 
   * @param bsetId The ID of the backup set.
   * @param bsetName The name of the backup set.
   * @param bsetType The type of the backup set.
   * @param jobId The ID of the backup job which used to identify this backup.
   * @param destinationId The ID of the backup destination.
   * @param destinationName The name of the backup destination.
   * @param destinationType The type of the backup destination.
   * @return The new Backup Record.
   */
  public BackupRecord beginBackupRecord(String bsetId, String bsetName, String bsetType, String jobId, String destinationId, String destinationName, String destinationType) {
    // jobId must begin with a date and must parse as a timestamp. parseTimestamp(jobId).getTime()
    // below needs a non-null result.
    String dateString = BackupDateUtil.truncateToDate(jobId);
    String recordKey = buildRecordKey(dateString, bsetId, jobId, destinationId);

    long startTime = BackupDateUtil.parseTimestamp(jobId).getTime();

    BackupRecord record = null;

    // initialise record in progress field with a status indicator
    synchronized (flushCache)
    {
      // The same object goes into both caches, so updates made through readCache are seen when
      // flushCache is written. endTime stays 0 while the job is in progress. The lock order is
      // flushCache, then readCache.
      record = new BackupRecord(flushQueue(), bsetId, bsetName, bsetType, jobId, startTime, 0, destinationId, destinationName, destinationType,
          new FileStats(), new FileStats(), new FileStats(), new FileStats(), new FileStats(), BackupStatus.IN_PROGRESS, new FileStats(), logger);

      // put in flush queue
      flushCache.put(recordKey, record);

      // put in read queue
      synchronized (readCache)
      {
        readCache.put(recordKey, record);
      }
    }

    return record;
  }

  /**
   * Update a record when a backup file is processed.
   * 
   * @param bsetId The ID of the backup set.
   * @param bsetName The name of the backup set.
   * @param bsetType The type of the backup set.
   * @param jobId The ID of the backup job.
   * @param fileAction The action on file which indicate the type of the backup file.
   * @param fileCount The total number of file included in the backup.
   * @param fileByteCount The total byte size of all the files included in the backup.
   * @param oldFileCount The total number of files updated in the backup.
   * @param destinationId The ID of backup destination.
   * @param destinationName The name of backup destination.
   * @param destinationType The type of backup destination.
   * @throws IOException Thrown if there is any I/O error when get existing record from the cache.
   */
  public void updateRecord(String bsetId, String bsetName, String bsetType, String jobId, String fileAction, long fileCount, long fileByteCount, long oldFileCount, String destinationId,
      String destinationName, String destinationType) throws IOException {
    String dateString = BackupDateUtil.truncateToDate(jobId);
    String recordKey = buildRecordKey(dateString, bsetId, jobId, destinationId);

    ReportRecord record = null;
    // The lock is held across the possible file load, so concurrent updates to one job cannot
    // create two records.
    synchronized (readCache) {
      record = getRecordByDateString(readCache, dateString, recordKey);

      // On a miss, a record is created holding only this action's counts. An unrecognised
      // fileAction leaves all counts at zero. This record goes into readCache only, not
      // flushCache.
      if (record == null) {
        FileStats newFiles = new FileStats();
        FileStats updatedFiles = new FileStats();
        FileStats updPermFiles = new FileStats();
        FileStats deletedFiles = new FileStats();
        FileStats movedFiles = new FileStats();
        FileStats dedupeSaving = new FileStats();

        if ("NEW".equals(fileAction))
          newFiles.setValues(fileCount, fileByteCount, oldFileCount);
        else if ("UPD".equals(fileAction))
          updatedFiles.setValues(fileCount, fileByteCount, oldFileCount);
        else if ("UPD_PERM".equals(fileAction))
          updPermFiles.setValues(fileCount, fileByteCount, oldFileCount);
        else if ("DEL".equals(fileAction))
          deletedFiles.setValues(fileCount, fileByteCount, oldFileCount);
        else if ("MOV".equals(fileAction))
          movedFiles.setValues(fileCount, fileByteCount, oldFileCount);
        else if ("DEDUPE".equals(fileAction))
          dedupeSaving.setValues(fileCount, fileByteCount, oldFileCount);
        long startTime = BackupDateUtil.parseTimestamp(jobId).getTime();

        record = new BackupRecord(flushQueue(), bsetId, bsetName, bsetType, jobId, startTime, 0, destinationId, destinationName, destinationType, newFiles, updatedFiles,
            updPermFiles, deletedFiles, movedFiles, BackupStatus.IN_PROGRESS, dedupeSaving, logger);

        readCache.put(recordKey, record);
      } else {
        if (record instanceof BackupRecord) {
          BackupRecord backupRecord = (BackupRecord) record;
          // Counts accumulate on the cached record. Refreshing lastUpdateTime restarts the 72-hour
          // expiry in onFlushStart.
          backupRecord.addFileStat(fileAction, fileCount, fileByteCount, oldFileCount);
          record.setLastUpdateTime(new Date());
        }
      }
    }
  }

  /**
   * When some thing happen to finish the backup job, we need clean up the buffered container. Also setup extra attributes of the backup record, e.g. BackupStatus, End time stamp.
   * 
   * @param bsetId The ID of the backup set.
   * @param bsetName The name of the backup set.
   * @param bsetType The type of the backup set.
   * @param jobId The ID of the backup job.
   * @param endTime The timestamp of ending backup job
   * @param status The status of the backup job.
   * @param destinationId The ID of the backup destination.
   * @param destinationName The name of the backup destination.
   * @param destinationType The type of the backup destination.
   * @throws IOException Thrown if there is any I/O error when get existing record from the cache.
   */
  public void updateRecordStatus(String bsetId, String bsetName, String bsetType, String jobId, long endTime, BackupStatus status, String destinationId, String destinationName,
      String destinationType) throws IOException
  {
    String dateString = BackupDateUtil.truncateToDate(jobId);
    String recordKey = buildRecordKey(dateString, bsetId, jobId, destinationId);

    BackupRecord record = null;
    synchronized (readCache)
    {
      ReportRecord r = getRecordByDateString(readCache, dateString, recordKey);

      // Nothing is cached or logged for this job yet, so a record is built with zero counts and
      // the final status.
      if (r == null)
      {
        long startTime = BackupDateUtil.parseTimestamp(jobId).getTime();

        record = new BackupRecord(flushQueue(), bsetId, bsetName, bsetType, jobId, startTime, endTime, destinationId, destinationName,
            destinationType, new FileStats(), new FileStats(), new FileStats(), new FileStats(), new FileStats(), status,
            new FileStats(), logger);
      }
      else
      {
        if (r instanceof BackupRecord)
        {
          record = (BackupRecord) r;
          record.setStatus(status);
          record.setEndTime(endTime);
          record.setLastUpdateTime(new Date());

          // Removed once the job ends, so a later lookup for this key reloads from the log file.
          readCache.remove(recordKey);
        }
        else
        {
          // A record of another type under this key is left alone and nothing is flushed.
          return;
        }
      }
    }

    // Taken only after readCache is released, so this method never holds both locks.
    synchronized(flushCache)
    {
      // Replaces any entry for this key, such as the one beginBackupRecord put in.
      flushCache.put(recordKey, record);

      String startDate = BackupDateUtil.formatDate(new Date(record.startTime));
      String endDate = BackupDateUtil.formatDate(new Date(endTime));

      // Compared at day level. A job that starts and ends on the same day needs only the one
      // entry.
      if (StringUtil.isEqual(startDate, endDate))
      {
        return;
      }

      // the job ends on another day, so a copy is also written to that day's log
      BackupRecord clonedRecord = record.copyRecord();
      // endDate is passed where getLogFile expects a jobId, so it must begin with yyyy-MM-dd.
      clonedRecord.file = clonedRecord.getLogFile(clonedRecord.directory, endDate);

      // Keyed by the end date, so it does not replace the start-day entry.
      String endDateKey = buildRecordKey(endDate, clonedRecord.bsetId, clonedRecord.jobId, clonedRecord.destinationId);
      flushCache.put(endDateKey, clonedRecord);
    }
  }
}
