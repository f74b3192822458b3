/*
 * Extends the hourly holder with an hour, a minute and a free-form option string, while the enable
 * flag and line-display value stay in HourlyJob. Because it is built through HourlyJob's
 * one-argument constructor, lineDisplay starts as "5000".
 */
package com.ixdaria.obs.www.system.config;

public class EditJobForm$DailyJob
  extends EditJobForm$HourlyJob
{
  private int hour;
  private int minute;
  private String option;
  
  public EditJobForm$DailyJob() {}
  
  /**
   * Delegates with option "", so schedules built from three arguments read back an empty string
   * rather than null.
   */
  public EditJobForm$DailyJob(boolean enable, int hour, int minute)
  {
    this(enable, hour, minute, "");
  }
  
  public EditJobForm$DailyJob(boolean enable, int hour, int minute, String option) {
    super(enable);
    this.hour = hour;
    this.minute = minute;
    this.option = option;
  }
  
  public int getHour()
  {
    return hour;
  }
  
  public void setHour(int hour) {
    this.hour = hour;
  }
  
  public int getMinute() {
    return minute;
  }
  
  public void setMinute(int minute) {
    this.minute = minute;
  }
  
  public void setOption(String option) {
    this.option = option;
  }
  
  public String getOption() {
    return option;
  }
}
