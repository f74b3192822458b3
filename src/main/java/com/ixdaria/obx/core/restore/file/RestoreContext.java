package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.UtilEventAdapter;
import com.ixdaria.afc.util.UtilEventSource;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.backup.cmd.Cancellable;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.ixdaria.obx.ui.CallbackController;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;
import com.ixdaria.obx.ui.RequestController;
import com.ixdaria.obx.ui.VMwareHypervisorLoginRequestController;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The state of one restore run: the restore set and location, the options chosen for the run,
 * the job log, the worker queue, the decryption keys found so far and the answers given to the
 * confirmations. It runs as the "RestoreOption" thread: every 500 ms it moves the progress
 * manager's rate window on and copies the figures into the progress info; stop() ends it with a
 * final 100 percent update.
 */
public class RestoreContext extends PeriodicAction implements RestoreFileConstants
{
	/** Default worker count: a quarter of the processors, kept between 2 and 9. */
	private static final int threadCount = Math.min(9, Math.max(SystemInfo.getNumberOfProcessors() / 4, 2));

	/** Orders restore files by backup job, oldest first, "Current" last. */
	public static final Comparator<RestoreFile> BACKUP_JOB_COMPARATOR = backupJobAscComparator;

	/** The same order; the largest file under it is the one of the latest backup job. */
	public static final Comparator<RestoreFile> RESTORE_FILE_COMPARATOR = backupJobAscComparator;

	public long startTime = System.currentTimeMillis();

	public final RestoreSet restoreSet;
	/** The restore set under the name the selection checks use. */
	public final RestoreSet restoreSelection;
	public final RestoreSourceSettings backupSetInfo;
	public final String backupTime;
	private final RestoreLocation restoreLocation;
	public boolean restorePermission;

	public final EncryptingKeyRequestController keyRequestDialog;
	protected final AdvancedConfirmController advancedConfirm;
	protected final RequestController restoreDialog;
	protected final VMwareHypervisorLoginRequestController vmwareLoginRequest;
	protected final CallbackController loginDialog;

	/** The job log; the other names are the same logger as the callers name it. */
	public final ReportLogger job;
	public final ReportLogger reporter;
	public final ReportLogger logger;
	public final ReportLogger listener;
	public final ReportLogger log;
	public final ReportLogger events;
	public final ReportLogger eventListener;
	public final ReportLogger progress;
	public final ReportLogger statusView;
	public final ReportLogger restoreLogger;
	/** The 007 server restore commands' event dispatcher (their restoreJob.restoreEvent): set by AbstractRestoreDestinationCmd to the dispatcher it is given; null for the other commands. */
	public com.ixdaria.cbs.ModelEventDispatcher restoreEvent;

	protected final Cancellable restoreCallback;
	protected final AbstractCommandInfo profileOwner;
	public final ProgressInfo progressInfo;

	/** Runs the restore tasks; the other names are the same queue. */
	public final RuntimeContext taskQueue;
	public final RuntimeContext jobQueue;
	public final RuntimeContext runtimeContext;
	public final RuntimeContext pendingTasks;

	public final RestoreProgressManager progressManager;
	/** The progress manager under the name the summary reads its counts by. */
	public final RestoreProgressManager statistics;
	public final boolean flagBg;
	public boolean showAll = false;

	public boolean followLink;
	public boolean marshalTargetPath;
	public boolean deleteForSync;
	public boolean skipFaultKey;
	public boolean verifyDeltaFileChecksum;
	public boolean verifyOnly;
	public boolean ignoreCorruptedData;
	/** Whether restored output goes through the checksum wrapper (FileRestorer.getChecksumOutputStream); the 007 FileRestoreOption twin's flagX, off unless the command sets it. */
	public boolean wrapOutput;
	/** RestoreJobListUtil's listing defaults, read from here when a list util is made (007 twin: FileRestoreOption listInThread/useItemTable, set by no command either): list recursively by default (off), keep the item table (on). */
	public boolean defaultFlag;
	public boolean itemTracked = true;
	public CloudFileFilterHolder filterHolder;
	public String selectedVersion;
	public RestoreJobListUtil jobListUtil = null;
	/** Records each local path FileRestorer has restored (with its folder flag) when a caller of the restore sets one; none by default, and then nothing is recorded. */
	public RestoredFileTracker restoredFileTracker = null;

