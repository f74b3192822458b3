package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.atl.jsp.AtlRecordFile.AbstractRecord;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummary;
import com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummary$Row;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * Caching of Restore job record information.
 */
public class RestoreJobSummaryRecord extends AbstractRecord
{
   /**
    * Null when the record is built from a summary database row or from the field-by-field
    * constructor; only the parsing constructor sets it.
    */
   private File fLogFile;
   /**
    * Starts true, so the first checkAndClearUpdated call on a new record returns true.
    */
   private boolean bUpdated = true;

   private String sLoginName = "";

   private String sRestoreJob;
   private String sIP;

   private long lStartTime = 0;
   private long lEndTime = 0;
   private long lLastAccessTime = 0;

   private long lRestoreSize = 0;
   private long lRestoreFileNo = 0;
   private long lErrorCount = 0;
   private String sBackupSet = "";
   private String sBackupSetName = "";
   private boolean bBSetRemoved = false;

   private String sDestination = "";
   private String sDestinationName = "";
   private boolean bDestinationRemoved = false;

   private String sStatus = "";
   private long lRestoreUncompressSize = 0;
   private String sRunVersion = "";
   private String sStartedHost = "";
   private String sEndedHost = "";

   /**
    * Stays true until loadBackupSetInfo reaches its finally block; the name and "removed" getters
    * check it before answering.
    */
   private boolean bLookupNeeded = true;

   private boolean bServerRun = false;

   private boolean bReportGenerated = false; 

   private boolean bRunDirect = false;

   /**
    * Constructor.
    *
    * @param fLogFile File for caching this record
    * @param sParseLine 'String' array for parse into attribute values
    */
   public RestoreJobSummaryRecord(File fLogFile, String[] sParseLine)
   {
      // Must be assigned before parse, because parse puts this file's path into its error
      // messages.
      this.fLogFile = fLogFile;
      parse(sParseLine);
   }

   /**
    * Constructor.
    *
    * @param sLoginName 'String' login name
    * @param sRestoreJob 'String' restore job id
    * @param lStartTime 'long'
    * @param sIP 'String' IP address of client
    * @param sBackupSet 'String' backup set used
    * @param sBackupSetName 'String' name of backup set
    * @param sDestination 'String' destination id
    * @param sDestinationName 'String' name of destination
    * @param sStatus 'String'
    * @param sRunVersion 'String' the version that ran the job
    * @param bServerRun 'boolean' server run
    */
   public RestoreJobSummaryRecord(
                                String sLoginName, String sRestoreJob, long lStartTime,
                                String sIP,
                                String sBackupSet, String sBackupSetName,
                                String sDestination, String sDestinationName,
                                String sStatus, String sRunVersion, 
                                boolean bServerRun, boolean bRunDirect,
                                String sStartedHost, String sEndedHost)
   {
      this.sLoginName = sLoginName;
      this.sRestoreJob = sRestoreJob;
      // Set to the construction time here; the parsing constructor reads it from column 5 instead.
      this.lLastAccessTime = System.currentTimeMillis();

      this.lStartTime = lStartTime;
      this.sIP = sIP;

      this.sBackupSet = sBackupSet;
      this.sBackupSetName = sBackupSetName;
      this.sDestination = sDestination;
      this.sDestinationName = sDestinationName;

      this.sStatus = sStatus;
      this.sRunVersion = sRunVersion;
      this.bServerRun = bServerRun;
      this.bRunDirect = bRunDirect;
      this.sStartedHost = sStartedHost;
      this.sEndedHost = sEndedHost;
      
   }

   /**
    * Constructor from a summary database row.
    *
    * @param row RestoreJobSummary$Row
    */
   public RestoreJobSummaryRecord(RestoreJobSummary$Row row)
   {
      // Delegates for the identifying fields, then copies the counters, which the delegated
      // constructor leaves at zero.
      this(row.getLoginName(), row.getRestoreJob(),
         row.getStartTime(),
         row.getIP(),
         row.getBackupSet(), row.getBackupSetName(), row.getDestination(), row.getDestinationName(),
         row.getStatus(), row.getRunVersion(), row.isServerRun(), row.isRunDirect(), row.getStartedHost(), row.getEndedHost());

      this.lEndTime = row.getEndTime();
      this.lRestoreSize = row.getRestoreSize();
      this.lRestoreFileNo = row.getRestoreFileNo();
      this.lErrorCount = row.getErrorCount();
      this.lRestoreUncompressSize = row.getRestoreUncompressSize();
      this.bReportGenerated= row.isReportGenerated();

      // Rows from the summary database have no backing log file.
      this.fLogFile = null;
   }

