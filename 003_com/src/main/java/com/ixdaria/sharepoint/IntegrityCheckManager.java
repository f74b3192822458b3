/*
 * Runs a data integrity check of one backup set against one destination and reports the result per
 * destination. runCheck picks the options (switching to a rebuild or index migration when the
 * index version check asks for one), starts the optional monitor thread and builds the logging
 * context. It then hands over to checkBackupSetIntegrity, which takes the job and inter-host locks
 * and calls integrityCheck for each destination. integrityCheck opens the remote index and runs
 * the CfsManager check, and finishIntegrityCheck writes the index back, compares the stored
 * statistics with the recalculated ones and records the check status. The fields aborted, idle and
 * pageCache let cancel() stop a running check from another thread, and hasError and hasWarning
 * decide the result level of the summaries.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.MSHyperVManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.obx.core.backup.file.BackupMode;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.ProgressKeepAliveTask;
import com.ixdaria.obx.core.backup.file.RemoteFileException;
import com.ixdaria.obx.core.backup.file.ServerAddress;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.IndexMigrationException;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.StatisticsBean$DedupeSaving;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.SAXException;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

/**
 * A data integrity check engine.
 */
public class IntegrityCheckManager extends ReportNames
{
	/**
	 * True only when the system property equals "true", ignoring case; it is read once when the
	 * class loads, so later changes to the property have no effect.
	 */
	public static final boolean forcePrompt = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheckManager.forceprompt"));

	/**
	 * Progress folder of the current run. runCheck sets it after any index migration handling,
	 * runs it on its own daemon thread and calls finish() on it in its outermost finally;
	 * dispose() closes it.
	 */
	private IntegrityCheckFolder monitor;

	/**
	 * Volatile because cancel() sets it from another thread while checkBackupSetIntegrity (once
	 * per destination) and removeDirs (once per listed entry) poll it and throw
	 * IndexClosedException to unwind the check.
	 */
	private volatile boolean aborted = false;
	/**
	 * Sleep object used by cancelWithRetry between retries; cancel() wakes it, and reset2 replaces
	 * it at the start of every run.
	 */
	private Idle idle = new Idle();

	/**
	 * Package-private so other classes in the package can set them; getResultLevel and the three
	 * summary builders read them, and reset2 clears both at the start of each run.
	 */
	boolean hasError = false;
	boolean hasWarning = false;

	private ReportManager dataManager;
	/**
	 * CfsManager of the destination being checked; integrityCheck replaces it for each destination
	 * and hands it to the IPC thread, and cancel() aborts it together with its upload queue.
	 */
	private CfsManager pageCache;
	private AlertMonitor registry = null;

	/**
	 * Asked through confirmSave only when saved results contain an error and shouldSave declines
	 * to save them automatically.
	 */
	private RecordFilter userDecision = null;

	/**
	 * Registers this manager with the registry at once, so registry must not be null; reset()
	 * later removes the "IntegrityCheck" extra data from the same registry.
	 */
	public IntegrityCheckManager(ReportManager md, AlertMonitor registry)
	{
		dataManager = md;
		this.registry = registry;
		this.registry.register(this);
	}

	/**
	 * Checks backupSet on targetDestination and returns its report, or null when backupSet is null
	 * or the check produced nothing; the options may be replaced before the check starts.
	 */
	public ReportSection runCheck(AbstractCommandInfo procCmd, BackupSet backupSet, AbstractDestination targetDestination, String loginName, IntegrityCheckOptions o, LogEventListener listener, ArrayList session, IntegrityCheckFolder monitor, RecordFilter userDecision) throws LoginException, IOException
	{
		this.userDecision = userDecision;

		ReportSection ret = null;

		// Runs before the null check, so flags and the abort state are cleared even when null is
		// returned at once.
		reset2();

		if (backupSet == null)
		{
			return null;
		}

		try
		{
			// Throws IndexMigrationException when the index must be migrated first; the handler
			// below then swaps the options for a rebuild or a migration run.
			procCmd.checkIndexVersion(backupSet, targetDestination, true);
		}
		catch (IndexMigrationException e)
		{
			// need to trigger the index migrate here
			String alertName = o.isPeriodic() ? "periodic-integrity-check" : "integrity-check";
			String indexType = procCmd.getIndexName(backupSet, targetDestination);

			RemoteBDB$Cloud context = null;

			try
			{
				// Opens the index only to learn whether it was newly created; the job info uses
				// "backup" for periodic checks and "integrity-check" otherwise.
				context = procCmd.openRemoteBdb(null, null, backupSet, targetDestination, indexType, new BackupTimestamp(), loginName, alertName, "", new ProgressListener2(), procCmd.createJobInfo(null, backupSet.getID(), targetDestination.getID(), loginName, o.isPeriodic() ? "backup" : "integrity-check"), BackupMode.BASIC, false, false, false, false, false);

				if (context.getIndex().isNewlyCreated()) // a newly created index has to be rebuilt
				{
					// Both replacements keep the periodic and recycle bin clean-up settings of the
					// request; for example a periodic request with clean-up on whose index is new
					// becomes a periodic REBUILD with clean-up on.
					o = new IntegrityCheckOptions(IntegrityCheckMode.REBUILD, o.isPeriodic(), false, true, o.isCleanUpRecycleBin());
				}
				else
				{
					o = new IntegrityCheckOptions(IntegrityCheckMode.INDEX_MIGRATE, o.isPeriodic(), false, false, o.isCleanUpRecycleBin());
				}
			}
			finally
			{
				if (context != null)
				{
					// Closed in finally so the probe context is released even when opening
					// succeeded but a later call in the try throws.
					context.close(false);
				}
			}
		}

		this.monitor = monitor;

		if (monitor != null)
		{
			// Built after the option swap above, so the thread name shows the mode that will
			// actually run.
			String threadName = "[IntegrityCheck] " + backupSet.getName() + ", " + targetDestination.getName() + ", option: " + o.toString();
			Thread idicFolderThread = new Thread(monitor, threadName);
			// A daemon thread does not keep the JVM alive; the folder is told to finish in the
			// outermost finally of this method.
			idicFolderThread.setDaemon(true);
			idicFolderThread.start();
		}

		try
		{
			ArrayList allBackupSets = new ArrayList();
			allBackupSets.add(backupSet);
			CfsDestinationContext context = new CfsDestinationContext();

			// The adapter tied to this manager is registered before the caller's listener, so it
			// sees each event first.
			context.addListener(new OwnedEventAdapter(this, null, monitor, "Utilities"));
			context.addListener(listener);

			try
			{
				printJobStart(procCmd, context, allBackupSets, targetDestination, o);

				try
				{
					List destinationList = new ArrayList(1);

					destinationList.add(targetDestination);
					// The top-level call always starts with retry count 0 and a one-element
					// destination list.
					ret = checkBackupSetIntegrity(procCmd, backupSet, destinationList, loginName, o, session, context, 0);
				}
				catch (IndexClosedException e)
				{
					// IndexClosedException signals an abort; the interrupted warning is skipped
					// only for periodic checks of multiple-host backup sets.
					if (!o.isPeriodic() || !backupSet.isMultipleHostBackupSet())
					{
						context.logWarn("IntegrityCheckManager.runCheck", ObxResources.messages.getMessage("INT_CHECK_INTERRUPTED", procCmd.getLanguage()));
					}
				}
				finally
				{
					// In finally so the end summary is logged and the registry extra data removed
					// even when the check throws.
					printJobEnd(procCmd, context, allBackupSets, targetDestination, o);
					reset();
				}
			}
			finally
			{
				context.close();
			}
		}
		finally
		{
			if (monitor != null)
			{
				// Finishes the monitor only after the context has been closed, on every path out
				// of the outer try.
				monitor.finish();
			}

			// Only non-periodic runs in server mode upload the log, and only after all other
			// clean-up; the backup set's last upload time is passed along.
			if (!o.isPeriodic())
			{
				if (procCmd.isServerMode())
				{
					RemoteBDB$Cloud.uploadLogToServer(procCmd, (BackupTimestamp) null, backupSet.getLastUploadLogToServerTime());
				}
			}
		}

		return ret;
	}

