package com.ixdaria.obs.www.system.config;

// Written for this build: in no file. The form's log removal schedules (backup, system and debug
// log removal) as EditJobForm builds them (enable, hour, minute, days to keep); JobManager2 and
// UpdateJob read and set the days through getKeepDays/setKeepDays, the time through the DailyJob
// members. The days are the DailyJob option, so a change log of getOption shows them.
public class EditJobForm$LogRemovalJob
  extends EditJobForm$DailyJob
{
  public EditJobForm$LogRemovalJob() {}

  public EditJobForm$LogRemovalJob(boolean enable, int hour, int minute, int keepDays)
  {
    super(enable, hour, minute, String.valueOf(keepDays));
  }

  public int getKeepDays()
  {
    return Integer.parseInt(getOption());
  }

  public void setKeepDays(int keepDays)
  {
    setOption(String.valueOf(keepDays));
  }
}