	/** The delta merge events of this restore, handed by the merge tasks to MergeDeltaToFullGenerator (007 twin FileRestoreOption.deltaCalculator). */
	public final DeltaEventSource statusListener = new DeltaEventSource();
	/** Whether the restore goes to an alternate location, and that location's path: absolute symlink targets are remapped under it (007 twin RestoreSymlinkTask: the restore location's path). Set from the restore location. */
	public final boolean restoreToAlternateLocation;
	public final String alternateLocation;
	/** True until this restore's progress thread stops (cleared in postStop2); the download manager reads the cloud only while it is set (007 twin RestoreDownloadManager.isAvailable). */
	public volatile boolean ready = true;
	/** Set by a command whose restore goes through a live cloud connection of its own (RestoreGwsCmd.onBeforeRun, before the run is prepared; the 007 twin GoogleWorkspaceRestoreCommand sets FileRestoreOption.gwsRestore in the same place). Off for other restores. */
	public boolean checkConnection;
	/** Set by the Dropbox Business team permission restore (008 PermissionRestoreCmd, before its job list is made; the 007 twin PermissionRestoreJob sets FileRestoreOption.browseCurrentBackup in the same place). Off for other restores. */
	public boolean teamRestore;
	/** The utility event source the Windows permission restorer passes when it reads a file's security descriptor (007 twin FileRestoreOption.eventModel in the same slot); its messages go to the job log. */
	public final UtilEventSource securityOptions = new UtilEventSource();

	/** Keys tried so far; lookups lock on it, not on this object. */
	private final CryptoInfoReader keyCache = new CryptoInfoReader();
	/** Held by the thread that shows the key dialog, so only one dialog shows at a time. */
	public final Lock keyRequestLock = new ReentrantLock();
	public boolean keyPromptDisabled;
	private EncryptingKeyRequestController.OPTION keyRequestOption = EncryptingKeyRequestController.OPTION.UNKNOWN;

	/** The "to all" answers per confirmation key, so the user is asked once. */
	private final HashMap<String, AdvancedConfirmController.OPTION> rememberedOptions = new HashMap<String, AdvancedConfirmController.OPTION>();

	private final String statusKey;
	private final String progressKey;

