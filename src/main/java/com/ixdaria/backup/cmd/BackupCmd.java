/*
 * Runs one backup job of a backup set across all its destinations and coordinates the
 * per-destination tasks that the pool runs in parallel. The constructor pairs each destination
 * event with its destination. run calls runBackup, which corrects the job and delta type, creates
 * one task per destination and records its ID in startedIds. It then builds the phase flag objects
 * over that list, and only after that submits the tasks and waits for them. While they run, tasks
 * call the isRunX, clearRunX and end-half methods here so that set-wide steps such as shadow copy,
 * snapshots, power off, IPC and quota logging happen once per job rather than once per
 * destination.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.bfs.cloud.BackupSetIndex;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupCloudFileCmd;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.BackupFileSetting;
import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.action.backup.file.FileOptions;
import com.ixdaria.obx.core.action.backup.file.ThrowableHolder;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.cbs.ProgressListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EventListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Implements Interruptible so the job can be stopped through interrupt, which shuts down the pool
 * that runs the destination tasks.
 */
public class BackupCmd implements Interruptible
{
	/**
	 * Read once when the class loads; the static block at the end parses it into
	 * prevJobSearchDays.
	 */
	public static final String checkDayProperty = System.getProperty("obx.core.action.BackupCmd.dayOfCheckingBackupJobStatus");
	/**
	 * Number of days back that updatePrevJobStatus searches for earlier jobs: 7 unless the
	 * property above holds a positive integer.
	 */
	private static int prevJobSearchDays = 7;

	/**
	 * One-shot flag: takeStartFlag returns true to its first caller only.
	 */
	private volatile boolean startFlag = true;
	/**
	 * IDs of destinations whose task was created. Every phase flag object is built over this list,
	 * so a phase waits only for these destinations.
	 */
	private volatile ArrayList<String> startedIds = new ArrayList<>();
	/**
	 * IDs of destinations whose task the pool accepted; among the flags, only the IPC flags use
	 * this list.
	 */
	private volatile ArrayList<String> endedIds = new ArrayList<>();

	/**
	 * Per-phase flags, created in runBackup after startedIds is complete and before any task is
	 * submitted. The accessors below lock on the flag object, so calling one before runBackup
	 * reaches that point throws NullPointerException.
	 */
	private volatile RunStateFlags checkingFlags;
	private volatile RunStateFlags logStartFlags;
	private volatile RunStateFlags appManagerFlags;
	private volatile RunStateFlags preUploadFlags;
	private volatile RunStateFlags shadowCopyFlags;
	private volatile RunStateFlags backupFlags;
	private volatile RunStateFlags jobFlags;
	private volatile RunStateFlags statusFlags;
	/**
	 * Unlike the other phase flags this one starts as null. Every quota method checks for null and
	 * returns false or null, or does nothing, until runBackup creates it.
	 */
	private volatile RunStateFlags quotaFlags = null;

	// Set by the first shouldSyncProfiles call of the job.
	private boolean profilesSynced = false;
	// File-backup destination roles (BackupFileCmd) that have no phase above: the last destination deletes the temp
	// folder / cleans up, a leaving destination is dropped (releaseDestination); the shared context and its lock flag.
	private volatile RunStateFlags tempFolderFlags;
	private volatile RunStateFlags cleanupFlags;
	/** Set (and used as the lock) by the destination that prepares the system state once per job. */
	public volatile Boolean systemStatePrepared = false;
	/** Outcome of that once-per-job preparation (the licence check): false until it passes, so the other
	 *  destinations fail with it when it failed or threw. */
	public volatile boolean systemStateAccepted = false;
	private volatile BackupFileSetting sharedContext = null;

	private volatile boolean cancelRequested = false;
	/**
	 * Per-source flag maps keyed by source ID. Each entry is created lazily by the first isRunX or
	 * addXArgs call for that source, and it also carries that source's saved arguments.
	 */
	private volatile HashMap<String, RunStateFlags> powerOffFlags = new HashMap<String, RunStateFlags>();
	private volatile HashMap<String, RunStateFlags> removeSnapshotFlags = new HashMap<String, RunStateFlags>();
	private volatile HashMap<String, RunStateFlags> takeSnapshotFlags = new HashMap<String, RunStateFlags>();
	private volatile HashMap<String, RunStateFlags> ipcFlags = new HashMap<String, RunStateFlags>();

	/**
	 * VMware host clients keyed by machine reference ID, shared between destination tasks through
	 * getVmwareClient and setVmwareClient.
	 */
	private volatile HashMap<String, VMHost> vmwareClients = new HashMap<>();

	/**
	 * One-shot flag like startFlag: takeCheckFlag returns true once.
	 */
	private volatile boolean checkFlag = true;
	private volatile boolean startRequested = false;
	private volatile ShadowCopy shadowCopy;
	private volatile BackupMonitorThread primaryThread;
	private volatile BackupCleanupThread secondaryThread;
	// Backup set settings fields (User.writeBackupSetSettings selections) changed during the job, written to the
	// server once by the destination that runs the cleanup (007 SessionCache.pendingEntries, other 008 copy
	// sharedState.updatedSettings).
	public final List<String> pendingUpdates = new ArrayList<String>();
	private volatile IVSSBasic vssBasic;
	private volatile HashMap<String, ArrayList<BackupFileLocal>> backupFileMap;
	private volatile HashMap<String, IVSSBasic$Node> vssNodeMap;
	private volatile boolean finishRequested = false;
	/**
	 * Maximum number of destination tasks the pool runs at once; fixed in the constructor.
	 */
	protected int concurrencyLevel;
	protected CloudEventListener cloudListener;
	/**
	 * One entry per event whose destination ID resolves in the set's destination settings.
	 */
	protected ArrayList<DestinationTask> destinations;
	protected List<BackupSetEvent> events;
	protected ArrayList<String> includeIds;
	protected ArrayList<String> excludeIds;
	private RuntimeContext threadPool;
	protected BackupSet backupSet;
	protected String jobId;
	protected String jobType;
	protected String deltaType;
	/**
	 * Fixed in the constructor from the deltaType passed in. Later changes to deltaType, such as
	 * the set's default or a forced "F", do not change it.
	 */
	protected final boolean fullBackup;
	private ProgressListener progressListener;
	protected long startTime;
	private volatile Object userObject = null;
	protected BackupJobLogger fileBackupHandler;
	protected Object lock = new Object();
	protected ReportManager2 statsManager;
	protected BackupApplicationManager backupManager = null;
	private String lastBackupStats;
	private ArrayList<String> prevJobIds;
	public volatile Boolean terminated = false;
	/**
	 * Maps each task to {task name, destination ID}. It is a LinkedHashMap, so tasks are submitted
	 * in destination order; null until runBackup fills it.
	 */
	private Map<Task2, String[]> backupTasks;
	private FileOptions backupOptions = new FileOptions(false, false, null);
	private ThrowableHolder fileBackupCallback = null;
	public List<String> logLines;
	protected AbstractCommandInfo context;
	protected final Map<String, List<SelectedSource>> selectedSources = new HashMap<>();
	protected final Map<String, List<DeselectedSource>> deselectedSources = new HashMap<>();
	protected TempDatabase tempDb = null;
	private volatile boolean active = true;

