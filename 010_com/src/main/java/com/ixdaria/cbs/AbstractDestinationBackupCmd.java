/*
 * Runs one backup set against one destination while coordinating with the other destinations of
 * the same set through the shared jobTracker. Most lifecycle hooks from BackupSetCmd2 are
 * overridden to lock jobTracker and ask it, by destination ID, whether this destination runs a
 * step itself (precheck, pre and post commands, destination init, start and finish pipes, status
 * tasks, quota setup) or reuses what another destination stored there. Other work is not gated by
 * the tracker: index downloads, opening the cloud, wiring cloud listeners, retention policy,
 * statistics records and activity log entries. execute clears this destination's tracker entries
 * in a finally block, so the next run of the destination starts fresh.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.bfs.cloud.BfsObjectList;
import com.ixdaria.afc.cloud.CloudListenerAdapter;
import com.ixdaria.afc.cloud.CloudObject;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.Resumable;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.ReportEntry;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;

public abstract class AbstractDestinationBackupCmd extends BackupSetCmd2 implements Resumable
{
	/**
	 * Cloud index of the opened cloud; set only at the end of downloadRemoteFiles.
	 */
	protected CloudTable cloudTable;
	protected AbstractDestination destination;
	/**
	 * Stays null until downloadRemoteFiles opens it; prepareRemoteData and afterUpload use it, and
	 * cleanupResources skips the settings update while it is null.
	 */
	protected RemoteBDB$Cloud cloud = null;

	/**
	 * Report store taken from the command context; startLog reads the last statistics time from
	 * it, and recordStatistics and writeBackupRecord add the start and end records.
	 */
	protected ReportStore statistics;
	/**
	 * Assigned in afterUpload just before the retention run.
	 */
	protected RetentionPolicy retentionPolicy;

	/**
	 * Backup quota usage, shared between the destinations of the backup set.
	 */
	protected AbstractBackupQuota filter = null;

	/**
	 * The superclass constructor must run first, because tempFolder is read here to derive this
	 * destination's temp folder.
	 */
	public AbstractDestinationBackupCmd(AbstractCommandInfo appContext, BackupSet backupSet, String savesetName, String jobName, BackupSetEventFirer listener, String deltaType, BackupSetCmd cmd, AbstractDestination destination) throws IOException
	{
		super(appContext, backupSet, cmd, savesetName, jobName, listener, deltaType);
		this.destination = destination;
		this.tempFolder = backupSet.getRelativeTempFolder(destination, tempFolder); // backup destination temp dir

		statistics = appContext.getReportStore();
	}

	/**
	 * Forwards events from the retention policy (afterUpload passes this listener) to eventFirer,
	 * and every handler does nothing when eventFirer is null. Errors and failures become errors,
	 * warnings stay warnings, and notices, messages and info are sent as info.
	 */
	protected LogListener logListener = new LogListenerAdapter() {
		@Override
		public void onError(BackupEvent event)
		{
			if (eventFirer != null)
			{
				eventFirer.fireError(event.toString());
			}
		}

		@Override
		public void onWarning(BackupEvent event)
		{
			if (eventFirer != null)
			{
				eventFirer.fireWarning(event.toString());
			}
		}

		@Override
		public void onNotice(BackupEvent event)
		{
			if (eventFirer != null)
			{
				eventFirer.fireInfo(event.toString());
			}
		}

		// Every event delivered here is cast to LogEvent. Level "WARN" goes out as a warning and
		// "ERROR" as an error, so for example a "DEBUG" event is sent as info.
		@Override
		public void onLog(BackupEvent event)
		{
			if (eventFirer == null)
			{
				return;
			}

			LogEvent evt = (LogEvent)event;
			if ("WARN".equals(evt.getLevel()))
			{
				eventFirer.fireWarning(event.toString());
			}
			else if ("ERROR".equals(evt.getLevel()))
			{
				eventFirer.fireError(event.toString());
			}
			else
			{
				// All other log levels are sent back as info.
				eventFirer.fireInfo(event.toString());
			}
		}

		@Override
		public void onMessage(BackupEvent event)
		{
			if (eventFirer != null)
			{
				eventFirer.fireInfo(event.toString());
			}
		}

		// Wraps the event text in a progress message with an empty detail instead of passing the
		// event through.
		@Override
		public void onProgress(BackupEvent event)
		{
			if (eventFirer != null)
			{
				ProgressMessage message = new ProgressMessage();
				message.text = event.toString();
				message.detail = "";
				message.percent = -1;
				eventFirer.fireProgress(message);
			}
		}

		@Override
		public void onInfo(BackupEvent event)
		{
			if (eventFirer != null)
			{
				eventFirer.fireInfo(event.toString());
			}
		}

		@Override
		public void onFailure(BackupEvent event)
		{
			if (eventFirer != null)
			{
				eventFirer.fireError(event.toString());
			}
		}
	};

	/**
	 * The whole method holds the jobTracker lock, so the first destination stores its precheck
	 * before any other destination reads it. A reused result that carries a warning has its
	 * message reported again for this destination. A failed precheck is returned as it is.
	 * Otherwise a copy gets success replaced by this destination's access check, so one
	 * destination's unreachable folder does not mark the shared snapshot failed.
	 */
	@Override
	protected StateSnapshot createPrecheck()
	{
		StateSnapshot precheck;
		// Only the first destination runs the precheck, the others reuse its result.
		synchronized (jobTracker)
		{
			if (jobTracker.isRunPrecheck(destination.getID()))
			{
				precheck = super.runPrecheck(new BackupType());

				jobTracker.setStatusHolder(precheck);
			}
			else
			{
				precheck = jobTracker.getStatusHolder();
				if (precheck.warning)
				{
					reportError(precheck.message);
				}
			}

			if (!precheck.success)
			{
				return precheck;
			}

			StateSnapshot state = precheck.copy();
			state.success = checkDestinationAccess();

			return state;
		}

	}

	/**
	 * When oncePerThread is false, the tracker is reset before any check. Next the backup set is
	 * validated. Then either a session is started, when the context requires one, or in user mode
	 * access, encryption-key upload and host quota are checked. The first failure returns false
	 * before the superclass check runs. Example: quota enabled, quota 3, host count 4, so the
	 * error is logged and false is returned.
	 */
	@Override
	protected boolean checkBackupAllowed(boolean oncePerThread, BackupType backupType)
	{
		if (!oncePerThread)
		{
			jobTracker.reset();
		}
		
		if (!validateBackupSet())
		{
			return false;
		}

		if (context.requiresSessionInit())
		{
			if (!initSession())
			{
				return false;
			}
		}
		else if (context.isUserMode())
		{
			User user = context.getUser();

			if (!validateAccess())
			{
				return false;
			}

			if (user.isUploadEncryptionKey())
			{
				context.uploadEncryptionKey(backupSet, eventFirer);
			}

			if (user.isHostQuotaEnabled() && user.getHostCount() > user.getHostQuota())
			{
				eventFirer.fireErrorLog(Messages.bundle.getMessage("CLIENT_HOST_QUOTA_EXCEEDED", context.getLocale()));
				return false;
			}
		}

		boolean retval = super.checkBackupAllowed(oncePerThread, backupType);

		return retval;
		
	}

	/**
	 * Any Throwable from checkBackupSet, including errors, becomes a progress message and an error
	 * log carrying its message, and the method returns false.
	 */
	private boolean validateBackupSet()
	{
		try
		{
			context.checkBackupSet(backupSet);
			return true;
		}
		catch (Throwable t)
		{
			String message = t.getMessage();

			ProgressMessage msg = new ProgressMessage();
			msg.text = message;
			msg.detail = "";
			msg.percent = -1;

			eventFirer.fireProgress(msg);
			eventFirer.fireErrorLog(message);
		}

		return false;
	}

	/**
	 * Reports a failed access check the same way validateBackupSet reports a failed set check.
	 */
	private boolean validateAccess()
	{
		try
		{
			context.checkAccess(backupSet);
			return true;
		}
		catch (Throwable t)
		{
			String message = t.getMessage();

			ProgressMessage msg = new ProgressMessage();
			msg.text = message;
			msg.detail = "";
			msg.percent = -1;

			eventFirer.fireProgress(msg);
			eventFirer.fireErrorLog(message);
		}

		return false;
	}

	/**
	 * Only the first caller starts the session. The flag is set only after a successful start,
	 * so later callers retry a start that failed or threw.
	 */
	private boolean initSession()
	{
		synchronized (jobTracker.abortFlag)
		{
			// Once a start has succeeded, later callers return true without starting another
			// session.
			if (jobTracker.abortFlag)
			{
				return true;
			}

			boolean started = false;
			try
			{
				// If startSession throws, the flag stays unset and the exception leaves this
				// method.
				started = context.startSession(eventFirer);
				return started;
			}
			finally
			{
				if (started)
				{
					jobTracker.abortFlag = true;
				}
			}
		}
	}

	/**
	 * Only local destinations are checked; every other type passes. The top directory must exist
	 * and be writable, both tested through backupSet, and either failure fires the same
	 * DEST_TOP_DIR_ACCESS_DENIED error naming the directory and the destination.
	 */
	private boolean checkDestinationAccess()
	{
		if (!(destination instanceof LocalDestination))
			return true;

		String top_dir = destination.getTopDir();
		File path = new File(top_dir);

		if (!backupSet.isDirExist(path))
		{
			String msg = Messages.bundle.getMessage("DEST_TOP_DIR_ACCESS_DENIED", context.getLocale(), new Object[] { top_dir, destination.getName() });
			eventFirer.fireError(msg);
			return false;
		}
		if (!backupSet.checkWritable(path))
		{
			String msg = Messages.bundle.getMessage("DEST_TOP_DIR_ACCESS_DENIED", context.getLocale(), new Object[] { top_dir, destination.getName() });
			eventFirer.fireError(msg);
			return false;
		}

		return true;
	}

	/**
	 * Compares the last statistics time for this backup set with the current job name as strings;
	 * a stored value that sorts after the job name marks the time invalid. The superclass log
	 * start and the start record still happen first, and only then is the exception thrown;
	 * SneakyThrows lets the checked Exception escape.
	 */
	@Override
	@SneakyThrows
	protected void startLog() throws JobCancelledException
	{
		boolean invalidTime = false;
		
		try
		{
			if (this.statistics != null)
			{
				long statsTime = this.statistics.getTimestamp("BACKUP_STATISTICS", backupSet.getID());
				String date = null;
				// When getTimestamp returns -1, the stored value is read as a raw string instead
				// of being formatted in the set's time zone.
				if (statsTime != -1)
				{
					date = DateParser.format(statsTime, backupSet.getTimeZone());
				}
				else
				{
					date = this.statistics.getValue("BACKUP_STATISTICS", backupSet.getID());
				}
	
				// A null or empty stored date never marks the time invalid.
				if (date != null && !"".equals(date) && date.compareTo(this.backupSet.getBackupJobName()) > 0)
				{
					invalidTime = true;
				}
			}
	
			super.startLog();
			
			recordStatistics();
		}
		finally
		{
		}

		if (invalidTime)
		{
			throw new Exception(Messages.bundle.getMessage("INVALID_TIME_MSG", context.getLocale()));
		}
	}

	/**
	 * Only the destination the tracker selects fires the preparing event, but every destination
	 * writes the message to its log, all under the tracker lock.
	 */
	@Override
	protected void logPreparing()
	{
		synchronized(jobTracker)
		{
			String msg = buildPreparingMessage();
			if (jobTracker.isRunLogPreparing(destination.getID()))
			{
				firePreparing(msg);
			}

			logPreparingMessage(msg);
		}
	}

	/**
	 * The result is reported and the end logged before writeBackupRecord, which also writes the
	 * activity-log end entry through logEndBackup.
	 */
	@Override
	protected void reportBackupStatus()
	{
		BackupReport report = getReport();

		reportBackupResult(report);
		logBackupEnd(report);

		writeBackupRecord();
	}

	/**
	 * The superclass startBackup runs only when the tracker allows it. Top directories are
	 * prepared on every call, either for this local destination or for each local member of a
	 * pooled destination; non-local members are skipped.
	 */
	@Override
	public void startBackup()
	{
		synchronized (jobTracker)
		{
			if (jobTracker.shouldStartBackup())
			{
				super.startBackup();
			}

			if (destination instanceof PooledDestination)
			{
				PooledDestination pooled = (PooledDestination) destination;
				List<AbstractDestination> superSetDestinationList = pooled.getDestinationList();

				for (AbstractDestination supersetDestination : superSetDestinationList)
				{
					if (supersetDestination instanceof LocalDestination)
					{
						prepareTopDir(backupSet, supersetDestination.getTopDir());
					}
				}
			}
			else
			{
				if (destination instanceof LocalDestination)
				{
					prepareTopDir(backupSet, destination.getTopDir());
				}
			}
		}
	}

	/**
	 * Pre-commands run only for the destination the tracker selects, so they are not repeated once
	 * per destination.
	 */
	@Override
	protected void runPreCommands()
	{
		synchronized (jobTracker)
		{
			if (jobTracker.isRunPreCommands(destination.getID()))
			{
				super.runPreCommands();
			}
		}
	}

	/**
	 * Post-commands are gated the same way as pre-commands.
	 */
	@Override
	protected void runPostCommands()
	{
		synchronized (jobTracker)
		{
			if (jobTracker.isRunPostCommands(destination.getID()))
			{
				super.runPostCommands();
			}
		}
	}

	/**
	 * Used by destinations that do not run the initialization: it takes the shadow-copy support
	 * flag recorded by the destination that did.
	 */
	protected void checkWorkingDir()
	{
		volumeShadowSupported = jobTracker.getShadowCopySupported();
	}

	/**
	 * Runs the superclass destination initialization and stores the resulting shadow-copy flag in
	 * the tracker for the other destinations.
	 */
	protected void getBackupTypeDescription()
	{
		super.initDestination();
		jobTracker.setShadowCopySupported(volumeShadowSupported);
	}

	/**
	 * Releases the shadow copy through the superclass; releaseShadowCopy calls it only for the
	 * destination the tracker selects.
	 */
	protected void getDeltaTypeDescription()
	{
		super.releaseShadowCopy();
	}

	@Override
	protected void initDestination()
	{
		// The destination is initialized only once regardless of how many
		// destinations there are.
		synchronized (jobTracker)
		{
			// A destination that is not selected only copies the shadow-copy flag and initializes
			// COM when comLibrary is present.
			if (!jobTracker.isRunInitDestination(destination.getID()))
			{
				checkWorkingDir();

				if (comLibrary != null)
				{
					comLibrary.CoInitializeEx(0);
				}
			}
			else
			{
				getBackupTypeDescription();

				// For FILE sets with CDP enabled and a backup type other than CDP, the
				// cdp-empty-queue marker in the local backup DB folder is recreated. A failure is
				// reported as an error but does not stop initialization.
				if ("FILE".equals(backupSet.getType()))
				{
					if (context.isCdpEnabled(backupSet))
					{
						if (!"CDP".equals(backupType))
						{
							try
							{
								File localBackupDBFolder = context.getLocalBackupDbFolder(backupSet.getID());
								File cdpEmptyQueueFile = new File(localBackupDBFolder, "cdp-empty-queue");

								// Deleting first lets the file be created again when it already
								// exists.
								cdpEmptyQueueFile.delete();
								LocalFileUtil.createNewFile(cdpEmptyQueueFile);
							}
							catch (IOException e)
							{
								String msg = Messages.bundle.getMessage("FAILED_CREATE_EMPTY_CDP_QUENE_FILE", context.getLocale(), new Object[] { e.getMessage() });
								eventFirer.fireError(msg);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Mirrors initDestination: destinations that are not selected undo their COM initialization,
	 * and the selected one releases the shadow copy.
	 */
	@Override
	protected void releaseShadowCopy()
	{
		synchronized (jobTracker)
		{
			if (!jobTracker.isRunReleaseShadowCopy(destination.getID()))
			{
				if (comLibrary != null)
				{
					comLibrary.CoUninitialize();
				}
			}
			else
			{
				getDeltaTypeDescription();
			}
		}
	}

	/**
	 * Declared final, so subclasses cannot change this order. The destination ID serves as the
	 * saveset name for both index downloads, and the destination index download also gets the
	 * tracker's shared destination stats. Both downloads finish before the superclass preparation.
	 */
	@Override
	protected final void prepareRemoteFiles()
	{
		String savesetName = destination.getID();
		CloudOptions options = new CloudOptions();

		context.downloadDestinationIndex(backupSet, savesetName, eventFirer, jobName, options, tempFolder, this, jobTracker.getDestinationStats());
		context.downloadBackupSetIndex(backupSet, savesetName, eventFirer, jobName, options, tempFolder, this);
		
		super.prepareRemoteFiles();
	}

	@Override
	protected void downloadRemoteFiles(final String location)
	{
		// Opens the cloud for this destination with BASIC validation. Each object in its
		// destination list then gets the location resolved from its remote directory path and the
		// job name, and an object whose setLocation throws keeps its old location.
		cloud = context.openCloud(backupSet, destination, jobName, location, eventFirer, context.getDestinationSettings(destination.getID()), new CloudOptions(), tempFolder, RemoteBDB$Cloud$ValidationLevel.BASIC, true, false);
		
		BfsObjectList backup2Cloud = cloud.getDestination2Cloud();

		// The list signals its end with an IndexOutOfBoundsException.
		try
		{
			for (int i = 0; ; i++)
			{
				CloudObject bfsObject = backup2Cloud.get(i);
				
				String objectID = cloud.getRemoteDirPath(bfsObject);
				String currentLocation = bfsObject.resolveLocation(objectID, jobName);

				try
				{
					bfsObject.setLocation(currentLocation);
				}
				catch (Exception e)
				{
					// ignored
				}
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			// Runs only when the loop ends through the exception, so cloudTable and remoteBdb are
			// set only after every object has been visited. The job info stamped here includes
			// client name, OS version, set identity and the run-direct and open-direct flags.
			cloud.getCloudIndex().setJobInfo(jobName, context.getClientInfo().getComputerName(), context.getClientInfo().getOsVersion(), backupSet.getID(), backupSet.getName(), backupSet.getType(), backupSet.getApplicationVersion(), cloud.getDestination().isRunDirectEnabled(), backupSet.isOpenDirectEnabled());
			cloudTable = cloud.getCloudIndex();
			remoteBdb = cloud;
		}
	}

	/**
	 * The listener is attached only when the superclass preparation did not abort, and it uses the
	 * cloud opened in downloadRemoteFiles.
	 */
	@Override
	protected void prepareRemoteData()
	{
		super.prepareRemoteData();

		if (isAborted())
		{
			return;
		}

		cloud.getReporter().addListener(new CloudListenerAdapter() {

			@Override
			public void onRecoveryCount(BackupEvent event)
			{
				// Expects the event data to be a non-null Integer holding the recovery count.
				Integer manualRecoveryNumber = (Integer)event.getData();
				backupStats.setRecoveryCount(manualRecoveryNumber.intValue());
			}

			@Override
			public void onReportStart(BackupEvent event)
			{
				if (eventFirer != null)
				{
					eventFirer.fireReportStart(event);
				}
			}

			@Override
			public void onReportEnd(BackupEvent event) {
				if (eventFirer != null)
				{
					eventFirer.fireReportEnd(event);
				}
			}
			@Override
			public void onInfo(BackupEvent event)
			{
				if (eventFirer != null)
				{
					eventFirer.fireInfoEvent(event);
				}
			}
			@Override
			public void onWarning(BackupEvent event)
			{
				if (eventFirer != null)
				{
					eventFirer.fireWarningEvent(event);
				}
			}
			@Override
			public void onError(BackupEvent event) {
				if (eventFirer != null)
				{
					eventFirer.fireErrorEvent(event);
				}
			}

			@Override
			public void onReportProgress(BackupEvent event) {
				if (eventFirer != null)
				{
					eventFirer.fireReportProgress(event);
				}
			}

			@Override
			public void onReportDetail(BackupEvent event) {
				if (eventFirer != null)
				{
					eventFirer.fireReportDetail(event);
				}
			}
		});
	}

	/**
	 * Resumable callback: reports the stored status message as an error for this destination.
	 */
	@Override
	public void resume()
	{
		reportError(jobTracker.getStatusHolder().message);
	}

	/**
	 * The selected destination stores its status tasks in the tracker and starts them. Every other
	 * destination replaces its own tasks with the shared ones, so all destinations report through
	 * one pair.
	 */
	@Override
	protected void startStatusTasks()
	{
		synchronized (jobTracker)
		{
			if (!jobTracker.isRunBackup(destination.getID()))
			{
				mainStatusTask = jobTracker.getPrimaryJob();
				secondaryStatusTask = jobTracker.getSecondaryJob();
				return;
			}

			jobTracker.setPrimaryJob(mainStatusTask);
			jobTracker.setSecondaryJob(secondaryStatusTask);
			jobTracker.startJobs();
		}
	}

	/**
	 * Jobs are stopped only by the destination that ends the backup, and only when the shared
	 * status succeeded.
	 */
	@Override
	protected void stopStatusTasks()
	{
		synchronized (jobTracker)
		{
			if (!jobTracker.isEndBackup(destination.getID()))
			{
				// This is not the last part, don't touch the status holder
				return;
			}

			StateSnapshot sh = jobTracker.getStatusHolder();
			if (sh.success)
			{
				jobTracker.stopJobs();
			}
		}
	}

	@Override
	protected BackupJobLogger getJobLogger()
	{
		return jobTracker.getJobLogger();
	}

	/**
	 * The start pipe and the loading of previous stats run once for the set, under the tracker
	 * lock.
	 */
	@Override
	protected void sendStartPipe()
	{
		synchronized (jobTracker)
		{
			if (jobTracker.isRunInitJob(destination.getID()))
			{
				super.sendStartPipe();

				executeJob();
			}
		}
	}

	/**
	 * The tracker is asked once whether this destination ends the job, and the answer is reused
	 * below. Without a user, the method returns before saving settings, but the finally block
	 * still saves stats in user mode, closes the session and fires the report for this
	 * destination. Settings are saved only by the ending destination, and only when hadFailure was
	 * set by cleanupResources.
	 */
	@Override
	protected void sendFinishPipe()
	{
		try
		{
			synchronized (jobTracker)
			{
				boolean b = jobTracker.isRunEndJob(destination.getID());
				if (b)
				{
					super.sendFinishPipe();
				}

				if (context.getUser() == null)
				{
					return;
				}

				if (b)
				{
					if (jobTracker.hadFailure)
					{
						context.saveBackupSetSettings(backupSet.getID());
					}
				}
			}
		}
		finally
		{
			if (context.isUserMode())
			{
				backupStats.save();
			}

			closeSession();

			eventFirer.fireReport(getReport());
		}
	}

	/**
	 * A true result from updateDestinationSettings sets hadFailure on the shared tracker, which
	 * sendFinishPipe checks. The superclass cleanup runs even if the update throws.
	 */
	@Override
	protected void cleanupResources()
	{
		try
		{
			User user = context.getUser();

			if (cloud != null && user != null)
			{
				if (user.updateDestinationSettings(context, cloud, filter))
				{
					jobTracker.hadFailure = true;
				}
			}
		}
		finally
		{
			super.cleanupResources();
		}
	}

	/**
	 * sendStartPipe calls this while it already holds the tracker lock; Java monitors are
	 * reentrant, so the nested lock does not block.
	 */
	protected void executeJob()
	{
		synchronized (jobTracker)
		{
			jobTracker.loadPreviousStats();
		}
	}

	/**
	 * Writes the activity-log start entry, adds a start record for this set and destination, and
	 * sets the destination's last backup time from that record's start time. Any exception is
	 * printed and swallowed, so statistics problems do not stop the backup.
	 */
	protected synchronized void recordStatistics()
	{
		try
		{
			logStartBackup();
			
			String backupSetID = this.backupSet.getID();
			String backupSetName = this.backupSet.getName();
			String backupType = this.backupSet.getType();
			String destID = destination.getID();
			String destName = destination.getName();
			String destType = destination.getDisplayType();
			ReportEntry entry = statistics.addStartRecord(backupSetID, backupSetName, backupType, this.jobName, destID, destName, destType);

			String timestamp = TimeStamp.format(new Date(entry.getStartTime()));

			statistics.setLastBackupTime(timestamp, destination);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The end record uses the current time and the report status. Only IOException is caught here,
	 * but logEndBackup runs in the finally block either way.
	 */
	protected synchronized void writeBackupRecord()
	{
		try
		{
			String backupSetID = this.backupSet.getID();
			String backupSetName = this.backupSet.getName();
			String backupType = this.backupSet.getType();
			String destID = destination.getID();
			String destName = destination.getName();
			String destType = destination.getDisplayType();

			Date d = new Date();
			AbstractReport.Status status = getReport().status;
			statistics.addEndRecord(backupSetID, backupSetName, backupType, this.jobName, d.getTime(), status, destID, destName, destType);

			String timestamp = TimeStamp.format(d);

			statistics.setLastBackupTime(timestamp, destination);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			logEndBackup();
		}
	}
	
	@Override
	protected ReportStore getUploadResult()
	{
		return statistics;
	}

	/**
	 * Any Throwable from verifyDataMigration is treated as a migration that is not complete.
	 */
	protected boolean checkDataMigration()
	{
		try
		{
			context.verifyDataMigration(backupSet, destination, true);
			return true;
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	/**
	 * Retention runs only with a context and reporting enabled, and it is skipped with an info
	 * message while data migration is incomplete. Progress messages bracket the run.
	 * retentionPolicy.run gets logListener, so its events reach eventFirer, along with the opened
	 * cloud and the shared quota filter.
	 */
	@Override
	protected void afterUpload() throws BfsCloudException
	{
		if (context == null || !jobTracker.isReportEnabled())
			return;

		if(!checkDataMigration())
		{
			if(eventFirer != null)
			{
				String msg = Messages.bundle.getMessage("SKIP_RETENTION_POLICY_BECAUSE_DATA_MIGRATION_NOT_COMPLETED", context.getLocale());
				ProgressMessage message = new ProgressMessage();
				message.text = msg;
				message.detail = "";
				message.percent = -1;

				eventFirer.fireProgress(message);
				eventFirer.fireInfo(msg);
			}
			return;
		}

		if (eventFirer != null)
		{
			String msg = Messages.bundle.getMessage("BS_START_RETENTION_POLICY", context.getLocale());

			ProgressMessage message = new ProgressMessage();
			message.text = msg;
			message.detail = "";
			message.percent = -1;

			eventFirer.fireProgress(message);
		}

		retentionPolicy = context.getRetentionPolicy();

		// The context decides per backup set whether retention runs in sync mode.
		boolean sync = context.isRetentionSync(backupSet);
		retentionPolicy.run(context, backupSet, destination, sync, null, logListener, true, cloud, filter);

		if (eventFirer != null)
		{
			String msg = Messages.bundle.getMessage("BS_END_RETENTION_POLICY", context.getLocale());

			ProgressMessage message = new ProgressMessage();
			message.text = msg;
			message.detail = "";
			message.percent = -1;

			eventFirer.fireProgress(message);
		}
	}

	/**
	 * These three log methods send straight to the event firer's log channels and need eventFirer
	 * to be set.
	 */
	@Override
	protected void logInfo(Object msg)
	{
		eventFirer.fireInfoLog(msg);
	}

	@Override
	protected void logWarning(Object msg)
	{
		eventFirer.fireWarningLog(msg);
	}

	@Override
	protected void logError(Object msg)
	{
		eventFirer.fireErrorLog(msg);
	}

	/**
	 * clearDestinationState runs in finally, so tracker entries are cleared even when the run
	 * throws.
	 */
	@Override
	public void execute()
	{
		try
		{
			super.execute();
		}
		finally
		{
			clearDestinationState();
		}
	}

	/**
	 * Clears five per-destination tracker entries under the lock, so the next run of this
	 * destination is treated as new.
	 */
	protected void clearDestinationState()
	{
		synchronized (jobTracker)
		{
			String destinationID = destination.getID();
			jobTracker.terminateRun(destinationID);
			jobTracker.clearRunShadowCopy(destinationID);
			jobTracker.clearPreRunUpload(destinationID);
			jobTracker.clearEndBackup(destinationID);
			jobTracker.clearLogBackupSetQuotaUsage(destinationID);
		}
	}
	
	/**
	 * Scheduled runs log under "Services" with the set and destination names and IDs. Manual runs
	 * log under "Backup" and also include the delta type and whether reporting is enabled.
	 */
	protected void logStartBackup()
	{
		String msg;
		String moduleName;
		if (isScheduled)
		{
			msg = Messages.bundle.getMessage("BACKUP_START_SCHEDULE_FILE_DEST", context.getLocale(),
					                                                           new Object[] {backupSet.getName(),
							                                                                  backupSet.getID(),
							                                                                  destination.getName(),
							                                                                  destination.getID()});
			moduleName = "Services";
		}
		else
		{
			msg = Messages.bundle.getMessage("BACKUP_START_MANUAL_FILE_DEST", context.getLocale(),
					                                                         new Object[] {backupSet.getName(),
							                                                                backupSet.getID(),
							                                                                destination.getName(),
							                                                                destination.getID(),
							                                                                deltaType,
							                                                                BooleanFormat.format(jobTracker.isReportEnabled())});
			moduleName = "Backup";
		}
		
		context.getActivityLog().info("BackupFileCmd.logStartBackupMsg", moduleName, msg);
	}
	
	/**
	 * Message key and log level follow the report status: COMPLETED logs at info,
	 * COMPLETED_WITH_ERROR at error with progressText appended, and any other status at warning.
	 * Manual variants add the delta type and reporting flag, as in logStartBackup.
	 */
	protected void logEndBackup()
	{
		AbstractReport.Status status = getReport().status;

		// type of backup log
		if (AbstractReport.Status.COMPLETED == status)
		{
			String msg;
			String moduleName;
			if (isScheduled)
			{
				msg = Messages.bundle.getMessage("BACKUP_END_SCHEDULE_DEST_SUCCESSFUL", context.getLocale(),
						                                                               new Object[] {backupSet.getName(),
								                                                                      backupSet.getID(),
								                                                                      destination.getName(),
								                                                                      destination.getID()});
				moduleName = "Services";
			}
			else
			{
				msg = Messages.bundle.getMessage("BACKUP_END_MANUAL_DEST_SUCCESSFUL", context.getLocale(),
						                                                             new Object[] {backupSet.getName(),
								                                                                    backupSet.getID(),
								                                                                    destination.getName(),
								                                                                    destination.getID(),
								                                                                    deltaType,
								                                                                    BooleanFormat.format(jobTracker.isReportEnabled())});
				moduleName = "Backup";
			}
			
			context.getActivityLog().info("BackupFileCmd.logEndBackupMsg", moduleName, msg);
		}
		else if (AbstractReport.Status.COMPLETED_WITH_ERROR == status)
		{
			String msg;
			String moduleName;
			if (isScheduled)
			{
				msg = Messages.bundle.getMessage("BACKUP_END_SCHEDULE_DEST_WITH_ERROR", context.getLocale(),
						                                                               new Object[] {backupSet.getName(),
								                                                                      backupSet.getID(),
								                                                                      destination.getName(),
								                                                                      destination.getID(),
								                                                                      progressText});
				moduleName = "Services";
			}
			else
			{
				msg = Messages.bundle.getMessage("BACKUP_END_MANUAL_DEST_WITH_ERROR", context.getLocale(),
						                                                             new Object[] {backupSet.getName(),
								                                                                    backupSet.getID(),
								                                                                    destination.getName(),
								                                                                    destination.getID(),
								                                                                    deltaType,
								                                                                    BooleanFormat.format(jobTracker.isReportEnabled()),
								                                                                    progressText});
				moduleName = "Backup";
			}
			
			context.getActivityLog().error("BackupFileCmd.logEndBackupMsg", moduleName, msg);
		}
		else
		{
			String msg;
			String moduleName;
			if (isScheduled)
			{
				msg = Messages.bundle.getMessage("BACKUP_END_SCHEDULE_DEST_WITH_WARNING", context.getLocale(),
						                                                                 new Object[] {backupSet.getName(),
								                                                                        backupSet.getID(),
								                                                                        destination.getName(),
								                                                                        destination.getID()});
				moduleName = "Services";
			}
			else
			{
				msg = Messages.bundle.getMessage("BACKUP_END_MANUAL_DEST_WITH_WARNING", context.getLocale(),
						                                                               new Object[] {backupSet.getName(),
								                                                                      backupSet.getID(),
								                                                                      destination.getName(),
								                                                                      destination.getID(),
								                                                                      deltaType,
								                                                                      BooleanFormat.format(jobTracker.isReportEnabled())});
				moduleName = "Backup";
			}
			context.getActivityLog().warning("BackupFileCmd.logEndBackupMsg", moduleName, msg);
		}
	}
	
	/**
	 * The destination the tracker selects builds one quota covering every destination in the
	 * tracker's targets and stores it there. Other destinations fetch it, and use null when the
	 * stored object is not an AbstractBackupQuota.
	 */
	protected void initFilter() {
		synchronized (jobTracker)
		{
			if (jobTracker.isRunStartBackupQuotaUtil(destination.getID()))
			{
				ArrayList destinationList = new ArrayList<>();
				for (DestinationPair pair : jobTracker.getDestinationTargets())
				{
					destinationList.add(pair.getDestination());
				}
	
				filter = context.createBackupQuota(backupSet, destinationList, jobName);
				jobTracker.addQuotaUsage(filter);
			}
			else
			{
				Object quotaUsage = jobTracker.getQuotaUsage();
				filter = quotaUsage instanceof AbstractBackupQuota ? (AbstractBackupQuota) quotaUsage : null;
			}
		}
	}

	/**
	 * Each destination logs its own usage. The set-wide usage is logged once, in onAfterComplete,
	 * by the destination the tracker selects.
	 */
	@Override
	protected void onBeforeComplete()
	{
		if (filter != null)
		{
			filter.logDestinationUsage(destination, eventFirer);
		}
	}

	@Override
	protected void onAfterComplete()
	{
		synchronized (jobTracker)
		{
			if (jobTracker.isRunStopBackupQuotaUtil(destination.getID()))
			{
				if (filter != null)
					filter.logBackupSetUsage(eventFirer);
			}
		}
	}
}