	/**
	 * Checks each destination in lsIncludingDest and collects their statistics into one report;
	 * returns null when a lock is held elsewhere or a destination yields no statistics, and
	 * rethrows any failure after logging it.
	 */
	private ReportSection checkBackupSetIntegrity(AbstractCommandInfo procCmd, BackupSet backupSet, List lsIncludingDest, String loginName, IntegrityCheckOptions o, ArrayList session, CfsDestinationContext context, int retryCount) throws LoginException, IOException
	{
		// A null result here makes runCheck return null as well.
		if (backupSet == null || lsIncludingDest == null || lsIncludingDest.isEmpty())
		{
			// Error or no destination
			return null;
		}

		boolean foundRemoteIndex = false;
		DiagnosticIpcThread diagIPCThread = null;
		HashMap cloudIpcThreads = null;
		String jobName;
		AbstractDestination ad = null;
		ReportSection backupSetReport = new ReportSection(backupSet.getID(), backupSet.getName());
		// The forwarder is attached to bt here and detached in finally, so forwarding lasts for
		// exactly this call.
		LogForwarder2 logForwarder = new LogForwarder2(this, context);
		BackupTimestamp bt = new BackupTimestamp();

		bt.addListener(logForwarder);
		jobName = DiagnosticIpcThread.getJobName(backupSet.getType(), backupSet.getName(), "DATA_INTEGRITY_CHECK");
		// Keep-alive tasks are collected so the finally block can stop every one that was started,
		// whatever path ends the method.
		List lockedSlaveInstances = new LinkedList();

		try
		{
			// Only non-periodic runs take the diagnostic lock that keeps a second job off the same
			// backup set.
			if (!o.isPeriodic())
			{
				diagIPCThread = new DiagnosticIpcThread(procCmd.getBackupSetPath(backupSet.getID()), jobName, procCmd.getLanguage(), bt);

				// Another job holds the set: log an error and return null; the finally block still
				// calls shutdown on this unstarted thread.
				if (diagIPCThread.isOtherJobRunning())
				{
					String reason = diagIPCThread.getReason();
					context.logError("IntegrityCheckManager.checkBackupSetIntegrity", ObxResources.messages.getMessage("INT_CHECK_SKIPPED", procCmd.getLanguage(), new Object[] {backupSet.getName(), reason}));
					return null;
				}

				diagIPCThread.start();

				// Starts a server job log for each destination before any checking; the finally
				// block ends a log for each destination in the list.
				if (procCmd.isServerMode())
				{
					for (Iterator i = lsIncludingDest.iterator(); i.hasNext();)
					{
						ad = (AbstractDestination) i.next();
						startJobLog(procCmd, backupSet.getID(), ad.getID(), loginName, context);
					}
				}
			}

			for (Iterator i = lsIncludingDest.iterator(); i.hasNext();)
			{
				ad = (AbstractDestination) i.next();

				if (procCmd.isServerMode() && !o.isPeriodic())
				{
					// Started before the abort check, so a destination aborted right here still
					// has its keep-alive stopped in finally.
					lockedSlaveInstances.add(startKeepAlive(procCmd, backupSet.getID(), ad.getID(), loginName));
				}

				// The abort flag is polled once per destination; the exception travels up to
				// runCheck, which logs the interruption.
				if (aborted)
				{
					throw new IndexClosedException("");
				}

				CloudIpcThread ipcThread = null;
				// only needed to create ipc thread for multiple host
				if (backupSet.isMultipleHostBackupSet())
				{
					// Computed in both modes but only used to build the client-mode path below.
					String ipcBasePath = IpcPathResolver.getBasePath(procCmd.getUser().getID(), backupSet.getID(), backupSet.isReadOnly());

					CloudManager ipcCloudHandle;
					String ipcPath;

					if (procCmd.isServerMode())
					{
						ObsManager obsManager = procCmd.getStorageHandle();

						// Server mode requires the storage handle to be a ObsManagerImpl; any
						// other type fails the whole backup set.
						if (!(obsManager instanceof ObsManagerImpl))
						{
							throw new RuntimeException("[IntegrityCheckManager.checkBackupSetIntegrity] ObsManager is in incorrect type.");
						}

						// Server mode opens the IPC store by storage name and builds the path ipc,
						// BackupSet, set ID, destination ID joined by the store's separator; with
						// "/" and IDs S1 and D1 that is "ipc/BackupSet/S1/D1".
						ipcCloudHandle = (ObsManagerImpl) procCmd.openIpcCloud(((ObsManagerImpl) obsManager).getStorageName());

						ipcPath = "ipc" + ipcCloudHandle.getSeparator() + "BackupSet" + ipcCloudHandle.getSeparator() + backupSet.getID() + ipcCloudHandle.getSeparator() + ad.getID();
					}
					else
					{
						// In client mode a pooled destination keeps its IPC area on the last
						// destination of the pool, other destinations on themselves, under the
						// base path plus separator plus "ipc".
						if (ad instanceof PooledDestination)
						{
							List allSlaves = ((PooledDestination) ad).getDestinationList();

							// use the last destination of the pool
							AbstractDestination masterSlave = (AbstractDestination) allSlaves.get(allSlaves.size() - 1);

							ipcCloudHandle = procCmd.openCloudManager(backupSet, backupSet.getAccessInfo(masterSlave.getID()), masterSlave, context);
						}
						else
						{
							ipcCloudHandle = procCmd.openCloudManager(backupSet, backupSet.getAccessInfo(ad.getID()), ad, context);
						}

						ipcPath = ipcBasePath + ipcCloudHandle.getSeparator() + "ipc";
					}

					ipcThread = new CloudIpcThread(ipcCloudHandle, ipcPath, backupSet.getName(), loginName, SystemInfo.getComputerName(), jobName, procCmd.getLanguage(), null);

					// The lock is tested before the thread starts (argument false) and again after
					// (argument true); either failure logs the skip and returns null, so any
					// destinations still to come are not checked, and only periodic runs release
					// the lock.
					if (ipcThread.isLockedByOthers(false))
					{
						String reason = ipcThread.getReason();

						context.logInfo("IntegrityCheckManager.checkBackupSetIntegrity", ObxResources.messages.getMessage("INT_CHECK_SKIPPED", procCmd.getLanguage(), new Object[] {backupSet.getName(), reason}));

						if (o.isPeriodic())
						{
							ipcThread.release(false, context);
						}

						return null;
					}

					ipcThread.start();

					if (ipcThread.isLockedByOthers(true))
					{
						// Shut down before the lock is released, so the thread stops renewing a
						// lock it no longer holds.
						ipcThread.shutdown();

						String reason = ipcThread.getReason();

						context.logInfo("IntegrityCheckManager.checkBackupSetIntegrity", ObxResources.messages.getMessage("INT_CHECK_SKIPPED", procCmd.getLanguage(), new Object[] {backupSet.getName(), reason}));

						if (o.isPeriodic())
						{
							ipcThread.release(false, context);
						}

						return null;
					}

					if (cloudIpcThreads == null)
					{
						cloudIpcThreads = new HashMap();
					}

					// Keyed by destination ID so the save loop below can find the thread from
					// statistics.getDestinationId(); the finally block shuts all of them down.
					cloudIpcThreads.put(ad.getID(), ipcThread);
				}

				// foundRemoteIndex is passed as the isMultiPlePlatformBackupSet argument, which
				// makes integrityCheck leave the finishing step to the save loop below.
				DestinationStatistics statistics = integrityCheck(procCmd, bt, context, backupSet, ad, loginName, ipcThread, o, session, false, foundRemoteIndex, retryCount);

				// Missing statistics end the whole backup set with null, and no report is returned
				// for the destinations already checked.
				if (statistics == null)
				{
					return null;
				}

				// With a remote index the DIC status is only written in the save loop, and only
				// when the results are kept.
				if (!foundRemoteIndex)
				{
					updateDICStatus(procCmd, backupSet, ad, o, ipcThread, statistics);
				}

				backupSetReport.add(statistics);
			}

			// Remote-index results are saved or discarded as one batch after every destination has
			// been checked.
			if (foundRemoteIndex)
			{
				int errorCount = 0;

				// The loop stops at the first destination with an error, so errorCount ends as 0
				// or 1 and only tells whether any error exists.
				for (Iterator i = backupSetReport.getStatistics().iterator(); i.hasNext();)
				{
					DestinationStatistics statistics = (DestinationStatistics) i.next();

					if (statistics.hasError())
					{
						errorCount++;
						break;
					}
				}

				boolean autoSave = true, userSave = true;

				if (errorCount > 0)
				{
					// When automatic saving is declined, reset() clears the registry extra data
					// before the user is asked whether to keep the results.
					autoSave = shouldSave(backupSetReport);

					if (!autoSave)
					{
						reset();
						userSave = userDecision.confirmSave(backupSetReport);
					}
				}

				String messageWhenSaveResult = null;

				// Example: with no errors both flags stay true and the auto-save message is shown;
				// with an error the user keeping the results gives the user-save message, and
				// refusing gives the discard message.
				if (!autoSave && userSave)
				{
					messageWhenSaveResult = ObxResources.messages.getMessage("DIC_USER_SAVE_RESULT", procCmd.getLanguage());
				}
				else if (!userSave)
				{
					messageWhenSaveResult = ObxResources.messages.getMessage("DIC_USER_DISCARD_RESULT", procCmd.getLanguage());
				}
				else
				{
					messageWhenSaveResult = ObxResources.messages.getMessage("DIC_AUTO_SAVE_RESULT", procCmd.getLanguage());
				}

				context.setProgress(messageWhenSaveResult);
				context.addSummary(messageWhenSaveResult);

				for (Iterator statsIter = backupSetReport.getStatistics().iterator(); statsIter.hasNext();)
				{
					DestinationStatistics statistics = (DestinationStatistics) statsIter.next();
					CloudIpcThread ipcThread = null;

					if (cloudIpcThreads != null)
					{
						ipcThread = (CloudIpcThread) cloudIpcThreads.get(statistics.getDestinationId());
					}

					// retrieve from DestinationStatistics
					CfsManager cache = statistics.cacheManager;
					// The index context comes from the CfsManager that integrityCheck attached to
					// the statistics, and ad is taken from it so each result is finished against
					// its own destination.
					RemoteBDB$Cloud context_sourceBD = cache.getContext();

					ad = context_sourceBD.getDestination();

					try
					{
						// The result is written through the file task only when kept, in the order
						// start, write, finish.
						if (userSave)
						{
							FileTask ft = cache.getFileTask();
							ft.markStarted(procCmd, null);
							ft.writeResult(procCmd, null, statistics, true, true, false);
							ft.markFinished(procCmd);
						}

						// By position: no directory removal, write-back flag userSave, dispose the
						// context only when discarding, and userSave as the last flag.
						finishIntegrityCheck(procCmd, context, backupSet, ad, ipcThread, o, session, false, statistics, context_sourceBD, userSave, !userSave, userSave);
					}
					finally
					{
						// Runs even when finishing throws, so the file task is cleared and the
						// index context disposed for every destination.
						cache.setFileTask((FileTask) null);
						context_sourceBD.dispose();
					}

					if (userSave)
					{
						updateDICStatus(procCmd, backupSet, ad, o, ipcThread, statistics);
					}

				}
			}

			return backupSetReport;
		}
		catch (IndexClosedException e)
		{
			// Rethrown untouched so runCheck's own catch can report the interruption; every other
			// failure is first logged as a job failure.
			throw e;	// Throw to terminate
		}
		catch (Throwable t)
		{
			context.logFailure(t.getMessage());
			throw t;	// Terminate
		}
		finally
		{
			// Clean-up order: stop keep-alives, end server job logs, shut down IPC threads, shut
			// down the diagnostic thread, detach the log forwarder; it also runs after the early
			// null returns above.
			for (Iterator i = lockedSlaveInstances.iterator(); i.hasNext();)
			{
				ProgressKeepAliveTask slave = (ProgressKeepAliveTask) i.next();
				slave.stop();
			}

			lockedSlaveInstances.clear();

			if (!o.isPeriodic()) // log folder finish
			{
				if (procCmd.isServerMode())
				{
					for (Iterator i = lsIncludingDest.iterator(); i.hasNext();)
					{
						ad = (AbstractDestination) i.next();
						endJobLog(procCmd, backupSet.getID(), ad.getID(), loginName, context);
					}
				}
			}

			if (cloudIpcThreads != null && !cloudIpcThreads.isEmpty()) // clean ipc
			{
				for (Iterator i = cloudIpcThreads.values().iterator(); i.hasNext();)
				{
					CloudIpcThread ipcThread = (CloudIpcThread) i.next();
					ipcThread.shutdown();
				}
			}

			if (diagIPCThread != null)
			{
				diagIPCThread.shutdown();
			}

			bt.removeListener(logForwarder);
		}
	}

