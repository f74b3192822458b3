/*
 * Runs one replication pass for a ReplicateConfig. replicateSystem first copies snapshot and
 * system files through the system replicator; run then builds a SystemReplicator and a
 * FileReplicator2 on a cloud manager taken from the config and replicates data and the task
 * directory. Each phase takes its manager from getCloudManagerDest and hands it back in a finally
 * block, which keeps the config's shared reference count balanced. Failures are logged rather than
 * rethrown, so a failed system phase does not stop the data phase. stop reaches only the
 * replicators that run has created.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.QueuedTask;
import com.ixdaria.afc.util.Task;
import com.ixdaria.aua.CloudManager;

/**
 * System and Data task class used for starting system and
 * data replication operation.
 */
public class ReplicateTask implements QueuedTask
{
	private SystemReplicator systemReplicator;

	private ReplicateConfig config;

	private boolean initialized;

	private SystemReplicator dataReplicator;

	private FileReplicator2 fileReplicator;

	/**
	 * Replicate system files.
	 */
	private void replicateSystem()
	{
		// The system phase is skipped when the task is not initialized or has no system
		// replicator.
		if (!initialized || systemReplicator == null)
			return;

		ProgressListener2 logger = systemReplicator.getConfig().getReplayManager().getLogger();

		CloudManager cmSystemDest = null;

		try
		{
			cmSystemDest = systemReplicator.getConfig().getCloudManagerDest();

			systemReplicator.setCloudManager(cmSystemDest);

			try
			{
				// A failure leaves the state at RESYNC, which blocks replay unless replay is
				// forced.
				systemReplicator.getConfig().setState(ReplicateState.RESYNC);

				systemReplicator.replicateSnapshotFiles(systemReplicator.getConfig());

				systemReplicator.replicateSystemFiles(systemReplicator.getConfig());

				systemReplicator.getConfig().setState(ReplicateState.SLEEP);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
				logger.error("Failed to replicate system files, error = " + e.getClass().getSimpleName() + ", " + e.getMessage());
			}
			finally
			{
				// Runs even when replication throws, matching the getCloudManagerDest call above.
				systemReplicator.getConfig().freeCloudManagerDest(cmSystemDest);
			}

			return;
		}
		catch (Throwable e)
		{
			// Reached only when obtaining the manager fails, since the inner block catches
			// everything else.
			e.printStackTrace();
			logger.error("Failed to get cloud manager destination, error = " + e.getClass().getSimpleName() + ", " + e.getMessage());
		}
	}

	/**
	 * Replicate data files.
	 */
	@Override
	public void run()
	{
		// Replicate system files first.
		replicateSystem();

		ProgressListener2 logger = config.getReplayManager().getLogger();

		CloudManager cmDest = null;

		try
		{
			cmDest = config.getCloudManagerDest();

			try
			{
				dataReplicator = new SystemReplicator(config, cmDest);
				dataReplicator.replicate(config);

				fileReplicator = new FileReplicator2(config, cmDest);
				fileReplicator.replicate(config.getTaskDir());
			}
			finally
			{
				if (ReplicationActions.logsMissing)
				{
					String sMsg = "Finished replicate task";
					logger.info(sMsg);
					String sMsg2 = "[ReplicateTask.run]" + " BEGIN repCfg.freeCloudManagerDest...";
					logger.info(sMsg2);
				}

				config.freeCloudManagerDest(cmDest);
			}
		}
		catch (Throwable e)
		{
			// When replication is disabled, the failure goes to standard output instead of the
			// activity log.
			if (config.isEnabled())
				logger.error("Failed to replicate user " + config.getLogin() + ", backup set " + config.getBSetId() + ", error = " + e.getClass().getSimpleName() + ", " + e.getMessage());
			else
				System.out.println("Exception logged when replication is disabled. Exception=" + DebugMessages.getStackMessages(e, true));
		}

	}

	/**
	 * Stop replication.
	 */
	@Override
	public void stop()
	{
		if (dataReplicator != null)
			dataReplicator.stop();

		if (fileReplicator != null)
			fileReplicator.stop();
	}

	public ReplicateConfig getConfig()
	{
		return config;
	}

	@Override
	public boolean isAfter(Task task)
	{
		if (task instanceof ReplicateTask)
		{
			// True unless the other task's login sorts after this one; equal logins count as
			// after.
			return (((ReplicateTask) task).getConfig().getLogin()).compareTo(getConfig().getLogin()) > 0 ? false : true;
		}
		return true;
	}

	@Override
	public String getTaskName()
	{
		return "[Replicate]"+config.getLogin();
	}

	@Override
	public boolean isBlocking()
	{
		return false;
	}


}