   public synchronized boolean checkRunVersion(boolean isInclusive)
   {
      return CbsWebUtil.isLegacyVersion(getRunVersion(), isInclusive);
   }

   public synchronized boolean hasValidRunVersion()
   {
       return CbsWebUtil.isVersionBetween5And7(getRunVersion());

   }


   /**
    * Get the last access date of this record.
    *
    * @return 'Date'
    */
   // (no base hook: AbstractRecord declares only the id and name getters)
   public synchronized Date getLastAccessDate()
   {
      return new Date(lLastAccessTime);
   }

   /**
    * Get the log file containing this record.
    *
    * @return 'File'
    */
   // (no base hook)
   public File getLogFile()
   {
      return fLogFile;
   }


   /**
    * Create a "logical" log file pointer according to the date specified.
    *
    * @param dDate 'Date'
    * @param sLoginName 'String'
    * @param sId 'String'
    *
    * @return 'File'
    */
   public static File buildLogFile(Date dDate, String sLoginName, String sId)
   {
      Calendar cal = Calendar.getInstance();

      cal.setTime(dDate);
      int nYear = cal.get(Calendar.YEAR);
      // Calendar.MONTH is zero-based, so March is 2 and becomes 3 here.
      int nMonth = cal.get(Calendar.MONTH)+1;
      int nDay = cal.get(Calendar.DAY_OF_MONTH);

      // Without a '>' the whole login name is used; with one, only the text after the last '>' is
      // kept, so "x>alice" gives "alice".
      String sLoginNameMinusAdmin = new String(sLoginName);

      int index = sLoginName.lastIndexOf(">");
      if (index != -1)
         sLoginNameMinusAdmin = sLoginName.substring(index+1);

      // Zero padding keeps the directory names a fixed width, so month 3 day 5 gives "-03-05" and
      // the names sort in date order.
      String sLogFile =
               ServerConfig.getObsHomeDir().getAbsolutePath() + File.separator + "RestoreLog" +
               File.separator +
               Integer.toString(nYear) + "-" +
               (nMonth<10 ? "0" : "") + Integer.toString(nMonth) + "-" +
               (nDay<10 ? "0" : "") + Integer.toString(nDay) +
               File.separator +
               sId + "+"+sLoginNameMinusAdmin + ".log";

      return new File(sLogFile);
   }

   /**
    * Parse a line from summary logging file into attribute values.
    *
    * @param sParseLine 'String' array each containing one attribute of the cached record
    */
   public synchronized void parse(String[] sParseLine)
   {
      if (sParseLine == null)
      {
         ServerConfig.getSystemLogger().logMessage(
            "[DBS][RestoreJobSumLog.parse] Parse error, file = '"+fLogFile.getAbsolutePath()+"' and error = 'Parse line is null'",
            "", "", SystemLog.Type.SystemInfo);
         return;
      }
      // A line with fewer than 9 columns is logged and skipped, and every field keeps its current
      // value.
      if (sParseLine.length<9)
      {
         ServerConfig.getSystemLogger().logMessage(
            "[DBS][RestoreJobSumLog.parse] Parse error, file = '"+fLogFile.getAbsolutePath()+"' and error = 'Parse line has less columns than expected.'",
            "", "",SystemLog.Type.SystemInfo);
         return;
      }
      try
      {
         sLoginName = sParseLine[0];
         sRestoreJob = sParseLine[1];
         sIP= sParseLine[2];

         lStartTime = Long.parseLong(sParseLine[3]);
         lEndTime = Long.parseLong(sParseLine[4]);

         lLastAccessTime = Long.parseLong(sParseLine[5]);

         lRestoreSize = Long.parseLong(sParseLine[6]);
         lRestoreFileNo = Long.parseLong(sParseLine[7]);
         lErrorCount = Long.parseLong(sParseLine[8]);

         // Columns are added in groups: 0-8 always, 9-10 backup set, 11-13 destination and status,
         // then 14 uncompressed size. A line with 10, 12 or 13 columns throws inside a group, and
         // the outer catch logs it.
         if (sParseLine.length>9 )
         {
            sBackupSet = sParseLine[9];
            sBackupSetName = sParseLine[10];

            if ( sParseLine.length>11 )
            {
               sDestination = sParseLine[11];
               sDestinationName = sParseLine[12];
               sStatus= sParseLine[13];

               if (sParseLine.length>14)
               {
                  lRestoreUncompressSize = Long.parseLong(sParseLine[14]);
               }
            }
         }

         // Columns 15 onward are read one at a time, each falling back to a default when it is
         // absent.
         try
         {
            sRunVersion = sParseLine[15];
         }
         catch (ArrayIndexOutOfBoundsException e1)
         {
            sRunVersion="";
         }

         try
         {
            bServerRun = Boolean.parseBoolean(sParseLine[16]);
         }
         catch (ArrayIndexOutOfBoundsException e1)
         {
            bServerRun=false;
         }

         // Unlike the other optional columns, a missing column 17 counts as true.
         bReportGenerated = parseReportGenerated(sParseLine);
         
         try
         {
        	 sStartedHost = sParseLine[19];
         }
         catch (ArrayIndexOutOfBoundsException e1)
         {
        	 sStartedHost = "";
         }
         
         try
         {
        	 sEndedHost = sParseLine[20];
         }
         catch (ArrayIndexOutOfBoundsException e1)
         {
        	 sEndedHost = "";
         }
      }
      catch(Exception e)
      {
         ServerConfig.getSystemLogger().logMessage(
            "[DBS][RestoreJobSumLog.parse] Parse error, file = '"+fLogFile.getAbsolutePath()+"' and error = '"+e.getMessage()+"'",
            sLoginName, "", SystemLog.Type.SystemInfo);
      }
   }

