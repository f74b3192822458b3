/*
 * Queues restore drills for every backup destination that is due. Under the inherited rebuildLock,
 * it resets the RestoreDrillManager queue. It then walks all users, skipping clients older than
 * version 9.6.0, and each backup set with restore drill enabled. For each of that set's
 * destinations that the manager reports as due, it adds a pending job tagged with the
 * destination's last backup job id. isScheduledTime always returns true, so the job runs whenever
 * its scheduler checks it and it is enabled.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

public class QueueRestoreDrillJob extends ObsJob
{
	private ServerLogger logger = ServerConfig.getSystemLogger();

	private String threadName;

	private boolean enabled;

	public QueueRestoreDrillJob()
	{
		this(true);
	}

	public QueueRestoreDrillJob(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isScheduledTime()
	{
		return true;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void execute()
	{
		threadName = Thread.currentThread().getName();
		ServerConfig.getSystemLogger().logEvent(threadName + "Starting queue restore drill jobs", "", "",
				Type.RoutineJobInfo);

		// The lock is held for the whole scan, so this job never overlaps other code that
		// synchronizes on the same rebuildLock.
		synchronized (rebuildLock)
		{
			logger.logEvent(threadName + " Start: QueueRestoreDrillJobs", "", "", Type.RoutineJobInfo);
			try
			{
				// queue restore drill jobs
				RestoreDrillManager restoreDrillManager = RestoreDrillManager.getInstance();
				// The queue is prepared before any addPendingJob call in this pass.
				restoreDrillManager.prepareQueue();

				for (User user : ServerConfig.getUserManager().getUsers())
				{
					if (CbsWebUtil.isVersionBefore960(user.getClientRunVersion()))
						continue;

					String userId = user.getID();
					for (BackupSet backupSet : user.getBackupSetList(PolicyUtil.getUserPolicy(user, false), false, false))
					{
						String backupSetId = backupSet.getID();
						if (!backupSet.getRestoreDrillSettings().isEnable())
							continue;

						for (AbstractDestination destination : backupSet.getDestinationSettings().getDestinationList())
						{
							String destinationId = destination.getID();
							String latestBackupJobID = destination.getStatistics().getLastBackupJobID();
							if (restoreDrillManager.isDue(user, backupSet, destination))
							{
								// The pending job records the latest backup job id read just
								// above, so the drill targets that backup.
								restoreDrillManager.addPendingJob(userId, backupSetId, destinationId, latestBackupJobID);
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				// An exception ends the scan for all remaining users, while jobs already added
				// stay queued. The failure is logged and sent as an SNMP error trap.
				logger.logException(threadName + " Unknown Error", e, "", "", Type.RoutineJobError);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
			}
			finally
			{
				logger.logEvent(threadName + " End: QueueRestoreDrillJobs", "", "", Type.RoutineJobInfo);
			}

		}
	}
}
