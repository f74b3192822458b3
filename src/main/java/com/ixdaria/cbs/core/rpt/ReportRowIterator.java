/*
 * Turns backup-job records into PDF table rows from one of three sources: a BackupLogIterator of
 * per-job statistics, a single log-file reader, or several readers merged. The two static
 * factories pick the source. hasNext advances that source until a record fits the mode, normalizes
 * it into a JSONObject and formats currentRow, which next returns and clears. Summary mode yields
 * one row per changed file with a size column, and detail mode yields message rows. Each hasNext
 * call consumes records, so it must be called once before each next; close releases the underlying
 * streams.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.cbs.BackupLogIterator;
import com.ixdaria.cbs.Cell2;
import com.ixdaria.cbs.LogEntry4;
import com.ixdaria.cbs.LotusDatabaseInfo;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.api.json.report.GetBackupJobReport;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.rpt.LogEntry2;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * iterate through the log file and return row data that can be used in log report creation
 */
class ReportRowIterator implements Iterator<Cell2[]> {

  /**
   * recordIterator and reportSource exclude each other: each constructor assigns only one of them,
   * and hasNext checks reportSource first.
   */
  private Iterator<BackupJobStats> recordIterator;

  private com.ixdaria.obx.rpt.RecordIterator reportSource = null;

  private int rowNumber;

  private Cell2[] currentRow;

  private boolean summary;

  private String language;

  private String dateFormat;

  private Locale locale;

  /**
   * Only the two log-reader constructors set these flags; with a BackupLogIterator source both
   * stay false.
   */
  private boolean showCompressionRatio;

  private boolean showUploadSize;

  private boolean showScheduleHost = false;
	
	/**
	 * With job statistics the caller chooses the schedule-host column, and compression ratio and
	 * upload size stay off.
	 */
	public ReportRowIterator(BackupLogIterator ri, boolean summary, String language, boolean showScheduleHost) {
		
	   	this.recordIterator = ri;
    
		initialize(summary, language, showScheduleHost);
	}
  
	/**
	 * Merged readers always get the schedule-host column, filled from each entry's target.
	 */
	public ReportRowIterator(com.ixdaria.obx.rpt.MergedRecordIterator rs, boolean summary, String language, boolean showCompressionRatio, boolean showUploadSize)
	{
		this.reportSource = rs;
    this.recordIterator = null;

    this.showCompressionRatio = showCompressionRatio;
    
    this.showUploadSize = showUploadSize;

		initialize(summary, language, true);
	}

  /**
   * A single reader never gets the schedule-host column.
   */
  public ReportRowIterator(com.ixdaria.obx.rpt.LogFileReader lfr, boolean summary, String language, boolean showCompressionRatio, boolean showUploadSize)
  {
    this.reportSource = lfr;
    this.recordIterator = null;

    this.showCompressionRatio = showCompressionRatio;
    
    this.showUploadSize = showUploadSize;

    initialize(summary, language, false);
  }

	/**
	 * Shared setup for all constructors. A null language becomes "en" in the stored field, and the
	 * locale and date-only pattern used for summary dates are resolved once.
	 */
	private void initialize(boolean summary, String language, boolean showScheduleHost)
	{
		rowNumber = 1;
		
		this.summary = summary;
		
		this.language = language == null ? "en" : language;

		locale = WebResources.getLocale(language);
		dateFormat = DateUtil.getDateFormat(language);
		
		this.showScheduleHost = showScheduleHost;
	}

  /**
   * One file is read directly. Any other count, including an empty list, is wrapped in a
   * MergedRecordIterator and so gains the host column. Each reader is opened with the same time
   * window and target name and with a fresh empty list.
   */
  public static ReportRowIterator fromFiles(List<File> logFiles, User user, String timestamp, String endTimestamp, String targetName, boolean isSummary, boolean showCompressionRatio, boolean showUploadSize)
  {
    ReportRowIterator ri = null;

    if (logFiles.size() == 1)
    {
      ri = new ReportRowIterator(com.ixdaria.obx.rpt.LogParser.openReader(logFiles.get(0), timestamp, endTimestamp, targetName, new ArrayList<String>()),
                                 isSummary, user.getLanguage(), showCompressionRatio, showUploadSize);
    }
    else
    {
      ArrayList<com.ixdaria.obx.rpt.LogFileReader> recordIterators = new ArrayList<com.ixdaria.obx.rpt.LogFileReader>();

      for(File f : logFiles)
      {
        recordIterators.add(com.ixdaria.obx.rpt.LogParser.openReader(f, timestamp, endTimestamp, targetName, new ArrayList<String>()));
      }

      ri = new ReportRowIterator(new com.ixdaria.obx.rpt.MergedRecordIterator(recordIterators), isSummary, user.getLanguage(), showCompressionRatio, showUploadSize);
    }

    return (ri);
  }

