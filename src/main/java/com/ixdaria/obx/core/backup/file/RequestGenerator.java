/*
 * Turns detected file changes into backup request tasks and runs them against a destination. The
 * queue methods record each change (new, update, delete, copy, move, header update, finish,
 * gen-delta) in a BackupFileChangeTable, and process a job at once when it is flagged to run
 * directly. The run loop, on its own thread, drains the table through processLocalFile, which gets
 * a task from the abstract factory methods and submits it to taskQueue, or to finishQueue for
 * gen-delta tasks. initChangeTable must run before any queue method or run(). Once requestFinish
 * has been called and the queues and table are empty, run hands over to executeCloudRequest.
 * Alongside this, parseMove pairs deletes with new files as moves, validateBlocks checks uploaded
 * block files, and the generateDelta methods build delta streams for updates.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.adt.ProgressTracker;
import com.ixdaria.afc.adt.IdEntry;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.db.sqlite.BackupInfoDB;
import com.ixdaria.afc.bfs.db.sqlite.FileInfoRecord;
import com.ixdaria.afc.bfs.db.sqlite.BlockFileRecord;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.cbs.DeltaListener;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ModelListenerAdapter;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.DeltaStreamHandler;
import com.ixdaria.afc.delta.NoDataChangesException;
import com.ixdaria.afc.delta.ExtendedDeltaSettings;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.EfsInputStream;
import com.ixdaria.afc.util.BaseException;
import com.ixdaria.afc.util.ByteSizeFormat;
import com.ixdaria.afc.util.Disposable;
import com.ixdaria.afc.util.ErrorUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.Releasable;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.event.LogEventAdapter;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.cbs.BackupSetEventAdapter;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CbtDeltaFileGenerator;
import com.ixdaria.cbs.DeltaFileGenerator;
import com.ixdaria.cbs.ChunkIterator;
import com.renronor.share.ShareException;
import com.ixdaria.cbs.ExchangeFolder;
import com.ixdaria.backup.cmd.GwsDocCopyDestGDriveManager;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.DisplayItem;
import com.ixdaria.cbs.MAPIBackupMgr;
import com.ixdaria.cbs.MapiExMessageBackupManager;
import com.ixdaria.cbs.Office365Entry;
import com.ixdaria.cbs.ProxmoxVmDiskInputStream;
import com.ixdaria.cbs.QuotaExceededReporter;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.cbs.RestoreInterruptedException;
import com.ixdaria.cbs.StatusEvent;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;
import com.ixdaria.obx.core.resource.MessageBundle;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public abstract class RequestGenerator implements BfsConstants, Runnable
{
	private static final String deltaThreadsProperty =
			System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.maxDeltaThreads");

	/**
	 * Unless the property is set, the finish queue gets a quarter of the processors, kept between
	 * 1 and 2: 16 processors give 16/4 = 4, capped to 2; 2 processors give 0, raised to 1. A set
	 * property is parsed and used as is, with no bounds applied.
	 */
	private static final int maxDeltaThreads = deltaThreadsProperty == null ?
			Math.min(2, Math.max(1, SystemInfo.getNumberOfProcessors() / 4)) :
			Integer.parseInt(deltaThreadsProperty);

	/**
	 * Read in the constructor only when no task queue is passed in; an unset or non-numeric value
	 * leaves the caller's maxTasks in force.
	 */
	public static final String maxConcurrentRequestProperty =
			System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.maxConcurrentRequest");

	/**
	 * Property used to enable debug mode for delta related logging.
	 */
	public static final boolean deltaDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.debug"));

	/**
	 * Property used to enable debug mode for request generation related logging.
	 */
	public static final boolean debug = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.debug"));

	/**
	 * Property used to skip the validation of block files.
	 */
	public static final boolean skipBlockFileValidation = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.skipBlockFileValidation"));

	/**
	 * When true, logDedupeStatistics logs at info level and also checks its totals against the
	 * index; when false it only writes debug events.
	 */
	private static final boolean verifyDedupeStatistics = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.verifyDedupeStatistics"));

	/**
	 * Property used to specify the interval (in seconds) to output progress log message in "parse move" phase.
	 */
	public static final String logMoveProgressIntervalProperty =
			System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.logMoveProgress.interval");

	/**
	 * Read as true only for the exact text "true", ignoring case; any other value or no property
	 * reads as false.
	 */
	public static final boolean logMoveProgressInfo = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RequestGenerator.logMoveProgress.info"));

	// interval (in milliseconds) for the move progress log, default 300 seconds
	static long moveProgressInterval_logDuration = 300000L;

	/**
	 * Property used to specify the interval (in seconds) to output progress log message in delete phase.
	 */
	public static final String logDeleteProgressIntervalProperty =
			System.getProperty("com.ixdaria.obx.core.bset.file.RequestGenerator.logDeleteProgress.interval");

	// interval (in milliseconds) for the delete progress log, default 300 seconds
	private static long deleteProgressInterval_logDuration = 300000L;

	// matches names ending in .yyyy-MM-dd-HH-mm-ss.{F|I|D}.vddk
	private static final Pattern vddkFilePattern = Pattern.compile(".*\\.\\d{4}(-\\d{2}){5}\\.(F|I|D)\\.vddk$");

	// Backup set event listener
	protected LogEventAdapter eventListener = new LogEventAdapter()
	{
		// A stop event (any interruption) stops the queues with immediate=false, and a finish
		// event (completed) with immediate=true.
		@Override
		public void onInterrupt(LogMessage2 evt)
		{
			stop(false);
		}

		@Override
		public void onCompleted(LogEvent evt)
		{
			stop(true);
		}
	};

	// unique id generator
	protected ProgressTracker idGenerator = new ProgressTracker();

	protected BackupSet backupSet;

	protected AbstractDestination destination;

	protected String userName;

	protected String password;

	protected String backupSetId;

	protected String jobId;

	protected long transferSize;

	protected BufferPool batchCache;

	protected BackupSetEventDispatcher bsEvent;

	// The backup set event the commands hand in; bsEvent is its dispatcher view.
	protected BackupSetEvent backupSetEvent;

	/**
	 * Set once by stop(), under the instance lock; the run loop, isIdle and parseMove all read it
	 * to end their work.
	 */
	protected boolean stopped = false;

	protected AbstractCommandInfo backupContext;

	protected IdleTask sleeper = new IdleTask();

	// Flag to check if generate backup request for local copy job
	protected boolean localJob = false;

	/**
	 * Null until initChangeTable runs; every queue method and the run loop dereference it, so that
	 * call must come first.
	 */
	protected BackupFileChangeTable changeTable = null;

	protected boolean remoteJob = false;

	protected boolean dedupeEnabled = false;

	protected long minDeltaSize = 0L;

	/**
	 * Volatile because requestFinish may be called from another thread than the one running run(),
	 * which must see the change on its next pass.
	 */
	private volatile boolean finishRequested = false;

	protected boolean moveDone = false;

	protected StatusEvent statusEvent = new StatusEvent();

	protected BackupApplicationManager taskSource = null;

	protected int threadCount = 1;

	protected ReplicateScheduler taskQueue;

	protected String deltaType;

	/**
	 * Must be non-null (the constructor rejects null); it runs as a statistics thread for non-sub
	 * commands and collects the counts that reportStatistics reads.
	 */
	protected DeltaTracker bkpStat;

	protected String workingDir;

	protected DeltaEventSource deltaEngine = new DeltaEventSource();

	/**
	 * Together with lastDeltaSize, holds the values of the latest runDeltaGeneration call on this
	 * instance, so removeTempFile can back them out of the statistics; a newer call on another
	 * thread overwrites them.
	 */
	protected long updatedFileSize;

	protected long lastDeltaSize;

	private boolean stopFlag = false;

	/**
	 * Holds gen-delta tasks; processLocalFile also checks its running tasks before it lets a
	 * finish task through, and hasPendingTasks counts only this queue.
	 */
	protected ReplicateScheduler finishQueue = new ReplicateScheduler(maxDeltaThreads);

	/**
	 * Guarded by locking the list itself; addPending keeps each path once, and lookups scan the
	 * list in order.
	 */
	private ArrayList<String> pendingPaths = new ArrayList<String>();

	protected boolean subCmd = false;

	protected final long pollIntervalMs = 500L;

	/**
	 * Counts processLocalFile calls so that the connection can be yielded every 4096 calls.
	 */
	private AtomicInteger taskCounter = new AtomicInteger();

	// keys of the tasks which are currently run directly
	private final HashSet<String> runningTasks = new HashSet<String>();

	/**
	 * Replaces each '/' with char 21 before comparing, then compares in reverse, so the map sorts
	 * descending; a path sorts before its parent, since "a" orders below "a/b" ascending and above
	 * it once reversed.
	 */
	protected SortedMap<String, BackupFileLocal> sortedFiles = new TreeMap<>(new Comparator<String>()
	{
		// path separators sort before other characters, in descending order
		@Override
		public int compare(String path1, String path2)
		{
			String sort_1 = path1.replace('/', (char) 21);
			String sort_2 = path2.replace('/', (char) 21);
			return sort_2.compareTo(sort_1);
		}
	});

	protected Set<String> pendingUploadSet = new HashSet<>();

	// Flag to record if skip delta generation for this job
	protected final boolean skipDelta;

	// Task to be run after this backup job is completed
	protected final Runnable completionTask;

	// Listener to notify this job when delta has been generated
	protected DeltaListener statisticsListener = new ModelListenerAdapter()
	{
		// Registered on deltaEngine in run(), so statistics are refreshed each time a delta
		// generation reports it is finished.
		@Override
		public void onFinished(EventModel.ModelObject<?> modelObj)
		{
			bkpStat.refresh();
		}
	};

	/**
	 * Turns the two interval properties from seconds into milliseconds; "60" gives 60000 ms, while
	 * an empty, non-numeric, zero or negative value keeps the 300000 ms default.
	 */
	static
	{
		if (logMoveProgressIntervalProperty != null && !"".equals(logMoveProgressIntervalProperty))
		{
			try
			{
				long seconds = Long.parseLong(logMoveProgressIntervalProperty);
				if (seconds > 0L)
				{
					moveProgressInterval_logDuration = 1000L * seconds;
				}
			}
			catch (NumberFormatException e)
			{
			}
		}
		if (logDeleteProgressIntervalProperty != null && !"".equals(logDeleteProgressIntervalProperty))
		{
			try
			{
				long seconds = Long.parseLong(logDeleteProgressIntervalProperty);
				if (seconds > 0L)
				{
					deleteProgressInterval_logDuration = 1000L * seconds;
				}
			}
			catch (NumberFormatException e)
			{
			}
		}
	}

	public abstract void handleFile(BackupFileLocal p_file);

	/**
	 * Checks the required arguments first, then copies settings out of the backup set and context.
	 * The destination is looked up by the event's destination id. taskQueue is built here only
	 * when none is passed in, and deltaType falls back to the set's own type only for an empty
	 * string, so a null deltaType stays null.
	 */
	protected RequestGenerator(AbstractCommandInfo backupContext, BackupSetEvent bsEvent,
			BackupSet bs, String jobId, BufferPool batchCache, String deltaType, boolean localJob,
			BackupApplicationManager taskSource, DeltaTracker bkpstat, String sWorkingDir, int maxTasks,
			int maxLiveTasks, ReplicateScheduler taskQueue, boolean skipDelta, Runnable completionTask)
	{
		if (bs == null)
		{
			throw new IllegalArgumentException("[RequestGenerator] Parameter 'bs' cannot be null");
		}

		if (bsEvent == null)
		{
			throw new IllegalArgumentException("[RequestGenerator] Parameter 'bsEvent' cannot be null");
		}

		if (bkpstat == null)
		{
			throw new IllegalArgumentException("[RequestGenerator] Parameter 'bkpstat' cannot be null");
		}

		if (sWorkingDir == null)
		{
			throw new IllegalArgumentException("[RequestGenerator] Parameter 'sWorkingDir' cannot be null");
		}

		this.backupSet = bs;
		this.destination = bs.getDestinationSettings().getDestination(bsEvent.getDestinationID());
		this.transferSize = bs.getTransferSize();
		this.backupSetEvent = bsEvent;
		this.bsEvent = new BackupSetEventAdapter(bsEvent);
		// A null batchCache leaves the field unset rather than overwriting it.
		if (batchCache != null)
		{
			this.batchCache = batchCache;
		}
		this.backupContext = backupContext;
		// Without a command context, the user name and password stay null and remoteJob is false.
		this.userName = backupContext != null ? backupContext.getUser().getName() : null;
		this.password = backupContext != null ? backupContext.getUser().getPassword() : null;
		this.backupSetId = bs.getID();
		this.jobId = jobId;
		this.remoteJob = (backupContext != null && backupContext.isRemoteBackup(bs));
		this.dedupeEnabled = bs.getDeduplicationSettings().isEnabled();
		this.minDeltaSize = RemoteBDB.minDeltaSize;
		this.localJob = localJob;
		this.taskSource = taskSource;
		this.bkpStat = bkpstat;

		this.workingDir = sWorkingDir;

		if (taskQueue == null)
		{
			try
			{
				// Integer.parseInt throws NumberFormatException for null as well as for
				// non-numeric text, so an unset property keeps the passed maxTasks.
				maxTasks = Integer.parseInt(maxConcurrentRequestProperty);
			}
			catch (NumberFormatException e)
			{
				// ignore and use the default value
			}

			this.taskQueue = new ReplicateScheduler(maxTasks, maxLiveTasks);
			if (bsEvent != null)
			{
				bsEvent.fireDebugEvent("RgMaxConcurrentRunningTasks=" + maxTasks);
			}
		}
		else
		{
			this.taskQueue = taskQueue;
		}

		// Only the empty string selects the backup set's delta type; any other value, null
		// included, is stored as given.
		if ("".equals(deltaType))
		{
			this.deltaType = bs.getDeltaType();
		}
		else
		{
			this.deltaType = deltaType;
		}

		this.skipDelta = skipDelta;
		this.completionTask = completionTask;
	}

	/**
	 * The base returns null. processLocalFile, executeCloudRequest, validation and the delta
	 * methods all call methods on this result, so a subclass that reaches those paths must return
	 * a processor.
	 */
	public CloudBasic getCloudBasic()
	{
		return null;
	}

	public CloudFileStatistics getCloudFile()
	{
		return null;
	}

	/**
	 * Non-null only in subclasses; when it is non-null, initChangeTable turns off the move tables
	 * and processLocalFile submits tasks while holding its lock.
	 */
	public JobInfo getRequestContext()
	{
		return null;
	}

	/**
	 * Creates the change table's tables; the move-calculation tables only when there is no request
	 * context and the caller passed false (otherwise move calculation is off).
	 */
	public void initChangeTable(TempDatabase p_store, boolean p_shortestSearchPath) throws BlockDBException
	{
		this.changeTable = new BackupFileChangeTable(p_store);
		boolean isDiskBackupRequest = getRequestContext() != null;
		this.changeTable.createTables(!isDiskBackupRequest && !p_shortestSearchPath);
	}

	public boolean isSubCmd()
	{
		return subCmd;
	}

	public void setSubCmd(boolean subCmd)
	{
		this.subCmd = subCmd;
	}

	/**
	 * Producer loop. Until a finish is requested and isDone() holds, jobs are drained from the
	 * change table into processLocalFile. Once both hold, executeCloudRequest runs and the loop ends. Any
	 * Throwable goes to handleError and the loop starts over, so only a normal return from
	 * executeCloudRequest or a stop ends it.
	 */
	@Override
	public void run()
	{
		// The statistics processor is read once here and passed to executeCloudRequest at the end
		// of the loop.
		CloudFileStatistics taskProcessor = getCloudFile();
		backupSetEvent.addListener(eventListener);
		deltaEngine.addListener(statisticsListener);

		MapiExMessageBackupManager mapiExMessageBackupManager =
				taskSource instanceof MAPIBackupMgr ?
						((MAPIBackupMgr) taskSource).getManager() : null;
		// The mail manager is opened for the whole run and closed in the finally block, so
		// per-file mail property loads in processLocalFile find it open.
		if (mapiExMessageBackupManager != null)
		{
			mapiExMessageBackupManager.open();
		}

		try
		{
			if (!isSubCmd())
			{
				// Sub commands share their statistics with a parent, so only a top-level generator
				// starts and later shuts down the statistics thread; being a daemon, it does not
				// keep the JVM alive.
				Thread tStatistics = new Thread(bkpStat, "BackupStatistics-" + this.hashCode());
				tStatistics.setDaemon(true);
				tStatistics.start();
			}

			while (!stopped)
			{
				try
				{
					// canRetry is false in the base, so onLoop only runs for subclasses that allow
					// retries once a finish is requested.
					if (isFinishRequested() && canRetry())
					{
						onLoop();
					}

					if (!isFinishRequested() || !isDone())
					{
						// Draining is skipped while the table and finish queue are empty or the
						// job is paused; the thread then waits up to 500 ms on this object before
						// checking again.
						if (!isIdle() && !isPaused(true))
						{
							while (!stopped)
							{
								// Pulls jobs until the table has none ready, then waits briefly
								// and breaks back to the outer loop, so the finish and stop
								// conditions are checked again.
								BackupFileLocal job = changeTable.getNextAvailable();
								if (job == null)
								{
									synchronized (this)
									{
										this.wait(500L);
									}
									break;
								}

								processLocalFile(job, false);
							}
						}
						else
						{
							synchronized (this)
							{
								this.wait(500L);
							}
						}
						continue;
					}

					// Reached only when a finish is requested and isDone holds; a normal return
					// ends the loop through the break below.
					executeCloudRequest(taskProcessor);
				}
				catch (Throwable t)
				{
					// Errors from draining or from executeCloudRequest are reported and the loop
					// goes on, so one failing job does not end the run.
					handleError(t);
					continue;
				}
				break;
			}

			if (stopped)
			{
				try
				{
					// After a stop, queued tasks are waited for before listeners are removed and
					// resources closed.
					taskQueue.waitForCompletion(this);
				}
				catch (Exception ignored) // the built ReplicateScheduler waits without throwing InterruptedException
				{
				}
			}
		}
		finally
		{
			if (mapiExMessageBackupManager != null)
			{
				mapiExMessageBackupManager.close();
			}

			if (!isSubCmd())
			{
				bkpStat.shutdown();
			}

			backupSetEvent.removeListener(eventListener);
			deltaEngine.removeAllListeners();

			// stop returns at once if it has already run, so this call is harmless after an
			// earlier stop or cancel.
			stop(true);
		}
	}

	/**
	 * Needs a subclass getCloudBasic() that returns non-null. The base version returns null.
	 * IOException lets the subclasses' forms throw what their flushes throw (QuotaExceededException,
	 * BackupFileException).
	 */
	protected void executeCloudRequest(CloudFileStatistics p_taskProcessor) throws CodedCloudException, IOException, UnsupportedRequestException, InterruptedException
	{
		CloudBasic cloudBasic = getCloudBasic();
		cloudBasic.setStatistics(p_taskProcessor);
		cloudBasic.runTasks();
	}

	/**
	 * SneakyThrows lets the catch block rethrow checked exceptions from the task factories without
	 * declaring them. Direct runs are keyed by type and path so the same job never runs directly
	 * twice at once; table-driven runs mark the job done in the change table once its task is
	 * submitted.
	 */
	@SneakyThrows
	protected void processLocalFile(BackupFileLocal job, boolean directRun)
	{
		if (directRun)
		{
			synchronized (runningTasks)
			{
				String key = getTaskKey(job);
				// A second direct caller with the same key blocks until the first removes the key
				// and notifies, then returns without running the job again.
				if (!runningTasks.add(key))
				{
					bsEvent.fireDebugEvent(
							"[RequestGenerator] Task is running directly already. " + "Path: " +
									job.getFullPath() + ", Type: " + job.getType());
					// wait until the running task is done
					while (runningTasks.contains(key))
					{
						runningTasks.wait();
					}
					return;
				}
			}
		}

		try
		{
			try
			{
				JobInfo requestContext = getRequestContext();
				CloudBasic cloudTaskProcessor = getCloudBasic();
				getCloudFile();

				// Masking with 0xFFF is zero only at multiples of 4096, so counts 4096, 8192 and
				// so on yield the connection.
				if ((taskCounter.incrementAndGet() & 0xFFF) == 0)
				{ // call in every 4096
					cloudTaskProcessor.yieldConnection();
				}

				BackupRequestTask nextTask = null;
				String text = null;

				BackupFileLocal$UploadType uploadType = job.getUploadType();

				MapiExMessageBackupManager mapiExMessageBackupManager =
						taskSource instanceof MAPIBackupMgr ? ((MAPIBackupMgr) taskSource).getManager() : null;

				// Mail properties are loaded only for types that build or rewrite item content;
				// delete, copy and finish jobs skip the load.
				if (mapiExMessageBackupManager != null && (uploadType.isNewType() || uploadType.isUpdateType() ||
						uploadType.isMoveType() || uploadType.isUpdateHeaderType() || uploadType.isGenDeltaType()))
				{
					// load mail subject
					try
					{
						mapiExMessageBackupManager.loadMailProperties(job);
					}
					catch (FileNotFoundException fnfe)
					{
						String path = job.getFullPath();
						String msg = MessageBundle.getMessage("BS_FILE_REMOVED_AFTER_BACKUP_STARTED", backupContext.getLocale(), new Object[] {path});
						bsEvent.fireInfoEvent(msg);
						if (!directRun)
						{
							changeTable.markDone(job);
						}
						return;
					}
					catch (Throwable t)
					{
					}
				}

				if (uploadType.isNewType())
				{
					nextTask = createNewFileTask(job);
					text = "[RequestGenerator][NewFileTask] " + job.getFilePath();
					// For Office 365 change tables, a file with no task is marked done and dropped
					// instead of being submitted as null.
					if (nextTask == null && (changeTable instanceof Office365Entry) && !job.isDir())
					{
						if (!directRun)
						{
							changeTable.markDone(job);
						}
						return;
					}

					if (shouldSkip(job))
					{
						if (!directRun)
						{
							changeTable.markDone(job);
						}
						return;
					}
				}
				else if (uploadType.isUpdateType())
				{
					nextTask = createUpdateFileTask(job, deltaType);
					text = "[RequestGenerator][UpdateFileTask] " + job.getFilePath();
					if (nextTask == null && (changeTable instanceof Office365Entry) && !job.isDir())
					{
						if (!directRun)
						{
							changeTable.markDone(job);
						}
						return;
					}
					if (shouldSkip(job))
					{
						if (!directRun)
						{
							changeTable.markDone(job);
						}
						return;
					}
				}
				else if (uploadType.isDeleteType())
				{
					nextTask = createDeleteFileTask(job);
					text = "[RequestGenerator][DeleteFileTask] " + job.getFullPath();

					if (shouldSkip(job))
					{
						if (!directRun)
						{
							changeTable.markDone(job);
						}
						return;
					}
				}
				else if (uploadType.isCopyType())
				{
					nextTask = createCopyFileTask(job);
					text = "[RequestGenerator][CopyFileTask] " + job.getFilePath();
				}
				else if (uploadType.isMoveType())
				{
					nextTask = createMoveFileTask(job);
					text = "[RequestGenerator][MoveFileTask] " + job.getFilePath() + " -> " +
							job.getFullPath();
				}
				else if (uploadType.isUpdateHeaderType())
				{
					nextTask = createUpdateHeaderTask(job);
					text = "[RequestGenerator][UpdateHeaderTask] " + job.getDisplayName();
				}
				else if (uploadType.isFinishType())
				{
					nextTask = createFinishTask(job);
					// the finish task has to wait while it depends on a running task
					boolean isPending = false;
					// A finish task is held back while it conflicts with any running gen-delta
					// task, so a file's finish never overtakes its delta.
					for (Object running : finishQueue.getRunningTasks())
					{
						if (nextTask.conflictsWith((Interruptible) running))
						{
							isPending = true;
							break;
						}
					}

					if (isPending)
					{
						// A held-back finish is marked done and added back to the table; the loop
						// thread then sleeps 500 ms so it does not spin on the same job.
						if (!directRun)
						{
							changeTable.markDone(job);
						}
						changeTable.addFinish(job, job.getDirIdx());
						if (!directRun)
						{
							sleeper.sleep(500L);
						}
						return;
					}

					text = "[RequestGenerator][FinishBackupTask] " + job.getFilePath();
				}
				else if (uploadType.isGenDeltaType())
				{
					BackupRequestTask genDeltaTask = createGenDeltaTask(job);
					String genDeltaText = "[RequestGenerator][GenerateDeltaFileTask] " + job.getFilePath();
					// Gen-delta tasks go to finishQueue, not taskQueue, with the flag set to
					// false, and skip the logging and submission below.
					submitTaskWithFlag(finishQueue, genDeltaTask, genDeltaText, false);
					if (!directRun)
					{
						changeTable.markDone(job);
					}
					return;
				}
				else
				{
					// Reached for an upload type that matches none of the checks above.
					throw new RuntimeException("This should never be called because there should " +
							"be no other value");
				}

				if (debug)
				{
					bsEvent.fireInfoEvent(text);
				}

				// A direct run executes the task on the calling thread, then releases or disposes
				// of it even when run() throws.
				if (directRun)
				{
					if (nextTask == null)
					{
						return;
					}

					try
					{
						nextTask.run();
					}
					finally
					{
						if (nextTask instanceof Releasable)
						{
							((Releasable) nextTask).release();
						}
						else if (nextTask instanceof Disposable)
						{
							((Disposable) nextTask).dispose();
						}
					}
				}
				else
				{
					synchronized (runningTasks)
					{
						// Skips a job whose task is running directly right now, so it is not run
						// twice.
						if (runningTasks.contains(getTaskKey(job)))
						{
							bsEvent.fireDebugEvent("[RequestGenerator] Task is running directly already. Path: "
									+ job.getFullPath() + ", Type: " + job.getType());
							return;
						}
						// With a request context, submission is done under its lock.
						if (requestContext != null)
						{
							synchronized (requestContext)
							{
								submitTask(taskQueue, nextTask, text);
							}
						}
						else
						{
							submitTask(taskQueue, nextTask, text);
						}
					}
				}

				if (!directRun)
				{
					changeTable.markDone(job);
				}
			}
			catch (Exception e)
			{
				// Table-driven errors are rethrown to run(), which reports them; direct-run errors
				// are reported here, since the caller is a queue method.
				if (!directRun)
					throw e;
				else
				{
					handleError(e);
				}
			}
		}
		finally
		{
			// The key is always removed and waiters woken, even on error, so blocked direct
			// callers can return.
			if (directRun)
			{
				synchronized (runningTasks)
				{
					runningTasks.remove(getTaskKey(job));
					runningTasks.notifyAll();
				}
			}
		}
	}

	/**
	 * Maps failures to user messages. A CodedCloudException caused by a full disk interrupts the
	 * job; any other CodedCloudException is reported as a quota overrun. SQL error 13 interrupts
	 * with a low-temp-space message naming 104857600 bytes (100 MiB). Other SQL errors and all
	 * remaining throwables only produce debug events with the stack trace.
	 */
	private void handleError(Throwable e)
	{
		if (e instanceof CodedCloudException)
		{
			if ((((CodedCloudException) e).getCause() instanceof DiskFullException))
			{
				String sMsg = MessageBundle.getMessage("DISK_FULL_ERROR", backupContext.getLocale());
				bsEvent.fireInterruptedByError(sMsg);
			}
			else
			{
				QuotaExceededReporter.reportQuotaExceeded(bsEvent, (CodedCloudException) e,
						backupContext.getLocale());
				bsEvent.fireQuotaExceeded("<Reply><QUOTA_EXCEEDED/></Reply>"); // the quota-exceeded reply event (003 twin: the same reply text on its dispatcher)
			}
		}
		else if (e instanceof SQLException)
		{
			// 13 = SQLITE_FULL
			if (((SQLException) e).getErrorCode() == 13)
			{
				String msg = MessageBundle.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", backupContext.getLocale(), new Object[] {
						changeTable.getParentPath(), ByteSizeFormat.format(104857600L, 0) });
				bsEvent.fireInterruptedByError(msg);
			}
			else
			{
				String msg =
						e.getMessage() + ", Stacktrace = " + ThrowableFormatter.format(e, true);
				bsEvent.fireDebugEvent(msg);
			}
		}
		else
		{
			e.printStackTrace();
			String msg = e.getMessage() + ", Stacktrace = " + ThrowableFormatter.format(e, true);
			bsEvent.fireDebugEvent(msg);
		}
	}

	/**
	 * Builds the running-task key from type and path; type "F" and path "/data/a.txt" give
	 * "F|/data/a.txt". A null job gives a null key.
	 */
	private String getTaskKey(BackupFileLocal job)
	{
		if (job == null)
			return null;

		return job.getType() + "|" + job.getFullPath();
	}

	protected abstract BackupRequestTask createNewFileTask(BackupFileLocal p_file) throws UnsupportedRequestException;

	protected abstract BackupRequestTask createUpdateFileTask(BackupFileLocal p_file, String dataFileType) throws UnsupportedRequestException;

	protected abstract BackupRequestTask createDeleteFileTask(BackupFileLocal p_file);

	protected abstract BackupRequestTask createMoveFileTask(BackupFileLocal p_file);

	protected abstract BackupRequestTask createCopyFileTask(BackupFileLocal p_file);

	protected abstract BackupRequestTask createFinishTask(BackupFileLocal p_file);

	protected abstract BackupRequestTask createGenDeltaTask(BackupFileLocal p_file);

	protected abstract BackupRequestTask createUpdateHeaderTask(BackupFileLocal p_file) throws UnsupportedRequestException;

	protected abstract BackupRequestTask createAttributeTask(BackupFileLocal p_file);

	protected abstract BackupRequestTask createResourceTask(BackupFileLocal p_file);

	protected void onLoop()
	{
	}

	protected boolean isStopped()
	{
		return stopped;
	}

	public final AbstractCommandInfo getBackupContext()
	{
		return this.backupContext;
	}

	/**
	 * The base never skips; subclasses can return true so new, update and delete jobs are marked
	 * done without a task.
	 */
	protected boolean shouldSkip(BackupFileLocal sortedKey)
	{
		return false;
	}

	public BackupSet getBackupSet4()
	{
		return backupSet;
	}

	public String getUserName()
	{
		return this.userName;
	}

	public String getPassword2()
	{
		return this.password;
	}

	public String getBackupSetId()
	{
		return this.backupSetId;
	}

	public String getJobId()
	{
		return this.jobId;
	}

	/**
	 * Adds the file size to the processing size before the table entry is added, so progress
	 * includes it while the delta is built.
	 */
	public void queueGenDelta(BackupFileLocal p_file, ArrayList<Integer> p_dirIdx)
	{
		BackupFileLocal job = p_file.clone();
		job.setUploadType(BackupFileLocal$UploadType.GEN_DELTA);

		bkpStat.addProcessingSize(job.getFileSize());
		changeTable.addGenerateDelta(job, p_dirIdx);

		if (job.isRunTaskDirectly())
			processLocalFile(job, true);
	}

	public void queueNew(BackupFileLocal p_file, ArrayList<Integer> p_dirIdx)
	{
		BackupFileLocal job = p_file.clone();
		// Directories are queued as NEW_DIRECTORY and return early, skipping the delta eligibility
		// check that files go through.
		if (job.isDir())
		{
			job.setUploadType(BackupFileLocal$UploadType.NEW_DIRECTORY);
			bkpStat.addFile(job, true);

			changeTable.addNew(job, p_dirIdx);

			if (job.isRunTaskDirectly())
			{
				processLocalFile(job, true);
			}
			return;
		}

		// evaluated for subclasses, the result is not used here
		if (isDeltaEligibleLocal(job))
		{
		}

		job.setUploadType(BackupFileLocal$UploadType.NEW_FILE);
		bkpStat.addFile(job, true);

		changeTable.addNew(job, p_dirIdx);

		if (job.isRunTaskDirectly())
			processLocalFile(job, true);
	}

	/**
	 * Forces type "F" and counts the file before deciding on delta. An eligible file whose delta
	 * settings are extended keeps the update job and streams its delta through a pipe. An eligible
	 * file with plain settings is handed to queueGenDelta instead and never added as an update
	 * here. Files that are not eligible are queued as plain updates.
	 */
	public void queueUpdate(BackupFileLocal p_file, ArrayList<Integer> p_dirIdx)
	{
		BackupFileLocal job = p_file.clone();
		job.setType("F");
		job.setUploadType(BackupFileLocal$UploadType.UPDATE_FILE);
		bkpStat.addFile(job, true);
		if (deltaDebug)
		{
			System.out.println("[RequestGenerator] Delta enable? " + dedupeEnabled);
		}
		if (isDeltaEligible(job))
		{
			DeltaSettings deltaSettings = createDeltaParams(p_file);
			if (deltaSettings instanceof ExtendedDeltaSettings)
			{
				job.setUseDeltaPipedStream(true);
			}
			else
			{
				queueGenDelta(job, p_dirIdx);
				return;
			}
		}

		changeTable.addUpdate(job, p_dirIdx);

		if (job.isRunTaskDirectly())
		{
			processLocalFile(job, true);
		}
	}

	/**
	 * For Office 365 and EWS mail sets the estimated item size is compared instead of the raw
	 * size. Eligibility needs a size above both minDeltaSize and zero: with a threshold of 1000, a
	 * 1000-byte file is not eligible and a 1001-byte file is.
	 */
	public boolean isDeltaEligible(BackupFileLocal p_file)
	{
		long lMyFileSize = p_file.getFileSize();
		String bsType = backupSet.getType();
		if ("Office 365 Exchange Online".equals(bsType) ||
				("Microsoft Exchange Mail (MAPI)".equals(bsType) &&
						"EWS".equals(backupSet.getExchangeServerMailMode())))
		{
			lMyFileSize = BackupFile.getOffice365ItemEstimatedFileSize(lMyFileSize);
		}
		boolean bDeltaEligible = lMyFileSize > RemoteBDB.minDeltaSize && lMyFileSize > 0L;

		if (deltaDebug)
		{
			System.out.println("[RequestGenerator] lFileSize=" + lMyFileSize +
					", lMinDeltaSize=" + (RemoteBDB.minDeltaSize) + ", bPassFileSizeThreshold=" +
					bDeltaEligible);
		}

		return bDeltaEligible;
	}

	protected boolean isSharedBlockEligible(BackupFileLocal p_file, long lMyFileSize)
	{
		// The complement of the threshold test in isDeltaEligible, using the size passed in; a
		// file at or below minDeltaSize, zero bytes included, qualifies.
		boolean result = lMyFileSize <= RemoteBDB.minDeltaSize;

		if (deltaDebug)
		{
			System.out.println("[RequestGenerator.isUseSharedBlock] lFileSize=" + lMyFileSize +
					", " + "lSharedBlockThreshold=" + (RemoteBDB.minDeltaSize) +
					", bUseSharedBlock=" + (result));
		}
		return result;
	}

	public void queueDelete(BackupFileLocal p_file, ArrayList<Integer> p_dirIdx)
	{
		BackupFileLocal job = p_file.clone();
		// The order of checks matters: a link to a directory must be tested before a plain link,
		// and links before real directories, since a link may match more than one check.
		if (job.isFileSystemObjectToDir())
		{
			job.setUploadType(BackupFileLocal$UploadType.DELETE_LINK_DIRECTORY);
		}
		else if (job.isFileSystemObject())
		{
			job.setUploadType(BackupFileLocal$UploadType.DELETE_LINK_FILE);
		}
		else if (job.isDir())
		{
			job.setUploadType(BackupFileLocal$UploadType.DELETE_DIRECTORY);
		}
		else
		{
			job.setUploadType(BackupFileLocal$UploadType.DELETE_FILE);
		}

		// Only a delete the table accepts is run directly and counted, so a rejected duplicate
		// leaves the statistics unchanged.
		if (changeTable.addDelete(job, p_dirIdx))
		{
			if (job.isRunTaskDirectly())
				processLocalFile(job, true);
			bkpStat.addFile(job, true);
		}
	}

	/**
	 * Copies are never run directly, and they are counted with false, unlike the other queue
	 * methods.
	 */
	public void queueCopy(BackupFileLocal p_file, ArrayList<Integer> p_dirIdx)
	{
		BackupFileLocal job = p_file.clone();
		if (changeTable.addCopy(job, p_dirIdx))
			bkpStat.addFile(job, false);
	}

	public void queueMove(BackupFileLocal p_file, ArrayList<Integer> p_dirIdx)
	{
		BackupFileLocal job = p_file.clone();
		job.setUploadType(BackupFileLocal$UploadType.MOVE_FILE);
		changeTable.addMove(job, p_dirIdx);

		if (job.isRunTaskDirectly())
			processLocalFile(job, true);

		bkpStat.addFile(job, true);
	}

	public void queueUpdateHeader(BackupFileLocal p_file, ArrayList<Integer> p_dirIdx)
	{
		BackupFileLocal job = p_file.clone();
		job.setUploadType(BackupFileLocal$UploadType.UPDATE_HEADER);
		changeTable.addUpdateHeader(job, p_dirIdx);

		if (job.isRunTaskDirectly())
			processLocalFile(job, true);

		bkpStat.addFile(job, true);
	}

	/**
	 * Stops both queues first, so no task is still using the change table when its tables are
	 * closed.
	 */
	public void shutdown()
	{
		stop(true);

		if (changeTable != null)
		{
			changeTable.closeTables();
		}
	}

	/**
	 * A stopped generator counts as idle; otherwise idle means no gen-delta work in finishQueue
	 * and nothing left in the change table, while taskQueue is checked only by isDone.
	 */
	public boolean isIdle()
	{
		if (stopped)
		{
			return true;
		}
		else
		{
			return !hasPendingTasks() && changeTable.isEmpty();
		}
	}

	protected void requestFinish()
	{
		finishRequested = true;
	}

	protected void queueUnknown()
	{
		addUploadType(BackupFileLocal$UploadType.UNKNOWN);
	}

	protected void queueChangeType()
	{
		addUploadType(BackupFileLocal$UploadType.CHANGE_TYPE);
	}

	protected void addUploadType(BackupFileLocal$UploadType p_uploadType)
	{
		changeTable.setChangeUploadType(p_uploadType);
	}

	protected boolean isFinishRequested()
	{
		return finishRequested;
	}

	public String getFullPathOf(BackupFile fsObject)
	{
		return fsObject.getFullPath();
	}

	public BackupSetEventDispatcher getBsEvent()
	{
		return this.bsEvent;
	}

	/**
	 * Counts both source and target files, then queues srcFile as the move job.
	 */
	protected void queueMoveAndCopyAttributes(BackupFileLocal srcFile, ArrayList<Integer> p_dirIdx, BackupFileLocal destFile)
	{
		bkpStat.addFile(srcFile, false);
		bkpStat.addFile(destFile, false);

		srcFile.copyAttributes(destFile);

		queueMove(srcFile, p_dirIdx);
	}

	protected String getMovedFilesMessage()
	{
		return MessageBundle.getMessage("BS_GETTING_MOVED_FILES_LIST", backupContext.getLocale());
	}

	/**
	 * Looks the name up in the parent directory's listing; a missing entry fails as
	 * MissingFileException and a different size as SizeMismatchException. SneakyThrows lets these
	 * escape undeclared to collectValidationResults.
	 */
	@SneakyThrows
	private void verifyFileSize(CloudStorage<? extends FileAttribute, ?> transfer, HashMap<String, HashMap<String, Long>> fileSizeCache,
			String sPath, long lExpectedSize)
	{
		Long actualSize = getFileSizes(fileSizeCache, FileUtil.getParent(sPath), transfer).get(FileUtil.getName(sPath));
		if (actualSize == null)
		{
			throw new MissingFileException(this, sPath);
		}

		// the size is not checked for Google Drive copy destination
		if (actualSize.longValue() != lExpectedSize && !(transfer instanceof GwsDocCopyDestGDriveManager))
		{
			throw new SizeMismatchException(this, sPath, actualSize, lExpectedSize);
		}
	}

	/**
	 * Caches one directory listing at a time: a miss clears the cache before listing. Checking
	 * /a/x, /a/y, /b/z, /a/w lists /a, then /b, then /a again, so grouping files by directory
	 * saves listings. The iterator is closed even if reading fails.
	 */
	private HashMap<String, Long> getFileSizes(HashMap<String, HashMap<String, Long>> fileSizeCache, String sDir, CloudStorage<? extends FileAttribute,
			?> transfer)
	{
		if (fileSizeCache.get(sDir) == null)
		{
			fileSizeCache.clear(); // remove previous dirs to save memory
			RowIterator it = transfer.listChildren(sDir);
			try
			{
				HashMap<String, Long> fileSize = new HashMap<String, Long>();
				while (it.hasNext())
				{
					FileAttribute ca = (FileAttribute) it.next();
					fileSize.put(ca.getName(), ca.getSize());
				}
				fileSizeCache.put(sDir, fileSize);
				return fileSize;
			}
			finally
			{
				it.close();
			}
		}
		return fileSizeCache.get(sDir);
	}

	/**
	 * Builds an empty per-destination cache for each manager in the registry, then checks every
	 * block file of the job for presence and size. Block failures become ValidationFailure
	 * entries; any other exception logs a warning, removes all of the job's backup files and
	 * returns null.
	 */
	private List<ValidationResult> collectValidationResults(BackupInfoDB bi_db, RemoteBDB$Cloud abc)
	{
		List<ValidationResult> rv = new ArrayList<ValidationResult>();
		HashMap<Long, HashMap<String, HashMap<String, Long>>> fileSizeCache = new HashMap<>();
		try
		{
			CloudManagerRegistry transfers = abc.getDest2Cloud();

			int i = 0;
			// The registry is walked by index until getManagerAt throws IndexOutOfBoundsException;
			// each destination id gets its own listing cache.
			while (true)
			{
				CloudStorage transfer;
				try
				{
					transfer = transfers.getManagerAt(i);
					HashMap<String, HashMap<String, Long>> fileSize = new HashMap<>();
					fileSizeCache.put(transfers.getDestinationIdAt(i), fileSize);
				}
				catch (IndexOutOfBoundsException e)
				{
					break;
				}

				if (transfer instanceof AbstractCachedCloudManager)
				{
					((AbstractCachedCloudManager) transfer).closeCache();
				}

				i++;
			}

			ArrayList<BlockFileRecord> files2Valid = bi_db.getBlockFiles();
			for (BlockFileRecord bfv : files2Valid)
			{
				// An index of -1 is passed as 0 when building the block file's path.
				String sId = getCloudBasic().getPhysicalFilePath(getJobId(), null, null, getJobId(),
						bfv.getIndex() == -1 ? 0 : bfv.getIndex(), bfv.getBlockId(), true, (byte) 0);

				long lExpectedSize = bfv.getSize();

				try
				{
					long lDestID = bfv.getDestinationId();
					// A block with destination id -1 is repaired: it takes the registry's first
					// destination id, or 0 if the registry is empty, and any chunk still holding
					// -1 is rewritten. File info is saved once, and only if some chunk changed.
					if (lDestID == -1L)
					{
						bsEvent.fireDebugEvent("Found the block file \"" + sId + "\" contains invalid destination ID. lDestID=" + lDestID);
						BackupFileCursor backupFiles = abc.getBackupFiles(getJobId(), bfv.getBlockId());
						try
						{
							lDestID = transfers.isEmpty() ? 0L : transfers.getDestinationIdAt(0);
							boolean updated = false;
							BackupFile backupFile = backupFiles.nextFile();
							for (ChunkInfo chunk : (java.util.List<ChunkInfo>) backupFile.getChunks()) // BackupFile's chunk list entry (getDestId reads its destination id)
							{
								if (chunk.getDestId() == -1L)
								{
									bsEvent.fireDebugEvent("Reset the DestID of backup file \"" + backupFile.getFullPath() + "\" from "
											+ chunk.getDestId() + " to " + lDestID + ", bf=" + backupFile.toString());
									chunk.setDestId(lDestID);
									updated = true;
									continue;
								}
								bsEvent.fireDebugEvent("No need to reset the DestID of backup file \"" + backupFile.getFullPath()
										+ "\" , DestID=" + chunk.getDestId() + ", bf=" + backupFile.toString());
							}
							if (updated)
							{
								abc.getCloudBasic().updateFileInfo(backupFile);
							}
						}
						finally
						{
							backupFiles.close();
						}
					}

					// An id of 0 means the job's own destination, parsed from its id string.
					if (lDestID == 0L)
					{
						lDestID = Long.parseLong(destination.getID());
					}
					HashMap<String, HashMap<String, Long>> fileSize = fileSizeCache.get(lDestID);
					// A destination with no cache entry is absent from the registry, so the block
					// fails validation.
					if (fileSize == null)
					{
						throw new MissingDestinationException(this, sId, lDestID);
					}
					verifyFileSize(transfers.getManager(lDestID), fileSize, sId, lExpectedSize);

					rv.add(new ValidationOk(this, sId, lExpectedSize, bfv.getFileCount()));
				}
				catch (BackupFileFailure bff)
				{
					rv.add(new ValidationFailure(this, bfv, bff));
				}
			}
			return rv;
		}
		catch (Exception e)
		{
			bsEvent.fireLogWarn(MessageBundle.getMessage("FAILED_GET_BLOCK_VALIDATION_RESULT", backupContext.getLocale(),
					new Object[] {ThrowableFormatter.format(e, true) }));
			removeFailedBlockFiles(bi_db, abc);
			return null;
		}
	}

	/**
	 * Runs unless the skip property is set. Sub commands validate only when their index is a
	 * child. A null result means collection failed and its own cleanup has run, so only the finish
	 * message follows. Any error ends with a warning instead of failing the job.
	 */
	public void validateBlocks(RemoteBDB$Cloud abc)
	{
		if (skipBlockFileValidation)
		{
			return;
		}
		if (isSubCmd() && !abc.isChild())
		{
			return;
		}

		try
		{
			bsEvent.fireInfoEvent(MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", backupContext.getLocale(), new Object[] {
					MessageBundle.getMessage("START_VALIDATING_PRESENCE_AND_SIZE_OF_BACKUP_DATA", backupContext.getLocale(), new Object[] {
							destination.getName() }) }));

			BackupInfoDB backupInfoDB = abc.getBackupInfoDB();
			List<ValidationResult> rs = collectValidationResults(backupInfoDB, abc);

			if (rs != null)
			{
				if (rs.size() == 0)
				{
					bsEvent.fireInfoEvent(MessageBundle.getMessage("BLOCK_VALIDATION_NO_BACKUP_DATA", backupContext.getLocale(),
							new Object[] {destination.getName()}));
				}

				for (ValidationResult r : rs)
				{
					if (r instanceof ValidationOk)
					{
						bsEvent.fireInfoEvent(r.getMessage());
					}
					else if (r instanceof ValidationFailure)
					{
						bsEvent.fireLogWarn(r.getMessage());
						removeInvalidBlock(backupInfoDB, (ValidationFailure) r, abc);
					}
				}
			}

			bsEvent.fireInfoEvent(MessageBundle
					.getMessage("FINISHED_VALIDATING_PRESENCE_AND_SIZE_OF_BACKUP_DATA", backupContext.getLocale(),
							new Object[] { destination.getName() }));
		}
		catch (Throwable t)
		{
			bsEvent.fireLogWarn(MessageBundle.getMessage("FAILED_VALIDATING_PRESENCE_AND_SIZE_OF_BACKUP_DATA",
					backupContext.getLocale(), new Object[] { ThrowableFormatter.format(t, true) }));
		}
	}

	/**
	 * Errors while removing are reported, and the other blocks are still handled.
	 */
	private void removeInvalidBlock(BackupInfoDB backupInfoDB,
			ValidationFailure vfail, RemoteBDB$Cloud abc)
	{
		// A failure without a block record has nothing to remove.
		BlockFileRecord bfInfo = vfail.getBlockFile();
		if (bfInfo == null)
		{
			return;
		}
		String msg_id = vfail.getFailure().getMessageId();
		try
		{
			BackupFileCursor it =
					abc.getCloudBasic().getBackupFilesInBlock(getJobId(), bfInfo.getBlockId(), bfInfo.getIndex());
			try
			{
				removeBackupFiles(it, backupInfoDB, msg_id, abc);
			}
			finally
			{
				it.close();
			}
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	/**
	 * Used when validation cannot be completed: every file of the job is removed and reported with
	 * a fixed message id.
	 */
	private void removeFailedBlockFiles(BackupInfoDB bi_db, RemoteBDB$Cloud abc)
	{
		String msg_id = "FAILED_BLOCK_VALIDATION_REMOVE_FILES";
		try
		{
			BackupFileCursor it = abc.getBackupFilesByByJob(getJobId());
			try
			{
				removeBackupFiles(it, bi_db, msg_id, abc);
			}
			finally
			{
				it.close();
			}
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	/**
	 * Removes each backup file read from the cursor, skipping those with block sequence -1. Each
	 * file is deleted from the destination, reported to the onPendingRemoved hook, logged in the
	 * statistics under the upload type taken from its stored action, and then has its database row
	 * deleted. The sizes passed to addUploadedSize are sums from the delete result: current plus
	 * other stored size and current plus other original size.
	 */
	private void removeBackupFiles(BackupFileCursor it, BackupInfoDB bi_db, String msg_id,
			RemoteBDB$Cloud abc)
			throws SQLException
	{
		while (it.hasNext())
		{
			BackupFile backupFile = it.nextFile();
			if (backupFile.getBlockSeq() == -1)
			{
				continue;
			}
			String msg = MessageBundle.getMessage(msg_id, backupContext.getLocale(), new Object[] {backupFile.getFullPath() });
			bsEvent.fireLogWarn(msg);

			CloudContext result = new CloudContext();
			abc.deleteBackupFiles(backupFile, result);

			onPendingRemoved(backupFile.getFullPath());

			FileInfoRecord dbf = bi_db.getFileInfo(backupFile.getFullPath(), backupFile.getTypeCode());
			BackupFileLocal bfl = new BackupFileLocal(backupFile);
			// The stored action code decides which statistics bucket the removal is counted in.
			bfl.setUploadType(toUploadType(dbf.actionType));

			bkpStat.addFile(bfl, false);
			bkpStat.addUploadedSize(bfl, result.currentFileSize + result.otherFileSize, result.currentOriginalSize + result.otherOriginalSize); // deleteFile lowers these by the removed sizes
			bkpStat.completeFile(bfl, false);
			bkpStat.refresh();

			if (backupContext.isCloudUsageEnabled())
			{
				bkpStat.addCloudUsage(result);
			}
			// getFileInfo keeps the row id in the record's generation slot
			bi_db.deleteFileByID(dbf.generation);
		}
	}

	/**
	 * Maps three-letter action codes to upload types; "mov" gives MOVE_FILE, while an unknown code
	 * or null gives UNKNOWN, since the constant-first equals never matches null.
	 */
	private BackupFileLocal$UploadType toUploadType(String type)
	{
		if ("cpy".equals(type))
		{
			return BackupFileLocal$UploadType.COPY_FILE;
		}
		if ("del".equals(type))
		{
			return BackupFileLocal$UploadType.DELETE_FILE;
		}
		if ("mov".equals(type))
		{
			return BackupFileLocal$UploadType.MOVE_FILE;
		}
		if ("new".equals(type))
		{
			return BackupFileLocal$UploadType.NEW_FILE;
		}
		if ("upd".equals(type))
		{
			return BackupFileLocal$UploadType.UPDATE_FILE;
		}
		if ("hdt".equals(type))
		{
			return BackupFileLocal$UploadType.UPDATE_HEADER;
		}
		if ("pmt".equals(type))
		{
			return BackupFileLocal$UploadType.UPDATE_PERMISSION;
		}
		return BackupFileLocal$UploadType.UNKNOWN;
	}

	public void reportStatistics(ReportManager2 reportManager, RemoteBDB$Cloud abc)
	{
		// Sub commands report nothing to the report manager; with statistics debug on, they only
		// log recycle-bin figures, prefixed with their index key when the index is a child,
		// otherwise with a hash-based name.
		if (isSubCmd())
		{
			if (BackupSetCmd.statisticsDebug)
			{
				String prefix = "SubCmd" + this.hashCode();
				if (abc.isChild())
				{
					prefix = abc.getIndexKey();
				}

				StatisticsBean stat = abc != null ? abc.getDestRecycleBinStat(destination) : null;
				if (stat != null)
				{
					logMessage(
							"[" + prefix + "]" + MessageBundle.getMessage("TOTAL_RECYCLED_FILE_SIZE",
									Long.valueOf(stat.getCompressedSize())));
					logMessage("[" + prefix + "]" + MessageBundle
							.getMessage("TOTAL_RECYCLED_FILES", Long.valueOf(stat.getFileCount())));
				}
				if (abc.getCloudBasic() != null && !abc.isIndexClosed())
				{
					long lFRB = -1L;
					long lTFRB = -1L;
					try
					{
						CloudBasic cb = abc.getCloudBasic();
						lFRB = cb.getRecycledFileSize(false);
						lTFRB = cb.getRecycledFileCount(false);
						logMessage("[" + prefix + "]" + MessageBundle.getMessage("TOTAL_RECYCLED_FILE_SIZE_OF_IDX",
								Long.valueOf(lFRB)));
						logMessage("[" + prefix + "]" + MessageBundle.getMessage("TOTAL_RECYCLED_FILES_OF_IDX",
								Long.valueOf(lTFRB)));
					}
					catch (Throwable t)
					{
						t.printStackTrace();
					}
				}
			}
			return;
		}

		long lUpdNew = bkpStat.getNewFileCount();
		long lUploadedNew = bkpStat.getNewFileSize(true);
		long lUploadedSizeNew = bkpStat.getNewFileSize(false);
		String sRet = "New Files: " + lUpdNew;
		// Saving is (original minus uploaded) times 100 over original, in integer division: 30 MB
		// uploaded of 100 MB original gives (100-30)*100/100 = 70%. A zero original size prints 0
		// instead of dividing.
		if (lUpdNew > 0L)
		{
			sRet = sRet + "[" + ByteSizeFormat.format(lUploadedNew) + "/" +
					ByteSizeFormat.format(lUploadedSizeNew) + "(" +
					(lUploadedSizeNew == 0L ? 0L : ((lUploadedSizeNew - lUploadedNew) * 100L) / lUploadedSizeNew) +
					"%)]";
		}
		bsEvent.fireDebugEvent(new LogMessage(sRet, true, false));

		long lUpdNew2 = bkpStat.getUpdatedFileCount();
		long lUploadedNew2 = bkpStat.getUpdatedFileSize(true);
		long lUploadedSizeNew2 = bkpStat.getUpdatedFileSize(false);
		String sRet2 = "Update Files: " + lUpdNew2;
		if (lUpdNew2 > 0L)
		{
			sRet2 = sRet2 + "[" + ByteSizeFormat.format(lUploadedNew2) + "/" +
					ByteSizeFormat.format(lUploadedSizeNew2) + "(" +
					(lUploadedSizeNew2 == 0L ? 0L :
							((lUploadedSizeNew2 - lUploadedNew2) * 100L) / lUploadedSizeNew2) +
					"%)]";
		}
		bsEvent.fireDebugEvent(new LogMessage(sRet2, true, false));

		logMessageWithLong("BS_NEW_FILE_TOTAL", bkpStat.getNewFileCount());
		logMessageWithLong("BS_NEW_DIRECTORY_TOTAL", bkpStat.getNewDirectoryCount());
		logMessageWithLong("BS_NEW_LINK_TOTAL", bkpStat.getNewLinkCount());
		logMessageWithLong("BS_UPDATED_FILE_TOTAL", bkpStat.getUpdatedFileCount());
		// Attribute counts are logged only when permissions are uploaded or on macOS, where the
		// key speaks of resource updates instead.
		if (backupSet.isUploadPermission() || SystemInfo.IS_MAC)
		{
			logMessageWithLong((SystemInfo.IS_MAC ? "BS_UPDATE_RESOURCE_TOTAL" :
							"BS_ATTRIBUTES_CHANGED_FILES_TOTAL"),
					bkpStat.getAttributeChangedCount());
		}
		logMessageWithLong("BS_DELETED_FILE_TOTAL", bkpStat.getDeletedFileCount());
		logMessageWithLong("BS_DELETE_DIRECTORY_TOTAL", bkpStat.getDeletedDirectoryCount());
		logMessageWithLong("BS_DELETED_LINK_TOTAL", bkpStat.getDeletedLinkCount());
		logMessageWithLong("BS_MOVED_FILE_TOTAL", bkpStat.getMovedFileCount());
		logMessageWithLong("BS_UPLOADED_FILE_TOTAL", bkpStat.getUploadedSize());
		// Job dedupe lines need dedupe enabled on both the user and the backup set; the saving is
		// original size minus stored size.
		if (backupContext.getUser().isDeduplicationEnabled() &&
				backupSet.getDeduplicationSettings().isEnabled())
		{
			logMessageWithLong("BS_DEDUPE_SAVING_FOR_JOB_TOTAL",
					bkpStat.getDedupeOriginalSize() - bkpStat.getDedupeDataSize());
			logMessageWithLong("BS_BACKUP_DATA_FOR_JOB_TOTAL", bkpStat.getDedupeOriginalSize());
		}

		StatisticsBean.DedupeSaving dedupe =
				this.destination.getStatistics().getDedupeSaving();
		logMessageWithLong("BS_DEDUPE_SAVING_FOR_DEST_TOTAL",
				dedupe.getOriginalSize() - dedupe.getDataSize());
		logMessageWithLong("BS_BACKUP_DATA_FOR_DEST_TOTAL", dedupe.getOriginalSize());

		StatisticsBean stat = abc != null ? abc.getDestRecycleBinStat(destination) : null;
		if (stat != null)
		{
			logMessage(MessageBundle.getMessage("TOTAL_RECYCLED_FILE_SIZE", Long.valueOf(stat.getCompressedSize())));
			logMessage(MessageBundle.getMessage("TOTAL_RECYCLED_FILES", Long.valueOf(stat.getFileCount())));
		}

		if (BackupSetCmd.statisticsDebug && abc.getCloudBasic() != null && !abc.isIndexClosed())
		{
			try
			{
				CloudBasic cb = abc.getCloudBasic();
				long lFRB = cb.getRecycledFileSize(false);
				long lTFRB = cb.getRecycledFileCount(false);
				logMessage(MessageBundle.getMessage("TOTAL_RECYCLED_FILE_SIZE_OF_IDX", Long.valueOf(lFRB)));
				logMessage(MessageBundle.getMessage("TOTAL_RECYCLED_FILES_OF_IDX", Long.valueOf(lTFRB)));
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}

		// Without a report manager only the log lines above are written.
		if (reportManager == null)
		{
			return;
		}

		try
		{
			String backupSetID = this.backupSetId;
			BackupSet bs = backupContext.getUser().getBackupSet(backupSetID);

			String backupSetName = bs.getName();
			String backupSetType = bs.getType();
			// A non-empty compression type selects the compressed sizes from the statistics
			// getters below.
			boolean compressTag = !"".equals(bs.getCompressType());

			String destid = this.destination.getID();
			String destname = this.destination.getName();
			String destType = this.destination.getDisplayType();

			reportManager
					.addBackupReportWithSizes(backupSetID, backupSetName, backupSetType, jobId, destid, bkpStat.getNewFileSize(false),
							bkpStat.getNewFileCount(), 0L, destname, destType, null); // the job's record (keyed by destination id, as addBackupReport begins it) takes the new files' totals
			reportManager
					.addBackupReportWithSizes(backupSetID, backupSetName, backupSetType, jobId, "UPD", bkpStat.getUpdatedFileCount(),
							bkpStat.getUpdatedFileSize(compressTag), bkpStat.getUpdatedFileSize(false), destid, destname, destType);
			reportManager
					.addBackupReportWithSizes(backupSetID, backupSetName, backupSetType, jobId, "DEL", bkpStat.getDeletedFileCount(),
							bkpStat.getDeletedFileSize(compressTag), bkpStat.getDeletedFileSize(false), destid, destname, destType);
			reportManager
					.addBackupReportWithSizes(backupSetID, backupSetName, backupSetType, jobId, "MOV", bkpStat.getMovedFileCount(),
							bkpStat.getMovedFileSize(compressTag), bkpStat.getMovedFileSize(false), destid, destname, destType);
			reportManager.addBackupReportWithSizes(backupSetID, backupSetName, backupSetType, jobId, "UPD_PERM",
					bkpStat.getAttributeChangedCount(), bkpStat.getAttributeChangedSize(compressTag),
					bkpStat.getAttributeChangedSize(false), destid, destname, destType);
			// The DEDUPE record's count is 1 or 0 for whether dedupe is on, with stored and
			// original dedupe sizes as its sizes.
			reportManager.addBackupReportWithSizes(backupSetID, backupSetName, backupSetType, jobId, "DEDUPE",
					(dedupeEnabled ? 1L : 0L), bkpStat.getDedupeDataSize(), bkpStat.getDedupeOriginalSize(), destid,
					destname, destType);
			long lUploadedSize = bkpStat.getUploadedSize();
			reportManager.addStatisticsByType(backupSetID, backupSetName, backupSetType, jobId, destid, destname, destType,
					lUploadedSize, lUploadedSize, "Backup");
			if (stat != null)
			{
				reportManager.setRecycleBinSize(backupSetID, backupSetName, backupSetType, jobId, destid, destname,
						destType, stat.getCompressedSize(), "Backup");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each message goes out twice: as a display item for the backup log and as an info event.
	 */
	public void logMessage(String msg)
	{
		DisplayItem item = new DisplayItem();
		item.name = msg;
		item.description = "";
		item.index = -1;
		bsEvent.fireLogBackup(item);
		bsEvent.fireInfoEvent(new LogMessage(msg, true, false));
	}

	public void logMessageWithInt(String key, int value)
	{
		logMessage(MessageBundle.getMessage(key, backupContext.getLocale(), new Object[] {Integer.valueOf(value)}));
	}

	public void logMessageWithLong(String key, long value)
	{
		// The value is formatted through ByteSizeFormat before being put into the message.
		logMessage(MessageBundle.getMessage(key, backupContext.getLocale(), new Object[] {ByteSizeFormat.format(value) }));
	}

	/**
	 * Merges the new-file and delete-file move tables as two sorted streams, so both iterators
	 * must yield rows in the order compareByName uses. A name match with equal times becomes a
	 * move; otherwise the side with the smaller name advances, and a name match with different
	 * times advances both. With new [a,c,d] and delete [b,c,e]: a<b advances new, c>b advances
	 * delete, c=c is a pair, d<e advances new, and the new side runs out, ending the merge.
	 */
	public void parseMove() throws BptreeException, BlockDBException, RestoreInterruptedException, SQLException
	{
		String moveMessage = MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", backupContext.getLocale(), new Object[] {getMovedFilesMessage() });

		DisplayItem moveItem = new DisplayItem();
		moveItem.name = moveMessage;
		moveItem.description = "";
		moveItem.index = -1;
		bsEvent.fireLogBackup(moveItem);
		bsEvent.fireInfoEvent(new LogMessage(moveMessage, true, false));

		TemporaryTable comboTT = changeTable.getNewFileMoveTable();
		RowIterator comboInput = comboTT.openIterator(); // new file value
		TemporaryTable comboTT2 = changeTable.getDeleteFileMoveTable();
		RowIterator comboInput2 = comboTT2.openIterator(); // delete file value

		try
		{
			if (HotUploadTask.MOVE_DEBUG)
			{
				ThrowableFormatter.openDebugLog("Move_Debug", 104857600L, 1000);
				ThrowableFormatter.debugLog("[RequestGenerator] [parseMove] start");
			}

			int newCount = comboTT.size2();
			int deleteCount = comboTT2.size2();

			boolean newSmaller = newCount < deleteCount;
			bsEvent.fireDebugEvent("[parseMove] Move Init Info: new=" + newCount + " delete=" + deleteCount + " total=" +
					changeTable.getFileTreeSize() + " ui_interval=10000 interval=" + moveProgressInterval_logDuration);

			// No more pairs can be found than the smaller table has rows, so that count is the
			// progress total.
			MoveProgressTask moveProgressTask = new MoveProgressTask(this,
					newSmaller ? newCount : deleteCount, 10000L, moveMessage);
			new Thread(moveProgressTask).start();

			ArrayList<IdEntry> batch = new ArrayList<>();
			int batchCount = 0;

			try
			{
				BackupFileChangeTable.CalculateMoveFileValue newFile = null; // new file table
				BackupFileChangeTable.CalculateMoveFileValue delFile = null; // delete file table

				// run through two tables, new file and delete file, find out correspondences for moves
				while (true)
				{
					// Checked on every step so a stop interrupts a long merge with
					// RestoreInterruptedException.
					if (isStopped())
					{
						throw new RestoreInterruptedException(MessageBundle.getMessage("USER_INTERRUPTED", backupContext.getLocale()));
					}

					if (newFile == null)
					{
						if (!comboInput.hasNext())
						{
							break; // finished
						}
						newFile = (BackupFileChangeTable.CalculateMoveFileValue) comboInput.next();
					}
					if (delFile == null)
					{
						if (!comboInput2.hasNext())
						{
							break; // finished
						}
						delFile = (BackupFileChangeTable.CalculateMoveFileValue) comboInput2.next();
					}

					int result = newFile.compareByName(delFile);
					if (result == 0)
					{
						if (newFile.compareByTime(delFile) == 0)
						{
							moveProgressTask.incrementProcessed();

							processMovePair(newFile, delFile, batch, moveProgressTask);

							// Each pair adds two ids, so the batch is flushed at 10000 ids, every
							// 5000 moves.
							batchCount += 2;
							if (batchCount == 10000)
							{
								flushMoveBatch(changeTable, batch, moveProgressTask);
								batchCount = 0;
							}
						}
						newFile = null;
						delFile = null;
					}
					else if (result < 0)
					{
						newFile = null;
					}
					else
					{
						delFile = null;
					}
				}
			}
			finally
			{
				// Leftover ids are flushed even when the merge stops with an exception, and the
				// progress thread is always stopped.
				if (batchCount > 0)
				{
					flushMoveBatch(changeTable, batch, moveProgressTask);
				}
				moveProgressTask.stop();
			}
		}
		finally
		{
			// The nested finally closes the delete iterator even if closing the new one fails.
			try
			{
				comboInput.close();
			}
			finally
			{
				comboInput2.close();
			}

			if (HotUploadTask.MOVE_DEBUG)
			{
				ThrowableFormatter.debugLog("[RequestGenerator] [parseMove] end");
			}

			final String oneTimeMsg = MessageBundle
					.getMessage("BS_GENERAL_MSG", backupContext.getLocale(),
							new Object[] { moveMessage, MessageBundle.getMessage("BS_COMPLETE", backupContext.getLocale()) });
			moveItem.name = oneTimeMsg;
			moveItem.description = "";
			moveItem.index = -1;
			bsEvent.fireLogBackup(moveItem);
			bsEvent.fireInfoEvent(new LogMessage(oneTimeMsg, true, false));
		}
	}

	/**
	 * Loads both records by their directory index, then builds the move as a clone of the new file
	 * whose source path is the deleted file's path. It queues that move and adds both ids to the
	 * batch so the two records are bulk deleted from the change table. Lookups and the move are
	 * timed separately for the progress log.
	 */
	private void processMovePair(BackupFileChangeTable.CalculateMoveFileValue newFile,
			BackupFileChangeTable.CalculateMoveFileValue delFile,
			ArrayList<IdEntry> batch, MoveProgressTask moveProgressTask) throws BptreeException, BlockDBException
	{
		moveProgressTask.startGetTimer();

		ArrayList<Integer> newDirIdx = newFile.getAlDirIdx();
		BackupFileLocal newFileJob = changeTable.getBackupFile(BackupFileLocal$UploadType.NEW_FILE, newDirIdx);

		ArrayList<Integer> delDirIdx = delFile.getAlDirIdx();
		BackupFileLocal delFileJob = changeTable.getBackupFile(BackupFileLocal$UploadType.DELETE_FILE, delDirIdx);
		moveProgressTask.stopGetTimer();

		BackupFileLocal updJob2 = newFileJob.clone();
		updJob2.setFilePath(delFileJob.getFullPath()); // source from delete file

		moveProgressTask.startMoveTimer();
		queueMoveAndCopyAttributes(updJob2, newDirIdx, delFileJob);
		moveProgressTask.stopMoveTimer();

		moveProgressTask.incrementMoved();

		// keep track of the moved files so that their records can be removed
		batch.add(new IdEntry(updJob2.getId()));
		batch.add(new IdEntry(delFileJob.getId()));
	}

	/**
	 * The batch is cleared after deleting so the same ids are never deleted twice.
	 */
	private void flushMoveBatch(BackupFileChangeTable changeTable, ArrayList<IdEntry> batch, MoveProgressTask moveProgressTask)
			throws SQLException
	{
		moveProgressTask.startDeleteTimer();
		changeTable.bulkDelete(batch, 10000);
		moveProgressTask.stopDeleteTimer();

		batch.clear();
	}

	public abstract InputStream openContentStream(String deltaSrcPath, String encKey, String fileType, String backupJobId);

	/*
	 * return false to bypass creating delta
	 */
	public boolean isDeltaAllowed(BackupFileLocal bfl)
	{
		return true;
	}

	/**
	 * The gen-delta step of an update (GenerateDeltaFileTask on the finish queue; queueUpdate sends the
	 * updates whose delta settings are not extended here): decides how the update goes before its
	 * increment is queued. A file that isDeltaAllowed refuses goes as a full copy (false). A file whose
	 * size and last modified time are those of the version it would be diffed against (the same base
	 * generateDelta(file, type, crypto) takes) has no data to send: NoDataChangesException. Otherwise
	 * the increment generates its delta through the piped delta stream while it uploads (true).
	 */
	public boolean generateDelta(BackupFileLocal file)
			throws NoDataChangesException, IOException
	{
		if (!isDeltaAllowed(file))
		{
			file.setType("F");
			return false;
		}

		// The base for comparison is the incremental version when isIncremental holds, otherwise
		// the full backup version.
		BackupFile base = isIncremental(file)
				? getCloudBasic().getIncrementalBackupFile(file.getInBackupJob(), file.getFullPath(), file.getBackupJob())
				: getCloudBasic().getFullBackupFile(file.getInBackupJob(), file.getFullPath());
		if (base != null && base.getLongLastModified() == file.getLongLastModified()
				&& base.getOriginalFileSize() == file.getFileSize())
		{
			throw new NoDataChangesException("[RequestGenerator.generateDelta] No data changes in " + file.getFullPath());
		}

		file.setUseDeltaPipedStream(true);
		return true;
	}

	/**
	 * Builds the delta stream for an update against the version it is diffed with. The base is the
	 * incremental version, or the full version when the engine needs IFDv3 data the base lacks. If
	 * the base cannot be read, the file goes as a full copy. For MAPI mail outside EWS, the
	 * message is exported to a local file first and that file becomes the source. The file's job,
	 * crypto and key fields are set before generation, and the temporary delta file is removed
	 * when the returned stream finishes.
	 */
	public ChunkIterator generateDelta(BackupFileLocal file, String deltaType, CryptoSettings crypto)
			throws DeltaException, ShareException, UnsupportedRequestException, IOException
	{
		boolean isBlockFile = false;
		int percent = 0;

		String leave = file.getFullPath();
		String bkpFileName;
		if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) && !"EWS".equals(backupSet.getExchangeServerMailMode()))
		{
			MapiExMessageBackupManager mapiExMessageBackupManager =
					taskSource instanceof MAPIBackupMgr ? ((MAPIBackupMgr) taskSource).getManager() : null;
			bkpFileName = ExchangeFolder.normalizeMessagePath(leave, file.getExMailSubject(), mapiExMessageBackupManager);
		}
		else
		{
			bkpFileName = getFullPathOf(file);
		}
		String sAbsFilePath = file.getFilePath();
		boolean isSourceFile = file.isLocalFile();

		File fDelta = backupSet.getDeltaFile(file.getName(), localJob, workingDir);
		long lFileSize = file.getFileSize();
		InputStream contentIn = null;

		int deltaBlockSize = file.getDeltaBlockSize();
		// Shared-block files get weak block checksums; all others get strong ones.
		boolean bStrongBlock = !file.isUseSharedBlock();

		DeltaSettings deltaUnitProcessor =
				backupContext.createDeltaEngine(bStrongBlock, backupSet.getType(), file.getName(), deltaBlockSize, null,
						backupSet.getDeduplicationSettings(), isBlockFile, BackupRequestTask.isExcludeDeletedFiles(backupSet),
						BackupRequestTask.isExcludeSwapFiles(backupSet));
		boolean isIFv3 = deltaUnitProcessor instanceof ExtendedDeltaSettings;
		boolean isIncremental = isIncremental(file);
		String latestFullJob = isIncremental ? file.getBackupJob() : file.getFullBackupJob();
		BackupFile bf;
		if (!isIncremental)
		{
			bf = getCloudBasic().getFullBackupFile(file.getInBackupJob(), file.getFullPath());
		}
		else
		{
			bf = getCloudBasic().getIncrementalBackupFile(file.getInBackupJob(), file.getFullPath(), latestFullJob);
		}
		try
		{
			// An IFv3 engine cannot diff against a base that is not IFDv3, so the full backup
			// version becomes the base and the delta is no longer incremental.
			if (isIFv3 && !bf.isIFDv3())
			{
				isIncremental = false;
				latestFullJob = file.getFullBackupJob();
				bf = getCloudBasic().getFullBackupFile(file.getInBackupJob(), file.getFullPath());
			}
			deltaUnitProcessor.setFlag(useDeltaSource(deltaUnitProcessor, bf));

			// V6 data and non-IFDv3 are incompatible
			if ((bf.isV6Migrated() && !bf.isV6DataInV7Format()) || bf.isInMigrateDummyJob())
			{
				deltaUnitProcessor.setFlag(false);
			}

			// A base not in IFDv3 form is diffed through its content stream, opened from the
			// latest full job.
			if (bf != null && !bf.isIFDv3())
			{
				contentIn = openContentStream(leave, file.getCrypto(), "I", latestFullJob);
			}
		}
		catch (Exception nfe)
		{
			// the delta source cannot be read, upload a new copy of the file
			file.setType("F");
			String errorMessage = MessageBundle.getMessage("MSG_WITH_REASON", backupContext.getLocale(), new Object[] {
					MessageBundle.getMessage("BS_DELTA_BLOCK_NO_CHECKSUM", backupContext.getLocale(), new Object[] {bkpFileName }),
					nfe.getMessage() });
			if (deltaDebug)
			{
				nfe.printStackTrace();
			}
			errorMessage = decorateMessage(errorMessage);
			bkpStat.addProcessingSize(-lFileSize);
			bsEvent.fireInfoEvent(errorMessage);
		}

		// Without an IFDv3 non-shared base or an open content stream, the engine is told not to
		// use a delta source.
		if (!hasDeltaSource(file, bf, contentIn))
		{
			deltaUnitProcessor.setFlag(false);
		}

		String eventName = MessageBundle.getMessage(!isIncremental ? "DELTA_DIFFERENTIAL" : "DELTA_INCREMENTAL", backupContext.getLocale());
		if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) && !"EWS".equals(backupSet.getExchangeServerMailMode()))
		{
			File fWorkingDir = new File(backupSet.getWorkingDir() + File.separator + backupSet.getID());
			if (!fWorkingDir.exists())
			{
				FileUtil.mkdirs(fWorkingDir, true);
			}
			MapiExMessageBackupManager mapiExMessageBackupManager =
					taskSource instanceof MAPIBackupMgr ? ((MAPIBackupMgr) taskSource).getManager() : null;
			if (mapiExMessageBackupManager == null)
			{
				throw new UnsupportedRequestException("MAPIExMessageBackupManager is not created");
			}
			String parent = new File(file.getFullPath()).getParent();
			String absolutePath = fWorkingDir.getAbsolutePath();
			// The export name is the current milliseconds followed by the next sequence number in
			// hex, making names unique within this generator.
			String uploadName = System.currentTimeMillis() + Integer.toHexString(idGenerator.nextSequence()) + "_upload";
			try
			{
				sAbsFilePath = mapiExMessageBackupManager.exportMessage(parent, file.getExMailId(), absolutePath, uploadName);
			}
			catch (ShareException e)
			{
				throw e;
			}
			catch (IOException e)
			{
				throw e;
			}
			catch (Throwable t)
			{
				throw new UnsupportedRequestException("saveToMessage failed", t);
			}
			// The exported message is a local file, so its real length replaces the recorded size.
			isSourceFile = true;
			lFileSize = new File(sAbsFilePath).length();
		}
		deltaUnitProcessor.setOutputStream(null);
		boolean isEFSFile =
				BackupFileLocal.isEFSFile(file.getFileSystemObjectType());
		int maxDeltaRatio = -1;
		// maxDeltaRatio is fixed at -1, so the condition is false and the delta has no size limit
		// (Long.MAX_VALUE).
		long lDeltaEnd = percent == 0 && maxDeltaRatio != -1 ? lFileSize * maxDeltaRatio / 100L : Long.MAX_VALUE;

		String latestBackupJob = file.getLatestBackupJob();
		file.setType("F");
		file.setFullBackupJob(latestFullJob);
		file.setCrypto(crypto.getCryptoString());
		file.setEncryptKey(backupSet.getPlainTextEncryptionKey());

		DeltaStreamHandler u = runDeltaGeneration(deltaUnitProcessor, sAbsFilePath, isSourceFile, isEFSFile, bkpFileName, lFileSize,
				fDelta, contentIn, lDeltaEnd, eventName, !"-1".equals(latestBackupJob) ? latestBackupJob : latestFullJob, bf, file, true);
		// For Proxmox VM disk files, the stream's actual size replaces the recorded sizes in the
		// file and in the statistics.
		if (u instanceof ProxmoxVmDiskInputStream && PveConstant.NodeType.VMDISK_FILE == PveConstant.nodeTypeOf(file))
		{
			// record the actual size of the disk
			long lActual = ((ProxmoxVmDiskInputStream) u).getActualSize();
			file.setFileSize(lActual);
			file.setOriginalFileSize(lActual);
			bkpStat.setFileSize(BackupFileLocal$UploadType.UPDATE_FILE, lActual);
		}

		// An unfinished handler leaves the file pointing at its own backup job as full job; a done
		// one keeps the full job set above.
		file.setFullBackupJob(!u.isDone() ? file.getBackupJob() : file.getFullBackupJob());

		ChunkIterator deltaStream = u.getResult();
		deltaStream.addListener(new ModelListenerAdapter()
		{
			@Override
			public void onFinished(EventModel.ModelObject<?> modelObj)
			{
				if (fDelta.exists())
					removeTempFile(fDelta);
			}
		});

		return deltaStream;
	}

	/**
	 * A delta source exists when the base is IFDv3 but not shared-block, or when a content stream
	 * was opened.
	 */
	protected boolean hasDeltaSource(BackupFileLocal file, BackupFile bf, InputStream contentIn)
	{
		return (bf.isIFDv3() && !bf.isIFDv3SharedBlock()) || contentIn != null;
	}

	/**
	 * Backs out the delta and processing sizes of the latest runDeltaGeneration call, then deletes
	 * the temporary delta file if it is still there.
	 */
	public void removeTempFile(File fDelta)
	{
		bkpStat.addDeltaSize(-lastDeltaSize);
		bkpStat.addProcessingSize(-updatedFileSize);
		if (FileUtil.exists(fDelta))
		{
			FileUtil.delete(fDelta);
		}
	}

	/*
	 * Factory method to create v3 context.
	 */
	protected InFileDeltaV3Util createDeltaContext(BackupFile latestDelta, BackupFile baseBackupFile, String displayPath)
	{
		getCloudBasic();
		// Crypto settings come from the base file; its encryption key is applied only when
		// present.
		CryptoSettings encKey = new CryptoSettings();
		encKey.setCryptoString(baseBackupFile.getCrypto());
		String latestDeltaENK = baseBackupFile.getEncryptKey();

		if (latestDeltaENK != null)
		{
			encKey.setKey(latestDeltaENK);
		}
		return new InFileDeltaV3Util(latestDelta, baseBackupFile, encKey, backupSet);
	}

	protected void sendEvent(String name, String description)
	{
		// A new StatusEvent is made on each call, so earlier events are not changed after they are
		// fired.
		this.statusEvent = new StatusEvent();
		this.statusEvent.name = name;
		this.statusEvent.description = description;
		bsEvent.fireLogDelta(this.statusEvent);
	}

	/**
	 * Creates the delta handler and opens the updated file as input. In async mode the opened
	 * stream is given to the handler as output and left open. In sync mode the handler is finished
	 * first, the last delta is closed, and then the updated stream is set as input and closed
	 * here.
	 */
	protected DeltaStreamHandler runDeltaGeneration(DeltaSettings deltaUnitProcessor, String leave, boolean isSourceFile, boolean isEFDFiles, String displayPath,
			long lFileSize, File fDelta, InputStream lastDelta, long lMaxDeltaSize, String eventName, String ldu,
			BackupFile latestDelta, BackupFileLocal file, boolean asynch)
			throws DeltaException, IOException
	{
		int rollingUnit = getRollingUnit(leave);
		if (HotUploadTask.GEN_DELTA_DEBUG)
		{
			bsEvent.fireInfoEvent("[RequestGenerator] genDelta sFilePath=" + leave + " lUpdatedFileSize " +
					lFileSize + " sDisplayPath=" + displayPath + " fDelta =" +
					fDelta.getAbsolutePath() + " iRollingUnit=" + rollingUnit + " lMaxDeltaSize=" + lMaxDeltaSize);
		}

		String bsType = backupSet.getType();
		// Delta length is computed at the destination only for file, cloud file, Office 365 and
		// EWS mail sets.
		boolean isDestDeltaSmaller =
				"FILE".equals(bsType) || "Cloud File".equals(bsType) ||
						"Office 365 Exchange Online".equals(bsType) ||
						("Microsoft Exchange Mail (MAPI)".equals(bsType) &&
								"EWS".equals(backupSet.getExchangeServerMailMode()));

		DeltaStreamHandler deltaStreamHandler =
				createDeltaUnit(deltaUnitProcessor, deltaEngine, leave, lFileSize, displayPath,
						fDelta, lastDelta, null, rollingUnit, lMaxDeltaSize, isDestDeltaSmaller,
						latestDelta, file, asynch);
		sendEvent(eventName, displayPath);

		// Reset per call so removeTempFile backs out only this call's sizes.
		lastDeltaSize = 0L;
		this.updatedFileSize = lFileSize; // saved in case we want to delete temp delta file

		if (!asynch)
		{
			try
			{
				deltaStreamHandler.finish();
			}
			finally
			{
				if (lastDelta != null) // close last delta in sync mode
					lastDelta.close();
			}
		}

		InputStream updatedFile = openDeltaInput(leave, isSourceFile, isEFDFiles, lFileSize, file, deltaUnitProcessor);
		if (asynch)
		{
			deltaStreamHandler.setOutput(updatedFile);
		}
		else
		{
			try
			{
				deltaStreamHandler.setInput(updatedFile);
			}
			finally
			{
				// in sync mode directly close the updated stream
				updatedFile.close();
			}
		}
		return deltaStreamHandler;
	}

	protected InputStream openDeltaInput(String leave, boolean isSourceFile, boolean isEFDFiles, long lFileSize,
			BackupFileLocal file, DeltaSettings deltaUnitProcessor)
	{
		return backupSet.getInputStream(leave, isSourceFile, isEFDFiles, lFileSize, getDeltaSink(file, deltaUnitProcessor), null, "");
	}

	protected SizedStream getSizedStream(BackupFileLocal p_dir)
	{
		return null;
	}

	protected DeltaStreamHandler createDeltaUnit(DeltaSettings deltaUnitProcessor,
			DeltaEventSource p_dedupeProcessor, String filePath, long p_lUpdatedFileSize,
			String p_sDestFilePath, File fDelta, InputStream lastDelta,
			InputStream updatedStream, int rollingUnit, long lMaxDeltaSize,
			boolean lengthCalcInCloud, BackupFile latestDelta,
			BackupFile file, boolean asynch)
			throws IOException
	{
		// Extended settings get the v3 generator with its context built from the base and latest
		// delta; all others get the CBT generator.
		if (deltaUnitProcessor instanceof ExtendedDeltaSettings)
		{
			InFileDeltaV3Util deltaContext =
					createDeltaContext(latestDelta, file, p_sDestFilePath);
			return new DeltaFileGenerator(deltaUnitProcessor, p_dedupeProcessor, filePath,
					p_lUpdatedFileSize, p_sDestFilePath, fDelta, lastDelta, updatedStream,
					rollingUnit, lMaxDeltaSize, lengthCalcInCloud,
					backupSet.isOpenDirectEnabled(), false, asynch, deltaContext);
		}
		return new CbtDeltaFileGenerator(deltaUnitProcessor, p_dedupeProcessor, filePath,
				p_lUpdatedFileSize, p_sDestFilePath, fDelta, lastDelta, updatedStream,
				rollingUnit, lMaxDeltaSize, lengthCalcInCloud,
				backupSet.isOpenDirectEnabled());
	}

	public DeltaTracker getStatistics()
	{
		return bkpStat;
	}

	/**
	 * Done needs idle plus an empty taskQueue; run() checks this only after a finish is requested.
	 */
	public boolean isDone()
	{
		return isIdle() && taskQueue.getTaskCount() == 0;
	}

	public boolean canRetry()
	{
		return false;
	}

	/**
	 * Cancel/stop the request generator.
	 */
	public synchronized void cancel()
	{
		// A breakdown-capable completion task is aborted before the stop, so it does not run after
		// a cancel.
		if (completionTask instanceof AbstractBreakDownableMainCmd)
		{
			((AbstractBreakDownableMainCmd) completionTask).abort();
		}
		stop(false);
	}

	/**
	 * Runs once: later calls return at once. Both queues are stopped, EFS reads are interrupted
	 * and every delta pipe gets an interrupt, so no thread keeps working on a cancelled job. A
	 * call with immediate false comes from an interrupt or cancel, and true from completion or
	 * shutdown.
	 */
	public synchronized void stop(boolean immediate)
	{
		if (stopped)
		{
			return; // ensure stop job only once
		}
		stopped = true;
		taskQueue.stop(true, immediate);
		finishQueue.stop(true, immediate);
		EfsInputStream.interruptAll();

		// cancel all delta pipes
		deltaEngine.fireInterruptedByUser("");
	}

	protected int getRollingUnit(String p_sLeave)
	{
		return -1;
	}

	protected String getFileExtension(String leave)
	{
		// Takes the last dot anywhere in the text: "a.tar.gz" gives "gz", "README" gives "", and
		// "dir.x/file" gives "x/file".
		int extensionIndex = leave.lastIndexOf(".");
		if (extensionIndex == -1)
		{
			return "";
		}
		return leave.substring(extensionIndex + 1);
	}

	protected String decorateMessage(String errorMessage)
	{
		// Local copy jobs get a local-copy prefix on their messages.
		if (localJob)
		{
			return MessageBundle.getMessage("BS_GENERAL_MSG", backupContext.getLocale(), new Object[] {
					MessageBundle.getMessage("BS_LOCAL_COPY", backupContext.getLocale()), errorMessage });
		}

		return errorMessage;
	}

	public boolean hasPendingTasks()
	{
		return finishQueue.getTaskCount() > 0;
	}

	public void queueFinish(BackupFileLocal p_file, ArrayList<Integer> dirIdx)
	{
		BackupFileLocal job = p_file.clone();
		job.setUploadType(BackupFileLocal$UploadType.FINISH);
		changeTable.addFinish(job, dirIdx);

		if (job.isRunTaskDirectly())
			processLocalFile(job, true);
	}

	/**
	 * Unlike the other queue methods it keeps the upload type the file already has and is
	 * synchronized on this generator.
	 */
	public synchronized void queueIncrement(BackupFileLocal p_file, ArrayList<Integer> dirIdx)
	{
		BackupFileLocal job = p_file.clone();
		changeTable.addUpdate(job, dirIdx);

		if (job.isRunTaskDirectly())
			processLocalFile(job, true);
	}

	public void submitTask(ReplicateScheduler maxQueue, BackupRequestTask nextTask, String displayMsg)
	{
		submitTaskWithFlag(maxQueue, nextTask, displayMsg, true);
	}

	public void submitTaskWithFlag(ReplicateScheduler maxQueue, BackupRequestTask nextTask, String displayMsg, boolean task)
	{
		// While paused, the task is not submitted at all; the base is never paused.
		if (!isPaused(false))
		{
			maxQueue.submit(nextTask, displayMsg, task);
		}
	}

	protected boolean isPaused(boolean wait)
	{
		return false;
	}

	public boolean containsPending(String sFilePath)
	{
		boolean contains;
		synchronized (pendingPaths)
		{
			contains = pendingPaths.contains(sFilePath);
		}
		return contains;
	}

	public void addPending(String sFilePath)
	{
		synchronized (pendingPaths)
		{
			if (!pendingPaths.contains(sFilePath))
			{
				pendingPaths.add(sFilePath);
			}
		}
	}

	public void queueNoop(BackupFileLocal job, ArrayList<Integer> dirIdx)
	{

	}

	public void onTick()
	{
	}

	public void onPendingRemoved(String p_filepath)
	{

	}

	public void onHotUploadChange(HotUploader selector)
	{

	}

	/**
	 * Setting skipDelta turns off the delta source for every file.
	 */
	protected boolean useDeltaSource(DeltaSettings p_deltaProcessor, BackupFile p_bf)
	{
		return !skipDelta;
	}

	/**
	 * @return the task to be run after this request generator is completed.
	 */
	public Runnable getCompletionTask()
	{
		return completionTask;
	}

	protected ContentReader getDeltaSink(BackupFileLocal file, DeltaSettings deltaSettings)
	{
		return getDeltaSinkFor(file, deltaSettings, null);
	}

	/**
	 * With a stream, the reader hands out that one stream for every path (the
	 * RequestGeneratorContentReader this class builds). Without one, taskSource is the reader if
	 * it implements ContentReader, otherwise null.
	 */
	protected ContentReader getDeltaSinkFor(BackupFileLocal file, DeltaSettings deltaSettings, InputStream stream)
	{
		if (stream != null)
		{
			return new RequestGeneratorContentReader(this, stream);
		}
		return taskSource instanceof ContentReader ? (ContentReader) taskSource : null;
	}

	protected boolean isDeltaEligibleLocal(BackupFileLocal file)
	{
		return isDeltaEligible(file);
	}

	/**
	 * Used by queueUpdate only to see whether the settings are extended; it asks for strong blocks
	 * and block-file mode, unlike the settings generateDelta creates.
	 */
	protected DeltaSettings createDeltaParams(BackupFile file)
	{
		return backupContext.createDeltaEngine(true, backupSet.getType(), file.getName(), file.getDeltaBlockSize(), null,
				backupSet.getDeduplicationSettings(), true, BackupRequestTask.isExcludeDeletedFiles(backupSet),
				BackupRequestTask.isExcludeSwapFiles(backupSet));
	}

	protected boolean isIncremental(final BackupFileLocal bf)
	{
		return true;
	}

	/**
	 * Sub commands keep their statistics to themselves. Otherwise, when the statistics differ,
	 * each of the data, retention and dedupe areas is handled on its own, and only when this
	 * destination's area is non-null and differs from the job destination's.
	 */
	public void mergeStatistics(AbstractDestination jobDestination)
	{
		if (this.isSubCmd())
		{
			return;
		}
		if (jobDestination != null && !destination.getStatistics().equals(jobDestination.getStatistics()))
		{
			if (destination.getStatistics().getDataArea() != null &&
					!destination.getStatistics().getDataArea().equals(jobDestination.getStatistics().getDataArea()))
			{
				jobDestination.getStatistics().getDataArea().copy(destination.getStatistics().getDataArea());
			}
			if (destination.getStatistics().getRetentionArea() != null && !destination.getStatistics().getRetentionArea()
					.equals(jobDestination.getStatistics().getRetentionArea()))
			{
				jobDestination.getStatistics().getRetentionArea().copy(destination.getStatistics().getRetentionArea());
			}
			if (destination.getStatistics().getDedupeSaving() != null &&
					!destination.getStatistics().getDedupeSaving().equals(jobDestination.getStatistics().getDedupeSaving()))
			{
				jobDestination.getStatistics().getDedupeSaving().copy(destination.getStatistics().getDedupeSaving());
			}
		}
	}

	/**
	 * Totals are this job's figures plus the destination's previous ones: 10 MB stored now and 90
	 * MB before give 100 MB. Without the verify flag the lines go out only as debug events. With
	 * it they are logged at info level and compared with the index's dedupe sizes, and a mismatch
	 * raises an error event. Any failure is reported and never thrown.
	 */
	public void logDedupeStatistics()
	{
		try
		{
			List<String> tmpLog = new LinkedList<>();
			tmpLog.add("[Dedupe Statistics] Num of counted files in this job = " + bkpStat.getCountedFileCount());
			long dedupeDataSizeInThisJobForZeroData = bkpStat.getZeroDataSize();
			tmpLog.add("[Dedupe Statistics] Detected Zero Data Size for this job = " +
					ByteSizeFormat.format(dedupeDataSizeInThisJobForZeroData) + " (" +
					dedupeDataSizeInThisJobForZeroData + ")");
			long dedupeDataSizeInThisJob = bkpStat.getDedupeDataSize();
			long OrigDataSizeInThisJob = bkpStat.getDedupeOriginalSize();
			tmpLog.add("[Dedupe Statistics] Dedupe Data Size in this job = " +
					ByteSizeFormat.format(dedupeDataSizeInThisJob) + " (" + dedupeDataSizeInThisJob + ")");
			tmpLog.add("[Dedupe Statistics] Dedupe Original Data Size in this job = " +
					ByteSizeFormat.format(OrigDataSizeInThisJob) + " (" + OrigDataSizeInThisJob + ")");
			StatisticsBean.DedupeSaving dedupeSaving =
					destination.getStatistics().getDedupeSaving();
			long storedDataSizeInPreviousJobs = dedupeSaving.getDataSize();
			long originalDataSizeInPreviousJobs = dedupeSaving.getOriginalSize();
			tmpLog.add("[Dedupe Statistics] Dedupe Data Size in previous jobs = " +
					ByteSizeFormat.format(storedDataSizeInPreviousJobs) + " (" +
					storedDataSizeInPreviousJobs + ")");
			tmpLog.add("[Dedupe Statistics] Dedupe Original Data Size in previous jobs = " +
					ByteSizeFormat.format(originalDataSizeInPreviousJobs) + " (" +
					originalDataSizeInPreviousJobs + ")");
			long dedupeSavingTotalDataSize = dedupeDataSizeInThisJob + storedDataSizeInPreviousJobs;
			long dedupeSavingTotalOriginalDataSize =
					OrigDataSizeInThisJob + originalDataSizeInPreviousJobs;
			tmpLog.add("[Dedupe Statistics] Dedupe Data Size in total = " +
					ByteSizeFormat.format(dedupeSavingTotalDataSize) + " (" +
					dedupeSavingTotalDataSize + ")");
			tmpLog.add("[Dedupe Statistics] Dedupe Original Data Size in total = " +
					ByteSizeFormat.format(dedupeSavingTotalOriginalDataSize) + " (" +
					dedupeSavingTotalOriginalDataSize + ")");
			if (!verifyDedupeStatistics)
			{
				for (String tmp : tmpLog)
				{
					bsEvent.fireDebugEvent(tmp);
				}
				return;
			}
			for (String tmp : tmpLog)
			{
				bsEvent.fireInfoEvent(tmp);
			}

			CloudBasic cb = getCloudBasic();
			if (cb == null)
			{
				bsEvent.fireWarnEvent("Skip to verify dedupe statistics. Reason=CloudBasic is NULL");
				return;
			}
			long storedDataSize = cb.getDedupeDataSize(true);
			long originalDataSize = cb.getDedupeOriginalSize(true);
			bsEvent.fireInfoEvent("[Dedupe Statistics] Dedupe Data Size in index = " + ByteSizeFormat.format(storedDataSize) + " (" + storedDataSize + ")");
			bsEvent.fireInfoEvent("[Dedupe Statistics] Dedupe Original Data Size in index = " + ByteSizeFormat.format(originalDataSize) + " (" + originalDataSize + ")");
			if (dedupeSavingTotalDataSize == storedDataSize)
			{
				bsEvent.fireInfoEvent("[Dedupe Statistics] Dedupe Data Size match to index!");
			}
			else
			{
				bsEvent.fireErrorEvent("Fail to verify dedupe statistics. Reason=Dedupe Data Size is not match");
			}
			if (dedupeSavingTotalOriginalDataSize == originalDataSize)
			{
				bsEvent.fireInfoEvent("[Dedupe Statistics] Dedupe Original Data Size match to index!");
			}
			else
			{
				bsEvent.fireErrorEvent("Fail to verify dedupe statistics. Reason=Dedupe Original Data Size is not match");
			}
		}
		catch (Throwable t)
		{
			if (verifyDedupeStatistics)
			{
				bsEvent.fireWarnEvent("Fail to verify dedupe statistics. Reason=" + ThrowableFormatter.format(t));
			}
			else
			{
				bsEvent.fireDebugEvent("Fail to log dedupe statistics. Reason=" + ThrowableFormatter.format(t));
			}
		}
	}

	/**
	 * An error counts as transient when a BaseException is in its cause chain or the cloud storage
	 * layer calls it retryable.
	 */
	public boolean isTransient(Throwable t)
	{
		return ErrorUtil.isCausedBy(t, BaseException.class) || CloudStorage.isRetryableError(t);
	}
}
