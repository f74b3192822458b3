/*
 * Deletes backup data of one backup set. start builds a "delete" process job, tracks it under this
 * job's ID, and hands it to RestoreContext to delete either everything or the given selection. It
 * keeps the returned thread pool so interrupt can flag it. Progress, errors and completion reach
 * the system log through eventListener. Calling interrupt before start, or after a failed start,
 * does nothing.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.afc.util.ThreadPool;
import com.ixdaria.cbs.CbsServices;
import com.ixdaria.cbs.DestinationInfo;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.restore.RestoreContext;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.List;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean$Job;

public class DeleteJob extends DeleteBackupDataJob
{
	/**
	 * The pool returned by the delete call; it stays null until createDeleteManager succeeds.
	 */
	private ThreadPool deleteManager2;

	public DeleteJob(User user, BackupSet backupSet, String selection, boolean checkJobEnabled, JobType jobType)
	{
		// The job name is always the delete-all-files name, whatever the selection. The selection
		// is stored after the parent constructor, which received null.
		super(user, backupSet, null, ListIndexFileBean$Job.DELETE_ALL_FILES.getName(), checkJobEnabled, jobType);
		setSelection(selection);
	}

	@Override
	public void start()
	{
		try
		{
			// Failures, including a missing destination, are logged and not rethrown, so
			// deleteManager2 stays null.
			createDeleteManager();
		}
		catch (Exception e)
		{
			CbsServices.getSystemLog().logError("Unable to run delete", e, SystemLog.Type.DeleteBackupDataError);
		}
	}

	private void createDeleteManager()
	{
		List<?> dstList = getBackupSet().getDestinationSettings().getDestinationList();
		// A null or empty destination list is rejected before any session is created or tracked.
		if (dstList == null || dstList.isEmpty())
		{
			throw new RuntimeException("[DeleteManager.createDeleteManager] No destination defined.");
		}

		String jobID = getJobId();
		ProcessJob session = ProcessJobFactory.create(getUser(), getBackupSetId(), "delete");
		session.getJobTracker().track(jobID, session.getJobHandle());
		CloudEvent cloudEvent = new CloudEvent();
		cloudEvent.addListener(eventListener);

		// The exact string "ALL" deletes everything; any other value is passed on as a selection.
		if ("ALL".equals(getSelection()))
		{
			deleteManager2 = RestoreContext.deleteAll(session, session.getBackupSetInfo(), jobID, cloudEvent);
		}
		else
		{
			deleteManager2 = RestoreContext.delete(session, session.getBackupSetInfo(), getSelection(), jobID, cloudEvent);
		}

	}

	@Override
	public void interrupt()
	{
		if (deleteManager2 == null)
		{
			return;
		}
		deleteManager2.setInterrupted(true);
	}

	/**
	 * The field initializer runs before the constructor body, so the listener exists by the time
	 * start uses it.
	 */
	private CloudEventListener eventListener = new CloudEventAdapter()
	{
		@Override
		public void onInfo(EventModel.ModelObject progress)
		{
			CbsServices.getSystemLog().logInfo(progress.toString(), SystemLog.Type.DeleteBackupDataInfo);
		}

		@Override
		public void onError(EventModel.ModelObject error)
		{
			CbsServices.getSystemLog().log(error.toString(), SystemLog.Type.DeleteBackupDataError);
		}

		@Override
		public void onCompleted(EventModel.ModelObject modelObj)
		{
			String messageTemp = "";
			// The destination name is logged only when the completed object is a DestinationInfo;
			// otherwise the name part is empty.
			if (modelObj.getObject() instanceof DestinationInfo)
			{
				messageTemp = ((DestinationInfo)modelObj.getObject()).getName();
			}

			CbsServices.getSystemLog().log("Finished deleting files by server run. User Name = " + getUserName() + ", Backup Set = " + getBackupSet().getName() + "(" + getBackupSetId() + "), Destination = " + messageTemp, SystemLog.Type.DeleteBackupDataInfo);
		}
	};
}