  /**
   * Reads job statistics through the server's database manager; the host column is the caller's
   * choice.
   */
  public static ReportRowIterator fromJob(String id, String timestamp, boolean logOnly, User user, boolean isSummary, boolean showScheduleHost)
  {
    BackupLogIterator bli = ServerConfig.getDbsManager().getBackupLogIterator(user, id, timestamp, logOnly);

    return (new ReportRowIterator(bli, isSummary, user.getLanguage(), showScheduleHost));
  }

  /**
   * Closes whichever source is set. Any exception is swallowed, so close never throws, and it can
   * be called when neither source is set.
   */
  public void close()
  {
    try
    {
      if (recordIterator != null)
      {
        ((BackupLogIterator)recordIterator).closeStreams();
      }
      if (reportSource != null)
      {
        reportSource.close();
      }
    }
    catch (Exception e) {}
  }

  @Override
  public void remove()
  {
  }

  @Override
  public boolean hasNext()
  {
    JSONObject json = null;

    if (reportSource != null)
    {
      while (reportSource.hasNext())
      {
        LogEntry2 logEntry = reportSource.next();

        // getFileRecord turns a log entry into a record or returns null. A non-null record is kept
        // only if its Type fits the mode: anything but "info" in summary mode, and only "info" in
        // detail mode.
        json = GetBackupJobReport.getFileRecord(null, logEntry, new GetBackupJobReport.FileTypeCount(), new GetBackupJobReport.FileStat(), true, null);

        if (json != null)
        {
          String type = json.getString("Type");

          if (showScheduleHost)
          {
            json.put("ScheduleHost", logEntry.target);
          }

          if (summary)
          {
            if ("info".equals(type) == false)
            {
              break;
            }
          }
          else
          {
            if ("info".equals(type))
            {
              break;
            }
          }
        }
        else if ( !summary )
        {
          // create a log entry
          LotusDatabaseInfo dbInfo = LotusDatabaseInfo.parse(logEntry.message);
          
          // In detail mode, an entry that getFileRecord rejects is parsed as a LotusDatabaseInfo,
          // whose name is the log type and whose path is the message; "end" entries are skipped.
          String type = dbInfo.getName();

          if ("end".equals(type))
          {
            continue; // skip this one
          }
          
          String message = dbInfo.getPath();
          
          json = new JSONObject();
            
          // Type "info" marks this as a message row for the formatting below, while LogType
          // carries the parsed level used for color.
          json.put("Type", "info");
          
          json.put("LogType", type);
          
          json.put("Timestamp", logEntry.time);
          
          if (showScheduleHost)
          {
            json.put("ScheduleHost", logEntry.target);
          }

          json.put("Message", PdfReportGenerator.truncate(message));
          
          break;
        }
      }
    }
    else if (recordIterator != null)
    {
      while (recordIterator.hasNext())
      {
	      BackupJobStats jobStats = recordIterator.next();

	      // Summary mode scans the six change lists in the order new, upd, pmt, del, mov, cpy,
	      // tagging each entry with that code; detail mode reads only the messages list.
	      if (summary)
	      {
          for(LogEntry4 e : jobStats.newFiles)
          {
            json = GetBackupJobReport.getBkpLogJSONObject(e, "new", false);
          }

          for(LogEntry4 e : jobStats.updatedFiles)
          {
            json = GetBackupJobReport.getBkpLogJSONObject(e, "upd", false);
          }

          for(LogEntry4 e : jobStats.pmtFiles)
          {
            json = GetBackupJobReport.getBkpLogJSONObject(e, "pmt", false);
          }

          for(LogEntry4 e : jobStats.deletedFiles)
          {
            json = GetBackupJobReport.getBkpLogJSONObject(e, "del", false);
          }

          for(LogEntry4 e : jobStats.movedFiles)
          {
            json = GetBackupJobReport.getBkpLogJSONObject(e, "mov", false);
          }

          for(LogEntry4 e : jobStats.copiedFiles)
          {
            json = GetBackupJobReport.getBkpLogJSONObject(e, "cpy", false);
          }
	      }
		    else
		    {
	        for(LogEntry4 e : jobStats.messages)
	        {
	          json = GetBackupJobReport.getBkpLogJSONObject(e, "info", false);
	        }
	      }
        
        // json is null at the start of each pass, so a job with nothing in the scanned lists
        // leaves it null and the loop moves to the next job.
        if (json != null)
        {
          break;
        }
      }
    }

    if (json != null)
    {
      try
      {
        String type = json.getString("Type");

        if (summary)
        {
          int i = 0;
      
          // Summary rows hold number, optional host, type code, name, size and last modified: five
          // or six cells.
          currentRow = showScheduleHost ? new Cell2[6] : new Cell2[5];
      
          // Type, Name, Size, Date
          if ("new".equals(type))
          {
            currentRow[i++] = new Cell2("" + rowNumber);
            
            if (showScheduleHost)
            {
              currentRow[i++] = new Cell2(json.getString("ScheduleHost"));
            }
            
            currentRow[i++] = new Cell2(type);
            currentRow[i++] = new Cell2(PdfReportGenerator.truncate(json.getString("Name")));
            currentRow[i++] = new Cell2(formatSize(json, showCompressionRatio, showUploadSize));
            currentRow[i] = new Cell2(formatTimestamp(json.getString("LastModified")));
          }
          else if ("upd".equals(type))
          {
            currentRow[i++] = new Cell2("" + rowNumber);
            
            if (showScheduleHost)
            {
              currentRow[i++] = new Cell2(json.getString("ScheduleHost"));
            }
            
            currentRow[i++] = new Cell2(type);
            currentRow[i++] = new Cell2(PdfReportGenerator.truncate(json.getString("Name")));
            currentRow[i++] = new Cell2(formatSize(json, showCompressionRatio, showUploadSize));
            currentRow[i] = new Cell2(formatTimestamp(json.getString("LastModified")));
          }
          else if ("pmt".equals(type))
          {
            currentRow[i++] = new Cell2("" + rowNumber);
            
            if (showScheduleHost)
            {
              currentRow[i++] = new Cell2(json.getString("ScheduleHost"));
            }
            
            currentRow[i++] = new Cell2(type);
            currentRow[i++] = new Cell2(PdfReportGenerator.truncate(json.getString("Name")));
            // pmt, del and mov rows leave out the upload size even when showUploadSize is set.
            currentRow[i++] = new Cell2(formatSize(json, showCompressionRatio, false));
            currentRow[i] = new Cell2(formatTimestamp(json.getString("LastModified")));
          }
          else if ("del".equals(type))
          {
            currentRow[i++] = new Cell2("" + rowNumber);
            
            if (showScheduleHost)
            {
              currentRow[i++] = new Cell2(json.getString("ScheduleHost"));
            }
            
            currentRow[i++] = new Cell2(type);
            currentRow[i++] = new Cell2(PdfReportGenerator.truncate(json.getString("Name")));
            currentRow[i++] = new Cell2(formatSize(json, showCompressionRatio, false));
            currentRow[i] = new Cell2(formatTimestamp(json.getString("LastModified")));
          }
          else if ("mov".equals(type))
          {
            currentRow[i++] = new Cell2("" + rowNumber);
            
            if (showScheduleHost)
            {
              currentRow[i++] = new Cell2(json.getString("ScheduleHost"));
            }
            
            currentRow[i++] = new Cell2(type);
            // For moved files, the name column shows the source and destination joined by an
            // arrow.
            currentRow[i++] = new Cell2(PdfReportGenerator.truncate(json.getString("FromFile") + " -> " + json.getString("ToFile")));
            currentRow[i++] = new Cell2(formatSize(json, showCompressionRatio, false));
            currentRow[i] = new Cell2(formatTimestamp(json.getString("LastModified")));
          }
        }
        else
        {
          // Detail rows hold number, log type, time, optional host and message: four or five
          // cells.
          String logType = json.getString("LogType");

          currentRow = showScheduleHost ? new Cell2[5] : new Cell2[4];

          Color fontColor = null;

          // Warnings are blue and "erro"/"err" entries use errorColor; other types pass a null
          // color.
          if ("warn".equals(logType))
          {
            fontColor = Color.BLUE;
          }
          else if ("erro".equals(logType) || "err".equals(logType))
          {
            fontColor = PdfReportGenerator.errorColor;
          }

          int i = 0;
          
          currentRow[i++] = new Cell2("" + rowNumber, fontColor);
          currentRow[i++] = new Cell2(logType, fontColor);
          
          // Timestamps are expected as yyyy-MM-dd HH:mm:ss. If parsing returns null the raw text
          // is shown; otherwise it is reformatted with the language's date-time pattern.
          Date d = DateUtil.parseDate(json.getString("Timestamp"),
                                         "yyyy-MM-dd HH:mm:ss");

          if (d == null)
          {
            currentRow[i++] = new Cell2(json.getString("Timestamp"), fontColor);
          }
          else
          {
            currentRow[i++] = new Cell2(DateUtil.formatDate(d,
                                                               DateUtil.getDateTimeFormat(language, true, true),
                                                               WebResources.getLocale(language)), fontColor);
          }

          if (showScheduleHost)
          {
            currentRow[i++] = new Cell2(json.getString("ScheduleHost"), fontColor); 
          }
          
          currentRow[i] = new Cell2(json.getString("Message"), fontColor);
        }

        if (currentRow != null)
        {
          return (true);
        }

        return (false);
      }
      catch (JSONException je)
      {
        // A missing key or a value of the wrong type while formatting ends the iteration with
        // false, not just this record.
        return (false);
      }
    }

    return (false);
  }