	public RestoreContext(RestoreSet restoreSet, String backupTime, RestoreLocation restoreLocation, boolean restorePermission, EncryptingKeyRequestController keyRequestDialog, AdvancedConfirmController advancedConfirm, RequestController restoreDialog, VMwareHypervisorLoginRequestController vmwareLoginRequest, CallbackController loginDialog, ReportLogger job, Cancellable callback, boolean showAll, String statusKey, String progressKey, RestoreProgressManager manager, boolean flagBg)
	{
		super(500L);
		if (restoreSet == null)
			throw new RuntimeException("[RestoreContext.<init>] Restore Set cannot be null.");

		this.restoreSet = restoreSet;
		this.restoreSelection = restoreSet;
		this.backupSetInfo = restoreSet.getSourceSettings();
		this.profileOwner = restoreSet.getCore();
		this.progressInfo = profileOwner.getProgressInfo(null, restoreSet.getBackupSetId(), restoreSet.getDestinationId(), backupTime, "restore");
		if (progressInfo == null)
			throw new RuntimeException("[RestoreContext.<init>] Progress Info cannot be null.");
		progressInfo.setJobId(backupTime);
		if (restoreLocation == null)
			throw new RuntimeException("[RestoreContext.<init>] Restore Location cannot be null.");
		this.restoreLocation = restoreLocation;
		this.restoreToAlternateLocation = restoreLocation.isAlternate();
		this.alternateLocation = restoreLocation.getPath();
		this.restorePermission = restorePermission;
		this.backupTime = backupTime;

		this.taskQueue = new RuntimeContext(threadCount);
		this.jobQueue = taskQueue;
		this.runtimeContext = taskQueue;
		this.pendingTasks = taskQueue;

		this.keyRequestDialog = keyRequestDialog;
		this.advancedConfirm = advancedConfirm;
		this.restoreDialog = restoreDialog;
		this.vmwareLoginRequest = vmwareLoginRequest;
		this.loginDialog = loginDialog;
		if (job == null)
			throw new RuntimeException("[RestoreContext.<init>] RestoreEvent cannot be null.");
		this.job = job;
		this.reporter = job;
		this.logger = job;
		this.listener = job;
		this.log = job;
		this.events = job;
		this.eventListener = job;
		this.progress = job;
		this.statusView = job;
		this.restoreLogger = job;
		// Security descriptor messages go to the job log (007 twin: FileRestoreOption.eventListener).
		securityOptions.addUtilListener(new UtilEventAdapter()
		{
			@Override
			public void onInfo(EventModel.ModelObject o)
			{
				RestoreContext.this.job.info(o.getObject());
			}

			@Override
			public void onWarn(EventModel.ModelObject o)
			{
				RestoreContext.this.job.warn(o.getObject());
			}

			@Override
			public void onError(EventModel.ModelObject o)
			{
				RestoreContext.this.job.error(o.getObject());
			}

			@Override
			public void onFileError(String source, String errMsg)
			{
				RestoreContext.this.job.error(com.ixdaria.obx.core.ObxResources.Messages.getMessage("BS_FILE_PERMISSION_ERROR", profileOwner.getLocale(), new Object[] { source, errMsg }));
			}
		});

		this.restoreCallback = callback;
		this.showAll = showAll;
		// Keys are looked up at once only when the set carries a crypto.
		CryptoSettings crypto = restoreSet.getCrypto();
		if (crypto != null)
		{
			createKeyCandidates(crypto.getKey());
		}
		this.statusKey = statusKey;
		this.progressKey = progressKey;
		this.progressManager = (manager != null) ? manager : new RestoreProgressManager();
		this.statistics = progressManager;
		this.flagBg = flagBg;
		// Pass the messages of the restore set's cloud on to the job log, and count the bytes
		// read into the progress rate.
		restoreSet.getCloudEvent().addListener(new CloudEventAdapter()
		{
			@Override
			public void doHideInfo(EventModel.ModelObject<?> object)
			{
				if (isPostProcessEnabled())
					RestoreContext.this.job.logHideInfo(String.valueOf(object.getObject()));
			}

			@Override
			public void doInfo(EventModel.ModelObject<?> object)
			{
				if (isPostProcessEnabled())
					RestoreContext.this.job.info(object.getObject());
			}

			@Override
			public void doError(EventModel.ModelObject<?> object)
			{
				if (isPostProcessEnabled())
					RestoreContext.this.job.error(object.getObject());
			}

			// the cloud counts transferred bytes as event M (CloudEvent.updateProgress)
			@Override
			public void onEventM(EventModel.ModelObject<?> object)
			{
				progressManager.addSlotBytes((Integer) object.getObject());
			}
		});
	}

	/**
	 * Whether the cloud messages of the restore set go to the job log; a restore that only
	 * verifies the data turns it off.
	 */
	protected boolean isPostProcessEnabled()
	{
		return true;
	}

	/**
	 * Reads the keys that the given key string stands for and adds the new ones to the keys tried
	 * so far. An empty key is read without the cloud.
	 *
	 * @return the keys this call added
	 */
	public List<CryptoInfo> createKeyCandidates(String key)
	{
		synchronized (keyCache)
		{
			return keyCache.read(key, "".equals(key) ? null : restoreSet.getCloud());
		}
	}

	/**
	 * The key after current among the keys tried so far, or the first key when either argument is
	 * null; null when the keys have come round to start again.
	 */
	public CryptoInfo resolveKey(CryptoInfo current, CryptoInfo start)
	{
		synchronized (keyCache)
		{
			return keyCache.getNextKey(current, start);
		}
	}

	public CryptoInfo resolveCryptoInfo(CryptoInfo current, CryptoInfo start)
	{
		return resolveKey(current, start);
	}

	public CryptoInfo createCryptoInfo(CryptoInfo current, CryptoInfo start)
	{
		return resolveKey(current, start);
	}

	/** Adds the keys, all under one lock. */
	public void updateKeys(List<CryptoInfo> keys)
	{
		synchronized (keyCache)
		{
			for (CryptoInfo key : keys)
			{
				keyCache.add(key);
			}
		}
	}

	public AbstractCommandInfo getOwner()
	{
		return profileOwner;
	}

