package com.ixdaria.obs.www.system.config;

// Written for this build: in no file. The form's monthly schedule (CRC check) as EditJobForm
// builds it: enable, the weeks of the month it runs in (Calendar.WEEK_OF_MONTH values, as
// CrcCheckJob.setSchedule matches them), day of week (Calendar.DAY_OF_WEEK), hour, minute and the
// option "Force to check all backup files" (JobManager2: setEnforceCrcCheck(getOption())).
public class EditJobForm$MonthlyJob
  extends EditJobForm$HourlyJob
{
  private int[] weekOfMonth;
  private int dayOfWeek;
  private int hour;
  private int minute;
  private boolean option;

  public EditJobForm$MonthlyJob() {}

  public EditJobForm$MonthlyJob(boolean enable, int[] weekOfMonth, int dayOfWeek, int hour, int minute, boolean option)
  {
    super(enable);
    this.weekOfMonth = weekOfMonth;
    this.dayOfWeek = dayOfWeek;
    this.hour = hour;
    this.minute = minute;
    this.option = option;
  }

  public int[] getWeekOfMonth()
  {
    return weekOfMonth;
  }

  public void setWeekOfMonth(int[] weekOfMonth)
  {
    this.weekOfMonth = weekOfMonth;
  }

  public int getDayOfWeek()
  {
    return dayOfWeek;
  }

  public void setDayOfWeek(int dayOfWeek)
  {
    this.dayOfWeek = dayOfWeek;
  }

  public int getHour()
  {
    return hour;
  }

  public void setHour(int hour)
  {
    this.hour = hour;
  }

  public int getMinute()
  {
    return minute;
  }

  public void setMinute(int minute)
  {
    this.minute = minute;
  }

  public boolean getOption()
  {
    return option;
  }

  public void setOption(boolean option)
  {
    this.option = option;
  }
}
