/*
 * Scheduled job with a settable time (08:06 by default) and an enabled flag. Its execute does
 * nothing, so a run has no effect beyond the scheduler calling it.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.obs.core.ServerConfig;

import java.util.Calendar;

public class NoOpScheduledJob extends ObsJob
{
  private ServerLogger logger = ServerConfig.getSystemLogger();
  private boolean enabled;
  private int hour;
  private int minute;
  private int lastRunCode = -1;

  public NoOpScheduledJob()
  {
    this(true, 8, 6);
  }

  public NoOpScheduledJob(boolean enabled, int hour, int minute)
  {
    this.enabled = enabled;
    this.hour = hour;
    this.minute = minute;
  }

  @Override
  public void execute()
  {
  }

  @Override
  public boolean isEnabled()
  {
    return this.enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public void setSchedule(int hour, int minute)
  {
    this.hour = hour;
    this.minute = minute;
  }

  /**
   * True only during the configured minute of local time; with 8 and 6 it matches 08:06 and not
   * 08:07.
   */
  @Override
  public boolean isScheduledTime()
  {
    Calendar now = Calendar.getInstance();
    int currHour = now.get(now.HOUR_OF_DAY);
    int currMin = now.get(now.MINUTE);

    return currHour == this.hour && currMin == this.minute;
  }


}