	private boolean shouldSave(ReportSection backupSetReport)
	{
		return false;
	}

	// Doing integrity checking on a destination
	private DestinationStatistics integrityCheck(AbstractCommandInfo procCmd, BackupTimestamp bt, CfsDestinationContext context, BackupSet backupSet, AbstractDestination ad, String loginName, CloudIpcThread ipcThread, IntegrityCheckOptions o, ArrayList session, boolean forRestore, boolean isMultiPlePlatformBackupSet, int retryCount) throws IndexClosedException
	{
		// Holds the statistics that are returned; it stays null when nothing was checked or the
		// check failed before producing them.
		DestinationStatistics ret = null;

		String sMsg = ObxResources.messages.getMessage("INT_CHECK_START", procCmd.getLanguage(), new Object[] {backupSet.getName(), ad.getName()});

		// On a retry the start message gains a suffix; for retryCount 2 the count text is "#2",
		// merged with the retry label through BS_GENERAL_MSG.
		if (retryCount > 0)
		{
			String retryMsg = ObxResources.messages.getMessage("RETRY_MSG", procCmd.getLanguage());
			String retryCountMsg = "#" + retryCount;

			sMsg += " " + ObxResources.messages.getMessage("BS_GENERAL_MSG", procCmd.getLanguage(), new Object[] {retryMsg, retryCountMsg});
		}

		context.logMessage(sMsg);
		context.setProgress(sMsg);

		IntegrityCheckMode mode = o.getMode();

		// Only logs the forced rebuild here; the index is marked for rebuild after it has been
		// opened below.
		if (IntegrityCheckMode.REBUILD == mode)
		{
			sMsg = ObxResources.messages.getMessage("DIC_SKIPPED_AND_FORCE_TO_REBUILD_INDEX", procCmd.getLanguage());

			String reason = "(" + ObxResources.messages.getMessage("V6_DATA_MIGRATION_FOR_DESTINATION_NOT_COMPLETED", procCmd.getLanguage(), new Object[] {ad.getName(), backupSet.getName()}) + ")";

			sMsg = sMsg + " " + reason;

			context.logMessage(sMsg);
			context.setProgress(sMsg);
		}

		try
		{
			// Authorization happens before the index is opened, and a failure is caught by the
			// outer Throwable handler, which logs it and returns null.
			RequestSecurityUtil.authorize(AbstractCommandInfo.getWindowsUtil(), backupSet, ad, context);
			dataManager.refresh(ad);

			RemoteBDB$Cloud context_sourceBD = null;

			boolean fixDataIntegrity = mode.isFixDataIntegrity();

			// a periodic check of a single host backup set handles the index as for a remote index
			if (o.isPeriodic() && !backupSet.isMultipleHostBackupSet())
			{
				// Reassigning the parameter changes both needOpenForWriteIndex and which branch of
				// the finally block runs: a periodic single-host check is finished right here as a
				// write-open index.
				isMultiPlePlatformBackupSet = true;
			}

			// Example: a non-fix mode on a non-periodic single-host set gives false, so backup
			// queue and resume stay off and the lockable-file check for remote files is skipped.
			boolean needOpenForWriteIndex = fixDataIntegrity || isMultiPlePlatformBackupSet;

			try
			{
				boolean openSubIndices = false;
				// The backup queue and resume by file offset are enabled only for non-periodic
				// runs that open the index for writing.
				boolean enableDisableBackupQueue = !o.isPeriodic() && needOpenForWriteIndex;
				boolean enableResumeByFileOffest = !o.isPeriodic() && needOpenForWriteIndex;
				boolean enableSkipLockableFileCheckForRemoteFile = !needOpenForWriteIndex;
				String id = o.isPeriodic() ? "periodic-integrity-check" : "integrity-check";

				context_sourceBD = procCmd.openRemoteIndex(backupSet, ad, bt, loginName, id, context, BackupMode.BASIC, true, false, openSubIndices, o.isRebuildIndex());

				if ("Office 365 Exchange Online".equals(backupSet.getType()))
				{
					try
					{
						String databaseName = procCmd.getIndexName(backupSet, ad);

						// A migration reopens the index and replaces the context, so every later
						// step works on the migrated index.
						if (procCmd.isIndexMigrationNeeded(context_sourceBD, bt, databaseName, o.isRebuildIndex()))
						{
							context_sourceBD = procCmd.openRemoteBdb(null, null, backupSet, ad, databaseName, bt, loginName, id, ObxResources.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObxResources.messages.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")), context, null, BackupMode.BASIC, true, false, openSubIndices, false, true);
						}
					}
					catch (Exception e)
					{
						// A recoverable error on an existing index is ignored and the check goes
						// on with the current context; otherwise the index is closed, cleaned up
						// and set to null so the finally block skips it, and the IOException is
						// caught below, logged, and null is returned.
						if (!MigrateOffice365ExchangeOnlineIndex.isRecoverable(e) || context_sourceBD.getIndex().isNewlyCreated())
						{
							context_sourceBD.close(false);
							context_sourceBD.cleanUp();
							context_sourceBD = null;

							throw new IOException("Failed to migrate Office 365 Exchange Online index before integrity check. Reason = " + e.getMessage(), e);
						}
					}
				}

				// If the current index is for Exchange, then merge download the sub index to the main index
				if (backupSet.isEWSType())
				{
					try
					{
						String databaseName = procCmd.getIndexName(backupSet, ad);

						// The same pattern for EWS sets: only a RemoteFileException on an existing
						// index is ignored, and any other failure ends this destination with null.
						if (procCmd.isSubIndexMergeNeeded(context_sourceBD, bt, o.isRebuildIndex()))
						{
							context_sourceBD = procCmd.openRemoteBdb(null, null, backupSet, ad, databaseName, bt, loginName, id, ObxResources.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObxResources.messages.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")), context, null, BackupMode.BASIC, true, false, openSubIndices, false, true);
						}
					}
					catch (Exception e)
					{
						if (!(e instanceof RemoteFileException) || context_sourceBD.getIndex().isNewlyCreated())
						{
							context_sourceBD.close(false);
							context_sourceBD.cleanUp();
							context_sourceBD = null;

							throw new IOException("Failed to merge sub-indices into main before integrity check. Reason = " + e.getMessage(), e);
						}
					}
				}

				// An empty, newly created single-host index is not checked; ret stays null, so the
				// finally block handles it as producing no statistics, while the caller still
				// receives these unflagged statistics.
				if (!backupSet.isMultipleHostBackupSet() && context_sourceBD.getIndex().isNewlyCreated() && context_sourceBD.isEmpty(true))
				{
					context.logInfo("IntegrityCheckManager.integrityCheck", ObxResources.messages.getMessage("SKIP_INT_CHECK_EMPTY_INDEX", procCmd.getLanguage(), new Object[] {backupSet.getName(), ad.getName()}));

					DestinationStatistics emptyIndexStatistics = new UnflaggedStatistics(ad.getID(), ad.getName());

					return emptyIndexStatistics;
				}

				// Periodic checks skip the ownership and index checks in checkRunIntegrityCheck.
				if (o.isPeriodic() || checkRunIntegrityCheck(procCmd, context_sourceBD, backupSet, loginName, context))
				{
					// The field is replaced per destination, so cancel() reaches the cache of the
					// destination running now; the IPC thread gets the same cache.
					pageCache = new CfsManager(context_sourceBD, context);

					if (ipcThread != null)
					{
						ipcThread.setCacheManager(pageCache);
					}

					// REBUILD runs no check: the index is marked for rebuild under the backup or
					// integrity-check job type, and non-flagging statistics are returned.
					if (mode == IntegrityCheckMode.REBUILD)
					{
						BackupType jobType = o.isPeriodic() ? BackupType.BACKUP : BackupType.INTEGRITY_CHECK;

						context_sourceBD.markRebuild(loginName, jobType, procCmd.getHostName(), procCmd.getOsName(), true);
						ret = new NonFlaggingStatistics(ad.getID(), ad.getName());
					}
					else
					{
						// Folder removal happens before the check only for restore use on sets
						// that are not handled as multiple-platform.
						if (forRestore && !isMultiPlePlatformBackupSet)
						{
							removeDirs(procCmd, context_sourceBD, session, ad, context, fixDataIntegrity);
						}

						ret = pageCache.check(procCmd, o, enableDisableBackupQueue, enableResumeByFileOffest, enableSkipLockableFileCheckForRemoteFile);

						if (ret != null)
						{
							// Attached so the save loop in checkBackupSetIntegrity can reach the
							// index context and file task from the statistics alone.
							ret.cacheManager = pageCache;
						}
					}
				}
			}
			catch (IndexInitException e)
			{
				// The assignment matters because the finally block reads it: after an
				// IndexInitException the last flag passed to finishIntegrityCheck becomes false.
				needOpenForWriteIndex = true;
				throw e;
			}
			finally
			{
				// Whether the index is written back depends only on whether statistics were
				// produced.
				boolean doWeUploadFile = ret != null;

				if (o.isPeriodic())
				{
					finishIntegrityCheck(procCmd, context, backupSet, ad, ipcThread, o, session, forRestore, ret, context_sourceBD, doWeUploadFile, true, !needOpenForWriteIndex);
				}
				else
				{
					// Non-periodic multiple-platform checks are finished later by the save loop in
					// checkBackupSetIntegrity, not here.
					if (!isMultiPlePlatformBackupSet)
					{
						finishIntegrityCheck(procCmd, context, backupSet, ad, ipcThread, o, session, forRestore, ret, context_sourceBD, doWeUploadFile, true, !needOpenForWriteIndex);
					}

					// no statistics: close the index without writing it to the destination
					if (ret == null && context_sourceBD != null)
					{
						context_sourceBD.closeIndex(false, false, false, true, null, null);
					}
				}

				if (ipcThread != null)
				{
					// Detached on every path so the IPC thread does not hold this destination's
					// cache after the check.
					ipcThread.setCacheManager((CfsManager) null);
				}
			}

			return ret;
		}
		catch (IndexClosedException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			// The printed message carries the full stack trace, while the logged one includes it
			// only when FileTask.debug is set; the failure is not rethrown.
			context.printMessage(ObxResources.messages.getMessage("INT_CHECK_FAILED", procCmd.getLanguage(), new Object[] {ad.getID(), DebugLog.format(e, true)}));
			context.logError("IntegrityCheckManager.integrityCheck", ObxResources.messages.getMessage("INT_CHECK_FAILED", procCmd.getLanguage(), new Object[] {ad.getID(), DebugLog.format(e, FileTask.debug)}));
			return ret;
		}
	}

	/**
	 * Writes the index back after a check and verifies the destination statistics; every failure
	 * except IndexClosedException and LoginException is logged and swallowed, and the finished
	 * message and result level are always published.
	 */
	private void finishIntegrityCheck(AbstractCommandInfo procCmd, CfsDestinationContext context, BackupSet backupSet, AbstractDestination ad, CloudIpcThread ipcThread, IntegrityCheckOptions o, ArrayList session, boolean flag, DestinationStatistics ds, RemoteBDB$Cloud bc, boolean needOpenForWriteIndex, boolean enableDisabledBackupQueue, boolean bIsAbnormalShutdown) throws LoginException, IndexClosedException
	{
		IntegrityCheckMode mode = o.getMode();

		DestinationStatistics ret = ds;

		try
		{
			boolean fixDataIntegrity = mode.isFixDataIntegrity();
			// Example: a non-fix mode whose caller produced statistics gives false, so the index
			// can be marked up to date; fix mode, or no statistics, gives true.
			boolean incomplete = fixDataIntegrity || !needOpenForWriteIndex;

			try
			{
				// The return still runs the finally blocks below, so a REBUILD still updates the
				// index and may check the statistics.
				if (IntegrityCheckMode.REBUILD == mode)
				{
					return;
				}

				// flag is the caller's restore flag; the last argument reports rather than removes
				// when the mode fixes data integrity.
				if (bc != null && flag)
				{
					removeDirs(procCmd, bc, session, ad, context, fixDataIntegrity);
				}
			}
			catch (Throwable t)
			{
				// Any failure marks the work incomplete before rethrowing, so the index is not
				// marked up to date in finally.
				incomplete = true;
				throw t;
			}
			finally
			{
				if (bc != null)
				{
					try
					{
						User user = procCmd.getUser();

						// Destination settings are reloaded only when the user profile reports
						// that they changed.
						if (user != null && user.updateDestinationSettings(procCmd, bc))
						{
							procCmd.reloadDestination(bc.getBackupSet().getID(), bc.getDestination().getID());
						}
					}
					finally
					{
						try
						{
							// A stopped IPC thread or a lock taken by another host makes the
							// result void: the skip is logged, the lock released, and ret set to
							// null so the index is not marked up to date and no statistics are
							// compared.
							if (ipcThread != null && (ipcThread.isStopped() || ipcThread.isLockedByOthers(true)))
							{
								String reason = ipcThread.getReason();
								context.logInfo("IntegrityCheckManager.checkBackupSetIntegrity", ObxResources.messages.getMessage("INT_CHECK_SKIPPED", procCmd.getLanguage(), new Object[] {backupSet.getName(), reason}));
								ipcThread.shutdown();
								ipcThread.release(true, context);

								if (!incomplete)
								{
									incomplete = true;
								}

								ret = null;
							}

							// Parsed as (fix and ret present) ? no errors : not incomplete; for
							// example fix mode with a clean result gives true, and any run with
							// ret null gives !incomplete.
							boolean upToDateInProgress = fixDataIntegrity && ret != null ? !ret.hasError() : !incomplete;
							boolean indexFilesUpdateOnly = o.isPeriodic();
							boolean disposeNonIndexFiles = ret != null && ret.isDisposeNonIndexFiles();
							// The dispose flag is passed twice, for two settings of the handler.
							IndexUpdateHandler cachefileMan = new IndexUpdateHandler(this, false, disposeNonIndexFiles, disposeNonIndexFiles);

							List allServerAddresses = bc.getServerAddresses();

							// When non-index files are disposed, the home path is added as a
							// server address; without an abnormal shutdown it replaces the address
							// list, otherwise it is appended to the list from bc, and the shutdown
							// flag is then forced true.
							if (disposeNonIndexFiles)
							{
								if (!bIsAbnormalShutdown)
								{
									allServerAddresses = new ArrayList(1);
								}

								ServerAddress sa = new ServerAddress(bc.getHomePath(), false, true, disposeNonIndexFiles);

								allServerAddresses.add(sa);
								bIsAbnormalShutdown = true;
							}

							if (backupSet.isMultipleHostBackupSet())
							{
								// Sub-index names are collected only for Exchange and Hyper-V set
								// types; any other type yields an empty list.
								ArrayList allDeserializedIndexName = getDeserializedIndexName(backupSet, bc);

								if (disposeNonIndexFiles)
								{
									// The merged index is updated first; its file is then reopened
									// as bc, so the later dispose and statistics check work on the
									// reopened context.
									bc.updateMergedIndex(allDeserializedIndexName, upToDateInProgress, false, true, false, true, cachefileMan, allServerAddresses);

									String filename = bc.getIndexFile().getAbsolutePath();

									bc = procCmd.openRemoteBdb(null, null, backupSet, ad, filename, bc.getBackupTimestamp(), bc.getLoginName(), bc.getJobName(), "", context, null, BackupMode.BASIC, true, false, false, false, true);

									// Open each sub-index and write it back to the destination
									for (String sourceIndexName : (ArrayList<String>) allDeserializedIndexName)
									{
										// A sub-index that cannot be opened is skipped; each
										// opened one is synced to the destination and updated
										// before the main index is synced.
										RemoteBDB$Cloud sourceContext = bc.openSubIndex(sourceIndexName, bc.getBackupTimestamp(), true, false, true);

										if (sourceContext != null)
										{
											sourceContext.syncToDestination(procCmd, true, false);
											sourceContext.updateSubIndex(upToDateInProgress, false, true, false, false);
										}
									}

									bc.syncToDestination(procCmd, true, false);
								}

								// Periodic checks update only the index files; recycle bin
								// clean-up follows the options.
								bc.updateIndices(allDeserializedIndexName, upToDateInProgress, bIsAbnormalShutdown, indexFilesUpdateOnly, false, false, o.isCleanUpRecycleBin(), cachefileMan, allServerAddresses);
							}
							else
							{
								bc.updateIndex(upToDateInProgress, bIsAbnormalShutdown, indexFilesUpdateOnly, false, false, o.isCleanUpRecycleBin(), cachefileMan, allServerAddresses);
							}

							// Only a true result is recorded, so statistics are never set back
							// from up to date here.
							if (upToDateInProgress && ret != null)
							{
								ret.setUpToDate(upToDateInProgress);
							}

							// integrityCheck always asks for disposal; the save loop asks for it
							// only when results are discarded.
							if (enableDisabledBackupQueue)
							{
								bc.dispose();
							}
						}
						finally
						{
							// Runs even when the index update above threw, as long as ret survived
							// and the mode updates statistics; the report is updated only in modes
							// that do not fix data integrity.
							if (ret != null && mode.isUpdateStatistics())
							{
								checkDestStatistics(procCmd, context, backupSet.getID(), ad, ipcThread, ret, bc, fixDataIntegrity);

								if (!fixDataIntegrity)
								{
									updateReport(backupSet, ad, ret);
								}
							}
						}
					}
				}
			}
		}
		catch (IndexClosedException e)
		{
			context.printMessage(ObxResources.messages.getMessage("INT_CHECK_INTERRUPTED", procCmd.getLanguage(), new Object[] {ad.getID(), DebugLog.format(e, true)}));
			throw e; // Terminate integrity checking
		}
		catch (LoginException e)
		{
			context.printMessage(ObxResources.messages.getMessage("INT_CHECK_FAILED", procCmd.getLanguage(), new Object[] {ad.getID(), DebugLog.format(e, true)}));
			throw e;
		}
		catch (CloudException2 e)
		{
			// A cloud error is reported as run-later and swallowed, unlike the interrupt and login
			// errors above, which are rethrown.
			context.printMessage(ObxResources.messages.getMessage("INT_CHECK_RUN_LATER", procCmd.getLanguage(), new Object[] {ad.getID(), DebugLog.format(e, true)}));
			context.logError("IntegrityCheckManager.integrityCheck", ObxResources.messages.getMessage("INT_CHECK_RUN_LATER", procCmd.getLanguage(), new Object[] {ad.getID(), DebugLog.format(e, FileTask.debug)}));
		}
		catch (Throwable t)
		{
			// Any other failure is printed and logged, then swallowed so the finished message
			// below still appears.
			context.printMessage(ObxResources.messages.getMessage("INT_CHECK_FAILED", procCmd.getLanguage(), new Object[] {ad.getID(), DebugLog.format(t, true)}));
			context.logError("IntegrityCheckManager.integrityCheck", ObxResources.messages.getMessage("INT_CHECK_FAILED", procCmd.getLanguage(), new Object[] {ad.getID(), DebugLog.format(t, FileTask.debug)}));
		}
		finally
		{
			// Always logs completion and hands the result level to the IPC thread, even when an
			// exception is being rethrown.
			String sMsg = ObxResources.messages.getMessage("INT_CHECK_FINISHED", procCmd.getLanguage(), new Object[] {backupSet.getName(), ad.getName()});

			context.logMessage(sMsg);
			context.setProgress(sMsg);
			cancelWithRetry(ipcThread, getResultLevel());
		}
	}

	/**
	 * Compares the destination statistics stored in the user profile with the recalculated ds,
	 * marks ds correct or incorrect, and when they differ and disposeCloudProvider is false saves
	 * the recalculated values; storageName is the backup set ID.
	 */
	private void checkDestStatistics(AbstractCommandInfo procCmd, CfsDestinationContext context, String storageName, AbstractDestination ad, CloudIpcThread ipcThread, DestinationStatistics ds, RemoteBDB$Cloud context_sourceBD, boolean disposeCloudProvider) throws LoginException, IOException, SAXException
	{
		if (ds == null)
		{
			// Did not collect the statistics after integrity check
			return;
		}

		User user = null;
		// In server mode the user comes from the server; any failure, including both
		// RuntimeExceptions below, is turned into a LoginException carrying the original message.
		if (procCmd.isServerMode())
		{
			try
			{
				user = procCmd.getUserFromServer(null, BaseCommand.portableModeForceEnabled, true);

				if (user == null)
				{
					throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] User profile is invalid.");
				}

				if (ipcThread != null)
				{
					ObsManager obsManager = procCmd.getStorageHandle();

					if (!(obsManager instanceof ObsManagerImpl))
					{
						throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] ObsManager is in incorrect type.");
					}

					// The IPC thread is switched to the current storage handle before the
					// statistics are compared.
					ipcThread.setCloudManager((ObsManagerImpl) obsManager);
				}
			}
			catch (Throwable t)
			{
				throw new LoginException(ObxResources.messages.getMessage("FAILED_TO_GET_USER_PROFILE_FROM_SERVER", procCmd.getLanguage(), new Object[] {t.getMessage()}));
			}
		}
		else
		{
			// Client mode reloads the local user profile so the comparison uses current stored
			// values.
			procCmd.reloadUser();
			user = procCmd.getUser();
		}

		// A backup set missing from the profile stops the comparison with a RuntimeException,
		// which finishIntegrityCheck logs and swallows.
		BackupSet selectedBackupSet = user.getBackupSet(storageName);

		if (selectedBackupSet == null)
		{
			throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] Backup set not found, ID: " + storageName);
		}

