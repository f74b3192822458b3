/*
 * Scheduled housekeeping job that compresses and deletes aged log and backup files. execute holds
 * ScheduledJob.lockW and, measured from one timestamp, runs four steps in order: compress the
 * fixed log directories and system log databases, gzip per-client logs, delete cleanup files older
 * than retainDays, and delete zipped system logs. An exception in any step skips the steps after
 * it. Then, if the tc.log.path property names an existing directory, it archives the top-level
 * files there that are more than two weeks old.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.LogCompressor;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.GzipCompressor;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class LogsRemoval extends ScheduledJob
{
   /**
    * Default compress rule for log directories: AgeCriteria(7) together with the ".log"
    * suffix.
    */
   static final LogFileCriteria[] defaultCriteria = new LogFileCriteria[]{new AgeCriteria(7), new FileSuffixCriteria(".log")};
   private boolean enabled;
   private int hour;
   private int minute;
   private int retainDays;

   private static final String[] logDirNames = new String[]{"AdvertisementLog", "BackupErrorLog", "BackupJob", "CdpBackupJob", "ReplicationLog", "RestoreLog", "StorageLog", "SystemLog", "TrafficLog"};

   /**
    * Read once when the class loads; a null value switches off the archive pass in execute.
    */
   private static final String logPath = System.getProperty("tc.log.path");

   /**
    * Creates a new instance of LogsRemoval
    */
   public LogsRemoval()
   {
      // Defaults to disabled at 09:45, with retainDays set to -1, which switches off backup file
      // deletion.
      this(false, 9, 45, -1);
   }

   public LogsRemoval(boolean enabled, int hour, int minute, int retainDays)
   {
      this.enabled = enabled;
      this.hour = hour;
      this.minute = minute;
      this.retainDays = retainDays;
   }

   @Override
   public boolean isScheduledTime()
   {
      Calendar calendar = Calendar.getInstance();
      int hours = calendar.get(Calendar.HOUR_OF_DAY);
      int minutes = calendar.get(Calendar.MINUTE);
      return (hours == this.hour) && (minutes == this.minute);
   }

   @Override
   public boolean isEnabled()
   {
      return enabled;
   }

   /**
    * @param enabled
    *           the enabled to set
    */
   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }

   public void setScheduledTime(int hour, int minute)
   {
      this.hour = hour;
      this.minute = minute;
   }

   public void setRetainDays(int retainDays)
   {
      this.retainDays = retainDays;
   }

   @Override
   public void execute()
   {
      String threadName = Thread.currentThread().getName();
      ServerContext.getLogger().log(threadName + "Starting log files removal", "", "", (SystemLog.Type.RoutineJobInfo));

      synchronized (ScheduledJob.lockW) // .lock -> lockW: the lock the 006 twin LogFilesRemovalJob holds for the same run
      {
         ServerContext.getLogger().log((threadName + "Start: Log Files Removal"), "", "", (SystemLog.Type.RoutineJobInfo));

         // A single reference time is shared by every step, so all cutoffs in this run are
         // measured from the same instant.
         long endTime = System.currentTimeMillis();

         try
         {
            removeExpiredLogs(endTime);
            removeClientLogs(endTime);
            deleteBackupFilesOlderThan(retainDays, endTime);
            deleteSystemLogs(endTime);
         }
         catch (Exception e)
         {
            String errorMessage = threadName + " Unable to perform Log Files Removal";
            ServerContext.getLogger().logError(errorMessage, e, "", "", (SystemLog.Type.RoutineJobError));
            // Alongside the log entry, an SNMP trap carries the exception message. The remaining
            // steps are skipped because they share this try block.
            SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
         }
         finally
         {
            ServerContext.getLogger().log((threadName + "End: Log Files Removal"), "", "", (SystemLog.Type.RoutineJobInfo));
         }

         // These returns leave the synchronized block and release the lock. The archive pass runs
         // only when the property is set and its directory exists.
         if (logPath == null)
         {
            return;
         }

         File logRootDir = new File(logPath);
         if (!FileUtil.exists(logRootDir))
         {
            return;
         }

         // zip log files older than 2 weeks.
         long endTimeLessTwoWeeks = endTime - 14 * 24 * 60 * 60 * 1000L;

         File archiveDir = new File(logRootDir, "archive");
         if (!FileUtil.exists(archiveDir))
         {
            FileUtil.mkdir(archiveDir, true);
         }

         FolderIterator it = FolderIterator.getInstance(logPath);
         try
         {
            while (it.hasNext())
            {
               ChildFile logFile = (ChildFile) it.next();
               String logFileName = logFile.getName();

               // Only plain files are archived, so subdirectories such as archive are left alone.
               // With a run at time T, the cutoff is T minus 1,209,600,000 ms: a file last changed
               // 10 days earlier stays, and one changed 15 days earlier is archived.
               if (logFile.isFile())
               {
                  if (endTimeLessTwoWeeks < logFile.getLastModified())
                  {
                     continue;
                  }

                  File oldLogFile = new File(logRootDir, logFileName);
                  if (logFileName.endsWith(".zip"))
                  {
                     // move an already zipped file into the archive folder
                     FileUtil.renameTo(oldLogFile, new File(archiveDir, logFileName));
                  }
                  else
                  {
                     // compress the file which is not end with with ".zip"
                     ZipUtil.zip(oldLogFile, new File(archiveDir, logFileName
                           + ".zip"), logFileName);
                     // The original is removed only after zip returns. If zipping throws, the
                     // catch below ends the whole pass and the original stays in place.
                     FileUtil.delete(oldLogFile);
                  }
               }
            }
         }
         catch (IOException ioe)
         {
            String errorMessage = threadName + " Unable to zip Log Files";
            ServerContext.getLogger().logError(errorMessage, ioe, "", "", (SystemLog.Type.RoutineJobError));
            SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", ioe.getMessage());
         }
         finally
         {
            // Closing in finally releases the iterator even when the pass stops on an IOException.
            it.close();
         }
      }
   }

   private void deleteBackupFilesOlderThan(int retainDays, long currentTime)
   {
      // A negative retention value switches off backup file deletion.
      if (retainDays < 0)
      {
         return;
      }

      // The arithmetic is done in long, because 1000L makes the product long before retainDays
      // multiplies it. For example, 30 days gives a cutoff 2,592,000,000 ms before currentTime.
      long time = currentTime - 24 * 60 * 60 * 1000L * retainDays;
      deleteExpiredFiles(ServerContext.cleanupRootDir, time);
   }

   private void removeExpiredLogs(long endTime)
   {
      for (LogsRemoval$LogDir logDir : LogsRemoval$LogDir.values())
      {
         // The extension passed is .zip, so each listed directory is compressed with its own
         // criteria through LogCompressor.
         compressMatchingFiles(logDir.getLogDir(), logDir.getCompressCriteriaList(), ".zip", endTime);
      }
      compressSystemLogs(endTime);
   }

   private void compressSystemLogs(long endTime)
   {
      final EditConfigBean config = CbsConfig.getInstance();
      LogFileCriteria[] criteria = new LogFileCriteria[]
      {
            new FileSuffixCriteria("log.db"), new MonthCriteria(config.getSystemLogCompressDate(), "log.db") // SuffixFileAgeCriteria (in no file) -> built MonthCriteria of this package: (count, name suffix stripped before the yyyy-MM date; < 0 matches nothing)
      };
      // listFiles returns null when the configured path is missing or is not a directory, which
      // skips the pass. Otherwise each child, file or folder, is walked recursively.
      File[] systemLogRootDir = new File(config.getSystemLogDir()).listFiles();
      if (systemLogRootDir != null)
      {
         for (File systemLogDir : systemLogRootDir)
         {
            compressMatchingFiles(systemLogDir, criteria, ".zip", endTime);
         }
      }
   }

   private void deleteSystemLogs(long endTime)
   {
      final EditConfigBean config = CbsConfig.getInstance();
      int fileAge = -1;
      if (config.isDeleteSystemLogs())
      {
         fileAge = config.getSystemLogDeleteDate();
      }
      LogFileCriteria[] criteria = new LogFileCriteria[]
      {
            new FileSuffixCriteria("log.db.zip"), new MonthCriteria(fileAge, "log.db.zip") // SuffixFileAgeCriteria -> MonthCriteria (as above: -1 = deletion off matches nothing)
      };
      // Same walk as compressSystemLogs, except that matching files are deleted rather than
      // compressed.
      File[] systemLogRootDir = new File(config.getSystemLogDir()).listFiles();
      if (systemLogRootDir != null)
      {
         for (File systemLogDir : systemLogRootDir)
         {
            deleteMatchingFiles(systemLogDir, criteria, endTime);
         }
      }
   }

   private void deleteMatchingFiles(File file, LogFileCriteria[] criteria, long endTime)
   {
      if (file == null)
      {
         return;
      }

      // A missing path is only logged here. The walk continues and treats the path as a file for
      // the criteria check.
      if (!FileUtil.exists(file))
      {
         ServerContext.getLogger().log("[LogFilesRemoval.deleteLog] "
               + file.getAbsolutePath() + " does not exist.", "", "", (SystemLog.Type.RoutineJobInfo));
      }

      // This walk never deletes a directory itself; only matching files are removed.
      if (FileUtil.isDirectory(file))
      {
         File[] children = file.listFiles();
         if (children != null)
         {
            for (File child : children)
            {
               deleteMatchingFiles(child, criteria, endTime);
            }
         }
      }
      else
      {
         if (LogFileCriteria.matchesAll(file, criteria, endTime))
         {
            FileUtil.delete(file);
         }
      }
   }

   private void compressMatchingFiles(File file, LogFileCriteria[] criteria, String extName, long endTime)
   {
      // Unlike deleteMatchingFiles, a missing path returns without logging, so absent client
      // subfolders are simply skipped.
      if (!FileUtil.exists(file))
      {
         return;
      }

      if (FileUtil.isDirectory(file))
      {
         File[] children = file.listFiles();
         if (children != null)
         {
            for (File child : children)
            {
               compressMatchingFiles(child, criteria, extName, endTime);
            }
         }
      }
      else
      {
         if (LogFileCriteria.matchesAll(file, criteria, endTime))
         {
            try
            {
               // The extension only selects the compressor: .zip uses LogCompressor, and anything
               // else, such as the .gz passed for client logs, uses GzipCompressor.
               if (".zip".equals(extName))
               {
                  LogCompressor.compressLog(file);
               }
               else
               {
                  GzipCompressor.compress(file);
               }
            }
            catch (Throwable t)
            {
               // Throwable is caught per file, so one failing file is logged and the walk
               // continues with the rest.
               ServerContext.getLogger().logError("[LogsRemoval.compressLog] "
                     + "Unable to compress the log file '"
                     + file.getPath() + "'", t, "", "", (SystemLog.Type.RoutineJobError));
            }
         }
      }
   }

   private void removeClientLogs(long endTime)
   {
      File[] serverDirs = com.ixdaria.obs.core.ServerConfig.getUserHomeFileArray();
      for (File serverDir : serverDirs)
      {
         // Each child of a user home is treated as a user directory. A null listing is skipped.
         File[] owners = serverDir.listFiles();
         if (owners != null)
         {
            for (File owner : owners)
               removeClientLogsIn(owner, endTime);
         }
      }
   }

   private void removeClientLogsIn(File userDir, long endTime)
   {
      if (userDir == null)
      {
         return;
      }

      // Client logs sit at user/db/ClientLogs/client. Only the log, statistics and system
      // subfolders of each client are compressed, using the default rules.
      File dbDir = new File(userDir, "db");
      File clientLogDir = new File(dbDir, "ClientLogs");

      if (!FileUtil.exists(clientLogDir))
      {
         return;
      }

      File[] clients = clientLogDir.listFiles();
      if (clients == null)
      {
         return;
      }

      for (File clientDir : clients)
      {
         compressMatchingFiles(new File(clientDir, "log"), defaultCriteria, ".gz", endTime);
         compressMatchingFiles(new File(clientDir, "statistics"), defaultCriteria, ".gz", endTime);
         compressMatchingFiles(new File(clientDir, "system"), defaultCriteria, ".gz", endTime);
      }
   }

   private void deleteExpiredFiles(File file, long endTime)
   {
      if (file == null)
      {
         return;
      }

      if (!FileUtil.exists(file))
      {
         ServerContext.getLogger().log("[LogFilesRemoval] " + file.getAbsolutePath()
               + " does not exist.", "", "", (SystemLog.Type.RoutineJobInfo));
      }

      // A file is deleted when it was last modified strictly before endTime; a file stamped
      // exactly at the cutoff is kept.
      if (FileUtil.isFile(file))
      {
         if (DebugFlags.debug)
         {
            String dmsg = "[Debug:SystemLogsRemoval]  File full path = ''"
                  + file.getAbsolutePath() + "'', time = ''" + Long.toString(endTime)
                  + "'', last modified = ''" + Long.toString(file.lastModified()) + "''";
            ServerContext.getLogger().log(dmsg, "", "", (SystemLog.Type.RoutineJobInfo));
         }

         if (file.lastModified() < endTime)
         {
            FileUtil.delete(file);
         }
         return;
      }

      // For a directory, the children are handled first so the directory can be deleted after
      // them. The cleanup root itself is kept.
      String[] fileNames = file.list();
      for (int i = 0; fileNames != null && i < fileNames.length; i++)
      {
         deleteExpiredFiles(new File(file, fileNames[i]), endTime);
      }

      // Do not delete the root directory
      if (!file.equals(ServerContext.cleanupRootDir))
      {
         FileUtil.delete(file);
      }

      try
      {
         // deleteSFT runs after every directory visited, including each subdirectory. Its
         // IOException is logged and sent as a trap without stopping the walk.
         ShowBackupFileForm.deleteSFT();
      }
      catch (IOException e)
      {
         ServerContext.getLogger().logError("[LogFilesRemoval]", e, "", "", (SystemLog.Type.RoutineJobError));
         SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", "[LogFilesRemoval]" + e.getMessage());
      }
   }
}