	/**
	 * Builds the destination task list and sizes the pool. Example: with concurrent backup enabled
	 * and a concurrency level of 3 in the destination settings, the pool runs up to 3 tasks; with
	 * it disabled, or for an Oracle set, it runs 1. Destinations whose event ID is not found in
	 * the settings are left out without notice.
	 */
	public BackupCmd(final AbstractCommandInfo context, BackupApplicationManager backupManager, BackupSet backupSet, String jobId, String jobType, List<BackupSetEvent> events, String deltaType, long startTime, ProgressListener progressListener)
	{
		this.logLines = new LinkedList<>();
		this.context = context;
		this.backupSet = backupSet;
		this.backupManager = backupManager;

		DestinationSettings settings = backupSet.getDestinationSettings();
		boolean multiDest = context.getSettings().isConcurrentBackupEnabled();
		// Oracle backup sets always run their destinations one at a time
		String setType = backupSet.getType();
		if (setType != null && "Oracle Database Server".equals(setType))
		{
			multiDest = false;
		}
		concurrencyLevel = multiDest ? settings.getConcurrencyLevel() : 1;

		// When the caller passes no events, one event is created per configured destination.
		this.events = (events != null) ? events : createBackupSetEvents(backupSet);
		this.destinations = new ArrayList<>();
		for (BackupSetEvent event: this.events)
		{
			AbstractDestination dest = settings.getDestination(event.getDestinationID());
			if (dest != null)
			{
				this.destinations.add(new DestinationTask(dest, event));
			}
		}

		// The pool size is fixed here, so concurrencyLevel must be set before this line.
		this.threadPool = new RuntimeContext(this.concurrencyLevel);

		this.jobId = jobId;
		this.jobType = jobType;
		this.deltaType = deltaType;
		this.fullBackup = "F".equals(deltaType);
		this.progressListener = progressListener;
		this.startTime = startTime;

		this.statsManager = context.getCacheManager();
	}

	public BackupApplicationManager getBackupManager()
	{
		return backupManager;
	}

	/**
	 * Created lazily under the lock, so concurrent destination tasks all get the same logger for
	 * this job.
	 */
	public BackupJobLogger getFileBackupHandler()
	{
		synchronized (this.lock)
		{
			if (this.fileBackupHandler == null)
			{
				this.fileBackupHandler = BackupSetCmd.getJobLogger(context, backupSet , jobId);
			}

			return this.fileBackupHandler;
		}
	}

	/**
	 * Picks the task class by set type. For "Cloud File" the set's source decides, not dest: a
	 * Dropbox source with entire-team scope gets the team task, and any other source gets the
	 * generic cloud file command. For "Google Workspace" the destination decides, and a doc-copy
	 * destination gets its own command. Any other type throws with a localized message naming the
	 * type, set name and ID; runBackup turns that into a pre-backup error for that destination.
	 */
	protected Task2 createBackupTask(String setId, String setName, String setType, AbstractDestination dest, BackupSetEvent e) throws Exception
	{
		String error = "";

		if ("Cloud File".equals(setType))
		{
			AbstractDestination aSrc = backupSet.getCloudFileDestination();

			if (aSrc instanceof DropboxDestination)
			{
				DropboxDestination ddSrc = (DropboxDestination) aSrc;
				if (ddSrc.getScope() == IDropboxConstants.Scope.ENTIRE_TEAM)
				{
					return new DropboxTeamBackupTask(context, backupSet, this.jobId, this.jobType, e, this.deltaType, this, dest);
				}
			}

			return new BackupCloudFileCmd(context, backupSet, this.jobId, this.jobType, e, this.deltaType, this, dest);
		}
		else if ("FILE".equals(setType))
		{
			// These set types need the profile BackupSet subtype; the cast throws
			// ClassCastException for a set of any other class.
			return new FileBackupCmd((com.ixdaria.cloudbacko.core.profile.BackupSet) backupSet, this.jobId, this.jobType, e, this.deltaType, this, dest);
		}
		else if ("MySQL".equals(setType) || "PostgreSQL".equals(setType))
		{
			return new DatabaseBackupCmd((com.ixdaria.cloudbacko.core.profile.BackupSet) backupSet, this.jobId, e, this.deltaType, this, dest);
		}
		else if ("MariaDB".equals(setType))
		{
			return new MariaDBBackupCmd((com.ixdaria.cloudbacko.core.profile.BackupSet) backupSet, this.jobId, e, this.deltaType, this, dest);
		}
		else if ("Office 365 Exchange Online".equals(setType))
		{
			// Office365BackupTask (in no file) = ExchangeOnlineBackupCmd, the Office 365 main command (same constructor); its flag is the lister's
			// last one, which the 003 BackupOffice365Cmd / 007 BackupJob2 take from the set: hasIncludeShortcuts().
			return new ExchangeOnlineBackupCmd(context, backupSet, this.jobId, this.jobType, e, this.deltaType, this, dest, backupSet.hasIncludeShortcuts());
		}
		else if ("Google Workspace".equals(setType))
		{
			if (dest instanceof GwsDocCopyDestination)
			{
				return new BackupGwsDocCmd(context, backupSet, this.jobId, this.jobType, e, this.deltaType, this, dest);
			}
			else
			{
				return new GoogleWorkspaceBackupTask(context, backupSet, this.jobId, this.jobType, e, this.deltaType, this, dest);
			}
		}
		else
		{
			error += ObxResources.Messages.getMessage("BACKUP_TYPE_NOT_YET_IMPLEMENTED", context.getLocale(), new Object[] {setType, setName, setId});
			throw new Exception(error);
		}
	}