		String sBackupSetName = selectedBackupSet.getName();
		AbstractDestination selectedDestination = selectedBackupSet.getDestination(ad.getID());
		String sDestinationName = selectedDestination.getName();

		Statistics dbstat = selectedDestination.getStatistics();
		StatisticsBean sbDataAreaSize = dbstat.getDataArea();
		// A missing data, retention or recycle bin area counts as zero in the comparison.
		long lDataCompressedSize = sbDataAreaSize != null ? sbDataAreaSize.getCompressedSize() : 0;
		long lDataUncompressedSize = sbDataAreaSize != null ? sbDataAreaSize.getUncompressedSize() : 0;
		long lCompressedFileCount = sbDataAreaSize != null ? sbDataAreaSize.getFileCount() : 0;
		StatisticsBean sbOldVersionSize = dbstat.getRetentionArea();

		long lOldVersionCompressedSize = sbOldVersionSize != null ? sbOldVersionSize.getCompressedSize() : 0;
		long lOldVersionUncompressedSize = sbOldVersionSize != null ? sbOldVersionSize.getUncompressedSize() : 0;
		long lOldVersionFileCount = sbOldVersionSize != null ? sbOldVersionSize.getFileCount() : 0;
		StatisticsBean$DedupeSaving sbDedupeSaving = dbstat.getDedupeSaving();

