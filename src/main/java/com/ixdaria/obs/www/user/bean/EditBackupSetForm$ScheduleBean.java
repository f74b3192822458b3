/*
 * Adds a backup type, a last-update time and two enable flags to the hour, minute and duration
 * held by TimeBean, so schedule beans such as WeekScheduleBean share them. spaceFreeUpEnabled has
 * no setter and is fixed by the full constructor.
 */
package com.ixdaria.obs.www.user.bean;

/**
 * <p>Store any schedule setting for any schedules; mainly used as a sub class for containing sub class variables.
 */
public class EditBackupSetForm$ScheduleBean extends EditBackupSetForm$TimeBean
{
  private String backupType = "";
  /**
   * Stays -1 until a caller supplies a time.
   */
  private long lastUpdateTime = -1;
  private boolean skipBackupEnabled;
  private boolean spaceFreeUpEnabled;

  public EditBackupSetForm$ScheduleBean()
  {
  }

  /**
   * Hour, minute and duration go to TimeBean first; the other four values are stored here.
   */
  public EditBackupSetForm$ScheduleBean(int hour, int minute, int duration, String backupType, long lastUpdateTime, boolean skipBackupEnabled, boolean spaceFreeUpEnabled)
  {
    super(hour, minute, duration);
    this.backupType = backupType;
    this.lastUpdateTime = lastUpdateTime;
    this.skipBackupEnabled = skipBackupEnabled;
    this.spaceFreeUpEnabled = spaceFreeUpEnabled;
  }

  public void setBackupType(String type)
  {
    backupType = type;
  }

  public String getBackupType()
  {
    return backupType;
  }

  public void setLastUpdateTime(long time)
  {
    lastUpdateTime = time;
  }

  public long getLastUpdateTime()
  {
    return lastUpdateTime;
  }

  public void setSkipBackupEnabled(boolean enableFlag)
  {
    skipBackupEnabled = enableFlag;
  }

  public boolean isSkipBackupEnabled()
  {
    return skipBackupEnabled;
  }


  public boolean isSpaceFreeUpEnabled()
  {
    return spaceFreeUpEnabled;
  }

} // End of class ScheduleBean
