/*
 * Runs data integrity checks on the destinations of backup sets, then logs, saves and reports what
 * they find. The runCheck and runCheckAll entry points reset the job state, start the log thread
 * and print the start and end lines. Each backup set and its destination list go to
 * checkBackupSetIntegrity, which takes local and, for multiple-host sets, cloud IPC locks, then
 * calls checkDestinationIntegrity once per destination. That method opens the remote index and may
 * migrate or merge it. It then runs a CfsManager check, and saveDestinationChanges writes
 * settings, destroys or serializes the index and compares statistics. The fields hold the state of
 * the job that ran last: the error and warning flags behind getJobStatus, the volatile stop flag
 * that stop() sets and the check loops poll, the current CfsManager and the log.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.cloud.BackupSetIndex;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexOpenException;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.db.sqlite.RecoveredTableInfo;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.db.bdb2.RecoverModelObject;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.AbstractBackupLogs;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.CfsManager;
import com.ixdaria.cbs.CloudIpcThread;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.cbs.DiagnosticIpcThread;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.cbs.LogEventListener2;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.LogRow;
import com.ixdaria.cbs.MigrateOffice365ExchangeOnlineIndex;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.backup.file.BackupFileSetBase;
import com.ixdaria.obx.core.backup.file.KeyedSourceBackup;
import com.ixdaria.obx.core.backup.file.ProgressKeepAliveTask;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.backup.file.UnsupportedMergeIndexTask;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.integritycheck.IntegrityCheck.Mode;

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

/**
 * Registers itself as a writer on the LogManager2 it is built with, and overrides the parent's
 * writeLogs, flushLogs and listJobs so they act on the current integrity check log and the
 * handler's IntegrityCheck buffer.
 */
public class IntegrityCheckManager extends AbstractBackupLogs
{
	/**
	 * True only when the JVM system property with this name equals "true" in any letter case. It
	 * is read once when the class loads, so setting the property later has no effect on this
	 * value.
	 */
	public static final boolean forcePrompt = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheckManager.forceprompt"));

	/**
	 * Package-private job flags that getJobStatus turns into ERROR, WARN or INFO, with error
	 * winning over warning. resetJobStatus clears them, and runCheckAll also clears them at the
	 * start of every pass.
	 */
	boolean hasError = false;
	boolean hasWarning = false;

	/**
	 * Volatile, so a write made by stop() on another thread is seen by the loops that poll it.
	 * Once set, each poll throws BackupSetIndexClosedException to unwind the job. Only
	 * resetJobStatus clears it, at the start of each entry point.
	 */
	private volatile boolean stopRequested = false;

	/**
	 * Each entry point overwrites this log. getLog, deleteLog, read and writeLogs then act on
	 * whichever log was set last, and do nothing while it is null.
	 */
	private IntegrityCheckLog log;
	private LogManager2 logHandler = null;

	/**
	 * CfsManager of the destination being checked. checkDestinationIntegrity sets it just before
	 * the check runs, and stop() forwards the stop request to it. No method here clears it, so
	 * after a destination finishes it keeps pointing at the last one.
	 */
	private CfsManager checkRun;

	/**
	 * Asked to confirm saving when deferred results have issues. Each call to the runCheck
	 * overload for one destination, or to runCheckAll, sets it. The runCheck overload that
	 * rechecks results passes on whatever value is stored.
	 */
	private ResultPrompt promptResultCallback = null;

	private ReportManager2 statsManager;
	
	/**
	 * Sleeper for IPC polling and status-line retries, which stop() interrupts. resetJobStatus
	 * swaps in a new instance at the start of each job.
	 */
	private IdleTask waiter = new IdleTask();

	/**
	 * Registers this manager with the log handler straight away, so logHandler must not be null; a
	 * null handler ends the constructor with a NullPointerException.
	 */
	public IntegrityCheckManager(ReportManager2 statsManager, LogManager2 logHandler)
	{
		this.statsManager = statsManager;
		this.logHandler = logHandler;
		logHandler.addWriter(this);
	}

	/**
	 * Create a new integrity check log for a IC/DIC job
	 *
	 * @param strJobId The job Id
	 * @param locale The Java locale instance
	 * @return A new IntegrityCheckLog instance
	 */
	public IntegrityCheckLog getNewLog(String strJobId, Locale locale)
	{
		// The log is placed under the log directory of the handler given to the constructor, so
		// logs for different jobs share that root.
		return new IntegrityCheckLog(logHandler.getLogDir(), strJobId, locale);
	}

	/**
	 * Run integrity check again on the destinations of the given results that have issues.
	 * 
	 * @param strJobId Backup job ID.
	 * @param option Integrity check option
	 * @param listener Log event listener.
	 * @param alFileSizeInvalid File size invalid.
	 */
	public void runCheck(AbstractCommandInfo commandInfo,
			             String strJobId,
						 IntegrityCheckOption option,
						 LogEventListener2 listener,
						 ArrayList<String> alFileSizeInvalid,
						 IntegrityCheckLog log,
						 ArrayList<BackupSetIntegrityStats> backupSetStatisticsList)
	{
		// create global logger and its parent for current thread
		this.log = log;
		// A logger for this call only. Its events go both to an integrity log listener tied to
		// this manager and to the caller's listener, and all of its listeners are removed in the
		// finally.
		DefaultLogModel logger = new DefaultLogModel();
		logger.addListener(new IntegrityLogListener(this, null, log, "Utilities"));
		logger.addListener(listener);
		try
		{
			// Walks each backup set's per-destination results in order. Only destinations whose
			// stats report changes are checked again; the rest get a skip line.
			for (BackupSetIntegrityStats bsStat : backupSetStatisticsList)
			{
				List<IntegrityStats> destIntegrityStats = bsStat.getDestinationStats();
				for (IntegrityStats dds : destIntegrityStats)
				{
					// Destinations without changes are logged as skipped on both the info and the
					// log channels, and nothing else is done for them.
					if (!dds.hasChanges())
					{
						String strBackupSetName = bsStat.getBackupSetName();
						String strDestinationName = dds.getDestinationName();
						String infoSkipIc = MessageBundle.getMessage("SKIP_INT_CHECK", strBackupSetName, strDestinationName);
						logger.fireInfo(infoSkipIc);
						logger.fireLog(infoSkipIc);
					}
					else
					{
						// The live BackupSet and destination are looked up by ID in the current
						// user profile. If either is missing, a RuntimeException ends the whole
						// rerun, and entries after it are not checked.
						String strBackupSetId = bsStat.getBackupSetId();
						User user = commandInfo.getUser();
						BackupSet backupSet = (user != null ? user.getBackupSet(strBackupSetId) : null);
						if (backupSet == null)
						{
							throw new RuntimeException("[IntegrityCheckManager.runCheck] Backup set not found, ID: " + strBackupSetId);
						}

						String strDestinationId = dds.getDestinationId();
						AbstractDestination destination = backupSet.getDestinationSettings().getDestination(strDestinationId);
						if (destination == null)
						{
							throw new RuntimeException("[IntegrityCheckManager.runCheck] Destination not found, ID: " + strDestinationId);
						}

						// Delegates to the one-destination overload with the stored prompt
						// callback and drops the stats it returns. That overload resets the job
						// flags and the stop flag on every call, so a stop requested between two
						// destinations is cleared.
						runCheck(commandInfo, backupSet, destination, strJobId, option, listener, alFileSizeInvalid, log, promptResultCallback);
					}
				}
			}
		}
		finally
		{
			// Runs even when a lookup throws, so the handler's IntegrityCheck buffer is still
			// flushed and the logger's listeners are removed.
			flushLogs();
			logger.removeAllListeners();
		}
	}

	/**
	 * Checks one destination of one backup set. Returns that set's stats, or null when backupSet
	 * is null, when the set was skipped because of an IPC lock or a null destination result, or
	 * when the check was interrupted.
	 */
	public BackupSetIntegrityStats runCheck(AbstractCommandInfo commandInfo,
	                                        BackupSet backupSet,
						          			AbstractDestination destination,
							      			String strJobId,
								  			IntegrityCheckOption option,
								  			LogEventListener2 listener,
								  			ArrayList<String> alFileSizeInvalid,
								  			IntegrityCheckLog log,
								  			ResultPrompt promptResultCallback)
	{
		this.promptResultCallback = promptResultCallback;
		// The reset happens before the null check, so even a call that returns null at once clears
		// the flags and any pending stop request.
		resetJobStatus();

		if (backupSet == null)
		{
			return null;
		}

		try
		{
			// When checkDataMigration throws IncompleteDataMigrationException, the caller's option
			// is replaced. The new option is REBUILD when the remote index is new and
			// INDEX_MIGRATE otherwise. The periodic and recycle-bin clean-up flags are carried
			// over.
			commandInfo.checkDataMigration(backupSet, destination, true);
		}
		catch (BackupSet.IncompleteDataMigrationException e)
		{
			// Periodic runs use the periodic operation name and report progress under the "backup"
			// type; others use "integrity-check" for both.
			String strOperation = (option.isPeriodic() ? "periodic-integrity-check" : "integrity-check");

			String strBackupSetHome = commandInfo.getBackupSetHome(backupSet, destination);
			RemoteBDB$Cloud cloud = null;
			try
			{
				// This cloud is opened only to read whether its index is new. A failure to open it
				// leaves this method before any log thread or job start line.
				cloud = commandInfo.createRemoteCloud(null, null, backupSet, destination, strBackupSetHome,
					new BackupSetEventDispatcher(), strJobId, strOperation, "", new CloudEvent(),
					commandInfo.getProgressInfo(null, backupSet.getID(), destination.getID(), strJobId, (option.isPeriodic() ? "backup" : "integrity-check")),
					RemoteBDB$Cloud$ValidationLevel.BASIC, false, false, false, false, false);
				if (cloud.getCloudBasic().isNewIndex())
				{
					// Example: a non-periodic check with clean-up on, against a new index, becomes
					// REBUILD with periodic false, third flag false, fourth flag true and clean-up
					// true. The INDEX_MIGRATE branch differs only in its mode and its fourth flag,
					// which is false.
					option = new IntegrityCheckOption(Mode.REBUILD, option.isPeriodic(), false, true, option.isCleanUpRecycleBin());
				}
				else
				{
					option = new IntegrityCheckOption(Mode.INDEX_MIGRATE, option.isPeriodic(), false, false, option.isCleanUpRecycleBin());
				}
			}
			finally
			{
				// Runs even if isNewIndex throws, but only when createRemoteCloud returned a
				// cloud.
				if (cloud != null) cloud.destroy(false);
			}
		}

		// Create new integrity check log
		this.log = log;

		BackupSetIntegrityStats bsStat = null;
		// The log is a Runnable driven by its own daemon thread, so it cannot keep the JVM alive.
		// The thread name carries the set, the destination and the option. log.stop() in the outer
		// finally ends it.
		if (log != null)
		{
			String strThreadName = "[IntegrityCheck] " + backupSet.getName() + ", " + destination.getName() + ", option: " + option.toString();
			Thread thread = new Thread(log, strThreadName);
			thread.setDaemon(true);
			thread.start();
		}

		try
		{

			/** integrity check job info */
			ArrayList<BackupSet> bsList = new ArrayList<>();
			bsList.add(backupSet);

			/** Local logger */
			DefaultLogModel logger = new DefaultLogModel();
			logger.addListener(new IntegrityLogListener(this, null, log, "Utilities"));
			logger.addListener(listener);

			try
			{
				// With a non-null destination and one set, printJobStart picks the one-destination
				// start message.
				printJobStart(commandInfo, logger, bsList, destination, option);

				try
				{
					ArrayList<AbstractDestination> dList = new ArrayList<>(1);
					dList.add(destination);
					// The destination is wrapped in a list of one and sent with retry count 0, so
					// no retry suffix appears in the progress lines.
					bsStat = checkBackupSetIntegrity(commandInfo, backupSet, dList, strJobId, option, alFileSizeInvalid, logger, 0);
				}
				catch (BackupSetIndexClosedException ex)
				{
					// BackupSetIndexClosedException, including the one thrown for a stop request,
					// ends the check here. Periodic checks of multiple-host sets do not log it as
					// an error.
					if (!option.isPeriodic() || !backupSet.isMultipleHostBackupSet()) // show error for not periodic integrity check and single host backup set
						logger.logError("IntegrityCheckManager.runCheck", MessageBundle.getMessage("INT_CHECK_INTERRUPTED", commandInfo.getLocale()));
				}
				finally
				{
					// The end line and the flush run even after an interruption, so the job log
					// always gets an end entry carrying getJobStatus.
					printJobEnd(commandInfo, logger, bsList, destination, option);
					flushLogs();
				}
			}
			finally
			{
				logger.removeAllListeners();
			}
		}
		finally
		{
			// The log thread is stopped before the upload. The system logs are uploaded only for
			// non-periodic checks in server mode, starting from this set's last upload time.
			if (log != null) log.stop();
			// upload the system logs to the server if integrity check is not periodic
			if (!option.isPeriodic() && commandInfo.isServerMode())
				RemoteBDB$Cloud.uploadSystemLogFilesToServer(commandInfo, null, backupSet.getLastUploadLogToServerTime());
		}
		return bsStat;
	}