   /**
    * Present the attribute value as a line to be stored in summary log file for caching.
    *
    * @return 'String' each containing an attribute
    */
   // (no base hook)
   public synchronized String[] toColumns()
   {
     // The index of each column must match what parse reads back; 21 columns in all.
     String[] sParseLine= new String[21];

      sParseLine[0] = sLoginName;
      sParseLine[1] = sRestoreJob;
      sParseLine[2] = sIP;

      sParseLine[3] = Long.toString(lStartTime);
      sParseLine[4] = Long.toString(lEndTime);

      sParseLine[5] = Long.toString(lLastAccessTime);

      sParseLine[6] = Long.toString(lRestoreSize);
      sParseLine[7] = Long.toString(lRestoreFileNo);
      sParseLine[8] = Long.toString(lErrorCount);

      sParseLine[9] = sBackupSet;
      sParseLine[10] = sBackupSetName;

      sParseLine[11] = sDestination;
      sParseLine[12] = sDestinationName;

      sParseLine[13] = sStatus;
      sParseLine[14] = Long.toString(lRestoreUncompressSize); 

      sParseLine[15] = sRunVersion;
      sParseLine[16] = Boolean.toString(bServerRun);
      sParseLine[17] = Boolean.toString(bReportGenerated);
      sParseLine[18] = Boolean.toString(bRunDirect);
      sParseLine[19] = sStartedHost;
      sParseLine[20] = sEndedHost;

      return sParseLine;
   }

   /**
    * Update restore size and number as a result of an updated restored.
    *
    * @param lAddedSize 'long'
    */
   public synchronized void addRestored(long lAddedSize, long lUncompressedSize)
   {
      // Restored size accumulates across calls, but uncompressed size is replaced, not summed.
      // Each call counts one more file.
      markUpdated();
      this.lRestoreSize += lAddedSize;
      this.lRestoreUncompressSize = lUncompressedSize;
      this.lRestoreFileNo++;
   }

   /**
    * Set the total size of files restored.
    *
    * @param lRestoreSize 'long'
    */
   public synchronized void setRestoreSize(long lRestoreSize)
   {
      // Unlike setEndTime, this setter and the other count setters do not call markUpdated, so
      // checkAndClearUpdated does not see their changes.
      this.lRestoreSize = lRestoreSize;
   }

   /**
    * Set the number of uncompressed file size restored.
    *
    * @param lRestoreUncompressSize 'long'
    */
   public synchronized void setRestoreUncompressSize(long lRestoreUncompressSize)
   {
      this.lRestoreUncompressSize = lRestoreUncompressSize;
   }

