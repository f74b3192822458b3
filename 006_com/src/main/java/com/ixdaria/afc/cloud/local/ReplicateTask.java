/*
 * Runs one replication pass for a user and backup set outside the repeating loop. It acquires a
 * storage manager, has a ResyncTask copy configuration and system files (only when initialSync is
 * set) and then user files, then has a ReplayTask replicate the source folder, and always releases
 * the manager afterwards. Any failure is printed and logged with the user name, job name, error
 * type and message instead of being thrown. Both subtasks are kept in volatile fields so cancel()
 * from another thread can reach them.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.ConflictAwareTask;
import com.ixdaria.afc.util.ManagedTask;

public class ReplicateTask
implements ConflictAwareTask
{
	private ReplicateConfig config;
	private boolean initialSync = false;
	
	private volatile ResyncTask resyncTask;
	private volatile ReplayTask replayTask;
	
	public ReplicateTask(ReplicateConfig config, boolean initialSync)
	{
		this.config = config;
		this.initialSync = initialSync;
	}
	
	public void run()
	{
		CloudEventManager events = config.getLocalDisk().getEventManager();
		
		try
		{
			CloudStorage manager = config.acquireManager();
			try
			{				
				resyncTask = new ResyncTask(config, manager);
                if (initialSync)
				{
					resyncTask.syncConfFiles(config);
					resyncTask.syncSystemFiles(config);
				}				
				resyncTask.syncUserFiles(config);
				
				replayTask = new ReplayTask(config, manager);
				replayTask.replicateFolder(config.getSourceName());
          }
			finally
			{ config.releaseManager(manager); }
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			events.logError("Failed to replicate user " + config.getUserName() + ", backup set " + config.getJobName() + ", error = " + t.getClass().getName() + ", " + t.getMessage());
		}
	}
	
	/**
	 * Each subtask is cancelled only after run() has created it; before that, cancel() has no
	 * effect.
	 */
	public void cancel()
	{
		if (resyncTask != null)
			resyncTask.cancel();

		if (replayTask != null)
			replayTask.cancel();
	}
	
	/**
	 * Two tasks are the same job when both user name and job name are equal; initialSync is not
	 * compared.
	 */
	public boolean isSameJob(ReplicateTask task)
	{
		return (config.getUserName().equals(task.config.getUserName())
			&& config.getJobName().equals(task.config.getJobName()));
	}
	
	public ReplicateConfig getConfig()
	{ return config; }
	
	@Override
	public boolean conflictsWith(ManagedTask task)
	{
		if (task instanceof ReplicateTask)
		{
			// Example: with this user "a" and another task's user "b", compareTo gives a value
			// above 0, so there is no conflict; an equal or earlier user name conflicts.
			return (((ReplicateTask)task).getConfig().getUserName().compareTo(getConfig().getUserName()) > 0) ?
				// a task for a user later in the alphabet does not conflict with
				// one for a user earlier in the alphabet
				false : true;
		}
		else
			// any other task is treated as conflicting
			return true;
	}

	@Override
	public boolean isExclusive()
	{
		return false;
	}
}
