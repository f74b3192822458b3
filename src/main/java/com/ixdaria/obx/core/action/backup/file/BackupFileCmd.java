/*
 * Runs one destination's part of a backup job for a backup set, while the sibling destination
 * commands of the same job share one coordinator object. Most overridden lifecycle steps lock the
 * coordinator and let only the destination it picks run the base step: context creation, net
 * shares, plugins, reporters, job log start and end, cleanup, post commands, quota util and
 * application manager. The other destinations reuse what the picked one stored. Opening the remote
 * index through getRemoteBDB hands it to setRemoteBDB, which sizes the chunk queue, prepares job
 * folders and job attributes, and may force the DATABASE backup type or remove restore-drill
 * corrupted files. After the upload, updateRemoteServer commits attributes and the database-full
 * time, onBackupFinish runs the retention policy, and onBackupCleanup runs the integrity check
 * mode that getIntegrityCheckMode picks; execute always ends by clearing this destination's marks
 * in the coordinator.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.JobAttributes;
import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudStorageException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ObsBaseException;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadFileLister;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.EnableStatusUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.backup.cmd.BackupAcceptanceResponse;
import com.ixdaria.cbs.BackupQuotaUtil;
import com.ixdaria.backup.cmd.BackupCmd;
import com.ixdaria.backup.cmd.BackupJobLogger;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.backup.cmd.CloudIpcThread;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.DestinationTask;
import com.ixdaria.backup.cmd.InstanceCountResponse;
import com.ixdaria.backup.cmd.NetShareAccessInfo;
import com.ixdaria.backup.cmd.RemoteOperation;
import com.ixdaria.cbs.CommandStatus;
import com.ixdaria.cbs.LogEventListener2;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.cbs.SpaceFreeUpManager;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.obx.core.backup.file.BackupResourceManager;
import com.ixdaria.obx.core.backup.file.IndexDownloadException;
import com.ixdaria.obx.core.backup.file.IndexUpdateException;
import com.ixdaria.obx.core.backup.file.IndexUploadException;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.file.StatsTracker;
import com.ixdaria.obx.core.backup.file.IndexValidationException;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.profile.ClientHostQuotaExceededException;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.BackupRecord;
import com.ixdaria.obx.util.integritycheck.IntegrityCheck;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckOption;
import com.ixdaria.obx.util.integritycheck.BackupSetIntegrityStats;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckManager;
import com.ixdaria.obx.util.integritycheck.IntegrityStats;
import com.ixdaria.obx.util.netshare.NetShareRuntimeException;
import com.ixdaria.obx.util.netshare.NetShareException;
import com.ixdaria.obx.util.netshare.DefaultNetShareWorkDir;
import com.ixdaria.obx.util.restoredrill.CorruptedFilesRemover;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Implementation of executing backup for file type backup set and destination.
 */