		long dataSizeForDedupeSaving = sbDedupeSaving.getDataSize();
		long originalSizeForDedupeSaving = sbDedupeSaving.getOriginalSize();
		StatisticsBean sbRecycleBinSize = dbstat.getRecycleBin();

		long lRecycleBinSize = sbRecycleBinSize != null ? sbRecycleBinSize.getCompressedSize() : 0;
		long lRecycledFileCount = sbRecycleBinSize != null ? sbRecycleBinSize.getFileCount() : 0;

		if (context != null)
		{
			// Logs the stored values first; data and retention areas appear only in server mode,
			// matching the comparison below.
			String sRetVal = ObxResources.messages.getMessage("INT_CHECK_EXISTING_DEST_STATISTICS", procCmd.getLanguage(), new Object[] {sBackupSetName, sDestinationName}) + ": ";

			if (procCmd.isServerMode())
			{
				sRetVal += ObxResources.messages.getMessage("DATA_AREA_COMPRESSED_SIZE", procCmd.getLanguage()) + ": " + formatSize(lDataCompressedSize) + ", " + ObxResources.messages.getMessage("DATA_AREA_UNCOMPRESSED_SIZE", procCmd.getLanguage()) + ": " + formatSize(lDataUncompressedSize) + ", " + ObxResources.messages.getMessage("DATA_AREA_FILE_COUNT", procCmd.getLanguage()) + ": " + lCompressedFileCount + ", " + ObxResources.messages.getMessage("RETENTION_AREA_COMPRESSED_SIZE", procCmd.getLanguage()) + ": " + formatSize(lOldVersionCompressedSize) + ", " + ObxResources.messages.getMessage("RETENTION_AREA_UNCOMPRESSED_SIZE", procCmd.getLanguage()) + ": " + formatSize(lOldVersionUncompressedSize) + ", " + ObxResources.messages.getMessage("RETENTION_AREA_FILE_COUNT", procCmd.getLanguage()) + ": " + lOldVersionFileCount + ", ";
			}

			// Deduplication saving is original minus data size; for example 10 GB original and 6
			// GB data shows 4 GB saved.
			sRetVal += ObxResources.messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DEDUPE_SIZE", procCmd.getLanguage()) + ": " + formatSize(originalSizeForDedupeSaving - dataSizeForDedupeSaving) + ", " + ObxResources.messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DATA_SIZE", procCmd.getLanguage()) + ": " + formatSize(dataSizeForDedupeSaving) + ", " + ObxResources.messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_ORIGINAL_SIZE", procCmd.getLanguage()) + ": " + formatSize(originalSizeForDedupeSaving);

			sRetVal += ", " + ObxResources.messages.getMessage("RECYCLE_BIN_SIZE", procCmd.getLanguage()) + ": " + formatSize(lRecycleBinSize) + ", " + ObxResources.messages.getMessage("RECYCLE_BIN_FILE_COUNT", procCmd.getLanguage()) + ": " + lRecycledFileCount;