	/**
	 * Checks every destination of every listed set and returns one merged stats entry for each set
	 * that produced a result. Returns null for a null or empty list, before any log thread starts.
	 */
	public ArrayList<BackupSetIntegrityStats> runCheckAll(AbstractCommandInfo commandInfo,
													      List<? extends BackupSet> bsaList,
							                              String strJobId,
								                          IntegrityCheckOption option,
								                          LogEventListener2 listener,
								                          ArrayList<String> alFileSizeInvalid,
								                          IntegrityCheckLog log,
								                          ResultPrompt promptResultCallback)
	{
		this.promptResultCallback = promptResultCallback;
		resetJobStatus();

		if (bsaList == null || bsaList.isEmpty())
		{
			return null; // there are no backup set defined
		}
		else
		{
			// split destinations into those ready for checking and those with incomplete data migration
			Map<String, List<AbstractDestination>> cloudBackupSetMap = new HashMap<>();
			Map<String, List<AbstractDestination>> migrationBackupSetMap = new HashMap<>();
			for (BackupSet backupSet : bsaList)
			{
				DestinationSettings destSettings = backupSet.getDestinationSettings();
				List<AbstractDestination> destinationList = (destSettings != null ? destSettings.getDestinationList() : null);
				if (destinationList != null && !destinationList.isEmpty())
				{
					for (AbstractDestination destination : destinationList)
					{
						// backupSetMap is chosen by the try or the catch, and the finally files
						// the destination into that map. Any other exception leaves it null, so
						// nothing is filed and the exception leaves runCheckAll.
						Map<String, List<AbstractDestination>> backupSetMap = null;
						try
						{
							commandInfo.checkDataMigration(backupSet, destination, true);
							backupSetMap = cloudBackupSetMap;
						}
						catch (BackupSet.IncompleteDataMigrationException e)
						{
							backupSetMap = migrationBackupSetMap;
						}
						finally
						{
							if (backupSetMap != null)
							{
								// Both maps are keyed by backup set ID, and a list is created on
								// first use. Example: set A with a ready destination d1 and a
								// migrating destination d2 ends as cloud {A:[d1]} and migration
								// {A:[d2]}.
								List<AbstractDestination> destinationArray = backupSetMap.get(backupSet.getID());
								if (destinationArray == null)
								{
									destinationArray = new ArrayList<>();
									backupSetMap.put(backupSet.getID(), destinationArray);
								}
								destinationArray.add(destination);
							}
						}
					}
				}
			}

			// Create new integrity check log
			this.log = log;

			ArrayList<BackupSetIntegrityStats> alBackupStats = new ArrayList<>();

			// As in the one-destination overload, the log runs on its own daemon thread, here
			// named for all backup sets.
			if (log != null)
			{
				String strThreadName = "[IntegrityCheck] All backup sets, option: " + option.toString();
				Thread thread = new Thread(log, strThreadName);
				thread.setDaemon(true);
				thread.start();
			}
			try
			{
				/** Local logger */
				DefaultLogModel logger = new DefaultLogModel();
				logger.addListener(new IntegrityLogListener(this, null, log, "Utilities"));
				logger.addListener(listener);

				try
				{
					printJobStart(commandInfo, logger, bsaList, null, option);

					try
					{
						// A working copy, so sets that finish can be removed without touching the
						// caller's list.
						ArrayList<BackupSet> bsaToDoIC = new ArrayList<>(bsaList.size());
						bsaToDoIC.addAll(bsaList);

						// Sent as retryAttempted, so progress lines from the second pass on carry
						// a "#n" retry suffix.
						int loopCount = 0;

						while (bsaToDoIC.size() > 0)
						{
							// Clears the error and warning flags at the start of every pass, so
							// printJobEnd reports the status of the last pass only. A stop request
							// stays in force.
							hasError = false;
							hasWarning = false;

							// The size at the start of the pass, used below to tell whether this
							// pass finished anything.
							long currentTodoCount = bsaToDoIC.size();

							Iterator<BackupSet> iter = bsaToDoIC.iterator();
							while (iter.hasNext())
							{
								// Polled before each set, so a stop takes effect between sets as
								// well as inside them.
								if (stopRequested)
									throw new BackupSetIndexClosedException("");

								BackupSet backupSet = iter.next();

								BackupSetIntegrityStats cloudTypeBSS = null;
								List<AbstractDestination> cloudBackupSetList = cloudBackupSetMap.get(backupSet.getID());
								if (cloudBackupSetList != null && cloudBackupSetList.size() > 0)
								{
									cloudTypeBSS = checkBackupSetIntegrity(commandInfo, backupSet, cloudBackupSetList, strJobId, option, alFileSizeInvalid, logger, loopCount);
								}

								BackupSetIntegrityStats migrationBSS = null;
								List<AbstractDestination> migrationBackupSetList = migrationBackupSetMap.get(backupSet.getID());
								if (migrationBackupSetList != null && migrationBackupSetList.size() > 0)
								{
									// wait until no other job holds the IPC of this backup set
									String cIpc = DiagnosticIpcThread.buildLogHeader(backupSet.getType(), backupSet.getName(), "DATA_INTEGRITY_CHECK");
									// Polls every 3 seconds until the local DATA_INTEGRITY_CHECK
									// IPC of this set is no longer running. A stop request during
									// the wait aborts the job.
									DiagnosticIpcThread checkIpc = new DiagnosticIpcThread(commandInfo.getBackupSetFolder(backupSet.getID()), cIpc, commandInfo.getLocale(), null);
									while (checkIpc.isRunning2())
									{
										if (stopRequested)
											throw new BackupSetIndexClosedException("");

										waiter.sleep(3000L);
									}

									if (stopRequested)
										throw new BackupSetIndexClosedException("");

									// Migrating destinations are always checked in REBUILD mode,
									// which only records a backup job. The periodic and clean-up
									// flags come from the caller's option.
									IntegrityCheckOption migrationOption = new IntegrityCheckOption(Mode.REBUILD, option.isPeriodic(), false,
										true, option.isCleanUpRecycleBin());
									migrationBSS = checkBackupSetIntegrity(commandInfo, backupSet, migrationBackupSetList, strJobId, migrationOption, alFileSizeInvalid, logger, loopCount);
									// A further 3-second pause after the migration check, before
									// the next set.
									waiter.sleep(3000L);
								}

								// A null part means that part was skipped or had no destinations.
								// The result is whichever part is not null, or the cloud stats
								// with the migration destinations' stats appended. A set with
								// neither part stays in the to-do list.
								BackupSetIntegrityStats resultBSS = null;
								if (cloudTypeBSS == null)
								{
									resultBSS = (migrationBSS != null ? migrationBSS : null);
								}
								else if (migrationBSS == null)
								{
									resultBSS = cloudTypeBSS;
								}
								else
								{
									// add migration backup set destination integrity stats to cloud backup set stats
									List<IntegrityStats> dList = migrationBSS.getDestinationStats();
									for (IntegrityStats destIntegrityStats : dList)
									{
										cloudTypeBSS.addDestinationStats(destIntegrityStats);
									}

									resultBSS = cloudTypeBSS;
								}

								// a backup set is done once it has a result
								if (resultBSS != null)
								{
									alBackupStats.add(resultBSS);
									iter.remove();
								}
							}
							// A new pass starts only when some sets remain and this pass finished
							// at least one. Example: 5 sets, pass 0 finishes 3, so loopCount
							// becomes 1 and the other 2 are tried again. If pass 1 finishes none,
							// the loop ends with those 2 unchecked.
							if (bsaToDoIC.size() > 0 && bsaToDoIC.size() < currentTodoCount)
							{
								loopCount++;
							}
							else
							{
								break;
							}
						}
					}
					catch (BackupSetIndexClosedException ex)
					{
						// Unlike the one-destination overload, this overload logs the interruption
						// as an error whether or not the check is periodic.
						logger.logError("IntegrityCheckManager.runCheckAll", MessageBundle.getMessage("INT_CHECK_INTERRUPTED", commandInfo.getLocale()));
					}
					finally
					{
						// Always logs the end line, and its status reflects only the flags of the
						// last pass.
						printJobEnd(commandInfo, logger, bsaList, null, option);
						flushLogs();
					}
				}
				finally
				{
					logger.removeAllListeners();
				}
			}
			finally
			{
				if (log != null) log.stop();
				// upload the system logs to the server
				if (commandInfo.isServerMode())
				{
					// The upload starts from the earliest last-upload time of all sets, beginning
					// from the current time. Example: times 100 and 50 give 50. The list cannot be
					// empty here, so the -1 start value is always replaced. Periodic runs upload
					// too.
					long minLastUploadLogToServerTime = -1;
					if (bsaList.size() > 0)
					{
						minLastUploadLogToServerTime = System.currentTimeMillis();
						for (BackupSet bs : bsaList)
						{
							long lastUploadLogToServerTime = bs.getLastUploadLogToServerTime();
							if (minLastUploadLogToServerTime > lastUploadLogToServerTime)
								minLastUploadLogToServerTime = lastUploadLogToServerTime;
						}
					}
					RemoteBDB$Cloud.uploadSystemLogFilesToServer(commandInfo, null, minLastUploadLogToServerTime);
				}
			}
			return alBackupStats;
		}
	}