	/**
	 * Order matters here. The job type and delta type are corrected before any task is created,
	 * because each task receives this.jobType and this.deltaType as they stand when it is created.
	 * With no destinations this throws before the try, so nothing is submitted and no end message
	 * is logged.
	 */
	private void runBackup() throws Exception
	{
		String error = "";

		if (this.destinations == null || this.destinations.size() == 0)
		{
			error += ObxResources.Messages.getMessage("NO_DESTINATIONS_FOUND", context.getLocale());
			throw new Exception(error);
		}

		// May switch jobType to DATABASE; checkDatabaseBackupType describes when.
		checkDatabaseBackupType();

		// An empty delta type means the set's own default; checkDeltaBlockSetting may still
		// override it to "F".
		if ("".equals(deltaType))
		{
			deltaType = backupSet.getDeltaType();
		}

		checkDeltaBlockSetting();

		context.onNewUser("LogBackup");

		logStartBackupMessage();

		try
		{
			this.backupTasks = new LinkedHashMap<>();

			for (DestinationTask destTask : this.destinations)
			{
				AbstractDestination dest = destTask.getDestination();
				BackupSetEvent e = destTask.getEvent();
				// Added to every event before its task is created. The finally block removes it
				// from all events, including those whose task failed.
				e.addListener(this.eventListener);

				String destType = dest.getType();
				String setType = this.backupSet.getType();
				String setName = this.backupSet.getName();
				String setId = this.backupSet.getID();
				try
				{
					// Name the pool uses for this task; it ends with the destination's hash code
					// after "@".
					String taskName = setName + "-" + setId + "-" + destType + "@" + dest.hashCode();

					Task2 task = createBackupTask(setId, setName, setType, dest, e);

					// Register local event listeners
					if (task instanceof BackupSetCmd)
					{
						((BackupSetCmd) task).registerListener();
					}

					e.fireStartBackupReadyEvent("");

					String destId = destTask.getDestination().getID();
					this.backupTasks.put(task, new String[] {taskName, destId});

					// Only destinations whose task was created count as started, so the phase
					// flags below do not include one that failed here.
					addStartedId(destId);
				}
				catch (Exception ex)
				{
					System.err.println(DebugLog.getExceptionDetail(ex, true));
					// A failure here affects only this destination: it is reported on the
					// destination's event and the loop moves on to the next one.
					e.firePreBackupError(ex.getMessage());
				}
			}

			// The flag objects are built only after every started ID is recorded and before any
			// task runs, because each task's first isRunX call locks on these fields.
			this.checkingFlags = new RunStateFlags(this.startedIds);
			this.logStartFlags = new RunStateFlags(this.startedIds);
			this.appManagerFlags = new RunStateFlags(this.startedIds);
			this.preUploadFlags = new RunStateFlags(this.startedIds);
			this.shadowCopyFlags = new RunStateFlags(this.startedIds);
			this.backupFlags = new RunStateFlags(this.startedIds);
			this.jobFlags = new RunStateFlags(this.startedIds);
			this.statusFlags = new RunStateFlags(this.startedIds);
			this.quotaFlags = new RunStateFlags(this.startedIds);
			this.tempFolderFlags = new RunStateFlags(this.startedIds);
			this.cleanupFlags = new RunStateFlags(this.startedIds);

			for (Map.Entry<Task2, String[]> entry : this.backupTasks.entrySet())
			{
				try
				{
					String[] ids = entry.getValue();
					// A destination is recorded as ended only after the pool accepted its task; a
					// failed add leaves it out of endedIds.
					this.threadPool.add(entry.getKey(), ids[0]);
					addEndedId(ids[1]);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}
		finally
		{
			// Runs even when task setup threw. It polls once a second until the pool reports no
			// active task, so run returns only after every submitted destination has finished.
			while (hasPendingTasks())
			{
				new Sleeper().sleep(1000L);
			}

			logEndBackupMessage();
			for (DestinationTask task : this.destinations)
			{
				task.getEvent().removeListener(eventListener);
			}
		}
	}

	/**
	 * Entry point of the job thread. Any failure from runBackup is printed to standard error and
	 * not rethrown.
	 */
	@Override
	public void run()
	{
		try
		{
			runBackup();
		}
		catch (Throwable e)
		{
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Pre-upload and post-upload share one flag object: isRunPreUpload is the checkFlag half,
	 * isRunPostUpload the testAndClear half, and clearPreRunUpload drops a destination that leaves
	 * early.
	 */
	public boolean isRunPreUpload(String dest)
	{
		synchronized (this.preUploadFlags)
		{
			return this.preUploadFlags.checkFlag(dest, "isRunPreUpload");
		}
	}

	public boolean isRunPostUpload(String dest)
	{
		synchronized (this.preUploadFlags)
		{
			return this.preUploadFlags.testAndClear(dest, "isRunPostUpload");
		}
	}

	public void clearPreRunUpload(String dest)
	{
		synchronized (this.preUploadFlags)
		{
			this.preUploadFlags.clearFlag(dest, "clearPreRunUpload");
		}
	}

	/**
	 * Returns true to the first caller only; every later call returns false.
	 */
	public synchronized boolean markStarted()
	{
		if (this.startRequested == true)
		{
			return false;
		}

		this.startRequested = true;
		return true;
	}

	/**
	 * Creates the source's flag on first use. isRunPowerOn returns false for any source that was
	 * never checked here.
	 */
	public synchronized boolean isRunPowerOff(String dest, String srcId)
	{
		RunStateFlags flag = this.powerOffFlags.get(srcId);
		if (flag == null)
		{
			flag = new RunStateFlags(this.startedIds);
			this.powerOffFlags.put(srcId, flag);
		}

		return flag.checkFlag(dest, "isRunPowerOff : " + srcId);
	}

	public synchronized boolean isRunPowerOn(String dest, String srcId)
	{
		RunStateFlags flag = this.powerOffFlags.get(srcId);
		if (flag != null)
		{
			return flag.testAndClear(dest, "isRunPowerOn : " + srcId);
		}

		return false;
	}

	/**
	 * Drops this destination from the power-off flags of every source seen so far.
	 */
	public synchronized void clearRunPowerOff(String dest)
	{
		for (Map.Entry<String, RunStateFlags> entry : this.powerOffFlags.entrySet())
		{
			RunStateFlags flag = entry.getValue();
			flag.clearFlag(dest, "clearRunPowerOff");
		}
	}

	/**
	 * Returns the args that addPowerOffArgs saved for one source, or null when there are none.
	 */
	public synchronized Object[] getPowerOffArgs(String srcId)
	{
		return findArgs(this.powerOffFlags, srcId);
	}

	public synchronized void addPowerOffArgs(String srcGuid, Object[] args)
	{
		putArgs(this.powerOffFlags, srcGuid, args);
	}

	/**
	 * Gathers the args of every source that holds a non-empty array, in HashMap order; sources
	 * without args are skipped.
	 */
	public synchronized ArrayList<Object[]> getAllPowerOffArgs()
	{
		return collectArgs(this.powerOffFlags);
	}

	/**
	 * Returns null for a null ID, a null or empty map, or an unknown source.
	 */
	private synchronized Object[] findArgs(HashMap<String, RunStateFlags> map, String srcId)
	{
		if (srcId != null && map != null && map.size() > 0)
		{
			RunStateFlags flag = map.get(srcId);
			if (flag != null)
			{
				return flag.getArgs();
			}
		}

		return null;
	}

	/**
	 * A null source ID is ignored. Otherwise a missing flag is created here, so args can be stored
	 * before any isRunX call for that source.
	 */
	private synchronized void putArgs(HashMap<String, RunStateFlags> map, String srcId, Object[] args)
	{
		if (srcId == null || map == null)
		{
			return;
		}

		RunStateFlags flag = map.get(srcId);
		if (flag == null)
		{
			flag = new RunStateFlags(this.startedIds);
			map.put(srcId, flag);
		}

		flag.addArgs(args);
	}

	private synchronized ArrayList<Object[]> collectArgs(HashMap<String, RunStateFlags> map)
	{
		ArrayList<Object[]> collection = new ArrayList<>();
		if (map != null && map.size() > 0)
		{
			for (Map.Entry<String, RunStateFlags> entry : map.entrySet())
			{
				RunStateFlags flag = entry.getValue();
				Object[] args = flag.getArgs();
				if (args != null && args.length > 0)
				{
					collection.add(args);
				}
			}
		}

		return collection;
	}

	/**
	 * Uses its own flag map, separate from the take/remove snapshot pair below; this map has no
	 * testAndClear half.
	 */
	public synchronized boolean isRunRemoveSnapshotBeforeBackup(String dest, String srcId)
	{
		RunStateFlags flag = this.removeSnapshotFlags.get(srcId);
		if (flag == null)
		{
			flag = new RunStateFlags(this.startedIds);
			this.removeSnapshotFlags.put(srcId, flag);
		}

		return flag.checkFlag(dest, "isRunRemoveSnapshotBeforeBackup : " + srcId);
	}

	public synchronized void clearRemoveSnapshotBeforeBackup(String dest)
	{
		for (Map.Entry<String, RunStateFlags> entry : this.removeSnapshotFlags.entrySet())
		{
			RunStateFlags flag = entry.getValue();
			flag.clearFlag(dest, "clearRemoveSnapshotBeforeBackup");
		}
	}

	/**
	 * isRunTakeSnapshot and isRunRemoveSnapshot share the source's takeSnapshotFlags entry: the
	 * first creates it, and the second returns false when no entry exists.
	 */
	public synchronized boolean isRunTakeSnapshot(String dest, String srcId)
	{
		RunStateFlags flag = this.takeSnapshotFlags.get(srcId);
		if (flag == null)
		{
			flag = new RunStateFlags(this.startedIds);
			this.takeSnapshotFlags.put(srcId, flag);
		}

		return flag.checkFlag(dest, "isRunTakeSnapshot : " + srcId);
	}

	public synchronized boolean isRunRemoveSnapshot(String dest, String srcId)
	{
		RunStateFlags flag = this.takeSnapshotFlags.get(srcId);
		if (flag != null)
		{
			return flag.testAndClear(dest, "isRunRemoveSnapshot : " + srcId);
		}

		return false;
	}

	public synchronized void clearRunTakeSnapshot(String dest)
	{
		for (Map.Entry<String, RunStateFlags> entry : this.takeSnapshotFlags.entrySet())
		{
			RunStateFlags flag = entry.getValue();
			flag.clearFlag(dest, "clearRunTakeSnapshot");
		}
	}

	public synchronized Object[] getTakeSnapshotArgs(String srcId)
	{
		return findArgs(this.takeSnapshotFlags, srcId);
	}

	public synchronized void addTakeSnapshotArgs(String srcId, Object[] args)
	{
		putArgs(this.takeSnapshotFlags, srcId, args);
	}

	public synchronized ArrayList<Object[]> getAllTakeSnapshotArgs()
	{
		return collectArgs(this.takeSnapshotFlags);
	}

	/**
	 * The IPC flags are the only flags built over both the started and the ended IDs.
	 */
	public synchronized boolean isRunStartIpc(String dest, String srcId)
	{
		RunStateFlags flag = this.ipcFlags.get(srcId);
		if (flag == null)
		{
			flag = new RunStateFlagsWithIds(this.startedIds, this.endedIds);
			this.ipcFlags.put(srcId, flag);
		}

		return flag.checkFlag(dest, "isRunStartIpc : " + srcId);
	}

	public synchronized boolean isRunStopIpc(String dest, String srcId)
	{
		RunStateFlags flag = this.ipcFlags.get(srcId);
		if (flag != null)
		{
			return flag.testAndClear(dest, "isRunStopIpc : " + srcId);
		}

		return false;
	}

	public synchronized void clearRunIpc(String dest)
	{
		for (Map.Entry<String, RunStateFlags> entry : this.ipcFlags.entrySet())
		{
			RunStateFlags flag = entry.getValue();
			flag.clearFlag(dest, "clearRunIpc");
		}
	}

	public synchronized void addIpcArgs(String dest, String srcId, Object[] args)
	{
		putArgs(this.ipcFlags, srcId, args);
	}

	public synchronized Object[] getIpcArgs(String srcId)
	{
		return findArgs(this.ipcFlags, srcId);
	}

	public synchronized ArrayList<Object[]> getAllIpcArgs()
	{
		return collectArgs(this.ipcFlags);
	}

	/**
	 * Keyed by machine reference ID; returns null when no client was stored for it.
	 */
	public synchronized VMHost getVmwareClient(String machineMoRefId)
	{
		return vmwareClients.get(machineMoRefId);
	}

	public synchronized void setVmwareClient(String machineMoRefId, VMHost vmwareClient)
	{
		vmwareClients.put(machineMoRefId, vmwareClient);
	}

	/**
	 * Checking phase: the checkFlag half here, with clearRunChecking dropping a destination.
	 * shouldCreateContext also calls this.
	 */
	public boolean isRunChecking(String dest)
	{
		synchronized (this.checkingFlags)
		{
			return this.checkingFlags.checkFlag(dest, "isRunChecking");
		}
	}

	public void clearRunChecking(String dest)
	{
		synchronized (this.checkingFlags)
		{
			this.checkingFlags.clearFlag(dest, "clearRunChecking");
		}
	}

	/**
	 * The start-message flag has no end half here; clearLogStartEndMessage only drops a
	 * destination.
	 */
	public boolean isLogStartMessage(String dest)
	{
		synchronized (this.logStartFlags)
		{
			return this.logStartFlags.checkFlag(dest, "isLogStartMessage");
		}
	}

	public void clearLogStartEndMessage(String dest)
	{
		synchronized (this.logStartFlags)
		{
			this.logStartFlags.clearFlag(dest, "clearLogStartEndMessage");
		}
	}

	/** True for the first destination job only: the server status is updated once per run (007 SessionCache.shouldReportStatus, startRun(null)). */
	public boolean isFirstJob()
	{
		synchronized (this.statusFlags)
		{
			return this.statusFlags.checkFlag(null, "isFirstJob");
		}
	}

	/** The run's start time, as the constructor was given it. */
	public long getStartTime()
	{
		return this.startTime;
	}

	/**
	 * Job init and end share jobFlags: isRunInitJob is the checkFlag half and isRunEndJob the
	 * testAndClear half.
	 */
	public boolean isRunInitJob(String dest)
	{
		synchronized (this.jobFlags)
		{
			return this.jobFlags.checkFlag(dest, "isRunInitJob");
		}
	}

	public boolean isRunEndJob(String dest)
	{
		synchronized (this.jobFlags)
		{
			return this.jobFlags.testAndClear(dest, "isRunEndJob");
		}
	}

	public void clearRunBackupJob(String dest)
	{
		synchronized (this.jobFlags)
		{
			this.jobFlags.clearFlag(dest, "clearRunBackupJob");
		}
	}

	public boolean isRunStartShadowCopy(String dest)
	{
		synchronized (this.shadowCopyFlags)
		{
			return this.shadowCopyFlags.checkFlag(dest, "isRunStartShadowCopy");
		}
	}

	public boolean isRunEndShadowCopy(String dest)
	{
		synchronized (this.shadowCopyFlags)
		{
			return this.shadowCopyFlags.testAndClear(dest, "isRunEndShadowCopy");
		}
	}

	public void clearRunShadowCopy(String dest)
	{
		synchronized (this.shadowCopyFlags)
		{
			this.shadowCopyFlags.clearFlag(dest, "clearRunShadowCopy");
		}
	}

	/**
	 * Lets RunStateFlags reset the shadow-copy flags while their lock is held.
	 */
	public void resetRunShadowCopy()
	{
		synchronized (this.shadowCopyFlags)
		{
			this.shadowCopyFlags.reset();
		}
	}

	/**
	 * Passes dest to RunStateFlags.terminateIds for both the started and the ended lists, which
	 * the flag objects were built over. It then wakes every thread waiting on this object's
	 * monitor.
	 */
	public synchronized void terminateRun(String dest)
	{
		RunStateFlags.terminateIds(this.startedIds, dest, "runTerminate");
		RunStateFlags.terminateIds(this.endedIds, dest, "runTerminate");

		notifyAll();
	}

	/**
	 * Returns false before runBackup creates quotaFlags.
	 */
	public synchronized boolean isRunStartBackupQuotaUtil(String dest)
	{
		if (this.quotaFlags == null)
		{
			return false;
		}

		return this.quotaFlags.checkFlag(dest, "isRunStartBackupQuotaUtil");
	}

	/**
	 * True for the first task of the job that asks: the selected users' quota items are handed to
	 * the job's shared quota record once per job, not once per destination (003 twin BackupGwsCmd
	 * updates the quotas only on the full update of its source keys).
	 */
	public synchronized boolean shouldSyncProfiles()
	{
		if (this.profilesSynced)
		{
			return false;
		}

		this.profilesSynced = true;
		return true;
	}

	public synchronized boolean isRunStopBackupQuotaUtil(String dest)
	{
		if (this.quotaFlags == null)
		{
			return false;
		}

		return this.quotaFlags.testAndClear(dest, "isRunStopBackupQuotaUtil");
	}

	public synchronized void clearLogBackupSetQuotaUsage(String dest)
	{
		if (this.quotaFlags == null)
		{
			return;
		}

		this.quotaFlags.clearFlag(dest, "clearLogBackupSetQuotaUsage");
	}

	/**
	 * Stores the usage object as a one-element args array. getQuotaUsage returns element 0 of
	 * whatever args the flag holds, or null.
	 */
	public synchronized void addQuotaUsage(Object obj)
	{
		if (this.quotaFlags == null)
		{
			return;
		}

		this.quotaFlags.addArgs(new Object[] {obj});
	}

	public synchronized Object getQuotaUsage()
	{
		if (this.quotaFlags == null)
		{
			return null;
		}

		Object[] args = this.quotaFlags.getArgs();
		if (args != null && args.length > 0)
		{
			return args[0];
		}

		return null;
	}

	public synchronized boolean requestCancel()
	{
		// Only the first caller succeeds.
		if (this.cancelRequested == true)
		{
			return false;
		}

		this.cancelRequested = true;
		return true;
	}

	public synchronized boolean requestFinish()
	{
		// Only the first caller succeeds.
		if (this.finishRequested == true)
		{
			return false;
		}

		this.finishRequested = true;
		return true;
	}

	/**
	 * The finally block clears the flag after the return value has been read, so the first caller
	 * gets the initial true and every later caller gets false.
	 */
	public synchronized boolean takeStartFlag()
	{
		try
		{
			return this.startFlag;
		}
		finally
		{
			this.startFlag = false;
		}
	}
	
	public synchronized boolean takeCheckFlag()
	{
		try
		{
			return this.checkFlag;
		}
		finally
		{
			this.checkFlag = false;
		}
	}

	public ProgressListener getProgressListener()
	{
		return this.progressListener;
	}

	@Override
	public void interrupt()
	{
		this.threadPool.shutdown(true, false);
	}
	
	public ShadowCopy getShadowCopy()
	{
		return shadowCopy;
	}
	
	public void setShadowCopy(ShadowCopy shadowCopy)
	{
		this.shadowCopy = shadowCopy;
	}

	public BackupMonitorThread getPrimaryThread()
	{
		return primaryThread;
	}

	public void setPrimaryThread(BackupMonitorThread primaryThread)
	{
		this.primaryThread = primaryThread;
	}

	public BackupCleanupThread getSecondaryThread()
	{
		return secondaryThread;
	}

	public void setSecondaryThread(BackupCleanupThread secondaryThread)
	{
		this.secondaryThread = secondaryThread;
	}

	/**
	 * 007 SessionCache.initReporters / 010 initMainStatusTask place: the shared reporters' IPC status is set up before
	 * they start (stale running/stop files of an earlier run removed, this job's running status written), so the set
	 * shows as running as soon as startThreads returns and an old stop request cannot end the new job.
	 */
	public void initReporters()
	{
		if (this.primaryThread != null) this.primaryThread.initStatus();
		if (this.secondaryThread != null) this.secondaryThread.initStatus();
	}

	public void startThreads()
	{
		if (this.primaryThread != null) this.primaryThread.start();
		if (this.secondaryThread != null) this.secondaryThread.start();
	}

	/**
	 * Releases both threads; either one may be null and is then skipped.
	 */
	public void stopThreads()
	{
		if (this.primaryThread != null) this.primaryThread.release();
		if (this.secondaryThread != null) this.secondaryThread.release();
	}

	/**
	 * The listener of the retention (space free-up) run inside a backup job: its info, warning and error lines go to
	 * the destination's job log (010 AbstractDestinationBackupCmd.logListener; 007 SessionCache.createLogListener).
	 */
	public com.ixdaria.cbs.LogEventListener2 createSpaceFreeingListener(final BackupSetEvent event)
	{
		return new com.ixdaria.cbs.LogEventAdapter()
		{
			@Override
			public void doInfo(com.ixdaria.ani.event.EventModel.ModelObject<?> mo)
			{
				if (event != null) event.fireLogInfoEvent(mo.getObject());
			}

			@Override
			public void doWarn(com.ixdaria.ani.event.EventModel.ModelObject<?> mo)
			{
				if (event != null) event.fireLogWarnEvent(mo.getObject());
			}

			@Override
			public void doError(com.ixdaria.ani.event.EventModel.ModelObject<?> mo)
			{
				if (event != null) event.fireLogErrorEvent(mo.getObject());
			}
		};
	}

	/**
	 * Each call builds a new handler for the given event.
	 */
	public CloudEventListener createEventHandler(BackupSetEvent event)
	{
		return new BackupSetEventHandler(event);
	}

	/**
	 * Only multiple-host sets get IPC threads; for any other set this returns without creating
	 * any. One CloudIpcThread per destination is attached to its DestinationTask, to be started by
	 * startIpcThreads and stopped by stopIpcThreads.
	 */
	public void createCloudIpcThreads() throws IOException
	{
		if (!backupSet.isMultipleHostBackupSet())
		{
			return;
		}

		final String threadName = BackupMonitorThread.getThreadName(backupSet.getType(), backupSet.getName(), "BACKUP");
		// One logger is shared by all destinations, so after the loop it carries every
		// destination's handler, while cloudListener holds only the last one.
		TaskLogger logger = new TaskLogger();
		String userId = context.getUser().getID();
		boolean readOnly = backupSet.isReadOnly();
		String storeId = BackupSetIndex.buildBackupSetHome(userId, backupSet.getID(), readOnly);

		for (DestinationTask destTask : getDestinations())
		{
			cloudListener = createEventHandler(destTask.getEvent());
			logger.addListener(cloudListener);

			CloudStorage cloudStorage;
			String rootPath;
			// OBS path: storage comes from the default OBS client's config, and the IPC root is
			// per set and destination. Example: set S1 and destination D2 with separator "/" give
			// "ipc/BackupSet/S1/D2". Any other client type throws.
			if (context.isSupportedAny())
			{
				ObsManager obsManager = context.getDefaultObsClient();
				if (obsManager instanceof ObsManagerImpl)
				{
					cloudStorage = (ObsManagerImpl) context.getObsStorage(((ObsManagerImpl) obsManager).getConfig());
				}
				else
				{
					throw new RuntimeException("[BackupCmd.createAllCloudBackupIPCThread] ObsManager is in incorrect type.");
				}

				rootPath = "ipc" + cloudStorage.getSeparator() + "BackupSet" + cloudStorage.getSeparator() + backupSet.getID() + cloudStorage.getSeparator() + destTask.getDestination().getID();
			}
			else
			{
				AbstractDestination dest = destTask.getDestination();
				// For a pooled destination, the last member of its list provides the storage.
				if (dest instanceof PooledDestination)
				{
					List<AbstractDestination> allDests = ((PooledDestination)dest).getDestinationList();
					AbstractDestination lastDest = allDests.get(allDests.size() - 1);

					cloudStorage = context.getCloudManager(backupSet, backupSet.getAccessInfo(lastDest.getID()), lastDest, logger, true, true);
				}
				else
				{
					cloudStorage = context.getCloudManager(backupSet, backupSet.getAccessInfo(dest.getID()), dest, logger, true, true);
				}

				// Non-OBS storage uses one IPC root under the set's home for every destination.
				rootPath = storeId + "/ipc";
			}

			destTask.setCloudIpcThread(new CloudIpcThread(cloudStorage, rootPath, SystemInfo.getLocalhostName(), context.getSettings().getVersion(), jobId, threadName, context.getLocale(), destTask.getEvent()));
		}
	}

	/**
	 * Linear search by destination ID that returns null when nothing matches. The argument must
	 * not be null, since equals is called on it.
	 */
	public CloudIpcThread getIpcThread(String destinationId)
	{
		for (int i = 0; i < this.destinations.size(); i++)
		{
			DestinationTask destTask = destinations.get(i);
			if (destinationId.equals(destTask.getDestination().getID()))
			{
				return destTask.getCloudIpcThread();
			}
		}

		return null;
	}

	/**
	 * Starts only the threads created by createCloudIpcThreads; destinations without one are
	 * skipped.
	 */
	public void startIpcThreads()
	{
		for (DestinationTask destTask : destinations)
		{
			CloudIpcThread ipcThread = destTask.getCloudIpcThread();
			if (ipcThread != null)
			{
				ipcThread.start();
			}
		}
	}

	/**
	 * Stops the threads one destination at a time, waiting for each to finish before stopping the
	 * next.
	 */
	public void stopIpcThreads()
	{
		for (DestinationTask destTask : destinations)
		{
			CloudIpcThread ipcThread = destTask.getCloudIpcThread();
			if (ipcThread != null)
			{
				ipcThread.stopRunning2();
				ipcThread.waitForFinish();
			}
		}
	}

	public IVSSBasic getVssBasic()
	{
		return vssBasic;
	}

	public void setVssBasic(IVSSBasic vssBasic)
	{
		this.vssBasic = vssBasic;
	}

	public HashMap<String, ArrayList<BackupFileLocal>> getBackupFileMap()
	{
		return backupFileMap;
	}

	public void setBackupFileMap(HashMap<String, ArrayList<BackupFileLocal>> backupFileMap)
	{
		this.backupFileMap = backupFileMap;
	}

	public HashMap<String, IVSSBasic$Node> getVssNodeMap()
	{
		return vssNodeMap;
	}

	public void setVssNodeMap(HashMap<String, IVSSBasic$Node> vssNodeMap)
	{
		this.vssNodeMap = vssNodeMap;
	}

	public ArrayList<String> getIncludeIds()
	{
		return includeIds;
	}

	/**
	 * Keeps a copy of the list; a null argument throws.
	 */
	public void setIncludeIds(ArrayList<String> list)
	{
		this.includeIds = new ArrayList<>(list);
	}

	public ArrayList<String> getExcludeIds()
	{
		return excludeIds;
	}

	public void setExcludeIds(ArrayList<String> list)
	{
		this.excludeIds = new ArrayList<>(list);
	}

	public FileOptions getBackupOptions()
	{
		return backupOptions;
	}

	public void setBackupOptions(FileOptions backupOptions)
	{
		this.backupOptions = backupOptions;
	}

	/**
	 * Every destination is put under the same constant key, so the map holds one entry, or none
	 * when there are no destinations, and hasSingleDestinationGroup returns true in both cases.
	 */
	public Map<String, ArrayList<AbstractDestination>> getDestinationMap()
	{
		Map<String, ArrayList<AbstractDestination>> destMap = new TreeMap<>();
		for (DestinationTask task : this.destinations)
		{
			String key = "";
			ArrayList<AbstractDestination> list = destMap.get(key);
			if (list == null)
			{
				list = new ArrayList<>();
				destMap.put(key, list);
			}
			list.add(task.getDestination());
		}

		return destMap;
	}

	public boolean hasSingleDestinationGroup()
	{
		return (getDestinationMap().size() <= 1);
	}

	/**
	 * True while the pool reports at least one active task; runBackup polls this.
	 */
	public boolean hasPendingTasks()
	{
		return this.threadPool.getActiveCount() > 0;
	}

	public List<BackupSetEvent> getEvents()
	{
		return this.events;
	}

	/**
	 * Returns the live list, not a copy; the lock covers only reading the field.
	 */
	public synchronized ArrayList<DestinationTask> getDestinations()
	{
		return this.destinations;
	}

	public synchronized Object getUserObject()
	{
		return this.userObject;
	}

	public synchronized void setUserObject(Object userObject)
	{
		this.userObject = userObject;
	}

	/**
	 * Backup phase: isRunBackup is the checkFlag half and isEndBackup the testAndClear half, and
	 * clearEndBackup drops a destination.
	 */
	public boolean isRunBackup(String dest)
	{
		synchronized (this.backupFlags)
		{
			return this.backupFlags.checkFlag(dest, "isRunBackup");
		}
	}

	public boolean isEndBackup(String dest)
	{
		synchronized (this.backupFlags)
		{
			return this.backupFlags.testAndClear(dest, "isEndBackup");
		}
	}

	public void clearEndBackup(String dest)
	{
		synchronized (this.backupFlags)
		{
			this.backupFlags.clearFlag(dest, "clearEndBackup");
		}
	}

	/**
	 * Creates one new event per destination in the set's destination list, in list order.
	 */
	private static final List<BackupSetEvent> createBackupSetEvents(BackupSet backupSet)
	{
		List<BackupSetEvent> events = new LinkedList<>();

		for (AbstractDestination dest : backupSet.getDestinationSettings().getDestinationList())
		{
			events.add(new BackupSetEvent(dest.getID()));
		}

		return events;
	}

	/**
	 * Synchronized on this object, while the flag accessors lock their own flag objects instead.
	 */
	private synchronized void addStartedId(String id)
	{
		this.startedIds.add(id);
	}

	private synchronized void addEndedId(String id)
	{
		this.endedIds.add(id);
	}
	
	/**
	 * Must run before updatePrevJobStatus, which returns early unless both fields set here are
	 * non-empty. On any failure the error is logged and the fields keep their earlier values.
	 */
	public void loadPrevJobInfo()
	{
		try
		{
			String backupSetId = this.backupSet.getID();
	
			this.lastBackupStats = this.statsManager.getStatistics("BACKUP_STATISTICS", backupSetId);
			this.prevJobIds = this.statsManager.listJobIDs(backupSetId, this.lastBackupStats);
		}
		catch (Exception e)
		{
			String message = ObxResources.Messages.getMessage("FAILED_TO_GET_PREVIOUS_BACKUP_JOB", context.getLocale(), new Object[] {e.getMessage()});
			context.getStorageContext().logError("BackupSetCmd.getPrevJobInfo", "Report", message);
		}
	}

	public String getLastBackupStats()
	{
		return lastBackupStats;
	}

	public void updatePrevJobStatus()
	{
		// Nothing to do when no statistics or no earlier job IDs were loaded.
		if (this.lastBackupStats == null || this.lastBackupStats.length() <= 0 || this.prevJobIds == null || this.prevJobIds.size() <= 0) return;

		// Update the status of the jobs found within the last prevJobSearchDays days
		try
		{
			// The window runs from prevJobSearchDays days before now up to now; with the default
			// of 7 it covers the last seven days.
			Calendar currentCalendar = DateUtil.getCalendar();

			Calendar startCalendar = (Calendar) currentCalendar.clone();
			startCalendar.add(Calendar.DAY_OF_MONTH, (prevJobSearchDays * -1));
			Date startTime = startCalendar.getTime();

			Date endTime = currentCalendar.getTime();

			User user = context.getUser();
			List<BackupSet> backupSets = (user != null) ? user.getBackupSetList() : null;
			if (backupSets == null || backupSets.isEmpty())
			{
				return;
			}

			String backupSetId = this.backupSet.getID();
			String currentJobId = this.jobId;
			// Each job ID listed for the window is then passed to markIncomplete together with the
			// earlier job IDs loaded by loadPrevJobInfo.
			List<String> jobIds = this.statsManager.listBackupIDsExcluding(startTime, endTime, backupSets, backupSetId, context.getLocale(), currentJobId);

			for (String jobId : jobIds)
			{
				this.statsManager.markIncomplete(this.backupSet.getID(), jobId, this.prevJobIds);
			}
		}
		catch (IOException e)
		{
			String message = ObxResources.Messages.getMessage("FAILED_TO_SET_PREVIOUS_BACKUP_JOB_STATUS", context.getLocale(), new Object[] {e.getMessage()});
			context.getStorageContext().logError("BackupSetCmd.setPrevJobEndStatus", "Report", message);
		}
	}

	/**
	 * Forces jobType to DATABASE for the six listed set types when the destinations' last jobs
	 * disagree. Example: destinations A and B with last jobs J1 and J1 leave the type alone, while
	 * J1 and J2, or an empty ID for any destination, switch it. A read failure logs a line and
	 * returns with jobType unchanged. Only when all destinations agree does an SQL Server set go
	 * on to the version and next-full checks.
	 */
	private void checkDatabaseBackupType() throws IOException
	{
		if("DATABASE".equals(this.jobType)) { return; }

		String backupSetType = backupSet.getType();
		if((!"Microsoft Exchange Server".equals(backupSetType)) &&
				(!"Microsoft SQL Server".equals(backupSetType)) &&
				(!"Microsoft Windows Virtualization".equals(backupSetType)) &&
				(!"Oracle Database Server".equals(backupSetType)) &&
				(!"Tibero Database Server".equals(backupSetType)) &&
				(!"Lotus Domino".equals(backupSetType))) { return; }

		String setId = this.backupSet.getID();
		String firstDestId = null;
		String firstDestName = null;
		for (DestinationTask destTask : this.destinations)
		{
			AbstractDestination d = destTask.getDestination();
			String destId = d.getID();
			String destName = d.getName();
			try
			{
				// Despite its name, firstDestId holds the first destination's last job ID. The
				// first destination is compared with itself, so it passes unless its ID is empty.
				String jobId = this.statsManager.getStatistics("BACKUP_STATISTICS", setId, destId);
				if(firstDestId == null)
				{
					firstDestId = jobId;
				}
				if(firstDestName == null)
				{
					firstDestName = destName;
				}

				if ("".equals(jobId))
				{
					getFileBackupHandler().logInfo("[-] "+ ObxResources.Messages.getMessage("RUN_DATABASE_BACKUP_NEW_DESTINATION", context.getLocale(), new Object[] { destName, this.jobType, "DATABASE" }));
					this.jobType = "DATABASE";
					return;
				}
				else if(firstDestId.equals(jobId))
				{
					continue;
				}
				else
				{
					getFileBackupHandler().logInfo("[-] "+ ObxResources.Messages.getMessage("RUN_DATABASE_BACKUP_LAST_JOB_MISMATCH", context.getLocale(), new Object[] { destName, jobId, firstDestName, firstDestId, this.jobType, "DATABASE" }));
					this.jobType = "DATABASE";
					return;
				}
			}
			catch (IOException ioe)
			{
				getFileBackupHandler().logInfo("[-] "+ ObxResources.Messages.getMessage("FAILED_TO_GET_LAST_BACKUP_JOB", context.getLocale(), new Object[] { destName, this.jobType }));
				return;
			}
		}

		// check and change as necessary for MSSQL
		if("Microsoft SQL Server".equals(backupSetType))
		{
			// Reads the log of the job all destinations agree on. A writer version below the
			// threshold for the product line, or a pending full backup, forces DATABASE.
			BackupJobLogger fileLog = BackupSetCmd.getJobLogger(this.context, this.backupSet, firstDestId);
			String version = fileLog.getVersion();
			boolean sqlMinimumVer = context.isSupportedAny() ? VersionUtil.isAtLeast(version, "7.7.1.6") : VersionUtil.isAtLeast(version, "2.2.3.1");
			if(!sqlMinimumVer)
			{
				String massage = ObxResources.Messages.getMessage("DB_CHANGE_BACKUP_TYPE", context.getLocale(),  new Object[] { this.jobType, "DATABASE" });
				String reason = ObxResources.Messages.getMessage("MSSQL_DB_FULL_BACKUP_DATA_UPGRADE", context.getLocale());
				getFileBackupHandler().logInfo("[-] "+ ObxResources.Messages.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[] { massage, reason }));
				this.jobType = "DATABASE";
			}
			else if(fileLog.hasNextFullBackup())
			{
				String massage = ObxResources.Messages.getMessage("DB_CHANGE_BACKUP_TYPE", context.getLocale(),  new Object[] { this.jobType, "DATABASE" });
				String reason = ObxResources.Messages.getMessage("MSSQL_DB_LAST_BACKUP_SET_FULL_BACKUP", context.getLocale());
				getFileBackupHandler().logInfo("[-] "+ ObxResources.Messages.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[] { massage, reason }));
				this.jobType = "DATABASE";
			}
		}
	}

	/**
	 * Forces a full delta ("F") when deduplication is off in the set or in-file delta is not
	 * enabled for it. The set setting is checked first, so only its reason is logged when both
	 * apply. isFullBackup is not updated.
	 */
	private void checkDeltaBlockSetting()
	{
		String fullBackupReason = null;

		if (!this.backupSet.getDeduplicationSettings().isEnabled())
		{
			fullBackupReason = ObxResources.Messages.getMessage("BS_DELTA_BLOCK_NOT_ENABLED_IN_BS_SETTING", context.getLocale());
		}
		else if (!context.isInFileDeltaEnabled(this.backupSet))
		{
			fullBackupReason = ObxResources.Messages.getMessage("BS_DELTA_BLOCK_NOT_ENABLED", context.getLocale());
		}

		if (fullBackupReason != null)
		{
			String msg = "[-] " + fullBackupReason;
			getFileBackupHandler().logInfo(msg);

			// Also writes the reason as a detailed record line with zero counts and empty paths.
			if (context.isSupportedAny())
			{
				DetailedRecord r = new DetailedRecord("info");
				r.setInfo(fullBackupReason, 0L, 0L, 0L);
				r.setPaths("", "");
				getFileBackupHandler().logCbs("[-] " + r.toString());
			}

			this.deltaType = "F";
		}
	}

	/**
	 * Chooses the message by how the job was started: CDP jobs first, then scheduler runs,
	 * otherwise manual. The end message below follows the same rule.
	 */
	private void logStartBackupMessage()
	{
		String msgCode = null;
		String context2 = null;

		if ("CDP".equals(this.jobType))
		{
			msgCode = "BACKUP_START_CDP_BSET";
			context2 = "Services";
		}
		else if (CommandBase.schedulerEnabled)
		{
			msgCode = "BACKUP_START_SCHEDULE_BSET";
			context2 = "Services";
		}
		else
		{
			msgCode = "BACKUP_START_MANUAL_BSET";
			context2 = "Backup";
		}

		String setName = this.backupSet.getName();
		String setId = this.backupSet.getID();
		String msg = ObxResources.Messages.getMessage(msgCode, context.getLocale(), new Object[] {setName, setId});

		this.context.getStorageContext().logInfo("BackupSetCmd.logStartBackupMsg", context2, msg);
	}

	private void logEndBackupMessage()
	{
		String msgCode = null;
		String context2 = null;

		if ("CDP".equals(this.jobType))
		{
			msgCode = "BACKUP_END_CDP_BSET";
			context2 = "Services";
		}
		else if (CommandBase.schedulerEnabled)
		{
			msgCode = "BACKUP_END_SCHEDULE_BSET";
			context2 = "Services";
		}
		else
		{
			msgCode = "BACKUP_END_MANUAL_BSET";
			context2 = "Backup";
		}

		String setName = this.backupSet.getName();
		String setId = this.backupSet.getID();
		String msg = ObxResources.Messages.getMessage(msgCode, context.getLocale(), new Object[] {setName, setId});

		this.context.getStorageContext().logInfo("BackupSetCmd.logEndBackupMsg", context2, msg);
	}

	/**
	 * Sends a status to every created task, but only tasks that are CommandBase receive it.
	 * backupTasks is set by runBackup and is null before then.
	 */
	public void reportToTasks(AbstractReport.Status status, String message)
	{
		Set<Task2> tasks = backupTasks.keySet();

		if(tasks == null || tasks.isEmpty())
		{
			return;
		}

		for(Task2 task : tasks)
		{
			reportToTask(task, status, message);
		}
	}

	protected void reportToTask(Task2 task, AbstractReport.Status status, String message)
	{
		if (task instanceof CommandBase)
		{
			((CommandBase)task).updateStatus(status, message);
		}
	}

	public String getJobType()
	{
		return jobType;
	}

	public void setJobType(String jobType)
	{
		this.jobType = jobType;
	}

	/**
	 * Application manager flags: create is the checkFlag half, clean-up the testAndClear half, and
	 * clear drops a destination.
	 */
	public boolean isCreateApplicationManager(String dest)
	{
		synchronized (this.appManagerFlags)
		{
			return this.appManagerFlags.checkFlag(dest, "isCreateApplicationManager");
		}
	}

	public boolean isCleanUpApplicationManager(String dest)
	{
		synchronized (this.appManagerFlags)
		{
			return this.appManagerFlags.testAndClear(dest, "isCleanUpApplicationManager");
		}
	}

	public void clearApplicationManager(String dest)
	{
		synchronized (this.appManagerFlags)
		{
			this.appManagerFlags.clearFlag(dest, "clearApplicationManager");
		}
	}

	@lombok.SneakyThrows // the set's own manager connects to its server when made (profile BackupSet.getApplicationManager throws)
	public BackupApplicationManager getApplicationManager(String managerType)
	{
		BackupApplicationManager manager = backupSet.getApplicationManager(managerType);
		// A set that reads no paths (a database set) has the application manager of its type instead.
		return manager != null ? manager : backupSet.getApplicationManager();
	}

	/**
	 * Returns the same field as getBackupManager.
	 */
	public BackupApplicationManager getActiveBackupManager()
	{
		return this.backupManager;
	}

	public void setBackupManager(BackupApplicationManager backupManager)
	{
		this.backupManager = backupManager;
	}

	public TempDatabase getTempDb()
	{
		return tempDb;
	}

	public void setTempDb(TempDatabase tempDb)
	{
		this.tempDb = tempDb;
	}

	public List<SelectedSource> getSelectedSources(String id)
	{
		return this.selectedSources.get(id);
	}

	public void putSelectedSources(String id, List<SelectedSource> selectedSources)
	{
		this.selectedSources.put(id, selectedSources);
	}

	public List<DeselectedSource> getDeselectedSources(String id)
	{
		return this.deselectedSources.get(id);
	}

	public void putDeselectedSources(String id, List<DeselectedSource> deselectedSources)
	{
		this.deselectedSources.put(id, deselectedSources);
	}

	public final boolean isFullBackup()
	{
		return fullBackup;
	}

	/**
	 * Once cleared, isActive stays false; nothing here sets it back to true.
	 */
	public synchronized void deactivate()
	{
		this.active = false;
	}

	public synchronized boolean isActive()
	{
		return this.active;
	}

	// Listener registered on every destination event while the backup runs
	private EventListener eventListener = new ZDClosure(this);
	
	public ThrowableHolder getFileBackupCallback()
	{
		return fileBackupCallback;
	}
	
	public void setFileBackupCallback(ThrowableHolder callback)
	{
		this.fileBackupCallback = callback;
	}
	
	// -- File-backup destination roles with no phase above, on the isRunX/clearRunX pattern (checkFlag: the first
	// destination does it; testAndClear: the last one does the end step; clearFlag: a leaving destination is no
	// longer waited for). The other roles BackupFileCmd asks for are the phases above (010 AbstractDestinationBackupCmd
	// asks the same phases in the same bodies): context = checking, plugins = shadow copy, reporters = backup, finish
	// pipe = end job, post commands = post upload, backup action holder = quota, net shares once = markStarted (010
	// shouldStartBackup, before startBackup).

	/** The first destination of the checking phase creates the context (010 AbstractDestinationBackupCmd.createPrecheck:
	 *  the precheck phase), and so does the next one once clearRunningSettings dropped it (the 007 form of this
	 *  coordinator, SessionCache.needsNewSession); a leaving destination is dropped with clearRunChecking. */
	public synchronized boolean shouldCreateContext(String dest)
	{
		boolean first = isRunChecking(dest);
		return first || getContext() == null;
	}

	/** Drops the held context, so the next prepareContext checks again (007 SessionCache.clearSetting). */
	public synchronized void clearRunningSettings()
	{
		this.sharedContext = null;
	}

	/** The precheck result of the destination that created it, shared with the others (010 getStatusHolder). */
	public synchronized BackupFileSetting getContext()
	{
		return this.sharedContext;
	}

	public synchronized void setContext(BackupFileSetting context)
	{
		this.sharedContext = context;
	}

	/**
	 * Each role has its own flag object, so temp-folder and cleanup decisions are made
	 * independently of each other and of the phases above.
	 */
	public boolean shouldDeleteTempFolder(String dest)
	{
		synchronized (this.tempFolderFlags)
		{
			return this.tempFolderFlags.testAndClear(dest, "shouldDeleteTempFolder");
		}
	}

	public void unregisterFromTempFolder(String dest)
	{
		synchronized (this.tempFolderFlags)
		{
			this.tempFolderFlags.clearFlag(dest, "unregisterFromTempFolder");
		}
	}

	public boolean shouldCleanup(String dest)
	{
		synchronized (this.cleanupFlags)
		{
			return this.cleanupFlags.testAndClear(dest, "shouldCleanup");
		}
	}

	public void unregisterFromCleanup(String dest)
	{
		synchronized (this.cleanupFlags)
		{
			this.cleanupFlags.clearFlag(dest, "unregisterFromCleanup");
		}
	}

	/**
	 * Size of the started list, read without taking any lock.
	 */
	public int getStartedCount()
	{
		return this.startedIds.size();
	}
	
	public int getEndedCount()
	{
		return this.endedIds.size();
	}

	/**
	 * Runs after the two static fields above are initialized, because static initializers run in
	 * textual order; above them, the field initializer would overwrite the parsed value. Example:
	 * "14" gives 14, while "0", "-3" or "abc" leave 7.
	 */
	static
	{
		// Determine default prevJobSearchDays from system property
		if (checkDayProperty != null)
		{
			try
			{
				int full_backup_checking_day = Integer.parseInt(checkDayProperty);
				if (full_backup_checking_day > 0)
				{
					prevJobSearchDays = full_backup_checking_day;
				}
			}
			catch (NumberFormatException e)
			{
			}
		}
	}
}