	public AbstractCommandInfo getCommandInfo()
	{
		return profileOwner;
	}

	public AbstractCommandInfo getConnection()
	{
		return profileOwner;
	}

	public AbstractCommandInfo getProfile()
	{
		return profileOwner;
	}

	public RestoreSet getRestoreSet()
	{
		return restoreSet;
	}

	public RestoreLocation getRestoreLocation()
	{
		return restoreLocation;
	}

	public RestoreLocation getLocation()
	{
		return restoreLocation;
	}

	/** The restore location under the name the symlink task reads the target dir from (getPathOption). */
	public RestoreLocation getRestoreOptions()
	{
		return restoreLocation;
	}

	/**
	 * Passed by the download manager as IndexDownloadHelper's preferAdvanced flag; the 007 twin
	 * RestoreDownloadManager passes FileRestoreOption.isRawRestore in that place, whose body is
	 * isTempFileInTargetDir here.
	 */
	public boolean isPreferAdvanced()
	{
		return isTempFileInTargetDir();
	}

	/**
	 * Passed by the download manager as the block tasks' fullRestore flag (all versions, else only
	 * the chunks of the restored job); the 007 twin RestoreDownloadManager passes
	 * FileRestoreOption.isShowAll there (the tasks' showAllVersion), which is isViewAll here.
	 */
	public boolean isVerifyChecksum()
	{
		return isViewAll();
	}

	public BackupSet getBackupSet()
	{
		return restoreSet.getBackupSet();
	}

	/**
	 * True when the restore is raw, so a file's temporary copy is written beside its target
	 * (FileRestorer.getTempRestoreFile); otherwise it goes to the restore set's working dir. Body of
	 * the 007 twin FileRestoreOption.isRawRestore (flattened RestoreTask.needsRawRestore): an archive
	 * location decides by its options' type alone; otherwise raw unless the set is a Cloud File,
	 * Google Workspace, Office 365 Exchange Online or EWS-mode MAPI set, and a RAW location is raw.
	 */
	public boolean isTempFileInTargetDir()
	{
		String type = restoreSet.getBackupSetType();
		if (restoreLocation.isArchive())
		{
			LocationInfo opt = restoreLocation.getArchiveOptions();
			return opt != null && opt.getType() == RestoreLocation.TYPE.RAW;
		}
		return (!"Cloud File".equals(type) && !"Google Workspace".equals(type) &&
				!"Office 365 Exchange Online".equals(type) &&
				!("Microsoft Exchange Mail (MAPI)".equals(type) && "EWS".equals(restoreSet.getExchangeMailMode()))) ||
				restoreLocation.getType() == RestoreLocation.TYPE.RAW;
	}

	/**
	 * The cloud-file restore classes' name for the same raw (local) restore check
	 * (CloudFileRestoreFileSet, CloudFileOutput, CloudDirRestoreFileSet, CloudFileRestoreCmd,
	 * GoogleWorkspaceRestoreTask; the 007 twins call FileRestoreOption.isRawRestore there).
	 */
	public boolean isLocalRestore()
	{
		return isTempFileInTargetDir();
	}

	// set once the first file restorer of this restore has attached its event listener
	private volatile boolean restorerAttached = false;

	/**
	 * Called by every FileRestorer at the end of its constructor; only the first one adds its
	 * event listener, once per restore (007 twin FileRestoreOption.stopOnce, flattened
	 * RestoreTask.closeOnce: checked outside and again under the lock, set after the call).
	 */
	public void addFileRestorer(FileRestorer restorer)
	{
		if (restorerAttached)
		{
			return;
		}
		synchronized (this)
		{
			if (restorerAttached)
			{
				return;
			}
			restorer.addEventListener();
			restorerAttached = true;
		}
	}

	/** True once the command that runs this restore is cancelled. */
	public boolean isInterrupted()
	{
		return restoreCallback.isAborted();
	}

	@Override
	protected synchronized void doAction2()
	{
		// Move the rate window on, so the recent rate covers the last few ticks only.
		progressManager.rotateSlot();
		int percent = progressManager.getPercent();
		long left = progressManager.getRemaining();
		long speed = progressManager.calcRuntimeRate();
		long eta = progressManager.estimateRemainingTime(startTime);
		long size = progressManager.getOverallWritten();
		updateStats(percent, eta, left, size, speed);
	}