	/**
	 * Checks the listed destinations of one set while holding the IPC locks and returns their
	 * combined stats. Returns null when the inputs are missing or empty, when a lock is held
	 * elsewhere, or when any destination returns null; a null drops the stats already gathered and
	 * leaves the rest of the list unchecked.
	 */
	private BackupSetIntegrityStats checkBackupSetIntegrity(
		AbstractCommandInfo commandInfo,
		BackupSet backupSet,
		List<AbstractDestination> desList,
		String strJobId,
		IntegrityCheckOption option,
		ArrayList<String> alFileSizeInvalid,
		DefaultLogModel logger,
		int retryAttempted)
	{
		try
		{
			if (backupSet != null && desList != null && !desList.isEmpty())
			{
				// when set, the results of all destinations are saved together after all of them are checked
				boolean deferSave = false;
				// The same header that runCheckAll polls, so a job waiting there sees this check's
				// local IPC.
				String cIpcHeader = DiagnosticIpcThread.buildLogHeader(backupSet.getType(), backupSet.getName(), "DATA_INTEGRITY_CHECK");
				DiagnosticIpcThread cIpc = null;
				HashMap<String, CloudIpcThread> ipcList = null;
				BackupSetIntegrityStats bsStat = new BackupSetIntegrityStats(backupSet.getID(), backupSet.getName());

				// the set's dispatcher events go to the log; an IPC stop request (notify) stops this manager
				IntegrityCheckManager$1 backupSetLogListener = new IntegrityCheckManager$1(this, logger);
				// A dispatcher for this call only. Its listener is removed in the finally.
				BackupSetEventDispatcher event = new BackupSetEventDispatcher();
				event.addListener(backupSetLogListener);

				// progress keep alive runners
				List<ProgressKeepAliveTask> kList = new LinkedList<>();
				try
				{
					// Integrity check started on the backup set
					if (!option.isPeriodic())
					{
						// add command IPC
						cIpc = new DiagnosticIpcThread(commandInfo.getBackupSetFolder(backupSet.getID()), cIpcHeader, commandInfo.getLocale(), event);
						// check if ipc can be added
						if (cIpc.isRunning2())
						{
							// Another holder of the local IPC makes this set be skipped with a
							// warning. Nothing is started, so the finally has only the listener to
							// remove.
							String warnMessage = cIpc.getRunningStatusMessage();
							logger.logWarning("IntegrityCheckManager.checkBackupSetIntegrity",
								MessageBundle.getMessage("INT_CHECK_SKIPPED", commandInfo.getLocale(), backupSet.getName(), warnMessage));
							return null;
						}
						// Started only after the running check passes, and stopped in the finally.
						// A failure from logStartInfoToServer just after this still goes through
						// the finally, which stops this IPC.
						cIpc.start();

						// record job start time to server
						if (commandInfo.isServerMode())
							for (AbstractDestination des : desList)
								logStartInfoToServer(commandInfo, backupSet.getID(), des.getID(), strJobId, logger);
					}

					for (AbstractDestination des : desList)
					{
						if (commandInfo.isServerMode() && !option.isPeriodic())
						{
							// One keep-alive task per destination for non-periodic checks in
							// server mode, started before the stop check, so even an aborted
							// destination's task is stopped in the finally.
							kList.add(startKeepAliveThread(commandInfo, backupSet.getID(), des.getID(), strJobId));
						}

						// this is to make sure integrity check will be stopped
						if (stopRequested)
							throw new BackupSetIndexClosedException("");

						CloudIpcThread cloudIpc = null;
						if (backupSet.isMultipleHostBackupSet())
						{
							// The backup set home is built from the user, the set and its
							// read-only flag. Only the client-mode IPC path below uses it.
							String strBackupSetHome = BackupSetIndex.buildBackupSetHome(commandInfo.getUser().getID(), backupSet.getID(), backupSet.isReadOnly());
							String p;
							CloudStorage cm;
							// In server mode the IPC is kept in the OBS storage under ipc,
							// BackupSet, the set ID and the destination ID, joined by the
							// storage's separator; with "/" that gives "ipc/BackupSet/S1/D1". In
							// client mode it is kept under the backup set home followed by the
							// separator and ipc, in the destination's own storage.
							if (commandInfo.isServerMode())
							{
								ObsApi obsApi = commandInfo.getObsApi();
								if (obsApi instanceof CloudErrorChecker)
								{
									CloudErrorChecker ccc = (CloudErrorChecker)obsApi;
									cm = (CloudErrorChecker)commandInfo.getObsStorage(ccc.getConfig());

									p = "ipc" + cm.getSeparator() + "BackupSet" + cm.getSeparator() + backupSet.getID() + cm.getSeparator() + des.getID();
								}
								else
								{
									throw new RuntimeException("[IntegrityCheckManager.checkBackupSetIntegrity] ObsManager is in incorrect type.");
								}
							}
							else
							{
								if (des instanceof PooledDestination)
								{
									// only the last destination of the pool is used
									List<AbstractDestination> poolDes = ((PooledDestination)des).getDestinationList();

									AbstractDestination last = poolDes.get(poolDes.size() - 1);
									cm = commandInfo.createCloudManager(backupSet, backupSet.getAccessInfo(last.getID()), last, logger);
								}
								else
								{
									cm = commandInfo.createCloudManager(backupSet, backupSet.getAccessInfo(des.getID()), des, logger);
								}

								p = strBackupSetHome + cm.getSeparator() + "ipc";
							}
							// cloud command ipc
							cloudIpc = new CloudIpcThread(cm, p, backupSet.getName(),
								strJobId, SystemInfo.getLocalhostName(), cIpcHeader, commandInfo.getLocale(), null);
							// check if ipc can be added
							if (cloudIpc.checkRunningRetry(false))
							{
								// Another host holds the cloud IPC, so the set is skipped with an
								// info line. A periodic check first waits for that other check to
								// complete.
								String warnMessage = cloudIpc.getRunningStatusMessage();
								logger.logInfo("IntegrityCheckManager.checkBackupSetIntegrity",
									MessageBundle.getMessage("INT_CHECK_SKIPPED", commandInfo.getLocale(), backupSet.getName(), warnMessage));
								if (option.isPeriodic())
									cloudIpc.waitForCheckComplete(false, logger);
								return null;
							}
							// After start, the running probe is asked again with true. A positive
							// answer means the lock is not ours, so this IPC is stopped before the
							// set is skipped the same way.
							cloudIpc.start();
							// check if ipc has been added successfully
							if (cloudIpc.checkRunningRetry(true))
							{
								cloudIpc.stopRunning2();
								String warnMessage = cloudIpc.getRunningStatusMessage();
								logger.logInfo("IntegrityCheckManager.checkBackupSetIntegrity",
									MessageBundle.getMessage("INT_CHECK_SKIPPED", commandInfo.getLocale(), backupSet.getName(), warnMessage));
								if (option.isPeriodic())
									cloudIpc.waitForCheckComplete(false, logger);
								return null;
							}
							if (ipcList == null)
							{
								ipcList = new HashMap<>();
							}
							// Held IPCs are keyed by destination ID so the deferred save can find
							// them and the finally can stop all of them.
							ipcList.put(des.getID(), cloudIpc);
							// the ipc is released in finally
						}

						// Orphan removal is off here, and deferSave is passed as skipSave, so a
						// deferred run leaves saving to the loop below.
						IntegrityStats ds = checkDestinationIntegrity(commandInfo,
							event,
							logger,
							backupSet,
							des,
							strJobId,
							cloudIpc,
							option,
							alFileSizeInvalid,
							false,
							deferSave,
							retryAttempted);

						// A null destination result abandons the whole set. The finally still
						// releases the keep-alive tasks, the IPCs and the listener.
						if (ds == null)
						{
							return null;
						}

						// Without deferral, the profile's last-check time and version are updated
						// as soon as each destination finishes.
						if (!deferSave)
						{
							updateDICTimeAndVersionInProfile(commandInfo, backupSet, des, option, cloudIpc, ds);
						}

						bsStat.addDestinationStats(ds);
					}

					// When deferred, all destinations are checked first. If any has changes, the
					// prompt callback decides whether to keep all of them, and the logs are
					// flushed before it is asked.
					if (deferSave)
					{
						boolean hasIssues = false;
						for (IntegrityStats ds : bsStat.getDestinationStats())
						{
							if (ds.hasChanges())
							{
								hasIssues = true;
								break;
							}
						}

						boolean bSkipPrompt = true;
						boolean bSaveResult = true;
						if (hasIssues)
						{
							bSkipPrompt = isSkipPromptDICResult(bsStat);
							if (!bSkipPrompt)
							{
								flushLogs();
								bSaveResult = promptResultCallback.confirmSave(bsStat);
							}
						}

						// Message choice: prompted and saved gives DIC_USER_SAVE_RESULT, declined
						// gives DIC_USER_DISCARD_RESULT, and no prompt, because there were no
						// issues, gives DIC_AUTO_SAVE_RESULT.
						String resultMsg;
						if (!bSkipPrompt && bSaveResult)
						{
							resultMsg = MessageBundle.getMessage("DIC_USER_SAVE_RESULT", commandInfo.getLocale());
						}
						else if (!bSaveResult)
						{
							resultMsg = MessageBundle.getMessage("DIC_USER_DISCARD_RESULT", commandInfo.getLocale());
						}
						else
						{
							resultMsg = MessageBundle.getMessage("DIC_AUTO_SAVE_RESULT", commandInfo.getLocale());
						}
						logger.fireLog(resultMsg);
						logger.fireInfo(resultMsg);

						for (IntegrityStats ds : bsStat.getDestinationStats())
						{
							CloudIpcThread cloudIpc = (ipcList != null ? ipcList.get(ds.getDestinationId()) : null);
							// ds.settings links each result to the CfsManager that produced it,
							// and through that to its open cloud and destination.
							CfsManager cfsManager = ds.settings;
							RemoteBDB$Cloud cloud = cfsManager.getCloud();
							AbstractDestination des = cloud.getDestination();
							try
							{
								// On save, the block steps run on the CfsManager's integrity check
								// before the changes are written. The physical block check gets
								// the result only when it is an IntegrityCheckResult.
								if (bSaveResult)
								{
									IntegrityCheck check = cfsManager.getIntegrityCheck();
									check.runShrinkBlock(commandInfo, null);
									check.runCheckPhysicalBlockFile(commandInfo, null, ds instanceof IntegrityCheckResult ? (IntegrityCheckResult) ds : null, true, true, false);
									check.updateMaxBlockSeq(commandInfo);
								}
								// The flags map to bVerified = save, bShutdownCloudManager =
								// discard and bUploadIndex = save.
								saveDestinationChanges(commandInfo, logger, backupSet, des, cloudIpc, option, alFileSizeInvalid, false, ds, cloud,
									bSaveResult, !bSaveResult, bSaveResult);
							}
							finally
							{
								// Runs even if saving throws, so each CfsManager drops its check
								// and its cloud manager is shut down.
								cfsManager.setIntegrityCheck(null);
								cloud.shutdownCloudManager();
							}

							if (bSaveResult)
							{
								updateDICTimeAndVersionInProfile(commandInfo, backupSet, des, option, cloudIpc, ds);
							}
						}
					}

					return bsStat;
				}
				catch (BackupSetIndexClosedException ex)
				{
					// Interruptions pass straight up. Any other throwable is also fired to the
					// error channel before it is rethrown.
					throw ex;
				}
				catch (Throwable t)
				{
					logger.fireError(t.getMessage());
					throw t;
				}
				finally
				{
					// Cleanup order: keep-alive tasks, end info to the server, cloud IPCs, the
					// local IPC, then the listener. logEndInfoToServer never throws, so the IPC
					// release is always reached.
					for (ProgressKeepAliveTask task : kList)
					{
						task.stop();
					}
					kList.clear();

					// record job end time to server
					if (!option.isPeriodic() && commandInfo.isServerMode())
					{
						for (AbstractDestination des : desList)
							logEndInfoToServer(commandInfo, backupSet.getID(), des.getID(), strJobId, logger);
					}
					// destroy all ipc list
					if (ipcList != null && !ipcList.isEmpty())
					{
						for (CloudIpcThread ipc : ipcList.values())
						{
							ipc.stopRunning2();
						}
					}
					// stop command IPC
					if (cIpc != null)
					{
						cIpc.stopRunning2();
					}
					event.removeListener(backupSetLogListener);
				}
			}
			else
			{
				return null;
			}
		}
		catch (Throwable t)
		{
			// Lets checked throwables leave this method without being declared. Callers see the
			// same object, so runCheck can still catch BackupSetIndexClosedException.
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// The cast to T is erased at run time, so the original throwable is thrown unchanged. The
		// RuntimeException return type exists only so callers can write throw sneakyThrow(t).
		throw (T) t;
	}

	private boolean isSkipPromptDICResult(BackupSetIntegrityStats bstat)
	{
		// Returns false for any input, so a deferred result with issues always reaches the prompt
		// callback.
		return false;
	}

	/**
	 * Check the integrity of one destination of a backup set
	 *
	 * @param commandInfo - CommandInfo interface instance
	 * @param dispatcher - BackupSetEventDispatcher as event dispatcher
	 * @param logModel - DefaultLogModel instance
	 * @param backupSet - BackupSet of the backup set to be checked
	 * @param des - AbstractDestination of the destination to be checked
	 * @param strJobId - String of the job identifier of the integrity check
	 * @param cloudIpc - CloudIpcThread instance
	 * @param option - IntegrityCheckOption option
	 * @param alFileSizeInvalid - ArrayList<String>
	 * @param removeOrphans - boolean
	 * @param skipSave - boolean
	 *
	 * @throws BackupSetIndexClosedException
	 */
	private IntegrityStats checkDestinationIntegrity(AbstractCommandInfo commandInfo,
													 BackupSetEventDispatcher dispatcher,
													 DefaultLogModel logModel,
													 BackupSet backupSet,
													 AbstractDestination des,
													 String strJobId,
													 CloudIpcThread cloudIpc,
													 IntegrityCheckOption option,
													 ArrayList<String> alFileSizeInvalid,
													 boolean removeOrphans,
													 boolean skipSave,
													 int retryAttempted) throws BackupSetIndexClosedException
	{
		// Checks one destination and returns its stats. Returns null when the check is not run or
		// fails; failures are logged and not rethrown, except BackupSetIndexClosedException.
		IntegrityStats dis = null;
		String progressMsgForBackupSet = MessageBundle.getMessage("INT_CHECK_START", commandInfo.getLocale(), backupSet.getName(), des.getName());
		// Example: on the third pass of runCheckAll, retryAttempted is 2 and the start line ends
		// with the retry text and "#2".
		if (retryAttempted > 0)
		{
			progressMsgForBackupSet += " " + MessageBundle.getMessage("BS_GENERAL_MSG", commandInfo.getLocale(), MessageBundle.getMessage("RETRY_MSG", commandInfo.getLocale()), "#" + retryAttempted);
		}
		logModel.fireProgress(progressMsgForBackupSet);
		logModel.fireLog(progressMsgForBackupSet);

		Mode mode = option.getMode();
		if (Mode.REBUILD == mode)
		{
			progressMsgForBackupSet = MessageBundle.getMessage("DIC_SKIPPED_AND_FORCE_TO_REBUILD_INDEX", commandInfo.getLocale()) +
				" (" + MessageBundle.getMessage("V6_DATA_MIGRATION_FOR_DESTINATION_NOT_COMPLETED", commandInfo.getLocale(), des.getName(), backupSet.getName()) + ")";

			logModel.fireProgress(progressMsgForBackupSet);
			logModel.fireLog(progressMsgForBackupSet);
		}

		try
		{
			// The destination's storage size is recorded before the check starts.
			statsManager.addStorageSize(des);

			RemoteBDB$Cloud currentCloud = null;

			boolean isReadOnly = mode.isReadOnly();
			// A periodic check of a single-host set never saves here. Example: read-write mode,
			// periodic, single host gives bUpdate false. Prompts stay off because the run is
			// periodic. A non-periodic read-only check gives both prompts true and bSaveIndex
			// false.
			if (option.isPeriodic() && !backupSet.isMultipleHostBackupSet())
			{
				skipSave = true;
			}
			boolean bUpdate = !isReadOnly && !skipSave;

			try
			{
				boolean rebuild = false;
				boolean bPromptOverwrite = !option.isPeriodic() && !bUpdate;
				boolean bPromptSave = !option.isPeriodic() && !bUpdate;
				boolean bSaveIndex = bUpdate;

				String operationCached = (option.isPeriodic() ? "periodic-integrity-check" : "integrity-check");
				currentCloud = commandInfo.createRemoteCloud(backupSet, des, dispatcher, strJobId, operationCached, logModel, RemoteBDB$Cloud$ValidationLevel.BASIC, true, false, rebuild, option.isRebuildIndex());

				// check if necessary to migrate Office 365 Exchange Online backupsets before doing integrity check
				if ("Office 365 Exchange Online".equals(backupSet.getType()))
				{
					try
					{
						String strBackupSetHome = commandInfo.getBackupSetHome(backupSet, des);
						// When migrateIndex reports that it migrated, the cloud is reopened so the
						// check reads the migrated index.
						if (commandInfo.migrateIndex(currentCloud, dispatcher, strBackupSetHome, option.isRebuildIndex()))
						{
							currentCloud = commandInfo.createRemoteCloud(null, null, backupSet, des, strBackupSetHome, dispatcher, strJobId,
								operationCached, MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", MessageBundle.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")),
								logModel, null, RemoteBDB$Cloud$ValidationLevel.BASIC, true, false, rebuild, false, true);
						}
					}
					catch (Exception e)
					{
						// A not-available error on an old index is tolerated and the check goes on
						// with the current cloud. Any other failure, or any failure on a new
						// index, destroys the cloud, clears its cache and aborts with IOException.
						if (!MigrateOffice365ExchangeOnlineIndex.isNotAvailableError(e) || currentCloud.getCloudBasic().isNewIndex())
						{
							currentCloud.destroy(false);
							currentCloud.clearIndexCachePath();
							currentCloud = null;

							throw new IOException("Failed to migrate Office 365 Exchange Online index before integrity check. Reason = " + e.getMessage(), e);
						}
					}
				}

				// merge the sub-indices into the main index before integrity check
				if (backupSet.isEWSType())
				{
					try
					{
						String strBackupSetHome = commandInfo.getBackupSetHome(backupSet, des);
						// When the merge task reports that it ran, the cloud is reopened so the
						// check reads the merged main index.
						if (commandInfo.runCloudTask(currentCloud, dispatcher, option.isRebuildIndex()))
						{
							currentCloud = commandInfo.createRemoteCloud(null, null, backupSet, des, strBackupSetHome, dispatcher, strJobId,
								operationCached, MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", MessageBundle.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")),
								logModel, null, RemoteBDB$Cloud$ValidationLevel.BASIC, true, false, rebuild, false, true);
						}
					}
					catch (Exception e)
					{
						// An UnsupportedMergeIndexTask on an old index is tolerated. Any other
						// failure, or any failure on a new index, destroys the cloud, clears its
						// cache and aborts.
						if (!(e instanceof UnsupportedMergeIndexTask) || currentCloud.getCloudBasic().isNewIndex())
						{
							currentCloud.destroy(false);
							currentCloud.clearIndexCachePath();
							currentCloud = null;

							throw new IOException("Failed to merge sub-indices into main before integrity check. Reason = " + e.getMessage(), e);
						}
					}
				}

