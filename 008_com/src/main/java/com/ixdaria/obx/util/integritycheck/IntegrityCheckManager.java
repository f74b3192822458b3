/*
 * Runs data integrity checks on backup sets and their destinations, for one destination, for every
 * destination of a list of sets, or again for destinations whose earlier results show
 * modifications. Each run resets the shared job status and starts the supplied log on a daemon
 * thread. Progress goes through a ProgressNotifier that feeds a ProgressListener and the caller's
 * callback. checkBackupSetIntegrity takes the inter-process locks, checkDestinationIntegrity opens
 * the remote index and runs the DeleteJobFactory checker, and saveDestinationChanges writes
 * profile changes, releases the index and compares statistics. The stop flag, current checker,
 * log, prompt and error and warning flags are instance state that all these calls share, and
 * stop() ends a run from another thread.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.cloud.CloudIndexException;
import com.ixdaria.afc.bfs.cloud.CloudPathUtil;
import com.ixdaria.afc.bfs.cloud.Dest2Cloud;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.JobInterruptedException;
import com.ixdaria.afc.bfs.db.sqlite.RecoveredTable;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudEventSource;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.RunLaterException;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ObsServerManager;
import com.ixdaria.afc.db.bdb2.RecoverModelObject;
import com.ixdaria.afc.db.tmp.TempIterator;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.DelayTimer;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.cloudbacko.AbstractLogManager;
import com.ixdaria.cloudbacko.BackupSetIpcProcess;
import com.ixdaria.cloudbacko.BackupSetPreparer;
import com.ixdaria.cloudbacko.CloudIpcProcess;
import com.ixdaria.cloudbacko.DateUtil;
import com.ixdaria.cloudbacko.DeleteJobFactory;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.JobEvent;
import com.ixdaria.cloudbacko.JobEventSource;
import com.ixdaria.cloudbacko.LogRecord;
import com.ixdaria.cloudbacko.LogWriter;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.SystemLogger;
import com.ixdaria.cloudbacko.UpdateListener;
import com.ixdaria.obx.core.Core;
import com.ixdaria.obx.core.action.ErrorChecker;
import com.ixdaria.obx.core.action.JobInfoUtil;
import com.ixdaria.obx.core.action.LoadProfileOption;
import com.ixdaria.obx.core.backup.file.IgnorableMergeException;
import com.ixdaria.obx.core.backup.file.KeepAliveTask;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.backup.file.UploadJobIndexOption;
import com.ixdaria.obx.core.message.Messages;
import com.ixdaria.obx.core.profile.ProfileException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IntegrityCheckManager
		extends AbstractLogManager
{
	/**
	 * True only when the system property named here equals "true" in any letter case. It is read
	 * once when the class loads, so changing the property later has no effect.
	 */
	public static final boolean forcePrompt = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheckManager.forceprompt"));

	/**
	 * Raised by stop(), possibly from another thread, and polled between backup sets,
	 * destinations, migration waits and orphan-directory entries. It is volatile so those loops
	 * see the change, and resetJobStatus clears it at the start of each run.
	 */
	private volatile boolean stopped = false;

	private SystemLogger logManager = null;

	/**
	 * Log of the current run, set by every run method; getLog, deleteLog, read and writeLogs act
	 * on whichever log was set last.
	 */
	private IntegrityCheckLog log;
	
	private ReportManager usageStats;

	/**
	 * Checker of the destination being checked, replaced in checkDestinationIntegrity so that
	 * stop() can interrupt it; it is never cleared, so after a run it still holds the last
	 * checker.
	 */
	private DeleteJobFactory checker;
	
	/**
	 * The migration waits and the IPC status retries sleep on this timer so that stop() can cut
	 * them short. resetJobStatus puts in a new instance, which leaves an interrupt from an earlier
	 * stop() on the old one.
	 */
	private DelayTimer delayTimer = new DelayTimer();

	/**
	 * Registers this manager with the system logger at once, so logManager must not be null.
	 */
	public IntegrityCheckManager(ReportManager usageStats, SystemLogger logManager)
	{
		this.usageStats = usageStats;
		this.logManager = logManager;
		this.logManager.register(this);
	}

	/**
	 * Builds a log on the system logger's context for the given log home and locale; the caller
	 * passes it back into one of the run methods.
	 */
	public IntegrityCheckLog getNewLog(String strLogHome, Locale locale)
	{
		return new IntegrityCheckLog(logManager.getLogContext(), strLogHome, locale);
	}

	/**
	 * Re-runs the check only for destinations whose earlier result reports a modification, looking
	 * up each backup set and destination again in the current user profile. Destinations without a
	 * modification get a skip message instead. An unknown set or destination ID throws a
	 * RuntimeException that ends the whole loop, and in every case the logs are flushed and the
	 * listeners detached.
	 */
	public void runCheck(Core core, String jobId, IntegrityCheckOption option, UpdateListener callback, ArrayList<String> alValidBSetDirName, IntegrityCheckLog log, ArrayList<BackupSetResult> alBSResult)
			throws Exception
	{
		this.log = log;
		ProgressNotifier utilsProgressNotifier = new ProgressNotifier();
		// The notifier sends each event to a ProgressListener built on this manager and the log,
		// and also to the caller's callback; removeAllListeners in the finally detaches both.
		utilsProgressNotifier.addListener(new ProgressListener(this, null, log, "Utilities"));
		utilsProgressNotifier.addListener(callback);
		try
		{
			for (BackupSetResult result : alBSResult)
			{
				for (DestinationResult destResult : result.getDestinationResults())
				{
					if (destResult.hasModification()) // run integrity check 
					{
						String bSetId = result.getBackupSetId();
						User profile = core.getUserProfile();
						// A missing profile counts as a missing backup set and ends in the
						// exception below.
						BackupSet bSet = profile != null ? profile.getBackupSet(bSetId) : null;
						if (bSet == null)
						{
							throw new RuntimeException("[IntegrityCheckManager.runCheck] Backup set not found, ID: " + bSetId);
						}
						String destId = destResult.getDestinationId();
						AbstractDestination dest = bSet.getDestinationSettings().getDestination(destId);
						if (dest == null)
						{
							throw new RuntimeException("[IntegrityCheckManager.runCheck] Destination not found, ID: " + destId);
						}
						// Each modified destination goes through a full single-destination run, so
						// the log thread, the job start and end messages and the system log upload
						// happen once for each of them.
						runCheck(core, bSet, dest, jobId, option, callback, alValidBSetDirName, log, resultPrompt);
					}
					else
					{
						String msg = Messages.getMessage("SKIP_INT_CHECK", result.getBackupSetName(), destResult.getDestinationName());
						utilsProgressNotifier.fireInfoEvent(msg);
						utilsProgressNotifier.fireLogEvent(msg);
					}
				}
			}
		}
		finally
		{
			flushLogs();
			utilsProgressNotifier.removeAllListeners();
		}
	}
	
	/**
	 * Checks one destination of one backup set. A set still in data migration has its option
	 * replaced by REBUILD or INDEX_MIGRATE first. The check then runs between job start and end
	 * messages, and an interruption is reported as a warning instead of being thrown. Returns null
	 * when bSet is null, when the set is skipped or when the run is interrupted, since result is
	 * only assigned when the check returns.
	 */
	public BackupSetResult runCheck(Core core, BackupSet bSet, AbstractDestination dest, String jobId, IntegrityCheckOption option, UpdateListener callback, ArrayList<String> alValidBSetDirName, IntegrityCheckLog log, ResultPrompt resultPrompt)
	throws Exception
	{
		this.resultPrompt = resultPrompt;
		// Clears the flags, the stop request and the timer before anything else, so a stop() aimed
		// at a previous job does not end this one at once.
		resetJobStatus();

		if(bSet == null)
		{
			return null;
		}
		// backup set in migration
		try 
		{
			// Only IncompleteDataMigrationException is caught here. Any other validation failure
			// propagates before the log thread or any job message starts.
			core.validateDestination(bSet, dest, true);
		}
		catch(BackupSet.IncompleteDataMigrationException e)
		{
				String mode = option.isPeriodic() ? "periodic-integrity-check" : "integrity-check";
				String destPath = core.getWorkingDir(bSet, dest);
				RemoteBDB$Cloud cloud = null;
				try 
				{
					// The index is opened only to learn whether it is new. The finally destroys it
					// again with destroy(false) before the real check reopens it.
					cloud = core.getRemoteBDB(null, null, bSet, dest, destPath, new BackupSetEvent(), jobId, mode, "", new CloudEventSource(), core.getProgressInfo(null, bSet.getID(), dest.getID(), jobId, option.isPeriodic() ? "backup" : "integrity-check"), RemoteBDB$Cloud$ValidationLevel.BASIC, false, false, false, false, false);
					// A new index selects REBUILD and an existing one INDEX_MIGRATE. The fourth
					// constructor argument is true for REBUILD and false for INDEX_MIGRATE, the
					// third is false in both, and the periodic and recycle-bin clean-up flags
					// carry over from the caller's option.
					if (cloud.getCloudBasic().isNewIndex())
					{
						option = new IntegrityCheckOption(IntegrityCheck.Mode.REBUILD, option.isPeriodic(), false, true, option.isCleanUpRecycleBin());
					}
					else
					{
						option = new IntegrityCheckOption(IntegrityCheck.Mode.INDEX_MIGRATE, option.isPeriodic(), false, false, option.isCleanUpRecycleBin());
					}
				}
				finally 
				{
					if (cloud != null)
					{
						cloud.destroy(false);
					}
				}
		}
		this.log = log;

		BackupSetResult result = null;
		if (log != null)
		{
			// The log runs as a Runnable on its own daemon thread, named after the set, the
			// destination and the option; log.finish() is called in the outer finally.
			final String threadName = "[IntegrityCheck] " + bSet.getName() + ", " + dest.getName() + ", option: " + option.toString();
			Thread jobThread = new Thread(log, threadName);
			jobThread.setDaemon(true);
			jobThread.start();
		}

		try
		{
			ArrayList<BackupSet> bSetList = new ArrayList<BackupSet>();
			bSetList.add(bSet);

			ProgressNotifier utilsProgressNotifier = new ProgressNotifier();
			utilsProgressNotifier.addListener(new ProgressListener(this, null, log, "Utilities"));
			utilsProgressNotifier.addListener(callback);
			try
			{
				printJobStart(core, utilsProgressNotifier, bSetList, dest, option);

				try
				{
					// checkBackupSetIntegrity takes a list, so the one destination is wrapped in a
					// one-element list. A retry of 0 keeps the retry suffix off the start message.
					ArrayList<AbstractDestination> destList = new ArrayList<AbstractDestination>(1);
					destList.add(dest);

					result = checkBackupSetIntegrity(core, bSet, destList, jobId, option, alValidBSetDirName, utilsProgressNotifier, 0);
				}
				catch (JobInterruptedException e)
				{
					// fall through
					if (!option.isPeriodic() || !bSet.isMultipleHostBackupSet())
					{
						// Reached unless the run is periodic and the set is multiple-host; in that
						// one combination an interruption ends without a warning.
						utilsProgressNotifier.logWarn("IntegrityCheckManager.runCheck", Messages.getMessage("INT_CHECK_INTERRUPTED", core.getLocale()));
					}
				}
				finally
				{
					// The end message is printed even after an interruption or a failure, and its
					// wording follows the error and warning flags.
					printJobEnd(core, utilsProgressNotifier, bSetList, dest, option);

					flushLogs();
				}
			}
			finally
			{
				utilsProgressNotifier.removeAllListeners();
			}
		}
		finally
		{
			if (log != null)
			{
				log.finish();
			}

			// System logs are uploaded only after manual runs and only on Ixdaria builds.
			if (!option.isPeriodic())
			{
				// Upload system log files to server
				if (core.isIxdaria())
				{
					// Runs only for manual checks and only when core.isIxdaria() is true, using
					// this set's last upload time. It sits in a finally, so it also runs after a
					// failed check.
					RemoteBDB$Cloud.uploadSystemLogFilesToServer(core, null, bSet.getLastUploadLogToServerTime());
				}
			}
		}

		return result;
	}

	/**
	 * Checks every destination of every given set and repeats passes over the sets that gave no
	 * result, for as long as each pass makes progress. Destinations still in data migration are
	 * kept apart and always checked with a forced REBUILD option after the set's other
	 * destinations. Returns null for a null or empty list; otherwise returns results only for the
	 * sets that produced one.
	 */
	public ArrayList<BackupSetResult> runCheckAll(Core core, List<? extends BackupSet> bSetList, String jobId, IntegrityCheckOption option, UpdateListener callback, ArrayList<String> alValidBSetDirName, IntegrityCheckLog log, ResultPrompt resultPrompt)
	throws Exception
	{
		this.resultPrompt = resultPrompt;
		resetJobStatus();

		if (bSetList == null || bSetList.isEmpty())
		{
			return null;
		}

		// Group the list of backup set(s) by the destination(s), to facilitate the data integrity check process
		Map<String, List<AbstractDestination>> bSetGroupDest = new HashMap<String, List<AbstractDestination>>();

		//group the list of backup set(s) which are in migration
		Map<String, List<AbstractDestination>> bSetGroupDestMigration = new HashMap<String, List<AbstractDestination>>();
		
		for (BackupSet bSet : bSetList)
		{
			DestinationSettings destSet = bSet.getDestinationSettings();
			List<AbstractDestination> destList = destSet != null ? destSet.getDestinationList() : null; 
			if (destList != null && !destList.isEmpty())
			{
				for (AbstractDestination dest : destList)
				{
					Map<String, List<AbstractDestination>> targetMap = null;
					// An exception from validateDestination other than
					// IncompleteDataMigrationException leaves targetMap null, so the finally adds
					// nothing and the exception ends runCheckAll before any check or log thread
					// starts.
					try 
					{
						core.validateDestination(bSet, dest, true);
						targetMap = bSetGroupDest;
					}
					catch (BackupSet.IncompleteDataMigrationException e)
					{
						targetMap = bSetGroupDestMigration;
					}
					finally 
					{
						if (targetMap != null)
						{
							// Destinations are collected per set ID in the order of the set's
							// destination list. A set with no destination list, or an empty one,
							// appears in neither map.
							List<AbstractDestination> bSetGroup = targetMap.get(bSet.getID());
							if (bSetGroup == null)
							{
								bSetGroup = new ArrayList<AbstractDestination>();
								targetMap.put(bSet.getID(), bSetGroup);
							}
							bSetGroup.add(dest);
						}
					}
				}
			}
		}
		
		this.log = log;

		ArrayList<BackupSetResult> alBSResult = new ArrayList<BackupSetResult>();
		if (log != null)
		{
			final String threadName = "[IntegrityCheck] All backup sets, option: " + option.toString();
			Thread jobThread = new Thread(log, threadName);
			jobThread.setDaemon(true);
			jobThread.start();
		}

		try
		{
			ProgressNotifier utilsProgressNotifier = new ProgressNotifier();
			utilsProgressNotifier.addListener(new ProgressListener(this, null, log, "Utilities"));
			utilsProgressNotifier.addListener(callback);
			try
			{
				printJobStart(core, utilsProgressNotifier, bSetList, null, option);

				try
				{
					ArrayList<BackupSet> bSetList2 = new ArrayList<BackupSet>(bSetList.size());
					bSetList2.addAll(bSetList);

					// Worked example: with sets A, B and C where only C returns null, pass 0
					// removes A and B and leaves 1 of 3, so retry becomes 1 and C is tried again.
					// If C returns null once more, 1 >= 1 ends the loop and C is left out of the
					// results.
					int retry = 0;
					while (bSetList2.size() > 0)
					{
						// The flags are cleared at the start of each pass, so the end message and
						// job status show only what the last pass recorded.
						hasError = false;
						hasWarning = false;
						// The size at the start of the pass, compared afterwards to see whether
						// the pass removed any set.
						long origSize = bSetList2.size();
						Iterator<BackupSet> it = bSetList2.iterator();
						while (it.hasNext())
						{
							if (stopped)
							{
								throw new JobInterruptedException("");
							}

							BackupSet bSet = it.next();

							BackupSetResult bSetResult = null;
							// For not V6 data migration backup set
							List<AbstractDestination> destList = bSetGroupDest.get(bSet.getID());
							if (destList != null && destList.size() > 0)
							{
								// Destinations that passed validation are checked with the
								// caller's option; a set with none of them leaves bSetResult null
								// here.
								bSetResult = checkBackupSetIntegrity(core, bSet, destList, jobId, option, alValidBSetDirName, utilsProgressNotifier, retry);
							}
							
							// For V6 data migration backup set, which is in migration
							BackupSetResult bSetResultMigration = null;
							destList = bSetGroupDestMigration.get(bSet.getID());
							if (destList != null && destList.size() > 0)
							{
								// force rebuild for the destinations in migration
								String windowName = BackupSetIpcProcess.getWindowName(bSet.getType(), bSet.getName(), "DATA_INTEGRITY_CHECK");
								BackupSetIpcProcess ipcProcess = new BackupSetIpcProcess(core.getBackupSetIpcHome(bSet.getID()), windowName, core.getLocale(), null);
								// Before forcing a rebuild, this waits while another process holds
								// the set's integrity-check IPC lock. It checks stopped on every
								// poll and sleeps 3000 between polls, on the same scale as the
								// 120000 marked below as two minutes. The process object here is
								// only asked isRunning.
								while (ipcProcess.isRunning()) // data integrity check process is still running
								{
									if (stopped)
									{
										throw new JobInterruptedException("");
									}
									delayTimer.sleep(3000);
								}
								if (stopped)
								{
									throw new JobInterruptedException("");
								}
								// The forced option keeps only the periodic and recycle-bin flags
								// of the caller's option and always asks for REBUILD with the
								// rebuild-index argument set.
								bSetResultMigration = checkBackupSetIntegrity(core, bSet, destList, jobId, new IntegrityCheckOption(IntegrityCheck.Mode.REBUILD, option.isPeriodic(), false, true, option.isCleanUpRecycleBin()), alValidBSetDirName, utilsProgressNotifier, retry);	
								delayTimer.sleep(3000);
							}

							// When both groups ran, the migration destination results are appended
							// to the normal result. When only one group ran, its result is taken
							// as it is. Null from both keeps the set in bSetList2 for the next
							// pass.
							if (bSetResult == null)
							{
								if (bSetResultMigration != null)
								{
									bSetResult = bSetResultMigration;
								}
								else
								{
									bSetResult = null;
								}
							}
							else
							{
								if (bSetResultMigration != null)
								{
									for (DestinationResult result : bSetResultMigration.getDestinationResults())
									{
										bSetResult.addDestinationResult(result);
									}
								}
							}
							
							if (bSetResult != null)
							{
								alBSResult.add(bSetResult);
								
								// Removing through the iterator avoids a
								// ConcurrentModificationException while the pass is still walking
								// bSetList2.
								it.remove();
							}
						}

						// Stops when every set has a result or when the pass removed nothing;
						// otherwise another pass runs with a higher retry number.
						if (bSetList2.size() <= 0 || bSetList2.size() >= origSize)
						{
							break;
						}
						retry++;
					}
				}
				catch (JobInterruptedException e)
				{
					// fall through
					utilsProgressNotifier.logWarn("IntegrityCheckManager.runCheckAll", Messages.getMessage("INT_CHECK_INTERRUPTED", core.getLocale()));
				}
				finally
				{
					printJobEnd(core, utilsProgressNotifier, bSetList, null, option);

					flushLogs();
				}
			}
			finally
			{
				utilsProgressNotifier.removeAllListeners();
			}
		}
		finally
		{
			if (log != null)
			{
				log.finish();
			}

			// Upload system log files to server
			if (core.isIxdaria())
			{
				// Uses the oldest last-upload time among the sets: it starts from now and keeps
				// the smallest value, so times 500 and 300 give 300. bSetList is non-empty here,
				// so -1 is always replaced. Unlike runCheck, this also runs for periodic checks.
				long last = -1;
				if (bSetList.size() > 0)
				{
					last = System.currentTimeMillis();
					for (BackupSet bSet : bSetList)
					{
						long newer = bSet.getLastUploadLogToServerTime();
						if (last > newer)
						{
							last = newer;
						}
					}
				}
				RemoteBDB$Cloud.uploadSystemLogFilesToServer(core, null, last);

			}
		}

		return alBSResult;
	}

	/**
	 * Checks the given destinations of one set in order. Manual runs hold a local IPC lock for the
	 * set, and multiple-host sets hold a cloud IPC lock per destination. A result comes back only
	 * when every destination produced one: a busy lock, a blocked cloud process or a null
	 * destination result returns null for the whole set, and runCheckAll retries such sets. The
	 * finally runs on every return path.
	 */
	private BackupSetResult checkBackupSetIntegrity(Core core, BackupSet bSet, List<AbstractDestination> destList, String jobId, IntegrityCheckOption option, ArrayList<String> alValidBSetDirName, ProgressNotifier utilsProgressNotifier, int retry)
	throws Exception
	{
		if (bSet == null || destList == null || destList.isEmpty())
		{
			return null;
		}

		boolean commitStats = false;
		String windowName = BackupSetIpcProcess.getWindowName(bSet.getType(), bSet.getName(), "DATA_INTEGRITY_CHECK");
		Map<String, CloudIpcProcess> cloudIpcProcess = null;
		BackupSetIpcProcess bSetIpcProcess = null;
		BackupSetResult bSetResult = null;
		BackupSetEvent event = new BackupSetEvent();

		// Events raised on the BackupSetEvent reach the notifier through this relay; finally
		// removes it again, so the event stops feeding this notifier.
		IntegrityCheckManagerClosure progressRelay = new IntegrityCheckManagerClosure(this, utilsProgressNotifier);
		event.addListener(progressRelay);

		// A keep-alive task is collected for each destination so that finally can stop every one
		// of them, even after an early return.
		List<KeepAliveTask> keepAliveList = new LinkedList<KeepAliveTask>();
		try
		{
			// Periodic checks take no local IPC lock and send no start or end log to the server.
			if (!option.isPeriodic())
			{
				String bSetIpcHome = core.getBackupSetIpcHome(bSet.getID());
				bSetIpcProcess = new BackupSetIpcProcess(bSetIpcHome, windowName, core.getLocale(), event);

				// When another process holds the set's lock, the set is skipped with an error that
				// includes the lock's message, and null is returned.
				if (bSetIpcProcess.isRunning())
				{
					String errMsg = bSetIpcProcess.getErrorMessage();
					utilsProgressNotifier.logError("IntegrityCheckManager.checkBackupSetIntegrity", Messages.getMessage("INT_CHECK_SKIPPED", core.getLocale(), new Object[] { bSet.getName(), errMsg }));
					return null;
				}

				bSetIpcProcess.start();

				// Log job start to server for each destination
				if (core.isIxdaria())
				{
					for (AbstractDestination dest : destList)
					{
						// logStartInfoToServer may throw. That failure reaches the catch-all
						// below, which fires an error event and rethrows, and the finally still
						// logs the end for every destination and closes the lock.
						logStartInfoToServer(core, bSet.getID(), dest.getID(), jobId, utilsProgressNotifier);
					}
				}
			}

			for (AbstractDestination dest : destList)
			{
				// destRef differs from dest only for a pooled destination when core.isIxdaria() is
				// false.
				AbstractDestination destRef = dest;
				
				if (core.isIxdaria())
				{
					if (!option.isPeriodic()) // Not run periodic data integrity check
					{
						keepAliveList.add(startKeepAliveThread(core, bSet.getID(), dest.getID(), jobId));
					}
				}

				if (stopped)
				{
					throw new JobInterruptedException("");
				}

				CloudIpcProcess cloudProcess = null;
					
				if (bSet.isMultipleHostBackupSet()) // Multiple Host Backup Set
				{
					CloudStorage accessRoot;
					String ipcPath;
					String pathPrefix = CloudPathUtil.getBackupSetPath(core.getUserProfile().getID(), bSet.getID(), bSet.isReadOnly());
					if (!core.isIxdaria())
					{
						if (dest instanceof PooledDestination)
						{
							List<AbstractDestination> poolDestList = ((PooledDestination) dest).getDestinationList();
							// For a pooled destination on a non-Ixdaria build, the IPC path is
							// resolved through the last member of the pool.
							destRef = poolDestList.get(poolDestList.size() - 1);
							
							// For a pooled destination, both the access info and the cloud manager
							// come from the pool's last member, while the lock is still stored
							// under the pool's own ID below.
							accessRoot = core.getCloudManager(bSet, bSet.getAccessInfo(destRef.getID()), destRef, utilsProgressNotifier);
						}
						else
						{
							accessRoot = core.getCloudManager(bSet, bSet.getAccessInfo(dest.getID()), dest, utilsProgressNotifier);
						}

						// IPC path for these builds: the backup-set path, the storage separator
						// and "ipc", so prefix P with separator "/" gives "P/ipc".
						ipcPath = pathPrefix + accessRoot.getSeparator() + "ipc";
					}
					else
					{
						ObsManager obsManager = core.getObsManager();
						if (!(obsManager instanceof ObsServerManager))
						{
							throw new RuntimeException("[IntegrityCheckManager.checkBackupSetIntegrity] ObsManager is in incorrect type.");
						}
						// A separate manager is built from the current connection info. With
						// separator "/" the path becomes ipc/BackupSet/<set ID>/<destination ID>.
						accessRoot = (ObsServerManager) core.newObsManager(((ObsServerManager)obsManager).getConnectionInfo());
						ipcPath = "ipc" + accessRoot.getSeparator() + "BackupSet" + accessRoot.getSeparator() + bSet.getID() + accessRoot.getSeparator() + dest.getID();
					}

					cloudProcess = new CloudIpcProcess(accessRoot, ipcPath, bSet.getName(), jobId, SystemInfo.getLocalhostName(), windowName, core.getLocale(), null);

					// The process is checked for blocking once before start and once after. Either
					// failed check skips the whole set with an info message, and periodic runs
					// also report the skip through the process.
					if (cloudProcess.isBlocked(false))
					{
						String errMsg = cloudProcess.getErrorMessage();
						utilsProgressNotifier.logInfo("IntegrityCheckManager.checkBackupSetIntegrity", Messages.getMessage("INT_CHECK_SKIPPED", core.getLocale(), new Object[] { bSet.getName(), errMsg }));
						if (option.isPeriodic()) // Run periodic data integrity check
						{
							cloudProcess.notifySkipped(false, utilsProgressNotifier);
						}
						return null;
					}

					cloudProcess.start();

					if (!cloudProcess.isBlocked(true))
					{
						if (cloudIpcProcess == null)
						{
							cloudIpcProcess = new HashMap<String, CloudIpcProcess>();
						}

						// Stored by destination ID so that the finally closes it and the commit
						// loop below can find it again.
						cloudIpcProcess.put(dest.getID(), cloudProcess);
					}
					else
					{
						// Closed here because it has started but is not yet in cloudIpcProcess, so
						// the finally loop would not close it.
						cloudProcess.close();

						String errMsg = cloudProcess.getErrorMessage();
						utilsProgressNotifier.logInfo("IntegrityCheckManager.checkBackupSetIntegrity", Messages.getMessage("INT_CHECK_SKIPPED", core.getLocale(), new Object[] { bSet.getName(), errMsg }));
						if (option.isPeriodic()) // Run periodic data integrity check
						{
							cloudProcess.notifySkipped(false, utilsProgressNotifier);
						}

						return null;
					}
				}

				// removeOrphanBSet is passed as false, so this path never removes orphan
				// directories; commitStats becomes the writeStats argument.
				DestinationResult destResult = checkDestinationIntegrity(core, event, utilsProgressNotifier, bSet, dest, jobId, cloudProcess, option, alValidBSetDirName, false, commitStats, retry);
				// A null destination result stops the remaining destinations and drops the results
				// already gathered for this set.
				if (destResult == null)
				{
					return null;
				}
				
				if (!commitStats)
				{
					// With commitStats false, the check time and version are written right after
					// each destination's check.
					updateDICTimeAndVersionInProfile(core, bSet, dest, option, cloudProcess, destResult);
				}
				
				if (bSetResult == null)
				{
					bSetResult = new BackupSetResult(bSet.getID(), bSet.getName());
				}

				bSetResult.addDestinationResult(destResult);
			}

			// When commitStats is set, results are saved in a second loop after all destinations
			// are checked. A prompt decides whether pending changes are kept, and each
			// destination's checker and index are taken back from destResult.checker.
			if (commitStats)
			{
				boolean backupModificationExist = false;
				for (DestinationResult destResult : bSetResult.getDestinationResults())
				{
					 if (destResult.hasModification())
					 {
						 backupModificationExist = true;
						 break;
					 }
				}
				
				boolean userAgreement = true;
				boolean allow = true;
				if (backupModificationExist)
				{
					// isSkipPromptDICResult returns false, so any modification leads to
					// resultPrompt.prompt. Logs are flushed first so they are written before the
					// prompt waits.
					userAgreement = isSkipPromptDICResult(bSetResult);
					
					if (!userAgreement)
					{
						flushLogs();
										
						allow = resultPrompt.prompt(bSetResult);
					}
				}
				
				String promptTxt;
				
				// Prompted and accepted gives the save message, declined gives the discard
				// message, and no modification, which means no prompt, gives the automatic save
				// message.
				if (!userAgreement && allow)
				{
					promptTxt = Messages.getMessage("DIC_USER_SAVE_RESULT", core.getLocale());
				}
				else if (!allow)
				{
					promptTxt = Messages.getMessage("DIC_USER_DISCARD_RESULT", core.getLocale());
				}
				else
				{
					promptTxt = Messages.getMessage("DIC_AUTO_SAVE_RESULT", core.getLocale());
				}

				utilsProgressNotifier.fireLogEvent(promptTxt);
				utilsProgressNotifier.fireInfoEvent(promptTxt);
				
				for (DestinationResult destResult : bSetResult.getDestinationResults())
				{
					CloudIpcProcess cloudProcess = null;

					if (cloudIpcProcess != null)
					{
						cloudProcess = cloudIpcProcess.get(destResult.getDestinationId());
					}

					DeleteJobFactory destChecker = destResult.checker;
					RemoteBDB$Cloud cloud = destChecker.getCloud();
					AbstractDestination dest = cloud.getDestination();
					try 
					{ 
						if (allow)
						{
							// Only an accepted result runs the shrink, the physical block file
							// check and the max block sequence update before the changes are
							// saved.
							IntegrityCheck integrityChecker = destChecker.getIntegrityCheck();
							
							integrityChecker.runShrinkBlock(core, null);
							
							integrityChecker.runCheckPhysicalBlockFile(core, null, destResult, true, true, false);
							
							integrityChecker.updateMaxBlockSeq(core);
						}
						
						saveDestinationChanges(core, utilsProgressNotifier, bSet, dest, cloudProcess, option, alValidBSetDirName, false, destResult, cloud, allow, !allow, allow);
					}
					finally
					{
						// The checker's IntegrityCheck is cleared and the cloud manager shut down
						// even when saving throws.
						destChecker.setIntegrityCheck((IntegrityCheck)null);
						cloud.shutdownCloudManager();
					}
					
					if (allow)
					{
							updateDICTimeAndVersionInProfile(core, bSet, dest, option, cloudProcess, destResult);
					}
				}
			}
		}
		catch (JobInterruptedException e)
		{
			// Interruptions are rethrown ahead of the catch-all, so they fire no error event.
			throw e;
		}
		catch (Throwable t)
		{
			utilsProgressNotifier.fireErrorEvent(t.getMessage());
			// Any other failure fires an error event with its message and is rethrown unchanged,
			// which the method's throws Exception clause allows.
			throw t;
		}
		finally
		{
			for (KeepAliveTask keepAlive : keepAliveList)
			{
				// Each keep-alive task is stopped before the end log, so the server stops getting
				// keep-alive calls before the job end is logged.
				keepAlive.stop();
			}

			keepAliveList.clear();

			// Update log end on each destination
			if (!option.isPeriodic()) // Ignore updating log end for periodic data integrity check
			{
				if (core.isIxdaria())
				{
					for (AbstractDestination dest : destList)
					{
						// logEndInfoToServer catches its own failures, so one failing destination
						// does not block the end log for the rest or the lock releases that
						// follow.
						logEndInfoToServer(core, bSet.getID(), dest.getID(), jobId, utilsProgressNotifier);
					}
				}
			}

				if (cloudIpcProcess != null && !cloudIpcProcess.isEmpty())
				{
					for (CloudIpcProcess cloudProcess : cloudIpcProcess.values())
					{
						cloudProcess.close();
					}
				}

			if (bSetIpcProcess != null)
			{
				// The local set lock is released last, after every cloud lock.
				bSetIpcProcess.close();
			}

			event.removeListener(progressRelay);
		}

		return bSetResult;
	}

	/**
	 * Returns false, so a result with a modification always leads to the prompt.
	 */
	private boolean isSkipPromptDICResult(BackupSetResult bSetResult)
	{
		return false;
	}

	/**
	 * Opens the remote index of one destination and runs any index migration or merge the set type
	 * needs. It then decides whether the check may run and either records a rebuild job or runs
	 * the checker. The finally hands the index to saveDestinationChanges for periodic runs and for
	 * manual runs without writeStats. Failures other than interruption are logged and return the
	 * destResult held at that moment, which is null unless the checker had already returned one.
	 */
	private DestinationResult checkDestinationIntegrity(Core core, BackupSetEvent event, ProgressNotifier utilsProgressNotifier, BackupSet bSet, AbstractDestination dest, String jobId, CloudIpcProcess cloudProcess, IntegrityCheckOption option, ArrayList<String> alValidBSetDirName, boolean removeOrphanBSet, boolean writeStats, int retry)
	throws JobInterruptedException
	{
		DestinationResult destResult = null;

		String msg = Messages.getMessage("INT_CHECK_START", core.getLocale(), new Object[] { bSet.getName(), dest.getName() });
		if (retry > 0)
		{
			// Example: retry 2 appends the retry message with "#2" to the start message.
			msg += " " + Messages.getMessage("BS_GENERAL_MSG", core.getLocale(), new Object[] { Messages.getMessage("RETRY_MSG", core.getLocale()), "#" + retry });
		}
		utilsProgressNotifier.fireStatusEvent(msg);
		utilsProgressNotifier.fireLogEvent(msg);

		IntegrityCheck.Mode mode = option.getMode();
		// For REBUILD, the status and the log always give incomplete data migration for this
		// destination as the reason.
		if (IntegrityCheck.Mode.REBUILD == mode)
		{
			msg = Messages.getMessage("DIC_SKIPPED_AND_FORCE_TO_REBUILD_INDEX",core.getLocale());
			msg += " (" + Messages.getMessage("V6_DATA_MIGRATION_FOR_DESTINATION_NOT_COMPLETED", core.getLocale(), new Object[] { dest.getName() , bSet.getName()} ) + ")";
			utilsProgressNotifier.fireStatusEvent(msg);
			utilsProgressNotifier.fireLogEvent(msg); 
		}

		try
		{
			BackupSetPreparer.prepare(Core.getWindowsUtil(), bSet, dest, utilsProgressNotifier);
			usageStats.reportDestination(dest);
			RemoteBDB$Cloud cloudDB = null;
			boolean readOnly = false;
			boolean errorForIndexFile = true;

			if (option.isPeriodic() && !bSet.isMultipleHostBackupSet())
			{
				// Periodic single-host checks always write statistics, which changes every flag
				// derived below.
				writeStats = true;
			}

			try
			{
			    // Worked example: a manual run in a non-read-only mode without writeStats gives
			    // errorForIndexFile false, so shrink and deleteOrphanDir are false,
			    // cleanMaxBlockSeq is true and the server storage update is requested. A periodic
			    // single-host run gives errorForIndexFile true, so all three are false and no
			    // server storage update is requested.
			    readOnly = mode.isReadOnly();
			    errorForIndexFile = readOnly || writeStats;
			    boolean shrink = !option.isPeriodic() && errorForIndexFile;
			    boolean deleteOrphanDir = !option.isPeriodic() && errorForIndexFile;
			    boolean cleanMaxBlockSeq = !errorForIndexFile;
			    String mode2 = option.isPeriodic() ? "periodic-integrity-check" : "integrity-check"; 

				cloudDB = core.getRemoteBDB(bSet, dest, event, jobId, mode2, utilsProgressNotifier, RemoteBDB$Cloud$ValidationLevel.BASIC, true, false, false, option.isRebuildIndex());
				
				// For this type string the index is migrated first and reopened from the working
				// directory when the migration reports a change. A failure is ignored only when
				// ErrorChecker calls it ignorable and the index is not new. Otherwise the index is
				// destroyed, its cache path cleared and an IOException thrown, which the catch-all
				// below logs.
				if ("Office 365 Exchange Online".equals(bSet.getType()))
				{	
					try
					{
						String tempWorkingDir = core.getWorkingDir(bSet, dest);
						if (core.migrateOffice365ExchangeOnlineIndex(cloudDB, event, tempWorkingDir, option.isRebuildIndex())) 
						{	
							cloudDB = core.getRemoteBDB(null, null, bSet, dest, tempWorkingDir, event, jobId, mode2, Messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")), utilsProgressNotifier, null, RemoteBDB$Cloud$ValidationLevel.BASIC, true, false, false, false, true);
						}				
					}
					catch (Exception e)
					{						
						if (ErrorChecker.isIgnorable(e) && !cloudDB.getCloudBasic().isNewIndex())
						{
							// skip migration
						}
						else
						{
							cloudDB.destroy(false);
							cloudDB.clearIndexCachePath();
							cloudDB = null;
	
							throw new IOException("Failed to migrate Office 365 Exchange Online index before integrity check. Reason = " + e.getMessage(), e);
						}
					}
				}
				
				//merge sub-index into main index
				if (bSet.isEWSType())
				{
					try
					{
						String tempWorkingDir = core.getWorkingDir(bSet, dest);
						// Sub-indices are merged into the main index and the index reopened when
						// anything was merged. Only an IgnorableMergeException on an index that is
						// not new is passed over; any other failure destroys the index and is
						// thrown as an IOException.
						if (core.mergeSubIndicesIntoMain(cloudDB, event, option.isRebuildIndex()) )
						{
							cloudDB = core.getRemoteBDB(null, null, bSet, dest, tempWorkingDir, event, jobId, mode2, Messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")), utilsProgressNotifier, null, RemoteBDB$Cloud$ValidationLevel.BASIC, true, false, false, false, true);
						}
					}
					catch (Exception e)
					{
						if (e instanceof IgnorableMergeException && !cloudDB.getCloudBasic().isNewIndex())
						{
							// skip merging
						}
						else
						{
							cloudDB.destroy(false);
							cloudDB.clearIndexCachePath();
							cloudDB = null;
		
							throw new IOException("Failed to merge sub-indices into main before integrity check. Reason = " + e.getMessage(), e);
						}
					}
				}

				// A single-host set whose index is new and empty has nothing to check. A skipped
				// result is returned, and the finally still passes the index on.
				if(!bSet.isMultipleHostBackupSet() && cloudDB.getCloudBasic().isNewIndex() && cloudDB.isEmpty(true))
				{
					utilsProgressNotifier.logInfo("IntegrityCheckManager.integrityCheck", Messages.getMessage("SKIP_INT_CHECK_EMPTY_INDEX", core.getLocale(), new Object[] {bSet.getName(), dest.getName()}));
					return new SkippedDestinationResult(dest.getID(), dest.getName());
				}

				// Periodic runs skip the future-job and ownership checks; a manual run that fails
				// them returns null, which skips the whole set.
				if(option.isPeriodic() || checkRunIntegrityCheck(core, cloudDB, bSet, jobId, utilsProgressNotifier))
				{
					checker = new DeleteJobFactory(cloudDB, utilsProgressNotifier);
				}
				else
				{
					return null;
				}

				if (cloudProcess != null)
				{
					// The multiple-host lock gets the checker too.
					cloudProcess.setChecker(checker);
				}

				if (mode == IntegrityCheck.Mode.REBUILD) // Rebuild BDB file
				{
					// REBUILD only records a job, of type BACKUP for periodic runs and
					// INTEGRITY_CHECK otherwise, and returns without running the checker. The
					// finally still passes the index on for saving.
					cloudDB.insertBackupJob(jobId, option.isPeriodic() ? IConstant.BackupJobType.BACKUP : IConstant.BackupJobType.INTEGRITY_CHECK, core.getProductType(), core.getSoftwareVersion(), true);

					destResult = new RebuiltDestinationResult(dest.getID(), dest.getName());
					
					return destResult;
				}
				
				if (removeOrphanBSet && !writeStats)
				{
					// Orphan removal runs before the check only when requested and without
					// writeStats; in read-only modes it only reports.
					removeOrphanBSet(core, cloudDB, alValidBSetDirName, dest, utilsProgressNotifier, readOnly);
				}

				destResult = checker.check(core, option, shrink, deleteOrphanDir, cleanMaxBlockSeq);
				if (destResult != null)
				{
					destResult.checker = checker; // set reference so that method checkBackupSetIntegrity can retrieve the checker back
				}

				return destResult;
			}
			catch (CloudIndexException e)
			{
				// An index failure forces errorForIndexFile to true, so the finally passes
				// updateServerStorage as false.
				errorForIndexFile = true;

				throw e;
			}
			finally
			{
				// Periodic runs always save with destroyCloud set. Manual runs save only without
				// writeStats, then destroy an index that produced no result.
				if (option.isPeriodic())
				{
					saveDestinationChanges(core, utilsProgressNotifier, bSet, dest, cloudProcess, option, alValidBSetDirName, removeOrphanBSet, destResult, cloudDB, destResult != null, true, !errorForIndexFile);
				}
				else
				{
					if (!writeStats)
					{
						saveDestinationChanges(core, utilsProgressNotifier, bSet, dest, cloudProcess, option, alValidBSetDirName, removeOrphanBSet, destResult, cloudDB, destResult != null, true, !errorForIndexFile);
					}

					if (destResult == null && cloudDB != null)
					{
						cloudDB.destroy(false, false, false, true, null, null);
					}
				}
			}
		}
		catch (JobInterruptedException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			// The hidden info message always carries full detail; the logged message carries it
			// only when IntegrityCheck.DEBUG is set.
			msg = Messages.getMessage("INT_CHECK_FAILED", core.getLocale(), new Object[] { dest.getID(), ErrorUtil.toMessage(t, true)});
			utilsProgressNotifier.fireHideInfoEvent(msg);
			msg = Messages.getMessage("INT_CHECK_FAILED", core.getLocale(), new Object[] { dest.getID(), ErrorUtil.toMessage(t, IntegrityCheck.DEBUG)});
			utilsProgressNotifier.logError("IntegrityCheckManager.integrityCheck", msg);
			return destResult;
		}
	}

	/**
	 * Finishes one destination after its check. It removes orphan directories when asked, writes
	 * profile changes the index made, and destroys or serializes the index with the upload options
	 * worked out here. It then compares the statistics and corrects them unless the mode is
	 * read-only. Only JobInterruptedException and ProfileException leave the method;
	 * RunLaterException and other failures are logged, and the finished message and cloud IPC
	 * status are always sent.
	 */
	private void saveDestinationChanges(Core core, ProgressNotifier utilsProgressNotifier, BackupSet bSet, AbstractDestination dest, CloudIpcProcess cloudProcess, IntegrityCheckOption option, ArrayList<String> alValidBSetDirName, boolean removeOrphanBSet, DestinationResult destResult, RemoteBDB$Cloud cloudDB, boolean isDICResultPresent, boolean destroyCloud, boolean updateServerStorage)
	throws JobInterruptedException, ProfileException
	{
		IntegrityCheck.Mode mode = option.getMode();
		DestinationResult destResultTmp = destResult;
		
		boolean readOnly = false;
		boolean errorForIndexFile = true;
		try
		{
			readOnly = mode.isReadOnly();
			// Read-only modes always count as an index error here; other modes do so only when no
			// check result is present.
			errorForIndexFile = readOnly || !isDICResultPresent;
			try
			{
				if (IntegrityCheck.Mode.REBUILD == mode) // Rebuild BDB file
				{
					// REBUILD returns here, but the finally blocks below still run, so rebuilds
					// also get the profile write, the index release and the statistics step when
					// the mode asks for it.
					return;
				}
				else
				{
					// delete the obsolete backup set folders in the cloud storage
					if (cloudDB != null && removeOrphanBSet)
					{
						removeOrphanBSet(core, cloudDB, alValidBSetDirName, dest, utilsProgressNotifier, readOnly);
					}
				}
			}
			catch(Throwable t)
			{
				// A failed orphan removal marks the index step as failed before rethrowing, which
				// changes isBDBError below.
				errorForIndexFile = true;
				
				throw t;
			}
			finally
			{
				if (cloudDB != null)
				{					
					try
					{
						User profile = core.getUserProfile();
						if (profile != null)
						{
							// The destination settings are written back only when
							// updateDestinationSettings reports that the profile changed.
							if (profile.updateDestinationSettings(core, cloudDB)) // User profile is modified
							{
								core.writeDestinationSettings(cloudDB.getBackupSet().getID(), cloudDB.getDestination().getID());
							}
						}
					}
					finally
					{
						try
						{
							// A cancelled or blocked lock skips the set: the lock is closed and
							// the skip reported. errorForIndexFile is set, and the result is
							// dropped so that neither the error flag nor the statistics step uses
							// it.
							if (cloudProcess != null && (cloudProcess.isCancelled() || cloudProcess.isBlocked(true)))
							{
								String errMsg = cloudProcess.getErrorMessage();
								utilsProgressNotifier.logInfo("IntegrityCheckManager.checkBackupSetIntegrity", Messages.getMessage("INT_CHECK_SKIPPED", core.getLocale(), new Object[] { bSet.getName(), errMsg }));

								cloudProcess.close();

								cloudProcess.notifySkipped(true, utilsProgressNotifier);
								errorForIndexFile = true;
								destResultTmp = null;
							}

							// Read as (readOnly && result present) ? no modification : no index
							// error. A read-only run whose result has no modification gives true;
							// a normal run without an index error also gives true.
							boolean isBDBError = readOnly && destResultTmp != null ? !destResultTmp.hasModification() : !errorForIndexFile;
							
							boolean periodicRun = option.isPeriodic();
							
							boolean keepIndexAlive = destResultTmp != null && destResultTmp.isKeepIndexAlive();
							
							IntegrityCheckManagerClosure2 preDestroyCloudRefObjAction = new IntegrityCheckManagerClosure2(this, false, keepIndexAlive, keepIndexAlive);
							
							List uploadJobIndexOptions = cloudDB.getDefaultUploadJobIndexOptions();
							// Worked: with keepIndexAlive and no server storage update, the
							// default options are replaced by an empty list, so only the server
							// option added next is uploaded. The update is then forced on either
							// way.
							if (keepIndexAlive)
							{
								if (!updateServerStorage)
								{
									uploadJobIndexOptions = new ArrayList<Object>(1);
								}

								UploadJobIndexOption uploadServerJobIndexOption = new UploadJobIndexOption(cloudDB.getRefBackupJob(), false, true, keepIndexAlive);
								uploadJobIndexOptions.add(uploadServerJobIndexOption);
								
								updateServerStorage = true;
							}
							
							if (!bSet.isMultipleHostBackupSet()) // Single Host Backup Set
							{
								// Single-host indexes are destroyed in one call that carries the
								// error flag, the storage update, the recycle-bin clean-up and the
								// upload options.
								cloudDB.destroy(isBDBError, updateServerStorage, periodicRun, false, false, option.isCleanUpRecycleBin(), preDestroyCloudRefObjAction, uploadJobIndexOptions); // destroy the BDB file
							}
							else // Multiple Host Backup Set
							{
								ArrayList<String> alIndexName = getSerializedIndexName(bSet, cloudDB);

								if (keepIndexAlive)
								{
									// With keepIndexAlive, the multiple-host index is serialized
									// under the collected index names and destroyed. It is then
									// reopened from the same working directory, and each child
									// index and the parent get their backup job table migrated
									// before the final destroy.
									cloudDB.serializeAndDestroy(alIndexName, isBDBError, false, true, false, true, preDestroyCloudRefObjAction, uploadJobIndexOptions); 
								
									cloudDB = core.getRemoteBDB(null, null, bSet, dest, cloudDB.getWorkingDir().getAbsolutePath(), cloudDB.getBackupSetEvent(), cloudDB.getBackupJob(), cloudDB.getOperation(), "", utilsProgressNotifier, null, RemoteBDB$Cloud$ValidationLevel.BASIC, true, false, false, false, true);

									for (String indexName : alIndexName)
									{
										RemoteBDB$Cloud childCloudDB = cloudDB.findChild(indexName, cloudDB.getBackupSetEvent(), true, false, true);
										if (childCloudDB != null)
										{
											childCloudDB.migrateBackupJobTable(core, true, false);
											childCloudDB.destroy(isBDBError, false, true, false, false);
										}
									}									
									
									cloudDB.migrateBackupJobTable(core, true, false);
								}
								// Final destroy of the multiple-host index under the collected
								// index names, using the same flags and options as the single-host
								// call.
								cloudDB.destroy(alIndexName, isBDBError, updateServerStorage, periodicRun, false, false, option.isCleanUpRecycleBin(), preDestroyCloudRefObjAction, uploadJobIndexOptions);
							}

							if (isBDBError && destResultTmp != null)
							{
								// Only a true flag is ever written, so an earlier flag on the
								// result is never cleared here.
								destResultTmp.setBDBError(isBDBError);
							}

							if (destroyCloud)
							{
								cloudDB.shutdownCloudManager();
							}
						}
						finally
						{
							// Sits in a finally, so statistics are checked even when the destroy
							// throws. It is skipped without a result or when the mode does not
							// check statistics, and usage stats are updated only outside read-only
							// modes.
							if (destResultTmp != null && mode.isCheckStatistics())
							{
								checkDestStatistics(core, utilsProgressNotifier, bSet.getID(), dest, cloudProcess, destResultTmp, cloudDB, readOnly);
								if (!readOnly)
								{
									updateStats(bSet, dest, destResultTmp);
								}
							}
						}
					}
				}
			}
		}
		catch (JobInterruptedException e)
		{
			utilsProgressNotifier.fireHideInfoEvent(Messages.getMessage("INT_CHECK_INTERRUPTED", core.getLocale(), new Object[] { dest.getID(), ErrorUtil.toMessage(e, true)}));

			throw e;
		}
		catch (ProfileException e)
		{
			utilsProgressNotifier.fireHideInfoEvent(Messages.getMessage("INT_CHECK_FAILED", core.getLocale(), new Object[] { dest.getID(), ErrorUtil.toMessage(e, true)}));
			throw e;
		}
		catch (RunLaterException e)
		{
			utilsProgressNotifier.fireHideInfoEvent(Messages.getMessage("INT_CHECK_RUN_LATER", core.getLocale(), new Object[] { dest.getID(), ErrorUtil.toMessage(e, true)}));
			utilsProgressNotifier.logError("IntegrityCheckManager.integrityCheck", Messages.getMessage("INT_CHECK_RUN_LATER", core.getLocale(), new Object[] { dest.getID(), ErrorUtil.toMessage(e, IntegrityCheck.DEBUG)}));
			
			// Run-later failures are logged and end the method normally; the finally below still
			// sends the finished message.
			return;
		}
		catch (Throwable t)
		{
			// Any other failure is logged and swallowed, so the caller goes on with the next
			// destination.
			utilsProgressNotifier.fireHideInfoEvent(Messages.getMessage("INT_CHECK_FAILED", core.getLocale(), new Object[] { dest.getID(), ErrorUtil.toMessage(t, true)}));
			utilsProgressNotifier.logError("IntegrityCheckManager.integrityCheck", Messages.getMessage("INT_CHECK_FAILED", core.getLocale(), new Object[] { dest.getID(), ErrorUtil.toMessage(t, IntegrityCheck.DEBUG)}));
		}
		finally
		{
			String msg = Messages.getMessage("INT_CHECK_FINISHED", core.getLocale(), new Object[] { bSet.getName(), dest.getName()});
			utilsProgressNotifier.fireStatusEvent(msg);
			utilsProgressNotifier.fireLogEvent(msg);

			// The lock gets ERROR, WARN or INFO from the current flags, with retries inside
			// setCloudIpcStatus.
			setCloudIpcStatus(cloudProcess, getJobStatus());
		}
	}

	/**
	 * Loads a fresh profile and logs the set's stored statistics for this destination next to the
	 * values just recalculated. When they differ it marks the result incorrect and, outside
	 * read-only modes, writes the new values to the profile and deletes the recycle bins of the
	 * index's cloud storages. Comparing the data and retention area values needs core.isIxdaria()
	 * to be true.
	 */
	private void checkDestStatistics(Core core, ProgressNotifier utilsProgressNotifier, String bSetId, AbstractDestination dest, CloudIpcProcess cloudProcess, DestinationResult destResult, RemoteBDB$Cloud cloudDB, boolean readOnly)
	throws ProfileException, IOException
	{
		if (destResult == null)
		{
			return;
		}

		User profile;
		if (!core.isIxdaria())
		{
			// Non-Ixdaria builds reload the local profile. Ixdaria builds fetch it from the server,
			// and any failure there becomes a ProfileException.
			core.reloadProfile();

            profile = core.getUserProfile();
		}
		else
		{
			try
			{
                profile = core.loadProfileFromServer(null, LoadProfileOption.DEFAULT, true);
                if (profile == null)
                {
					throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] User profile is invalid.");
                }
                
				// On a server-loaded profile the lock is handed the current server manager; any
				// failure in this block becomes a ProfileException.
				if (cloudProcess != null)
				{
					ObsManager obsManager = core.getObsManager();
					if (!(obsManager instanceof ObsServerManager))
					{
						throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] ObsManager is in incorrect type.");
					}
					cloudProcess.setObsManager((ObsServerManager)obsManager);
				}
			}
			catch (Throwable e)
			{
				throw new ProfileException(Messages.getMessage("FAILED_TO_GET_USER_PROFILE_FROM_SERVER", core.getLocale(), new Object[] { e.getMessage() }));
			}
		}

		BackupSet bSet = profile.getBackupSet(bSetId);
		if (bSet == null)
		{
			throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] Backup set not found, ID: " + bSetId);
		}
		String bSetName = bSet.getName();
		AbstractDestination dest2 = bSet.getDestination(dest.getID());
		String destName = dest2.getName();
		
		Statistics stats = dest2.getStatistics();
		StatisticsBean dataArea = stats.getDataArea();
		// A missing data, retention or recycle-bin area counts as zero for every value in it.
		long dataAreaCompressedSize = dataArea != null ? dataArea.getCompressedSize() : 0;
		long dataAreaUncompressedSize = dataArea != null ? dataArea.getUncompressedSize() : 0;
		long dataAreaFileCount = dataArea != null ? dataArea.getFileCount() : 0;
		StatisticsBean retentionArea = stats.getRetentionArea();
		long retentionAreaCompressedSize = retentionArea != null ? retentionArea.getCompressedSize() : 0;
		long retentionAreaUncompressedSize = retentionArea != null ? retentionArea.getUncompressedSize() : 0;
		long retentionAreaFileCount = retentionArea != null ? retentionArea.getFileCount() : 0;
		StatisticsBean.DedupeSaving dedupeSaving = stats.getDedupeSaving();
		long uncompressedDedupeDataSize = dedupeSaving.getDataSize();
		long uncompressedOriginalSize = dedupeSaving.getOriginalSize();
		StatisticsBean recycleBin = stats.getRecycleBin();
		long recycleBinSize = recycleBin != null ? recycleBin.getCompressedSize() : 0;
		long recycleBinFileCount = recycleBin != null ? recycleBin.getFileCount() : 0;

		if (utilsProgressNotifier != null)
		{
			String msg = Messages.getMessage("INT_CHECK_EXISTING_DEST_STATISTICS", core.getLocale(), new Object[] { bSetName, destName }) + ": ";
			if (core.isIxdaria())
			{
				msg += Messages.getMessage("DATA_AREA_COMPRESSED_SIZE", core.getLocale()) + ": " + getDisplaySize(dataAreaCompressedSize) + ", " + Messages.getMessage("DATA_AREA_UNCOMPRESSED_SIZE", core.getLocale()) + ": " + getDisplaySize(dataAreaUncompressedSize) + ", " + Messages.getMessage("DATA_AREA_FILE_COUNT", core.getLocale()) + ": " + dataAreaFileCount + ", " + Messages.getMessage("RETENTION_AREA_COMPRESSED_SIZE", core.getLocale()) + ": " + getDisplaySize(retentionAreaCompressedSize) + ", " + Messages.getMessage("RETENTION_AREA_UNCOMPRESSED_SIZE", core.getLocale()) + ": " + getDisplaySize(retentionAreaUncompressedSize) + ", " + Messages.getMessage("RETENTION_AREA_FILE_COUNT", core.getLocale()) + ": " + retentionAreaFileCount + ", ";
			}
			// The dedupe saving shown is original size minus deduplicated data size, so 10 GB
			// original and 4 GB data show 6 GB.
			msg += Messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DEDUPE_SIZE", core.getLocale()) + ": " + getDisplaySize(uncompressedOriginalSize - uncompressedDedupeDataSize) + ", " + Messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DATA_SIZE", core.getLocale()) + ": " + getDisplaySize(uncompressedDedupeDataSize) + ", " + Messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_ORIGINAL_SIZE", core.getLocale()) + ": " + getDisplaySize(uncompressedOriginalSize);
			msg += ", " + Messages.getMessage("RECYCLE_BIN_SIZE", core.getLocale()) + ": " + getDisplaySize(recycleBinSize) + ", " + Messages.getMessage("RECYCLE_BIN_FILE_COUNT", core.getLocale()) + ": " + recycleBinFileCount;
			utilsProgressNotifier.logInfo("IntegrityCheckManager.checkDestStatistics", msg);
		}

		long dataAreaCompressedSizeNew = destResult.dataAreaCompressedSize;
		long dataAreaUncompressedSizeNew = destResult.dataAreaUncompressedSize;
		long dataAreaFileCountNew = destResult.dataAreaFileCount;
		long retentionAreaCompressedSizeNew = destResult.retentionAreaCompressedSize;
		long retentionAreaUncompressedSizeNew = destResult.retentionAreaUncompressedSize;
		long retentionAreaFileCountNew = destResult.retentionAreaFileCount;
		long uncompressedDedupeDataSizeNew = destResult.getUncompressedDedupeDataSize();
		long uncompressedOriginalSizeNew = destResult.getUncompressedOriginalSize();
		long recycleBinSizeNew = destResult.getRecycleBinSize();
		long recycleBinFileCountNew = destResult.getRecycleBinFileCount();

		if (utilsProgressNotifier != null)
		{
			String msg = Messages.getMessage("INT_CHECK_RECALCULATED_DEST_STATISTICS", core.getLocale(), new Object[] { bSetName, destName }) + ": ";
			if (core.isIxdaria())
			{
				msg += Messages.getMessage("DATA_AREA_COMPRESSED_SIZE", core.getLocale()) + ": " + getDisplaySize(dataAreaCompressedSizeNew) + ", " + Messages.getMessage("DATA_AREA_UNCOMPRESSED_SIZE", core.getLocale()) + ": " + getDisplaySize(dataAreaUncompressedSizeNew) + ", " + Messages.getMessage("DATA_AREA_FILE_COUNT", core.getLocale()) + ": " + dataAreaFileCountNew + ", " + Messages.getMessage("RETENTION_AREA_COMPRESSED_SIZE", core.getLocale()) + ": " + getDisplaySize(retentionAreaCompressedSizeNew) + ", " + Messages.getMessage("RETENTION_AREA_UNCOMPRESSED_SIZE", core.getLocale()) + ": " + getDisplaySize(retentionAreaUncompressedSizeNew) + ", " + Messages.getMessage("RETENTION_AREA_FILE_COUNT", core.getLocale()) + ": " + retentionAreaFileCountNew + ", ";
			}
			msg += Messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DEDUPE_SIZE", core.getLocale()) + ": " + getDisplaySize(uncompressedOriginalSizeNew - uncompressedDedupeDataSizeNew) + ", " + Messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DATA_SIZE", core.getLocale()) + ": " + getDisplaySize(uncompressedDedupeDataSizeNew) + ", " + Messages.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_ORIGINAL_SIZE", core.getLocale()) + ": " + getDisplaySize(uncompressedOriginalSizeNew);
			msg += ", " + Messages.getMessage("RECYCLE_BIN_SIZE", core.getLocale()) + ": " + getDisplaySize(recycleBinSizeNew) + ", " + Messages.getMessage("RECYCLE_BIN_FILE_COUNT", core.getLocale()) + ": " + recycleBinFileCountNew;
			utilsProgressNotifier.logInfo("IntegrityCheckManager.checkDestStatistics", msg);
		}

		// Data and retention area fields are compared only on Ixdaria builds. The other builds track
		// only dedupe and recycle bin values.
		boolean isSame = uncompressedDedupeDataSize == uncompressedDedupeDataSizeNew && uncompressedOriginalSize == uncompressedOriginalSizeNew && recycleBinSize == recycleBinSizeNew && recycleBinFileCount == recycleBinFileCountNew;
		if (isSame && core.isIxdaria())
		{
			isSame = dataAreaCompressedSize == dataAreaCompressedSizeNew && dataAreaUncompressedSize == dataAreaUncompressedSizeNew && dataAreaFileCount == dataAreaFileCountNew && retentionAreaCompressedSize == retentionAreaCompressedSizeNew && retentionAreaUncompressedSize == retentionAreaUncompressedSizeNew && retentionAreaFileCount == retentionAreaFileCountNew;
		}

		if (isSame)
		{
			if (utilsProgressNotifier != null)
			{
				utilsProgressNotifier.logInfo("IntegrityCheckManager.checkDestStatistics", Messages.getMessage("INT_CHECK_DEST_STATISTICS_IS_CORRECT", core.getLocale(), new Object[] { bSetName, destName }));
			}

			// Equal values mark the statistics correct and change nothing stored.
			destResult.setStatisticsIncorrect(false);

			return;
		}

		if (utilsProgressNotifier != null)
		{
			utilsProgressNotifier.logInfo("IntegrityCheckManager.checkDestStatistics", Messages.getMessage("INT_CHECK_DEST_STATISTICS_IS_INCORRECT", core.getLocale(), new Object[] { bSetName, destName }));
		}

		destResult.setStatisticsIncorrect(true);

		// Read-only modes only record that the statistics are wrong.
		if (readOnly)
		{
			return;
		}

		// Stores the recalculated values, then writes the destination settings, then calls clone
		// with the passed destination's statistics.
		DeleteJobFactory.updateStatistics(core, bSet.getID(), dest2.getID(), dataAreaCompressedSizeNew, dataAreaUncompressedSizeNew, dataAreaFileCountNew, retentionAreaCompressedSizeNew, retentionAreaUncompressedSizeNew, retentionAreaFileCountNew, uncompressedDedupeDataSizeNew, uncompressedOriginalSizeNew, recycleBinSizeNew, recycleBinFileCountNew);

		core.writeDestinationSettings(bSet.getID(), dest2.getID(), false, false, false, true, true, false, true, false);
		
		stats.clone(dest.getStatistics());

		Dest2Cloud cloudStorage = cloudDB.getDest2Cloud();
		// Every retention-control recycle bin of the index's cloud storages is closed and then
		// deleted.
		for (int i = 0; i < cloudStorage.size(); i++)
		{
			CloudStorage cloud = cloudStorage.get(i);
			RecycleBin recycleBinTmp = cloud.getRetentionControl();
			if (recycleBinTmp != null)
			{
					recycleBinTmp.close();
					recycleBinTmp.delete();
			}
		}
	}

	private static String getDisplaySize(long size)
	{
		// Appends "B" to the SizeFormat text.
		return SizeFormat.format(size) + "B";
	}

	private void deleteLocalIndexFiles(Core core, BackupSet bSet, AbstractDestination dest)
	{
		String indexRoot = core.getWorkingDir(bSet, dest);

		File indexDir = new File(indexRoot, "index");
		FileUtil.deleteTree(indexDir);
	}

	/**
	 * Reports this destination's checked size, its storage size as data plus retention compressed
	 * size (3 GB + 1 GB gives 4 GB) and its recycle-bin size to the usage stats, all tagged "CRC"
	 * with the current date.
	 */
	private void updateStats(BackupSet bSet, AbstractDestination dest, DestinationResult destResult)
	{
		// update usage stats
		final String product = bSet.getID();
		final String name = bSet.getName();
		final String type = bSet.getType();
		final String lastBackupTime = DateUtil.getCurrentDate();
		final String dest2Id = dest.getID();
		final String destName = dest.getName();
		final String destType = dest.getDisplayType();
		usageStats.updateCheckedSize(product, name, type, lastBackupTime, dest2Id, destName, destType, 0, destResult.checkedSize, "CRC");
		usageStats.updateStorageSize(product, name, type, lastBackupTime, dest2Id, destName, destType, destResult.dataAreaCompressedSize + destResult.retentionAreaCompressedSize, "CRC");
		usageStats.updateRecycleBinSize(product, name, type, lastBackupTime, dest2Id, destName, destType, destResult.getRecycleBinSize(), "CRC");

		usageStats.reportDestination(dest);
	}

	/**
	 * Remove the backup set directories (names of 13 or more digits) on the cloud storage which are not in the list of valid backup set directory names.
	 * Local destinations are skipped.
	 * 
	 * @param core system core
	 * @param cloudDB RemoteBDB.Cloud which holds the cloud storages of the destination
	 * @param alValidBSetDirName list of backup set directory name which needs to keep
	 * @param dest current destination
	 * @param utilsProgressNotifier progress notifier for showing updates in log
	 * @param bDebug if true, the directories are only reported and not removed
	 * @throws JobInterruptedException if the check is stopped during running
	 * @throws RunLaterException if propagated from the cloud storage
	 */
	public void removeOrphanBSet(Core core, RemoteBDB$Cloud cloudDB, ArrayList<String> alValidBSetDirName, AbstractDestination dest, ProgressNotifier utilsProgressNotifier, boolean bDebug)
	throws JobInterruptedException, RunLaterException
	{
		// Walks the storages by index until get throws IndexOutOfBoundsException, which is the
		// only way out of the loop.
		for (int i = 0; ; i ++)
		{
			// The storage list is read again on every step instead of being kept in a local
			// variable.
			Dest2Cloud cloudStorage = cloudDB.getDest2Cloud();
			CloudStorage cloud;
			try
			{
				cloud = cloudStorage.get(i);
				
				if (cloud.isLocal()) // skip local destination
				{
					// The continue still advances i, so a local storage is passed over without
					// being listed.
					continue;
				}
			}
			catch (IndexOutOfBoundsException e)
			{
				// we have enumerated all the Cloud Storage or local drive
				break;
			}
				
			// Get Backup set folder name on the Cloud Storage
			TempIterator iteratorBSetDirName = cloud.listFiles("");
			if (iteratorBSetDirName != null)
			{
				try
				{
					while (iteratorBSetDirName.hasNext())
					{
						FileAttribute entry = (FileAttribute)iteratorBSetDirName.next();
				
						boolean isDir = false;
				
						// Entries count as backup set directories by name alone; anything else is
						// ignored.
						if (entry.getName().matches("^[\\d]{13,}$"))
						{
							isDir = true;
						}
						
						// Checked once per entry, so a stop takes effect within one directory
						// listing.
						if (stopped)
						{
							throw new JobInterruptedException("");
						}
						
						if (isDir)
						{
							boolean match = false;
							// Names must match exactly; a name missing from alValidBSetDirName is
							// removed.
							for (String bsetDirName : alValidBSetDirName)
							{
								if (bsetDirName.equals(entry.getName()))
								{
									match = true;
								
									break;
								}
							}
							
							if (!match)
							{
								// Remove the subfolder from the Cloud Storage
								String bSetDirName = entry.getName();
								
								String msg = Messages.getMessage("INT_CHECK_REMOVE_DIR", core.getLocale(),  new Object[] {bSetDirName, dest.getName()});
								utilsProgressNotifier.fireStatusEvent(msg);
								utilsProgressNotifier.fireLogEvent(msg);
								// In debug mode the directory is only reported. Otherwise it goes
								// to the recycle bin under the index key instead of being deleted
								// outright.
								if (!bDebug)
								{
									cloud.recycle(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, cloudDB.getIndexKeyForRecycleBin()), bSetDirName);
								}
							}
						}
					}
				}
				finally
				{
					// The listing is closed even when an interruption is thrown.
					iteratorBSetDirName.close();
				}
			}
		}
	}

	/**
	 * Raises the stop flag, interrupts any sleep on the timer, and interrupts the current checker
	 * and its event when one exists.
	 */
	public void stop()
	{
		stopped = true;
		delayTimer.interrupt();
		// A null checker means no destination has been checked yet on this instance.
		if (checker == null)
		{
			return;
		}

		checker.interrupt();
		checker.getEvent().setInterrupted();
	}

	protected IntegrityCheckLog getLog()
	{
		return log;
	}

	/**
	 * Deletes the current log through the base class; does nothing when no run has set one.
	 */
	public void deleteLog()
	{
		IntegrityCheckLog log = getLog();
		if (log != null)
		{
			deleteLog(log);
		}
	}

	@Override
	public List<String> listJobs(File logHome)
	{
		// A null log home gives an empty list; otherwise jobs are listed in the integrity-check
		// log folder under it.
		return logHome != null ? super.listJobs(IntegrityCheckLog.getLogDir(logHome)): new ArrayList<String>(0);
	}

	public long read(Collection<LogRecord> target, String jobId, int offset, int limit, String level)
	throws IOException
	{
		IntegrityCheckLog log = getLog();
		// Returns 0 without reading when no log is set.
		return log != null ? super.read(target, jobId, offset, limit, level, log) : 0;
	}

	@Override
	protected void flushLogs()
	{
		// Flushes only the logger's "IntegrityCheck" category.
		logManager.flush("IntegrityCheck");
	}

	@Override
	public void writeLogs()
	{
		// Writes the current log when one is set.
		LogWriter log = getLog();
		if (log != null)
		{
			log.write();
		}
	}

	/**
	 * Together with hasWarning, this flag is cleared by resetJobStatus and at the start of each
	 * pass in runCheckAll. Their values choose the end message and the job status.
	 */
	boolean hasError = false;

	boolean hasWarning = false;

	/**
	 * The timer is replaced instead of reset, so an interrupt from an earlier stop() stays on the
	 * old instance.
	 */
	private void resetJobStatus()
	{
		hasError = false;
		hasWarning = false;
		stopped = false;
		
		delayTimer = new DelayTimer();
	}

	/**
	 * Logs the job start. Test mode gets an extra notice, manual runs log job info and hidden job
	 * info, and only manual runs also write the start message to the system logger.
	 */
	private void printJobStart(Core core, ProgressNotifier utilsProgressNotifier, List<? extends BackupSet> bSetList, AbstractDestination dest, IntegrityCheckOption option)
	{
		if (option.getMode() == IntegrityCheck.Mode.TEST)
		{
			utilsProgressNotifier.logInfo("IntegrityCheckManager.printJobStart", Messages.getMessage("INT_CHECK_TEST_MODE", core.getLocale()));
		}

		if (!option.isPeriodic())
		{
			utilsProgressNotifier.logInfo("IntegrityCheckManager.printJobStart", JobInfoUtil.getJobInfo(core));
			utilsProgressNotifier.fireHideInfoEvent(JobInfoUtil.getHiddenJobInfo());
		}

		// All three flags use the same enabled and disabled message pair, so rebuild index on
		// shows the enabled text as well.
		final String statusA = getDisplayStatus(core, option.isCrcEnabled());
		final String statusB = getDisplayStatus(core, option.isRebuildIndex());
		final String statusC = getDisplayStatus(core, option.isCleanUpRecycleBin());
		String msg = "";
		String desc = ", " + Messages.getMessage("REBUILD_INDEX", core.getLocale()).toLowerCase() + " " + statusB + ", " + Messages.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", core.getLocale()).toLowerCase() + " " + statusC;
		// More than one set gives the all-sets message. A single set gives the one-destination or
		// all-destinations message depending on whether dest is given, and a null set leaves the
		// message empty.
		if (bSetList.size() > 1)
		{
			msg = Messages.getMessage("INT_CHECK_ALL_BS_START", core.getLocale(), new Object[] {statusA}) + desc;
		}
		else
		{
			BackupSet bSet = bSetList.get(0);
			if (bSet != null)
			{
				if (dest != null)
				{
					msg = Messages.getMessage("INT_CHECK_ONE_DEST_START", core.getLocale(), new Object[] {bSet.getName(), bSet.getID(), dest.getName(), dest.getID(), statusA}) + desc;
				}
				else
				{
					msg = Messages.getMessage("INT_CHECK_ALL_DEST_SRART", core.getLocale(), new Object[] {bSet.getName(), bSet.getID(), statusA}) + desc;
				}
			}
		}
		utilsProgressNotifier.logJobStart("IntegrityCheckManager.printJobStart", msg);
		if (!option.isPeriodic())
		{
			core.getSystemLogger().log("IntegrityCheckManager.printJobStart", "Utilities", msg);
		}
	}

	/**
	 * Logs the job end with the status from the flags, sends the same text to the system logger
	 * for manual runs, then logs the completed line with the option flags.
	 */
	private void printJobEnd(Core core, ProgressNotifier utilsProgressNotifier, List<? extends BackupSet> bSetList, AbstractDestination dest, IntegrityCheckOption option)
	{
		final String statusA = getDisplayStatus(core, option.isCrcEnabled());
		final String statusB = getDisplayStatus(core, option.isRebuildIndex());
		final String statusC = getDisplayStatus(core, option.isCleanUpRecycleBin());
		String msg = "";
		String desc = ", " + Messages.getMessage("REBUILD_INDEX", core.getLocale()).toLowerCase() + " " + statusB + ", " + Messages.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", core.getLocale()).toLowerCase() + " " + statusC;        

		String type = "";
		if (bSetList.size() > 1)
		{
			msg = getAllBSetEndMsg(core, option);

			type = Messages.getMessage("INT_CHECK_ALL_BS_COMPLETED", core.getLocale(), new Object[] {statusA}) + desc;
		}
		else
		{
			BackupSet bSet = bSetList.get(0);

			if (bSet != null)
			{
				if (dest != null)
				{
					msg = getOneDestEndMsg(core, option, bSet, dest);
					
					type = Messages.getMessage("INT_CHECK_ONE_DEST_COMPLETED", core.getLocale(), new Object[] {bSet.getName(), bSet.getID(), dest.getName(), dest.getID(), statusA}) + desc;
				}
				else
				{
					msg = getAllDestEndMsg(core, option, bSet);
					
					type = Messages.getMessage("INT_CHECK_ALL_DEST_COMPLETED", core.getLocale(), new Object[] {bSet.getName(), bSet.getID(), statusA}) + desc;
				}
			}
		}
		utilsProgressNotifier.logJobEnd("IntegrityCheckManager.printJobEnd", msg, getJobStatus());
		if (!option.isPeriodic())
		{
			core.getSystemLogger().log("IntegrityCheckManager.printJobEnd", "Utilities", msg);
		}
		utilsProgressNotifier.logInfo("IntegrityCheckManager.printJobEnd", type);
	}

	private String getJobStatus()
	{
		// ERROR wins over WARN, and INFO is used only when neither flag is set.
		return hasError ? "ERROR" : (hasWarning ? "WARN" : "INFO");
	}

	private String getDisplayStatus(Core core, boolean status)
	{
		if (status)
		{
			return Messages.getMessage("INT_CHECK_CRC_ENABLED", core.getLocale());
		}
		else
		{
			return Messages.getMessage("INT_CHECK_CRC_DISABLED", core.getLocale());
		}
	}

	/**
	 * Picks the error, warning or OK wording for a run over several sets, with error first, and
	 * appends the rebuild and clean-up flags.
	 */
	private String getAllBSetEndMsg(Core core, IntegrityCheckOption option)
	{
		final String statusA = getDisplayStatus(core, option.isCrcEnabled());
		final String statusB = getDisplayStatus(core, option.isRebuildIndex());
		final String statusC = getDisplayStatus(core, option.isCleanUpRecycleBin());

		String desc = ", " + Messages.getMessage("REBUILD_INDEX", core.getLocale()).toLowerCase() + " " + statusB + ", " + Messages.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", core.getLocale()).toLowerCase() + " " + statusC;
		
		String msg = "";
		if (hasError)
		{
			msg = Messages.getMessage("INT_CHECK_ALL_BS_ERROR", core.getLocale(), new Object[] {statusA}) + desc;
		}
		else
		{
			if (hasWarning)
			{
				msg = Messages.getMessage("INT_CHECK_ALL_BS_WARN", core.getLocale(), new Object[] {statusA}) + desc;
			}
			else
			{
				msg = Messages.getMessage("INT_CHECK_ALL_BS_OK", core.getLocale(), new Object[] {statusA}) + desc;
			}
		}

		return msg;
	}

	/**
	 * Same choice as getAllBSetEndMsg for a single destination, with the set and destination names
	 * and IDs.
	 */
	private String getOneDestEndMsg(Core core, IntegrityCheckOption option, BackupSet bSet, AbstractDestination dest)
	{
		final String bSetName = bSet.getName();
		final String bSetId = bSet.getID();
		final String destName = dest.getName();
		final String destId = dest.getID();
		
		final String statusA = getDisplayStatus(core, option.isCrcEnabled());
		final String statusB = getDisplayStatus(core, option.isRebuildIndex());
		final String statusC = getDisplayStatus(core, option.isCleanUpRecycleBin());

		String desc = ", " + Messages.getMessage("REBUILD_INDEX", core.getLocale()).toLowerCase() + " " + statusB + ", " + Messages.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", core.getLocale()).toLowerCase() + " " + statusC;

		String msg = "";

		if (hasError)
		{
			msg = Messages.getMessage("INT_CHECK_ONE_DEST_ERROR", core.getLocale(), new Object[] {bSetName, bSetId, destName, destId, statusA}) + desc;
		}
		else
		{
			if (hasWarning)
			{
				msg = Messages.getMessage("INT_CHECK_ONE_DEST_WARN", core.getLocale(), new Object[] {bSetName, bSetId, destName, destId, statusA}) + desc;
			}
			else
			{
				msg = Messages.getMessage("INT_CHECK_ONE_DEST_OK", core.getLocale(), new Object[] {bSetName, bSetId, destName, destId, statusA}) + desc;
			}
		}

		return msg;
	}

	/**
	 * Same choice for all destinations of one set, with the set name and ID.
	 */
	private String getAllDestEndMsg(Core core, IntegrityCheckOption option, BackupSet bSet)
	{
		final String bSetName = bSet.getName();
		final String bSetId = bSet.getID();

		final String statusA = getDisplayStatus(core, option.isCrcEnabled());
		final String statusB = getDisplayStatus(core, option.isRebuildIndex());
		final String statusC = getDisplayStatus(core, option.isCleanUpRecycleBin());

		String desc = ", " + Messages.getMessage("REBUILD_INDEX", core.getLocale()).toLowerCase() + " " + statusB + ", " + Messages.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", core.getLocale()).toLowerCase() + " " + statusC;

		String msg = "";

		if (hasError)
		{
			msg = Messages.getMessage("INT_CHECK_ALL_DEST_ERROR", core.getLocale(), new Object[] {bSetName, bSetId, statusA}) + desc;
		}
		else
		{
			if (hasWarning)
			{
				msg = Messages.getMessage("INT_CHECK_ALL_DEST_WARN", core.getLocale(), new Object[] {bSetName, bSetId, statusA}) + desc;
			}
			else
			{
				msg = Messages.getMessage("INT_CHECK_ALL_DEST_OK", core.getLocale(), new Object[] {bSetName, bSetId, statusA}) + desc;
			}
		}

		return msg;
	}

	/**
	 * Set by the run methods and used only when a modified result needs the user's decision.
	 */
	private ResultPrompt resultPrompt = null;
	
	/**
	 * Collects, without duplicates, the full paths of index files that are database folders for
	 * the three mail-server type strings or virtual machine folders for the virtualization type
	 * string. Other set types give an empty list. The iterator is closed even when the walk
	 * throws.
	 */
	private ArrayList<String> getSerializedIndexName(BackupSet bSet, RemoteBDB$Cloud cloudDB)
	{
		ArrayList<String> alIndexName = new ArrayList<String>();

		BackupFileIterator cloudFiles = cloudDB.getCloudBasic().getFileIterator();
		try
		{

			while (cloudFiles.hasNext())
			{
				BackupFile backupFile = cloudFiles.nextFile();

				if ("Microsoft Exchange Server".equals(bSet.getType()) || "Microsoft Exchange Mail".equals(bSet.getType()) || "Microsoft Exchange Mail (MAPI)".equals(bSet.getType()))
				{
					if (MSExchangeBackupManager.isDatabaseDir(bSet.getApplicationVersion(), backupFile.getFullPath(), backupFile.isDir()))
					{
						if (!alIndexName.contains(backupFile.getFullPath()))
						{
							if (IntegrityCheck.DEBUG)
							{
								System.out.println("[IntegrityCheckManager.getDeserializedIndexName] Add index name: " + backupFile.getFullPath() + "; Size of alIndexName: " + alIndexName.size());
							}
							
							alIndexName.add(backupFile.getFullPath());
						}
					}
				}

				if ("Microsoft Windows Virtualization".equals(bSet.getType()))
				{
					if (MSHyperVMgr.isVMDir(backupFile.getFullPath()))
					{
						if (!alIndexName.contains(backupFile.getFullPath()))
						{
							if (IntegrityCheck.DEBUG)
							{
								System.out.println("[IntegrityCheckManager.getDeserializedIndexName] Add index name: " + backupFile.getFullPath() + "; Size of alIndexName: " + alIndexName.size());
							}
							alIndexName.add(backupFile.getFullPath());
						}
					}
				}
			}
		}
		finally
		{
			cloudFiles.close();
		}
		
		return alIndexName;
	}

	/**
	 * Skips a null or cancelled lock. A failed setStatus is retried after a sleep of 120000;
	 * counter goes 0 to 5 over five failures, and the sixth failure gives up, so at most six calls
	 * are made.
	 */
	private void setCloudIpcStatus(CloudIpcProcess cloudProcess, String jobStatus)
	{
		if (cloudProcess != null && !cloudProcess.isCancelled())
		{
			int counter = 0;
			do
			{
				try
				{
					cloudProcess.setStatus(jobStatus);
					break;
				}
				catch (Exception e)
				{
					if (counter < 5)
					{
						counter ++;
						delayTimer.sleep(120000); // 2 Minutes
					}
					else
					{
						break;
					}
				}
			} while (true);
		}
	}
	
	/**
	 * Records the time and product version of this check in the profile. Nothing is written
	 * without a result, after a read-only check that found modifications, or when the lock is no
	 * longer active. QUICK mode also sets the PDIC flag, and a failed write is ignored apart from
	 * a stack trace in debug mode.
	 */
	private void updateDICTimeAndVersionInProfile(Core core, BackupSet bSet, AbstractDestination dest, IntegrityCheckOption option, CloudIpcProcess cloudProcess, DestinationResult destResult)
	throws IOException
	{
		if (destResult == null)
		{
			return;
		}

		IntegrityCheck.Mode mode = option.getMode();
		if (mode.isReadOnly())
		{
			if (destResult.hasModification())
			{
				return;
			}
		}
				
		if (cloudProcess != null && !cloudProcess.isActive())
		{
			return;
		}
		
		User profile = core.getUserProfile();

		String bSetId = bSet.getID();
		String destId = dest.getID();
		BackupSet bSet2 = profile.getBackupSet(bSetId);
		AbstractDestination dest2 = bSet2 != null ? bSet2.getDestination(destId) : null;
		if (dest2 != null)
		{
			Statistics stats = dest2.getStatistics();
			stats.setLastDICTime(System.currentTimeMillis());
			stats.setLastDICVersion(core.getProductConstant().getVersion());
			if (mode == IntegrityCheck.Mode.QUICK)
			{
				stats.setPDICRun(true);
			}
			try
			{
				profile.writeDestinationDICStatus(core, bSetId, destId);
			}
			catch (Throwable t)
			{
				if (IntegrityCheck.DEBUG)
				{
					t.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Logs the job start for one destination to the server; failures propagate to the caller.
	 */
	protected void logStartInfoToServer(Core core, String bSetId, String destId, String jobId, ProgressNotifier utilsProgressNotifier) throws Exception
	{
		String startBackupTime = DateUtil.getCurrentTimestamp();
		String versionInfo = core.getProductConstant().getVersionInfo();
		String errorMsg = Messages.getMessage("LOG_START_DATA_INTEGRITY_CHECK_FAILED_MSG", core.getLocale());
		JobInfoUtil.logStartToServer(core, "integrity-check", bSetId, destId, jobId, startBackupTime, versionInfo, null, utilsProgressNotifier, this, errorMsg);
	}
	
	/**
	 * Logs the job end for one destination to the server with zero counts. A failure becomes an
	 * error event instead of an exception, so cleanup in the caller goes on.
	 */
	protected void logEndInfoToServer(Core core, String bSetId, String destId, String jobId, ProgressNotifier utilsProgressNotifier)
	{
		try
		{
			String endBackupTime = DateUtil.getCurrentTimestamp();
			String versionInfo = core.getProductConstant().getVersionInfo();
			String errorMsg = Messages.getMessage("LOG_END_DATA_INTEGRITY_CHECK_FAILED_MSG", core.getLocale());
			JobInfoUtil.logEndToServer(core, "integrity-check", bSetId, destId, jobId, endBackupTime, versionInfo, null, 0L, 0L, 0, utilsProgressNotifier, this, errorMsg);
		}
		catch (Throwable t)
		{
			String errorMsg = Messages.getMessage("LOG_END_DATA_INTEGRITY_CHECK_FAILED_MSG", core.getLocale());
			utilsProgressNotifier.fireErrorEvent(Messages.getMessage("MSG_WITH_REASON", core.getLocale(), new Object[] { errorMsg, t.getMessage() }));
		}
	}

	/**
	 * Turns a recovered-file or recovered-table event into a localized message event on the same
	 * source, and also logs the text through the source when it is a BackupSetEvent or a
	 * ProgressNotifier. Any other event is returned unchanged. The recovered model is cast to
	 * BackupFile without a check.
	 */
	public static JobEvent doInfoConverter(JobEvent eventArgs)
	{
		final Object jobEventSource = eventArgs.getSource();
		final Object object = eventArgs.getData();

		if (jobEventSource instanceof JobEventSource &&
				object instanceof RecoverModelObject)
		{
			BackupFile backupFile = (BackupFile) ((RecoverModelObject) object).getModel();
			String fileName = backupFile.getFullPath();
			String type = backupFile.getType();
			String backupJob = backupFile.getBackupJob();
			String msg = Messages.getMessage("INT_CHECK_RECOVERING_FILE", backupJob, type, fileName);
			eventArgs = new JobEvent<JobEventSource>((JobEventSource)jobEventSource, msg);

			if (jobEventSource instanceof BackupSetEvent)
			{
				((BackupSetEvent) jobEventSource).fireLogBackupEvent(msg);
			}
			else if (jobEventSource instanceof ProgressNotifier)
			{
				((ProgressNotifier) jobEventSource).fireLogEvent(msg);
			}
		}
		else if (jobEventSource instanceof JobEventSource &&
				 object instanceof RecoveredTable)
		{
			RecoveredTable table = (RecoveredTable) object;
			String msg = Messages.getMessage("RECOVERING_TABLE_RECOVERED", table.getTableName(), table.getInfo());
			eventArgs = new JobEvent<JobEventSource>((JobEventSource) jobEventSource, msg);

			if (jobEventSource instanceof BackupSetEvent)
			{
				((BackupSetEvent) jobEventSource).fireLogBackupEvent(msg);
			}
			else if (jobEventSource instanceof ProgressNotifier)
			{
				((ProgressNotifier) jobEventSource).fireLogEvent(msg);
			}
		}

		return eventArgs;
	}
	
	private KeepAliveTask startKeepAliveThread(Core core, String bSetId, String destId, String jobId)
	{
		// Each task runs on its own daemon thread named after the task's hash code; the caller
		// stops it through the returned task.
		KeepAliveTask keepAlive = new KeepAliveTask(core, bSetId, destId, jobId, "integrity-check");
		Thread keepAliveThread = new Thread(keepAlive, "IntegrityCheckUpKeepAlive-" + keepAlive.hashCode());
		keepAliveThread.setDaemon(true);
		keepAliveThread.start();

		return keepAlive;
	}

	/**
	 * Returns false, with a warning, when the future-job check throws, or when a single-host set
	 * is owned by another computer, in which case the owner is named. Multiple-host sets skip the
	 * ownership test.
	 */
	public boolean checkRunIntegrityCheck(Core core, RemoteBDB$Cloud cloudDB, BackupSet bSet, String jobId, ProgressNotifier utilsProgressNotifier)
	{
		try
		{
			core.checkRemoteFutureJobExist(cloudDB.getCloudBasic(), bSet, jobId);
		}
		catch (Throwable t)
		{
			utilsProgressNotifier.fireWarnEvent(ErrorUtil.toMessage(t, true));
			return false;
		}

		if (!bSet.isMultipleHostBackupSet() && !core.isBackupSetOwnedByThisComputer(bSet))
		{
			String reason = Messages.getMessage("BACKUP_SET_NOT_OWNED_BY_THIS_COMPUTER", core.getLocale(), new Object[] { bSet.getName(), SystemInfo.getLocalhostName() }) + " " + Messages.getMessage("OWNER", core.getLocale()) + " = \"" + bSet.getEffectiveOwner() + "\"";
			utilsProgressNotifier.logWarn("IntegrityCheckManager.checkRunIntegrityCheck", Messages.getMessage("INT_CHECK_SKIPPED", core.getLocale(), new Object[] { bSet.getName(), reason }));
			return false;
		}

		return true;
	}
}
