package com.ixdaria.obs.www.system.config;

import com.ixdaria.cbs.FileCheckSetting;

// Written for this build: in no file. The form's weekly schedule (rebuild user storage) as
// EditJobForm builds it (enable, day of week, hour, minute); JobManager2 schedules it with
// getDayOfWeek/getHour/getMinute and the backup file validation settings of
// getIntegrityCheckBean, which UpdateJob changes in place. The day of week is the DailyJob option
// (UpdateJob logs getOption as "Day of week").
public class EditJobForm$WeeklyJob
  extends EditJobForm$DailyJob
{
  private FileCheckSetting integrityCheckBean = new FileCheckSetting();

  public EditJobForm$WeeklyJob() {}

  public EditJobForm$WeeklyJob(boolean enable, int dayOfWeek, int hour, int minute)
  {
    super(enable, hour, minute, String.valueOf(dayOfWeek));
  }

  public int getDayOfWeek()
  {
    return Integer.parseInt(getOption());
  }

  public void setDayOfWeek(int dayOfWeek)
  {
    setOption(String.valueOf(dayOfWeek));
  }

  public FileCheckSetting getIntegrityCheckBean()
  {
    return integrityCheckBean;
  }

  public void setIntegrityCheckBean(FileCheckSetting integrityCheckBean)
  {
    this.integrityCheckBean = integrityCheckBean;
  }
}