				// Single-host destinations with an empty new index return EmptyIntegrityStats.
				// That object is not stored in dis, so the finally treats the run as unverified,
				// and a non-periodic run also aborts the cloud.
				if (!backupSet.isMultipleHostBackupSet() && currentCloud.getCloudBasic().isNewIndex() && currentCloud.isEmpty(true))
				{
					logModel.logInfo("IntegrityCheckManager.integrityCheck", MessageBundle.getMessage("SKIP_INT_CHECK_EMPTY_INDEX", commandInfo.getLocale(), backupSet.getName(), des.getName()));
					return new EmptyIntegrityStats(des.getID(), des.getName());
				}
				else if (!option.isPeriodic() && !checkRunIntegrityCheck(commandInfo, currentCloud, backupSet, strJobId, logModel))
				{
					return null;
				}
				else
				{
					// Once set, stop() can reach this run. The cloud IPC reports its status
					// through it until the finally clears it.
					checkRun = new CfsManager(currentCloud, logModel);

					if (cloudIpc != null)
						cloudIpc.setStatusTask(checkRun);

					// REBUILD only records a backup job, as BACKUP for periodic runs and
					// INTEGRITY_CHECK otherwise. It returns SkippedIntegrityStats held in dis, so
					// the finally counts the run as verified.
					if (mode == Mode.REBUILD) // only record the backup job
					{
						currentCloud.insertBackupJob(strJobId, option.isPeriodic() ? IConstant.BackupJobType.BACKUP : IConstant.BackupJobType.INTEGRITY_CHECK
							, commandInfo.getProductType(), commandInfo.getCloudContext(), true);
						dis = new SkippedIntegrityStats(des.getID(), des.getName());
						return dis;
					}

					// Orphan removal before the check needs both the flag and permission to save.
					if (removeOrphans && !skipSave)
					{
						removeOrphanBSet(commandInfo, currentCloud, alFileSizeInvalid, des, logModel, isReadOnly);
					}

					// a stop that came while the destination was opened (before stop() could reach this check run)
					if (stopRequested)
						throw new BackupSetIndexClosedException("");

					// The prompt and save flags come from the mode and the periodic setting above.
					// The result is linked to its CfsManager for a later deferred save.
					dis = checkRun.runIntegrityCheck(commandInfo, option, bPromptOverwrite, bPromptSave, bSaveIndex);
					if (dis != null)
					{
						dis.settings = checkRun;
					}
				}
			}
			catch (BackupSetIndexOpenException e)
			{
				// bUpdate is cleared so the finally passes false for the index upload when the
				// index cannot be opened.
				bUpdate = false;

				throw e;
			}
			catch (Throwable t)
			{
				throw t;
			}
			finally
			{
				// bVerified is true only when a result was produced. Periodic checks always go
				// through saveDestinationChanges, and non-periodic ones only when skipSave is
				// false; a non-periodic run without a result also aborts the cloud.
				boolean bVerified = false;
				if (dis != null)
				{
					bVerified = true;
				}

				if (option.isPeriodic())
				{
					saveDestinationChanges(commandInfo, logModel, backupSet, des, cloudIpc, option, alFileSizeInvalid, removeOrphans, dis, currentCloud, bVerified, true, bUpdate);
				}
				else
				{
					if (!skipSave)
						saveDestinationChanges(commandInfo, logModel, backupSet, des, cloudIpc, option, alFileSizeInvalid, removeOrphans, dis, currentCloud, bVerified, true,
							bUpdate);

					if (dis == null)
					{
						if (currentCloud != null)
							currentCloud.destroy(false, false, false, true, null, null); // Abort everything if anything went wrong
					}
				}

				if (cloudIpc != null)
					cloudIpc.setStatusTask(null);
			}
		}
		catch (BackupSetIndexClosedException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			// The detail channel gets the full stack trace, while the warning uses
			// IntegrityCheck.DEBUG to choose the trace format. A result made before a failure in
			// the finally is still returned.
			logModel.fireDetail(MessageBundle.getMessage("INT_CHECK_FAILED", commandInfo.getLocale(), des.getID(), ThrowableFormatter.format(t, true)));
			logModel.logWarning("IntegrityCheckManager.integrityCheck", MessageBundle.getMessage("INT_CHECK_FAILED", commandInfo.getLocale(), des.getID(), ThrowableFormatter.format(t, IntegrityCheck.DEBUG)));
		}

		return dis;
	}

	private void saveDestinationChanges(AbstractCommandInfo commandInfo,
													  DefaultLogModel logModel,
													  BackupSet backupSet,
													  AbstractDestination des,
													  CloudIpcThread cloudIpc,
													  IntegrityCheckOption option,
													  ArrayList<String> alFileSizeInvalid,
													  boolean removeOrphans,
													  IntegrityStats dis,
													  RemoteBDB$Cloud currentCloud,
													  boolean bVerified,
													  boolean bShutdownCloudManager,
													  boolean bUploadIndex) throws BackupSetIndexClosedException, LoginException
	{
		// Writes back one destination's outcome: profile settings, the IPC re-check, index destroy
		// with optional serialize and upload, then the statistics. Only
		// BackupSetIndexClosedException and LoginException leave this method. CloudException is
		// logged as run-later, and any other throwable as failed.
		Mode mode = option.getMode();
		IntegrityStats stats = dis;
		try
		{
			boolean isReadOnly = mode.isReadOnly();
			boolean bUpdate = !isReadOnly && bVerified;
			try
			{
				// The return still runs the finally below, so REBUILD runs also write settings and
				// destroy the cloud.
				if (mode == Mode.REBUILD)
				{
					return;
				}

				if (currentCloud != null && removeOrphans)
				{
					removeOrphanBSet(commandInfo, currentCloud, alFileSizeInvalid, des, logModel, isReadOnly);
				}
			}
			catch (Throwable t)
			{
				// A failure in orphan removal turns off saving for the destroy in the finally,
				// then reaches the outer catches.
				bUpdate = false;
				throw t;
			}
			finally
			{
				if (currentCloud != null)
				{
					try
					{
						// update profile in memory
						User user = commandInfo.getUser();
						// Settings are written to disk only when updateDestinationSettings reports
						// a change to the in-memory profile.
						if (user != null && user.updateDestinationSettings(commandInfo, currentCloud))
						{
							commandInfo.writeDestinationSettings2(currentCloud.getBackupSet().getID(), currentCloud.getDestination().getID());
						}
					}
					finally
					{
						try
						{
							// If the IPC was stopped, or another holder appears, this result is
							// dropped. The IPC is stopped, the other check is waited for, and
							// saving and statistics are both turned off.
							if (cloudIpc != null && (cloudIpc.isStopped() || cloudIpc.checkRunningRetry(true)))
							{
								String errorMsg = cloudIpc.getRunningStatusMessage();
								logModel.logInfo("IntegrityCheckManager.checkBackupSetIntegrity", MessageBundle.getMessage("INT_CHECK_SKIPPED", commandInfo.getLocale(), backupSet.getName(), errorMsg));
								cloudIpc.stopRunning2();					// stop the integrity check ipc thread
								cloudIpc.waitForCheckComplete(true, logModel);

								bUpdate = false;
								stats = null;
							}

							// Read-only modes with a result save only when the check found no
							// changes; every other case follows bUpdate. Example: read-only with
							// no changes gives true, read-only with changes gives false,
							// read-write and verified gives true.
							boolean bSaveResult = isReadOnly && stats != null ? !stats.hasChanges() : bUpdate;
							boolean isPeriodic = option.isPeriodic();
							// Index changes make the job log be uploaded through the upload
							// callback and force an index upload.
							boolean bUploadJobLog = stats != null && stats.hasIndexChanges();
							BackupFileSetBase uploadCallback = new IntegrityCheckManager$2(this, false, bUploadJobLog, bUploadJobLog);

							List uploadOptions = currentCloud.getDefaultUploadJobIndexOptions();
							if (bUploadJobLog)
							{
								if (!bUploadIndex)
								{
									// When the index upload was off, the default options are
									// replaced by a list that holds only the job entry. Otherwise
									// the job entry is added to the defaults.
									uploadOptions = new ArrayList<>(1);
								}
								uploadOptions.add(new KeyedSourceBackup(currentCloud.getBackupJob(), false, true, bUploadJobLog));
								bUploadIndex = true;
							}

							if (backupSet.isMultipleHostBackupSet())
							{
								// Multiple-host sets destroy their index through the list of
								// serialized index names that getSerializedIndexName collects.
								ArrayList<String> alIndexName = getSerializedIndexName(backupSet, currentCloud);
								if (bUploadJobLog)
								{
									currentCloud.serializeAndDestroy(alIndexName, bSaveResult, false, true, false, true, uploadCallback, uploadOptions);
									// re-open the cloud to migrate the backup job tables of the serialized indices
									currentCloud = commandInfo.createRemoteCloud(null, null, backupSet, des, currentCloud.getWorkingDir().getAbsolutePath(),
										currentCloud.getBackupSetEvent(), currentCloud.getBackupJob(), currentCloud.getOperation(), "", logModel, null, RemoteBDB$Cloud$ValidationLevel.BASIC, true, false,
										false, false, true);

									// Each named child is opened, its job table migrated, and then
									// destroyed with the same save flag; missing children are
									// skipped. The parent's table is migrated after the children.
									for (String indexName : alIndexName)
									{
										RemoteBDB$Cloud cloudChild = currentCloud.findChild(indexName, currentCloud.getBackupSetEvent(), true, false, true);
										if (cloudChild != null)
										{
											cloudChild.migrateBackupJobTable(commandInfo, true, false);
											cloudChild.destroy(bSaveResult, false, true, false, false);
										}
									}
									currentCloud.migrateBackupJobTable(commandInfo, true, false);
								}
								currentCloud.destroy(alIndexName, bSaveResult, bUploadIndex, isPeriodic, false, false, option.isCleanUpRecycleBin(), uploadCallback, uploadOptions);
							}
							else
							{
								currentCloud.destroy(bSaveResult, bUploadIndex, isPeriodic, false, false, option.isCleanUpRecycleBin(), uploadCallback, uploadOptions);
							}

							// Only a saved result is marked saved. A dropped or unsaved one keeps
							// its earlier flag.
							if (bSaveResult && stats != null)
								stats.setSaved(bSaveResult);

							if (bShutdownCloudManager)
								currentCloud.shutdownCloudManager();
						}
						finally
						{
							// Runs even when destroy throws. Read-only modes only compare the
							// statistics, while the others also record them in the report manager.
							if (stats != null && mode.isCheckStatistics())
							{
								checkDestStatistics(commandInfo, logModel, backupSet.getID(), des, cloudIpc, stats, currentCloud, isReadOnly);
								if (!isReadOnly)
									updateStats(backupSet, des, stats);
							}
						}
					}
				}
			}
		}
		catch (BackupSetIndexClosedException ex)
		{
			logModel.fireDetail(MessageBundle.getMessage("INT_CHECK_INTERRUPTED", commandInfo.getLocale(), des.getID(), ThrowableFormatter.format(ex, true)));
			throw ex;
		}
		catch (LoginException ex)
		{
			logModel.fireDetail(MessageBundle.getMessage("INT_CHECK_FAILED", commandInfo.getLocale(), des.getID(), ThrowableFormatter.format(ex, true)));
			throw ex;
		}
		catch (CloudException ex)
		{
			// Cloud errors are logged as run-later and not rethrown, so the caller keeps the
			// result.
			logModel.fireDetail(MessageBundle.getMessage("INT_CHECK_RUN_LATER", commandInfo.getLocale(), des.getID(), ThrowableFormatter.format(ex, true)));
			logModel.logWarning("IntegrityCheckManager.integrityCheck", MessageBundle.getMessage("INT_CHECK_RUN_LATER", commandInfo.getLocale(), des.getID(), ThrowableFormatter.format(ex, IntegrityCheck.DEBUG)));
		}
		catch (Throwable t)
		{
			logModel.fireDetail(MessageBundle.getMessage("INT_CHECK_FAILED", commandInfo.getLocale(), des.getID(), ThrowableFormatter.format(t, true)));
			logModel.logWarning("IntegrityCheckManager.integrityCheck", MessageBundle.getMessage("INT_CHECK_FAILED", commandInfo.getLocale(), des.getID(), ThrowableFormatter.format(t, IntegrityCheck.DEBUG)));
		}
		finally
		{
			// Always reports the finish line and writes the job status to the cloud IPC, if it
			// still runs.
			String progressMsgForBackupSet = MessageBundle.getMessage("INT_CHECK_FINISHED", commandInfo.getLocale(), backupSet.getName(), des.getName());
			logModel.fireProgress(progressMsgForBackupSet);
			logModel.fireLog(progressMsgForBackupSet);
			setCloudIpcStatus(cloudIpc, getJobStatus());
		}
	}

	/**
	 * Compares the destination statistics stored in the profile with the ones the check
	 * recalculated, logs both, and marks stats correct or incorrect. Unless read-only, it writes
	 * the recalculated values back and takes the pending recycle-bin counters.
	 */
	private void checkDestStatistics(AbstractCommandInfo commandInfo, DefaultLogModel logModel, String strBackupSetId, AbstractDestination des, CloudIpcThread cloudIpc, IntegrityStats stats,
		RemoteBDB$Cloud cloud, boolean isReadOnly) throws LoginException
	{
		if (stats == null)
		{
			return;
		}

		// Check statistics
		User user = null;
		// Server mode reloads the user from the server and points the cloud IPC at the OBS
		// storage, turning any failure into LoginException. Client mode refreshes the local user
		// first.
		if (commandInfo.isServerMode())
		{
			try
			{
				user = commandInfo.loadUser(null, BackupSetCmd.refreshProfileFlag, true);
				if (user == null)
				{
					throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] User profile is invalid.");
				}
				else if (cloudIpc != null)
				{
					ObsApi obsApi = commandInfo.getObsApi();
					if (obsApi instanceof CloudErrorChecker)
					{
						CloudErrorChecker ccc = (CloudErrorChecker)obsApi;
						cloudIpc.setStorage(ccc);
					}
					else
					{
						throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] ObsManager is in incorrect type.");
					}
				}
			}
			catch (Throwable t)
			{
				throw new LoginException(MessageBundle.getMessage("FAILED_TO_GET_USER_PROFILE_FROM_SERVER", commandInfo.getLocale(), t.getMessage()));
			}
		}
		else
		{
			commandInfo.getUser(true);
			user = commandInfo.getUser();
		}

		String strBackupSetName = null;
		BackupSet backupSet = user.getBackupSet(strBackupSetId);
		if (backupSet == null)
		{
			throw new RuntimeException("[IntegrityCheckManager.checkDestStatistics] Backup set not found, ID: " + strBackupSetId);
		}
		else
		{
			strBackupSetName = backupSet.getName();
		}

		String strDestinationName = null;
		AbstractDestination destination = backupSet.getDestination(des.getID());
		strDestinationName = destination.getName();

		// Check data area statistics
		Statistics statistics = destination.getStatistics();
		StatisticsBean dataStatistics = statistics.getDataArea();
		// A missing data, retention or recycle-bin area counts as zero for both the log and the
		// comparison.
		long lProfileDataCompressedSize = (dataStatistics != null ? dataStatistics.getCompressedSize() : 0L);
		long lProfileDataUncompressedSize = (dataStatistics != null ? dataStatistics.getUncompressedSize() : 0L);
		long lProfileDataFileCount = (dataStatistics != null ? dataStatistics.getFileCount() : 0L);

		// Check retention area statistics
		StatisticsBean retntionStatistics = statistics.getRetentionArea();
		long lProfileRetentionCompressedSize = (retntionStatistics != null ? retntionStatistics.getCompressedSize() : 0L);
		long lProfileRetentionUncompressedSize = (retntionStatistics != null ? retntionStatistics.getUncompressedSize() : 0L);
		long lProfileRetentionFileCount = (retntionStatistics != null ? retntionStatistics.getFileCount() : 0L);

		// Check deduplication saving area statistics
		StatisticsBean.DedupeSaving dedupeSavingStatistics = statistics.getDedupeSaving();
		long lProfileDeuplicationDataSize = dedupeSavingStatistics.getDataSize();
		long lProfileDeuplicationOriginalSize = dedupeSavingStatistics.getOriginalSize();

		// Check recycle bin size
		StatisticsBean recycleBinStatistcs = statistics.getRecycleBin();
		long lProfileRecycleBinSize = (recycleBinStatistcs != null ? recycleBinStatistcs.getCompressedSize() : 0L);
		long lProfileRecycleBinFileCount = (recycleBinStatistcs != null ? recycleBinStatistcs.getFileCount() : 0L);

		// Output profile statistics to log
		if (logModel != null)
		{
			String strProfileStats = MessageBundle.getMessage("INT_CHECK_EXISTING_DEST_STATISTICS", commandInfo.getLocale(), strBackupSetName, strDestinationName) + ": ";
			// Only server mode logs the data and retention areas. Both modes log the deduplication
			// and recycle-bin figures.
			if (commandInfo.isServerMode())
			{
				strProfileStats += MessageBundle.getMessage("DATA_AREA_COMPRESSED_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lProfileDataCompressedSize) + ", "
					+ MessageBundle.getMessage("DATA_AREA_UNCOMPRESSED_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lProfileDataUncompressedSize) + ", "
					+ MessageBundle.getMessage("DATA_AREA_FILE_COUNT", commandInfo.getLocale()) + ": " + lProfileDataFileCount + ", "
					+ MessageBundle.getMessage("RETENTION_AREA_COMPRESSED_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lProfileRetentionCompressedSize) + ", "
					+ MessageBundle.getMessage("RETENTION_AREA_UNCOMPRESSED_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lProfileRetentionUncompressedSize) + ", "
					+ MessageBundle.getMessage("RETENTION_AREA_FILE_COUNT", commandInfo.getLocale()) + ": " + lProfileRetentionFileCount + ", ";
			}
			// The dedupe size shown is original minus data. Example: 10 GB original and 4 GB data
			// show 6 GB.
			strProfileStats += MessageBundle.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DEDUPE_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lProfileDeuplicationOriginalSize - lProfileDeuplicationDataSize) + ", "
				+ MessageBundle.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DATA_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lProfileDeuplicationDataSize) + ", "
				+ MessageBundle.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_ORIGINAL_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lProfileDeuplicationOriginalSize)
				+ ", " + MessageBundle.getMessage("RECYCLE_BIN_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lProfileRecycleBinSize) + ", "
				+ MessageBundle.getMessage("RECYCLE_BIN_FILE_COUNT", commandInfo.getLocale()) + ": " + lProfileRecycleBinFileCount;

			logModel.logInfo("IntegrityCheckManager.checkDestStatistics", strProfileStats);
		}
			
		// Check data area statistics
		long lVerifyDataCompressedSize = stats.dataCompressedSize;
		long lVerifyDataUncompressedSize = stats.dataUncompressedSize;
		long lVerifyDataFileCount = stats.dataFileCount;
			
		// Check retention area statistics
		long lVerifyRetentionCompressedSize = stats.retentionCompressedSize;
		long lVerifyRetentionUncompressedSize = stats.retentionUncompressedSize;
		long lVerifyRetentionFileCount = stats.retentionFileCount;
		// Check deduplication saving area statistics
		long lVerifyDeuplicationDataSize = stats.getDedupeDataSize();
		long lVerifyDeuplicationOriginalSize = stats.getDedupeOriginalSize();

		// Check Recycle bin size
		long lVerifyRecycleBinSize = stats.getRecycleBinSize();
		long lVerifyRecycleBinFileCount = stats.getRecycleBinFileCount();

		if (logModel != null)
		{
			String strVerifyStats = MessageBundle.getMessage("INT_CHECK_RECALCULATED_DEST_STATISTICS", commandInfo.getLocale(), strBackupSetName, strDestinationName) + ": ";
			if (commandInfo.isServerMode())
			{
				strVerifyStats += (MessageBundle.getMessage("DATA_AREA_COMPRESSED_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lVerifyDataCompressedSize) + ", "
					+ MessageBundle.getMessage("DATA_AREA_UNCOMPRESSED_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lVerifyDataUncompressedSize) + ", "
					+ MessageBundle.getMessage("DATA_AREA_FILE_COUNT", commandInfo.getLocale()) + ": " + lVerifyDataFileCount + ", "
					+ MessageBundle.getMessage("RETENTION_AREA_COMPRESSED_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lVerifyRetentionCompressedSize) + ", "
					+ MessageBundle.getMessage("RETENTION_AREA_UNCOMPRESSED_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lVerifyRetentionUncompressedSize) + ", "
					+ MessageBundle.getMessage("RETENTION_AREA_FILE_COUNT", commandInfo.getLocale()) + ": " + lVerifyRetentionFileCount + ", ");
			}
			strVerifyStats += MessageBundle.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DEDUPE_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lVerifyDeuplicationOriginalSize - lVerifyDeuplicationDataSize) + ", "
				+ MessageBundle.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_DATA_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lVerifyDeuplicationDataSize) + ", "
				+ MessageBundle.getMessage("DEDUPLICATION_SAVING_UNCOMPRESSED_ORIGINAL_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lVerifyDeuplicationOriginalSize)
				+ ", " + MessageBundle.getMessage("RECYCLE_BIN_SIZE", commandInfo.getLocale()) + ": " + getDisplaySize(lVerifyRecycleBinSize) + ", "
				+ MessageBundle.getMessage("RECYCLE_BIN_FILE_COUNT", commandInfo.getLocale()) + ": " + lVerifyRecycleBinFileCount;

			logModel.logInfo("IntegrityCheckManager.checkDestStatistics", strVerifyStats);

		}

		// Check all the statistics
		boolean isCorrect = true;
		// Deduplication and recycle-bin figures are always compared. Data and retention areas are
		// compared only in server mode, so in client mode a mismatch in those areas alone still
		// counts as correct.
		if (lProfileDeuplicationDataSize != lVerifyDeuplicationDataSize || lProfileDeuplicationOriginalSize != lVerifyDeuplicationOriginalSize
			|| lProfileRecycleBinSize != lVerifyRecycleBinSize || lProfileRecycleBinFileCount != lVerifyRecycleBinFileCount)
		{
			isCorrect = false;
		}
		// Check data area statistics in server mode only
		else if (commandInfo.isServerMode() && (lProfileDataCompressedSize != lVerifyDataCompressedSize || lProfileDataUncompressedSize != lVerifyDataUncompressedSize
			|| lProfileDataFileCount != lVerifyDataFileCount || lProfileRetentionCompressedSize != lVerifyRetentionCompressedSize
			|| lProfileRetentionUncompressedSize != lVerifyRetentionUncompressedSize || lProfileRetentionFileCount != lVerifyRetentionFileCount))
		{
			isCorrect = false;
		}

		// Update the profile statistics
		if (isCorrect)
		{
			if (logModel != null)
				logModel.logInfo("IntegrityCheckManager.checkDestStatistics", MessageBundle.getMessage("INT_CHECK_DEST_STATISTICS_IS_CORRECT", commandInfo.getLocale(), strBackupSetName, strDestinationName));

			stats.setStatisticsIncorrect(false);
		}
		else
		{
			if (logModel != null)
				logModel.logInfo("IntegrityCheckManager.checkDestStatistics", MessageBundle.getMessage("INT_CHECK_DEST_STATISTICS_IS_INCORRECT", commandInfo.getLocale(), strBackupSetName, strDestinationName));

			stats.setStatisticsIncorrect(true);

			// Read-only modes flag the mismatch and write nothing.
			if (isReadOnly)
			{
				return;
			}

			// Each recalculated value replaces the stored one, and the settings are then written
			// with the statistics flags turned on.
			CfsManager.updateDestStatistics(commandInfo, backupSet.getID(), destination.getID(), lVerifyDataCompressedSize, lVerifyDataUncompressedSize,
				lVerifyDataFileCount, lVerifyRetentionCompressedSize, lVerifyRetentionUncompressedSize, lVerifyRetentionFileCount,
				lVerifyDeuplicationDataSize, lVerifyDeuplicationOriginalSize, lVerifyRecycleBinSize, lVerifyRecycleBinFileCount);

			commandInfo.writeDestinationSettings3(backupSet.getID(), destination.getID(), false, false, false, true, true, false, true, false);

			statistics.clone(des.getStatistics());

			// Every cloud manager in the index's registry that has a retention control has its
			// pending recycled byte and file counts taken once the corrected statistics are
			// written.
			CloudManagerRegistry cmRegistry = cloud.getDest2Cloud();
			for (int i = 0; i < cmRegistry.size(); i++)
			{
				CloudStorage cm = cmRegistry.get(i);
				RecycleBin binfo = cm.getRetentionControl();
				if (binfo != null)
				{
					// pending recycled counts dropped: the corrected statistics now hold them (008 twin discards the bin: close/delete)
					binfo.takeRecycledBytes();
					binfo.takeRecycledFiles();
				}
			}
		}
	}

	private static String getDisplaySize(long lSize)
	{
		// Appends "B" to SizeFormatter's formatted size.
		return SizeFormatter.formatSize(lSize) + "B";
	}

	private void deleteLocalIndexFiles(AbstractCommandInfo commandInfo, BackupSet backupSet, AbstractDestination destination)
	{
		// Deletes the whole "index" folder under this set's home for the destination.
		String bkHome = commandInfo.getBackupSetHome(backupSet, destination);
		File indexDir = new File(bkHome, "index");
		FileUtil.deleteTree(indexDir);
		return;
	}

	private void updateStats(BackupSet backupSet, AbstractDestination destination, IntegrityStats disLog) throws IOException
	{
		// Records the check under type CRC with the current timestamp.
		String bsi = backupSet.getID();
		String bsNam = backupSet.getName();
		String t = backupSet.getType();
		String st = CalendarUtil.getCurrentTimestamp();
		String di = destination.getID();
		String dn = destination.getName();
		String dt = destination.getDisplayType();
		// The first size is recorded as 0 and the second is the verified size.
		long fss = 0L;
		long frs = disLog.getVerifiedSize();

		statsManager.addStatisticsByType(bsi, bsNam, t, st, di, dn, dt, fss, frs, "CRC");

		// Total size is the data plus retention compressed sizes. Example: 3 MB and 1 MB give 4
		// MB.
		long rfss = disLog.dataCompressedSize + disLog.retentionCompressedSize;
		statsManager.setTotalSize(bsi, bsNam, t, st, di, dn, dt, rfss, "CRC");

		long lRefFileSize = disLog.getRecycleBinSize();
		statsManager.setRecycleBinSize(bsi, bsNam, t, st, di, dn, dt, lRefFileSize, "CRC");

		statsManager.addStorageSize(destination);
	}

	/**
	 * Move the backup job folders that are not in the given list to the recycle bin.
	 */
	public void removeOrphanBSet(AbstractCommandInfo commandInfo, RemoteBDB$Cloud currentCloud, ArrayList<String> alFileSizeInvalid, AbstractDestination des,
		DefaultLogModel logger, boolean isReadOnly) throws BackupSetIndexClosedException
	{
		// Walks the registry by position until get throws IndexOutOfBoundsException, so no size is
		// needed. Disabled managers are skipped, and the registry is fetched again each time.
		for (int j = 0;; j++)
		{
			CloudManagerRegistry dest2cloud = currentCloud.getDest2Cloud();
			CloudStorage cm = null;
			try
			{
				cm = dest2cloud.get(j);
				if (!cm.isEnabled())
					continue;
			}
			catch (IndexOutOfBoundsException ex)
			{
				break;	// all cloud managers are parsed
			}

			// Lists only the top level of each storage, and the cursor is refreshed in the finally
			// even when a stop aborts the walk.
			RowIterator itr = cm.listChildren("");
			if (itr != null)
			{
				try
				{
					while (itr.hasNext())
					{
						FileAttribute fa = (FileAttribute)itr.next();
						boolean isBSet = false;
						// Only names made of 13 or more digits count. "1234567890123" matches,
						// while "index" and the 12-digit "123456789012" do not.
						if (fa.getName().matches("^[\\d]{13,}$"))
							isBSet = true;

						if (stopRequested)
						{
							throw new BackupSetIndexClosedException("");
						}

						if (isBSet)
						{
							// check if it is orphan
							boolean isOrphan = true;
							// Example: with the list ["1234567890123"], that folder is kept and
							// "1234567890124" is moved to the recycle bin. Read-only runs only log
							// the move.
							for (String fileSizeInvalid : alFileSizeInvalid)
							{
								if (fileSizeInvalid.equals(fa.getName()))
								{
									isOrphan = false;
									break;
								}
							}

							if (isOrphan)
							{
								String p = fa.getName();

								String info = MessageBundle.getMessage("INT_CHECK_REMOVE_DIR", commandInfo.getLocale(), p, des.getName());
								logger.fireProgress(info);
								logger.fireLog(info);

								if (!isReadOnly)
									cm.deleteFile(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, currentCloud.getIndexKeyForRecycleBin()), p);
							}
						}
					}
				}
				finally
				{
					itr.refresh();
				}
			}
		}
	}

	/**
	 * Stop integrity check
	 */
	public void stop()
	{
		// Sets the flag first, then interrupts any waiter sleep. Before any destination has
		// started, checkRun is null and only the flag and the interrupt take effect.
		this.stopRequested = true;
		waiter.interrupt();

		if (checkRun == null)
			return;

		checkRun.stopIntegrityCheck();
		checkRun.getListener().setInterrupted(); // log model is the run's CloudEvent: marked interrupted, as 008 twin's checker.getEvent().setInterrupted()
	}

	protected IntegrityCheckLog getLog()
	{
		return this.log;
	}

	public void deleteLog()
	{
		// Does nothing when no log has been set yet.
		IntegrityCheckLog log = getLog();
		if (log != null)
			deleteLog(log);
		return;
	}

	/**
	 * Jobs are listed from the integrity log folder inside logDir. A null logDir gives an empty
	 * list.
	 */
	@Override
	public List<String> listJobs(File logDir)
	{
		if (logDir != null)
			return super.listJobs(IntegrityCheckLog.getLogFolder(logDir));
		else
			return new ArrayList<String>(0);
	}

	/**
	 * Reads from the current log and returns 0 when none is set.
	 */
	public long read(Collection<LogRow> buffer, String jobID, int skipStart, int skipEnd, String option)
	{
		IntegrityCheckLog log = getLog();
		if (log != null)
			return super.read(buffer, jobID, skipStart, skipEnd, option, log);
		else
			return 0;
	}

	/**
	 * Flushes the handler's buffer under the "IntegrityCheck" name. This is not the current log,
	 * which writeLogs flushes.
	 */
	@Override
	protected void flushLogs()
	{
		logHandler.flush("IntegrityCheck");
	}

	@Override
	public void writeLogs()
	{
		IntegrityCheckLog log = getLog();
		if (log != null)
			log.flushLogs();
	}

	/**
	 * Called at each entry point: clears the flags and the stop request, and replaces the waiter.
	 */
	private void resetJobStatus()
	{
		hasError = false;
		hasWarning = false;
		stopRequested = false;
		waiter = new IdleTask();
	}

	/**
	 * Logs a TEST-mode notice when it applies, then for non-periodic runs the start message and
	 * system info. Then comes one start line: more than one set gives all sets, one set with a
	 * destination gives one destination, and one set without a destination gives all destinations.
	 * bsaList must not be empty.
	 */
	private void printJobStart(AbstractCommandInfo commandInfo, DefaultLogModel logger, List<? extends BackupSet> bsaList, AbstractDestination destination,
		IntegrityCheckOption option)
	{
		if (option.getMode() == Mode.TEST)
			logger.logInfo("IntegrityCheckManager.printJobStart", MessageBundle.getMessage("INT_CHECK_TEST_MODE", commandInfo.getLocale()));

		if (!option.isPeriodic())
		{
			logger.logInfo("IntegrityCheckManager.printJobStart", CommandBase.buildStartMessage(commandInfo));
			logger.fireDetail(CommandBase.getSystemInfo());
		}

		String info = "";
		String doCRC = getDisplayStatus(commandInfo, option.isCrcEnabled());
		String doRebuidlIndex = getDisplayStatus(commandInfo, option.isRebuildIndex());
		String operation = ", " + MessageBundle.getMessage("REBUILD_INDEX", commandInfo.getLocale()).toLowerCase() + " " + doRebuidlIndex;
		operation += ", " + MessageBundle.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", commandInfo.getLocale()).toLowerCase() + " " + getDisplayStatus(commandInfo, option.isCleanUpRecycleBin());
		// Example: runCheckAll with a single set passes no destination, so it logs the
		// all-destinations start line.
		if (bsaList.size() > 1)
		{
			info = MessageBundle.getMessage("INT_CHECK_ALL_BS_START", commandInfo.getLocale(), doCRC) + operation;
		}
		else
		{
			BackupSet bs = bsaList.get(0);
			if (bs != null)
			{
				if (destination != null)
					info = MessageBundle.getMessage("INT_CHECK_ONE_DEST_START", commandInfo.getLocale(), bs.getName(), bs.getID(), destination.getName(), destination.getID(), doCRC) + operation;
				else
					info = MessageBundle.getMessage("INT_CHECK_ALL_DEST_SRART", commandInfo.getLocale(), bs.getName(), bs.getID(), doCRC) + operation;
			}
		}

		logger.logJobStart("IntegrityCheckManager.printJobStart", info);
		if (!option.isPeriodic())
			commandInfo.getStorageContext().log("IntegrityCheckManager.printJobStart", "Utilities", info);
	}

	/**
	 * Chooses the end line the same way printJobStart chooses the start line. The status helpers
	 * pick the ERROR, WARN or OK text from the flags, and logJobEnd gets getJobStatus.
	 */
	private void printJobEnd(AbstractCommandInfo commandInfo, DefaultLogModel logger, List<? extends BackupSet> bsaList, AbstractDestination destination,
		IntegrityCheckOption option)
	{
		String info = "";
		String str = "";
		String doCRC = getDisplayStatus(commandInfo, option.isCrcEnabled());
		String doRebuidlIndex = getDisplayStatus(commandInfo, option.isRebuildIndex());
		String operation = ", " + MessageBundle.getMessage("REBUILD_INDEX", commandInfo.getLocale()).toLowerCase() + " " + doRebuidlIndex;
		operation += ", " + MessageBundle.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", commandInfo.getLocale()).toLowerCase() + " " + getDisplayStatus(commandInfo, option.isCleanUpRecycleBin());
		if (bsaList.size() > 1)
		{
			info = getAllBSetEndMsg(commandInfo, option);
			str = MessageBundle.getMessage("INT_CHECK_ALL_BS_COMPLETED", commandInfo.getLocale(), doCRC) + operation;
		}
		else
		{
			BackupSet bs = bsaList.get(0);
			if (bs != null)
			{
				if (destination != null)
				{
					info = getOneDestEndMsg(commandInfo, option, bs, destination);
					str = MessageBundle.getMessage("INT_CHECK_ONE_DEST_COMPLETED", commandInfo.getLocale(), bs.getName(), bs.getID(), destination.getName(), destination.getID(), doCRC) + operation;
				}
				else
				{
					info = getAllDestEndMsg(commandInfo, option, bs);
					str = MessageBundle.getMessage("INT_CHECK_ALL_DEST_COMPLETED", commandInfo.getLocale(), bs.getName(), bs.getID(), doCRC) + operation;
				}
			}
		}

		logger.logJobEnd("IntegrityCheckManager.printJobEnd", info, getJobStatus());
		if (!option.isPeriodic())
			commandInfo.getStorageContext().log("IntegrityCheckManager.printJobEnd", "Utilities", info);

		logger.logInfo("IntegrityCheckManager.printJobEnd", str);
	}

	private String getJobStatus()
	{
		// Example: both flags set gives "ERROR", and only the warning flag gives "WARN".
		return hasError ? "ERROR" : (hasWarning ? "WARN" : "INFO");
	}

	private String getDisplayStatus(AbstractCommandInfo commandInfo, boolean isEnabled)
	{
		// The CRC enabled and disabled texts also serve for the rebuild and clean-up flags.
		return isEnabled ? MessageBundle.getMessage("INT_CHECK_CRC_ENABLED", commandInfo.getLocale()) : MessageBundle.getMessage("INT_CHECK_CRC_DISABLED", commandInfo.getLocale());
	}

	private String getAllBSetEndMsg(AbstractCommandInfo commandInfo, IntegrityCheckOption option)
	{
		String doCRC = getDisplayStatus(commandInfo, option.isCrcEnabled());
		String doRebuidlIndex = getDisplayStatus(commandInfo, option.isRebuildIndex());
		String operation = ", " + MessageBundle.getMessage("REBUILD_INDEX", commandInfo.getLocale()).toLowerCase() + " " + doRebuidlIndex;
		operation += ", " + MessageBundle.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", commandInfo.getLocale()).toLowerCase() + " " + getDisplayStatus(commandInfo, option.isCleanUpRecycleBin());

		// Error wins over warning; with neither flag, the OK text is used.
		if (hasError)
			return MessageBundle.getMessage("INT_CHECK_ALL_BS_ERROR", commandInfo.getLocale(), doCRC) + operation;
		else if (hasWarning)
			return MessageBundle.getMessage("INT_CHECK_ALL_BS_WARN", commandInfo.getLocale(), doCRC) + operation;
		else
			return MessageBundle.getMessage("INT_CHECK_ALL_BS_OK", commandInfo.getLocale(), doCRC) + operation;
	}

	private String getOneDestEndMsg(AbstractCommandInfo commandInfo, IntegrityCheckOption option, BackupSet bs, AbstractDestination dest)
	{
		String bptxt_env = bs.getName();
		String textId = bs.getID();
		String text_ENV = dest.getName();
		String text_ENVID = dest.getID();

		String doCRC = getDisplayStatus(commandInfo, option.isCrcEnabled());
		String doRebuidlIndex = getDisplayStatus(commandInfo, option.isRebuildIndex());
		String operation = ", " + MessageBundle.getMessage("REBUILD_INDEX", commandInfo.getLocale()).toLowerCase() + " " + doRebuidlIndex;
		operation += ", " + MessageBundle.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", commandInfo.getLocale()).toLowerCase() + " " + getDisplayStatus(commandInfo, option.isCleanUpRecycleBin());
		// Same order as for all sets, with the set's and destination's names and IDs in the
		// message.
		if (hasError)
			return MessageBundle.getMessage("INT_CHECK_ONE_DEST_ERROR", commandInfo.getLocale(), bptxt_env, textId, text_ENV, text_ENVID, doCRC) + operation;
		else if (hasWarning)
			return MessageBundle.getMessage("INT_CHECK_ONE_DEST_WARN", commandInfo.getLocale(), bptxt_env, textId, text_ENV, text_ENVID, doCRC) + operation;
		else
			return MessageBundle.getMessage("INT_CHECK_ONE_DEST_OK", commandInfo.getLocale(), bptxt_env, textId, text_ENV, text_ENVID, doCRC) + operation;
	}

	private String getAllDestEndMsg(AbstractCommandInfo commandInfo, IntegrityCheckOption option, BackupSet bs)
	{
		String bptxt_env = bs.getName();
		String textId = bs.getID();

		String doCRC = getDisplayStatus(commandInfo, option.isCrcEnabled());
		String doRebuidlIndex = getDisplayStatus(commandInfo, option.isRebuildIndex());
		String operation = ", " + MessageBundle.getMessage("REBUILD_INDEX", commandInfo.getLocale()).toLowerCase() + " " + doRebuidlIndex;
		operation += ", " + MessageBundle.getMessage("DIC_CLEAN_UP_RECYCLE_BIN", commandInfo.getLocale()).toLowerCase() + " " + getDisplayStatus(commandInfo, option.isCleanUpRecycleBin());
		// Same order, with the set's name and ID in the message.
		if (hasError)
			return MessageBundle.getMessage("INT_CHECK_ALL_DEST_ERROR", commandInfo.getLocale(), bptxt_env, textId, doCRC) + operation;
		else if (hasWarning)
			return MessageBundle.getMessage("INT_CHECK_ALL_DEST_WARN", commandInfo.getLocale(), bptxt_env, textId, doCRC) + operation;
		else
			return MessageBundle.getMessage("INT_CHECK_ALL_DEST_OK", commandInfo.getLocale(), bptxt_env, textId, doCRC) + operation;
	}
	
	// Get the serialized index file names
	private ArrayList<String> getSerializedIndexName(BackupSet backupSet, RemoteBDB$Cloud autoCloud)
	{
		// Keeps each distinct full path that is an Exchange database folder, for the three
		// Exchange types, or a VM folder, for the virtualization type. Other types give an empty
		// list. The contains check scans the list for every entry.
		ArrayList<String> alIndexName = new ArrayList<String>();
		BackupFileCursor bfi = autoCloud.getCloudBasic().iterateFiles();

		try
		{
			while (bfi.hasNext())
			{
				BackupFile bf = bfi.nextFile();

				if ("Microsoft Exchange Server".equals(backupSet.getType()) || "Microsoft Exchange Mail".equals(backupSet.getType()) ||
					"Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
				{
					if (MSExchangeBackupManager.isDatabaseDir(backupSet.getApplicationVersion(), bf.getFullPath(), bf.isDir()))
					{
						if (!alIndexName.contains(bf.getFullPath()))
						{
							if (IntegrityCheck.DEBUG)
								System.out.println("[IntegrityCheckManager.getDeserializedIndexName] Add index name: " + bf.getFullPath() + "; Size of alIndexName: " + alIndexName.size());
							alIndexName.add(bf.getFullPath());
						}
					}
				}
				else if ("Microsoft Windows Virtualization".equals(backupSet.getType()))
				{
					if (MSVMManager.isVMDir(bf.getFullPath()))
					{
						if (!alIndexName.contains(bf.getFullPath()))
						{
							if (IntegrityCheck.DEBUG)
								System.out.println("[IntegrityCheckManager.getDeserializedIndexName] Add index name: " + bf.getFullPath() + "; Size of alIndexName: " + alIndexName.size());
							alIndexName.add(bf.getFullPath());
						}
					}
				}
			}
		}
		finally
		{
			// The cursor is refreshed even when iteration throws.
			bfi.refresh();
		}

		return alIndexName;
	}
	
	private void setCloudIpcStatus(CloudIpcThread cloudIpc, String status)
	{
		// Skipped when there is no IPC or it has stopped.
		if(cloudIpc==null || cloudIpc.isStopped())
			return;
		int count = 0;
		while (true)
		{
			try
			{
				cloudIpc.writeStatusLine(status);
				break;
			}
			catch (Exception e)
			{
				// retry up to 5 times, waiting 2 minutes each time
				if (count >= 5)
					break;
				else
				{
					waiter.sleep(1000 * 60 * 2);
					count += 1;
					continue;
				}
			}
		}
	}
	
	private void updateDICTimeAndVersionInProfile(AbstractCommandInfo commandInfo, BackupSet backupSet, AbstractDestination destination,
		IntegrityCheckOption option, CloudIpcThread cloudIpc, IntegrityStats stats)
	{
		if (stats == null)
		{
			return;
		}
		Mode mode = option.getMode();
		// Skipped when a read-only mode found changes, or when the cloud IPC exists but no longer
		// holds its lock.
		if (mode.isReadOnly() && stats.hasChanges() || cloudIpc != null && !cloudIpc.isLockHeld())
		{
			return;
		}

		User user = commandInfo.getUser();
		String strBackupSetId = backupSet.getID();
		String strDestId = destination.getID();
		BackupSet bs = user.getBackupSet(strBackupSetId);
		AbstractDestination dest = (bs != null) ? bs.getDestination(strDestId) : null;

		if (dest != null)
		{
			// Stamps the destination in the current profile, not the passed object, with the
			// current time and the full version.
			Statistics statistics = dest.getStatistics();
			statistics.setLastDICTime(System.currentTimeMillis());
			statistics.setLastDICVersion(commandInfo.getVersion().getFullVersion());
			if (mode == Mode.QUICK)
				statistics.setPDICRun(true); // indicate last periodic integrity check is run
			try
			{
				// Write failures are swallowed and printed only when IntegrityCheck.DEBUG is on.
				user.writeDestinationDICStatus(commandInfo, strBackupSetId, strDestId);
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
	
	protected void logStartInfoToServer(AbstractCommandInfo commandInfo, String backupSetID, String destID, String strJobId, DefaultLogModel logger) throws Exception
	{
		// Reports the start to the server under "integrity-check" with the minor version. Any
		// failure propagates, and checkBackupSetIntegrity then abandons the set.
		String startTime = CalendarUtil.getCurrentTime();
		String msg = MessageBundle.getMessage("LOG_START_DATA_INTEGRITY_CHECK_FAILED_MSG", commandInfo.getLocale());
		CommandBase.runCloudRestore(commandInfo, "integrity-check", backupSetID, destID, strJobId, startTime, commandInfo.getVersion().getMinorVersion(),
			null, logger, this, msg);
	}

	protected void logEndInfoToServer(AbstractCommandInfo commandInfo, String backupSetID, String destID, String strJobId, DefaultLogModel logger)
	{
		// The quiet variant: failures become an error line with the reason and are never thrown,
		// so cleanup after it goes on.
		try
		{
			String startTime = CalendarUtil.getCurrentTime();
			String msg = MessageBundle.getMessage("LOG_END_DATA_INTEGRITY_CHECK_FAILED_MSG", commandInfo.getLocale());
			CommandBase.runCloudRestoreQuietly(commandInfo, "integrity-check", backupSetID, destID, strJobId, startTime, commandInfo.getVersion().getMinorVersion(),
				null, 0L, 0L, 0, logger, this, msg);
		}
		catch (Throwable t)
		{
			String msg = MessageBundle.getMessage("LOG_END_DATA_INTEGRITY_CHECK_FAILED_MSG", commandInfo.getLocale());
			logger.fireError(MessageBundle.getMessage("MSG_WITH_REASON", commandInfo.getLocale(), msg, t.getMessage()));
		}
	}

	public static EventModel.ModelObject<?> doInfoConverter(EventModel.ModelObject<?> theModelObject)
	{
		// Rewrites recovery events into readable lines and also fires each line to the source's
		// log channel. Objects of any other type pass through unchanged.
		Object src = theModelObject.getSource();
		Object obj = theModelObject.getObject();
		if (src instanceof EventModel && obj instanceof RecoverModelObject)
		{
			RecoverModelObject mo = (RecoverModelObject)obj;

			BackupFile bf = (BackupFile)mo.getObject();
			String msg = bf.getFullPath();
			String backupJob = bf.getType();
			String d = bf.getBackupJob();
			// The message arguments are the file's backup job, its type, then its full path.
			String info = MessageBundle.getMessage("INT_CHECK_RECOVERING_FILE", d, backupJob, msg);
			theModelObject = new EventModel.ModelObject<>((EventModel)src, info);
			if (src instanceof BackupSetEventDispatcher)
			{
				((BackupSetEventDispatcher)src).fireLogBackup(info);
			}
			else if (src instanceof DefaultLogModel)
			{
				((DefaultLogModel)src).fireLog(info);
			}
		}
		else if (src instanceof EventModel && obj instanceof RecoveredTableInfo)
		{
			RecoveredTableInfo tb = (RecoveredTableInfo)obj;

			// Shows the recovered table's name and record count.
			String info = MessageBundle.getMessage("RECOVERING_TABLE_RECOVERED", tb.getTableName(), tb.getRecordCount());
			theModelObject = new EventModel.ModelObject<>((EventModel)src, info);
			if (src instanceof BackupSetEventDispatcher)
			{
				((BackupSetEventDispatcher)src).fireLogBackup(info);
			}
			else if (src instanceof DefaultLogModel)
			{
				((DefaultLogModel)src).fireLog(info);
			}
		}

		return theModelObject;
	}
	
	private ProgressKeepAliveTask startKeepAliveThread(AbstractCommandInfo commandInfo, String strBackupSetID, String destID, String strJobId)
	{
		// The thread is a daemon named with the task's hash code. The caller keeps the task and
		// must stop it.
		ProgressKeepAliveTask keepAliveTask = new ProgressKeepAliveTask(commandInfo, strBackupSetID, destID, strJobId, "integrity-check");
		Thread keepAliveThread = new Thread(keepAliveTask, "IntegrityCheckUpKeepAlive-" + keepAliveTask.hashCode());
		keepAliveThread.setDaemon(true);
		keepAliveThread.start();
		return keepAliveTask;
	}
		
	public boolean checkRunIntegrityCheck(AbstractCommandInfo commandInfo, RemoteBDB$Cloud cloud, BackupSet backupSet, String strLastJobId, DefaultLogModel logger)
	{
		// Gate for non-periodic checks: any throwable from checkHistoricalBackup becomes a warning
		// and false.
		try
		{
			// before start checking integrity check, we need to check destination migration state
			commandInfo.checkHistoricalBackup(cloud.getCloudBasic(), backupSet, strLastJobId);
		}
		catch (Throwable t)
		{
			logger.fireWarning(ThrowableFormatter.format(t, true));
			return false;
		}

		// check current profile status first in case the user modifies the ownership
		if (!backupSet.isMultipleHostBackupSet() && !commandInfo.isBackupSetSupported(backupSet))
		{
			String strFailMsg = MessageBundle.getMessage("BACKUP_SET_NOT_OWNED_BY_THIS_COMPUTER", commandInfo.getLocale(), backupSet.getName(), SystemInfo.getLocalhostName()) + " "
					+ MessageBundle.getMessage("OWNER", commandInfo.getLocale()) + " = \"" + backupSet.getEffectiveOwner() + "\"";
			logger.logError("IntegrityCheckManager.checkRunIntegrityCheck",
				MessageBundle.getMessage("INT_CHECK_SKIPPED", commandInfo.getLocale(), backupSet.getName(), strFailMsg));
			return false;
		}
		return true;
	}
}
