package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.FileInfo2;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.admin.cbsdb.LowDiskSpaceIterator;
import com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJobIterator; // PendingBackupDao (in no file) -> the built lister of the pending backup job rows
import com.ixdaria.obs.core.dbs.admin.cbsdb.QuotaExceededIterator;
import com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJobIterator;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

public class PendingEmail
{

   public static File getBackupDbFile(String sLfsUserPath)
   {
      // Layout is <user path>/db/<database name>.
      String sBackupDbFile = sLfsUserPath + File.separator + "db" + File.separator + DbsConstant.BACKUP_JOB_DB_NAME;
      return new File(sBackupDbFile);
   }

   private static File getRestoreDbFile(String sLfsUserPath)
   {
      String sRestoreDbFile = sLfsUserPath + File.separator + "db" + File.separator + DbsConstant.RESTORE_JOB_DB_NAME;
      return new File(sRestoreDbFile);
   }

   /**
    * Starts with the pending email directory listing and extends that same list in place. For each
    * existing user home, it adds the listing of every user's backup or restore database.
    */
   public static List<FileInfo2> listPendingEmails(PendingEmail$Type aType, String sPendingEmailLfsPath)
   {
      FileStorage fsPendingEmails = ServerConfig.getLfsManager();
      List<FileInfo2> listPendingEmailFileInfos = fsPendingEmails.listFiles(sPendingEmailLfsPath);

      for (EditServerConfigForm$HomeBean home : ServerConfig.getServerSettings().getUserHomes())
      {
         String sLfsHome = home.getPath();

         // check lfs users exist
         File fLfsHome = new File(sLfsHome);
         // Home paths that do not exist are skipped, not treated as errors.
         if (!FileUtil.exists(fLfsHome))
         {
            continue;
         }

         List<FileInfo2> userLfsDirs = fsPendingEmails.listFiles(sLfsHome);
         for (FileInfo2 fiUserLfsDir : userLfsDirs)
         {
            String sUserLfsDir = fiUserLfsDir.getName();

            File fLfsUserDb;

            // An unsupported type throws only once a user directory is reached; if no home has
            // user directories, nothing is thrown.
            if (PendingEmail$Type.BACKUP_JOB == aType)
               fLfsUserDb = getBackupDbFile(new File(sLfsHome, sUserLfsDir).getAbsolutePath());
            else if (PendingEmail$Type.RESTORE_JOB == aType)
               fLfsUserDb = getRestoreDbFile(new File(sLfsHome, sUserLfsDir).getAbsolutePath());
            else
               throw new IllegalArgumentException("[PendingEmail.getFileInfo] Invalid type '" + aType + "'");

            // Users without the database file are skipped.
            if (!FileUtil.exists(fLfsUserDb))
            {
               continue;
            }
            listPendingEmailFileInfos.addAll(fsPendingEmails.listFiles(fLfsUserDb.getPath()));
         }
      }
      return listPendingEmailFileInfos;
   }

   /**
    * Schedules the backup job report e-mail of a finished upload (BackupSetBfs after a job that stored
    * files): a pending backup job row of the CBS database, which the backup report job sends (not a CDP job).
    */
   public static void schedule(String sLoginName, String sBackupSetId, String sBackupJob)
   {
      CbsConfig.getCbsDb().addPendingBackupJob(sLoginName, sBackupSetId, sBackupJob, false);
   }

   public static List<PendingEmailEntry> listPendingBackupEntries()
   {
      return PendingEmailScanner.listPendingEmails();
   }

   public static List<PendingEmailEntry> listPendingRestoreEntries()
   {
      return PendingEmailScanner.listPendingEmailsOfUsers();
   }

   /*
    * The add/remove wrappers below name CbsDB members that are in no file. Each one's parameters and
    * thrown SQLException match exactly one built CbsDB add (and the remove after it the same table's
    * per-user remove), in the CbsDB table order: settings change, backup job, restore job, quota
    * exceeded, low disk space. Their names are the scrambled ones; the shapes decide.
    */
   public static void addPendingBackup(String sFileName, long lTime) throws SQLException
   {
      CbsConfig.getCbsDb().addPendingSettingsChange(sFileName, lTime, false); // addPendingBackup -> the CbsDB add of this shape (String, long, boolean; throws SQLException): see the note below
   }

   public static void removePendingBackup(String sFileName)
   {
      CbsConfig.getCbsDb().removeSettingChangeRecordsByUser(sFileName); // removePendingBackup -> by shape (note below)
   }

   public static BackupJobIterator getBackupDao()
   {
      return CbsConfig.getCbsDb().listBackupJobs(); // getPendingBackupDao -> the built CbsDB lister of the pending backup job rows (as getPendingEmailDao/getRestoreDao/getLogDao)
   }

   public static List<BackupJobPendingEmail> listBackupJobPendingEmails()
   {
      return ServerConfig.getDbsManager().listBackupJobPendingEmails(); // BackupJobPendingEmails (in no file) -> the built DbsManager lister
   }

