/*
 * Deletes the backup data of one backup set on one destination, or on every destination when the
 * destination ID is "ALL". start builds the delete scheduler through RestoreListUtil from the
 * "delete" command job for the same user and set, with a new CloudEvent whose only listener is a
 * DeleteBackupDataListener writing progress to the system log. stopJob shuts that scheduler down.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean$Job;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.List;

public class DeleteBackupDataJob extends DeleteBackupDataJob2
{
	private ReplicateScheduler deleteManager;

	private CloudEventListener listener;

	public DeleteBackupDataJob(User user, BackupSet bs, String destID, boolean isStart, JobType jobType)
	{
		super(user, bs, null, ListIndexFileBean$Job.DELETE_ALL_FILES.getName(), isStart, jobType);
		// Set after the super call; createDeleteManager later compares it with "ALL".
		setDestinationID(destID);
		this.listener = new DeleteBackupDataListener(this);
	}

	@Override
	public void start()
	{
		try
		{
			// A failure, such as a set with no destinations, is logged as a DeleteBackupDataError
			// and leaves deleteManager null, so stopJob then does nothing.
			createDeleteManager();
		}
		catch (Exception ex)
		{
			CbsConfig.migrateS3Locations().logException("Unable to run delete", ex, SystemLog.Type.DeleteBackupDataError);
		}
	}

	private void createDeleteManager()
	{
		List dsts = getBackupSet().getDestinationSettings().getDestinationList();

		// A null or empty destination list throws before any delete log or task is created.
		if (dsts != null && !dsts.isEmpty())
		{
			String jobId = getJobID();

			AbstractCommandJob cmdInfo = ServerRunManager.getCommandInfo(getUser(), getBackupSetID(), "delete");
			// The delete log is started under this job's ID before any task group is
			// created.
			cmdInfo.getDeleteManager().createLogger(jobId, cmdInfo.getLocale());

			CloudEvent cloudEvent = new CloudEvent();
			cloudEvent.addListener(this.listener);

			if ("ALL".equals(getDestinationID()))
			{
				deleteManager = RestoreListUtil.buildDestinationTasks(cmdInfo, cmdInfo.getBackupSet(), jobId, cloudEvent);
			}
			else
			{
				deleteManager =
						RestoreListUtil.buildDestinationTask(cmdInfo, cmdInfo.getBackupSet(), getDestinationID(), jobId, cloudEvent);
			}
		}
		else
		{
			throw new RuntimeException("[DeleteManager.createDeleteManager] No destination defined.");
		}
	}

	public void stopJob()
	{
		// Returns quietly when start failed or has not run.
		if (deleteManager == null)
		{
			return;
		}
		deleteManager.shutdown(true);
	}
}
