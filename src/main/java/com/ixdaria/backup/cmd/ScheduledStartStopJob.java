package com.ixdaria.backup.cmd;

import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

import java.util.List;

/**
 * A backup job which runs for a scheduled StartStop.
 */
public class ScheduledStartStopJob extends BackupBSetJob
{
  private final AbstractSchedule.StartStop startStop;
  
  private final String additionalJavaOptions;

  /**
   * Constructor of ScheduledStartStopJob for extending class
   * @param startStop StartStop to be scheduled
   * @param additionalJavaOptions value returned as the delta type
   */
  protected ScheduledStartStopJob(AbstractSchedule.StartStop startStop, String additionalJavaOptions)
	{
		this.startStop = startStop;
		this.additionalJavaOptions = additionalJavaOptions;
	}
  
  @Override
  protected String getJobName()
  {
  	return startStop.backupJob;
  }
  
  @Override
  protected long getTimestamp()
  {
  	return startStop.startTime;
  }
  
  protected long getEndTime()
  {
  	return startStop.stopTime;
  }
  
  @Override
  protected String getBackupType()
  {
  	return startStop.backupType;
  }
  
  @Override
  protected String getDeltaType()
  {
  	// The delta type is the additionalJavaOptions value given to the constructor.
  	return additionalJavaOptions;
  }
  
  @Override
  protected List<String> getDestIDs()
  {
  	return startStop.items;
  }
  
  protected boolean isInitiateBackup()
	{
		// Matches the schedule name that AbstractBSetScheduler gives server initiated backups.
		return "Initiate Backup".equals(startStop.scheduleName);
	}
  
  @Override
  protected boolean isSpaceFreeUpEnabled()
  {
  	return startStop.spaceFreeUpEnabled;
  }
  
  @Override
  protected long getTimeLimit()
  {
  	// The time limit is taken from the StartStop's lastUpdateTime field.
  	return startStop.lastUpdateTime;
  }
}
