/*
 * Runs a data integrity check of one backup set against one destination and reports the outcome
 * through a job log, an optional monitor thread and the activity log. runCheck resets per-run
 * state, falls back to a rebuild or index-migration mode when access needs an index migration,
 * prints the job start and end, and delegates to checkBackupSetIntegrity. That method opens the
 * per-destination machinery (keep-alive tasks, remote locks for multi-host sets) and calls
 * integrityCheck, which opens or migrates the index and runs a DestinationChecker;
 * finishDestinationCheck then updates the index, user settings and stored statistics. The aborted
 * flag, the current checker and idleWaiter are shared with abort, which may be called from another
 * thread while a run is in progress.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.VirtualizationUtil;
import com.ixdaria.afc.microsoft.exchange.mapi.MailboxIndexUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.IndexMigrationRequiredException;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.User;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.BackupFileOptions;
import com.ixdaria.obx.core.backup.file.MergeSubIndexExpt;
import com.ixdaria.obx.core.backup.file.ProgressKeepAliveTask;
import com.ixdaria.obx.core.backup.file.NamedFileSelector;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.SAXException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.obx.core.AbstractCommandInfo;

public class IntegrityCheckManager extends RestoreDrillBase
{
	/**
	 * Read once when the class loads; true only when the system property text equals "true"
	 * ignoring case, so an unset property yields false.
	 */
	public static final boolean forcePrompt = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheckManager.forceprompt"));

	/**
	 * Read by getResultLevel and the result-message builders to pick ERROR, WARN or INFO wording;
	 * reset clears both at the start of each runCheck.
	 */
	boolean hadError = false;
	boolean hadWarning = false;
	private BaseLogTask statsLogger = null;
	/**
	 * The DestinationChecker created by the latest integrityCheck call, kept in a field so abort
	 * can stop it and its scanner.
	 */
	private DestinationChecker checker;
	private IntegrityCheckDir monitor = null;
	/**
	 * Volatile because abort may write it from another thread while the destination loop and the
	 * stale-directory scan poll it.
	 */
	private volatile boolean aborted = false;

	private JobRegistry jobRegistry = null;
	private ItemFilter2 resultHandler = null;
	/**
	 * Used for the two-minute sleeps in notifyWithRetry; abort calls wakeUp on it and reset
	 * replaces it with a new instance for each run.
	 */
	private Idle idleWaiter = new Idle();

	/**
	 * The manager registers itself with the job registry as soon as it is built, and unregisterJob
	 * removes it by the fixed key "IntegrityCheck".
	 */
	public IntegrityCheckManager(BaseLogTask statsLogger, JobRegistry jobRegistry)
	{
		super();
		this.statsLogger = statsLogger;
		this.jobRegistry = jobRegistry;
		this.jobRegistry.register(this);
	}

	/**
	 * Returns null when bs is null or when the check is interrupted; the result handler is stored
	 * first so later steps can consult it. LoginError and IOException propagate only after the
	 * monitor is stopped and the upload log time is updated.
	 */
	public IntegrityResult runCheck(AbstractCommandInfo folder, BackupSet bs, AbstractDestination dest, String selectRootId, JobSettings settings, LogOptions logOption, ArrayList secondaryRoots, IntegrityCheckDir monitor, ItemFilter2 resultHandler) throws LoginError, IOException
	{
		this.resultHandler = resultHandler;

		JobLog log = null;
		// Must run before anything else so flags and the idle waiter from an earlier run or abort
		// do not leak into this one.
		this.reset();

		// Returns before any monitor thread or job log is created, so nothing needs cleaning up on
		// this path.
		if (bs == null)
		{
			return null;
		}
		try
		{
			// An IndexMigrationRequiredException here does not fail the job; it replaces settings
			// so every later step, including the start and end messages, uses the new mode.
			folder.verifyAccess(bs, dest, true);
		}
		catch (IndexMigrationRequiredException e)
		{
			String jobType = settings.isPeriodic() ? "periodic-integrity-check" : "integrity-check";
			String indexName = folder.getIndexId(bs, dest);
			BackupFile stableIndex = null;

			try
			{
				// Opens the stored index only to decide the fallback mode; job category is
				// periodic or manual, and the activity logger category is "backup" for periodic
				// runs.
				stableIndex = folder.openBackupFile(null, null, bs, dest, indexName, new BackupTimestamp(), selectRootId, jobType, "", new ProgressListener2(), folder.createActivityLogger(null, bs.getID(), dest.getID(), selectRootId, settings.isPeriodic() ? "backup" : "integrity-check"), BackupFileOptions.BASIC, false, false, false, false, false);

				// An empty index cannot be migrated, so it is rebuilt (REBUILD with rebuild flag
				// set); a non-empty index keeps its content and is migrated (INDEX_MIGRATE). Both
				// keep the periodic and recycle-bin settings of the caller.
				if (stableIndex.getIndex().isEmpty())
				{
					settings = new JobSettings(BackupMode.REBUILD, settings.isPeriodic(), false, true, settings.isCleanUpRecycleBin());
				}
				else
				{
					settings = new JobSettings(BackupMode.INDEX_MIGRATE, settings.isPeriodic(), false, false, settings.isCleanUpRecycleBin());
				}
			}
			finally
			{
				// closeIndex(false) runs in finally so the probe index is released even when
				// opening or checking emptiness throws.
				if (stableIndex != null)
				{
					stableIndex.closeIndex(false);
				}
			}
		}

		this.monitor = monitor;
		IntegrityResult intResult = null;

		// The monitor runs on a daemon thread named after the backup set, destination and
		// settings, so it cannot keep the JVM alive; the outer finally stops it.
		if (monitor != null)
		{
			String integrityCheckName = "[IntegrityCheck] " + bs.getName() + ", " + dest.getName() + ", option: " + settings.toString();
			Thread monitorThread = new Thread(monitor, integrityCheckName);
			monitorThread.setDaemon(true);
			monitorThread.start();
		}

		try
		{
			// A one-element list, so printJobStart and printJobEnd take their single-backup-set
			// branch.
			ArrayList options = new ArrayList();
			options.add(bs);

			log = new JobLog();
			ReportingListener listen = new ReportingListener(this, null, monitor, "Utilities");
			log.attachListener(listen);
			log.setOptions(logOption);

			try
			{
				printJobStart(folder, log, options, dest, settings);

				try
				{
					ArrayList include = new ArrayList(1);
					include.add(dest);

					// The destination is wrapped in a one-element list and retryCount starts at 0,
					// so no retry suffix is added to the start message.
					intResult = checkBackupSetIntegrity(folder, bs, include, selectRootId, settings, secondaryRoots, log, 0);
				}
				catch (IntegrityCheckException e)
				{
					// An interruption is logged as a warning for manual runs and for single-host
					// sets; periodic runs on multi-host sets end silently with a null result.
					if (!settings.isPeriodic() || !bs.isMultipleHostBackupSet()) log.warn("IntegrityCheckManager.runCheck", Messages2.instance.getMessage("INT_CHECK_INTERRUPTED", folder.getLocale()));
				}
				finally
				{
					// Job end is printed and the job unregistered before log.close in the
					// enclosing finally, so the end messages still reach the attached listener.
					printJobEnd(folder, log, options, dest, settings);
					// Unregister the integrity check job
					this.unregisterJob();
				}
			}
			finally
			{
				// Closing the log comes after the job end but before the monitor is stopped in the
				// outer finally.
				log.close();
			}
		}
		finally
		{
			// Runs even when the check throws, so the daemon monitor thread is always told to stop
			// once started.
			if (monitor != null)
			{
				monitor.stopMonitor();
			}

			// Only manual runs in cloud mode push the upload log time, using the backup set's last
			// upload time.
			if (!settings.isPeriodic() && folder.isCloudMode()) BackupFile.updateUploadLogTime(folder, (BackupTimestamp)null, bs.getLastUploadLogToServerTime());

		}
		return intResult;
	}

	/**
	 * Checks each destination in dest in order and collects one IntegrityStats per destination
	 * into an IntegrityResult. Returns null on empty input, on a skipped diagnostic task or remote
	 * check, or as soon as any destination yields null stats, abandoning the rest; the finally
	 * block still stops every keep-alive, remote check and background task started so far.
	 */
	private IntegrityResult checkBackupSetIntegrity(AbstractCommandInfo folder, BackupSet bs, List dest, String selectRootId, JobSettings settings, ArrayList secondaryRoots, JobLog logTask, int retryCount) throws LoginError, IOException
	{
		if (bs == null || dest == null || dest.isEmpty())
		{
			return null;
		}

		BackupDiagnosticThread bgtask = null;
		BackupTimestamp bsSetting = null;
		ProcessListener listener = null;

		String path = BackupDiagnosticThread.formatLogPrefix(bs.getType(), bs.getName(), "DATA_INTEGRITY_CHECK");

		boolean firstRun = true;
		IntegrityResult result = null;
		HashMap checkMap = null;

		// Built before the loop so each destination's stats are appended in the order of dest.
		result = new IntegrityResult(bs.getID(), bs.getName());

		listener = new ProcessListener(this, logTask);

		// The ProcessListener is attached to this timestamp object for the whole method and
		// removed in finally, so events fired during the check reach logTask.
		bsSetting = new BackupTimestamp();
		bsSetting.addListener(listener);

		// Keep-alive tasks are collected here so finally can stop every one started, including
		// when the loop exits early.
		List<ProgressKeepAliveTask> keepAliveTasks = new LinkedList<ProgressKeepAliveTask>();
		try
		{
			// Manual runs start a diagnostic thread; if it reports itself skipped, the reason is
			// logged as a failure and the method returns before any destination is touched.
			if (!settings.isPeriodic())
			{
				bgtask = new BackupDiagnosticThread(folder.getJobFolder(bs.getID()), path, folder.getLocale(), bsSetting);
				if (bgtask.isSkipped())
				{
					String skipReason = bgtask.getSkipReason();
					logTask.logFailure("IntegrityCheckManager.checkBackupSetIntegrity", Messages2.instance.getMessage("INT_CHECK_SKIPPED", folder.getLocale(), new Object[] {bs.getName(), skipReason}));
					return null;
				}

				bgtask.start();

				// In cloud mode an operation start record is written for every destination up
				// front; the finally block writes the matching end record for each.
				if (folder.isCloudMode())
				{
					for (AbstractDestination d : (List<AbstractDestination>)dest)
					{
						logStart(folder, bs.getID(), d.getID(), selectRootId, logTask);
					}
				}
			}

			for (Iterator i = dest.iterator(); i.hasNext();)
			{
				AbstractDestination dest1 = (AbstractDestination)i.next();

				// Started before the abort check, so the keep-alive for this destination is
				// stopped in finally even if abort hits right here.
				if (folder.isCloudMode() && !settings.isPeriodic())
				{
					ProgressKeepAliveTask keepAliveTask = startKeepAlive(folder, bs.getID(), dest1.getID(), selectRootId);
					keepAliveTasks.add(keepAliveTask);
				}

				// Checked once per destination; the empty-message exception is caught by runCheck
				// as an interruption.
				if (aborted)
				{
					throw new IntegrityCheckException("");
				}

				RemoteCheck remote = null;
				// Multi-host sets coordinate through a RemoteCheck at a shared remote path so that
				// hosts can detect each other; single-host sets pass a null remote.
				if (bs.isMultipleHostBackupSet())
				{
					// check remote integrity
					String remotePath = IndexNameUtil.build(folder.getUser().getID(), bs.getID(), bs.isReadOnly());

					CloudStorage cloudMgr;
					// Cloud mode builds the path from the storage separator, backup set and
					// destination IDs, e.g. with separator "/", IDs "12" and "34":
					// "ipc/BackupSet/12/34". A storage manager that is not an ObsManager is
					// rejected with a RuntimeException.
					if (folder.isCloudMode())
					{
						ObsApi obs = folder.getObsManager();
						if (!(obs instanceof ObsManager)) throw new RuntimeException("[IntegrityCheckManager.checkBackupSetIntegrity] ObsManager is in incorrect type.");
						cloudMgr = (ObsManager)folder.getCloudManager(((ObsManager)obs).getConfig());
						remotePath = "ipc" + cloudMgr.getSeparator() + "BackupSet" + cloudMgr.getSeparator() + bs.getID() + cloudMgr.getSeparator() + dest1.getID();
					}
					else
					{
						// For a pooled destination the storage of the last destination in its list
						// is used as the coordination location.
						if (dest1 instanceof PooledDestination)
						{
							List destList = ((PooledDestination)dest1).getDestinationList();
							AbstractDestination lastDest = (AbstractDestination)destList.get(destList.size() - 1);
							cloudMgr = folder.getCloudManager(bs, bs.getAccessInfo(lastDest.getID()), lastDest, logTask);
						}
						else
						{
							cloudMgr = folder.getCloudManager(bs, bs.getAccessInfo(dest1.getID()), dest1, logTask);
						}

						// Outside cloud mode the path is the built index name plus a separator and
						// "ipc".
						remotePath += cloudMgr.getSeparator() + "ipc";
					}
					remote = new RemoteCheck(cloudMgr, remotePath, bs.getName(), selectRootId, SystemInfo.getComputerName(), path, folder.getLocale(), null);

					// checkStatus(false) before start returns true when the check must be skipped;
					// periodic runs then also release the remote before returning null.
					if (remote.checkStatus(false))
					{
						String skipReason = remote.getSkipReason();
						logTask.info("IntegrityCheckManager.checkBackupSetIntegrity", Messages2.instance.getMessage("INT_CHECK_SKIPPED", folder.getLocale(), new Object[] {bs.getName(), skipReason}));
						if (settings.isPeriodic()) remote.release(false, logTask);
						return null;
					}
					remote.start();

					// Status is checked again after start; a skip here stops the remote first,
					// then releases it for periodic runs.
					if (remote.checkStatus(true))
					{
						remote.stop();
						String skipReason = remote.getSkipReason();
						logTask.info("IntegrityCheckManager.checkBackupSetIntegrity", Messages2.instance.getMessage("INT_CHECK_SKIPPED", folder.getLocale(), new Object[] {bs.getName(), skipReason}));
						if (settings.isPeriodic()) remote.release(false, logTask);
						return null;
					}

					// The map is created lazily, so it stays null for single-host sets and the
					// finally block skips it.
					if (checkMap == null) checkMap = new HashMap();
					checkMap.put(dest1.getID(), remote);
				}

				// Runs the full per-destination check; the retry count is passed on only to label
				// the start message.
				IntegrityStats stats = integrityCheck(folder, bsSetting, logTask, bs, dest1, selectRootId, remote, settings, secondaryRoots, false, !firstRun, retryCount);
				// Null stats mean the check was gated off or failed, and the whole backup set
				// result becomes null.
				if (stats == null)
				{
					return null;
				}

				if (firstRun) updateDestinationDicStatus(folder, bs, dest1, settings, remote, stats);

				result.add(stats);
			}
			// send the result out for user's confirmation if there are error(s)/mismatch(s)
			if (!firstRun)
			{
				boolean needSave = true;

				boolean hasMismatch = false;
				for (IntegrityStats i : (ArrayList<IntegrityStats>)result.getStats())
				{
					if (i.hasErrors())
					{
						hasMismatch = true;
						break;
					}
				}

				boolean accept = true; // auto accept the result
				if (hasMismatch)
				{
					needSave = needsSave(result);
					if (!needSave)
					{
						unregisterJob();
						accept = resultHandler.accept(result);
					}
				}

				String infoMsg = null;
				if (!needSave && accept)
				{
					infoMsg = Messages2.instance.getMessage("DIC_USER_SAVE_RESULT", folder.getLocale());
				}
				else if (!accept)
				{
					infoMsg = Messages2.instance.getMessage("DIC_USER_DISCARD_RESULT", folder.getLocale());
				}
				else
				{
					infoMsg = Messages2.instance.getMessage("DIC_AUTO_SAVE_RESULT", folder.getLocale());
				}

				logTask.logInfo(infoMsg);
				logTask.logFinal(infoMsg);

				for (IntegrityStats stat : (ArrayList<IntegrityStats>)result.getStats())
				{
					RemoteCheck remote = (checkMap != null) ? (RemoteCheck)checkMap.get(stat.getDestinationId()) : null;

					DestinationChecker destChecker = stat.destChecker;
					BackupFile indexFile = destChecker.getBackupFile();
					AbstractDestination destination = indexFile.getDestination();

					try
					{
						if (accept)
						{
							IntegrityChecker checker = destChecker.getChecker();
							checker.prepare(folder, null);
							checker.checkPhysicalBlocks(folder, null, stat, true, true, false);
							checker.applyPendingCounts(folder);
						}

						finishDestinationCheck(folder, logTask, bs, destination, remote, settings, secondaryRoots, false, stat, indexFile, accept, !accept, accept);
					}
					finally
					{
						destChecker.setChecker(null);
						indexFile.finish();
					}

					if (accept) 
					{
						updateDestinationDicStatus(folder, bs, destination, settings, remote, stat);
					}
					
				}
			}
		}
		catch (IntegrityCheckException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			// Any other failure is written to the log and rethrown; Java's precise rethrow lets
			// this Throwable pass under the declared LoginError and IOException.
			logTask.logError(e.getMessage());
			throw e;
		}
		finally
		{
			// Cleanup order: keep-alives first, then cloud end records, then remote checks, then
			// the diagnostic thread, then the listener.
			for (ProgressKeepAliveTask ka : keepAliveTasks)
			{
				ka.stop();
			}
			keepAliveTasks.clear();

			if (!settings.isPeriodic() && folder.isCloudMode())
			{
				for (Iterator i = dest.iterator(); i.hasNext();)
				{
					AbstractDestination dest1 = (AbstractDestination)i.next();

					logEnd(folder, bs.getID(), dest1.getID(), selectRootId, logTask);
				}
			}

			// Every registered remote check is stopped whether the loop completed, returned early
			// or threw.
			if (checkMap != null && !checkMap.isEmpty())
			{
				Collection values = checkMap.values();
				for (Iterator itr = values.iterator(); itr.hasNext();)
				{
					RemoteCheck check = (RemoteCheck)itr.next();

					check.stop();
				}
			}

			if (bgtask != null)
			{
				bgtask.stop();
			}

			// Detaches the listener added at the start so the timestamp object no longer forwards
			// events to this job log.
			bsSetting.removeListener(listener);
		}

		return result;
	}

	private boolean needsSave(IntegrityResult result)
	{
		boolean needSave = false;
		return needSave;
	}

	/**
	 * Opens the index for one destination, applies Office 365 migration or EWS sub-index merging
	 * when needed, runs the DestinationChecker and hands cleanup to finishDestinationCheck in
	 * finally. Returns the stats, a RebuildStats in REBUILD mode, a SkippedStats for an empty
	 * index, or null when gated off or failed; IntegrityCheckException always propagates so an
	 * abort ends the whole job.
	 */
	private IntegrityStats integrityCheck(AbstractCommandInfo folder, BackupTimestamp bsSetting, JobLog log, BackupSet bs, AbstractDestination dest, String selectRootId, RemoteCheck remote, JobSettings settings, ArrayList secondaryRoots, boolean delayStop, boolean forceSkip, int retryCount) throws IntegrityCheckException
	{
		String message = null;

		IntegrityStats stats = null;

		message = Messages2.instance.getMessage("INT_CHECK_START", folder.getLocale(), new Object[] {bs.getName(), dest.getName()});
		// With retryCount 2 the start message gains the general message built from the retry text
		// and "#2"; retryCount 0 adds nothing.
		if (retryCount > 0) message = message + " " + Messages2.instance.getMessage("BS_GENERAL_MSG", folder.getLocale(), new Object[] {Messages2.instance.getMessage("RETRY_MSG", folder.getLocale()), "#" + retryCount});

		log.logMsg(message);
		log.logInfo(message);

		BackupMode mode = settings.getMode();
		// REBUILD mode only logs that the check is skipped in favour of an index rebuild; the
		// rebuild itself happens further down.
		if (BackupMode.REBUILD == mode)
		{
			message = Messages2.instance.getMessage("DIC_SKIPPED_AND_FORCE_TO_REBUILD_INDEX", folder.getLocale());
			String v6DataMigrationNotCompleted = Messages2.instance.getMessage("V6_DATA_MIGRATION_FOR_DESTINATION_NOT_COMPLETED", folder.getLocale(), new Object[] {dest.getName(), bs.getName()});
			message += " (" + v6DataMigrationNotCompleted + ")";
			log.logMsg(message);
			log.logInfo(message);
		}

		try
		{
			// Guards the destination before the index is opened; statsLogger is then flushed for
			// this destination so pending records are written first.
			DestinationGuard.guard(AbstractCommandInfo.getCurrent(), bs, dest, log);

			statsLogger.flush(dest);
			BackupFile indexFile = null;

			boolean verifyData = mode.isVerifyData();
			// Periodic runs on single-host sets always take the skip path, overriding whatever the
			// caller passed.
			if (settings.isPeriodic() && !bs.isMultipleHostBackupSet())
			{
				forceSkip = true;
			}
			// Example: a manual run in a verify-data mode gives skipAll true, so secondary roots
			// and user directories are included and directory verification is off; a plain manual
			// run gives the reverse.
			boolean skipAll = verifyData || forceSkip;
			try
			{
				boolean incSecondary = !settings.isPeriodic() && skipAll;
				boolean incUserdir = !settings.isPeriodic() && skipAll;
				boolean verifyDir = !skipAll;
				String jobCategory = settings.isPeriodic() ? "periodic-integrity-check" : "integrity-check";
				// The index is opened with the rebuild flag from settings; later steps may replace
				// indexFile with a migrated or merged copy.
				indexFile = folder.openBackupFile(bs, dest, bsSetting, selectRootId, jobCategory, log, BackupFileOptions.BASIC, true, false, false, settings.isRebuildIndex());

				// Migrate Office 365 Exchange Online index
				if ("Office 365 Exchange Online".equals(bs.getType()))
				{
					try
					{
						String indexName = folder.getIndexId(bs, dest);
						// When migration is required, indexFile is replaced by an index opened
						// through the long overload with a download message.
						if (folder.requiresMigration(indexFile, bsSetting, indexName, settings.isRebuildIndex()))
						{
							String hostDownloadMessage = Messages2.instance.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages2.instance.getMessage("BS_START_DOWNLOAD_REMOTE_FILES"));
							indexFile = folder.openBackupFile(null, null, bs, dest, indexName, bsSetting, selectRootId, jobCategory, hostDownloadMessage, log, null, BackupFileOptions.BASIC, true, false, false, false, true);
						}
					}
					catch (Exception e)
					{
						// A migration failure is tolerated only when it is a skip-migration
						// exception and the current index has entries; otherwise the index is
						// closed, discarded and the failure rethrown as an IOException.
						if (!Office365IndexMigrator.isSkipMigrationException(e) || indexFile.getIndex().isEmpty())
						{
							indexFile.closeIndex(false);
							indexFile.discard();
							indexFile = null;
							throw new IOException("Failed to migrate Office 365 Exchange Online index before integrity check. Reason = " + e.getMessage(), e);
						}
						// Else, skip index migration and proceed with the current index
					}
				}

				// Merge sub-indices into main
				if (bs.isEWSType())
				{
					try
					{
						String indexName = folder.getIndexId(bs, dest);

						// Same pattern as the Office 365 step: reopen when sub-indices need
						// merging into the main index.
						if (folder.requiresSubIndexMerge(indexFile, bsSetting, settings.isRebuildIndex()))
						{
							String hostDownloadMessage = Messages2.instance.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages2.instance.getMessage("BS_START_DOWNLOAD_REMOTE_FILES"));
							indexFile = folder.openBackupFile(null, null, bs, dest, indexName, bsSetting, selectRootId, jobCategory, hostDownloadMessage, log, null, BackupFileOptions.BASIC, true, false, false, false, true);
						}
					}
					catch (Exception e)
					{
						// Only a MergeSubIndexExpt on a non-empty index lets the check continue on
						// the unmerged index.
						if (!(e instanceof MergeSubIndexExpt) || indexFile.getIndex().isEmpty())
						{
							indexFile.closeIndex(false);
							indexFile.discard();
							indexFile = null;
							throw new IOException("Failed to merge sub-indices into main before integrity check. Reason = " + e.getMessage(), e);
						}
						// Else, skip the merge and proceed with the current index
					}
				}

				// Single-host sets with an index that is empty both in memory and on disk are
				// skipped without running a checker.
				if (!bs.isMultipleHostBackupSet() && indexFile.getIndex().isEmpty() && indexFile.isEmptyIndex(true))
				{
					log.info("IntegrityCheckManager.integrityCheck", Messages2.instance.getMessage("SKIP_INT_CHECK_EMPTY_INDEX", folder.getLocale(), new Object[] {bs.getName(), dest.getName()}));
					return new SkippedStats(dest.getID(), dest.getName());
				}

				// Periodic runs bypass checkRunIntegrityCheck; a false result from it makes this
				// method return null, which ends the caller's destination loop.
				if (settings.isPeriodic() || checkRunIntegrityCheck(folder, indexFile, bs, selectRootId, log))
				{
					// Stored in the field so abort can stop it; an attached remote gets a
					// reference to the checker.
					checker = new DestinationChecker(indexFile, log);
					if (remote != null) remote.attachObs(checker);

					// REBUILD mode rewrites the index under the backup or integrity-check category
					// and returns RebuildStats without scanning.
					if (mode == BackupMode.REBUILD)
					{
						indexFile.updateIndex(selectRootId, (settings.isPeriodic()) ? JobCategory.BACKUP : JobCategory.INTEGRITY_CHECK, folder.getAppName(), folder.getTimeZone(), true);
						stats = new RebuildStats(dest.getID(), dest.getName());
						return stats;
					}
					else
					{
						if (delayStop && !forceSkip)
						{
							checkStaleIndexDirs(folder, indexFile, secondaryRoots, dest, log, verifyData);
						}
					}
				}
				else
				{
					return null;
				}

				// verifyDir and the include flags come from the skipAll computation above; the
				// checker is recorded on the stats so later steps can reach it.
				stats = checker.runCheck(folder, settings, incSecondary, incUserdir, verifyDir);
				if (stats != null) stats.destChecker = checker;
			}
			catch (IndexMigrationException e)
			{
				// Setting skipAll before rethrowing makes the finally pass false as the success
				// argument to finishDestinationCheck.
				skipAll = true;
				throw e;
			}
			catch (Throwable e)
			{
				throw e;
			}
			finally
			{
				boolean statsCreated = stats != null;
				// Arguments are positional: the caller's delayStop fills finishDestinationCheck's
				// incUserdir slot, which gates the stale-directory scan, and its delayStop slot is
				// true, so the index is finished there.
				if (settings.isPeriodic())
				{
					finishDestinationCheck(folder, log, bs, dest, remote, settings, secondaryRoots, delayStop, stats, indexFile, statsCreated, true, !skipAll);
				}
				else
				{
					// Manual runs call finishDestinationCheck only when not forced to skip.
					if (!forceSkip)
					{
						finishDestinationCheck(folder, log, bs, dest, remote, settings, secondaryRoots, delayStop, stats, indexFile, statsCreated, true, !skipAll);
					}

					// A manual run that produced no stats still saves the opened index.
					if (stats == null && indexFile != null)
					{
						indexFile.save(false, false, false, true, null, null);
					}
				}
			}
			return stats;
		}
		catch (IntegrityCheckException e)
		{
			// Rethrown untouched so an abort stops the whole backup set rather than being logged
			// as a failure.
			throw e;
		}
		catch (Throwable e)
		{
			// The error entry always carries the full stack text, while the failure entry includes
			// it only when IntegrityChecker.debugEnabled is set; the method then returns the stats
			// it has, normally null.
			log.error(Messages2.instance.getMessage("INT_CHECK_FAILED", folder.getLocale(), new Object[] {dest.getID(), ExceptionUtil.toText(e, true)}));
			log.logFailure("IntegrityCheckManager.integrityCheck", Messages2.instance.getMessage("INT_CHECK_FAILED", folder.getLocale(), new Object[] {dest.getID(), ExceptionUtil.toText(e, IntegrityChecker.debugEnabled)}));
		}
		return stats;
	}

	/**
	 * Completes one destination: optional stale-directory scan, user settings update, remote
	 * release, index update and commit, and the statistics check. BackupException2 and other
	 * failures are logged and swallowed, while IntegrityCheckException and LoginError are logged
	 * and rethrown; the finished message and remote notification are always emitted.
	 */
	private void finishDestinationCheck(AbstractCommandInfo folder, JobLog log, BackupSet bs, AbstractDestination dest, RemoteCheck remote, JobSettings settings, ArrayList secondaryRoots, boolean incUserdir, IntegrityStats stats, BackupFile indexFile, boolean statsCreated, boolean delayStop, boolean success) throws LoginError, IntegrityCheckException
	{
		String message;
		BackupMode mode = settings.getMode();

		IntegrityStats resultStats = stats;

		try
		{
			boolean verifyData = mode.isVerifyData();
			// Success starts as true only when stats were produced and the mode does not just
			// verify data.
			boolean ok = !verifyData && statsCreated;

			try
			{
				// The return still runs the finally below, so a rebuild updates user settings and
				// the index but skips the stale-directory scan.
				if (BackupMode.REBUILD == mode)
				{
					return;
				}

				// Runs only when the incUserdir argument is true and an index is open.
				if (indexFile != null && incUserdir)
				{
					checkStaleIndexDirs(folder, indexFile, secondaryRoots, dest, log, verifyData);
				}
			}
			catch (Throwable e)
			{
				// Any failure during the scan marks the destination unsuccessful before the
				// finally updates the index.
				ok = false;
				throw e;
			}
			finally
			{
				if (indexFile != null)
				{
					try
					{
						User user = folder.getUser();
						if (user != null)
						{
							// When the user settings report that a save is needed, the destination
							// status is updated for this backup set and destination.
							boolean saveIndex = user.updateDestinationSettings(folder, indexFile);
							if (saveIndex)
							{
								folder.updateDestinationStatus(indexFile.getBackupSet().getID(), indexFile.getDestination().getID());
							}
						}
					}
					finally
					{
						try
						{
							if (remote != null)
							{
								// A stopped remote, or one whose status now says skip, is released
								// and the stats are dropped, so no statistics check or logging
								// follows and success becomes false.
								if (remote.isStopped() || remote.checkStatus(true))
								{
									String skipReason = remote.getSkipReason();
									log.info("IntegrityCheckManager.checkBackupSetIntegrity", Messages2.instance.getMessage("INT_CHECK_SKIPPED", folder.getLocale(), new Object[] {bs.getName(), skipReason}));
									remote.stop();
									remote.release(true, log);

									if (ok) ok = false;
									resultStats = null;
								}
							}

							boolean finishedSuccess = false;
							// Verify-data mode succeeds when the stats have no errors; other modes
							// use ok. Example: verifyData false, stats created, remote not skipped
							// gives true.
							if (verifyData && resultStats != null)
							{
								finishedSuccess = !resultStats.hasErrors();
							}
							else
							{
								finishedSuccess = ok;
							}
							boolean updateTimestamp = settings.isPeriodic();
							// Changes found by the check force an index update even on a skipped
							// run.
							boolean dirty = resultStats != null ? resultStats.hasChanges() : false;
							boolean forceUpdate = dirty;
							boolean force = forceUpdate;
							FileBackupHandler h = new FileBackupHandler(this, false, force, forceUpdate);
							List nameList = indexFile.getNameList();
							// Example: skipAll true gives success false, so with changes the name
							// list is replaced by one root selector and success is set to true for
							// the update below.
							if (forceUpdate)
							{
								if (!success)
								{
									nameList = new ArrayList(1);
								}
								nameList.add(new NamedFileSelector(indexFile.getRootPath(), false, true, forceUpdate));
								success = true;
							}
							// Multi-host sets update the main index together with the sub-index
							// names collected from its entries.
							if (bs.isMultipleHostBackupSet())
							{
								ArrayList subFileList = collectIndexNames(bs, indexFile);

								if (forceUpdate)
								{
									// The forced update is followed by a reopen from the index's
									// own paths, so the commits below act on freshly loaded files.
									indexFile.update(subFileList, finishedSuccess, false, true, false, true, h, nameList);

									// reopen the indexFile to commit the index and its sub-indices
									indexFile = folder.openBackupFile(null, null, bs, dest, indexFile.getIndexFile().getAbsolutePath(), indexFile.getIndexPath(), indexFile.getRemotePath(), indexFile.getVersionTag(), "", log, null, BackupFileOptions.BASIC, true, false, false, false, true);

									// Sub-indices that cannot be found are skipped; each found one
									// is committed and then updated with the success flag.
									for (String f : (ArrayList<String>)subFileList)
									{
										BackupFile subIndex = indexFile.findSubIndex(f, indexFile.getIndexPath(), true, false, true);
										if (subIndex != null)
										{
											subIndex.commit(folder, true, false);
											subIndex.update(finishedSuccess, false, true, false, false);
										}
									}

									// The main index is committed after its sub-indices.
									indexFile.commit(folder, true, false);
								}

								// The final update carries the timestamp flag (periodic runs only)
								// and the recycle-bin cleanup setting.
								indexFile.update(subFileList, finishedSuccess, success, updateTimestamp, false, false, settings.isCleanUpRecycleBin(), h, nameList);
							}
							else
							{
								// Single-host sets take the same update without sub-index names.
								indexFile.update(finishedSuccess, success, updateTimestamp, false, false, settings.isCleanUpRecycleBin(), h, nameList);
							}

							// Marks the stats dirty only on success.
							if (finishedSuccess && resultStats != null)
							{
								resultStats.setDirty(finishedSuccess);
							}

							// Finishing here is tied to the delayStop argument; integrityCheck
							// always passes true.
							if (delayStop)
							{
								indexFile.finish();
							}
						}
						finally
						{
							if (resultStats != null)
							{
								// Statistics are compared only in modes that prune outdated data,
								// and sizes are logged to statsLogger only when the mode does not
								// just verify data.
								if (mode.isPruneOutdated())
								{
									checkDestStatistics(folder, log, bs.getID(), dest, remote, resultStats, indexFile, verifyData);

									if (!verifyData)
									{
										logStatistics(bs, dest, resultStats);
									}
								}
							}
						}
					}
				}
			}
		}
		catch (IntegrityCheckException e)
		{
			log.error(Messages2.instance.getMessage("INT_CHECK_INTERRUPTED", folder.getLocale(), new Object[] {dest.getID(), ExceptionUtil.toText(e, true)}));
			throw e;
		}
		catch (LoginError e)
		{
			log.error(Messages2.instance.getMessage("INT_CHECK_FAILED", folder.getLocale(), new Object[] {dest.getID(), ExceptionUtil.toText(e, true)}));
			throw e;
		}
		catch (BackupException2 e)
		{
			// A BackupException2 is not rethrown; it is logged as a check to run later.
			log.error(Messages2.instance.getMessage("INT_CHECK_RUN_LATER", folder.getLocale(), new Object[] {dest.getID(), ExceptionUtil.toText(e, true)}));
			log.logFailure("IntegrityCheckManager.integrityCheck", Messages2.instance.getMessage("INT_CHECK_RUN_LATER", folder.getLocale(), new Object[] {dest.getID(), ExceptionUtil.toText(e, IntegrityChecker.debugEnabled)}));
		}
		catch (Throwable e)
		{
			// Other failures are logged and not rethrown, so the caller sees the stats it already
			// has.
			log.error(Messages2.instance.getMessage("INT_CHECK_FAILED", folder.getLocale(), new Object[] {dest.getID(), ExceptionUtil.toText(e, true)}));
			log.logFailure("IntegrityCheckManager.integrityCheck", Messages2.instance.getMessage("INT_CHECK_FAILED", folder.getLocale(), new Object[] {dest.getID(), ExceptionUtil.toText(e, IntegrityChecker.debugEnabled)}));
		}
		finally
		{
			// The finished message is logged even after a failure.
			message = Messages2.instance.getMessage("INT_CHECK_FINISHED", folder.getLocale(), new Object[] {bs.getName(), dest.getName()});
			log.logMsg(message);
			log.logInfo(message);

			// Reports the current result level to the remote, which does nothing when there is no
			// remote or it has stopped.
			notifyWithRetry(remote, getResultLevel());
		}
	}

	/**
	 * Compares the destination statistics stored in the user profile with the figures recalculated
	 * by the check and marks stats accordingly. When they differ and the mode is not verify-only,
	 * the recalculated figures are written back, the destination is synced and each statistics
	 * cache in the index's cloud map is reset and saved.
	 */
	private void checkDestStatistics(AbstractCommandInfo folder, JobLog log, String bsId, AbstractDestination dest, RemoteCheck remote, IntegrityStats stats, BackupFile indexFile, boolean verifyData) throws LoginError, IOException, InvalidAlgorithmParameterException, SAXException
	{
		if (stats == null)
		{
			return;
		}

		User user;
		// Cloud mode reloads the profile from the server; any failure inside this block, including
		// the two RuntimeExceptions, is turned into a LoginError.
		if (folder.isCloudMode())
		{
			try
			{
				user = folder.loadUserProfile(null, ProfileOptions.DEFAULT, true);
				if (user == null) throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] User profile is invalid.");

				if (remote != null)
				{
					ObsApi obs = folder.getObsManager();
					if (!(obs instanceof ObsManager)) throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] ObsManager is in incorrect type.");
					remote.setObsManager((ObsManager)obs);
				}
			}
			catch (Throwable e)
			{
				throw new LoginError(Messages2.instance.getMessage("FAILED_TO_GET_USER_PROFILE_FROM_SERVER", folder.getLocale(), new Object[] {e.getMessage()}));
			}
		}
		else
		{
			// Outside cloud mode the in-memory user is refreshed and read back.
			folder.refreshUser();
			user = folder.getUser();
		}

		BackupSet backupSet = user.getBackupSet(bsId);
		// A backup set missing from the reloaded profile is a hard failure.
		if (backupSet == null)
		{
			throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] Backup set not found, ID: " + bsId);
		}
		String bsName = backupSet.getName();
		AbstractDestination savedDest = backupSet.getDestination(dest.getID());
		String destName = savedDest.getName();
		Statistics statistics = savedDest.getStatistics();

		StatisticsBean dataArea = statistics.getDataArea();
		// Missing data, retention or recycle-bin areas count as zero sizes and counts.
		long dataCompressed = dataArea != null ? dataArea.getCompressedSize() : 0L;
		long dataUncompressed = dataArea != null ? dataArea.getUncompressedSize() : 0L;
		long dataFileCount = dataArea != null ? dataArea.getFileCount() : 0L;

		StatisticsBean retentionArea = statistics.getRetentionArea();
		long retentionCompressed = retentionArea != null ? retentionArea.getCompressedSize() : 0L;
		long retentionUncompressed = retentionArea != null ? retentionArea.getUncompressedSize() : 0L;
		long retentionFileCount = retentionArea != null ? retentionArea.getFileCount() : 0L;

		StatisticsBean.DedupeSaving dedupeSaving = statistics.getDedupeSaving();
		long dataSize = dedupeSaving.getDataSize();
		long originalSize = dedupeSaving.getOriginalSize();

		StatisticsBean recycleBin = statistics.getRecycleBin();
		long recycleBinSize = recycleBin != null ? recycleBin.getCompressedSize() : 0L;
		long recycleBinFileCount = recycleBin != null ? recycleBin.getFileCount() : 0L;

		if (log != null)
		{
			String existingMsg = Messages2.instance.getMessage("INT_CHECK_EXISTING_DEST_STATISTICS", folder.getLocale(), new Object[] {bsName, destName}) + ": ";
			if (folder.isCloudMode())
			{
				existingMsg = existingMsg + Messages2.instance.getMessage("DATA_AREA_COMPRESSED_SIZE", folder.getLocale()) + ": " + formatSize(dataCompressed) + ", "
						+ Messages2.instance.getMessage("DATA_AREA_UNCOMPRESSED_SIZE", folder.getLocale()) + ": " + formatSize(dataUncompressed) + ", "
						+ Messages2.instance.getMessage("DATA_AREA_FILE_COUNT", folder.getLocale()) + ": " + dataFileCount + ", "
						+ Messages2.instance.getMessage("RETENTION_AREA_COMPRESSED_SIZE", folder.getLocale()) + ": " + formatSize(retentionCompressed) + ", "
						+ Messages2.instance.getMessage("RETENTION_AREA_UNCOMPRESSED_SIZE", folder.getLocale()) + ": " + formatSize(retentionUncompressed) + ", "
						+ Messages2.instance.getMessage("RETENTION_AREA_FILE_COUNT", folder.getLocale()) + ": " + retentionFileCount + ", ";
			}
			// Dedupe saving is original minus data size, e.g. original 10 GB and data 4 GB gives 6
			// GB.
			String dedupeMsg = existingMsg + Messages2.instance.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DEDUPE_SIZE", folder.getLocale()) + ": " + formatSize(originalSize - dataSize) + ", "
					+ Messages2.instance.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DATA_SIZE", folder.getLocale()) + ": " + formatSize(dataSize) + ", "
					+ Messages2.instance.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_ORIGINAL_SIZE", folder.getLocale()) + ": " + formatSize(originalSize);
			log.info("IntegrityCheckManager.checkDestStatistics", dedupeMsg + ", " + Messages2.instance.getMessage("RECYCLE_BIN_SIZE", folder.getLocale()) + ": " + formatSize(recycleBinSize) + ", "
					+ Messages2.instance.getMessage("RECYCLE_BIN_FILE_COUNT", folder.getLocale()) + ": " + recycleBinFileCount);
		}

		// Recalculated figures come straight from the check's stats.
		long newDataCompressed = stats.dataCompressedSize;
		long newDataUncompressed = stats.dataUncompressedSize;
		long newDataFileCount = stats.dataFileCount;
		long newRetentionCompressed = stats.retentionCompressedSize;
		long newRetentionUncompressed = stats.retentionUncompressedSize;
		long newRetentionFileCount = stats.retentionFileCount;
		long newDataSize = stats.getDedupeDataSize();
		long newOriginalSize = stats.getDedupeOriginalSize();
		long newRecycleBinSize = stats.getRecycleBinSize();
		long newRecycleBinFileCount = stats.getRecycleBinFileCount();

		if (log != null)
		{
			String recalculatedMsg = Messages2.instance.getMessage("INT_CHECK_RECALCULATED_DEST_STATISTICS", folder.getLocale(), new Object[] {bsName, destName}) + ": ";
			if (folder.isCloudMode())
			{
				recalculatedMsg = recalculatedMsg + Messages2.instance.getMessage("DATA_AREA_COMPRESSED_SIZE", folder.getLocale()) + ": " + formatSize(newDataCompressed) + ", "
						+ Messages2.instance.getMessage("DATA_AREA_UNCOMPRESSED_SIZE", folder.getLocale()) + ": " + formatSize(newDataUncompressed) + ", "
						+ Messages2.instance.getMessage("DATA_AREA_FILE_COUNT", folder.getLocale()) + ": " + newDataFileCount + ", "
						+ Messages2.instance.getMessage("RETENTION_AREA_COMPRESSED_SIZE", folder.getLocale()) + ": " + formatSize(newRetentionCompressed) + ", "
						+ Messages2.instance.getMessage("RETENTION_AREA_UNCOMPRESSED_SIZE", folder.getLocale()) + ": " + formatSize(newRetentionUncompressed) + ", "
						+ Messages2.instance.getMessage("RETENTION_AREA_FILE_COUNT", folder.getLocale()) + ": " + newRetentionFileCount + ", ";
			}
			String dedupeMsg = recalculatedMsg + Messages2.instance.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DEDUPE_SIZE", folder.getLocale()) + ": " + formatSize(newOriginalSize - newDataSize) + ", "
					+ Messages2.instance.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DATA_SIZE", folder.getLocale()) + ": " + formatSize(newDataSize) + ", "
					+ Messages2.instance.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_ORIGINAL_SIZE", folder.getLocale()) + ": " + formatSize(newOriginalSize);
			log.info("IntegrityCheckManager.checkDestStatistics", dedupeMsg + ", " + Messages2.instance.getMessage("RECYCLE_BIN_SIZE", folder.getLocale()) + ": " + formatSize(newRecycleBinSize) + ", "
					+ Messages2.instance.getMessage("RECYCLE_BIN_FILE_COUNT", folder.getLocale()) + ": " + newRecycleBinFileCount);
		}

		boolean correct = false;
		// Dedupe and recycle-bin figures are compared in all modes; example: a recycle-bin count
		// of 5 stored versus 4 recalculated marks the statistics incorrect.
		if (dataSize == newDataSize && originalSize == newOriginalSize && recycleBinSize == newRecycleBinSize && recycleBinFileCount == newRecycleBinFileCount)
		{
			// data and retention area figures are only compared in cloud mode
			correct = !(folder.isCloudMode() && (dataCompressed != newDataCompressed || dataUncompressed != newDataUncompressed || dataFileCount != newDataFileCount
					|| retentionCompressed != newRetentionCompressed || retentionUncompressed != newRetentionUncompressed || retentionFileCount != newRetentionFileCount));
		}

		// When the figures match, the incorrect flag is cleared and nothing is written.
		if (correct)
		{
			if (log != null)
			{
				log.info("IntegrityCheckManager.checkDestStatistics", Messages2.instance.getMessage("INT_CHECK_DEST_STATISTICS_IS_CORRECT", folder.getLocale(), new Object[] {bsName, destName}));
			}
			stats.setStatisticsIncorrect(false);
			return;
		}

		if (log != null)
		{
			log.info("IntegrityCheckManager.checkDestStatistics", Messages2.instance.getMessage("INT_CHECK_DEST_STATISTICS_IS_INCORRECT", folder.getLocale(), new Object[] {bsName, destName}));
		}
		stats.setStatisticsIncorrect(true);

		// Verify-only modes report the mismatch but leave stored statistics unchanged.
		if (verifyData)
		{
			return;
		}

		// Writes the recalculated figures, then syncs the destination so the stored profile
		// reflects them.
		DestinationChecker.updateStatistics(folder, backupSet.getID(), savedDest.getID(), newDataCompressed, newDataUncompressed, newDataFileCount, newRetentionCompressed, newRetentionUncompressed, newRetentionFileCount, newDataSize, newOriginalSize, newRecycleBinSize, newRecycleBinFileCount);
		folder.syncDestination(backupSet.getID(), savedDest.getID(), false, false, false, true, true, false, true, false);
		statistics.clone(dest.getStatistics());

		// Every statistics cache in the cloud map is reset and saved so cached figures are not
		// reused.
		DestCloudMap cloudMap = indexFile.getDestCloudMap();
		for (int i = 0; i < cloudMap.size(); i++)
		{
			StatisticsCache cache = cloudMap.get(i).getStatisticsCache();
			if (cache != null)
			{
				cache.reset();
				cache.save();
			}
		}
	}

	/**
	 * Appends "B" to the unit text produced by SizeFormat.format.
	 */
	private static String formatSize(long size)
	{
		return SizeFormat.format(size) + "B";
	}

	/**
	 * Records three size entries tagged "CRC" for this destination and flushes them at once.
	 */
	private void logStatistics(BackupSet bs, AbstractDestination dest, IntegrityStats stats) throws IOException
	{
		String bsId = bs.getID();
		String bsName = bs.getName();
		String bsType = bs.getType();
		String dateStamp = DateParser.getDateStamp();
		String destId = dest.getID();
		String destName = dest.getName();
		String displayType = dest.getDisplayType();
		// The size change is recorded from 0 to the verified size.
		statsLogger.logSizeChange(bsId, bsName, bsType, dateStamp, destId, destName, displayType, 0L, stats.verifiedSize, "CRC");
		// Total size is data plus retention compressed size, e.g. 3,000 + 500 = 3,500.
		statsLogger.logTotalSize(bsId, bsName, bsType, dateStamp, destId, destName, displayType, stats.dataCompressedSize + stats.retentionCompressedSize, "CRC");
		statsLogger.logRecycleBinSize(bsId, bsName, bsType, dateStamp, destId, destName, displayType, stats.getRecycleBinSize(), "CRC");
		statsLogger.flush(dest);
	}

	/**
	 * Scans each writable storage in the index's cloud map for top-level directories whose names
	 * are 13 or more digits and not among secondaryRoots, logging each and, unless verifyData is
	 * set, deleting it into the recycle bin under the index's job ID. An abort during the scan
	 * throws IntegrityCheckException.
	 */
	public void checkStaleIndexDirs(AbstractCommandInfo folder, BackupFile indexFile, ArrayList secondaryRoots, AbstractDestination dest, JobLog log, boolean verifyData) throws IntegrityCheckException
	{
		int i = 0;
		while (true)
		{
			DestCloudMap cloudMap = indexFile.getDestCloudMap();
			CloudStorage cloudMgr;
			boolean readOnly;
			try
			{
				// The loop has no bound; it ends when get throws IndexOutOfBoundsException for the
				// first index past the map's end.
				cloudMgr = cloudMap.get(i);
				readOnly = cloudMgr.isReadOnly();
			}
			catch (IndexOutOfBoundsException e)
			{
				return;
			}

			// Read-only storages are skipped but still advance the index.
			if (!readOnly)
			{
				FileIterator2 itr = cloudMgr.listFiles("");
				if (itr != null)
				{
					try
					{
						while (itr.hasNext())
						{
							FileAttribute entry = (FileAttribute)itr.next();
							// top level directories named by a timestamp of 13 or more digits
							boolean isTimestampDir = false;
							// Example: "1700000000000" (13 digits) matches; "123456789012" (12
							// digits) and "17000a" do not.
							if (entry.getName().matches("^[\\d]{13,}$"))
							{
								isTimestampDir = true;
							}

							// Checked once per listed entry so a long listing can be interrupted.
							if (aborted)
							{
								throw new IntegrityCheckException("");
							}

							if (isTimestampDir)
							{
								boolean found = false;
								// A directory named in secondaryRoots is kept; the comparison is
								// exact string equality.
								for (String root : (ArrayList<String>)secondaryRoots)
								{
									if (root.equals(entry.getName()))
									{
										found = true;
										break;
									}
								}

								if (!found)
								{
									String dirName = entry.getName();
									String message = Messages2.instance.getMessage("INT_CHECK_REMOVE_DIR", folder.getLocale(), new Object[] {dirName, dest.getName()});
									log.logMsg(message);
									log.logInfo(message);
									// In verify-data mode the directory is only reported.
									if (!verifyData)
									{
										cloudMgr.delete(new DeleteOptions(DeleteMode.RECYCLE, indexFile.getJobId()), dirName);
									}
								}
							}
						}
					}
					finally
					{
						// The listing is closed even when an abort or delete throws.
						itr.close();
					}
				}
			}
			i++;
		}
	}

	/**
	 * May be called from another thread: sets the flag polled by the loops, wakes the idle waiter
	 * used by notifyWithRetry, and stops the current checker and its scanner if one exists.
	 */
	public void abort()
	{
		aborted = true;
		idleWaiter.wakeUp();
		if (checker == null)
		{
			return;
		}
		checker.stop();
		checker.getScanner().abort();
	}

	protected IntegrityCheckDir getMonitor()
	{
		return monitor;
	}

	/**
	 * Unregisters by the fixed key "IntegrityCheck", not by instance.
	 */
	@Override
	protected void unregisterJob()
	{
		jobRegistry.unregister("IntegrityCheck");
	}

	/**
	 * Does nothing until runCheck has stored a monitor.
	 */
	@Override
	public void refreshMonitor()
	{
		JobMonitor jobMonitor = getMonitor();
		if (jobMonitor != null)
		{
			jobMonitor.refresh();
		}
	}

	/**
	 * Called at the start of runCheck; a fresh Idle gives each run its own waiter.
	 */
	private void reset()
	{
		hadError = false;
		hadWarning = false;
		aborted = false;
		idleWaiter = new Idle();
	}

	/**
	 * Logs the start line: a test-mode notice when in TEST mode, then a header for manual runs,
	 * then the start message with the CRC text and rebuild and recycle-bin options appended.
	 */
	private void printJobStart(AbstractCommandInfo folder, JobLog log, List backupSets, AbstractDestination dest, JobSettings settings)
	{
		if (settings.getMode() == BackupMode.TEST)
		{
			log.info("IntegrityCheckManager.printJobStart", Messages2.instance.getMessage("INT_CHECK_TEST_MODE", folder.getLocale()));
		}

		if (!settings.isPeriodic())
		{
			log.info("IntegrityCheckManager.printJobStart", AbstractCmd.getJobHeader(folder));
			log.error(AbstractCmd.getSystemSummary());
		}

		String crcText = getEnabledText(folder, settings.isCrcEnabled());
		String rebuildText = getEnabledText(folder, settings.isRebuildIndex());
		String rebuildPart = ", " + Messages2.instance.getMessage("REBUILD_INDEX", folder.getLocale()).toLowerCase() + " " + rebuildText;
		String cleanUpPart = ", " + Messages2.instance.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", folder.getLocale()).toLowerCase() + " " + getEnabledText(folder, settings.isCleanUpRecycleBin());
		String options = rebuildPart + cleanUpPart;

		String startMsg = "";
		// More than one backup set uses the all-sets message; one set uses the one-destination
		// message when dest is given, else the all-destinations message; a null set leaves the
		// message empty.
		if (backupSets.size() > 1)
		{
			startMsg = Messages2.instance.getMessage("INT_CHECK_ALL_BS_START", folder.getLocale(), new Object[] {crcText}) + options;
		}
		else
		{
			BackupSet bs = (BackupSet)backupSets.get(0);
			if (bs != null)
			{
				if (dest != null)
				{
					startMsg = Messages2.instance.getMessage("INT_CHECK_ONE_DEST_START", folder.getLocale(), new Object[] {bs.getName(), bs.getID(), dest.getName(), dest.getID(), crcText}) + options;
				}
				else
				{
					startMsg = Messages2.instance.getMessage("INT_CHECK_ALL_DEST_SRART", folder.getLocale(), new Object[] {bs.getName(), bs.getID(), crcText}) + options;
				}
			}
		}

		log.logJobStart("IntegrityCheckManager.printJobStart", startMsg);
		// Only manual runs copy the start message to the activity log under "Utilities".
		if (!settings.isPeriodic())
		{
			folder.getActivityLog().log("IntegrityCheckManager.printJobStart", "Utilities", startMsg);
		}
	}

	/**
	 * Mirrors printJobStart's branch selection, picking error, warning or OK result wording from
	 * hadError and hadWarning.
	 */
	private void printJobEnd(AbstractCommandInfo folder, JobLog log, List backupSets, AbstractDestination dest, JobSettings settings)
	{
		String crcText = getEnabledText(folder, settings.isCrcEnabled());
		String rebuildText = getEnabledText(folder, settings.isRebuildIndex());
		String rebuildPart = ", " + Messages2.instance.getMessage("REBUILD_INDEX", folder.getLocale()).toLowerCase() + " " + rebuildText;
		String cleanUpPart = ", " + Messages2.instance.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", folder.getLocale()).toLowerCase() + " " + getEnabledText(folder, settings.isCleanUpRecycleBin());
		String options = rebuildPart + cleanUpPart;

		String resultMsg = "";
		String completedMsg = "";
		if (backupSets.size() > 1)
		{
			resultMsg = getAllBackupSetsResult(folder, settings);
			completedMsg = Messages2.instance.getMessage("INT_CHECK_ALL_BS_COMPLETED", folder.getLocale(), new Object[] {crcText}) + options;
		}
		else
		{
			BackupSet bs = (BackupSet)backupSets.get(0);
			if (bs != null)
			{
				if (dest != null)
				{
					resultMsg = getDestinationResult(folder, settings, bs, dest);
					completedMsg = Messages2.instance.getMessage("INT_CHECK_ONE_DEST_COMPLETED", folder.getLocale(), new Object[] {bs.getName(), bs.getID(), dest.getName(), dest.getID(), crcText}) + options;
				}
				else
				{
					resultMsg = getBackupSetResult(folder, settings, bs);
					completedMsg = Messages2.instance.getMessage("INT_CHECK_ALL_DEST_COMPLETED", folder.getLocale(), new Object[] {bs.getName(), bs.getID(), crcText}) + options;
				}
			}
		}

		// The job end carries the same level string that notifyWithRetry reports.
		log.logJobEnd("IntegrityCheckManager.printJobEnd", resultMsg, getResultLevel());
		if (!settings.isPeriodic())
		{
			folder.getActivityLog().log("IntegrityCheckManager.printJobEnd", "Utilities", resultMsg);
		}
		log.info("IntegrityCheckManager.printJobEnd", completedMsg);
	}

	/**
	 * Error takes precedence: with both flags set the level is "ERROR".
	 */
	private String getResultLevel()
	{
		return hadError ? "ERROR" : hadWarning ? "WARN" : "INFO";
	}

	private String getEnabledText(AbstractCommandInfo folder, boolean enabled)
	{
		return enabled ? Messages2.instance.getMessage("INT_CHECK_CRC_ENABLED", folder.getLocale()) : Messages2.instance.getMessage("INT_CHECK_CRC_DISABLED", folder.getLocale());
	}

	/**
	 * Result text for a multi-set run; error wording beats warning wording, which beats OK.
	 */
	private String getAllBackupSetsResult(AbstractCommandInfo folder, JobSettings settings)
	{
		String crcText = getEnabledText(folder, settings.isCrcEnabled());
		String rebuildText = getEnabledText(folder, settings.isRebuildIndex());
		String rebuildPart = ", " + Messages2.instance.getMessage("REBUILD_INDEX", folder.getLocale()).toLowerCase() + " " + rebuildText;
		String cleanUpPart = ", " + Messages2.instance.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", folder.getLocale()).toLowerCase() + " " + getEnabledText(folder, settings.isCleanUpRecycleBin());
		String options = rebuildPart + cleanUpPart;
		if (hadError)
		{
			return Messages2.instance.getMessage("INT_CHECK_ALL_BS_ERROR", folder.getLocale(), new Object[] {crcText}) + options;
		}
		if (hadWarning)
		{
			return Messages2.instance.getMessage("INT_CHECK_ALL_BS_WARN", folder.getLocale(), new Object[] {crcText}) + options;
		}
		return Messages2.instance.getMessage("INT_CHECK_ALL_BS_OK", folder.getLocale(), new Object[] {crcText}) + options;
	}

	/**
	 * Result text for one destination of one backup set, with the same error, warning, OK
	 * precedence.
	 */
	private String getDestinationResult(AbstractCommandInfo folder, JobSettings settings, BackupSet bs, AbstractDestination dest)
	{
		String bsName = bs.getName();
		String bsId = bs.getID();
		String destName = dest.getName();
		String destId = dest.getID();
		String crcText = getEnabledText(folder, settings.isCrcEnabled());
		String rebuildText = getEnabledText(folder, settings.isRebuildIndex());
		String rebuildPart = ", " + Messages2.instance.getMessage("REBUILD_INDEX", folder.getLocale()).toLowerCase() + " " + rebuildText;
		String cleanUpPart = ", " + Messages2.instance.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", folder.getLocale()).toLowerCase() + " " + getEnabledText(folder, settings.isCleanUpRecycleBin());
		String options = rebuildPart + cleanUpPart;
		if (hadError)
		{
			return Messages2.instance.getMessage("INT_CHECK_ONE_DEST_ERROR", folder.getLocale(), new Object[] {bsName, bsId, destName, destId, crcText}) + options;
		}
		if (hadWarning)
		{
			return Messages2.instance.getMessage("INT_CHECK_ONE_DEST_WARN", folder.getLocale(), new Object[] {bsName, bsId, destName, destId, crcText}) + options;
		}
		return Messages2.instance.getMessage("INT_CHECK_ONE_DEST_OK", folder.getLocale(), new Object[] {bsName, bsId, destName, destId, crcText}) + options;
	}

	/**
	 * Result text for all destinations of one backup set, with the same precedence.
	 */
	private String getBackupSetResult(AbstractCommandInfo folder, JobSettings settings, BackupSet bs)
	{
		String bsName = bs.getName();
		String bsId = bs.getID();
		String crcText = getEnabledText(folder, settings.isCrcEnabled());
		String rebuildText = getEnabledText(folder, settings.isRebuildIndex());
		String rebuildPart = ", " + Messages2.instance.getMessage("REBUILD_INDEX", folder.getLocale()).toLowerCase() + " " + rebuildText;
		String cleanUpPart = ", " + Messages2.instance.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", folder.getLocale()).toLowerCase() + " " + getEnabledText(folder, settings.isCleanUpRecycleBin());
		String options = rebuildPart + cleanUpPart;
		if (hadError)
		{
			return Messages2.instance.getMessage("INT_CHECK_ALL_DEST_ERROR", folder.getLocale(), new Object[] {bsName, bsId, crcText}) + options;
		}
		if (hadWarning)
		{
			return Messages2.instance.getMessage("INT_CHECK_ALL_DEST_WARN", folder.getLocale(), new Object[] {bsName, bsId, crcText}) + options;
		}
		return Messages2.instance.getMessage("INT_CHECK_ALL_DEST_OK", folder.getLocale(), new Object[] {bsName, bsId, crcText}) + options;
	}

	/**
	 * Collects distinct sub-index names from the main index's entries: mailbox index names for the
	 * three Exchange types, VM index names for Microsoft Windows Virtualization, and none for
	 * other types. Duplicates are skipped by a linear contains check.
	 */
	private ArrayList collectIndexNames(BackupSet bs, BackupFile indexFile) throws IndexAccessException
	{
		ArrayList indexNames = new ArrayList();
		RowCursor itr = indexFile.getIndex().iterateEntries();
		try
		{
			while (itr.hasNext())
			{
				IndexEntry entry = itr.nextEntry();
				// Any type other than the three Exchange types goes here, where only
				// Virtualization sets add names.
				if (!"Microsoft Exchange Server".equals(bs.getType()) && !"Microsoft Exchange Mail".equals(bs.getType()) && !"Microsoft Exchange Mail (MAPI)".equals(bs.getType()))
				{
					if ("Microsoft Windows Virtualization".equals(bs.getType()) && VirtualizationUtil.isVmIndexName(entry.getName()) && !indexNames.contains(entry.getName()))
					{
						if (IntegrityChecker.debugEnabled)
						{
							System.out.println("[IntegrityCheckManager.getDeserializedIndexName] Add index name: " + entry.getName() + "; Size of alIndexName: " + indexNames.size());
						}
						indexNames.add(entry.getName());
					}
				}
				else if (MailboxIndexUtil.isMailboxIndexName(bs.getApplicationVersion(), entry.getName(), entry.isDir()) && !indexNames.contains(entry.getName()))
				{
					if (IntegrityChecker.debugEnabled)
					{
						System.out.println("[IntegrityCheckManager.getDeserializedIndexName] Add index name: " + entry.getName() + "; Size of alIndexName: " + indexNames.size());
					}
					indexNames.add(entry.getName());
				}
			}
		}
		finally
		{
			// The cursor is closed even if iteration throws.
			itr.close();
		}
		return indexNames;
	}

	/**
	 * Sends the result level to a live remote, retrying failures; after the fifth retry fails the
	 * exception is dropped, so there are at most six attempts and up to ten minutes of waiting.
	 */
	private void notifyWithRetry(RemoteCheck remote, String level)
	{
		if (remote != null && !remote.isStopped())
		{
			int retry = 0;
			while (true)
			{
				try
				{
					remote.reportResult(level);
				}
				catch (Exception e)
				{
					// retry up to 5 times, 2 minutes apart
					if (retry < 5)
					{
						idleWaiter.sleep(120000L);
						retry++;
						continue;
					}
				}
				// Reached after a successful report or once retries are used up.
				return;
			}
		}
	}

	/**
	 * Stamps the stored destination statistics with the last check time and version, and the write
	 * is attempted only for a destination present in the user profile.
	 */
	private void updateDestinationDicStatus(AbstractCommandInfo folder, BackupSet bs, AbstractDestination dest, JobSettings settings, RemoteCheck remote, IntegrityStats stats) throws IOException
	{
		if (stats == null)
		{
			return;
		}

		BackupMode mode = settings.getMode();
		// Requires that the mode does not just verify data or found no errors, and that there is
		// no remote or the remote holds its lock.
		if ((!mode.isVerifyData() || !stats.hasErrors()) && (remote == null || remote.hasLock()))
		{
			User user = folder.getUser();
			String bsId = bs.getID();
			String destId = dest.getID();
			BackupSet savedSet = user.getBackupSet(bsId);
			AbstractDestination savedDest = savedSet != null ? savedSet.getDestination(destId) : null;
			if (savedDest != null)
			{
				Statistics statistics = savedDest.getStatistics();
				// Time is wall-clock milliseconds; the version comes from the running build.
				statistics.setLastDICTime(System.currentTimeMillis());
				statistics.setLastDICVersion(folder.getVersionInfo().getVersion());
				// Only QUICK mode sets the PDIC-run flag.
				if (mode == BackupMode.QUICK)
				{
					statistics.setPDICRun(true);
				}

				try
				{
					user.writeDestinationDICStatus(folder, bsId, destId);
				}
				catch (Throwable e)
				{
					// A failed write does not fail the check; the stack trace is printed only when
					// debugging is enabled.
					if (IntegrityChecker.debugEnabled)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Records the start of an "integrity-check" operation with a log timestamp and build; failures
	 * are not caught here and propagate to the caller.
	 */
	protected void logStart(AbstractCommandInfo folder, String bSetID, String dest1ID, String logID, JobLog log)
	{
		String userDateStamp = DateParser.getLogTimestamp();
		String message = Messages2.instance.getMessage("LOG_START_DATA_INTEGRITY_CHECK_FAILED_MSG", folder.getLocale());
		AbstractCmd.recordOperation(folder, "integrity-check", bSetID, dest1ID, logID, userDateStamp, folder.getVersionInfo().getBuild(), null, log, this, message);
	}

	/**
	 * Records the matching end with zero sizes and count; any failure is only logged as an error
	 * so cleanup in the caller continues.
	 */
	protected void logEnd(AbstractCommandInfo folder, String bSetID, String dest1ID, String logID, JobLog log)
	{
		try
		{
			String userDateStamp = DateParser.getLogTimestamp();
			String message = Messages2.instance.getMessage("LOG_END_DATA_INTEGRITY_CHECK_FAILED_MSG", folder.getLocale());
			AbstractCmd.recordOperationEnd(folder, "integrity-check", bSetID, dest1ID, logID, userDateStamp, folder.getVersionInfo().getBuild(), null, 0L, 0L, 0, log, this, message);
		}
		catch (Throwable e)
		{
			String message = Messages2.instance.getMessage("LOG_END_DATA_INTEGRITY_CHECK_FAILED_MSG", folder.getLocale());
			log.logError(Messages2.instance.getMessage("MSG_WITH_REASON", folder.getLocale(), new Object[] {message, e.getMessage()}));
		}
	}

	/**
	 * Turns a file or table recovery event into a message event and also pushes the message to a
	 * BackupTimestamp or JobLog source; any other event is returned unchanged.
	 */
	public static BackupEvent toRecoveryEvent(BackupEvent event)
	{
		Object source = event.getSource();
		Object data = event.getData();
		// The event's item is cast to IndexEntry, so a FileEventData carrying another type would
		// throw ClassCastException.
		if (source instanceof BackupEventSource && data instanceof FileEventData)
		{
			IndexEntry entry = (IndexEntry)((FileEventData)data).getItem();
			String name = entry.getName();
			String path = entry.getPath();
			String backupJob = entry.getBackupJob();
			String message = Messages2.instance.getMessage("INT_CHECK_RECOVERING_FILE", backupJob, path, name);
			event = new BackupEvent((BackupEventSource)source, message);
			// The new event keeps the original source, which also receives the message directly.
			if (source instanceof BackupTimestamp)
			{
				((BackupTimestamp)source).setMessage(message);
			}
			else if (source instanceof JobLog)
			{
				((JobLog)source).logInfo(message);
			}
		}
		else if (source instanceof BackupEventSource && data instanceof TableRecoveryInfo)
		{
			// Table recovery events report the table name and recovered record count.
			TableRecoveryInfo info = (TableRecoveryInfo)data;
			String message = Messages2.instance.getMessage("RECOVERING_TABLE_RECOVERED", info.getTableName(), info.getRecordCount());
			event = new BackupEvent((BackupEventSource)source, message);
			if (source instanceof BackupTimestamp)
			{
				((BackupTimestamp)source).setMessage(message);
			}
			else if (source instanceof JobLog)
			{
				((JobLog)source).logInfo(message);
			}
		}
		return event;
	}

	/**
	 * Runs the keep-alive on a daemon thread named with its hash code and returns the task so the
	 * caller can stop it.
	 */
	private ProgressKeepAliveTask startKeepAlive(AbstractCommandInfo folder, String bSetID, String destID, String logID)
	{
		ProgressKeepAliveTask keepAliveTask = new ProgressKeepAliveTask(folder, bSetID, destID, logID, "integrity-check");
		Thread keepAliveThread = new Thread(keepAliveTask, "IntegrityCheckUpKeepAlive-" + keepAliveTask.hashCode());
		keepAliveThread.setDaemon(true);
		keepAliveThread.start();
		return keepAliveTask;
	}

	/**
	 * Decides whether a manual check may run on this index; a false result makes integrityCheck
	 * return null.
	 */
	public boolean checkRunIntegrityCheck(AbstractCommandInfo folder, BackupFile indexFile, BackupSet bs, String selectRootId, JobLog log)
	{
		try
		{
			// Any validation failure, checked or not, is logged as a warning and the check
			// skipped.
			folder.validateIndex(indexFile.getIndex(), bs, selectRootId);
		}
		catch (Throwable e)
		{
			log.logWarning(ExceptionUtil.toText(e, true));
			return false;
		}

		// Single-host sets owned by another computer are skipped with a warning that names the
		// effective owner; multi-host sets skip this test.
		if (!bs.isMultipleHostBackupSet() && !folder.isOwnedByThisComputer(bs))
		{
			String reason = Messages2.instance.getMessage("BACKUP_SET_NOT_OWNED_BY_THIS_COMPUTER", folder.getLocale(), new Object[] {bs.getName(), SystemInfo.getComputerName()}) + " " + Messages2.instance.getMessage("OWNER", folder.getLocale()) + " = \"" + bs.getEffectiveOwner() + "\"";
			log.warn("IntegrityCheckManager.checkRunIntegrityCheck", Messages2.instance.getMessage("INT_CHECK_SKIPPED", folder.getLocale(), new Object[] {bs.getName(), reason}));
			return false;
		}
		return true;
	}

}