public abstract class BackupFileCmd
extends BackupSetCmd<AbstractCommandInfo>
{
	/**
	 * Read once when the class loads, and only the text "true" in any letter case turns it on.
	 * When on, onBackupCleanup returns before choosing an integrity check mode, so no periodic or
	 * full check runs for any command in this JVM.
	 */
	public static final boolean pdicDisabled  = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.pdic.disable"));
	/**
	 * getIntegrityCheckMode reads this only after the version rules have not returned, and only
	 * when the index version sorts at or after "1000". It then yields PERIODIC even where the
	 * seven-day and weekday rules would not.
	 */
	public static final boolean forcePdic     = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.force.pdic"));
	/**
	 * Becomes the forceRebuild flag of the IntegrityCheckOption in onBackupCleanup. Its negation
	 * is passed to the RemoteReporter, so turning it on both asks for a rebuild and flips that
	 * reporter flag.
	 */
	private static boolean pdicForceRebuild = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.pdic.forceRebuild"   ));
	
	/**
	 * Raw property text. The static block turns a positive integer here into an override of
	 * maxConcurrentRequest and, through the constructor, of each command's chunkBufferCount.
	 */
	private static final String chunkBufferSizeProperty = System.getProperty("obx.core.action.BackupFileCmd.chunkBufferSize");
	
	/**
	 * The JVM heap ceiling in bytes as Runtime reports it, fixed at class load and shared by the
	 * heap-based tiers of maxConcurrentRequest and initChunkBufferCount.
	 */
	public static final long maxMemory = Runtime.getRuntime().maxMemory();
	
	/**
	 * A heap of at most 1 GiB gives 4, at most 1.5 GiB gives 8, and anything larger gives 16; a 2
	 * GiB heap, for instance, gives 16. It is a mutable static, so the static block's override
	 * applies to every instance in the JVM.
	 */
	public static int maxConcurrentRequest = maxMemory <= 1024*1024*1024L ? 4 :
											  maxMemory <= 1536*1024*1024L ? 8 : 16;
	
	/**
	 * Set only by the static block after a positive property value. The constructor then copies
	 * maxConcurrentRequest straight into chunkBufferCount instead of using initChunkBufferCount's
	 * heap tiers.
	 */
	protected static boolean maxConcurrentOverridden = false;
	
	/**
	 * Basis of the index queue size: applyChunkBufferCount divides it by getChunkCountFactor when
	 * setRemoteBDB runs. A change made after that call does not reach the queue unless the count
	 * is applied again.
	 */
	protected int chunkBufferCount;

	/**
	 * The opened index's cloud basic, assigned in setRemoteBDB. It stays null when no index was
	 * opened, which commitJobAttributes and updateLastDatabaseFullBackupTime check before using
	 * it.
	 */
	protected CloudBackupFileSystem backupOptions;

	/**
	 * The command info's cache manager, taken in the constructor. It stores the backup statistics
	 * records and is returned as the report hook.
	 */
	protected ReportManager2 backupSetRegistry;
	/**
	 * The retention run of onBackupFinish, kept in a field so that cancelTasks can cancel it while
	 * it runs.
	 */
	protected SpaceFreeUpManager logStatus;
	/**
	 * The integrity check of onBackupCleanup, kept in a field so that cancelTasks can stop it
	 * while it runs.
	 */
	protected IntegrityCheckManager integrityCheck;

	/**
	 * The quota util shared through the coordinator's user object and set by
	 * prepareBackupActionHolder. It stays null when the stored object is not a BackupQuotaUtil,
	 * and then startBackupAction and completeBackupAction do nothing.
	 */
	protected BackupQuotaUtil backupActionHolder = null;
	
	/**
	 * Options owned by this command. changeListener is added to and removed from it, and it is
	 * passed to the remote operations, to the index open in getRemoteBDB and to the net share
	 * cleanup.
	 */
	protected CloudOptions cloudOptions = new CloudOptions();
	
	/**
	 * Taken from the coordinator in checkOtherHostBackups, then released, shut down and cleared in
	 * onPostRun.
	 */
	protected CloudIpcThread cloudIpcThread = null;
	
	/**
	 * The job's attributes in the index, found or created by setRemoteBDB. commitJobAttributes
	 * makes them current only for a COMPLETED or COMPLETED_WITH_WARNING run.
	 */
	protected JobAttributes jobAttributes = null;
	/**
	 * Assigned only when setRemoteBDB created the job attributes in this run; otherwise it keeps
	 * its previous value.
	 */
	protected JobAttributes jobAttributes2 = null;
	
	/**
	 * Either made by this destination and published as the coordinator's backup manager, or taken
	 * from the coordinator's active backup manager. createHotUploadContext casts it to
	 * AbstractCloudBackupMgr.
	 */
	protected BackupApplicationManager applicationManager = null;
	
	// The request generator the subclass's upload step creates and feeds (every 008 file-layer command assigns it); written for this build, in no file.
	protected RequestGenerator requestGenerator = null;
	
	protected TempDatabase tempDatabase = null;
	
	// The source the file utilities' events go to while the sources are uploaded (008 FileBackupCmd eventSource, 007
	// cbs.BackupCloudFileCmd eventBus, 010 BackupSetCmd2 progressListeners: the command's own util event source, which
	// its upload step listens to); written for this build, in no file.
	protected com.ixdaria.afc.util.UtilEventSource eventSource = new com.ixdaria.afc.util.UtilEventSource();
	
	/**
	 * Made at most once per command, by downloadRemoteFileList. While it runs, getRemoteBDB passes
	 * true as the index open's final flag, and updateRemoteServer completes it in its finally
	 * block.
	 */
	protected RemoteOperation remoteOperation = null;
	/**
	 * Made at most once, like remoteOperation. If it is already running right after creation,
	 * dbBackupDone becomes true.
	 */
	protected RemoteOperation remoteOperation2 = null;
	/**
	 * Turns true in three cases: once an index open succeeds, when remoteOperation2 is running at
	 * creation, or when the integrity check saved stats for this destination. Later index opens
	 * then pass true as their final flag; nothing in this class sets it back to false.
	 */
	protected boolean dbBackupDone = false;
	
	/**
	 * Bound to this command. registerListener adds it to cloudOptions and unregisterListener
	 * removes it, both guarded by listenerRegistered.
	 */
	protected CloudListener changeListener = new BackupFileCmdClosure(this);
	
	// SpaceFreeingListener (in no file) -> cbs.LogEventListener2: the listener type SpaceFreeUpManager.runSpaceFreeUpBackupSet
	// takes (the 007 twin's field at this slot: LogEventListener2 backupSession = sessionCache.createLogListener(...)).
	protected LogEventListener2 spaceFreeingListener = coordinator.createSpaceFreeingListener(backupEvent);
	
	// The job's status tasks shared through the coordinator (010 BackupSetCmd2 mainStatusTask/secondaryStatusTask:
	// the main one made from the backup set's IPC folder, job tag, locale and event; the secondary one set by a
	// subclass that needs it, e.g. MsExchangeVssIpcThread). Base fields of another generation, in no file.
	protected com.ixdaria.backup.cmd.BackupMonitorThread progressReporter = new com.ixdaria.backup.cmd.BackupMonitorThread(
			cmdInfo.getBackupSetIpcFile(backupSet.getID()), backupJobName, cmdInfo.getLocale(), backupEvent);
	/**
	 * Null unless a subclass sets it. The destination picked in executeJob hands it to the
	 * coordinator, and the others overwrite it with the coordinator's secondary thread.
	 */
	protected com.ixdaria.backup.cmd.BackupCleanupThread secondaryReporter = null;
	
	/**
	 * Parses the property once per class load. A value such as "12" sets maxConcurrentRequest to
	 * 12 and marks it overridden. "0", "-3" or text such as "abc" keep the heap default, and only
	 * the non-numeric case prints a stack trace, and only in DEBUG.
	 */
	static
	{
		if(chunkBufferSizeProperty != null)
		{
			try
			{
				int chunkBufferSize = Integer.parseInt(chunkBufferSizeProperty);
				if(chunkBufferSize > 0)
				{
					maxConcurrentRequest = chunkBufferSize;
					maxConcurrentOverridden = true;
				}
			}
			catch(NumberFormatException nfe)
			{
				if(DEBUG) nfe.printStackTrace();
			}
		}
		
		// The value in effect after any override is printed, and only in DEBUG.
		if(DEBUG) System.out.println("[BackupFileCmd] MAX_CONCURRENT_REQUEST: " + maxConcurrentRequest);
	}
	
	/**
	 * Builds the command for one destination. The chunk buffer count is the overridden value when
	 * the property was set, otherwise initChunkBufferCount's heap tier. The tracker comes from the
	 * overridable createStatsTracker, and an override of it runs before the subclass's own field
	 * initializers, so it can rely only on its arguments.
	 */
	public BackupFileCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupTopDir, String tempFolder,
						 BackupSetEvent backupEvent, String backupJobName, BackupCmd parent,
						 AbstractDestination destination)
	{
		super(cmdInfo, backupSet, parent, backupTopDir, tempFolder, backupEvent, backupJobName, destination);

		backupSetRegistry = cmdInfo.getCacheManager();
		
		if(maxConcurrentOverridden)
		{
			chunkBufferCount = maxConcurrentRequest;	
		}
		else
		{
			initChunkBufferCount();
		}

		// 010 BackupSetCmd2 makes the job's statistics in its constructor; the breakdown main
		// command's override returns the counting form.
		statsTracker = createStatsTracker(cmdInfo, backupEvent, backupSet, this.backupJobName);
	}

	/**
	 * The job's progress tracker (run and shut down by the request generator).
	 */
	protected StatsTracker createStatsTracker(AbstractCommandInfo cmdInfo, BackupSetEvent backupSetEvent, BackupSet backupSet, String tag)
	{
		return new StatsTracker(cmdInfo, backupSetEvent, backupSet, tag);
	}

	/**
	 * The shared precheck found the set busy (the context's status flag, with its reason): this destination stops with
	 * that reason. 007 twin interruptWithReason(setting.reason) / 010 BackupSetCmd2.reportError (precheck error logged).
	 */
	protected void applyStatus(String reason)
	{
		// A null reason becomes the empty string, so neither the status nor the logged error
		// carries null. The error is logged only when updateStatus returns true.
		String message = reason != null ? reason : "";
		if(updateStatus(AbstractReport.Status.INTERRUPTED, message))
		{
			backupEvent.fireLogErrorEvent(message);
		}
	}

	/**
	 * The job's backup type must be one the set's type takes (BackupSet.checkValidBackupType); subclasses with their
	 * own rule (BackupPveCmd) override it. Throws when it is not.
	 */
	protected void validateBackupType()
	throws Exception
	{
		backupSet.checkValidBackupType(backupType);
	}

	/**
	 * 007 useLocalIndex slot of the index open: whether a valid locally cached index may be used instead of
	 * downloading the full set of remote files; never when the index rebuild is forced (RemoteBDB.forceRebuild).
	 */
	protected boolean getIndexOption(boolean useLocalCache)
	{
		// Example: useLocalCache true with RemoteBDB.forceRebuild false gives true, while
		// forceRebuild true gives false whatever the argument. Both callers in this class pass
		// true.
		return useLocalCache && !RemoteBDB.forceRebuild;
	}

	/**
	 * Ends the backup's progress before the retention / PDIC run (007 finishBackupSession, other 008 copy
	 * pauseProgress): the job's tracker stops sending the backup's figures, so the run's own progress is not
	 * overwritten by them.
	 */
	protected void initCloud()
	{
		if(statsTracker != null)
		{
			statsTracker.setRunning(false);
		}
	}

	/**
	 * Resets the backup's progress shown for the job before the retention / PDIC run (007 releaseSessionResources,
	 * other 008 copy resetProgress): percent, size and file number start again from zero.
	 */
	protected void releaseUnusedDevices()
	{
		if(backupEvent != null)
		{
			// Each value is boxed and sent as a separate event; nothing is sent when there is no
			// event object.
			backupEvent.fireSetTotalPercentEvent(Integer.valueOf(0));
			backupEvent.fireSetTotalSizeEvent(Long.valueOf(0L));
			backupEvent.fireSetCurrentFileNoEvent(Long.valueOf(0L));
		}
	}

	/**
	 * Last step of the cleanup before the completed event (007 cleanupJob, other 008 copy flushProgress): the
	 * tracker reports its pending figures now instead of at its next interval (DeltaTracker.refresh).
	 */
	protected void unblockPause()
	{
		if(statsTracker != null)
		{
			statsTracker.refresh();
		}
	}

	/**
	 * Under the coordinator lock, the destination the coordinator picks creates the shared setting
	 * and stores it. The others read the stored one and, when its verbose flag is set, report its
	 * label as an interruption. An enabled setting is duplicated before enabled is overwritten
	 * with validateDestinations' result, so that result is written into what duplicate returns; a
	 * disabled setting is returned as the stored object itself.
	 */
	@Override
	protected BackupFileSetting prepareContext()
	throws LotusExpt, LicenseException, IOException, SQLException
	{
		BackupFileSetting backupContext = null;
		
		synchronized(coordinator)
		{
			// The check and setContext run under one lock, so no other destination reads the
			// context between them.
			if(coordinator.shouldCreateContext(destination.getID()))
			{
				backupContext = super.createContext(new LocationOption());
				coordinator.setContext(backupContext);
			}
			else
			{
				backupContext = coordinator.getContext();				
				if(backupContext.verbose)
				{
					applyStatus(backupContext.label);					
				}
			}
			
			if(backupContext.enabled)
			{
				backupContext = backupContext.duplicate();
				backupContext.enabled = validateDestinations();
			}
		}
		
	    return backupContext;
	}
	
	@Override
	protected boolean preprocess(boolean force, LocationOption logger)
	{
		// An unforced run first clears the coordinator's running settings; a forced run keeps
		// them.
		if(!force)
		{
			coordinator.clearRunningSettings();
		}
		
		if(!checkBackupAllowed())
	    {
	    	return false;
	    }
		
		// The product kind selects the extra checks. A remote product checks its licence once per
		// run for all destinations. A cbk product checks temp folder space, uploads the encryption
		// keys when the user asks for it, and enforces the host quota. Any failure returns false
		// before the base preprocess runs.
		if(cmdInfo.isRemoteProduct())
		{
			if(!prepareSystemStateOnce())
			{
				return false;
			}
		}
		else if(cmdInfo.isCbk())
		{
			User user = cmdInfo.getUser();
			
			if(!checkTempFolder())
			{
				return false;		
			}
			
			if(user.isUploadEncryptionKey())
			{
				cmdInfo.uploadEncryptionKeys(backupSet, backupEvent);
			}
			
			ServerSettings serverSettings = user.getServerSettings();
			
			// The quota fails only when the host count for the server settings' owner is strictly
			// greater than the quota. With a quota of 3, three hosts pass; four hosts log
			// CLIENT_HOST_QUOTA_EXCEEDED to every destination and return false.
			if(user.isHostQuotaEnabled() && user.getHostCount(serverSettings.getROSOwner()) > user.getHostQuota())
			{
				backupEvent.fireLogAllDestinationErrorEvent(ObxResources.messages.getMessage("CLIENT_HOST_QUOTA_EXCEEDED", cmdInfo.getLocale()));
		    	return false;
			}
		}
		
		return super.preprocess(force, logger);
	}
	
	/**
	 * Any Throwable from checkOperation, checked or not, becomes a false result plus two log
	 * entries: a backup log event with code -1 and empty detail, and an error with the same
	 * message sent to all destinations. That message is null when the throwable carries none.
	 */
	protected boolean checkBackupAllowed()
	{
		try
		{
			cmdInfo.checkOperation(backupSet, ProgressInfo$Operation.BACKUP);
			
			return true;
		}
		catch(Throwable e)
		{
			String errMsg = e.getMessage();
	    	LogEvent logEvent = new LogEvent();
	    	logEvent.message = errMsg;
	    	logEvent.detail = "";
	    	logEvent.code = -1;
		    backupEvent.fireLogBackupEvent(logEvent);
			backupEvent.fireLogAllDestinationErrorEvent(errMsg);
			
			return false;
		}
	}

	/**
	 * Same pattern as checkBackupAllowed, applied to the temp folder space check; only the cbk
	 * branch of preprocess calls it.
	 */
	private boolean checkTempFolder()
	{
		try
		{
			cmdInfo.checkTempFolderSpace(backupSet);
			
			return true;
		}
		catch(Throwable e)
		{
			String errMsg = e.getMessage();
	    	LogEvent logEvent = new LogEvent();
	    	logEvent.message = errMsg;
	    	logEvent.detail = "";
	    	logEvent.code = -1;
		    backupEvent.fireLogBackupEvent(logEvent);
			backupEvent.fireLogAllDestinationErrorEvent(errMsg);
			
			return false;
		}
	}

	private boolean prepareSystemStateOnce()
	{
		// The coordinator flag is used as the lock object, and the flag is set in finally. A
		// failed or throwing prepare is therefore never retried by another destination; the other
		// destinations get the first caller's outcome (false when it failed or threw).
		synchronized(coordinator.systemStatePrepared)
		{
			// Later callers return the stored acceptance without checking again, so they get true
			// only when the first check returned true.
			if(coordinator.systemStatePrepared)
			{
				// nothing to do
				return coordinator.systemStateAccepted;
			}
			else
			{
				try
				{
					// The product licence check (the twin obx.core.action.BackupFileCmd's cmdInfo.checkLicense at this
					// step): the client's command info checks it (core.ProjectInfo); any other command info fails the
					// cast, so the check is never skipped.
					return coordinator.systemStateAccepted = ((com.ixdaria.cloudbacko.AbstractProjectInfo) cmdInfo).checkLicense(backupEvent);
				}
				finally
				{
					coordinator.systemStatePrepared = true;
				}
			}	
		}
	}

	/**
	 * For a pool, members are checked in list order. The first failing member logs an error naming
	 * itself and the pool, and false is returned without checking the rest; an empty pool passes.
	 * Any other destination is checked on its own.
	 */
	private boolean validateDestinations()
	throws IOException
	{
		if(destination instanceof PooledDestination)
		{
			PooledDestination pooledDest = (PooledDestination) destination;
			Iterator iter = pooledDest.getDestinationList().iterator();
			while(iter.hasNext())
			{				
				AbstractDestination dest = (AbstractDestination)iter.next();
				if(!validateDestination(dest))
				{		
					String errMsg = ObxResources.messages.getMessage("ERROR_FOUND_FOR_DEST_IN_DESTINATION_POOL", cmdInfo.getLocale(), new Object[]{dest.getName(), destination.getName()});
					backupEvent.fireLogErrorEvent(errMsg);
					
					return false;
				}
			}
			
			return true;
		}
		else
		{
			return validateDestination(destination);
		}
	}
	
	/**
	 * Only local destinations are checked, and every other kind passes at once. The access info's
	 * top directory must exist and be writable. For a predefined destination off network drives,
	 * its nearest existing ancestor must also be an absolute path.
	 */
	private boolean validateDestination(AbstractDestination dest)
	throws IOException
	{
		if(!(dest instanceof LocalDestination))
		{
			return true;
		}

		// Resolve the access info so that credentials of a network path can be reused
		IAccessInfo accessInfo = null;
		// A net share that cannot be resolved does not fail the check: the destination's own
		// access info is used instead, and the message is logged as a warning.
		try
		{
			accessInfo = cmdInfo.resolveAccessInfo(backupSet, dest.getAccessInfo("", null), new DefaultNetShareWorkDir(tempFolderPath));
		}
		catch(NetShareRuntimeException npe)
		{
			accessInfo = dest.getAccessInfo("", null);
			backupEvent.fireLogWarnEvent(npe.getMessage());
		}
	
		try
		{
			String dir = accessInfo.getTopDir();
			File dirFile = new File(dir);
			
			// For a predefined destination not on a network drive, the nearest existing parent must be an absolute path
			if(dest.isSystemDestination() && !isOnNetworkDrive(dir))
			{
				// Walks up from the target directory until an ancestor exists or getParent returns
				// null. Example: for a relative "bk/data/set" where only "bk" exists, the walk
				// stops at "bk", which is relative, so
				// PATH_DOES_NOT_EXIST_FOR_PREDEFINED_DESTINATION is logged and the check fails.
				String topParent = dir;		
				boolean	topParentExists = FileUtil.exists(new File(topParent));
				while(!topParentExists && FileUtil.getParent(topParent) != null)
				{
					topParent = FileUtil.getParent(topParent);
					topParentExists = FileUtil.exists(new File(topParent));
				}
				if(!topParentExists || FileUtil.isRelativePath(topParent))
				{
					String errMsg = ObxResources.messages.getMessage("PATH_DOES_NOT_EXIST_FOR_PREDEFINED_DESTINATION", cmdInfo.getLocale(), new Object[]{dir, dest.getName()});
					backupEvent.fireLogErrorEvent(errMsg);
					return false;
				}
			}
			
			// Existence and writability failures log the same DEST_TOP_DIR_ACCESS_DENIED message
			// with the directory and destination name, so the log reads alike for both.
			if(!BackupSet.isDirExist(dirFile))
			{
				String errMsg = ObxResources.messages.getMessage("DEST_TOP_DIR_ACCESS_DENIED", cmdInfo.getLocale(), new Object[]{dir, dest.getName()});
				backupEvent.fireLogErrorEvent(errMsg);
				return false;
			}
	
			if(!BackupSet.checkWritable(dirFile))
			{
				String errMsg = ObxResources.messages.getMessage("DEST_TOP_DIR_ACCESS_DENIED", cmdInfo.getLocale(), new Object[]{dir, dest.getName()});
				backupEvent.fireLogErrorEvent(errMsg);
				
				return false;
			}
	
			return true;
		}
		finally
		{					
			// Runs in finally, so a net share access info is cleaned up on every return, including
			// each false one and any thrown IOException.
			if(accessInfo instanceof NetShareAccessInfo)
			{
				((NetShareAccessInfo) accessInfo).cleanup(cloudOptions);
			}
		}
	}

	/**
	 * Check if specified destination path or one of its parents is a network drive.
	 *
	 * @param dstPath The destination path
	 * 
	 * @return true if destination path is in network drive
	 */
	private boolean isOnNetworkDrive(String dstPath)
	{
		// The first ancestor for which isNetworkDrive is true ends the loop with true. When no
		// ancestor qualifies, getParent eventually returns null and the answer is false.
		while(!FileUtil.isNetworkDrive(dstPath))
		{
			dstPath = FileUtil.getParent(dstPath);
			if(dstPath == null)
			{				
				return false;
			}
		}

		return true;		
	}
	
	@Override
	protected void cancelTasks()
	{
		// Stops a running integrity check and retention run before the base cancellation; either
		// field is null when its step has not started in this command.
		if(integrityCheck != null)
		{
			integrityCheck.stop();
		}
		if(logStatus != null)
		{
			logStatus.cancel();
		}
		
		super.cancelTasks();
	}
	
	/**
	 * Guards against a clock that went backward. The latest recorded BACKUP_STATISTICS end time,
	 * formatted in the set's time zone, is compared as a string with this job's name; when no end
	 * time is recorded (-1), the stored statistics string is used instead. If that string sorts
	 * after the job name, the job fails, but only after the base start logging and
	 * updateBackupStatistics, so the start is still recorded.
	 */
	@Override
	protected void logStartBackup()
	throws Exception
	{
	    boolean foundError = false;
	    
	    if(backupSetRegistry != null)
		{	
		    // Check if report module already stores the timestamp for Backup Statistics report in database
		    String tmpTimestamp = null;
		    
		    long timestamp = backupSetRegistry.getLatestEndTime("BACKUP_STATISTICS", backupSet.getID());
		    
		    if(timestamp != -1)
		    {
		        tmpTimestamp = DateUtil.formatDate(timestamp, backupSet.getTimeZone());
		    }
		    else
		    {
		    	tmpTimestamp = backupSetRegistry.getStatistics("BACKUP_STATISTICS", backupSet.getID());
		    }
		    
		    if(tmpTimestamp != null && !"".equals(tmpTimestamp))
		    {
		    	// A plain string comparison, so it orders times only as far as both strings share
		    	// the same formatted layout.
		    	if(tmpTimestamp.compareTo(backupSet.getBackupJobName()) > 0)
		    	{
		        	foundError = true;
		    	}
		    }
		}
		
		super.logStartBackup();
		
		// after super.logStartBackup() is successful, update statistics
		updateBackupStatistics();
		
		if(foundError)
		{
			throw new Exception(ObxResources.messages.getMessage("INVALID_TIME_MSG", cmdInfo.getLocale()));
		}
	}

	@Override
	protected void logJobHeader()
	{
		// Holding the lock keeps the run header and this destination's header together, with no
		// other destination's header logged between them.
		synchronized(coordinator)
		{			
			String backupStartDateTime = getBackupStartTime();
			
			// Only the destination the coordinator picks fires the start event. Every destination
			// logs its own start line with the same start time taken from the coordinator.
			if(coordinator.isLogStartMessage(destination.getID()))
			{		
				logHeader(backupStartDateTime);
			}
			
			logDestinationHeader(backupStartDateTime);	
		}
	}
	
	/** The run's start time in the set's time zone (the job-name form), for the job headers. */
	protected String getBackupStartTime()
	{
		return DateUtil.formatDate(coordinator.getStartTime(), backupSet.getTimeZone());
	}

	/** The run's start header, once per run (the first destination): the start event with the start time. */
	protected void logHeader(String backupStartDateTime)
	{
		backupEvent.fireStartBackupEvent(backupStartDateTime);
	}

	/** This destination's start header line in its own log. */
	protected void logDestinationHeader(String backupStartDateTime)
	{
		backupEvent.fireLogInfoEvent(backupStartDateTime);
	}

	@Override
    protected void logFinalStatus()
    {    	
        // The report is fetched once, so writing and sending use the same status. recordBackupEnd
        // then stores the end record and logs the end message.
        CommandStatus status = getReport();
        writeReport(status);
        sendReport(status);
        
        recordBackupEnd();
	}
	
	@Override
	public void prepareNetShares()
	throws NetShareException
	{
		synchronized(coordinator)		
		{
			// markStarted lets one caller prepare the net shares; the other callers skip the base
			// step.
			if(coordinator.markStarted())
			{
				super.prepareNetShares();
			}
		}		
	}
	
	@Override
	public void registerListener()
	{
		// Guarded by listenerRegistered, so a second call does not add changeListener again.
		if(!listenerRegistered)
		{
			cloudOptions.addListener(changeListener);
			
			super.registerListener();
		}
	}

	@Override
	public void unregisterListener()
	{	
		if(listenerRegistered)
		{
			cloudOptions.removeListener(changeListener);
			
			super.unregisterListener();
		}
	}
	
	@Override
	protected void deleteTempFolder()
	{
		// The shared temp folder is deleted once, by the destination the coordinator picks; the
		// other destinations skip deletion.
		synchronized(coordinator)
		{
			if(coordinator.shouldDeleteTempFolder(destination.getID()))
			{
				super.deleteTempFolder();
			}
		}
	}
	
	@Override
	protected void runPostCommands()
	{
		synchronized(coordinator)
		{
			// Post commands run once per job, by the destination that isRunPostUpload picks.
			if(coordinator.isRunPostUpload(destination.getID()))
			{
				super.runPostCommands();
			}
		}
	}
	
	/**
	 * Takes the shadow copy published by the destination that loaded the plugins.
	 */
	protected void sharePluginAttributes()
	{		
		// share the same plugin information
		shadowCopy = coordinator.getShadowCopy();
	}

	/**
	 * Loads plugins through the base step and publishes the resulting shadow copy so the other
	 * destinations can share it.
	 */
	protected void initPluginAttributes()
	throws Exception
	{
		super.loadPlugins();
		
		coordinator.setShadowCopy(shadowCopy);		
	}
	
	protected void releaseSharedPlugins()
	throws IOException, InterruptedException
	{
		super.unloadPlugins();
	}
	
	@Override
	protected void loadPlugins()
	throws Exception
	{
		// Destinations not picked by isRunStartShadowCopy reuse the shared shadow copy and only
		// call CoInitializeEx on the restore privilege helper when there is one. The picked
		// destination loads the plugins. For a FILE set with CDP enabled and a backup type other
		// than CDP, it also recreates the empty "cdp-empty-queue" file in the set's CDP folder.
		synchronized(coordinator)
		{			
			if(!coordinator.isRunStartShadowCopy(destination.getID()))
			{
				sharePluginAttributes();
	
				if(restorePrivilegeHelper != null)
				{
					restorePrivilegeHelper.CoInitializeEx(0);
				}
				return;
			}
			
			initPluginAttributes();

			// Check if we need to create an empty queue file for CDP trigger	
			if(!"FILE".equals(backupSet.getType())
			|| !cmdInfo.isCdpEnabled(backupSet)
			|| "CDP".equals(backupType))
			{
				return;
			}
			
			try
			{			
				File tempDir = cmdInfo.getCdpFolder(backupSet.getID());
				File cdpJobQueueFile = new File(tempDir, "cdp-empty-queue");			
				// Deleting first makes the file new on each run. A failure to create it is logged
				// as FAILED_CREATE_EMPTY_CDP_QUENE_FILE, and the backup goes on.
				cdpJobQueueFile.delete(); // make sure it doesn't exist.
				FileUtil.createNewFile(cdpJobQueueFile); // createFile -> createNewFile (the same create, declaring its IOException)
			}
			catch(IOException ioEx)
			{
				backupEvent.fireLogErrorEvent(ObxResources.messages.getMessage("FAILED_CREATE_EMPTY_CDP_QUENE_FILE", cmdInfo.getLocale(), new Object[]{ioEx.getMessage()}));
			}			
		}
	}
	
	@Override
	protected void unloadPlugins()
	throws IOException, InterruptedException
	{
		synchronized(coordinator)		
		{
			// Mirrors loadPlugins: destinations not picked call CoUninitialize, and the picked one
			// unloads the shared plugins.
			if(!coordinator.isRunEndShadowCopy(destination.getID()))
			{
				if(restorePrivilegeHelper != null)
				{
					restorePrivilegeHelper.CoUninitialize();
				}
					
				return;
			}
			
			releaseSharedPlugins();
		}
	}
	
	@Override
	protected void downloadRemoteFileList()
	throws IndexDownloadException, IndexValidationException, IndexUpdateException, IOException, SQLException
	{		
		// Both remote operations get the same progress info for this set, destination and job.
		String destID = destination.getID();

		ProgressInfo progressInfo = cmdInfo.getProgressInfo(backupReporter, 
											  backupSet.getID(), 
											  destID,
											  backupJobName, 
											  "backup");

		// Initialize remote operations if needed
		if(remoteOperation == null)
		{
			// Created only while the field is null, so a repeated index download in the same
			// command reuses both operations; only this one gets the coordinator's backup manager.
			remoteOperation = cmdInfo.createRemoteOperation(backupSet, destID, backupEvent,
				                        backupJobName, "backup",
										cloudOptions, progressInfo, tempFolderPath, this, coordinator.getBackupManager());
		}
		
		if(remoteOperation2 == null)
		{
			remoteOperation2 = cmdInfo.createSimpleRemoteOperation(backupSet, destID, backupEvent,
				                        backupJobName, "backup",
										cloudOptions, progressInfo, tempFolderPath, this);			
			// ORed in, so an earlier true is never lost, and a null or stopped operation leaves
			// the flag unchanged.
			dbBackupDone = dbBackupDone || (remoteOperation2 != null && remoteOperation2.isRunning());
		}
		
		super.downloadRemoteFileList();
	}
	
	@Override
    protected void downloadFileList(String remoteFolder)
    throws IOException, SQLException
    {
    	// No cloud and no destination list are given, so the final index-open flag rests only on
    	// dbBackupDone and remoteOperation.
    	getRemoteBDB(null, null, remoteFolder, backupEvent, cloudOptions, tempFolderPath);
    }
    
    protected void getRemoteBDB(RemoteBDB$Cloud cloud, String destList, String remoteFolder, BackupSetEvent backupEvent,
    		         CloudOptions cloudOptions, String tempFolder)
    throws IOException, SQLException
    {
    	// The listener is attached only for the index open and removed in finally, even when the
    	// open throws.
    	BackupCloudListener backupCloudListener = new BackupCloudListener(this, "[BackupFileCmd.getRemoteBDB]", "Backup", cmdInfo.getEventContext());
    	backupEvent.addListener(backupCloudListener);
    	
    	try
    	{
        	// obtain the latest BDB file list    		
    		setRemoteBDB(cmdInfo.getRemoteBDB(cloud, destList, backupSet, destination,
    				 		 tempFolder, backupEvent, backupJobName, "backup",
    				 		 remoteFolder, cloudOptions,
    				 		 cmdInfo.getProgressInfo(backupReporter, backupSet.getID(), destination.getID(), backupJobName, "backup"),
    				 		 RemoteBDB$Cloud$ValidationLevel.BASIC, false, true, getIndexOption(true), false, false, (dbBackupDone || (remoteOperation != null && remoteOperation.isRunning()) || (cloud != null && cloud.isSkipDownload()))));
    	
    		// Example: a first call with no running remote operation passes false as the final
    		// flag; once it succeeds this becomes true, so every later call in this command passes
    		// true.
    		dbBackupDone = true;
    	}
    	finally
    	{
	    	backupEvent.removeListener(backupCloudListener);
    	}
    }
    
	/**
	 * Order matters: backupOptions must be set before applyChunkBufferCount sizes the queue on it,
	 * and prepareJobFolders uses the new rbdb. Job attributes are looked up by job name and, only
	 * when missing, created, tracked and given permission attributes. Only in that case are
	 * restore-drill corrupted files removed.
	 */
	protected void setRemoteBDB(RemoteBDB$Cloud rbdb)
	throws IOException, SQLException
	{	
		this.rbdb = rbdb;
		backupOptions = this.rbdb.getCloudBasic();
		
		checkForcedDatabaseFullBackup(this.rbdb); // check force database full backup
		
		applyChunkBufferCount();
		
		this.rbdb.syncFileIds();
		
		prepareJobFolders();
		JobAttributes tmpJobAttributes = null;
		// backup job not created yet: findJobAttributes answers null (it throws no IOException), create it below
		tmpJobAttributes = backupOptions.findJobAttributes(backupJobName, true);
		
		boolean firstBackupJob = false;
		// Null means the index holds no attributes for this job name yet. A repeated call with the
		// same job name finds them and skips creation, tracking and corrupted-file removal.
		if(tmpJobAttributes == null)
		{
			firstBackupJob = true;
			tmpJobAttributes = backupOptions.createJobAttributes(backupJobName, 
											   cmdInfo.getProductInfo().getProductName(),
											   cmdInfo.getProductInfo().getVersion(),
											   backupSet.getID(),
											   backupSet.getName(),
											   backupSet.getType(),
											   backupSet.getApplicationVersion(),
											   this.rbdb.getDestination().isRunDirectEnabled(),
											   backupSet.isOpenDirectEnabled());
			
			this.rbdb.trackJob(backupJobName, IConstant.BackupJobType.BACKUP, cmdInfo.getHostName(), cmdInfo.getLoginName(), false);
			jobAttributes2 = backupOptions.findJobAttributesByPermission(backupJobName, tmpJobAttributes);
		}
		
		jobAttributes = tmpJobAttributes;
		
		if(firstBackupJob)
		{
			removeCorruptedFilesFoundInRestoreDrill();
		}
	}
	
	/**
	 * Applies only to sets with several database backup types, when the type is not already
	 * DATABASE, and on a parent index. The first index, parent or child, that is empty or has no
	 * recorded full-database time (-1) switches the job to DATABASE, logs which index it was and
	 * ends the loop. An empty index list switches too and logs "EMPTY".
	 */
	protected void checkForcedDatabaseFullBackup(RemoteBDB$Cloud rbdb)
	throws CloudException
	{
		// Check force database full backup setting
		if(backupSet.isSupportMultipleDatabaseBackupTypes() && !"DATABASE".equals(backupType) && rbdb != null && !rbdb.isChild())
		{	
			List rbdbList = new LinkedList();		
			
			// A multi-host set checks only the child indexes; any other set checks the parent as
			// well.
			if(!backupSet.isMultipleHostBackupSet())
			{
				rbdbList.add(rbdb);
			}
			
			rbdb.openAllChild(false);
			rbdbList.addAll(rbdb.getAllChildList().values());
			
			if(rbdbList.isEmpty()) // safety check
			{
				enforceDatabaseFullBackup();			
				backupEvent.fireLogInfoEvent(ObxResources.messages.getMessage("FORCE_FULL_DATABASE_BACKUP", cmdInfo.getLocale(), new Object[]{"EMPTY"}));
				
				return;
			}
			
			boolean forceCompleteDatabaseFull = false;		
			Iterator iter = rbdbList.iterator();
			while(iter.hasNext())
			{
				RemoteBDB$Cloud rbdbTmp = (RemoteBDB$Cloud) iter.next();
				
				boolean forceDatabaseFull = rbdbTmp.isEmpty(true);
				
				long lastDatabaseFullBackupTime = rbdbTmp.getCloudBasic().getLastDatabaseFullBackupTime();
				if(!forceDatabaseFull && lastDatabaseFullBackupTime != -1L)
				{
					continue;
				}
				
				enforceDatabaseFullBackup();
				
				// Example: an empty index with time -1 logs "E-N/A (key)", an empty index with a
				// time logs "E-" plus that formatted time, and a non-empty index with -1 logs "N/A
				// (key)". A non-empty index with a time never gets here because of the continue
				// above.
				String timestamp = forceDatabaseFull ? ("E-") : "";
				timestamp += lastDatabaseFullBackupTime > 0 ? CalendarUtil.formatDateTime(new Date(lastDatabaseFullBackupTime)) : "N/A";
				timestamp += " (" + rbdbTmp.getDisplayIndexKey() + ")";
			
				backupEvent.fireLogInfoEvent(ObxResources.messages.getMessage("FORCE_FULL_DATABASE_BACKUP", cmdInfo.getLocale(), new Object[]{timestamp}));
				forceCompleteDatabaseFull = true;
				break;
			}
			
			// After a switch, each index's full-database time, latest job and cache path are
			// logged as info events.
			if(forceCompleteDatabaseFull)
			{		
				// For debugging only
				iter = rbdbList.iterator();
				while(iter.hasNext())
				{
					RemoteBDB$Cloud rbdbTmp = (RemoteBDB$Cloud) iter.next();
					long lastDatabaseFullBackupTime = rbdbTmp.getCloudBasic().getLastDatabaseFullBackupTime();
					String latestJob = rbdbTmp.getCloudBasic().getLatestJobId();
					backupEvent.fireLogInfoEvent("[DEBUG][checkForcedDatabaseFullBackup][" + rbdbTmp.getDisplayIndexKey() + "] lLastDatabaseFullBackupTime=" + lastDatabaseFullBackupTime + " latestJob=" + latestJob + " dir=" + rbdbTmp.getIndexCachedPath());
				}
			}
		}
	}

	protected void enforceDatabaseFullBackup()
	{
		// The type is changed before validation, so a set that does not accept DATABASE stops the
		// job with a RuntimeException instead of running with a type it rejects.
		backupType = "DATABASE";
		try
		{
			validateBackupType();
		}
		catch(Exception ex)
		{
            // Should never reach here
            throw new RuntimeException("[BackupFileCmd.enforceDatabaseFullBackup] Force full database backup but DB_BACKUP_DATABASE is invalid. Reason=" + ex, ex);
		}
	}
	
	/**
	 * Cleans the parent and, for sets with several database types, its children, in order. The
	 * first empty index ends the method, so later indexes and the final re-check are skipped.
	 * Otherwise checkForcedDatabaseFullBackup runs again on the indexes as the removals left them.
	 */
	protected void removeCorruptedFilesFoundInRestoreDrill()
	throws IOException, SQLException
	{
		if(rbdb == null) // safety check
		{
			// Should never reach here
			throw new RuntimeException("[BackupFileCmd.removeCorruptedFilesFoundInRestoreDrill] rbdb is null!");
		}
		
		List rbdbList = new LinkedList();
		rbdbList.add(rbdb);		
		
		if(backupSet.isSupportMultipleDatabaseBackupTypes() && !rbdb.isChild())
		{
			rbdb.openAllChild(false);
			rbdbList.addAll(rbdb.getAllChildList().values());			
		}
		
		Iterator iter = rbdbList.iterator();
		while(iter.hasNext())
		{
			RemoteBDB$Cloud rbdbTmp = (RemoteBDB$Cloud) iter.next();
			
			if(rbdbTmp.isEmpty(false))
			{
				return;
			}

			// FILE sets get a remover bound to this command, and other sets get the plain remover,
			// as createCorruptedFileRemover decides.
			CorruptedFilesRemover corruptedFileRemover = createCorruptedFileRemover(rbdbTmp);

	    	corruptedFileRemover.removeCorruptedData();
		}
		
		checkForcedDatabaseFullBackup(rbdb);
    }
    
	protected CorruptedFilesRemover createCorruptedFileRemover(RemoteBDB$Cloud cloud)
	{
		if("FILE".equals(backupSet.getType()))
		{
			return new BackupFileCmd$2(this, cloud, backupJobName);
		}
		
    	return new CorruptedFilesRemover(cloud, backupJobName);
	}
	
	@Override
    protected void runRecycleBinRetentionPolicy()
	throws CloudException, CloudStorageException
    {
		if(rbdb == null)
		{
			// Should never reach here
			throw new RuntimeException("[BackupFileCmd.runRecycleBinRetentionPolicy] rbdb is null!");
		}
		
		// A null index stops with a RuntimeException before any recycle bin retention is applied.
		rbdb.applyRecycleBinRetentionPolicy();
    }
    
	// The kept CommandBase's interrupt (the 007 BackupFileCmd overrides interrupt with this same body).
	@Override
    public void interrupt()
    {
		// When the shared setting is verbose, the interruption is reported with its label through
		// applyStatus instead of through the base interrupt.
		BackupFileSetting backupContext = coordinator.getContext();				
		if(backupContext.verbose)
		{
			applyStatus(backupContext.label);					
		}
		else
		{
			super.interrupt();	
		}
	}
    
	@Override
	protected void executeJob()
	{
		synchronized(coordinator)
	    {
		    // Destinations not picked by isRunBackup adopt the coordinator's reporter threads and
		    // return. The picked destination publishes its own threads, initializes them and
		    // starts them.
		    if(!coordinator.isRunBackup(destination.getID()))
			{
			    // Reuse existing reporters
			    progressReporter = coordinator.getPrimaryThread();
			    secondaryReporter = coordinator.getSecondaryThread();	
			    
				return; 
			}
			
		    // Initialize reporters
		    coordinator.setPrimaryThread(progressReporter);
		    coordinator.setSecondaryThread(secondaryReporter);

			coordinator.initReporters();
			
			try
			{	
				// A failure to start the threads is only logged with its detail; it does not stop
				// the backup.
				coordinator.startThreads();
			}
			catch(Throwable t)
			{
	    		if(DEBUG)
	    		{
	    			System.out.println(DateUtil.getTimestamp() + DebugLog.getThreadTag() + "[BackupSetCmd.execute] Error: " + t.getMessage());
	    			t.printStackTrace(System.err);
	    		}
		    	
	    		backupEvent.fireLogErrorEvent(DebugLog.getExceptionDetail(t));
			}
		}
	}
	
	@Override
	protected void stopReporters()
	{
		synchronized(coordinator)
	    {			
			// Only the destination picked by isEndBackup stops the shared threads, and only when
			// the shared setting is enabled.
			if(!coordinator.isEndBackup(destination.getID()))
			{
				return;
			}
					
			if(coordinator.getContext().enabled)
			{
				coordinator.stopThreads();
			}
		}
	}

	@Override
	protected BackupJobLogger createJobLogger()
	{
		// Every destination gets the coordinator's shared file backup handler as its job logger.
		return coordinator.getFileBackupHandler();
	}
	
	// Only the first destination begins the shared job log and loads the previous jobs' info (010
	// AbstractDestinationBackupCmd.sendStartPipe: isRunInitJob, then loadPreviousStats = BackupCmd.loadPrevJobInfo).
	@Override
	protected void sendStartPipe()
	{
		synchronized(coordinator)
	    {
		    if(coordinator.isRunInitJob(destination.getID()))
		    {
		        super.sendStartPipe();

		        coordinator.loadPrevJobInfo();
		    }
		}
	}

	@Override
	protected void sendFinishPipe()
	{
		synchronized(coordinator)
	    {
		    if(coordinator.isRunEndJob(destination.getID()))
		    {
		        super.sendFinishPipe();
			    
			    // notifyPipeFinished locks the coordinator again; Java monitors are reentrant, so
			    // this thread does not block on its own lock.
			    notifyPipeFinished();
		    }
		}
	}

	@Override
	protected void cleanupBackupFiles()
	throws IOException
	{
		// The finally block always stops the tracker for cbk products, flushes its figures and
		// fires the completed event with the report. It does so even when a step above throws or
		// returns early.
		try
		{
			synchronized(coordinator)
			{
				// shouldCleanup decides both the base cleanup here and whether pending settings
				// are written below, so both happen for one destination per job.
				boolean performCleanup = coordinator.shouldCleanup(destination.getID());
				if(performCleanup)
				{
					super.cleanupBackupFiles();
				}
				
				User user = cmdInfo.getUser();
				if(user == null) // for safety, this should never happen
				{
					return;
				}

				// Every destination records its own dedupe saving, whether picked for cleanup or
				// not.
				user.updateDestinationStatistics(backupSet.getID(), destination.getID(), destination.getStatistics().getDedupeSaving());

				// For a cbk multi-host set whose cloud client is an ObsManager, only the parent
				// index sends the new file size and count as statistics differences, with every
				// other difference 0. All other cases complete the backup through cmdInfo instead.
				if(backupSet.isMultipleHostBackupSet() && cmdInfo.isCbk() && cmdInfo.getCloudClient() instanceof ObsManager)
				{
					if(rbdb != null && !rbdb.isChild())
					{
						((ObsManager) cmdInfo.getCloudClient()).updateStatisticsDifference(backupSet.getID(), destination.getID(), "backup", 0L, 0L, 0L, 0L, 0L, 
								0L, statsTracker.getNewFileSize(false), statsTracker.getNewFileCount(), 0L, 0L); // backupProgress -> statsTracker (007 backupStats new file size/count); reportJobStatistics -> built CloudErrorChecker.updateStatisticsDifference (007 updateBackupStatistics / 007 SpaceFreeUpManager: set, destination, operation + 10 statistics differences)
					}
				}
				else
				{
					// Complete backup
					cmdInfo.completeBackup(backupSet.getID(), destination.getID(),
							  false, false, false, false, true, false, false, 
							  false);
				}

				// Pending settings updates are written only by the cleanup destination, and only
				// when there are any.
				if(performCleanup && !coordinator.pendingUpdates.isEmpty())
				{
					cmdInfo.writeBackupSetSettings2(backupSet.getID(), coordinator.pendingUpdates); // applyPendingUpdates -> writeBackupSetSettings2 (other 008 copy writeBackupSetSettings(id, updatedSettings): the set's changed settings fields to the server)
				}
			
			}
		}
		finally
		{
			if(cmdInfo.isCbk())
			{
				statsTracker.setRunning(false); // 007 backupStats.setActive(false)
			}
			
			unblockPause();
			
			backupEvent.fireCompletedEvent(getReport());	
		}
	}
	
	@Override
	protected void uploadFiles(BackupSet cmdBackupSet, BackupSetEventDispatcher backupSetEvent, List<File> fileInfoList)
	{		
		synchronized(coordinator)
	    {
		    // Files are uploaded once per job, by the destination shouldCleanup picks; the others
		    // return without uploading.
		    if(!coordinator.shouldCleanup(destination.getID()))
		    {
		    	return;
		    }
		    
			super.uploadFiles(cmdBackupSet, backupSetEvent, fileInfoList);
		}
	}
	
	@Override
	protected void uploadJobLogs(BackupSet cmdBackupSet, String jobType, boolean keepLastJobFiles)
	{
		// Same selection as uploadFiles; the picked destination stops the job logger before the
		// base step uploads the job logs.
		synchronized(coordinator)
	    {
		    if(!coordinator.shouldCleanup(destination.getID()))
		    {
		    	return;
		    }
		    
		    if(jobLogger != null)
		    {
		    	jobLogger.stop();
		    }
			super.uploadJobLogs(cmdBackupSet, jobType, keepLastJobFiles);
		}
	}
	
	@Override
	protected void updateRemoteServer()
	throws LicenseException, IndexUploadException, IndexUpdateException,
	IOException, InterruptedException
	{
		// The local steps run in order. The base update and the completion of any running remote
		// operation are in finally, so they happen even when a step throws, and that exception
		// still propagates afterwards.
		try
		{
			preUpdateRemoteServer();
		
			updateDestinationSettings();	
			
			// Both calls act only for COMPLETED or COMPLETED_WITH_WARNING reports, so a failed or
			// interrupted job changes neither the job attributes nor the full-database time.
			commitJobAttributes();	
			updateLastDatabaseFullBackupTime();
		}
		finally
		{
			super.updateRemoteServer();
			
			if(remoteOperation != null && remoteOperation.isRunning())
			{
				remoteOperation.complete();
			}
			if(remoteOperation2 != null && remoteOperation2.isRunning())
			{
				remoteOperation2.complete();
			}
		}
	}

	/**
	 * Empty hook for subclasses, run first inside updateRemoteServer's try block.
	 */
	protected void preUpdateRemoteServer()
	{
	}

	protected void updateDestinationSettings()
	throws LicenseException, IOException
	{
		// Nothing happens without an index or a user. The profile is written only when
		// updateDestinationSettings returns true.
		User user = cmdInfo.getUser();
		
		if(rbdb == null)
		{
			return;
		}
		
		// Update destination settings and write them back to the profile
		if (null != user)
		{
			if(user.updateDestinationSettings(cmdInfo, rbdb, backupActionHolder))
			{
				user.writeDestinationSettings(cmdInfo, backupSet.getID(), 
              			  				      destination.getID(),
              			  				      true, true, false, false,
               			  				      false, false, false, false);
			}
		}
	}

	protected void notifyPipeFinished()
	{
		synchronized(coordinator)
	    {
			// Also called from sendFinishPipe while the coordinator is already locked; the nested
			// lock is reentrant.
			coordinator.requestFinish(); // setPipeFinished -> the coordinator's once-only finish flag (007 isLastFinishPipe state)
		}
	}
	
	protected String getLastBackupId()
	{
		synchronized(coordinator)
		{
		    // Read under the coordinator lock. isFreshDestination treats an empty string as no
		    // backup yet for remote products.
		    return  coordinator.getLastBackupStats();
		}
	}
	
	/**
	 * Locks this command, not the coordinator. Logs the start message, then stores this job's
	 * report record. For a cbk single-host set, the recorded total is the data plus retention
	 * compressed size, for example 700 + 300 = 1000, with a missing area counting 0. Any exception
	 * is printed and swallowed, so logStartBackup goes on.
	 */
	protected synchronized void updateBackupStatistics()
	{
	    BackupRecord statisticsRecord = null;
	    
	    try
	    {	    		
	    	logStartBackupMsg();
			String backupSetID = backupSet.getID();
	    	String backupSetName = backupSet.getName();
	    	String backupSetType = backupSet.getType();
	    	String destinationID = destination.getID();
	    	String destinationName = destination.getName();
	    	String displayType = destination.getDisplayType();
	    	
	    	// Store statistics of this backup job for creating backup statistics report later
	    	statisticsRecord = backupSetRegistry.addBackupReport(backupSetID, 
	    			 							   backupSetName, 
	    			 							   backupSetType, 
	    			 							   backupJobName, 
	    			 							   destinationID, 
	    			 							   destinationName,
	    			 							   displayType);
	    	
			// Record size
			if(cmdInfo.isCbk() && !backupSet.isMultipleHostBackupSet())
			{
				Statistics statistics = destination.getStatistics();
				
				StatisticsBean dataBean = statistics.getDataArea();
				long dataSize = dataBean != null ? dataBean.getCompressedSize() : 0;
				
				StatisticsBean retentionBean = statistics.getRetentionArea();
				long retentionSize = retentionBean != null ? retentionBean.getCompressedSize() : 0;				
							
				backupSetRegistry.setTotalSize(backupSetID,
									backupSetName, 
									backupSetType, 
									backupJobName, 
									destinationID, 
									destinationName,
									displayType, 
									dataSize + retentionSize,
									"Backup");	
			}
			
    		// Update the latest run
			String latestRun = CalendarUtil.formatDate(statisticsRecord.getTimestamp());
			// The latest-run storage size is keyed by the new record's timestamp, formatted as a
			// date.
			backupSetRegistry.addStorageSize(latestRun, destination);
	    }
	    catch(Exception ex)
	    {
	    	ex.printStackTrace();
		}
	}

	/**
	 * The end time is taken now and stored with the report's status. An IOException is printed and
	 * swallowed, and the end message is logged in finally in every case.
	 */
	protected synchronized void recordBackupEnd()
	{	
		try
		{	
			// Store statistics of this backup job for creating backup statistics report later
			String backupSetID = backupSet.getID();
	    	String backupSetName = backupSet.getName();
	    	String backupSetType = backupSet.getType();
	    	String destinationID = destination.getID();
			String destinationName = destination.getName();
			String displayType = destination.getDisplayType();
	    	Date endDate = new Date();
	    	
		    AbstractReport.Status reportStatus = getReport().status;
		    
			backupSetRegistry.addBackupReportWithSize(backupSetID, 
    			 						backupSetName, 
    			 						backupSetType, 
    			 						backupJobName, 
    			 						endDate.getTime(), 
    			 						reportStatus, 
    			 						destinationID, 
    			 						destinationName,
    			 						displayType);
			
    		// Update the latest run
			String latestRun = CalendarUtil.formatDate(endDate);
			backupSetRegistry.addStorageSize(latestRun, destination);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}		
		finally
		{
			logEndBackupMsg();
		}
	}
	
	@Override
    protected ReportManager2 createReportHook()
    {
    	return backupSetRegistry;
    }

    //-----------------------------------------------------------------------------------------------------
    //   Retention Policy
    //-----------------------------------------------------------------------------------------------------
    protected boolean isDataMigrationCompleted()
    {
    	// Any throwable from checkDataMigration, checked or not, counts as a migration that is not
    	// completed.
    	try
    	{
    		cmdInfo.checkDataMigration(backupSet, destination, true);
    		
    		return true;
    	}
    	catch(Throwable t)
    	{
    		return false;
    	}
    }
    
	@Override
	protected void onBackupFinish()
	throws Exception
	{
		// Nothing runs when retention is not runnable. Error and interrupted statuses skip
		// retention and log why. Every other status, such as COMPLETED or COMPLETED_WITH_WARNING,
		// pauses and zeroes the progress, then runs the space free-up for this destination with
		// the open rbdb and quota util; the manager is removed as a writer in finally.
		if(!isRetentionPolicyRunnable(backupEvent))
		{
			return;
		}

		AbstractReport.Status status = getReport().status;
		switch(status)
		{
			case COMPLETED_WITH_ERROR:
			case INTERRUPTED_WITH_ERROR:
			case INTERRUPTED:
			case INTERRUPTED_WITH_WARNING:
				
				if(backupEvent != null)
				{
					String backupFinishMsg = ObxResources.messages.getMessage("SKIP_RETENTION_POLICY_BECAUSE_BACKUP_NOT_COMPLETED", cmdInfo.getLocale());
					LogEvent logEvent = new LogEvent();
					logEvent.message = backupFinishMsg;
					logEvent.detail = "";
					logEvent.code = -1;
					backupEvent.fireLogBackupEvent(logEvent);
		    		backupEvent.fireLogInfoEvent(backupFinishMsg);
				}
				
				break;
				
			default :
				
				if(backupEvent != null)
				{
					String retentionPolicyMsg = ObxResources.messages.getMessage("BS_START_RETENTION_POLICY", cmdInfo.getLocale());
					LogEvent logEvent = new LogEvent();
					logEvent.message = retentionPolicyMsg;
					logEvent.detail = "";
					logEvent.code = -1;
					backupEvent.fireLogBackupEvent(logEvent);
				}
				
				initCloud();
				releaseUnusedDevices();
	
				LogManager2 taskScheduler = cmdInfo.getEventContext();
				// A new manager is made on each run and kept in logStatus, so cancelTasks can
				// cancel it.
				logStatus = new SpaceFreeUpManager(cmdInfo.getCacheManager(), taskScheduler);				
				try
				{
					boolean isPeriodicScheduleRetentionEnabled = cmdInfo.isPeriodicRetentionEnabled(backupSet);
					logStatus.runSpaceFreeUpBackupSet(cmdInfo, backupSet, destination, backupJobName,
								isPeriodicScheduleRetentionEnabled, null, spaceFreeingListener, true, rbdb, backupActionHolder);				
					if(backupEvent != null)
					{
						String retentionPolicyMsg = ObxResources.messages.getMessage("BS_END_RETENTION_POLICY", cmdInfo.getLocale());
						LogEvent logEvent = new LogEvent();
						logEvent.message = retentionPolicyMsg;
						logEvent.detail = "";
						logEvent.code = -1;
						backupEvent.fireLogBackupEvent(logEvent);
					}
				}
				finally
				{
					taskScheduler.removeWriter(logStatus);
				}				
				break;
		}
	}
	
	// Periodic data integrity check
	@Override
	protected void onBackupCleanup()
	throws Exception
	{
		// Guards run in order: no command info, the disable property, a forced b2b index, then no
		// user. Each one logs a hidden reason and returns before any index is opened.
		if(cmdInfo == null)
		{
			backupEvent.fireLogHideInfoEvent("Skip run Periodic DIC since cmdInfo == null.");
			return;
		}
		
		if(pdicDisabled)
		{
			backupEvent.fireLogHideInfoEvent("Skip run Periodic DIC since it is disabled by debug option.");
			
			return;
		}
		
		if(RemoteBDB.forceB2B)
		{
			backupEvent.fireLogHideInfoEvent("Skip run Periodic DIC since it is forced to use b2b index by debug option.");
			
			return;
		}
		
		User user = cmdInfo.getUser();		
		if(user == null) // for safety, this should never happen
		{
			backupEvent.fireLogHideInfoEvent("Skip run Periodic DIC since user == null.");
			
			return;
		}
		
		// getIntegrityCheckMode opens its own index to decide. NONE returns before an
		// IntegrityCheckManager is created in this run.
		IntegrityCheckMode integrityCheckMode = getIntegrityCheckMode();
		if(IntegrityCheckMode.NONE == integrityCheckMode)
		{
			return;
		}

		LogManager2 taskScheduler = cmdInfo.getEventContext();
		integrityCheck = new IntegrityCheckManager(cmdInfo.getCacheManager(), taskScheduler);
		
		try
		{
			// Only PERIODIC logs the start message and pauses and zeroes the progress. FULL skips
			// both, and every mode runs with the QUICK option built below.
			if(IntegrityCheckMode.PERIODIC == integrityCheckMode)
			{
				// write start PDIC
				String backupSetName = backupSet.getName();
				String destinationName = destination.getName();
				
				String taskMsg = ObxResources.messages.getMessage("START_PERIODIC_DATA_INTEGRITY_CHECK", cmdInfo.getLocale(), new Object[]{backupSetName, destinationName});
				backupEvent.fireLogInfoEvent(taskMsg);
				
				initCloud();
				releaseUnusedDevices();
			}		
			
			boolean forceRebuild = pdicForceRebuild;
			RemoteReporter remoteReporter = new RemoteReporter(backupEvent, !forceRebuild);			
			// QUICK mode is used whatever getIntegrityCheckMode returned, and forceRebuild comes
			// from the property.
			IntegrityCheckOption parameter = new IntegrityCheckOption(IntegrityCheck.Mode.QUICK, true, false, forceRebuild, false);
			BackupSetIntegrityStats result =
					integrityCheck.runCheck(cmdInfo, backupSet, destination, backupJobName, parameter, remoteReporter, user.getBackupSetIdList(), null, null);
			// For a multi-host set, a null result reloads the profile, from the server for cbk and
			// locally otherwise. clone is then called on the reloaded set and destination with
			// this command's objects. A non-null result sets dbBackupDone when this destination's
			// stats were saved.
			if(result == null)
			{
				if(backupSet.isMultipleHostBackupSet())
				{
					if(cmdInfo.isCbk())
					{
						// Get a new user profile in case it has been updated by another host
						backupEvent.fireLogHideInfoEvent("Get updated profile from server since PDIC run successfully in another host");
						
						try
						{
							// A null profile or any load failure ends as a LoginException with
							// FAILED_TO_GET_USER_PROFILE_FROM_SERVER, because the Throwable
							// handler also catches the RuntimeException thrown here.
							user = cmdInfo.loadUser(null, BackupSetCmd.refreshProfileFlag, true);
							if(user == null)
							{
								throw new RuntimeException("[BackupFileCmd.runIntegrityCheck] User profile is invalid.");
							}
						}
						catch(Throwable t)
				    	{
							throw new LoginException(ObxResources.messages.getMessage("FAILED_TO_GET_USER_PROFILE_FROM_SERVER", cmdInfo.getLocale(), new Object[] {t.getMessage()}));
				    	}
					}
					else
					{
						backupEvent.fireLogHideInfoEvent("Load updated profile since PDIC run successfully in another host");
						
						// Get a new user profile in case it has been updated by another host						
						cmdInfo.reload();
						user = cmdInfo.getUser();
					}
					
					// These locals shadow the fields; this.backupSet and this.destination are the
					// command's own objects.
					BackupSet backupSet = user.getBackupSet(this.backupSet.getID());
					if(backupSet != null)
					{
						backupSet.clone(this.backupSet);
						
						AbstractDestination destination = backupSet.getDestination(this.destination.getID());
						if(destination != null)
						{
							destination.clone(this.destination);
						}
					}					
				}
			}
			else
			{
				Iterator itr = result.getDestinationStats().iterator();
				while(itr.hasNext())
				{				
					IntegrityStats stat = (IntegrityStats) itr.next();
					// Stops at the first saved stat whose destination ID matches this destination.
					if(destination.getID().equals(stat.getDestinationId()) && stat.isSaved())
					{
						dbBackupDone = true;
						break;
					}
				}
			}
		}
		finally
		{
			// removeWriter runs even when the check throws.
			taskScheduler.removeWriter(integrityCheck);
		}
	}
	
	@Override
	protected void postBackup()
	{
		super.postBackup();
	}
	
	/**
	 * cbk products look the key up in nameMap, other products in legacySqliteVersionByCode. The
	 * result is null when the chosen map lacks the key.
	 */
	private static String getLimit(boolean isServerBackup, String key)
	{
		return isServerBackup ? BlockDB.nameMap.get(key) : BlockDB.legacySqliteVersionByCode.get(key); // built BlockDB maps of the 007 twin getBlockDbValue (settings/attributeCache: "1000" -> 8.2 / 4.1)
	}
	
	@Override
	protected void onPreRun()
	throws IOException
	{
		checkOtherHostBackups(true);
	}
	
	protected void checkOtherHostBackups(boolean isPreRun)
	throws IOException
	{
		// The IPC thread is kept in cloudIpcThread so onPostRun can release it; when there is
		// none, no other host is checked.
		cloudIpcThread = coordinator.getIpcThread(destination.getID());
		if(cloudIpcThread != null)
		{
			String maxNumberOfSuperBackupRunningInstance = getLimit(cmdInfo.isCbk(), "1000");

			List hList = new ArrayList();
			
			// Only multi-host sets collect host names. Schedule and CDP names are merged without
			// duplicates, and null or empty names are dropped.
			if(backupSet.isMultipleHostBackupSet())
			{				
				String[] scheduleComputerNames = backupSet.getScheduleComputerNames();
				for(int i = 0; scheduleComputerNames != null && i < scheduleComputerNames.length; i++)
				{
					String hn = scheduleComputerNames[i];
					if(hn == null || "".equals(hn))
					{
						continue;
					}
					
					if(!hList.contains(hn))
					{
						hList.add(hn);	
					}
				}
				
				String[] cdpComputerNames = backupSet.getCdpComputerNames();
				for(int i = 0; cdpComputerNames != null && i < cdpComputerNames.length; i++)
				{
					String hn = cdpComputerNames[i];
					if(hn == null || "".equals(hn))
					{
						continue;
					}
					
					if(!hList.contains(hn))
					{
						hList.add(hn);	
					}
				}
			}
			
			// Fewer than two distinct hosts means there is nothing to wait for. A set that is not
			// multi-host always returns here because its list stays empty.
			if(hList.size() <= 1)
			{
				return;
			}
			
			// Waits 5 seconds before the first check.
			new Sleeper().sleep(5000L);
			
			// Check if the maximum number of running instances has been reached.			
			int i;
			// Up to five instance-count checks; a response under the limit breaks with i
			// unchanged. At the limit, an incompatible response throws at once. Otherwise checks 1
			// to 4 sleep 10, 20, 30 and 40 seconds. At i = 5 a pre-run call throws, while any
			// other call sleeps 50 seconds and continues with i = 6.
			for(i = 1; i <= 5; i++)
			{
				InstanceCountResponse numberOfRunningInstanceResponse = cloudIpcThread.checkRunningInstances(hList, maxNumberOfSuperBackupRunningInstance);
				if(!numberOfRunningInstanceResponse.isLimitReached())
				{
					break;
				}
				
				// The pre-run limit failure reports CLIENT_VERSION_INCOMPATIBLE with the
				// responding host and version, the same message as the incompatible case.
				if(isPreRun && i > 4)
				{
					throw new IOException(ObxResources.messages.getMessage("CLIENT_VERSION_INCOMPATIBLE", cmdInfo.getLocale(), new Object[]{numberOfRunningInstanceResponse.getHostName(), numberOfRunningInstanceResponse.getVersion()}));
				}
				
				if(!numberOfRunningInstanceResponse.isCompatible())
				{
					throw new IOException(ObxResources.messages.getMessage("CLIENT_VERSION_INCOMPATIBLE", cmdInfo.getLocale(), new Object[]{numberOfRunningInstanceResponse.getHostName(), numberOfRunningInstanceResponse.getVersion()}));
				}
				
				new Sleeper().sleep(i * 10000);
			}
			
			// Check if this backup request can be accepted or not.
			for(; i <= 6; i++)
			{
				// Acceptance checks continue from the i left above, up to 6. A busy answer before
				// 6 sleeps i times 10 seconds and asks again without looking at rejection. At i =
				// 6 a busy answer is not retried and, unless it is also rejected, counts as
				// accepted. A rejection throws WAIT_OTHER_HOST_BACKUP_FINISHED with the host name.
				BackupAcceptanceResponse backupAcceptabilityResponse = cloudIpcThread.checkBackupAcceptance(hList);
				// Other host is busy, wait and retry
				if(backupAcceptabilityResponse.isBusy() && i < 6)
				{
					new Sleeper().sleep(i * 10000);
					continue;
				}
				// This backup request is rejected.
				if(backupAcceptabilityResponse.isRejected())
				{	
					throw new IOException(ObxResources.messages.getMessage("WAIT_OTHER_HOST_BACKUP_FINISHED", cmdInfo.getLocale(), new Object[]{backupAcceptabilityResponse.getHostName()}));
				}
				// This backup request is accepted.
				else
				{
					break;
				}
			}
		}	
	}
	
	@Override
	protected void onPostRun()
	{		
		// Release comes before shutdown, and clearing the field makes a second call do nothing.
		if(cloudIpcThread != null)
		{
			cloudIpcThread.release();		
	
			cloudIpcThread.shutdown();
			cloudIpcThread = null;
		}		
	}
	
	protected IntegrityCheckMode getIntegrityCheckMode()
	throws IOException
    {
		// Decides this run's integrity check by rules in a fixed order: fresh-destination marking,
		// index checks, migration state, version rules, index-version rules, then timing. The
		// first rule that returns decides.
		String destinationID = destination.getID();
		Statistics statistics = destination.getStatistics();
		long currentTimeInMillis = System.currentTimeMillis();
	
		// Nothing backed up yet, mark the DIC as run with the current version
		if(isFreshDestination(destination) && !statistics.isPDICRun())
		{
			// A fresh destination is marked as checked now with the current version, both on this
			// command's statistics and on the profile's copy, and the DIC status is written. A
			// write failure is printed only when IntegrityCheck debugging is on. Because the
			// recorded time is now, a fresh destination later falls under the under-one-day rule
			// unless an earlier rule returns.
			String currentVersion = cmdInfo.getProductInfo().getVersion(); 	
			
			statistics.setLastDICTime(currentTimeInMillis);
			statistics.setLastDICVersion(currentVersion);
			statistics.setPDICRun(true);
			
			User user = cmdInfo.getUser();
            String backupSetID = backupSet.getID();
			BackupSet backupSet = user.getBackupSet(backupSetID);
            AbstractDestination destination = null;
    		if(backupSet != null)
    		{
    		    destination = backupSet.getDestination(destinationID);
    		}
    		
    		if(destination != null)
    		{
                Statistics temp = destination.getStatistics();
                
				temp.setLastDICTime(currentTimeInMillis);
				temp.setLastDICVersion(currentVersion);
				temp.setPDICRun(true);
				
				try
				{
					user.writeDestinationDICStatus(cmdInfo, backupSetID, destinationID);
				}
				catch(Throwable t)
				{
					if(IntegrityCheck.debugEnabled)
					{
						t.printStackTrace();
					}
				}
    		}

		}
		
		String lastDICVersion = statistics.getLastDICVersion(); 
		
		RemoteBDB$Cloud remoteBdb = null;		

		String latestJobDate = null;
		try
		{
			// A separate index open with new CloudOptions and a false final flag, distinct from
			// the job's rbdb; it is closed in finally.
			remoteBdb = cmdInfo.getRemoteBDB(null,
					  			  null,
								  backupSet,
								  destination,
								  tempFolderPath,
								  backupEvent,
								  backupJobName,
								  "backup",
								  "",
								  new CloudOptions(),
								  cmdInfo.getProgressInfo(backupReporter, backupSet.getID(), destinationID, backupJobName, "backup"),
								  RemoteBDB$Cloud$ValidationLevel.BASIC, false, false,
							      getIndexOption(true), false, false, false);			
			
			// An index that is not in the new format always gets a FULL check.
			if(!remoteBdb.getCloudBasic().isNewIndex())
			{
				backupEvent.fireLogHideInfoEvent("B2b index exists. Run DIC for index migration.");
				
				return IntegrityCheckMode.FULL;
			}
			
			try
			{			
				remoteBdb.validateIndex();
			}
			catch(Exception ex)
			{
				boolean isNeedAutoConversion = false;
				
				if(!"".equals(lastDICVersion) && cmdInfo.isCbk())
				{
					if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) && "EWS".equals(backupSet.getExchangeServerMailMode())
							&& !VersionUtil.isAtLeast(lastDICVersion, "8.3.2.62"))
						isNeedAutoConversion = true;
				}
				
				if(!isNeedAutoConversion)
				{
					backupEvent.fireLogHideInfoEvent("Run Periodic DIC. Reason=" + ex.getMessage());
					
					return IntegrityCheckMode.PERIODIC;
				}
			}
			
			// An index with no files in either the data or the retention area needs no check.
			if(remoteBdb.isEmpty(false))
			{
				backupEvent.fireLogHideInfoEvent("Skip run Periodic DIC since there are no files in both the data and retention areas.");
				
				return IntegrityCheckMode.NONE;
			}
			
			// The index version is read before clearIndex. The close in finally runs on every
			// path, including the early returns above.
			latestJobDate = remoteBdb.getCloudBasic().getIndexVersion();
			// The index is closed once the version is read (without the backup-completed mark);
			// the finally block destroys the RemoteBDB. This index is never the job's rbdb.
			remoteBdb.getCloudBasic().clearIndex(false);
		}
		finally
		{
			if(remoteBdb != null)
			{
				remoteBdb.close(false);
			}
		} 
		
		// Runnable state is checked only after the index, so an unmigrated destination still had
		// its index opened and closed.
		if(!isRunnableDestination(destination))
		{
			backupEvent.fireLogHideInfoEvent("Skip run Periodic DIC since it is not runnable destination. (i.e. the V6 data have not been migrated yet.)");
			
			return IntegrityCheckMode.NONE;
		}
				
		if(!"".equals(lastDICVersion) && cmdInfo.isCbk())
		{
			if("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) && "EWS".equals(backupSet.getExchangeServerMailMode()))
			{
				if(!VersionUtil.isAtLeast(lastDICVersion, "8.3.2.62"))
				{
					backupEvent.fireLogHideInfoEvent("Force run Full DIC by version upgraded for MSExchange Mail-level backup with EWS mode.");
				
					return IntegrityCheckMode.FULL;
				}
			}
			
			if(!VersionUtil.isAtLeast(lastDICVersion, "8.3.2.86"))
			{
				backupEvent.fireLogHideInfoEvent("Force run Periodic DIC by version upgraded.");
					
				return IntegrityCheckMode.PERIODIC;
			}
		}
		
		// The index version is compared as a string with "1000" and "1100". A null version, or one
		// sorting before "1000", forces PERIODIC. The listed virtualization set types sorting
		// before "1100" force PERIODIC, and otherwise forcePdic does. If none of these applies,
		// timing decides.
		if(latestJobDate != null && latestJobDate.compareTo("1000") >= 0)
		{
			if ((("VMware Virtualization".equals(backupSet.getType())
					  && VMHost.isAffectedVersion(backupSet.getApplicationVersion()))
					|| "Microsoft Windows Virtualization".equals(backupSet.getType()))
				&& latestJobDate.compareTo("1100") < 0)
			{			
				backupEvent.fireLogHideInfoEvent("Force run Periodic DIC to fix wrong data generated by wrong bitmap.");
		
				return IntegrityCheckMode.PERIODIC;
			}
		
			// for testing only
			else if(forcePdic)
			{
				backupEvent.fireLogHideInfoEvent("Force run Periodic DIC by debug option.");
		
				return IntegrityCheckMode.PERIODIC;
			}
		}
		else
		{
			backupEvent.fireLogHideInfoEvent("Force run Periodic DIC to fix IFDv2 migration issue.");
			
			return IntegrityCheckMode.PERIODIC;			
		}
		
		// Check time interval since the last run
		long timeInterval = currentTimeInMillis - statistics.getLastDICTime();
		
		// More than 7 days (604,800,000 ms) since the last check gives PERIODIC, and less than 1
		// day (86,400,000 ms) gives NONE. Both constants fit in an int. For a last check 3 days
		// ago, neither applies and the weekday rule decides.
		if(timeInterval > 7 * 24 * 60 * 60 * 1000)
		{
			backupEvent.fireLogHideInfoEvent("Run Periodic DIC since the last run is over 7 days.");
			
			return IntegrityCheckMode.PERIODIC;
		}
		else if(timeInterval < 1 * 24 * 60 * 60 * 1000)
		{
			backupEvent.fireLogHideInfoEvent("Skip run Periodic DIC since it already run within 1 day. Last DIC time in milliseconds: " + timeInterval);

			return IntegrityCheckMode.NONE;
		}

		Calendar currentCalendar = Calendar.getInstance();
		currentCalendar.setTime(new Date(currentTimeInMillis));
		// Calendar numbers Sunday as 1 through Saturday as 7, in the default time zone.
		int dayOfCurrentWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);
		
		// Spread the runs over Monday (2) to Friday (6) by backup set ID
		int dayOfNeedLong = (int) (Long.parseLong(backupSet.getID()) % 5) + 2;
		
		// Example: set ID "1234567893" gives 1234567893 % 5 = 3, so day 5, Thursday, and the
		// message says weekday 4; an ID ending in 0 or 5 gives Monday. A non-numeric ID makes
		// parseLong throw NumberFormatException.
		if (dayOfNeedLong == dayOfCurrentWeek)
		{
			backupEvent.fireLogHideInfoEvent("Run Periodic DIC on weekday " + (dayOfNeedLong - 1));
			
			return IntegrityCheckMode.PERIODIC;
		}

		backupEvent.fireLogHideInfoEvent("Skip run Periodic DIC. Last DIC time in milliseconds: " + timeInterval);
		
		return IntegrityCheckMode.NONE;
	}

	/**
	 * Returns true if nothing has been backed up to the destination yet.
	 */
	public boolean isFreshDestination(AbstractDestination destination)
	{		
		// For a cbk product and a destination ID other than "101", fresh means the data and
		// retention areas hold 0 files between them, with a missing area counting 0. For a remote
		// product, fresh means getLastBackupId returns an empty string. Every other case is not
		// fresh.
		String destinationID = destination.getID();

		Statistics statistics = destination.getStatistics();
		
		if(cmdInfo.isCbk() && !"101".equals(destinationID)) 		
		{
			// data || retention Area
			StatisticsBean dataArea = statistics.getDataArea();
			long dataAreaFileSize = dataArea != null ? dataArea.getFileCount() : 0;
			
			StatisticsBean retentionArea = statistics.getRetentionArea();
			long retentionAreaFileSize = retentionArea != null ? retentionArea.getFileCount() : 0;

			return dataAreaFileSize + retentionAreaFileSize == 0;
		}
		
		else if(cmdInfo.isRemoteProduct())
		{
			return "".equals(getLastBackupId());
		}		
		
		return false;
	}
    
	// A destination is not runnable while its V6 data have not been migrated yet
	private boolean isRunnableDestination(AbstractDestination destination)
	{
		// An ObsDestination must have the VERIFIED migration status, so a null status also makes
		// it not runnable. A LocalDestination must not need a V6 index migration. Any other
		// destination is runnable.
		String status = destination.getDataMigrationStatus();
		
	    if(destination instanceof ObsDestination && !AbstractDestination.DataMigrationStatus.VERIFIED.getValue().equals(status))
		{
			return false;
		}
		else if(destination instanceof LocalDestination && destination.isV6Index2Migrate())
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public void logHideInfo(Object eventObject)
	{
		// All four log hooks send to every destination rather than only to this one.
		backupEvent.fireLogAllDestinationHideInfoEvent(eventObject);
	}
	
	@Override
	public void logInfo(Object eventObject)
	{
		backupEvent.fireLogAllDestinationInfoEvent(eventObject);
	}
	
	@Override
	public void logWarn(Object eventObject)
	{
		backupEvent.fireLogAllDestinationWarnEvent(eventObject);
	}
	
	@Override
	public void logError(Object eventObject)
	{
		backupEvent.fireLogAllDestinationErrorEvent(eventObject);
	}
	
	/**
	 * releaseDestination runs in finally, so this destination's coordinator marks are cleared even
	 * when the run throws.
	 */
	@Override
	public void execute()
	throws LotusExpt, IOException
	{
		try
		{
			super.execute();
		}
		finally
		{
			releaseDestination();
		}
	}
	
	/**
	 * Clears this destination's marks in the coordinator under its lock, so no other destination
	 * reads them partly cleared.
	 */
	protected void releaseDestination()
	{
		synchronized(coordinator)
		{
			String destinationID = destination.getID();
			coordinator.clearRunChecking(destinationID);
			coordinator.clearLogStartEndMessage(destinationID);
			coordinator.clearRunBackupJob(destinationID);
			coordinator.clearApplicationManager(destinationID);
			coordinator.unregisterFromTempFolder(destinationID);
			coordinator.clearRunShadowCopy(destinationID);
			coordinator.clearEndBackup(destinationID);
			coordinator.unregisterFromCleanup(destinationID);
			coordinator.clearLogBackupSetQuotaUsage(destinationID);
		}
	}
	
	protected void logStartBackupMsg()
	{
		String message;
		String groupName;
		// Scheduled runs log to "Services" with the set and destination names and IDs. Manual runs
		// log to "Backup" and also give the backup mode and whether retention is enabled.
		if(scheduledBackup)
		{
			message = ObxResources.messages.getMessage("BACKUP_START_SCHEDULE_FILE_DEST", cmdInfo.getLocale(),
					new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID()});
			groupName = "Services";
		}
		else
		{
			message = ObxResources.messages.getMessage("BACKUP_START_MANUAL_FILE_DEST", cmdInfo.getLocale(),
					new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupMode,
					EnableStatusUtil.toEnabledString(backupSet.isRetentionPolicyEnabled())});
			groupName = "Backup";
		}
		cmdInfo.getEventContext().logInfo("BackupFileCmd.logStartBackupMsg", groupName, message);
	}
	
	protected void logEndBackupMsg()
	{
		AbstractReport.Status status = getReport().status;
		// COMPLETED is logged as info, and COMPLETED_WITH_ERROR as an error with the error count.
		// Every other status, including the interrupted ones, is logged as a warning with the
		// WITH_WARNING message.
		if(AbstractReport.Status.COMPLETED == status)
		{
			String message;
			String groupName;
			if(scheduledBackup)
			{
				message = ObxResources.messages.getMessage("BACKUP_END_SCHEDULE_DEST_SUCCESSFUL", cmdInfo.getLocale(),
						new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID()});
				groupName = "Services";
			}
			else
			{
				message = ObxResources.messages.getMessage("BACKUP_END_MANUAL_DEST_SUCCESSFUL", cmdInfo.getLocale(),
						new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupMode,
						EnableStatusUtil.toEnabledString(backupSet.isRetentionPolicyEnabled())});
				groupName = "Backup";
			}
			cmdInfo.getEventContext().logInfo("BackupFileCmd.logEndBackupMsg", groupName, message);
		}
		else if(AbstractReport.Status.COMPLETED_WITH_ERROR == status)
		{
			String message;
			String groupName;
			if(scheduledBackup)
			{
				message = ObxResources.messages.getMessage("BACKUP_END_SCHEDULE_DEST_WITH_ERROR", cmdInfo.getLocale(),
						new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), getReport().getErrorCount()});
				groupName = "Services";
			}
			else
			{
				message = ObxResources.messages.getMessage("BACKUP_END_MANUAL_DEST_WITH_ERROR", cmdInfo.getLocale(),
						new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupMode,
						EnableStatusUtil.toEnabledString(backupSet.isRetentionPolicyEnabled()), getReport().getErrorCount()});
				groupName = "Backup";
			}
			cmdInfo.getEventContext().logError("BackupFileCmd.logEndBackupMsg", groupName, message);
		}
		else
		{
			String message;
			String groupName;
			if(scheduledBackup)
			{
				message = ObxResources.messages.getMessage("BACKUP_END_SCHEDULE_DEST_WITH_WARNING", cmdInfo.getLocale(),
						new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID()});
				groupName = "Services";
			}
			else
			{
				message = ObxResources.messages.getMessage("BACKUP_END_MANUAL_DEST_WITH_WARNING", cmdInfo.getLocale(),
						new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupMode,
						EnableStatusUtil.toEnabledString(backupSet.isRetentionPolicyEnabled())});
				groupName = "Backup";
			}
			cmdInfo.getEventContext().logWarning("BackupFileCmd.logEndBackupMsg", groupName, message);
		}
	}
	
	protected void prepareBackupActionHolder()
	throws LicenseException
	{
		synchronized(coordinator)
		{
			// The picked destination builds one quota util over the destinations of all the
			// coordinator's tasks and stores it as the user object. The others take that object
			// when it is a BackupQuotaUtil and otherwise keep null.
			if(coordinator.isRunStartBackupQuotaUtil(destination.getID()))
			{
				ArrayList list = new ArrayList();
				for(DestinationTask task : coordinator.getDestinations())
				{
					list.add(task.getDestination());
				}
				backupActionHolder = cmdInfo.createBackupQuotaUtil(backupSet, list, backupJobName);
				coordinator.setUserObject(backupActionHolder);
			}
			else
			{
				Object holder = coordinator.getUserObject();
				if(holder instanceof BackupQuotaUtil)
				{
					backupActionHolder = (BackupQuotaUtil) holder;
				}
				else
				{
					backupActionHolder = null;
				}
			}
		}
	}
	
	@Override
	protected void startBackupAction()
	{
		// start runs for every destination that holds the util, while complete runs only for the
		// one isRunStopBackupQuotaUtil picks.
		if(backupActionHolder != null)
		{
			backupActionHolder.start(destination, backupEvent);
		}
	}
	
	@Override
	protected void completeBackupAction()
	{
		synchronized(coordinator)
		{
			if(coordinator.isRunStopBackupQuotaUtil(destination.getID()) && backupActionHolder != null)
			{
				backupActionHolder.complete(backupEvent);
			}
		}
	}
	
	@Override
	protected void updateServerStatus(String value)
	throws ObsBaseException
	{
		synchronized(coordinator)
		{
			// Only the coordinator's first job updates the server status.
			if(coordinator.isFirstJob())
			{
				super.updateServerStatus(value);
			}
		}
	}
	
	@Override
	protected void prepareApplicationManager()
	throws Exception
	{
		synchronized(coordinator)
		{
			// The picked destination creates the application manager; the others take the
			// coordinator's active one.
			if(!coordinator.isCreateApplicationManager(destination.getID()))
			{
				shareApplicationManager();
				return;
			}
			
			createApplicationManager();
		}
	}
	
	protected void shareApplicationManager()
	throws Exception
	{
		applicationManager = coordinator.getActiveBackupManager();
	}
	
	@Override
	protected void closeApplicationManager()
	throws Exception
	{
		synchronized(coordinator)
		{
			// Only the destination picked by isCleanUpApplicationManager shuts the manager down.
			if(coordinator.isCleanUpApplicationManager(destination.getID()))
			{
				shutdownApplicationManager();
			}
		}
	}
	
	protected void createApplicationManager()
	throws Exception
	{
		// The new manager is published as the coordinator's backup manager, which
		// downloadRemoteFileList passes to createRemoteOperation.
		applicationManager = coordinator.getApplicationManager("");
		coordinator.setBackupManager(applicationManager);
	}
	
	protected void shutdownApplicationManager()
	throws Exception
	{
		if(applicationManager != null)
		{
			applicationManager.shutdown();
		}
	}
	
	protected void commitJobAttributes()
	throws CloudException
	{
		// Without an opened index nothing is committed. With one, only a COMPLETED or
		// COMPLETED_WITH_WARNING report makes jobAttributes current.
		if(backupOptions == null)
		{
			return;
		}
		
		if(AbstractReport.Status.COMPLETED == getReport().status || AbstractReport.Status.COMPLETED_WITH_WARNING == getReport().status)
		{
			backupOptions.setCurrentJobAttributes(jobAttributes);
		}
	}
	
	protected void updateLastDatabaseFullBackupTime()
	throws CloudException
	{
		// Applies only to a DATABASE backup on a set with several database types. The old time and
		// latest job are logged first. On success, the time parsed from the job name is stored, so
		// the next run's checkForcedDatabaseFullBackup finds a recorded time instead of -1.
		if(backupOptions != null && backupSet.isSupportMultipleDatabaseBackupTypes() && "DATABASE".equals(backupType))
		{
			long lastDatabaseFullBackupTime = backupOptions.getLastDatabaseFullBackupTime();
			String latestJob = backupOptions.getLatestJobId();
			backupEvent.fireLogHideInfoEvent("[DEBUG][updateLastDatabaseFullBackupTime][" + rbdb.getDisplayIndexKey()
					+ "] lastDatabaseFullBackupTime=" + lastDatabaseFullBackupTime + " latestJob=" + latestJob);
			if(AbstractReport.Status.COMPLETED == getReport().status || AbstractReport.Status.COMPLETED_WITH_WARNING == getReport().status)
			{
				long time = CalendarUtil.parseJobName(backupJobName).getTime();
				backupEvent.fireLogHideInfoEvent("[DEBUG][updateLastDatabaseFullBackupTime][" + rbdb.getDisplayIndexKey()
						+ "] newDatabaseFullBackupTime=" + time);
				backupOptions.setLastDatabaseFullBackupTime(time);
			}
		}
	}
	
	protected boolean isRetentionPolicyRunnable(BackupSetEvent event)
	{
		// A null command info gives false without a message. A disabled retention policy or an
		// unfinished data migration each log their reason twice, as a backup log event with code
		// -1 and as an info event, when an event is given.
		if(cmdInfo == null)
		{
			return false;
		}
		
		if(!backupSet.isRetentionPolicyEnabled())
		{
			if(event != null)
			{
				String message = ObxResources.messages.getMessage("SPACE3UP_SKIP_DISABLED_RETENTION_POLICY", cmdInfo.getLocale(),
						new Object[]{backupSet.getName(), backupSet.getID()});
				LogEvent logEvent = new LogEvent();
				logEvent.message = message;
				logEvent.detail = "";
				logEvent.code = -1;
				event.fireLogBackupEvent(logEvent);
				event.fireLogInfoEvent(message);
			}
			return false;
		}
		
		if(!isDataMigrationCompleted())
		{
			if(event != null)
			{
				String message = ObxResources.messages.getMessage("SKIP_RETENTION_POLICY_BECAUSE_DATA_MIGRATION_NOT_COMPLETED", cmdInfo.getLocale());
				LogEvent logEvent = new LogEvent();
				logEvent.message = message;
				logEvent.detail = "";
				logEvent.code = -1;
				event.fireLogBackupEvent(logEvent);
				event.fireLogInfoEvent(message);
			}
			return false;
		}
		
		return true;
	}
		
	public boolean isDbBackupDone()
	{
		return dbBackupDone;
	}
	
	protected void applyChunkBufferCount()
	{
		// Example: chunkBufferCount 8 with the default factor 1 gives a queue of 8. A subclass
		// factor of 3 gives 8 / 3 = 2.67, cast down to 2, and a factor larger than the count gives
		// 0.
		backupOptions.setQueueSize((int) (chunkBufferCount / getChunkCountFactor()), false);
	}
	
	/**
	 * At most 1 GiB of heap gives 4, at most 1.5 GiB gives 6, and more gives 8; these tiers differ
	 * from maxConcurrentRequest's 4, 8 and 16.
	 */
	protected void initChunkBufferCount()
	{
		// Number of chunk buffers depends on the maximum heap size
		chunkBufferCount = maxMemory <= 1024*1024*1024L ? 4 :
			              maxMemory <= 1536*1024*1024L ? 6 : 8;
	}
	
	/**
	 * Sets chunkBufferCount to the smaller of a memory limit and a CPU limit, with a floor of 2;
	 * local destinations skip the memory limit. It does not touch the queue itself, which takes
	 * the count only when applyChunkBufferCount runs.
	 */
	protected final void adjustChunkBufferCount(long allowedMemTotal)
	{		
		// Estimate number of chunks in memory
		double dbCount = getChunkCountFactor();
		double techObjVersionAdjFactor = getCpuAdjustFactor();
				
		// The memory limit is how many chunks of IConstant.chunkSize fit in allowedMemTotal,
		// scaled by the chunk-count factor and truncated to an int.
		int chunkCountLimitFactor1 = (int) (dbCount * allowedMemTotal / IConstant.chunkSize); // THRESHOLD_MAX_SIZE -> IConstant.chunkSize (007 twin ChunkConstants.CHUNK_SIZE: the block chunk size)

		String compressType = backupSet.getCompressType();
		// An empty compress type or SnappyDefaultCompression counts as no compression, which
		// allows 3 chunks per processor instead of 2.
		boolean needCompress = !"".equals(compressType) && !"SnappyDefaultCompression".equals(compressType);

		double cpuFactor = 1.0;

		String cpuModel = ComputerInfo.getInstance().getCpuModel().toLowerCase();
		// Only CPU model text containing "intel" together with "core" or "xeon", in any letter
		// case, gets factor 1. Every other model text gets 0.5.
		if(cpuModel.contains("intel") && (cpuModel.contains("core") || cpuModel.contains("xeon")))
		{
			cpuFactor = 1.0;
		}
		else
		{
			cpuFactor = 0.5;
		}
		
		// Example: 8 processors, an Intel Xeon and a compression type other than Snappy give
		// floor(8 × 1 × 2 × 1) = 16. An 8-processor CPU of another model without compression gives
		// floor(8 × 0.5 × 3 × 1) = 12.
		int chunkCountLimitFactor3 = (int) Math.floor(SystemInfo.getNumberOfProcessors() * cpuFactor * (needCompress ? 2 : 3) * techObjVersionAdjFactor);
		
		// No memory based limit for a local destination
		int max_size = BackupResourceManager.maxSubCmdCount;
		// Local destinations are capped only by maxSubCmdCount; other destinations also by the
		// memory limit.
		if(!(destination instanceof LocalDestination))
		{
			max_size = Math.min(max_size, chunkCountLimitFactor1);
		}
	
		// Example: if maxSubCmdCount were 32, a remote destination with memory limit 10 and CPU
		// limit 16 gives max(min(10, 16), 2) = 10. A memory limit of 1 still gives 2.
		chunkBufferCount = Math.max(Math.min(max_size, chunkCountLimitFactor3), 2);
	}

	protected double getChunkCountFactor()
	{
		// The default of 1 leaves the queue size and the memory limit unscaled; subclasses
		// override it, as they do getCpuAdjustFactor.
		return 1;
	}

	protected double getCpuAdjustFactor()
	{
		return 1;
	}
	
	// Only the first destination runs the shared step, the others reuse its outcome
	@Override
	protected void prepareBackupOptions(BackupOptions backupOptions)
	throws Throwable
	{
		synchronized(coordinator)
		{
			// The first caller stores its outcome, success or failure, in a ThrowableHolder. Every
			// later destination rethrows that stored throwable, or returns when it is null,
			// without running the step again.
			ThrowableHolder thrObj = coordinator.getFileBackupCallback();
			if(thrObj == null)
			{
				try
				{
			        super.prepareBackupOptions(backupOptions);
			        
			        thrObj = new ThrowableHolder(null);
				}
				catch(Throwable t)
				{
			        thrObj = new ThrowableHolder(t);
				}
			    
			    coordinator.setFileBackupCallback(thrObj);
			}
			
			if(thrObj.throwable != null)
			{
				throw thrObj.throwable;
			}
		}		
	}
	
	protected void prepareJobFolders()
	{
		// Each cloud manager in the registry gets this job's folder under its remote directory.
		CloudManagerRegistry cloudDestinations = rbdb.getDest2Cloud();		
			
		try
		{
			// The index is increased until getManager throws IndexOutOfBoundsException, which
			// ends the loop. Per destination folder errors are ignored.
			for(int i = 0; ; i++)
			{
				CloudStorage cloudManager = cloudDestinations.getManager(i);			
				
				String remoteDir = rbdb.getRemoteDir(cloudManager);		
				String jobPath = cloudManager.getJobPath(remoteDir, backupJobName);
				
				// Make sure backup folder and backup job sub-folder have proper write permission 
				try
				{					
					// On non-Windows local disks, the job path is made with mkdirs and permission
					// "777" is applied to the entry named by remoteDir's parent, inside that
					// parent's own parent folder. Other storages just create the job directory. An
					// error for one storage is dropped and the loop moves on.
					if(cloudManager instanceof LocalDiskManager && !SystemInfo.isWindows)
					{
						LocalDiskManager localDiskManager = (LocalDiskManager) cloudManager;
						
						localDiskManager.mkdirs(jobPath, true, true);
						
						String parentDir = CloudStorage.getParentPath(remoteDir);
						String permission = "777";
						cloudManager.changeFileModes(CloudStorage.getParentPath(parentDir), CloudStorage.getBaseName(parentDir), permission);
					}
					else
					{
						cloudManager.createDirectory(jobPath, false);
					}
				}
				catch(Exception e)
				{
					// Ignore
				}
			}
		}
		catch(IndexOutOfBoundsException ioobEx)
		{
			// No more cloud storage
		}
	}

	// The upload step's hooks (BackupSetCmd.uploadBackupFiles / openCloudSession / closeCloudSession). Their base form is in
	// no file: the first-commit cbs.BackupCloudFileCmd overrides them on its base; it is the only concrete file layer here.

	/** The lister of the sources to upload (008 FileBackupCmd.createUploadSource): the set's files as the job's
	 *  application manager reads them. */
	protected UploadContext createHotUploadContext()
	{
		// applicationManager must be an AbstractCloudBackupMgr, or null, for the cast to pass. The
		// lister gets the set, the event, the temp folder and a true flag.
		return new HotUploadFileLister(cmdInfo, (AbstractCloudBackupMgr<?, ?>) applicationManager, backupSet, backupEvent, true, tempFolderPath);
	}

	/** The hot upload that walks the lister's sources into the change file. */
	protected abstract HotUploadTask createHotUploadScanner(UploadContext context)
	throws CloudException;

	/** Runs the hot upload over the sources. */
	protected abstract void runHotUpload(HotUploadTask scanner, List<String> sources)
	throws Exception;

	/** The temporary database the hot upload works in (008 FileBackupCmd.getTempDatabase). */
	protected abstract TempDatabase getTempStore();

	/** openCloudSession's step: (re)creates the source manager (none for a set whose manager is the application
	 *  manager, as the 008 FileBackupCmd's). */
	protected void syncSelectedSources()
	{
	}

	/** closeCloudSession's step: finishes the source manager. */
	protected void stopActiveCmd()
	{
	}

	/** The start of the job sent to the server (the 008 FileBackupCmd turns a quota refusal of it into its own
	 *  message). No step of this generation sends one: the start is logStartBackup's. */
	protected void sendBackupStartLog(boolean incrementBackupFailureCount)
	throws CloudException, com.ixdaria.afc.cloud.CloudErrorCodeException, BackupException, ClientHostQuotaExceededException
	{
	}

	/** Brings the set's shortcut sources up to date (the 008 FileBackupCmd resolves Windows shortcuts); false when
	 *  they cannot be resolved. No step of this generation asks for it. */
	protected boolean shouldSaveSourceKeys()
	throws VSSDatabaseException
	{
		// Always true here, so callers take the shortcut sources as resolved unless a subclass
		// overrides this.
		return true;
	}
}