	@Override
	protected void postStop2()
	{
		ready = false;
		// Final figures: nothing left, 100 percent, the rate over the whole run.
		long rate = progressManager.calcOverallRate(startTime);
		updateStats(100, 0, 0, progressManager.getOverallWritten(), rate);
	}

	/** Copies the figures into the progress info; percent is capped at 100, time and size left at 0. */
	public void updateStats(int percent, long eta, long left, long size, long speed)
	{
		synchronized (progressInfo)
		{
			progressInfo.setOperation(progressKey);
			progressInfo.setOverallPercent(Math.min(percent, 100));
			progressInfo.setEstimatedTimeLeft(Math.max(eta, 0));
			progressInfo.setSizeLeft(Math.max(left, 0));
			progressInfo.setTotalCompletedSize(size);
			progressInfo.setTransferRate(speed);
		}
	}

	public synchronized EncryptingKeyRequestController.OPTION getKeyRequestOption()
	{
		return keyRequestOption;
	}

	/**
	 * Shows the key request; after CANCEL or SKIP_ALL no further request is shown for this
	 * restore.
	 */
	public synchronized void showKeyRequestDialog(String title, String message)
	{
		if (EncryptingKeyRequestController.OPTION.CANCEL == keyRequestOption || EncryptingKeyRequestController.OPTION.SKIP_ALL == keyRequestOption)
			return;
		if (keyRequestDialog == null)
			throw new RuntimeException("[RestoreContext.showKeyRequestDialog] EncryptingKeyRequestController ENCRYPT_DIALOG cannot be null.");
		keyRequestDialog.showKeyRequest(title, message);
		keyRequestOption = keyRequestDialog.getOption();
	}

	/**
	 * Ends the restore, after an error or none (null): the job list is released and the log is told
	 * to stop. Only the first call does anything.
	 */
	public void setError(Throwable error)
	{
		if (jobListUtil == null)
			return;
		try
		{
			jobListUtil.release();
		}
		finally
		{
			jobListUtil = null;
			job.fireStop(error != null ? error.getMessage() : null);
		}
	}

	/** showAll, also turned on by the RESTORE_SHOWALL property when debugging. */
	public boolean isViewAll()
	{
		boolean toShowAll = showAll;
		if (debugEnabled)
		{
			String debugProp = System.getProperty("RESTORE_SHOWALL");
			if (debugProp != null && !"".equals(debugProp.trim()))
			{
				toShowAll |= debugProp.trim().equals("true");
			}
		}
		return toShowAll;
	}

	/** Presets the answer to a confirmation. */
	public void setOption(String key, AdvancedConfirmController.OPTION option)
	{
		rememberedOptions.put(key, option);
	}

	public void setConfirmOption(String key, AdvancedConfirmController.OPTION option)
	{
		setOption(key, option);
	}

	/** True only when the answer is yes. */
	public synchronized boolean confirm(String key, int mode, String... message)
	{
		return AdvancedConfirmController.OPTION.YES == resolveOption(key, false, mode, message);
	}

	/** The answer, YES, NO or RENAME; a file restore also offers the choices as radio buttons. */
	public synchronized AdvancedConfirmController.OPTION confirmOption(String key, int mode, String... message)
	{
		return resolveOption(key, "FILE".equals(restoreSet.getAppName()), mode, message);
	}

	/** The answer to a plain confirm dialog, not remembered (VmRestoreLogger's entity prompts; 007 FileRestoreOption.askConfirm). */
	public synchronized AdvancedConfirmController.OPTION askConfirm(int mode, String... message)
	{
		if (advancedConfirm == null)
			return AdvancedConfirmController.OPTION.UNKNOWN;
		advancedConfirm.show(mode, message);
		return advancedConfirm.getOption();
	}

	/** The restore location dialog, null when none (VmRestoreLogger's location prompts). */
	public RequestController getRestoreDialog()
	{
		return restoreDialog;
	}

	/** The VMware host login dialog, null when none (VmRestoreLogger's login prompts). */
	public VMwareHypervisorLoginRequestController getVmwareLoginRequest()
	{
		return vmwareLoginRequest;
	}