   /**
    * Set the number of files restored.
    *
    * @param lRestoreFileNo 'long'
    */
   public synchronized void setRestoreFileCount(long lRestoreFileNo)
   {
      this.lRestoreFileNo = lRestoreFileNo;
   }

   /**
    * Handling of caching of 'updated' record of logging file.
    *
    * @return 'boolean' true or false
    */
   public synchronized boolean checkAndClearUpdated()
   {
      // Test and clear happen under one lock, so only one caller sees true for each update.
      if (bUpdated)
      {
         bUpdated = false;
         return true;
      }
      return false;
   }

   /**
    * Mark this record as "updated", and update the "last access time".
    */
   public synchronized void markUpdated()
   {
      bUpdated = true;
      // Every update also refreshes the last access time that toColumns writes to column 5.
      lLastAccessTime = System.currentTimeMillis();
   }

   /**
    * Get login name stored in record.
    *
    * @return 'String'
    */
   @Override
   public synchronized String getLoginName()
   {
      return sLoginName;
   }

   /**
    * Get restore job id stored in record.
    *
    * @return 'String'
    */
   public synchronized String getRestoreJob()
   {
      return sRestoreJob;
   }

   /**
    * Not synchronized itself, but it reads through the synchronized getter.
    */
   @Override
   public String getId()
   {
      return getRestoreJob();
   }

   /**
    * Get start time of the job.
    *
    * @return 'long'
    */
   public synchronized long getStartTime()
   {
      return lStartTime;
   }

   /**
    * Get end time of the job.
    *
    * @return 'long'
    */
   public synchronized long getEndTime()
   {
      return lEndTime;
   }

   /**
    * Get last access time of the job record in 'long' format (millisec after 1970).
    *
    * @return 'long'
    */
   public synchronized long getLastAccessTimeMillis()
   {
      return lLastAccessTime;
   }

   /**
    * Set the end time for the restore job.
    *
    * @param lEndTime 'long'
    */
   public synchronized void setEndTime(long lEndTime)
   {
      markUpdated();
      this.lEndTime = lEndTime;
   }

   /**
    * Get the number of bytes restored for this job on this file.
    *
    * @return 'long'
    */
   public synchronized long getRestoreSize()
   {
      return lRestoreSize;
   }

   /**
    * Get the number of uncompressed bytes restored for this job on this file.
    *
    * @return 'long'
    */
   public synchronized long getRestoreUncompressSize()
   {
      return lRestoreUncompressSize;
   }

   /**
    * Get the number of files restored for this job on this file.
    *
    * @return 'long'
    */
   public synchronized long getRestoreFileCount()
   {
      return lRestoreFileNo;
   }

   /**
    * Get the number of file errors encountered by this job on this file.
    *
    * @return 'long'
    */
   public synchronized long getErrorCount()
   {
      return lErrorCount;
   }

   /**
    * Get the IP address for the machine where the record is generated.
    *
    * @return 'String'
    */
   public synchronized String getIp()
   {
      return sIP;
   }

   /**
    * Set the start time for the restore job.
    *
    * @param lStartTime 'long'
    */
   public synchronized void setStartTime(long lStartTime)
   {
      markUpdated();
      this.lStartTime = lStartTime;
   }
   
   /**
    * Set the hostname where the job started.
    *
    * @param sStartedHost String
    */
	public synchronized void setStartedHost(String sStartedHost) {
		markUpdated();
		this.sStartedHost = sStartedHost;
	}
	
    /**
     * Set the hostname where the job ended.
     *
     * @param sEndedHost String
     */
	public synchronized void setEndedHost(String sEndedHost) {
		markUpdated();
		this.sEndedHost = sEndedHost;
	}

   /**
    * Get the backup set id of the job.
    *
    * @return 'String'
    */
   @Override
   public synchronized String getBackupSet()
   {
      return sBackupSet;
   }

   public synchronized void setBackupSet(String sBackupSet)
   {
      this.sBackupSet = sBackupSet;
   }

   /**
    * Get the destination id of the job.
    *
    * @return 'String'
    */
   @Override
   public synchronized String getDestination()
   {
      return sDestination;
   }

   /**
    * Get the status of the job.
    *
    * @return 'String'
    */
   public synchronized String getStatus()
   {
      return sStatus;
   }

   public synchronized void setStatus(String sStatus)
   {
      this.sStatus = sStatus;
   }

