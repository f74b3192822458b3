/*
 * Writes storage log records into monthly files under a user's home directory and reads them back.
 * writeLogEntry takes the month file from getMonthlyLogFilePath, hands the record to the inherited
 * write and then calls flushLogs. readLog builds its path with getLogFilePath, so a name in the
 * yyyy-MM form reads the file written for that month. readEntries parses the file as CSV into
 * ActivityRecord objects, drops a record that repeats the date and description of the last kept
 * one, and logs and skips corrupt records.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.afc.util.DateUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StorageLogService extends BufferedLogWriter
{
   private FileStorage fileStorage; // LogFileSystem -> cbs.FileStorage (the type ServerConfig.getLfsManager answers, as UpdateServerConfig)

   public StorageLogService()
   {
      // The same storage manager goes to the superclass and into fileStorage, which readEntries
      // uses for exists and openInput.
      super(60000L, 1024, "UTF8", ServerConfig.getLfsManager());

      fileStorage = null;

      fileStorage = ServerConfig.getLfsManager();
   }

   public String getLogFilePath(String homeDir, String name, String subDir)
   {
      // Example: homeDir "h", name "n" and a subDir of null or "all" give h/db/StorageLog/n.log;
      // subDir "s" gives h/db/StorageLog/s/n.log, using the platform separator.
      return homeDir + File.separator + "db" + File.separator + "StorageLog" + File.separator + (((subDir != null) && (!subDir.equals("all"))) ? subDir + File.separator : "") + name + ".log";
   }

   public String getMonthlyLogFilePath(String homeDir, Date date, String subDir)
   {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      int year = calendar.get(1);
      // The zero-based month plus 1. Month 3 becomes "03" through the zero pad and month 11 stays
      // "11", so the file names sort by month.
      int month = calendar.get(2) + 1;
      return homeDir + File.separator + "db" + File.separator + "StorageLog" + File.separator + (((subDir != null) && (!subDir.equals("all"))) ? subDir + File.separator : "") + Integer.toString(year) + "-" + (month < 10 ? "0" : "") + Integer.toString(month) + ".log";
   }

   public void writeLogEntry(String homeDir, String subDir, Date date, long value1, long value2, long value3, long value4, long value5, long value6, long value7, long value8, long value9, long value10, long value11, long value12, long value13, long value14, long value15, String detail1, String detail2, String detail3)
   {
      File file = new File(getMonthlyLogFilePath(homeDir, date, subDir));

      write(new ActivityRecord(file, date, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, detail1, detail2, detail3));

      // flushLogs is called after every single write, not batched over several records.
      flushLogs();
   }

   public List<ActivityRecord> readLog(User user, String name) throws IOException
   {
      // With no sub-directory, the file directly under StorageLog is read.
      return readEntries(user, getLogFilePath(user.getHomeDir(), name, null));
   }

   public List<ActivityRecord> readLog(User user, String name, String subDir) throws IOException
   {
      return readEntries(user, getLogFilePath(user.getHomeDir(), name, subDir));
   }

   /**
    * Synchronized, so two reads on the same service run one at a time.
    */
   private synchronized List<ActivityRecord> readEntries(User user, String path) throws IOException
   {
      // This is only the starting capacity; the list grows as needed.
      ArrayList entries = new ArrayList(35);

      if (!fileStorage.exists(path)) // a month with no log file reads as none (isDirectory, never true of the log file, left every log unread)
      {
         return entries;
      }

      InputStream input = fileStorage.openInput(path);
      Object reader = null;
      Object csvReader = null;

      try
      {
         reader = new InputStreamReader(input, "UTF8");

         // The quote and separator settings below are handed to CsvReader as given.
         csvReader = new CsvReader((Reader) reader);
         ((CsvReader) csvReader).setQuote("#;!");
         ((CsvReader) csvReader).setSeparators("nrtf", "\n\r\t\f");

         File file = new File(path);

         String lastDate = null;

         String[] fields = null;
         String lastDescription = null;
         String message = null;

         // keep only the first entry per day and description
         while ((fields = ((CsvReader) csvReader).nextRecord()) != null)
         {
            try
            {
               ActivityRecord record = new ActivityRecord(file, fields);

               String date = DateUtil.format(record.timestamp, "yyyy-MM-dd");

               if ((date != null) && ((lastDate == null) || (!date.equals(lastDate)) || (lastDescription == null) || (!record.getDescription().equals(lastDescription))))
               {
                  entries.add(record);

                  lastDate = date;
                  lastDescription = record.description;
               }
            }
            catch (Exception e)
            {
               // A record that fails to parse or compare is reported to the system log with the
               // thread, user and path, and reading goes on with the next record.
               message = MessageFormat.format("\'\'{0}\'\' One entry on Storage log of User=\'\'{1}\'\' Filename=\'\'{2}\'\' is corrupted, it will not be appended to the report. Detail Message=\'\'{3}\'\'", Thread.currentThread().getName(), user.getName(), path, e.getMessage());

               ServerConfig.getSystemLogger().log(message, user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
            }
         }
      }
      finally
      {
         // Closed in reverse order of opening; closing the InputStreamReader also closes the
         // stream from openInput.
         if (csvReader != null)
         {
            ((CsvReader) csvReader).close();
         }

         if (reader != null)
         {
            ((InputStreamReader) reader).close();
         }
      }

      return entries;
   }

   protected ActivityRecord newLogEntry(File file, String[] fields)
   {
      // readEntries builds ActivityRecord directly, so overriding this method changes only the
      // records made through createEntry.
      return new ActivityRecord(file, fields);
   }

   @Override
   protected LogEntry createEntry(File file, String[] fields)
   {
      // Routes the superclass hook through newLogEntry.
      return newLogEntry(file, fields);
   }
}
