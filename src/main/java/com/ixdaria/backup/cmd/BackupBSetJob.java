package com.ixdaria.backup.cmd;

import java.util.List;

/**
 * A backup job which runs to process a backup set.
 * @see    AbstractBSetJob
 */
public abstract class BackupBSetJob extends AbstractBSetJob
{

  /**
   * Constructor of BackupBSetJob for extending class
   */
  protected BackupBSetJob()
	{
	}
	
	/**
	 * Get label of this instance
	 * @param bToUpperCase convert label to upper case
	 * @return label of this Job
	 */
	@Override
	protected String getLabel(boolean bToUpperCase)
	{
		return bToUpperCase ? "Backup" : "backup"; 
	}
	
	/**
	 * Custom execute commands are not supported by backup jobs.
	 */
	@Override
	protected void prepareCommand(String jobName, String productID, List<String> commandList)
	{
		// Callers must not send backup jobs down the custom command path.
		throw new RuntimeException("[BasicBSetJob.Backup] Custom execute command not support");
	}

	protected abstract String getBackupType(); 
	protected abstract String getDeltaType();
	protected abstract List<String> getDestIDs();
	protected abstract boolean isSpaceFreeUpEnabled();
	protected abstract long getTimeLimit();
}
