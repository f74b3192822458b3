/*
 * A BackupSetting whose isRelated and isRunSchedule return true for every key, null included. All
 * other behaviour is inherited.
 */
package com.ixdaria.afc.microsoft;

final class MAPIExMessageBackupManagerBackupSettingClosure extends MAPIExMessageBackupManager$BackupSetting
{
  MAPIExMessageBackupManagerBackupSettingClosure(MAPIExMessageBackupManager manager)
  {
    super(manager);
  }

  public boolean isRelated(String key)
  {
    return true;
  }

  public boolean isRunSchedule(String key)
  {
    return true;
  }
}