   public static void addPendingEmail(String sFileName, String sBackupSetId, String sLfsPath)
   {
      // Same as addPendingEmailFlagged with the flag false.
      addPendingEmailFlagged(sFileName, sBackupSetId, sLfsPath, false);
   }

   public static void addPendingEmailFlagged(String sFileName, String sBackupSetId, String sLfsPath, boolean boolFlag)
   {
      CbsConfig.getCbsDb().addPendingBackupJob(sFileName, sBackupSetId, sLfsPath, boolFlag); // addPendingEmail -> by shape (String x3, boolean; no SQLException)
   }

   public static void removePendingRecord(String sFilePath)
   {
      CbsConfig.getCbsDb().removeBackupRecordsByUser(sFilePath); // removePendingRecord -> by shape
   }

   public static RestoreJobIterator getPendingEmailDao()
   {
      return CbsConfig.getCbsDb().listRestoreJobs(); // getRestoreJobIterator -> the built CbsDB lister of the pending restore job rows
   }

   public static List<RestoreJobPendingEmail> listRestorePendingEmails() // RestorePendingEmail (in no file) -> the built RestoreJobPendingEmail record
   {
      return ServerConfig.getDbsManager().listRestoreJobPendingEmails();
   }

   public static void updatePendingRecord(String sFileName, String sBackupSet, String sDest, String sStatus, String sRemark) throws SQLException
   {
      CbsConfig.getCbsDb().addPendingRestoreJob(sFileName, sRemark, sStatus); // updatePendingRecord -> by shape (String x3; throws SQLException)
   }

   public static void removePendingEntry(String sFileName)
   {
      CbsConfig.getCbsDb().removeRestoreRecordsByUser(sFileName); // removePendingEntry -> by shape
   }

   public static List<QuotaExceededPendingEmail> listQuotaPendingEmails() // QuotaPendingEmail (in no file) -> the built QuotaExceededPendingEmail record
   {
      return ServerConfig.getDbsManager().listQuotaExceededPendingEmails();
   }

   public static QuotaExceededIterator getRestoreDao()
   {
      return CbsConfig.getCbsDb().listQuotaExceeded(); // getQuotaExceededIterator -> the built lister
   }

   public static void addPendingRecord(String sFileName, String sMessage) throws SQLException
   {
      CbsConfig.getCbsDb().addPendingQuotaExceeded(sFileName, sMessage); // addPendingRecord -> by shape (String, String; throws SQLException)
   }

   public static void removePendingRestore(String sFileName)
   {
      CbsConfig.getCbsDb().removeQuotaExceededRecordsByUser(sFileName); // removePendingRestore -> by shape
   }

   public static List<LowDiskPendingEmail> listLowDiskPendingEmails()
   {
      return ServerConfig.getDbsManager().listLowDiskSpacePendingEmails();
   }

   public static LowDiskSpaceIterator getLogDao()
   {
      return CbsConfig.getCbsDb().listLowDiskSpace(); // getLowDiskSpaceIterator -> the built lister
   }

   public static void updatePendingStatus(String sFileName, int nStatus)
   {
      CbsConfig.getCbsDb().addPendingLowDiskSpace(sFileName, nStatus); // updatePendingStatus -> by shape (String, int; no SQLException)
   }

   /*
    * The clean-ups DbsFunction runs when it removes a user (by login name): the user's rows of the
    * CBS database's per-user pending tables. The names are in no file; this build spreads the
    * tables over them (with DbsManager.clearUserRecords/clearUserEntries for the pending backup
    * and restore job rows).
    */

   /** The user's pending settings-change rows. */
   public static void removeUserEntries(String sLoginName)
   {
      CbsConfig.getCbsDb().removeSettingChangeRecordsByUser(sLoginName);
   }

   /** The user's pending quota-exceeded rows. */
   public static void removeUserQueue(String sLoginName)
   {
      CbsConfig.getCbsDb().removeQuotaExceededRecordsByUser(sLoginName);
   }

   /** The user's pending consolidated report rows (the user's own and the administrator's form). */
   public static void removeUserRecords(String sLoginName)
   {
      try
      {
         CbsConfig.getCbsDb().deleteConsolidatedReportForUser(sLoginName, false);
         CbsConfig.getCbsDb().deleteConsolidatedReportForUser(sLoginName, true);
      }
      catch (SQLException e)
      {
         throw new RuntimeException(e);
      }
   }

   /** The user's entry of the auto-update users. */
   public static void removeUserLogs(String sLoginName)
   {
      CbsConfig.getCbsDb().removeAutoUpdateUser(sLoginName);
   }

   public static String getSegmentFromPath(String sLfsPath, String sLfsPendingEmailDir)
   {
      // Any path containing the pending email directory name anywhere returns null.
      if (sLfsPath.contains(sLfsPendingEmailDir))
         return null;

      // Returns the fifth segment from the end when the path is split at File.separator:
      // "a/b/c/d/e/f" gives "b". Fewer than five segments throws ArrayIndexOutOfBoundsException.
      String[] sTmp = FileUtil.split(sLfsPath, File.separator);

      return sTmp[sTmp.length - 5];
   }

}
