/*
 * Runs one restore job as a periodic task and serves as the hub its worker code calls back into.
 * The constructor checks the restore set, progress record, location and broadcaster, sizes a
 * worker pool, preloads decryption keys and subscribes a RestoreEventHandler to the restore set's
 * events. updateProgress turns progress-tracker figures into broadcaster events and, for supported
 * sets, into the shared BackupProgress record. That record goes to the storage server no sooner
 * than the interval the server last returned, while finishRestore sends a final 100% report at
 * once. User prompts go through resolveOption, which remembers "to all" answers per key; the key
 * ring, the progress record and the task itself each serve as a lock.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RestoreTask extends com.ixdaria.afc.util.PeriodicTask implements RestoreFileConfig
{
	/** Default restore thread count: a quarter of the processors, kept between 2 and 9 */
	private static final int threadCount;

	static
	{
		// Example: 16 processors give 16/4 = 4; 4 processors give 1, which is raised to 2; 64 give
		// 16, which is cut to 9.
		threadCount = Math.min(9, Math.max(SystemInfo.getProcessorCount() / 4, 2));
	}

	/** The progress update interval (millisecond) */
	private int progressInterval = 10000;
	/**
	 * Base time passed to estimateTimeRemaining in updateProgress and to currentRate in
	 * finishRestore; it is set when the object is built.
	 */
	public long startTime = System.currentTimeMillis();
	public final com.ixdaria.afc.util.WorkerPool executor;
	public final PromptHandler promptHandler;
	public final StatusReporter statusReporter;
	public final ConfirmController confirmController;
	public final ChoiceController choiceController;
	public final NoticeController noticeController;
	public final String jobId;
	public final RestoreSet restoreSet;
	/**
	 * Each key-ring call below holds this object's monitor, so building, stepping and removing
	 * keys from several threads happen one at a time.
	 */
	private final DecryptKeyRing keyRing = new DecryptKeyRing();
	public final Lock lock = new ReentrantLock();
	public boolean directMode;
	public final BackupSetInfo backupSetInfo;
	public boolean stopped = false;
	protected Interruptible interruptible;
	protected AbstractCommandInfo commandInfo;
	protected BackupProgress progress;
	public boolean paused;
	public boolean cancelled;
	public boolean partial;
	private RestoreLocation restoreLocation;
	public RestoreFilter filter;
	public String statusText = "";
	public final EventBroadcaster eventBroadcaster;
	public final com.ixdaria.afc.util.UtilEventDispatcher eventDispatcher = new com.ixdaria.afc.util.UtilEventDispatcher();
	
	public final DeltaOptions deltaOptions = new DeltaOptions();

	/**
	 * Latest answer from the key prompt. Once it is CANCEL or SKIP_ALL, requestEncryptKey stops
	 * prompting for the rest of the task.
	 */
	private UserChoice encryptKeyChoice = UserChoice.UNKNOWN;
	
	/** Stores the "to all" answers per key so the user is not prompted multiple times */
	private HashMap optionMap = new HashMap<>();
	public boolean showAll = false;
	public boolean completed;
	
	public RestoreJobList jobList = null;
	private ProgressListener2 cloudEvent;

	public GeneralEventListener progressListener = new ProgressEventHandler(this);
	/**
	 * Added to eventDispatcher in the constructor and removed again in finalize.
	 */
	public com.ixdaria.afc.util.UtilEventListener logListener = new LogEventHandler(this);

	private String errorTag, statusMessage;
	
	/**
	 * The tracker passed to the constructor, or a new one when none was given.
	 */
	public final ProgressTracker progressTracker;
	public final boolean keepSources;

	public RestoreTask(RestoreSet rset, String jobid, RestoreLocation rl, boolean direct, PromptHandler promptHandler, StatusReporter statusReporter, ConfirmController confirmController, ChoiceController choiceController, NoticeController noticeController, EventBroadcaster eb, Interruptible i, boolean showall, String errorTag, String statusMessage, ProgressTracker tracker, boolean keepSources)
	{
		super(500);
		if(rset == null)
		{
			throw new RuntimeException("[RestoreOption.<init>] Restore Set cannot be null.");
		}
		this.restoreSet = rset;
		this.backupSetInfo = rset.getInfo();
		this.commandInfo = rset.getCommandInfo();
		this.progress = commandInfo.getProgressInfo(null, backupSetInfo.getId(), rset.getDestinationId(), jobid, "restore");
		if(this.progress == null)
		{
			throw new RuntimeException("[RestoreOption.<init>] Progress Info cannot be null.");
		}
		progress.setJobId(jobid);

		if(rl == null)
		{
			throw new RuntimeException("[RestoreOption.<init>] Restore Location cannot be null.");
		}
		this.restoreLocation = rl;
		this.directMode = direct;
		this.jobId = jobid;

		int maxCount = threadCount;
		try
		{
			// An unparsable setting, including null, throws NumberFormatException and leaves
			// maxCount at threadCount.
			maxCount = Integer.parseInt(com.ixdaria.obx.core.backup.file.RestoreSettings.maxThreads);
		}
		catch(NumberFormatException e)
		{// let the default setting cover it
		}
		executor = new com.ixdaria.afc.util.WorkerPool(maxCount);
		eventDispatcher.addListener(logListener);
		this.promptHandler = promptHandler;
		this.statusReporter = statusReporter;
		this.confirmController = confirmController;
		this.choiceController = choiceController;
		this.noticeController = noticeController;
		if(eb == null)
		{
			throw new RuntimeException("[RestoreOption.<init>] RestoreEvent cannot be null.");
		}
		this.eventBroadcaster = eb;
		this.interruptible = i;
		this.showAll = showall;

		com.ixdaria.afc.io.Crypto crypto = rset.getCrypto();
		if(crypto != null)
		{
			// Preloads the key ring from the crypto's source BDB name; with no crypto, nothing is
			// loaded here.
			listFiles(crypto.getSourceBdb());
		}

		// Relay events from the restore set
		cloudEvent = rset.getCloudEvent();
		// Each task subscribes its own RestoreEventHandler, which feeds progressTracker and
		// re-fires file events on eventBroadcaster.
		cloudEvent.addListener(new RestoreEventHandler(this));

		this.errorTag = errorTag;
		this.statusMessage = statusMessage;

		this.progressTracker = tracker != null ? tracker : new ProgressTracker();
		this.keepSources = keepSources;
	}

	/** Events from the restore set are relayed to the broadcaster while this returns true. */
	protected boolean isCancelled()
	{
		// Always true here, so RestoreEventHandler relays every added, changed, removed and
		// renamed event; a subclass may override this to hold them back.
		return true;
	}

	public List listFiles(String sourceBdb)
	{
		synchronized(keyRing)
		{
			// An empty source name is paired with null; any other name is paired with the restore
			// set's remote BDB.
			return keyRing.buildKeys(sourceBdb, "".equals(sourceBdb) ? null : restoreSet.getRemoteBdb());
		}
	}

	public DecryptKey getNextKey(DecryptKey current, DecryptKey next)
	{
		synchronized(keyRing)
		{
			return keyRing.getNextKey(current, next);
		}
	}

	public void removeKeys(List input)
	{
		synchronized(keyRing)
		{
			// The whole list is removed under one hold of the key-ring lock, so other key-ring
			// calls see the ring before or after the removal, never midway. Each element must be a
			// DecryptKey, or the cast throws.
			for(Iterator iter = input.iterator(); iter.hasNext();)
			{
				keyRing.remove((DecryptKey) iter.next());
			}
		}
	}

	public AbstractCommandInfo getTaskInfo()
	{
		return this.commandInfo;
	}

	public RestoreLocation getRestoreLocation()
	{
		return this.restoreLocation;
	}

	@Override
	public boolean isRestoreEnabled()
	{
		// Returns the interruptible's isInterrupted result; while it is true, resolveOption
		// answers NO without prompting.
		return interruptible.isInterrupted();
	}

	@Override
	protected synchronized void updateProgress()
	{
		// Advanced first so that the percent, rate and estimates below read the new window.
		progressTracker.advanceSampleWindow();

		int percent = progressTracker.getPercentComplete();
		long timeLeft = progressTracker.getRemainingBytes();
		long rate = progressTracker.sampleAverage();
		long time = progressTracker.estimateTimeRemaining(startTime);

		long startSize = progressTracker.getTransferredBytes();
		// first holds the time estimate, and second holds the value of timeLeft, which comes from
		// getRemainingBytes.
		LongPair bytesLeftTime = new LongPair();
		bytesLeftTime.first = time;
		bytesLeftTime.second = timeLeft;

		LongRange startEndSize = new LongRange();
		startEndSize.end = progressTracker.getCompletedBytes();
		startEndSize.start = startSize;

		// The percent event is sent only while sampling is enabled; the other three events go out
		// on every tick.
		if(progressTracker.isSamplingEnabled())
		{
			eventBroadcaster.fireAccessed(progressTracker.getPercentComplete());
		}
		eventBroadcaster.fireLocked(bytesLeftTime);
		eventBroadcaster.fireFailed(rate);
		eventBroadcaster.fireUnlocked(startEndSize);

		if(commandInfo.isSupportedSet())
		{
			// Arguments map as follows: time left is the estimate, total bytes is the remaining
			// bytes, and processed is the transferred bytes.
			setProgressValues(percent, time, timeLeft, startSize, rate);

			BackupProgress p = null;
			synchronized(progress)
			{
				// A snapshot is taken under the lock and sent without it, so threads updating
				// progress are not blocked during the server call.
				p = progress.copy();
			}
			// Example: with the default 10000 ms interval and a last update 9500 ms ago, nothing
			// is sent. At 10200 ms the snapshot goes out and the live record's time is reset.
			if(System.currentTimeMillis() - p.getLastUpdateTime() >= progressInterval)
			{
				sendProgressToServer(p);
				synchronized(progress)
				{
					progress.setLastUpdateTime(System.currentTimeMillis());
				}
			}
		}
	}

	public void flushProgress()
	{
		// Unlike updateProgress, this sends the live record while holding its lock and ignores the
		// interval.
		synchronized(progress)
		{
			sendProgressToServer(progress);
			progress.setLastUpdateTime(System.currentTimeMillis());
		}
	}

	private void sendProgressToServer(BackupProgress p)
	{
		// progress is not applicable for direct open
		if("openDirect".equals(p.getOperation()))
		{
			// A record whose operation is "openDirect" is never sent, and the interval stays
			// unchanged.
			return;
		}

		final String NAME = "[RestoreOption.internalUpdateProgress]";

		try
		{
			// the server answers with the next update interval in seconds
			int freq = commandInfo.getStorageHandle().reportProgress(p);
			// Example: a reply of 30 sets 30000 ms, while 0 or a negative reply restores 10000 ms.
			progressInterval = (freq > 0) ? (1000 * freq) : 10000;
		}
		catch(Throwable e)
		{
			// Any failure, errors included, is logged with errorTag; the interval keeps its
			// previous value and the caller carries on.
			String msg = ObxResources.resources.getMessage("FAILED_TO_UPDATE_PROGRESS_TO_SERVER", commandInfo.getLocale()) + " " + e.getMessage();
			commandInfo.getIndexHandle().logError(NAME, errorTag, msg);
		}
	}

	public void setProgressValues(int percentageCurrentSet, long timeLeftToCompleteTask, long totalBytesToBackup, long totalBytesProcessed, long currentSpeed)
	{
		synchronized(progress)
		{
			progress.setStatusMessage(statusMessage);
			// Percent is capped at 100, and time left and total bytes are floored at 0: 104
			// becomes 100 and -5 becomes 0. Processed bytes and speed are stored as given.
			progress.setPercent(Math.min(percentageCurrentSet, 100));
			progress.setTimeLeft(Math.max(timeLeftToCompleteTask, 0));
			progress.setTotalBytes(Math.max(totalBytesToBackup, 0));
			progress.setProcessedBytes(totalBytesProcessed);
			// These sizes come straight from the tracker rather than from the arguments.
			progress.setCompletedBytes(progressTracker.getCompletedBytes());
			progress.setSpeed(currentSpeed);
			progress.setProcessedSize(progressTracker.getProcessedBytes());
			progress.setTransferredSize(progressTracker.getTransferredBytes());
			progress.setCompletedSize(progressTracker.getCompletedBytes());
		}
	}

	public BackupSet getBackupSet()
	{
		return restoreSet.getBackupSet();
	}

	public synchronized UserChoice getDialogState()
	{
		// Shares this object's monitor with requestEncryptKey, so it waits while a key prompt is
		// in progress.
		return encryptKeyChoice;
	}

	/**
	 * Asks the user and returns the answer, or UNKNOWN when no reporter is set.
	 */
	private synchronized PromptResult promptUser(boolean isFile, int aMessageKey, String... aReplacementTokens)
	{
		// Both report and getOutput run under this object's monitor, so only one prompt is open at
		// a time and the answer is read right after its own report.
		if(statusReporter == null)
		{
			return PromptResult.UNKNOWN;
		}

		statusReporter.report(isFile, aMessageKey, aReplacementTokens);

		return statusReporter.getOutput();
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		// Runs after the superclass finalizer and detaches logListener from eventDispatcher.
		this.eventDispatcher.removeListener(logListener);
	}

	public boolean showAll()
	{
		boolean showAll = this.showAll;
		if(RestoreFileConfig.debugRset)
		{
			String debug = System.getProperty("RESTORE_SHOWALL");
			if((debug != null) && !"".equals(debug = debug.trim()))
			{
				// The property can only turn showAll on: " true " enables it after trimming, while
				// "false" or "TRUE" leaves the field's value.
				showAll |= debug.equals("true");
			}
		}
		return showAll;
	}

	// Final progress report
	@Override
	protected void finishRestore()
	{
		// No more entries to report
		LongPair bytesLeftTime = new LongPair();
		// Zero time and zero bytes remain, and the percent event below goes out even when sampling
		// is off.
		bytesLeftTime.first = 0;
		bytesLeftTime.second = 0;
		eventBroadcaster.fireLocked(bytesLeftTime);

		int percent = 100;
		eventBroadcaster.fireAccessed(percent);
		// The rate comes from currentRate(startTime) rather than from the sample average that
		// updateProgress uses.
		long rate = progressTracker.currentRate(startTime);
		eventBroadcaster.fireFailed(rate);

		if(commandInfo.isSupportedSet())
		{
			long startSize = progressTracker.getTransferredBytes();
			setProgressValues(percent, bytesLeftTime.first, bytesLeftTime.second, startSize, rate);

			// Sends at once, regardless of progressInterval.
			flushProgress();
		}
	}

	public synchronized void requestEncryptKey(String fileName, String sourcePath)
	{
		// Once the user has cancelled or chosen skip-all, later requests return without prompting.
		// Because the method is synchronized, threads waiting here see that choice.
		if(UserChoice.CANCEL == encryptKeyChoice || UserChoice.SKIP_ALL == encryptKeyChoice)
		{
			return;
		}

		if(promptHandler == null)
		{
			throw new RuntimeException("[RestoreOption.showInputEncryptKeyDialog] EncryptingKeyRequestController ENCRYPT_DIALOG cannot be null.");
		}

		// Passes the file name and source path to the handler, then reads its choice after
		// recordResult returns.
		promptHandler.recordResult(fileName, sourcePath);

		encryptKeyChoice = promptHandler.getChoice();
	}

	public boolean needsRawRestore()
	{
		BackupSet bSet = getBackupSet();
		String sBackupType = bSet.getType();
		RestoreLocation rLoc = getRestoreLocation();
		// Without a location, no raw restore is needed.
		if(rLoc == null)
		{
			return false;
		}

		if(rLoc.isArchive())
		{
			ArchiveOptions anOpt = rLoc.getArchiveOptions();
			// Default archive options always mean raw. Other options mean raw only when their type
			// is RAW, and missing options never do.
			if(anOpt instanceof DefaultArchiveOptions)
			{
				return true;
			}

			return (anOpt == null) ? false : (anOpt.getType() == RestoreType.RAW);
		}

		// Outside an archive, raw is needed unless the backup type is one of the listed strings,
		// the MAPI one counting only when its mail mode is "EWS". A RAW location type forces true
		// either way. Example: type "Cloud File" with a non-RAW location gives false.
		return !("Cloud File".equals(sBackupType) || "Google Workspace".equals(sBackupType) || "Office 365 Exchange Online".equals(sBackupType) || ("Microsoft Exchange Mail (MAPI)".equals(sBackupType) && "EWS".equals(bSet.getExchangeServerMailMode()))) || (rLoc.getType() == RestoreType.RAW);
	}

	public void rememberOption(String uniqueKey, PromptResult answer)
	{
		// A repeated key overwrites the earlier answer; resolveOption reads this map before
		// prompting.
		optionMap.put(uniqueKey, answer);
	}

	/**
	 * Returns true only when the resolved answer is YES.
	 */
	public synchronized boolean isYesOption(String aKey, int aMessageKey, String... aReplacementTokens)
	{
		// The prompt is reported as non-file, and RENAME answers count as not yes.
		return PromptResult.YES == resolveOption(aKey, false, aMessageKey, aReplacementTokens);
	}

	/**
	 * Returns the answer resolved from the remembered options or from the user.
	 */
	public synchronized PromptResult askOption(String aKey, int aMessageKey, String... aReplacementTokens)
	{
		// The prompt is marked as a file prompt only when the restore set's source type is "FILE".
		boolean isFile = "FILE".equals(restoreSet.getSourceType());
		return resolveOption(aKey, isFile, aMessageKey, aReplacementTokens);
	}

	/**
	 * Return option resolved from key and user response.
	 * An UNKNOWN answer from the user is rejected with an exception.
	 */
	private synchronized PromptResult resolveOption(String aKey, boolean isFile, int aMessageKey, String... aReplacementTokens)
	{
		if(isRestoreEnabled())
		{
			return PromptResult.NO;
		}

		PromptResult ans = (PromptResult) optionMap.get(aKey);
		// A key with no remembered answer falls back to unknownAnswer and so reaches the prompt
		// below.
		ans = (ans == null) ? unknownAnswer : ans;
		// Example: after a YES_TO_ALL reply for some key, later calls with that key return YES
		// here without prompting.
		if(ans == yesToAll)
		{
			return PromptResult.YES;
		}
		if(ans == noToAll)
		{
			return PromptResult.NO;
		}
		if(ans == PromptResult.RENAME_ALL)
		{
			return PromptResult.RENAME;
		}
		// With no status reporter, promptUser returns UNKNOWN, which the switch turns into an
		// exception.
		ans = promptUser(isFile, aMessageKey, aReplacementTokens);

		switch(ans)
		{
		case YES:
			return PromptResult.YES;
		case RENAME:
			return PromptResult.RENAME;
		// Only the "all" answers are remembered, stored as the values the checks above look for.
		case RENAME_ALL:
			rememberOption(aKey, PromptResult.RENAME_ALL);
			return PromptResult.RENAME;
		case YES_TO_ALL:
			rememberOption(aKey, yesToAll);
			return PromptResult.YES;
		case NO:
			return PromptResult.NO;
		case NO_TO_ALL:
			rememberOption(aKey, noToAll);
			return PromptResult.NO;
		case UNKNOWN:
			throw new RuntimeException("[RestoreOption.isUserSelectedYesOption] User option cannot be unknown.");
		default:
			// Any other result counts as YES.
			return PromptResult.YES;
		}
	}

	/**
	 * Finds the first backup entry of the node that the restore set selects.
	 * @param node
	 * @return true if that entry has the same path as the node
	 */
	public boolean existsInBackup(ParticipantNode node)
	{
		CloudBasic cloudBasic = restoreSet.getCloudBasic();
		try
		{
			DatabaseBackupFileIterator iter = null;
			try
			{
				// Entries are scanned in the iterator's order, and only the first one the restore
				// set selects decides the result. No selected entry gives false.
				iter = cloudBasic.listEntries(node);
				while(iter.hasNext() == true)
				{
					BackupFile2 bfile = iter.takeNext();
					ParticipantNode oldNode = new ParticipantNode(bfile);

					if(restoreSet.isSelected(oldNode) == true)
					{
						return oldNode.getPath().equals(node.getPath());
					}
				}
			}
			finally
			{
				// The iterator is closed on every exit, including the early return.
				if(iter != null) iter.close();
			}
		}
		catch(Throwable t)
		{
			// Any failure, including one from close, is reported through the broadcaster, and the
			// method returns false.
			eventBroadcaster.fireError(t.getMessage());
		}
		return false;
	}

	// prevent closing twice
	volatile private boolean closed = false;

	public void closeOnce(RestoreFileSet mFileSet)
	{
		// Fast path without the lock; the volatile flag lets this thread see a close done by
		// another.
		if(closed)
		{
			return;
		}
		synchronized(this)
		{
			if(closed)
			{
				return;
			}
			// closed is set only after scheduleRestore returns, so if it throws, a later call
			// tries again; otherwise it runs once per task.
			mFileSet.scheduleRestore();
			closed = true;
		}
	}
}
