/*
 * Runs space free-up jobs, which apply each backup set's retention policy and can also run a delta
 * merge, either for one set and destination or for every set and each of its destinations. Both
 * public entry points follow the same order: reset the flags, start the optional EventChannel
 * thread, build a DefaultLogModel with an ErrorFlagListener and the caller's listener, print the
 * job start, call freeUpDestinations, print the job end, and flush the logs. They then stop the
 * task and, for remote products, upload system logs. freeUpDestinations starts an IPC thread and
 * one keep-alive thread per destination, then calls freeUpDestination, which opens the remote
 * cloud, runs retention and merge, and writes back destination settings. The retention runner,
 * merge job and cancelled fields are volatile so that cancel, which JobEventListener calls on a
 * notify event, can act on them from another thread.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.ProgressKeepAliveTask;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.profile.SelectionListener;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.retention.RetentionResult;
import com.ixdaria.obx.util.retention.RetentionRunner;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class SpaceFreeUpManager extends AbstractBackupLogs
{
	/**
	 * Passed to each RetentionRunner and DeltaMergeHandler, and asked to add storage size for a
	 * destination before and after retention.
	 */
	private ReportManager2 destinationManager;
	/**
	 * Holds the runner of the destination currently being processed, so cancel can call cleanup on
	 * it. It is replaced for each destination and never cleared.
	 */
	private volatile RetentionRunner retentionPolicy;
	/**
	 * Set only when delta merge is enabled for a destination, so cancel can stop it. It keeps the
	 * last merge job after that job ends.
	 */
	private volatile DeltaMergeHandler deltaMergeJob;
	/**
	 * The task of the latest run, kept so writeLogs can flush it. It is null when the caller
	 * passed no task.
	 */
	private EventChannel spaceFreeUpTask;
	/**
	 * hasError and hasWarning are package-visible and only reset here. They select the level and
	 * the OK, WARN or ERROR wording of the job-end message, with an error taking precedence.
	 */
	boolean hasError = false;
	boolean hasWarning = false;
	/**
	 * Read between destinations in freeUpDestinations, so a cancel stops the job before the next
	 * destination starts.
	 */
	private volatile boolean cancelled = false;
	private LogManager2 logHandler = null;

	public SpaceFreeUpManager(ReportManager2 destinationManager, LogManager2 logHandler)
	{
		this.destinationManager = destinationManager;
		this.logHandler = logHandler;
		// Registers this manager with the log handler, whose flush(String) flushLogs relies on.
		this.logHandler.addWriter(this);
	}

	public EventChannel newTask(String strName, Locale locale)
	{
		// The channel is created in the handler's log directory. The caller passes it back to one
		// of the run methods, which starts and stops its thread.
		return new EventChannel(logHandler.getLogDir(), strName, locale);
	}

	public void spaceFreeUpBackupSet(AbstractCommandInfo cmdInfo, BackupSet backupSet, AbstractDestination dest, String jobId, boolean bEnableDeltaMerge, EventChannel task, LogEventListener2 listener)
	{
		// Opens the cloud internally: sCloudProvided is false and the cloud is null, so
		// freeUpDestination creates, checks and destroys its own cloud.
		runSpaceFreeUpBackupSet(cmdInfo, backupSet, dest, jobId, bEnableDeltaMerge, task, listener, false, null, null);
	}

	@SneakyThrows
	public void runSpaceFreeUpBackupSet(AbstractCommandInfo cmdInfo, BackupSet backupSet, AbstractDestination dest, String jobId, boolean bEnableDeltaMerge, EventChannel task, LogEventListener2 listener, boolean sCloudProvided, RemoteBDB$Cloud cloud, SelectionListener selectionListener)
	{
		// The manager can be reused across runs, so the flags from a previous job are cleared
		// before anything is logged.
		reset();

		this.spaceFreeUpTask = task;

		// A daemon thread does not keep the JVM alive. The outer finally stops the task on every
		// path, including an early return.
		if (task != null)
		{
			String name = "[SpaceFreeUp] " +
					backupSet.getName() + ", " +
					dest.getName() + ", " +
					"bEnableDeltaMerge=" + bEnableDeltaMerge;
			Thread t = new Thread(task, name);
			t.setDaemon(true);
			t.start();
		}

		try
		{
			DefaultLogModel log = new DefaultLogModel();

			// Handing this manager to the flag listener is what ties logged errors and warnings to
			// the job-end wording.
			ErrorFlagListener flagListener = new ErrorFlagListener(this, null, task, "Utilities");
			log.addListener(flagListener);
			log.addListener(listener);

			try
			{
				List<BackupSet> backupSets = new ArrayList<BackupSet>();
				backupSets.add(backupSet);
				// The start line is printed before the retention check, so a skipped set still
				// gets matching start and end lines.
				printJobStart(cmdInfo, log, backupSets, dest, sCloudProvided);

				try
				{
					if (!backupSet.isRetentionPolicyEnabled())
					{
						log.logInfo("SpaceFreeUpManager.runSpaceFreeUpAll",
								MessageBundle.getMessage("SPACE3UP_SKIP_DISABLED_RETENTION_POLICY",
										cmdInfo.getLocale(),
										new Object[]{backupSet.getName(), backupSet.getID()}));
						// Returning here still runs every finally below: the end message, the log
						// flush, listener removal, task stop and log upload.
						return;
					}

					ArrayList<DestinationCloudPair> destinations = new ArrayList<DestinationCloudPair>(1);
					// The cloud may be null. freeUpDestination then creates one itself unless
					// sCloudProvided says the caller supplied it.
					destinations.add(new DestinationCloudPair(dest, cloud));
					freeUpDestinations(cmdInfo, backupSet, destinations, jobId, bEnableDeltaMerge, sCloudProvided, log, selectionListener);
				}
				finally
				{
					// Printed in a finally so a failing or cancelled run still writes an end line,
					// with wording chosen from hasError and hasWarning.
					printJobEnd(cmdInfo, log, backupSets, dest, sCloudProvided);
					flushLogs();
				}
			}
			finally
			{
				// Detaches the caller's listener so later events from a reused manager do not
				// reach it.
				log.removeAllListeners();
			}
		}
		finally
		{
			if (task != null)
			{
				task.stop();
			}

			if (cmdInfo.isRemoteProduct())
			{
				// With a single set, that set's last upload time is passed through unchanged.
				RemoteBDB$Cloud.uploadSystemLogFilesToServer(cmdInfo, null, backupSet.getLastUploadLogToServerTime());
			}
		}
	}

	public void spaceFreeUpAllBackupSets(AbstractCommandInfo cmdInfo, List<? extends BackupSet> backupSets, String jobId, boolean bEnableDeltaMerge, EventChannel task, LogEventListener2 listener)
	{
		reset();

		this.spaceFreeUpTask = task;

		if (task != null)
		{
			String name = "[SpaceFreeUp] All backup sets, " +
					"bEnableDeltaMerge=" + bEnableDeltaMerge;
			Thread t = new Thread(task, name);
			t.setDaemon(true);
			t.start();
		}

		try
		{
			DefaultLogModel log = new DefaultLogModel();

			ErrorFlagListener flagListener = new ErrorFlagListener(this, null, task, "Utilities");
			log.addListener(flagListener);
			log.addListener(listener);

			try
			{
				// With dest null and sCloudProvided false, printJobStart picks the all-sets
				// message for more than one set, or the all-destinations message for a single set.
				printJobStart(cmdInfo, log, backupSets, null, false);

				try
				{
					for (BackupSet backupSet : backupSets)
					{
						if (!backupSet.isRetentionPolicyEnabled())
						{
							log.logInfo("SpaceFreeUpManager.runSpaceFreeUpAll",
									MessageBundle.getMessage("SPACE3UP_SKIP_DISABLED_RETENTION_POLICY",
											cmdInfo.getLocale(),
											new Object[]{backupSet.getName(), backupSet.getID()}));
							continue;
						}

						// Sets without destinations are skipped silently, with no per-set log
						// line.
						List<AbstractDestination> dests = backupSet.getDestinationSettings().getDestinationList();
						if (dests == null || dests.isEmpty())
						{
							continue;
						}

						ArrayList<DestinationCloudPair> destinations = new ArrayList<DestinationCloudPair>(dests.size());
						for (AbstractDestination dest : dests)
						{
							if (dest == null)
							{
								continue;
							}

							// Each destination gets a null cloud, so each one opens and closes its
							// own cloud inside freeUpDestination.
							destinations.add(new DestinationCloudPair(dest, null));
						}

						freeUpDestinations(cmdInfo, backupSet, destinations, jobId, bEnableDeltaMerge, false, log, null);
					}
				}
				catch (BackupSetIndexClosedException e)
				{
					// freeUpDestinations throws this when cancelled. Catching it outside the loop
					// skips every remaining set and logs one warning. The single-set entry point
					// has no such catch, so there the exception reaches its caller.
					log.logWarning("SpaceFreeUpManager.runSpaceFreeUpAll",
							MessageBundle.getMessage("SPACE3UP_INTERRUPTED",
									cmdInfo.getLocale()));
				}
				finally
				{
					printJobEnd(cmdInfo, log, backupSets, null, false);
					flushLogs();
				}
			}
			finally
			{
				log.removeAllListeners();
			}
		}
		finally
		{
			if (task != null)
			{
				task.stop();
			}

			if (cmdInfo.isRemoteProduct())
			{
				// The upload time is the minimum over all sets, starting from the current time.
				// For example, sets with times 1000 and 500 give 500. An empty list gives -1.
				long lastUploadLogToServerTime = -1;
				if (backupSets.size() > 0)
				{
					lastUploadLogToServerTime = System.currentTimeMillis();
					for (BackupSet backupSet : backupSets)
					{
						long timeToUpload = backupSet.getLastUploadLogToServerTime();
						if (lastUploadLogToServerTime > timeToUpload)
						{
							lastUploadLogToServerTime = timeToUpload;
						}
					}
				}

				RemoteBDB$Cloud.uploadSystemLogFilesToServer(cmdInfo, null, lastUploadLogToServerTime);
			}
		}
	}

	@SneakyThrows
	private void freeUpDestinations(AbstractCommandInfo cmdInfo, BackupSet backupSet, ArrayList<DestinationCloudPair> destClouds, String jobId, boolean bEnableDeltaMerge, boolean sCloudProvided, DefaultLogModel log, SelectionListener selectionListener) throws BackupSetIndexClosedException
	{
		// Nothing is logged or started for a missing set or an empty destination list.
		if (backupSet == null || destClouds == null || destClouds.isEmpty())
		{
			return;
		}

		// This listener and dispatcher are handed to the IPC thread, separate from the
		// per-destination dispatcher in freeUpDestination.
		JobEventListener jobEventListener = new JobEventListener(this, log);

		BackupSetEventDispatcher progressEventDispatcher = new BackupSetEventDispatcher();
		progressEventDispatcher.addListener(jobEventListener);

		DiagnosticIpcThread ipcThread = null;
		List<ProgressKeepAliveTask> progressKeepAliveTasks = new LinkedList<ProgressKeepAliveTask>();

		try
		{
			// When the caller supplied the cloud, no IPC thread, start or end logs, or keep-alive
			// threads are used.
			if (!sCloudProvided)
			{
				// Start Diagnostic IPC Thread
				// ---------------------------
				String logHeader = DiagnosticIpcThread.buildLogHeader(backupSet.getType(), backupSet.getName(), "SPACE_FREE_UP");
				File ipcFile = cmdInfo.getBackupSetIpcFile(backupSet.getID());
				ipcThread = new DiagnosticIpcThread(ipcFile, logHeader, cmdInfo.getLocale(), progressEventDispatcher);

				// A set reported as running is skipped with the thread's status message as the
				// reason. ipcThread is already assigned, so the finally still calls stopRunning2
				// on it.
				if (ipcThread.isRunning2())
				{
					String reason = ipcThread.getRunningStatusMessage();
					log.logError("SpaceFreeUpManager.freeUpBackupSetSpace",
							MessageBundle.getMessage("SPACE3UP_BS_SKIPPED",
									cmdInfo.getLocale(),
									new Object[]{getBackupSetDisplayName(backupSet), reason}));
					return;
				}

				ipcThread.start();

				if (cmdInfo.isRemoteProduct())
				{
					for (DestinationCloudPair pair : destClouds)
					{
						// Start logs are written for every destination before any of them is
						// processed. A failure in writeStartLog goes to the catch below and aborts
						// the whole set.
						writeStartLog(cmdInfo, backupSet.getID(), pair.destination.getID(), jobId, log);
					}
				}
			}

			for (DestinationCloudPair pair : destClouds)
			{
				// The cancellation check sits at the top of each iteration, so a destination in
				// progress finishes before the exception ends the loop.
				if (cancelled)
				{
					throw new BackupSetIndexClosedException("");
				}

				if (cmdInfo.isRemoteProduct() && !sCloudProvided)
				{
					// One keep-alive thread runs per destination processed so far. All of them
					// keep running until the finally stops them together.
					ProgressKeepAliveTask progressKeepAliveTask = startKeepAlive(cmdInfo, backupSet.getID(), pair.destination.getID(), jobId);
					progressKeepAliveTasks.add(progressKeepAliveTask);
				}

				freeUpDestination(cmdInfo, log, backupSet, pair.destination, jobId, bEnableDeltaMerge, pair.cloud, selectionListener, sCloudProvided);
			}
		}
		catch (Throwable t)
		{
			// The error is reported on the log model and then rethrown, so the caller's finally
			// blocks still print the job end.
			log.fireError(t.getMessage());
			throw t;
		}
		finally
		{
			// Stopped on every path, including cancellation, before the end logs are written.
			for (ProgressKeepAliveTask progressKeepAliveTask : progressKeepAliveTasks)
			{
				progressKeepAliveTask.stop();
			}
			progressKeepAliveTasks.clear();

			if (!sCloudProvided && cmdInfo.isRemoteProduct())
			{
				for (DestinationCloudPair pair : destClouds)
				{
					// writeEndLog reports its own failures instead of throwing, so one failed end
					// log does not prevent the others or the IPC thread stop.
					writeEndLog(cmdInfo, backupSet.getID(), pair.destination.getID(), jobId, log);
				}
			}

			if (ipcThread != null)
			{
				ipcThread.stopRunning2();
			}
		}
	}

	public void cancel()
	{
		// The flag is set first, so the destination loop stops even if neither the runner nor the
		// merge job has been created yet.
		cancelled = true;

		if (retentionPolicy != null)
		{
			retentionPolicy.cleanup();
		}

		if (deltaMergeJob != null)
		{
			deltaMergeJob.stop();
		}
	}

	protected EventChannel getTask()
	{
		return spaceFreeUpTask;
	}

	@Override
	public List<String> listJobs(File logDir)
	{
		// A null directory yields an empty list instead of reaching the superclass.
		return (logDir != null) ? super.listJobs(EventChannel.getJobLogDir(logDir)) : new ArrayList<String>(0);
	}

	@Override
	protected void flushLogs()
	{
		logHandler.flush("SpaceFreeUp");
	}

	@Override
	public void writeLogs()
	{
		EventChannel task = getTask();

		if (task != null)
		{
			// Does nothing when the current run had no task.
			task.flushLogs();
		}
	}

	private void reset()
	{
		cancelled = false;
		hasError = false;
		hasWarning = false;
	}

	private void freeUpDestination(AbstractCommandInfo cmdInfo, DefaultLogModel log, BackupSet backupSet, AbstractDestination dest, String jobId,
								   boolean bDeltaMergeMain, RemoteBDB$Cloud cloud, SelectionListener selectionListener, boolean sCloudProvided)
	{
		String startInfoMsg = MessageBundle.getMessage("SPACE3UP_START",
				cmdInfo.getLocale(),
				new Object[]{getBackupSetDisplayName(backupSet), getDestinationDisplayName(dest)});
		// A child cloud's index key is appended, so start and finish lines from different indexes
		// can be told apart.
		if (cloud != null && cloud.isChild()) {
			startInfoMsg += " (" + cloud.getIndexKey() + ")";
		}
		log.fireInfo(startInfoMsg);
		log.fireLog(startInfoMsg);

		// A fresh dispatcher per destination is given to createRemoteCloud and is detached in the
		// last finally.
		JobEventListener listener = new JobEventListener(this, log);

		BackupSetEventDispatcher dispatcher = new BackupSetEventDispatcher();
		dispatcher.addListener(listener);

		try
		{
			boolean autoClosed = false;
			boolean jobIDInserted = false;
			// The manager does its own owner check only when it opens the cloud.
			// bIsMultipleHostBackupSet can therefore only be true for a supplied cloud.
			boolean sPerformOwnerCheck = !sCloudProvided;
			boolean bIsMultipleHostBackupSet = !sPerformOwnerCheck && backupSet.isMultipleHostBackupSet();

			if (sPerformOwnerCheck)
			{
				// autoClosed marks that this method owns the cloud and must destroy it in the
				// finally around the retention work.
				autoClosed = true;
				RemoteBDB$Cloud$ValidationLevel validationLevel = RemoteBDB$Cloud$ValidationLevel.BASIC;
				try
				{
					cloud = cmdInfo.createRemoteCloud(backupSet, dest, dispatcher, jobId, "space-free-up", log, validationLevel);

					// For this backup set type, if migrateIndex reports a migration, the cloud is
					// reopened from the temp path before retention runs.
					if ("Office 365 Exchange Online".equals(backupSet.getType()))
					{
						try
						{
							String cloudTempPath = cmdInfo.getRelativeTempPath(backupSet, dest);
							if (cmdInfo.migrateIndex(cloud, dispatcher, cloudTempPath, false))
							{
								//-----------------------------
								// Create new remote cloud
								// ------------------------------
								cloud = cmdInfo.createRemoteCloud(null,
										null,
										backupSet,
										dest,
										cloudTempPath,
										dispatcher,
										jobId,
										"space-free-up",
										MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
												MessageBundle.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")),
										log,
										null,
										validationLevel,
										false,
										false,
										false,
										false,
										true);
							}
						}
						catch (Exception e)
						{
							// The half-prepared cloud is destroyed before the failure is wrapped.
							// The catch below then logs it and skips this destination.
							cloud.destroy(false);
							throw new IOException("Failed to migrate Office 365 Exchange Online index before space freeing up. Reason = " + e.getMessage(), e);
						}
					}

					// EWS sets run the cloud task and, when it reports true, reopen the cloud the
					// same way as the migration branch above.
					if(backupSet.isEWSType()) {
						try
						{
							String cloudTempPath = cmdInfo.getRelativeTempPath(backupSet, dest);
							if (cmdInfo.runCloudTask(cloud, dispatcher, false))
							{
								//-----------------------------
								// Create new remote cloud
								// ------------------------------
								cloud = cmdInfo.createRemoteCloud(null,
										null,
										backupSet,
										dest,
										cloudTempPath,
										dispatcher,
										jobId,
										"space-free-up",
										MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
												MessageBundle.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")),
										log,
										null,
										validationLevel,
										false,
										false,
										false,
										false,
										true);
							}
						}
						catch (Exception e)
						{
							cloud.destroy(false);
							throw new IOException("Failed to merge sub-indices into main before space freeing up. Reason = " + e.getMessage(), e);
						}
					}
				}
				catch (Throwable e)
				{
					// Any failure to open or prepare the cloud skips only this destination. No job
					// is inserted and the finish message is still logged.
					log.logError("SpaceFreeUpManager.freeUpDestinationSpace",
							MessageBundle.getMessage("CFS_GET_REMOTE_BDB_FAILED",
									cmdInfo.getLocale(),
									new Object[]{getBackupSetDisplayName(backupSet),
											getDestinationDisplayName(dest), ThrowableFormatter.toText(e)}));
					return;
				}
			}

			try
			{
				// Destinations whose index is not in the database are skipped. The finally below
				// still destroys a cloud this method opened.
				if (!cloud.getCloudBasic().isIndexInDatabase())
				{
					String reason = MessageBundle.getMessage("REQUEST_INDEX_MIGRATE_TO_DATABASE", cmdInfo.getLocale());
					String nodeName = getBackupSetDisplayName(backupSet) + " - " + getDestinationDisplayName(dest);
					log.logError("SpaceFreeUpManager.freeUpBackupSetSpace",
							MessageBundle.getMessage("SPACE3UP_BS_SKIPPED",
									cmdInfo.getLocale(),
									new Object[]{nodeName, reason}));
					return;
				}

				if (sPerformOwnerCheck)
				{
					if (!checkBackupSetOwnership(cmdInfo, cloud, backupSet, jobId, log))
					{
						// A failed check returns before the job is inserted, so destroy receives
						// jobIDInserted false.
						return;
					}

					cloud.insertBackupJob(jobId, IConstant.BackupJobType.SPACE_FREE_UP, cmdInfo.getProductType(), cmdInfo.getCloudContext(), true);
					// Passed to destroy so it knows whether a job record was inserted for this
					// cloud.
					jobIDInserted = true;

				}

				RetentionResult result = null;
				try
				{
					CfsManager cfsManager = new CfsManager(cloud, log);
					destinationManager.addStorageSize(dest);
					String tempDestType = cloud.getDestinationType();
					// Stored in the field before execute, so cancel can call cleanup while
					// retention is running.
					retentionPolicy = new RetentionRunner(destinationManager, tempDestType);
					result = retentionPolicy.execute(cmdInfo, cfsManager, backupSet, dest, sCloudProvided);

					if (bDeltaMergeMain)
					{
						try
						{
							// Kept in a field so cancel() can stop it. A merge failure is logged
							// as an error, and the retention result is still applied below.
							deltaMergeJob = new DeltaMergeHandler(cmdInfo, destinationManager, cfsManager, tempDestType);
							deltaMergeJob.runDeltaMerge(backupSet, dest);
						}
						catch (Exception e)
						{
							e.printStackTrace();
							log.logError("SpaceFreeUpManager.freeUpDestinationSpace", ThrowableFormatter.toText(e));
						}
					}

					// Called again after retention and the optional merge, mirroring the call made
					// before them.
					destinationManager.addStorageSize(dest);
				}
				finally
				{
					User user = cmdInfo.getUser();
					// This finally runs even when retention throws, so user destination settings
					// are updated and any partial result is still applied.
					boolean bUserSettingsChange = user != null && user.updateDestinationSettings(cmdInfo, cloud, selectionListener);

					boolean bBackupSetStatusChanged = (result != null) && result.getDeleted();
					boolean bStorageDataChanged = (result != null) && result.getChanged();
					// Storage size is written through settings unless all three hold: multi-host
					// set, remote product, and storage being a CloudErrorChecker. If all hold, the
					// size is applied below as a statistics difference instead.
					boolean bShouldWriteStorageSize = bStorageDataChanged && (!bIsMultipleHostBackupSet || !cmdInfo.isRemoteProduct() || !(cmdInfo.getObsStorage() instanceof CloudErrorChecker));

					if (bUserSettingsChange || bBackupSetStatusChanged || bShouldWriteStorageSize)
					{
						cmdInfo.writeDestinationSettings3(cloud.getBackupSet().getID(),
								cloud.getDestination().getID(),
								bUserSettingsChange,
								bUserSettingsChange,
								false,
								bBackupSetStatusChanged,
								bShouldWriteStorageSize,
								false,
								false,
								false);
					}

					// result is non-null here, since bStorageDataChanged requires it. The data and
					// original sizes are passed negated, so a result with data size 300 and
					// original size 500 records -300 and -500.
					if (bStorageDataChanged && !bShouldWriteStorageSize)
					{
						CloudErrorChecker errChecker = (CloudErrorChecker)cmdInfo.getObsStorage();
						errChecker.updateStatisticsDifference(backupSet.getID(), dest.getID(), cloud.getOperation(), 0L, 0L, 0L, 0L, 0L, 0L, -result.getDataSize(), -result.getOriginalSize(), 0L, 0L);
					}
				}
			}
			finally
			{
				if (autoClosed)
				{
					// Only a cloud opened by this method is destroyed. A cloud supplied by the
					// caller is left open.
					cloud.destroy(true, jobIDInserted, false, true, true);
				}
			}
		}
		catch (BackupSetIndexClosedException e)
		{
			// A closed index only logs a warning here. Cancellation is still detected at the top
			// of the next loop iteration in freeUpDestinations.
			log.logWarning("SpaceFreeUpManager.freeUpSpace",
					MessageBundle.getMessage("SPACE3UP_INTERRUPTED",
							cmdInfo.getLocale()));
		}
		catch (Throwable t)
		{
			// Other failures are reported with detailed text and logged with short text, but not
			// rethrown, so the remaining destinations still run.
			log.fireError(MessageBundle.getMessage("SPACE3UP_FAILED",
					cmdInfo.getLocale(),
					new Object[]{getDestinationDisplayName(dest), ThrowableFormatter.toDetailedText(t, true)}));
			log.logError("SpaceFreeUpManager.freeUpSpace",
					MessageBundle.getMessage("SPACE3UP_FAILED",
							cmdInfo.getLocale(),
							new Object[]{getDestinationDisplayName(dest), ThrowableFormatter.toText(t)}));
		}
		finally
		{
			dispatcher.removeListener(listener);

			String finishMsg = MessageBundle.getMessage("SPACE3UP_FINISHED",
					cmdInfo.getLocale(),
					new Object[]{getBackupSetDisplayName(backupSet), getDestinationDisplayName(dest)});
			// cloud may be null if opening it failed, in which case the plain finish message is
			// used.
			if (cloud != null && cloud.isChild()) {
				finishMsg += " (" + cloud.getIndexKey() + ")";
			}
			log.fireInfo(finishMsg);
			log.fireLog(finishMsg);
		}
	}

	private void printJobStart(AbstractCommandInfo cmdInfo, DefaultLogModel log, List<? extends BackupSet> backupSets, AbstractDestination dest, boolean sCloudProvided)
	{
		// The command start message is logged only when this manager opened the cloud itself.
		if (!sCloudProvided)
		{
			log.logInfo("SpaceFreeUpManager.printJobStart", CommandBase.buildStartMessage(cmdInfo));
		}

		String msg = "";

		// With a supplied cloud, the first set and dest are used without null checks, since that
		// path always has exactly one set and a destination.
		if (sCloudProvided)
		{
			BackupSet backupSet = backupSets.get(0);
			msg = MessageBundle.getMessage("BS_RETENTION_POLICY_ONE_DEST_START",
					cmdInfo.getLocale(),
					new Object[]{backupSet.getName(), backupSet.getID(), dest.getName(), dest.getID()});
		}
		else
		{
			// Selection: more than one set gives the all-sets message, and one set gives the
			// one-destination or all-destinations message depending on dest. A null single set
			// leaves the message empty.
			if (backupSets.size() > 1)
			{
				msg = MessageBundle.getMessage("SPACE3UP_ALL_BS_START", cmdInfo.getLocale());
			}
			else
			{
				BackupSet backupSet = backupSets.get(0);
				if (backupSet != null)
				{
					if (dest != null)
					{
						msg = MessageBundle.getMessage("SPACE3UP_ONE_DEST_START",
								cmdInfo.getLocale(),
								new Object[]{backupSet.getName(), backupSet.getID(), dest.getName(), dest.getID()});
					}
					else
					{
						msg = MessageBundle.getMessage("SPACE3UP_ALL_DEST_START",
								cmdInfo.getLocale(),
								new Object[]{backupSet.getName(), backupSet.getID()});
					}
				}
			}
		}

		log.logJobStart("SpaceFreeUpManager.printJobStart", msg);

		if (!sCloudProvided)
		{
			// Storage context logging is skipped for a supplied cloud, matching the start message
			// skip above.
			cmdInfo.getStorageContext().logInfo("SpaceFreeUpManager.printJobStart",
					"Utilities",
					msg);
		}
	}

	private void printJobEnd(AbstractCommandInfo cmdInfo, DefaultLogModel log, List<? extends BackupSet> backupSets, AbstractDestination dest, boolean sCloudProvided)
	{
		String msg = "";

		if (sCloudProvided)
		{
			// The end-message wording follows the same cases as printJobStart, with the OK, WARN
			// or ERROR variant picked by the flags.
			msg = getBackupSetMessage(cmdInfo, backupSets.get(0), dest, sCloudProvided);
		}
		else
		{
			if (backupSets.size() > 1)
			{
				msg = getAllBackupSetsMessage(cmdInfo);
			}
			else
			{
				BackupSet backupSet = backupSets.get(0);
				if (backupSet != null)
				{
					if (dest != null)
					{
						msg = getBackupSetMessage(cmdInfo, backupSet, dest, sCloudProvided);
					}
					else
					{
						msg = getAllDestinationsMessage(cmdInfo, backupSet);
					}
				}
			}
		}

		log.logJobEnd("SpaceFreeUpManager.printJobEnd", msg, getLogLevel());

		if (!sCloudProvided)
		{
			cmdInfo.getStorageContext().logInfo("SpaceFreeUpManager.printJobEnd",
					"Utilities",
					msg);
		}
	}

	private String getLogLevel()
	{
		// An error takes precedence over a warning. For example, both flags set gives ERROR.
		return hasError ? "ERROR" : hasWarning ? "WARN" : "INFO";
	}

	private String getAllBackupSetsMessage(AbstractCommandInfo cmdInfo)
	{
		return hasError ? MessageBundle.getMessage("SPACE3UP_ALL_BS_ERROR", cmdInfo.getLocale()) :
				hasWarning ? MessageBundle.getMessage("SPACE3UP_ALL_BS_WARN", cmdInfo.getLocale()) :
						MessageBundle.getMessage("SPACE3UP_ALL_BS_OK", cmdInfo.getLocale());
	}

	private String getBackupSetMessage(AbstractCommandInfo cmdInfo, BackupSet backupSet, AbstractDestination dest, boolean sCloudProvided)
	{
		if (sCloudProvided)
		{
			return hasError ? MessageBundle.getMessage("BS_RETENTION_POLICY_ONE_DEST_ERROR",
					cmdInfo.getLocale(),
					new Object[]{backupSet.getName(), backupSet.getID(), dest.getName(), dest.getID()}) :
					hasWarning ? MessageBundle.getMessage("BS_RETENTION_POLICY_ONE_DEST_WARN",
							cmdInfo.getLocale(),
							new Object[]{backupSet.getName(), backupSet.getID(), dest.getName(), dest.getID()}) :
							MessageBundle.getMessage("BS_RETENTION_POLICY_ONE_DEST_OK",
									cmdInfo.getLocale(),
									new Object[]{backupSet.getName(), backupSet.getID(), dest.getName(), dest.getID()});
		}
		else
		{
			return hasError ? MessageBundle.getMessage("SPACE3UP_ONE_DEST_ERROR",
					cmdInfo.getLocale(),
					new Object[]{backupSet.getName(), backupSet.getID(), dest.getName(), dest.getID()}) :
					hasWarning ? MessageBundle.getMessage("SPACE3UP_ONE_DEST_WARN",
							cmdInfo.getLocale(),
							new Object[]{backupSet.getName(), backupSet.getID(), dest.getName(), dest.getID()}) :
							MessageBundle.getMessage("SPACE3UP_ONE_DEST_OK",
									cmdInfo.getLocale(),
									new Object[]{backupSet.getName(), backupSet.getID(), dest.getName(), dest.getID()});
		}
	}

	private String getAllDestinationsMessage(AbstractCommandInfo cmdInfo, BackupSet backupSet)
	{
		return hasError ? MessageBundle.getMessage("SPACE3UP_ALL_DEST_ERROR",
				cmdInfo.getLocale(),
				new Object[]{backupSet.getName(), backupSet.getID()}) :
				hasWarning ? MessageBundle.getMessage("SPACE3UP_ALL_DEST_WARN",
						cmdInfo.getLocale(),
						new Object[]{backupSet.getName(), backupSet.getID()}) :
						MessageBundle.getMessage("SPACE3UP_ALL_DEST_OK",
								cmdInfo.getLocale(),
								new Object[]{backupSet.getName(), backupSet.getID()});
	}

	/**
	 * Failures propagate to freeUpDestinations and abort the whole set, unlike writeEndLog, which
	 * reports and continues.
	 */
	protected void writeStartLog(AbstractCommandInfo cmdInfo, String backupSetID, String dstID, String jobID, DefaultLogModel log) throws Exception
	{
		final String backupJobType = "space-free-up";
		String startTime = CalendarUtil.getCurrentTime();
		String errorMsg = MessageBundle.getMessage("LOG_START_SPACE_FREEING_UP_FAILED_MSG", cmdInfo.getLocale());

		CommandBase.runCloudRestore(cmdInfo,
				backupJobType,
				backupSetID,
				dstID,
				jobID,
				startTime,
				cmdInfo.getSettings().getMinorVersion(),
				null,
				log, this,
				errorMsg);
	}


	protected void writeEndLog(AbstractCommandInfo cmdInfo, String backupSetID, String dstID, String jobID, DefaultLogModel log)
	{
		try
		{
			final String backupJobType = "space-free-up";
			String endTime = CalendarUtil.getCurrentTime();
			String errorMsg = MessageBundle.getMessage("LOG_END_SPACE_FREEING_UP_FAILED_MSG", cmdInfo.getLocale());

			CommandBase.runCloudRestoreQuietly(cmdInfo,
					backupJobType,
					backupSetID,
					dstID,
					jobID,
					endTime,
					cmdInfo.getSettings().getMinorVersion(),
					null,
					0L,
					0L,
					0,
					log,
					this,
					errorMsg);
		}
		catch (Throwable t)
		{
			// The end-log failure is combined with the exception message into one error line
			// instead of being thrown.
			String errorMsg = MessageBundle.getMessage("LOG_END_SPACE_FREEING_UP_FAILED_MSG", cmdInfo.getLocale());

			String msg = MessageBundle.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[]{errorMsg, t.getMessage()});

			log.fireError(msg);
		}
	}

	private ProgressKeepAliveTask startKeepAlive(AbstractCommandInfo cmdInfo, String backupSetID, String destinationID, String jobID)
	{
		final String jobType = "space-free-up";

		ProgressKeepAliveTask progressKeepAliveTask = new ProgressKeepAliveTask(cmdInfo, backupSetID, destinationID, jobID, jobType);
		// A daemon thread named by the task's hash code. The caller must stop the returned task,
		// which freeUpDestinations does in its finally.
		Thread t = new Thread(progressKeepAliveTask, "SpaceFreeUpKeepAlive-" + progressKeepAliveTask.hashCode());
		t.setDaemon(true);
		t.start();
		return progressKeepAliveTask;
	}

	public boolean checkBackupSetOwnership(AbstractCommandInfo cmdInfo, RemoteBDB$Cloud cloud, BackupSet backupSet, String jobId, DefaultLogModel log)
	{
		try
		{
			// A failure in the historical backup check is reported as an error and the destination
			// is skipped.
			cmdInfo.checkHistoricalBackup(cloud.getCloudBasic(), backupSet, jobId);
		}
		catch (Throwable e)
		{
			log.fireError(ThrowableFormatter.toDetailedText(e, true));
			return false;
		}

		// Multiple-host sets skip the isBackupSetSupported check entirely.
		boolean isSupport = backupSet.isMultipleHostBackupSet() ? true : cmdInfo.isBackupSetSupported(backupSet);

		if (!isSupport)
		{
			// The warning names the set, the local host name and the set's effective owner.
			String errMsg = MessageBundle.getMessage("BACKUP_SET_NOT_OWNED_BY_THIS_COMPUTER", cmdInfo.getLocale(), new Object[]{backupSet.getName(), SystemInfo.getLocalhostName()}) + " " + MessageBundle.getMessage("OWNER", cmdInfo.getLocale()) + " = \"" + backupSet.getEffectiveOwner() + "\"";
			String nodeName = getBackupSetDisplayName(backupSet);
			log.logWarning("SpaceFreeUpManager.checkRunSpaceFreeUp",
					MessageBundle.getMessage("SPACE3UP_BS_SKIPPED",
							cmdInfo.getLocale(),
							new Object[]{nodeName, errMsg}));
			return false;
		}

		return true;
	}
}