   public synchronized void setBackupSetName(String sBackupSetName)
   {
      this.sBackupSetName = sBackupSetName;
   }

   public synchronized void setDestinationName(String sDestinationName)
   {
      this.sDestinationName = sDestinationName;
   }

   @Override
   public synchronized String getBackupSetName()
   {
      // The first call to any name or "removed" getter triggers the backup set lookup.
      if (bLookupNeeded)
         loadBackupSetInfo();
      return sBackupSetName;
   }

   public synchronized boolean isDestinationRemoved()
   {
      if (bLookupNeeded)
         loadBackupSetInfo();
      return bDestinationRemoved;
   }

   public synchronized boolean isBackupSetRemoved()
   {
      if (bLookupNeeded)
         loadBackupSetInfo();
      return bBSetRemoved;
   }

   public synchronized String getDestinationName()
   {
      if (bLookupNeeded)
         loadBackupSetInfo();
      return sDestinationName;
   }

   /**
    * Get the message key of the status, or the status itself if it has none.
    *
    * @return 'String'
    */
   public synchronized String getStatusMessage()
   {
      // Maps known status codes to message keys. Any other status, including an empty one, is
      // returned unchanged.
      if ("RESTORE_STOP_SUCCESS_WITH_ERROR".equals(sStatus))
      {
         return "jsp.system.log.backupJob.jsp.Status.CompletedWithError";
      }
      else if ("RESTORE_STOP_SUCCESS_WITH_WARNING".equals(sStatus))
      {
         return "jsp.system.log.backupJob.jsp.Status.CompletedWithWarn";
      }
      else if ("RESTORE_STOP_SUCCESS".equals(sStatus))
      {
         return "jsp.system.log.backupJob.jsp.Status.OK";
      }
      else if ("RESTORE_STOP_BY_USER".equals(sStatus))
      {
         return "jsp.system.log.backupJob.jsp.Status.UserInterrupted";
      }
      else if ("RESTORE_STOP_BY_ERROR".equals(sStatus))
      {
         return "jsp.system.log.backupJob.jsp.Status.ErrorInterrupted";
      }
      else if ("RESTORE_STOP_INCOMPLETE".equals(sStatus))
      {
         return "GLOBAL.RestoreJob.Status.ErrorIncomplete";
      }
      else if ("STOP_RESTORE".equals(sStatus))
      {
         return "jsp.system.log.backupJob.jsp.Status.RestoreStillRunning";
      }
      return sStatus;
   }

   @Override
   public synchronized String getRunVersion()
   {
      return sRunVersion;
   }

   public synchronized String getStartedHost() {
		return sStartedHost;
	}

   public synchronized String getEndedHost() {
		return sEndedHost;
	}

   public synchronized void setRunVersion(String sRunVersion)
   {
      this.sRunVersion = sRunVersion;
   }

   public synchronized boolean isServerRun()
   {
      return bServerRun;
   }

   /** The report and comparator names (SortComparators, RestoreJobListReport): the restore job id, the status message key, the restored and uncompressed sizes, the removed flags, the pre-v7 check of the run version (checkRunVersion). */
   public synchronized String getJobID() { return getRestoreJob(); }
   public synchronized String getStatusKey() { return getStatusMessage(); }
   public synchronized long getSize() { return getRestoreSize(); }
   public synchronized long getOriginalSize() { return getRestoreUncompressSize(); }
   public synchronized boolean isBackupSetMissing() { return isBackupSetRemoved(); }
   public synchronized boolean isDestinationMissing() { return isDestinationRemoved(); }
   public synchronized boolean isPreV7(boolean bIsMobile) { return checkRunVersion(bIsMobile); }

   public synchronized void setServerRun(boolean bServerRun)
   {
      this.bServerRun = bServerRun;
   }

   public synchronized boolean isCompletedNormally()
   {
      // True only when the status is not RESTORE_STOP_INCOMPLETE and no positive end time is
      // recorded.
      return !"RESTORE_STOP_INCOMPLETE".equals(sStatus) && lEndTime <= 0;
   }

   public boolean isReportGenerated()
   {
      return bReportGenerated;
   }

   public void setReportGenerated(boolean bReportGenerated)
   {
      this.bReportGenerated = bReportGenerated;
   }

   private static boolean parseReportGenerated(String[] sParseLine)
   {
      try
      {
         return Boolean.parseBoolean(sParseLine[17]);
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         // A line too short to carry column 17 counts as having its report generated.
         return true;
      }
   }