	private synchronized AdvancedConfirmController.OPTION askConfirm(boolean showRadio, int mode, String... message)
	{
		if (advancedConfirm == null)
			return AdvancedConfirmController.OPTION.UNKNOWN;
		advancedConfirm.show(showRadio, mode, message);
		return advancedConfirm.getOption();
	}

	/**
	 * A cancelled restore answers NO without asking. A remembered "to all" answer is returned
	 * without asking; otherwise the user is asked, and a "to all" answer is remembered.
	 */
	private synchronized AdvancedConfirmController.OPTION resolveOption(String key, boolean showRadio, int mode, String... message)
	{
		if (isInterrupted())
			return AdvancedConfirmController.OPTION.NO;
		AdvancedConfirmController.OPTION option = rememberedOptions.get(key);
		if (option == null)
			option = optionUnknown;
		if (option == optionYesToAll)
			return AdvancedConfirmController.OPTION.YES;
		if (option == optionNoToAll)
			return AdvancedConfirmController.OPTION.NO;
		if (option == AdvancedConfirmController.OPTION.RENAME_ALL)
			return AdvancedConfirmController.OPTION.RENAME;
		option = askConfirm(showRadio, mode, message);
		switch (option)
		{
			case YES:
				return AdvancedConfirmController.OPTION.YES;
			case NO:
				return AdvancedConfirmController.OPTION.NO;
			case YES_TO_ALL:
				setOption(key, optionYesToAll);
				return AdvancedConfirmController.OPTION.YES;
			case NO_TO_ALL:
				setOption(key, optionNoToAll);
				return AdvancedConfirmController.OPTION.NO;
			case RENAME:
				return AdvancedConfirmController.OPTION.RENAME;
			case RENAME_ALL:
				setOption(key, AdvancedConfirmController.OPTION.RENAME_ALL);
				return AdvancedConfirmController.OPTION.RENAME;
			case UNKNOWN:
				break;
			default:
				return AdvancedConfirmController.OPTION.YES;
		}
		throw new RuntimeException("[RestoreContext.resolveOption] User option cannot be unknown.");
	}

	// Transfer statistics of the restore streams (007 FileRestoreOption twin, same bodies; called by
	// cbs.RandomAccessRestoreStream start/endActivity and recordBytes). Off unless enabled.
	private TransferRateCounter transferCounter = null;
	private final Map<Long, TransferRateCounter> threadCounters = Collections.synchronizedMap(new LinkedHashMap<Long, TransferRateCounter>());

	private TransferRateCounter currentThreadStats() {
		TransferRateCounter counter = threadCounters.get(Thread.currentThread().threadId());
		if (counter == null) {
			counter = new TransferRateCounter();
			threadCounters.put(Thread.currentThread().threadId(), counter);
		}
		return counter;
	}

	private AtomicBoolean transferEnabled = new AtomicBoolean(false);

	public void startTransfer() {
		if (!transferEnabled.get()) {
			// do not gather statistics when disabled
			return;
		}
	}

	public void endTransfer() {
		if (!transferEnabled.get()) {
			// do not gather statistics when disabled
			return;
		}
	}

	public void recordTransfer(int bytes) {
		if (!transferEnabled.get()) {
			// do not gather statistics when disabled
			return;
		}
		if (transferCounter != null) transferCounter.add2(bytes);
		currentThreadStats().add2(bytes);
	}

	/** The read counter of getThrottle, made on first use. */
	private volatile com.ixdaria.afc.cloud.CloudOptions throttle;

	/**
	 * The options a restore wraps its download stream in (ThrottledInputStream, as HyperVRestoreDisk
	 * does): the bytes read are counted into this restore's transfer statistics (recordTransfer),
	 * and it reports interrupted once the restore is cancelled.
	 */
	public synchronized com.ixdaria.afc.cloud.CloudOptions getThrottle() {
		if (throttle == null) {
			throttle = new com.ixdaria.afc.cloud.CloudOptions() {
				@Override
				public void addReadBytes(int n) {
					super.addReadBytes(n);
					recordTransfer(n);
				}

				@Override
				public boolean isInterrupted() {
					return super.isInterrupted() || RestoreContext.this.isInterrupted();
				}
			};
		}
		return throttle;
	}
}