  /**
   * Builds the size column from the record's byte counts. UploadSize is optional: when missing it
   * reads as -1 and adds no prefix, 0 gives "0", and a positive value is formatted. With
   * compression shown the result reads upload / FileSize / UnzipFilesSize (Ratio); otherwise it
   * reads upload / UnzipFilesSize. For example, with no UploadSize and the ratio off, only the
   * unzipped size appears.
   */
  private String formatSize(JSONObject json, boolean showCompressionRatio, boolean showUploadSize)
  {
    if (json == null)
    {
      return ("");
    }

    String uploadSize = null;
    if (showUploadSize)
    {
      long lLen = json.optLong("UploadSize", -1);
      uploadSize = lLen > 0 ? SizeFormatter.formatSize(lLen, PdfReportGenerator.sizeFormat, "B") : lLen < 0 ? null : "0";
    }

    if (showCompressionRatio)
    {
      return((uploadSize != null ? uploadSize + " / " : "") +
             SizeFormatter.formatSize(json.getLong("FileSize"), 
                          PdfReportGenerator.sizeFormat,
                          "B") + " / " +
             SizeFormatter.formatSize(json.getLong("UnzipFilesSize"), 
                          PdfReportGenerator.sizeFormat,
                          "B") + " (" +
             json.getString("Ratio") + ")");
    }
    else
    {
      return((uploadSize != null ? uploadSize + " / " : "") +
             SizeFormatter.formatSize(json.getLong("UnzipFilesSize"), 
                          PdfReportGenerator.sizeFormat,
                          "B"));
    }
  }

  /**
   * Converts a yyyy-MM-dd HH:mm:ss stamp to the language's date-only pattern, dropping the time of
   * day.
   */
  private String formatTimestamp(String timestamp)
  {
    return(DateUtil.formatDate(DateUtil.parseDate(timestamp, "yyyy-MM-dd HH:mm:ss"), dateFormat, locale));
  }

  /**
   * Returns the row from the last hasNext and clears it; rowNumber advances even when that row is
   * null.
   */
  public Cell2[] nextRow()
  {
    rowNumber++;

    Cell2[] tmp = currentRow;

    currentRow = null;

    return (tmp);
  }

  @Override
  public Cell2[] next()
  {
    return (nextRow());
  }
}