   public boolean isRunDirect()
   {
      return bRunDirect;
   }

   public void setRunDirect(boolean bRunDirect)
   {
      this.bRunDirect = bRunDirect;
   }

   /**
    * Create a string description of this "record".
    *
    * @return 'String'
    */
   @Override
   public synchronized String toString()
   {
      StringBuffer sb = new StringBuffer(256);
      sb.append("Record: {");
      sb.append("fLogFile=").append(fLogFile);
      sb.append(", bUpdated=").append(bUpdated);
      sb.append(", sLoginName='").append(sLoginName).append('\'');
      sb.append(", sRestoreJob='").append(sRestoreJob).append('\'');
      sb.append(", sIP='").append(sIP).append('\'');
      sb.append(", lStartTime=").append(lStartTime);
      sb.append(", lEndTime=").append(lEndTime);
      sb.append(", lLastAccessTime=").append(lLastAccessTime);
      sb.append(", lRestoreSize=").append(lRestoreSize);
      sb.append(", lRestoreFileNo=").append(lRestoreFileNo);
      sb.append(", lErrorCount=").append(lErrorCount);
      sb.append(", sBackupSet='").append(sBackupSet).append('\'');
      sb.append(", sBackupSetName='").append(sBackupSetName).append('\'');
      sb.append(", bBSetRemoved=").append(bBSetRemoved);
      sb.append(", sDestination='").append(sDestination).append('\'');
      sb.append(", sDestinationName='").append(sDestinationName).append('\'');
      sb.append(", bDestinationRemoved=").append(bDestinationRemoved);
      sb.append(", sStatus='").append(sStatus).append('\'');
      sb.append(", lRestoreUncompressSize=").append(lRestoreUncompressSize);
      sb.append(", sRunVersion='").append(sRunVersion).append('\'');
      sb.append(", bLookupNeeded=").append(bLookupNeeded);
      sb.append(", bServerRun=").append(bServerRun);
      sb.append(", bReportGenerated=").append(bReportGenerated);
      sb.append(", bRunDirect=").append(bRunDirect);
      sb.append(", sStartedHost=").append(sStartedHost);
      sb.append(", sEndedHost=").append(sEndedHost);
      sb.append('}');
      return sb.toString();
   }

   /**
    * Look up sBackupSetName and sDestinationName from the user's backup set settings.
    */
   private void loadBackupSetInfo()
   {
      // nothing to look up; the lookup stays pending
      if ("".equals(sBackupSet) && "".equals(sDestination))
         return;

      try
      {
         String sPath = ServerConfig.loadUsersXml().getLastSegment(sLoginName);

         BackupSet tmpBSet = ServerConfig.removeUnsafeUserXmlValues().loadUser(sPath, "").getBackupSet(sBackupSet);
         // If the backup set is gone, both flags are set and the stored names are left as they
         // were.
         if (tmpBSet == null)
         {
            bBSetRemoved = true;
            bDestinationRemoved = true;
            return;
         }
         sBackupSetName = tmpBSet.getName();

         AbstractDestination tmpDest = tmpBSet.getDestinationSettings().getDestination(sDestination);
         // A missing destination flags only the destination; the backup set name found above is
         // kept.
         if(tmpDest == null)
         {
            bDestinationRemoved = true;
            return;
         }
         sDestinationName = ServerConfig.removeUnsafeUserXmlValues().getDestinationName(tmpDest);

      }
      catch (UserNotFoundException ue)
      {
         // An unknown user is treated as removing both the backup set and the destination.
         bBSetRemoved = true;
         bDestinationRemoved = true;
      }
      catch (Exception e)
      {
         // Leave the names unchanged if any exception occurs
      }
      finally
      {
         // Runs after the returns inside the try too, so the lookup is attempted at most once per
         // record, even when it fails.
         bLookupNeeded = false;
      }
   }

   // The summary-log record entry (RecordEntry) members, on the members above.
   /** The log file holding this record. */
   @Override
   public File getFile()
   {
      return getLogFile();
   }

   /** The record's fields are the columns of its summary-log line. */
   @Override
   public String[] getFields()
   {
      return toColumns();
   }

   /** A restore job record is dated by the job's start. */
   @Override
   public Date getDate()
   {
      return new Date(getStartTime());
   }
}
