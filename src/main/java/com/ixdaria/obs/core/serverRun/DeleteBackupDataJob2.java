/*
 * Runs a server-side deletion of backup data for one restore set. run() calls start(), which
 * builds one delete command from deleteOption and then runs it on the calling thread; run() always
 * removes the job from the server-run registry afterwards. The shared listener logs cloud and
 * session events, and its completion handler closes the restore selection. interrupt() reaches the
 * command only through the deleteManager field, after createDeleteManager has assigned it.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.DeleteAllFilesCmd;
import com.ixdaria.cbs.DeleteBackupFilesCmd;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean$Job;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class DeleteBackupDataJob2 extends AbstractServerRunJob
{
	RestoreSet restoreSet;

	/**
	 * Must equal the name of DELETE_ALL_FILES, FILES_AS_OF_JOB or ALL_FILES from
	 * ListIndexFileBean$Job; any other value makes createDeleteManager throw.
	 */
	String deleteOption;

	/**
	 * Stays null until createDeleteManager builds a command, so an interrupt that arrives earlier,
	 * or after creation failed, does nothing.
	 */
	private Interruptible deleteManager;

	public DeleteBackupDataJob2(User cu, BackupSet backupSet, RestoreSet restoreSet, String deleteOption, boolean isManualStart, JobType jobType)
	{
		// The job ID is the current time formatted by DateUtil.formatTime.
		super(cu, backupSet, ServerJob.DELETE_BACKUP_DATA.getName(), DateUtil.formatTime(System.currentTimeMillis()), isManualStart, jobType);
		this.restoreSet = restoreSet;
		this.deleteOption = deleteOption;
	}

	public void start()
	{
		try
		{
			createDeleteManager();
			if (deleteManager == null)
			{
				return;
			}
			// Runs synchronously, so a call to interrupt() from another thread is what stops it.
			deleteManager.run();
		}
		catch (Exception e)
		{
			// This also catches the RuntimeExceptions thrown for an unknown option or an empty
			// destination list, so nothing is deleted and nothing is rethrown to run().
			DestinationManager.getInstance().log("Unable to run delete", e, SystemLog.Type.DeleteBackupDataError);
		}
	}

	private void createDeleteManager()
	{
		// -1 is kept only for DELETE_ALL_FILES, whose command does not take it; for example, the
		// ALL_FILES name sets 1 and FILES_AS_OF_JOB sets 0, and that value is passed to
		// DeleteBackupFilesCmd.
		int deleteFilesBefore = -1;
		if (!ListIndexFileBean$Job.DELETE_ALL_FILES.getName().equals(deleteOption))
		{
			if (ListIndexFileBean$Job.FILES_AS_OF_JOB.getName().equals(deleteOption))
			{
				deleteFilesBefore = 0;
			}
			else if (ListIndexFileBean$Job.ALL_FILES.getName().equals(deleteOption))
			{
				deleteFilesBefore = 1;
			}
			else
			{
				throw new RuntimeException("[DeleteManager.createDeleteManager] Delete file option unknown.");
			}
		}

		// Only the first destination's ID is used, and only by the delete-all command; the list is
		// checked here so that get(0) cannot fail.
		List<AbstractDestination> destList = restoreSet.getBackupSet2().getDestinationSettings().getDestinationList();
		if (destList == null || destList.isEmpty())
		{
			throw new RuntimeException("[DeleteManager.createDeleteManager] No destination defined.");
		}

		String jobId = getJobId();
		AbstractCommandInfo commandInfo = restoreSet.getCore();
		LogManager2 ttpm = commandInfo.getStorageContext();
		// The job's delete log is started under its ID before either manager is built with that ID.
		commandInfo.getDeleteManager().createLogger(jobId, commandInfo.getLocale());

		RemoteBDB$Cloud cloud = restoreSet.getCloud();
		CloudEvent cloudEvent = cloud.getCloudEvent();
		// The listener is attached to both the cloud's events and the session's events, so
		// messages from either are logged. The cast expects commandInfo to be an AbstractCommandJob.
		cloudEvent.addListener(listener);

		((AbstractCommandJob) commandInfo).getCloudAccess().getCloudEvent().addListener(listener);

		if (ListIndexFileBean$Job.DELETE_ALL_FILES.getName().equals(deleteOption))
		{
			// Delete-all works on the backup set and the destination ID rather than on the restore
			// set.
			deleteManager = new DeleteAllFilesCmd(commandInfo, jobId, restoreSet.getBackupSet2(), destList.get(0).getID(), cloudEvent, ttpm);
		}
		else
		{
			// The filter set is empty, and the default JVM locale is used rather than the
			// command's locale.
			deleteManager = new DeleteBackupFilesCmd(commandInfo, restoreSet, jobId, deleteFilesBefore, new LazyFilterSet("", "", ""), Locale.getDefault(), false, cloud, ttpm);
		}
	}

	@Override
	public void interrupt()
	{
		if (deleteManager == null)
		{
			return;
		}
		deleteManager.interrupt();
	}

	@Override
	public void run()
	{
		try
		{
			start();
		}
		finally
		{
			// The finally block still removes the job when start() lets an Error escape, because
			// start() catches only Exception.
			ServerConfig.getServerRun().removeJob(getUserName(), getBackupSetId(), getJobId(), getJobType());
		}
	}

	/**
	 * Initialized when the object is built, so it already exists when createDeleteManager
	 * registers it; it reads restoreSet and deleteOption only when events arrive.
	 */
	private CloudEventListener listener = new CloudEventAdapter()
	{
		@Override
		public void onInfo(EventModel.ModelObject event)
		{
			DestinationManager.getInstance().logInfo(event.toString(), SystemLog.Type.DeleteBackupDataInfo);
		}

		@Override
		public void onError(EventModel.ModelObject event)
		{
			DestinationManager.getInstance().log(event.toString(), SystemLog.Type.DeleteBackupDataError);
		}

		@Override
		public void onCompleted(EventModel.ModelObject event)
		{
			// The second argument is true for every option except DELETE_ALL_FILES; an IOException
			// is logged, and the finish message below is still written.
			try
			{
				// clean up the working directory of the restore set
				SessionManager.closeRestoreSelection(restoreSet, !ListIndexFileBean$Job.DELETE_ALL_FILES.getName().equals(deleteOption));
			}
			catch (IOException e)
			{
				DestinationManager.getInstance().log(
						"[RestoreManager.doCompleted] Unable to clean up the working directory for backup set ID = '" + getBackupSetId(), e, SystemLog.Type.DeleteBackupDataInfo);
			}
			DestinationManager.getInstance().log("Finished deleting files by server run. User Name = " + getUserName() + ", Backup Set = " + getBackupSet().getName() + "(" + getBackupSetId()
					+ ")", SystemLog.Type.DeleteBackupDataInfo);
		}
	};
}
