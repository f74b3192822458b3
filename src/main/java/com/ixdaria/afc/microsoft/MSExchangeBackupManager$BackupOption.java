/*
 * Callback contract handed to the native backupDatabase and backupLog methods. It says which
 * servers and databases to back up, whether to truncate logs and whether the job was interrupted.
 * It also says where each database, log, GUID or component data file is written.
 */
package com.ixdaria.afc.microsoft;

public abstract class MSExchangeBackupManager$BackupOption {
   public abstract boolean doBackup(String server);

   public abstract boolean doBackup(String server, String exchangeGroup, String databaseName, String serverVersion);

   public abstract boolean doTruncateLogs();

   public abstract boolean isInterrupted();

   public abstract String getBackupFilePath(String server, String exchangeGroup, String databaseName, String folderName, String logFileName, String logFileExtension);

   public abstract String getBackupFilePath(String server, String exchangeGroup, String databaseName, String databaseFileName);

   public abstract String getGUIDFilePath(String databaseName);

   public abstract int getBackupType();

   public abstract void addBackupPath(String sPath, String sQuotaFlag);

   public abstract void skipBackupDatabase(String sDisplayName, String serverName);

   public abstract String getWorkingDir(String sServerName);

   public abstract boolean isComponentSelected(String sComponentName);

   public abstract String getBackupFilePath(String sComponent, String sDataFile);

   /**
    * Returns a new instance on every call; the subclass fixes all of its answers.
    */
   public static MSExchangeBackupManager$BackupOption getDefault() {
      return new MSExchangeBackupManager$BackupOption$1();
   }
}