			context.logInfo("IntegrityCheckManager.checkDestStatistics", sRetVal);
		}

		// The recalculated values come from the statistics that the check collected.
		long dataCompressedSize = ds.dataCompressedSize;
		long dataUnCompressedSize = ds.dataUncompressedSize;
		long dataFileCount = ds.dataFileCount;
		long versionCompressedSize = ds.retentionCompressedSize;
		long versionUnCompressedSize = ds.retentionUncompressedSize;
		long versionFileCount = ds.retentionFileCount;
		long dataSizeForDedup = ds.getDedupeDataSize();
		long originalSizeForDedup = ds.getDedupeOriginalSize();
		long recycleBinSize = ds.getRecycleBinSize();
		long recycleBinCount = ds.getRecycleBinFileCount();

		if (context != null)
		{
			String sMsg = ObxResources.messages.getMessage("INT_CHECK_RECALCULATED_DEST_STATISTICS", procCmd.getLanguage(), new Object[] {sBackupSetName, sDestinationName}) + ": ";

			if (procCmd.isServerMode())
			{
				sMsg += ObxResources.messages.getMessage("DATA_AREA_COMPRESSED_SIZE", procCmd.getLanguage()) + ": " + formatSize(dataCompressedSize) + ", " + ObxResources.messages.getMessage("DATA_AREA_UNCOMPRESSED_SIZE", procCmd.getLanguage()) + ": " + formatSize(dataUnCompressedSize) + ", " + ObxResources.messages.getMessage("DATA_AREA_FILE_COUNT", procCmd.getLanguage()) + ": " + dataFileCount + ", " + ObxResources.messages.getMessage("RETENTION_AREA_COMPRESSED_SIZE", procCmd.getLanguage()) + ": " + formatSize(versionCompressedSize) + ", " + ObxResources.messages.getMessage("RETENTION_AREA_UNCOMPRESSED_SIZE", procCmd.getLanguage()) + ": " + formatSize(versionUnCompressedSize) + ", " + ObxResources.messages.getMessage("RETENTION_AREA_FILE_COUNT", procCmd.getLanguage()) + ": " + versionFileCount + ", ";
			}

			sMsg += ObxResources.messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DEDUPE_SIZE", procCmd.getLanguage()) + ": " + formatSize(originalSizeForDedup - dataSizeForDedup) + ", " + ObxResources.messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DATA_SIZE", procCmd.getLanguage()) + ": " + formatSize(dataSizeForDedup) + ", " + ObxResources.messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_ORIGINAL_SIZE", procCmd.getLanguage()) + ": " + formatSize(originalSizeForDedup);

			sMsg += ", " + ObxResources.messages.getMessage("RECYCLE_BIN_SIZE", procCmd.getLanguage()) + ": " + formatSize(recycleBinSize) + ", " + ObxResources.messages.getMessage("RECYCLE_BIN_FILE_COUNT", procCmd.getLanguage()) + ": " + recycleBinCount;
			context.logInfo("IntegrityCheckManager.checkDestStatistics", sMsg);
		}

		boolean doesSame = true; // assume no error

		// Deduplication and recycle bin figures are compared in every mode; for example stored
		// recycle bin size 100 against recalculated 120 marks the statistics incorrect.
		if (dataSizeForDedup != dataSizeForDedupeSaving || originalSizeForDedup != originalSizeForDedupeSaving || recycleBinSize != lRecycleBinSize || recycleBinCount != lRecycledFileCount)
		{
			doesSame = false;
		}
		else
		{
			// data and retention area sizes are compared in server mode only
			if ((procCmd.isServerMode() && (dataCompressedSize != lDataCompressedSize || dataUnCompressedSize != lDataUncompressedSize || dataFileCount != lCompressedFileCount || versionCompressedSize != lOldVersionCompressedSize || versionUnCompressedSize != lOldVersionUncompressedSize || versionFileCount != lOldVersionFileCount)))
			{
				doesSame = false;
			}
		}

		if (doesSame)
		{
			if (context != null)
			{
				context.logInfo("IntegrityCheckManager.checkDestStatistics", ObxResources.messages.getMessage("INT_CHECK_DEST_STATISTICS_IS_CORRECT", procCmd.getLanguage(), new Object[] {sBackupSetName, sDestinationName}));
			}

			ds.setStatisticsIncorrect(false);
		}
		else
		{
			if (context != null)
			{
				context.logInfo("IntegrityCheckManager.checkDestStatistics", ObxResources.messages.getMessage("INT_CHECK_DEST_STATISTICS_IS_INCORRECT", procCmd.getLanguage(), new Object[] {sBackupSetName, sDestinationName}));
			}

			ds.setStatisticsIncorrect(true);

			// The only caller here passes fixDataIntegrity, so recalculated statistics are saved
			// only in modes that do not fix data integrity.
			if (!disposeCloudProvider)
			{
				// Saves the recalculated values, then the destination settings, copies statistics
				// between the profile destination and ad, and recalculates every index's recycle
				// bin.
				CfsManager.saveStatistics(procCmd, selectedBackupSet.getID(), selectedDestination.getID(), dataCompressedSize, dataUnCompressedSize, dataFileCount, versionCompressedSize, versionUnCompressedSize, versionFileCount, dataSizeForDedup, originalSizeForDedup, recycleBinSize, recycleBinCount);

				procCmd.saveDestinationSettings(selectedBackupSet.getID(), selectedDestination.getID(), false, false, false, true, true, false, true, false);

				dbstat.clone(ad.getStatistics());

				BackupIndex indices = context_sourceBD.getIndices();

				// Indices without a recycle bin are skipped; each other bin is recalculated and
				// saved.
				for (int j = 0; j < indices.size(); ++j)
				{
					CloudManager indexCache = indices.get(j);
					RecycleBin recycleBin = indexCache.getRecycleBin();

					if (recycleBin != null)
					{
						recycleBin.recalculate();
						recycleBin.save();
					}
				}
			}
		}

		return;
	}

	/**
	 * Appends "B" to the readable size so the unit text ends in bytes.
	 */
	private static String formatSize(long lValue)
	{
		return LongByteConverter.toReadableSize(lValue) + "B";
	}

	/**
	 * Updates the report data of the selected destination.
	 */
	private void updateReport(BackupSet ab, AbstractDestination ad, DestinationStatistics ds) throws IOException
	{
		// Records CRC results: file count 0 with the CRC count, and data size as compressed data
		// plus retention size, for example 300 MB plus 200 MB gives 500 MB.
		String accountName = ab.getID();
		String backupSetName = ab.getName();
		String backupSetType = ab.getType();
		String currentTime = BackupDateUtil.getCurrentTime();
		String destinationID = ad.getID();
		String destinationName = ad.getName();
		String destinationType = ad.getDisplayType();

		dataManager.addFileCount(accountName, backupSetName, backupSetType, currentTime, destinationID, destinationName, destinationType, 0L, ds.crcCount, "CRC");
		dataManager.addDataSize(accountName, backupSetName, backupSetType, currentTime, destinationID, destinationName, destinationType, ds.dataCompressedSize + ds.retentionCompressedSize, "CRC");
		dataManager.addRecycleBinSize(accountName, backupSetName, backupSetType, currentTime, destinationID, destinationName, destinationType, ds.getRecycleBinSize(), "CRC");
		dataManager.refresh(ad);
	}

	/**
	 * Removes the folders with a numeric name of 13 or more digits that are not listed in session.
	 * @param isShouldMigrateIndexExist - if true, the folders are only reported, not removed
	 */
	public void removeDirs(AbstractCommandInfo procCmd, RemoteBDB$Cloud context_sourceBD, ArrayList session, AbstractDestination ad, CfsDestinationContext context, boolean isShouldMigrateIndexExist) throws IndexClosedException, CloudException2
	{
		// The loop has no bound: indices are fetched again on each pass, and it ends when get
		// throws IndexOutOfBoundsException.
		for (int i = 0;; ++i)
		{
			BackupIndex indices = context_sourceBD.getIndices();
			CloudManager currentIndex;

			try
			{
				currentIndex = indices.get(i);
				// Excluded indices are skipped without listing their files.
				if (currentIndex.isExcluded())
				{
					continue;
				}
			}
			catch (IndexOutOfBoundsException e)
			{
				return;
			}

			RowCursor rs = currentIndex.listFiles("");

			if (rs != null)
			{
				try
				{
					while (rs.hasNext())
					{
						FileAttribute fileAtt = (FileAttribute) rs.next();
						// Only names of 13 or more digits match; "1234567890123" matches, while
						// "123456789012" (12 digits) and names with letters do not.
						boolean isLongIndexName = fileAtt.getName().matches("^[\\d]{13,}$");

						// The abort flag is polled for each listed entry, so a cancel stops
						// removal between entries.
						if (aborted)
						{
							throw new IndexClosedException(""); // Terminate integrity checking
						}

						if (isLongIndexName)
						{
							boolean ok = false;

							// Linear search through session; its elements are cast to String and
							// compared by equals.
							for (Iterator j = session.iterator(); j.hasNext();)
							{
								String indexName = (String) j.next();

								if (indexName.equals(fileAtt.getName()))
								{
									ok = true;
									break;
								}
							}

							if (!ok)
							{
								String path = fileAtt.getName();
								String sMessage = ObxResources.messages.getMessage("INT_CHECK_REMOVE_DIR", procCmd.getLanguage(), new Object[] {path, ad.getName()});

								context.logMessage(sMessage);
								context.setProgress(sMessage);

								// With the flag set the folder is only logged; otherwise it is
								// deleted in recycle mode under the job time.
								if (!isShouldMigrateIndexExist)
								{
									currentIndex.delete(new DeleteOptions(DeleteMode.RECYCLE, context_sourceBD.getJobTime()), path);
								}
							}
						}
					}
				}
				finally
				{
					// Closed in finally, including when an abort or a delete failure ends the
					// loop.
					rs.close();
				}
			}
		}
	}

	/**
	 * Sets the abort flag, wakes any retry sleep, and when a check has created a cache aborts it
	 * and cancels its upload queue; callable from another thread while a check runs.
	 */
	public void cancel()
	{
		aborted = true;

		idle.wakeUp(); // Wake up sleeping "Idle" object being waited on

		if (pageCache == null)
		{
			return;
		}

		pageCache.abort();
		pageCache.getUploadQueue().cancel();
	}

	protected IntegrityCheckFolder getMonitor()
	{
		return monitor;
	}

	/**
	 * Removes the "IntegrityCheck" extra data from the registry; runCheck calls it after the job
	 * end summary, and the save step calls it before asking the user.
	 */
	@Override
	protected void reset()
	{
		registry.removeExtraData("IntegrityCheck"); // removed the extra data
	}

	/**
	 * Closes the monitor of the last run, if one was given.
	 */
	@Override
	public void dispose()
	{
		DataManager monitor = getMonitor();

		if (monitor != null)
		{
			monitor.close();
		}
	}

	/**
	 * Clears the result flags and the abort state and replaces the Idle that cancel() wakes, so
	 * each run starts fresh.
	 */
	private void reset2()
	{
		hasError = false;
		hasWarning = false;

		aborted = false;
		idle = new Idle();
	}

	/**
	 * Logs the start of the job with the CRC, rebuild and recycle bin clean-up settings;
	 * non-periodic runs also log module and environment details and write to the activity log.
	 */
	private void printJobStart(AbstractCommandInfo procCmd, CfsDestinationContext context, List lsBackupSets, AbstractDestination targetDestination, IntegrityCheckOptions o)
	{
		if (o.getMode() == IntegrityCheckMode.TEST)
		{
			context.logInfo("IntegrityCheckManager.printJobStart", ObxResources.messages.getMessage("INT_CHECK_TEST_MODE", procCmd.getLanguage()));
		}

		if (!o.isPeriodic())
		{
			context.logInfo("IntegrityCheckManager.printJobStart", BaseCommand.getModuleInfo(procCmd));
			context.printMessage(BaseCommand.getEnvironmentInfo());
		}

		// log string
		String crc = getOnOffMessage(procCmd, o.isCrcEnabled());

		String indexRebuildMessage = getOnOffMessage(procCmd, o.isRebuildIndex());
		String indexMsg = ", " + ObxResources.messages.getMessage("REBUILD_INDEX", procCmd.getLanguage()).toLowerCase() + " " + indexRebuildMessage;
		String statsMsg = ", " + ObxResources.messages.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", procCmd.getLanguage()).toLowerCase() + " " + getOnOffMessage(procCmd, o.isCleanUpRecycleBin());
		indexMsg += statsMsg;

		String sMsg = "";

		// More than one backup set uses the all-sets message; one set uses the one-destination
		// message when a target is given, else the all-destinations message.
		if (lsBackupSets.size() > 1)
		{
			sMsg = ObxResources.messages.getMessage("INT_CHECK_ALL_BS_START", procCmd.getLanguage(), new Object[] {crc});
			sMsg += indexMsg;
		}
		else
		{
			BackupSet selectedBackupSet = (BackupSet) lsBackupSets.get(0);

			if (selectedBackupSet != null)
			{
				if (targetDestination != null)
				{
					sMsg = ObxResources.messages.getMessage("INT_CHECK_ONE_DEST_START", procCmd.getLanguage(), new Object[]
							{
									selectedBackupSet.getName(), selectedBackupSet.getID(), targetDestination.getName(), targetDestination.getID(), crc });

					sMsg += indexMsg;
				}
				else
				{
					sMsg = ObxResources.messages.getMessage("INT_CHECK_ALL_DEST_SRART", procCmd.getLanguage(), new Object[]
							{ selectedBackupSet.getName(), selectedBackupSet.getID(), crc });

					sMsg += indexMsg;
				}
			}
		}

		// The start entry always goes to the context, and to the activity log only for
		// non-periodic runs.
		context.logStart("IntegrityCheckManager.printJobStart", sMsg);
		if (!o.isPeriodic())
		{
			procCmd.getActivityLog().log("IntegrityCheckManager.printJobStart", "Utilities", sMsg);
		}
	}

	/**
	 * Logs the end summary at the run's result level, chosen with the same set and destination
	 * rules as printJobStart, and then the completion message at info level.
	 */
	private void printJobEnd(AbstractCommandInfo procCmd, CfsDestinationContext context, List lsBackupSets, AbstractDestination targetDestination, IntegrityCheckOptions o)
	{
		// log string
		String crc = getOnOffMessage(procCmd, o.isCrcEnabled());

		String indexRebuildMessage = getOnOffMessage(procCmd, o.isRebuildIndex());
		String indexMsg = ", " + ObxResources.messages.getMessage("REBUILD_INDEX", procCmd.getLanguage()).toLowerCase() + " " + indexRebuildMessage;
		String statsMsg = ", " + ObxResources.messages.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", procCmd.getLanguage()).toLowerCase() + " " + getOnOffMessage(procCmd, o.isCleanUpRecycleBin());
		indexMsg += statsMsg;
		String sic = "";
		String logMsg = "";

		if (lsBackupSets.size() > 1)
		{
			sic = getAllSetsSummary(procCmd, o);
			logMsg = ObxResources.messages.getMessage("INT_CHECK_ALL_BS_COMPLETED", procCmd.getLanguage(), new Object[] {crc});
			logMsg += indexMsg;
		}
		else
		{
			BackupSet selectedBackupSet = (BackupSet) lsBackupSets.get(0);

			if (selectedBackupSet != null)
			{
				if (targetDestination != null)
				{
					sic = getOneDestSummary(procCmd, o, selectedBackupSet, targetDestination);
					logMsg = ObxResources.messages.getMessage("INT_CHECK_ONE_DEST_COMPLETED", procCmd.getLanguage(), new Object[]
							{
									selectedBackupSet.getName(), selectedBackupSet.getID(), targetDestination.getName(), targetDestination.getID(), crc });

					logMsg += indexMsg;
				}
				else
				{
					sic = getAllDestSummary(procCmd, o, selectedBackupSet);
					logMsg = ObxResources.messages.getMessage("INT_CHECK_ALL_DEST_COMPLETED", procCmd.getLanguage(), new Object[] { selectedBackupSet.getName(), selectedBackupSet.getID(), crc });

					logMsg += indexMsg;
				}
			}
		}

		// The summary's level follows getResultLevel, so errors recorded during the run raise it.
		context.log("IntegrityCheckManager.printJobEnd", sic, getResultLevel());

		if (!o.isPeriodic())
		{
			procCmd.getActivityLog().log("IntegrityCheckManager.printJobEnd", "Utilities", sic);
		}

		context.logInfo("IntegrityCheckManager.printJobEnd", logMsg);
	}

	/**
	 * An error outranks a warning; for example both flags true gives "ERROR".
	 */
	private String getResultLevel()
	{
		return hasError ? "ERROR" : (hasWarning ? "WARN" : "INFO");
	}

	/**
	 * Uses the CRC enabled and disabled messages for every flag, including rebuild and clean-up.
	 */
	private String getOnOffMessage(AbstractCommandInfo procCmd, boolean flag)
	{
		return flag ? ObxResources.messages.getMessage("INT_CHECK_CRC_ENABLED", procCmd.getLanguage()) : ObxResources.messages.getMessage("INT_CHECK_CRC_DISABLED", procCmd.getLanguage());
	}

	/**
	 * Builds the all-sets summary; an error outranks a warning, and the rebuild and clean-up
	 * settings are appended in every case.
	 */
	private String getAllSetsSummary(AbstractCommandInfo procCmd, IntegrityCheckOptions o)
	{
		String sMsg = "";
		String crc = getOnOffMessage(procCmd, o.isCrcEnabled());
		String resetIndexMessage = getOnOffMessage(procCmd, o.isRebuildIndex());
		String resetIndexMsg = ", " + ObxResources.messages.getMessage("REBUILD_INDEX", procCmd.getLanguage()).toLowerCase() + " " + resetIndexMessage;
		String cleanUpStatsMsg = ", " + ObxResources.messages.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", procCmd.getLanguage()).toLowerCase() + " " + getOnOffMessage(procCmd, o.isCleanUpRecycleBin());

		resetIndexMsg += cleanUpStatsMsg;

		if (hasError)
		{
			sMsg = ObxResources.messages.getMessage("INT_CHECK_ALL_BS_ERROR", procCmd.getLanguage(), new Object[] {crc});
			sMsg += resetIndexMsg;
		}
		else if (hasWarning)
		{
			sMsg = ObxResources.messages.getMessage("INT_CHECK_ALL_BS_WARN", procCmd.getLanguage(), new Object[] {crc});
			sMsg += resetIndexMsg;
		}
		else
		{
			sMsg = ObxResources.messages.getMessage("INT_CHECK_ALL_BS_OK", procCmd.getLanguage(), new Object[] {crc});
			sMsg += resetIndexMsg;
		}

		return sMsg;
	}

	/**
	 * Builds the one-destination summary with set and destination names and IDs; the error message
	 * wins over the warning message.
	 */
	private String getOneDestSummary(AbstractCommandInfo procCmd, IntegrityCheckOptions o, BackupSet backupSet, AbstractDestination targetDestination)
	{
		String sMsg = "";
		String sBackupJobName = backupSet.getName();
		String sOnlineJobId = backupSet.getID();
		String sDestinationName = targetDestination.getName();
		String sDestinationId = targetDestination.getID();
		String crc = getOnOffMessage(procCmd, o.isCrcEnabled());
		String resetIndexMessage = getOnOffMessage(procCmd, o.isRebuildIndex());
		String resetIndexMsg = ", " + ObxResources.messages.getMessage("REBUILD_INDEX", procCmd.getLanguage()).toLowerCase() + " " + resetIndexMessage;
		String cleanUpStatsMsg = ", " + ObxResources.messages.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", procCmd.getLanguage()).toLowerCase() + " " + getOnOffMessage(procCmd, o.isCleanUpRecycleBin());

		resetIndexMsg += cleanUpStatsMsg;
		if (hasError)
		{
			sMsg = ObxResources.messages.getMessage("INT_CHECK_ONE_DEST_ERROR", procCmd.getLanguage(), new Object[]
					{ sBackupJobName, sOnlineJobId, sDestinationName, sDestinationId, crc });
			sMsg += resetIndexMsg;
		}
		else if (hasWarning)
		{
			sMsg = ObxResources.messages.getMessage("INT_CHECK_ONE_DEST_WARN", procCmd.getLanguage(), new Object[]
					{ sBackupJobName, sOnlineJobId, sDestinationName, sDestinationId, crc });
			sMsg += resetIndexMsg;
		}
		else
		{
			sMsg = ObxResources.messages.getMessage("INT_CHECK_ONE_DEST_OK", procCmd.getLanguage(), new Object[]
					{ sBackupJobName, sOnlineJobId, sDestinationName, sDestinationId, crc });
			sMsg += resetIndexMsg;
		}
		return sMsg;
	}

	/**
	 * Builds the all-destinations summary for one backup set; the error message wins over the
	 * warning message.
	 */
	private String getAllDestSummary(AbstractCommandInfo procCmd, IntegrityCheckOptions o, BackupSet backupSet)
	{
		String sMsg = "";
		String sBackupJobName = backupSet.getName();
		String sOnlineJobId = backupSet.getID();
		String crc = getOnOffMessage(procCmd, o.isCrcEnabled());
		String resetIndexMessage = getOnOffMessage(procCmd, o.isRebuildIndex());
		String resetIndexMsg = ", " + ObxResources.messages.getMessage("REBUILD_INDEX", procCmd.getLanguage()).toLowerCase() + " " + resetIndexMessage;
		String cleanUpStatsMsg = ", " + ObxResources.messages.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", procCmd.getLanguage()).toLowerCase() + " " + getOnOffMessage(procCmd, o.isCleanUpRecycleBin());

		resetIndexMsg += cleanUpStatsMsg;

		if (hasError)
		{
			sMsg = ObxResources.messages.getMessage("INT_CHECK_ALL_DEST_ERROR", procCmd.getLanguage(), new Object[] { sBackupJobName, sOnlineJobId, crc });
			sMsg += resetIndexMsg;
		}
		else if (hasWarning)
		{
			sMsg = ObxResources.messages.getMessage("INT_CHECK_ALL_DEST_WARN", procCmd.getLanguage(), new Object[] { sBackupJobName, sOnlineJobId, crc });
			sMsg += resetIndexMsg;
		}
		else
		{
			sMsg = ObxResources.messages.getMessage("INT_CHECK_ALL_DEST_OK", procCmd.getLanguage(), new Object[] { sBackupJobName, sOnlineJobId, crc });
			sMsg += resetIndexMsg;
		}

		return sMsg;
	}

	/**
	 * Lists the sub-index names found in the main index: Exchange entries accepted by
	 * MSExchangeBackupManager.isSubIndex, or Hyper-V entries recognized as virtual machines;
	 * duplicates are dropped and other set types give an empty list.
	 */
	private ArrayList getDeserializedIndexName(BackupSet backupset, RemoteBDB$Cloud context_sourceBD) throws BackupIndexException
	{
		ArrayList ret = new ArrayList();
		BackupFileIterator ai = context_sourceBD.getIndex().getFileIterator();

		try
		{
			while (ai.hasNext())
			{
				BackupFile2 entry = ai.nextFile();

				if ("Microsoft Exchange Server".equals(backupset.getType()) || "Microsoft Exchange Mail".equals(backupset.getType()) || "Microsoft Exchange Mail (MAPI)".equals(backupset.getType()))
				{
					boolean isdir = false;
					isdir = entry.isDir();

					if (MSExchangeBackupManager.isSubIndex(backupset.getApplicationVersion(), entry.getName(), isdir))
					{
						if (!ret.contains(entry.getName()))
						{
							if (FileTask.debug)
							{
								System.out.println("[IntegrityCheckManager.getDeserializedIndexName] Add index name: " + entry.getName() + "; Size of alIndexName: " + ret.size());
							}

							ret.add(entry.getName());
						}
					}
				}
				else if ("Microsoft Windows Virtualization".equals(backupset.getType()))
				{
					boolean isdir = false;
					isdir = MSHyperVManager.isVirtualMachine(entry.getName());

					if (isdir)
					{
						if (!ret.contains(entry.getName()))
						{
							if (FileTask.debug)
							{
								System.out.println("[IntegrityCheckManager.getDeserializedIndexName] Add index name: " + entry.getName() + "; Size of alIndexName: " + ret.size());
							}

							ret.add(entry.getName());
						}
					}
				}
			}
		}
		finally
		{
			ai.close();
		}

		return ret;
	}

	/**
	 * Publishes the job status to a running IPC thread, retrying up to 5 times with a 120-second
	 * sleep between tries, so at most 6 attempts and about 10 minutes of waiting; a failure after
	 * the last try is dropped.
	 */
	private void cancelWithRetry(CloudIpcThread ipcThread, String jobStatus)
	{
		if (ipcThread == null || ipcThread.isStopped())
		{
			return;
		}

		int retryCount = 0;

		while (true)
		{
			try
			{
				ipcThread.setJobStatus(jobStatus);
				break;
			}
			catch (Exception e)
			{
				if (retryCount < 5)
				{
					idle.sleep(120000L); // 120 seconds
					++retryCount;
				}
				else
				{
					break;
				}
			}
		}
	}

	/**
	 * Records the time and version of the last data integrity check for the destination in the
	 * user profile; QUICK mode also sets the PDIC flag.
	 */
	private void updateDICStatus(AbstractCommandInfo procCmd, BackupSet backupSet, AbstractDestination ad, IntegrityCheckOptions options, CloudIpcThread ipcThread, DestinationStatistics statistics) throws IOException
	{
		if (statistics == null)
		{
			return;
		}

		IntegrityCheckMode mode = options.getMode();

		// Update the last DIC time of the destination in the user profile
		if (mode.isFixDataIntegrity() && statistics.hasError() || ipcThread != null && !ipcThread.isOwner())
		{
			// Parsed as (fix mode and errors) or (IPC thread present and not its owner); either
			// case leaves the profile unchanged.
			return;
		}

		User user = procCmd.getUser();

		String backupSetId = backupSet.getID();
		String destinationId = ad.getID();
		BackupSet bsInUserProfile = user.getBackupSet(backupSetId);
		// A backup set or destination missing from the profile means nothing is recorded.
		AbstractDestination destInBsInUserProfile = bsInUserProfile != null ? bsInUserProfile.getDestination(destinationId) : null;

		if (destInBsInUserProfile != null)
		{
			Statistics stat = destInBsInUserProfile.getStatistics();

			stat.setLastDICTime(System.currentTimeMillis());
			stat.setLastDICVersion(procCmd.getVersionInfo().getVersion());

			if (mode == IntegrityCheckMode.QUICK)
			{
				stat.setPDICRun(true);
			}

			try
			{
				// Write failures are swallowed and only printed in debug mode, so the check result
				// does not depend on this status.
				user.writeDestinationDICStatus(procCmd, backupSetId, destinationId);
			}
			catch (Throwable throwable)
			{
				if (FileTask.debug)
				{
					throwable.printStackTrace();
				}
			}
		}
	}

	/**
	 * Opens the server job log for an integrity-check run dated today; the message passed along is
	 * the text used when starting the log fails.
	 */
	protected void startJobLog(AbstractCommandInfo procCmd, String backupSetId, String destinationId, String loginName, CfsDestinationContext context)
	{
		String jobType = "integrity-check";
		String date = BackupDateUtil.getCurrentDate();
		String sMsg = ObxResources.messages.getMessage("LOG_START_DATA_INTEGRITY_CHECK_FAILED_MSG", procCmd.getLanguage());

		BaseCommand.runRestore(procCmd, jobType, backupSetId, destinationId, loginName, date, procCmd.getVersionInfo().getBuild(), null, context, this, sMsg);
	}

	/**
	 * Closes the server job log with zero size, file count and result; any failure is logged as a
	 * job failure instead of thrown, so clean-up in the caller goes on.
	 */
	protected void endJobLog(AbstractCommandInfo procCmd, String backupSetId, String destinationId, String loginName, CfsDestinationContext context)
	{
		try
		{
			String jobType = "integrity-check";
			String date = BackupDateUtil.getCurrentDate();
			String sMsg = ObxResources.messages.getMessage("LOG_END_DATA_INTEGRITY_CHECK_FAILED_MSG", procCmd.getLanguage());
			long totalFilesSize = 0L;
			long totalFilesChecked = 0L;
			int checkResult = 0;

			BaseCommand.runRestoreWithSize(procCmd, jobType, backupSetId, destinationId, loginName, date, procCmd.getVersionInfo().getBuild(), null, totalFilesSize, totalFilesChecked, checkResult, context, this, sMsg);
		}
		catch (Throwable e)
		{
			String sMsg = ObxResources.messages.getMessage("LOG_END_DATA_INTEGRITY_CHECK_FAILED_MSG", procCmd.getLanguage());
			String sMsg2 = ObxResources.messages.getMessage("MSG_WITH_REASON", procCmd.getLanguage(), new Object[] {sMsg, e.getMessage()});

			context.logFailure(sMsg2);
		}
	}

	/**
	 * Replaces a recovery event with a localized message: a journal tree node gives the recovered
	 * file's job, relative path and name, a recovered table gives its name and record count; the
	 * message also becomes the timestamp message or the context progress, and other events are
	 * returned unchanged.
	 */
	public static EventSourceEvent decorateEvent(EventSourceEvent event)
	{
		Object source = event.getSource();
		Object payload = event.getPayload();

		if (source instanceof EventSource && payload instanceof JournalTreeNode)
		{
			BackupFile2 entry = (BackupFile2) ((JournalTreeNode) payload).getUserObject();
			String hostFilename = entry.getName();
			String relativePath = entry.getRelativePath();
			String jobName = entry.getJobName();
			String sMsg = ObxResources.messages.getMessage("INT_CHECK_RECOVERING_FILE", jobName, relativePath, hostFilename);

			event = new EventSourceEvent((EventSource) source, sMsg);

			if (source instanceof BackupTimestamp)
			{
				((BackupTimestamp) source).setMessage(sMsg);
			}
			else if (source instanceof CfsDestinationContext)
			{
				((CfsDestinationContext) source).setProgress(sMsg);
			}
		}
		else if (source instanceof EventSource && payload instanceof RecoveredTable)
		{
			RecoveredTable rt = (RecoveredTable) payload;
			String sMsg = ObxResources.messages.getMessage("RECOVERING_TABLE_RECOVERED", rt.getTableName(), rt.getRecordCount());

			event = new EventSourceEvent((EventSource) source, sMsg);
			if (source instanceof BackupTimestamp)
			{
				((BackupTimestamp) source).setMessage(sMsg);
			}
			else if (source instanceof CfsDestinationContext)
			{
				((CfsDestinationContext) source).setProgress(sMsg);
			}
		}

		return event;
	}

	/**
	 * Runs the keep-alive on a daemon thread named after its hash code; the caller must stop the
	 * returned task, which checkBackupSetIntegrity does in its finally block.
	 */
	private ProgressKeepAliveTask startKeepAlive(AbstractCommandInfo procCmd, String backupSetId, String destinationId, String loginName)
	{
		ProgressKeepAliveTask paks = new ProgressKeepAliveTask(procCmd, backupSetId, destinationId, loginName, "integrity-check");
		Thread t = new Thread(paks, "IntegrityCheckUpKeepAlive-" + paks.hashCode());
		t.setDaemon(true);
		t.start();

		return paks;
	}

	/**
	 * @return true if the integrity check may run on the backup set
	 */
	public boolean checkRunIntegrityCheck(AbstractCommandInfo procCmd, RemoteBDB$Cloud context, BackupSet selectedBackupSet, String loginName, CfsDestinationContext logger)
	{
		// Any index check failure is reported as a warning and blocks the check; multiple-host
		// sets, or sets owned by this computer, may then run.
		try
		{
			procCmd.checkIndex(context.getIndex(), selectedBackupSet, loginName);
		}
		catch (Throwable t)
		{
			logger.reportWarning(DebugLog.format(t, true));
			return false;
		}

		if (selectedBackupSet.isMultipleHostBackupSet() || procCmd.isOwnedByThisComputer(selectedBackupSet))
		{
			return true;
		}

		// The warning names this computer and the set's effective owner.
		String ownerChangedMessage = ObxResources.messages.getMessage("BACKUP_SET_NOT_OWNED_BY_THIS_COMPUTER", procCmd.getLanguage(), new Object[] {selectedBackupSet.getName(), SystemInfo.getComputerName()}) + " " + ObxResources.messages.getMessage("OWNER", procCmd.getLanguage()) + " = \"" + selectedBackupSet.getEffectiveOwner() + "\"";

		logger.logWarn("IntegrityCheckManager.checkRunIntegrityCheck", ObxResources.messages.getMessage("INT_CHECK_SKIPPED", procCmd.getLanguage(), new Object[] {selectedBackupSet.getName(), ownerChangedMessage}));

		return false;
	}
}
