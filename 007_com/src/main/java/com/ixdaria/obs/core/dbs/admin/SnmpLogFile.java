/*
 * Writes and reads daily SNMP log files named by date, on top of the AtlLogFile base. writeSnmpLog
 * builds the current day's path and hands a new SnmpLogRecord to the base write. listLogFiles
 * picks the date-named files between two timestamps. isEntryVisible routes each entry to
 * isRowVisible, which checks the viewer against the users XML.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.atl.jsp.AtlLogFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.LogEntry2;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.monitor.cbs.SnmpLogView;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Calendar;
import java.util.Date;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;

/**
 * Daily SNMP log files.
 */
public class SnmpLogFile extends AtlLogFile
{

   //*** Abstract methods override start ***
   @Override
   public String getTableName()
   {
      return "SnmpLog";
   }

   @Override
   public IConstant$ColumnSpec[] getAllColumnSpecs()
   {
      return SnmpLogView.ALL_COLUMN_SPECS;
   }

   @Override
   protected File[] listLogFiles(long lFrom, long lTo)
   {
      // Both bounds are the base class's file names for the end dates and are compared as strings.
      // Zero-padded year-month-day names sort in date order this way, and both ends are included.
      final String sFromFilenameInclusive= getLogFileForDate(new Date(lFrom)).getName();
      final String sToFilenameInclusive= getLogFileForDate(new Date(lTo)).getName();

      File fLogDir= new File(ServerConfig.getObsHomeDir(), this.logDir.getName());
      if (!fLogDir.exists())
      {
         return new File[0];
      }

      File[] files= fLogDir.listFiles(
         new FilenameFilter()
         {
            @Override
            public boolean accept(File parent, String child)
            {
               // A name must have the digit-date .log form, with any suffix allowed after .log,
               // and must lie between the two bounds in String order.
               return child.matches("\\d{4}-\\d{2}-\\d{2}\\.log.*")
                  && sFromFilenameInclusive.compareTo(child) <= 0
                  && child.compareTo(sToFilenameInclusive) <= 0;
            }
         });
      return files;
   }
   //*** Abstract methods override end ***



   protected SnmpLogRecord parseRow(File file, String[] colValues)
   {
      return null;
   }

   public SnmpLogFile(File logDir, FileStorage fs)
   {
      super(logDir, fs, SnmpLogRowTransformer.class);
   }



   public void writeSnmpLog(String sLoginName, String sLevel, String sEventType, String sMessage, String sDetail)
   {
      File newFile= new File(getDailyLogPath(new Date()));
      sLoginName= Util.getBackupUserLoginNameField(sLoginName);

      SnmpLogRecord record= new SnmpLogRecord(newFile, new Date(), sLoginName, sLevel, sEventType, sMessage, sDetail);

      write(record);
   }

   private String getDailyLogPath(Date dtDate)
   {
      Calendar calDate= Calendar.getInstance();
      calDate.setTime(dtDate);
      int nYear= calDate.get(Calendar.YEAR);
      // Calendar months count from zero, hence the +1. With padding, month 3 and day 5 give a name
      // ending -03-05.log, the form listLogFiles accepts.
      int nMonth= calDate.get(Calendar.MONTH)+1;
      int nDay= calDate.get(Calendar.DATE);

      String sNewFilePath= ServerConfig.getObsHomeDir().getAbsolutePath()+File.separator+
         "SnmpLog"+File.separator+
         Integer.toString(nYear)+"-"+
         (nMonth<10 ? "0" : "")+Integer.toString(nMonth)+"-"+
         (nDay<10 ? "0" : "")+Integer.toString(nDay)+
         ".log";
      return sNewFilePath;
   }

   public boolean isRowVisible(String sLoginNameUsed, String sPrivilege, SnmpLogRecord record)
   {
      // Checks run in order. No viewer login, admin privilege or a standalone non-admin user shows
      // the row. A failed users lookup hides it. An unknown user, a null record or a record
      // without a login name shows it.
      if (sLoginNameUsed == null || "".equals(sLoginNameUsed))
         return true;

      if ("admin".equals(sPrivilege))
         return true;

      UserKeyBuilder tmpUsersXml = ServerConfig.loadUsersXml();

      try
      {
         if (tmpUsersXml.isStandaloneNonAdminByName(sLoginNameUsed))
            return true;
      }
      catch (Exception e1)
      {
         return false;
      }

      UserAccount uUserLogin= null;
      try
      {
         boolean bFullLoad= false;
         uUserLogin= tmpUsersXml.getUser(sLoginNameUsed, bFullLoad);
         if (uUserLogin == null)
            return true;
      }
      catch (Exception x)
      {
         return false;
      }

      if (record == null)
         return true;

      String sRecordPath= record.getLoginName();
      if (sRecordPath == null || "".equals(sRecordPath))
         return true;

      // Otherwise Util decides from the ancestor names of the record's login name, the viewer's
      // account and the shared user policy.
      return Util.checkBackupUserLogField(sLoginNameUsed, tmpUsersXml.getAncestorNames(sRecordPath), uUserLogin, tmpUsersXml, this.sharedUserPolicy);
   }



   //*** type to name mapping ***
   public static String toLevelName(String sType)
   {
      // Only the three lowercase codes are renamed; other values are returned unchanged, and sType
      // must not be null.
      String sLevel= sType;
      if (sType.equals("info"))
         sLevel= "Info";
      else if (sType.equals("warn"))
         sLevel= "Warning";
      else if (sType.equals("error"))
         sLevel= "Error";
      return sLevel;
   }



   //*** LogEntry2 support start ***
   @Override
   public boolean isEntryVisible(String uid, String gid, LogEntry2 entry)
   {
      // uid serves as the viewer's login and gid as the privilege. An entry that is not an
      // SnmpLogRecord makes the cast throw ClassCastException.
      return isRowVisible(uid, gid, (SnmpLogRecord) entry);
   }

   @Override
   protected LogEntry2 parseEntry(File file, String[] colNames)
   {
      return parseRow(file, colNames);
   }
   //*** LogEntry2 support end ***

   private SharedBackupUserPolicy sharedUserPolicy;
}
