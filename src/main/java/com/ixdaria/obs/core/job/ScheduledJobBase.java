package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.obs.core.ServerConfig;

/**
 * A simple abstract class that can be used as a base
 * scheduled job. It has an enabled flag and hour and
 * minute for the time the job is scheduled to run.
 */
abstract public class ScheduledJobBase extends ObsJob
{
  /**
   * Logger taken once, when the job is constructed.
   */
  private ServerLogger systemLog = ServerConfig.getSystemLogger();

  private boolean enabled;
  private int hour;
  private int minute;
  private String jobName;


  /**
   * Hour and minute are stored as given, with no range check.
   */
  public ScheduledJobBase(boolean enabled, int hour, int minute, String jobName)
  {
    this.enabled = enabled;
    this.hour    = hour;
    this.minute  = minute;
    this.jobName = jobName;
  }

  public boolean isEnabled()
  {
    return enabled;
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

  /**
   * Does nothing here; subclasses supply the job's work.
   */
  public void execute()
  {
  }
}
