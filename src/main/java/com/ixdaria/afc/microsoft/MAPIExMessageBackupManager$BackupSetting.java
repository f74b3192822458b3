package com.ixdaria.afc.microsoft;

public abstract class MAPIExMessageBackupManager$BackupSetting
{
   private MAPIExMessageBackupManager manager;

   public MAPIExMessageBackupManager$BackupSetting(MAPIExMessageBackupManager manager)
   {
      this.manager = manager;
   }

   /**
    * Method to check whether the schedule needs to run.
    * @return true if need to run else false
    */
   public abstract boolean isRunSchedule(String sFilePath);

   /**
    * Method to check whether the list file or db is related to the schedule.
    *
    * @param sFilePath
    * @return true if related, else false.
    */
   public abstract boolean isRelated(String sFilePath);

   /**
    * Supplies the default setting object for the given manager.
    */
   public static MAPIExMessageBackupManager$BackupSetting getDefault(MAPIExMessageBackupManager manager)
   {
      return new MAPIExMessageBackupManagerBackupSettingClosure(manager);
   }
}
