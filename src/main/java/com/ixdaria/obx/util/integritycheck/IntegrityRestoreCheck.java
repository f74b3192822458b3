/*
 * Verifies one backup set on one destination by restoring every listed file into a null output
 * stream, so the data is read and checked but never written. The constructor binds a restore set
 * to the caller's open cloud, builds a verify-only restore context and job list, and undoes itself
 * if it fails. runCheck queues one download task per regular file into a restore session, and each
 * task's completion reaches recordFault, which counts passes and stores failures in a temporary
 * table. cachedFiles and removeFromCache let the caller walk and prune those failures, and cleanup
 * releases everything once.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.Cancellable;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.PersistedField;
import com.ixdaria.backup.cmd.ReportListener;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreProgress;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.core.restore.file.ifdv3.StackTraceUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileTask;
import com.ixdaria.obx.core.restore.file.ifdv3.CacheControl;
import com.ixdaria.obx.core.restore.file.ifdv3.ThrowableWrapper;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class IntegrityRestoreCheck implements Cancellable
{
	private DefaultLogModel eventHandler;
	/**
	 * Failed files ordered by when they failed. recordFault fills this table and cachedFiles reads
	 * it back.
	 */
	private TemporaryTable<CachedBackupFile> cacheTable;
	/**
	 * Scratch directory under the caller's temp dir whose path is handed to the restore set. It is
	 * emptied at construction and deleted by cleanup.
	 */
	private File diccrcDir;

	RestoreContext restoreJob;
	private RestoreSet restoreSet;
	final CheckStatistics stats = new CheckStatistics();
	private String backupSetName, destinationName;

	/**
	 * First error from storing a failure row; later errors are dropped. runCheck rethrows it after
	 * the cursor and session are released.
	 */
	private Throwable firstFault = null;
	/**
	 * Makes cleanup run its steps only once, even when it is called again.
	 */
	private boolean closed = false;

	/**
	 * Gates only the listener's info, warn and error forwarding; progress is reported either way.
	 */
	boolean logEnabled = false;

	/**
	 * Turns restore messages into hidden-info events tagged by kind. An InfoMessage that is not
	 * shown is dropped, and any other payload is printed with toString.
	 */
	private final ReportListener listener = new ReportListener() {
		@Override
		public void onStart(LogMessage2 message)
		{
		}

		@Override
		public void onEnd(LogMessage2 message)
		{
		}

		@Override
		public void onHideInfo(LogMessage2 message)
		{
			if (!logEnabled)
				return;

			Object rawMessage = message.getData();
			Object msg;
			if (rawMessage instanceof InfoMessage)
			{
				InfoMessage infoMsg = (InfoMessage)rawMessage;
				if (!infoMsg.isShown())
					return;
				msg = infoMsg.getContent();
			}
			else
			{
				msg = rawMessage;
			}
			hideInfo("[ReHide] " + msg.toString());
		}

		@Override
		public void onInfo(LogMessage2 message)
		{
			if (!logEnabled)
				return;

			Object rawMessage = message.getData();
			Object msg;
			if (rawMessage instanceof InfoMessage)
			{
				InfoMessage infoMsg = (InfoMessage)rawMessage;
				if (!infoMsg.isShown())
					return;
				msg = infoMsg.getContent();
			}
			else
			{
				msg = rawMessage;
			}
			hideInfo("[ReInfo] " + msg.toString());
		}

		@Override
		public void onWarn(LogMessage2 message)
		{
			if (!logEnabled)
				return;

			Object rawMessage = message.getData();
			Object msg;
			if (rawMessage instanceof InfoMessage)
			{
				InfoMessage infoMsg = (InfoMessage)rawMessage;
				if (!infoMsg.isShown())
					return;
				msg = infoMsg.getContent();
			}
			else
			{
				msg = rawMessage;
			}
			hideInfo("[ReWarn] " + msg.toString());
		}

		@Override
		public void onError(LogMessage2 message)
		{
			if (!logEnabled)
				return;

			Object rawMessage = message.getData();
			Object msg;
			if (rawMessage instanceof InfoMessage)
			{
				InfoMessage infoMsg = (InfoMessage)rawMessage;
				if (!infoMsg.isShown())
					return;
				msg = infoMsg.getContent();
			}
			else
			{
				msg = rawMessage;
			}

			// For an exception only its message is logged, so an exception with no message logs as
			// "null".
			String msgInfo;
			if (msg instanceof Exception)
			{
				Exception e = (Exception)msg;
				msgInfo = e.getMessage();
			}
			else
			{
				msgInfo = msg.toString();
			}
			hideInfo("[ReErro] " + msgInfo);
		}

		@Override
		public void onFileStart(LogMessage2 message)
		{
		}

		@Override
		public void onFileEnd(LogMessage2 message)
		{
		}

		@Override
		public void onFileSkipped(LogMessage2 message)
		{
		}

		@Override
		public void onTransferStart(LogMessage2 message)
		{
		}

		@Override
		public void onTransferEnd(LogMessage2 message)
		{
		}

		@Override
		public void onStatus(LogMessage2 message)
		{
		}

		@Override
		public void onProgress(LogMessage2 message)
		{
			// Only Integer payloads are taken as a file count for reportProgress; any other
			// payload is ignored.
			Object rawMessage = message.getData();
			if (rawMessage instanceof Integer)
			{
				reportProgress(((Integer)rawMessage).intValue());
			}
		}

		@Override
		public void onRetry(LogMessage2 message)
		{
		}

		@Override
		public void onPause(LogMessage2 message)
		{
		}

		@Override
		public void onResume(LogMessage2 message)
		{
		}

		@Override
		public void onCancel(LogMessage2 message)
		{
		}

		@Override
		public void onSummary(LogMessage2 message1, LogMessage2 message2, LogMessage2 message3)
		{
		}

		@Override
		public void onReset(LogMessage2 message)
		{
		}

		@Override
		public void onDetail(LogMessage2 message)
		{
		}
	};

	/**
	 * The cache table is created before the guarded block, so a failure anywhere after it goes
	 * through cleanup, which also drops the table.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected IntegrityRestoreCheck(DefaultLogModel eventHandler, TemporaryTableManager temporaryTableManager, final AbstractCommandInfo commandInfo, String destId, final RemoteBDB$Cloud cloud, final File tempDir, boolean logEnabled) throws IOException
	{
		this.eventHandler = eventHandler;
		this.logEnabled = logEnabled;

		cacheTable = temporaryTableManager.createTable(CachedBackupFile.class, 0);
		boolean constructed = false;
		try
		{
		backupSetName = cloud.getBackupSet().getName();
		destinationName = cloud.getBackupSet().getDestination(destId).getName();
		String tag = cloud.getIndexKey();

		// A non-empty index key is added to the shown name; for example, destination "D" with key
		// "k" becomes "D (k)".
		if (tag != null && tag.length() > 0)
		{
			destinationName += " (" + tag + ")";
		}

		diccrcDir = new File(tempDir, "diccrc");

		// Removes whatever an earlier run left, so the check starts from an empty directory.
		if (FileUtil.exists(diccrcDir))
		{
			FileUtil.deleteTree(diccrcDir);
		}
		FileUtil.mkdirs(diccrcDir);

		// The restore set reuses the cloud passed in instead of opening its own, and closeCloud only
		// drops references, so closing the restore set leaves the cloud open for the caller. Inside the
		// restore set a bare "cloud" is its own (still null) field, so the one passed in goes by another name.
		final RemoteBDB$Cloud checkedCloud = cloud;
		restoreSet = new RestoreSet(commandInfo, new RestoreSourceSettings(cloud.getBackupSet(), ""), destId, "integrity-check", diccrcDir.getAbsolutePath())
		{
			@Override
			protected RemoteBDB$Cloud createRemoteBDB(final String backupSetId, ProgressInfo progressInfo, final String dbSubName)
			{
				return checkedCloud;
			}

			@Override
			public void closeCloud(boolean close)
			{
				this.cloud = null;
				this.restoreListUtil = null;
			}
		};

		restoreSet.setMode("");
		// Every file the listing returns is selected, so the whole listed set is verified.
		List result = restoreSet.getRestoreListUtil().listRestoreFiles("Current", "", "", "", "");
		restoreSet.getSelectedFiles().addAll(result);

		ReportLogger reportLogger = new ReportLogger();
		reportLogger.addListener(listener);

		RestoreLocation restoreLocation = new RestoreLocation();
		restoreLocation.setType(RestoreLocation.TYPE.RAW);
		restoreLocation.setPath(restoreSet.getRootDir());

		ProfileOptions profileOptions = new ProfileOptions(false, false, false, true, true);
		// The report logger carries the listener, so restore messages reach this check's event
		// handler. Post-processing is switched off for this context.
		restoreJob = new RestoreContext(restoreSet, DateUtil.formatTimestamp(System.currentTimeMillis()), restoreLocation, false, profileOptions.getEncryptingKeyRequestController(), profileOptions.getAdvancedConfirmController(), profileOptions.getLoginRequestController(), profileOptions.getVMwareHypervisorLoginRequestController(), profileOptions.getInputRequestController(), reportLogger, this, profileOptions.isShowAll(), "IntegrityCheck", "integrity-check", null, true)
		{
			@Override
			protected boolean isPostProcessEnabled()
			{
				return false;
			}
		};
		restoreJob.verifyDeltaFileChecksum = profileOptions.isVerifyDeltaFileChecksum();
		restoreJob.followLink = profileOptions.isFollowLink();
		restoreJob.marshalTargetPath = profileOptions.isMarshalTargetPath();
		restoreJob.deleteForSync = profileOptions.isDeleteForSync();
		// verifyOnly must stay true; the download task writes into a null output stream rather
		// than to files.
		restoreJob.verifyOnly = true;
		// Answering no to all overwrite and ignore-corruption prompts makes corrupt data count as
		// a failure instead of being accepted.
		restoreJob.setConfirmOption("overwrite", AdvancedConfirmController.OPTION.NO_TO_ALL);
		restoreJob.setConfirmOption("ignoreFileDataCorruption", AdvancedConfirmController.OPTION.NO_TO_ALL);
		restoreJob.jobListUtil = new RestoreJobListUtil(restoreJob, temporaryTableManager)
		{
			@Override
			public boolean hasFetched()
			{
				// An interrupted job also counts as fetched, so the listing is treated as finished
				// once the job is interrupted.
				return super.hasFetched() || restoreJob.isInterrupted();
			}

			@Override
			protected boolean isRestoreListFromRoot(BackupSet backupSet)
			{
				// The listing never starts from the root, whatever the backup set says.
				return false;
			}

			@Override
			protected void onProgress(long inc, long total)
			{
				// listedFiles takes the latest increment as given, while the progress manager adds
				// both the increment and the total.
				stats.listedFiles = inc;
				restoreJob.progressManager.updateRuntimeProgress(RestoreProgressManager$CTRL.ADD, inc);
				restoreJob.progressManager.updateOverallTotal(RestoreProgressManager$CTRL.ADD, total);
			}
		};
		constructed = true;
		}
		finally
		{
			// A failed constructor leaves the caller nothing to clean up, so it is done here.
			if (!constructed)
				cleanup();
		}
	}

	/**
	 * Logs the summary first, then stops the job, releases the job list, drops the cache table,
	 * closes the restore set and deletes the scratch directory. Each release catches its own
	 * error, so the later steps still run. After a failed constructor, names not yet read print as
	 * null in the summary.
	 */
	protected void cleanup()
	{
		if (closed)
		{
			return;
		}
		closed = true;

		hideInfo("Verify CRC from BackupSet '" + backupSetName + "' with destination '" + destinationName + "'. " + stats.toString());

		if (restoreJob != null)
		{
			restoreJob.stop();

			if (restoreJob.jobListUtil != null)
			{
				try
				{
					restoreJob.jobListUtil.release();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
				restoreJob.jobListUtil = null;
			}
			restoreJob = null;
		}

		if (cacheTable != null)
		{
			try
			{
				cacheTable.drop();
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
			cacheTable = null;
		}

		if (restoreSet != null)
		{
			try
			{
				restoreSet.close();
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
			restoreSet = null;
		}

		if (FileUtil.exists(diccrcDir))
		{
			FileUtil.deleteTree(diccrcDir);
		}
	}

	/**
	 * Never aborts, so runCheck's loop stops only when the listing runs out.
	 */
	@Override
	public boolean isAborted()
	{
		return false;
	}

	/**
	 * Builds a restorer whose output goes to a null output stream, so data is checked but not
	 * kept. Every completion, passed or failed, is recorded through recordFault.
	 */
	FileRestorer createDownloadTask(RestoreFile restoreFile)
	{
		// The output file is computed under the restore set's root, but both restorer levels
		// replace its stream with a null stream, so nothing is written there.
		return new FileRestorer(restoreJob, DownloadFileSet.getInstance(restoreSet.getCloudBasic(), restoreFile), FileRestorer.getOutputFile(restoreFile.getFullPath(), "", restoreSet.getRootDir()), restoreFile.getFullPath(), null, null)
		{
			@Override
			public OutputStream openOutputStream()
			{
				return OutputStream.nullOutputStream();
			}

			@Override
			public FileRestorer2 createFileRestorer(RestoreFile restoreFile, File outputFile, File bufferFile, String filterType, boolean isDataFilter)
			{
				return new FileRestorer2(context, restoreFile, this, outputFile, bufferFile, filterType, isDataFilter)
				{
					@Override
					protected OutputStream openOutputStream()
					{
						return OutputStream.nullOutputStream();
					}
				};
			}

			@Override
			public FileRestoreProgress createProgress(RestoreContext restoreCtx, RestoreFile restoreFile, String sessionId, long totalSize, String relatedPath)
			{
				return new FileRestoreProgress(restoreCtx, restoreFile, sessionId, totalSize, relatedPath, getProgressHandler())
				{
					@Override
					public void complete(boolean b, Throwable throwable)
					{
						// The outcome is recorded before the base completion runs; a null
						// throwable counts as a pass.
						recordFault(restoreFile, throwable);
						super.complete(b, throwable);
					}
				};
			}

			// Left empty because there are no output files to remove. (No FileRestorer copy has a
			// cleanupFile to override.)
			protected void cleanupFile(File file)
			{
			}
		};
	}

	/**
	 * The process message is nested inside the CRC message, both in the restore set's locale, and
	 * sent as a progress event.
	 */
	protected void reportProgress(int count)
	{
		String processMessage = ObxResources.Messages.getMessage("BS_GENERAL_PROCESS_SMSG", restoreSet.getCore().getLocale(), new Object[]{backupSetName, Integer.valueOf(count), destinationName});
		String crcMessage = ObxResources.Messages.getMessage("INT_CHECK_CRC", restoreSet.getCore().getLocale(), new Object[]{processMessage});
		eventHandler.fireProgress(crcMessage);
	}

	protected void hideInfo(String message)
	{
		eventHandler.fireHideInfoEvent(message);
	}

	protected void logInfo(String message)
	{
		eventHandler.fireInfoEvent(message);
	}

	protected void logWarn(String message)
	{
		eventHandler.fireWarnEvent(message);
	}

	protected void logError(String message)
	{
		eventHandler.fireErrorEvent(message);
	}

	protected void countFile(BackupFile bf)
	{
		stats.countedFiles++;
	}

	/**
	 * A pass increments passedFiles and logs the completed line. A failure takes failedFiles'
	 * value before its increment as the row order, so rows list in the order the failures arrived,
	 * and it logs the line with the fault's stack trace. Only the first error from inserting a row
	 * is kept.
	 */
	final void recordFault(BackupFile bf, Throwable fault)
	{
		String verifyPath = ObxResources.Messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER",
														  ObxResources.Messages.getMessage("INT_CHECK_CRC", restoreSet.getCore().getLocale(), new Object[]{describeFile(bf)}),
														  ObxResources.Messages.getMessage("BS_COMPLETE", restoreSet.getCore().getLocale()));

		if (fault == null)
		{
			stats.passedFiles.getAndIncrement();

			logInfo(verifyPath);
		}
		else
		{
			try
			{
				cacheTable.insert(new CachedBackupFile(stats.failedFiles.getAndIncrement(), bf, fault));
			}
			catch (Throwable e)
			{
				if (firstFault == null)
				{
					firstFault = e;
				}
			}

			logInfo(verifyPath + ". " + ObxResources.Messages.getMessage("ERROR", restoreSet.getCore().getLocale()) + " = " + StackTraceUtil.getStackTraceText(fault));
		}
	}

	protected void runCheck() throws Throwable
	{
		// The restore context runs on its own daemon thread, so that thread does not keep the
		// process alive if the check ends without stopping it.
		Thread alsoParentThread = new Thread(restoreJob, "IntegrityRestoreCheck");
		alsoParentThread.setDaemon(true);
		alsoParentThread.start();

		RestoreFileSorter sorter = new RestoreFileSorter(this);
		File tempDir = restoreJob.restoreSet.getRestoreSetDir();
		RestoreCallbackFactory callbackFactory = new RestoreCallbackFactory();
		final FileRestoreSession session = new FileRestoreSession(sorter, sorter, restoreJob, callbackFactory, new CacheControl(callbackFactory, tempDir, true), tempDir, -1L);

		try
		{
			RestoreCursor bfi = restoreJob.jobListUtil.listDefault();
			try
			{
				while (bfi.hasMore() && !isAborted())
				{
					BackupFile bf = (BackupFile)bfi.next();

					// Directories and other non-file entries are skipped and are not counted in
					// checkedFiles.
					if (!bf.isFile())
					{
						continue;
					}

					stats.checkedFiles++;

					// A failure to build the task is recorded as that file's fault, and the loop
					// goes on with the next file.
					try
					{
						RestoreFile restoreFile = new RestoreFile(bf);
						session.addListener(new RestoreFileTask(restoreFile, createDownloadTask(restoreFile)));
					}
					catch (Throwable e)
					{
						recordFault(bf, e);
					}
				}

				// Runs after the loop while the cursor and session are still open; the cursor then
				// closes before the session.
				session.pauseReader();
			}
			finally
			{
				bfi.close();
			}
		}
		finally
		{
			session.close();
		}

		// Thrown only after the cursor and session have been released, so the error does not skip
		// their closing.
		if (firstFault != null)
		{
			throw firstFault;
		}
	}

	/**
	 * Rows come in ascending lOrder from the table's sort key. next also stores each row in
	 * currentCached, which is how removeFromCache knows it is inside an iteration.
	 */
	protected RowIterator<CachedBackupFile> cachedFiles()
	{
		final RowIterator<CachedBackupFile> rows = cacheTable.list();
		// The rows removeFromCache marks during this iteration are deleted when it is closed, not under the open cursor.
		return new RowIterator<CachedBackupFile>()
		{
			@Override
			public boolean hasNext()
			{
				return rows.hasNext();
			}

			@Override
			public CachedBackupFile next()
			{
				return currentCached = rows.next();
			}

			@Override
			public void close()
			{
				rows.close();
				// Clearing currentCached before the deletes puts removeFromCache back into lookup
				// mode.
				currentCached = null;
				deleteRemovedFromCache();
			}
		};
	}

	/** The row the open cachedFiles() iteration returned last (null when none is open). */
	private CachedBackupFile currentCached = null;

	/** Rows marked by removeFromCache, deleted from the cache table after the iteration that found them. */
	private final List<CachedBackupFile> removedFromCache = new java.util.ArrayList<CachedBackupFile>();

	/**
	 * Drops a handled file from the cache table (IntegrityCheck.checkRestorable, once the file is removed from the
	 * index) so it is handled once. During a cachedFiles() iteration the current row of the file is marked and deleted
	 * when the iteration closes; otherwise the file's rows are looked up and deleted after the lookup.
	 */
	protected void removeFromCache(BackupFile bf)
	{
		if (cacheTable == null || bf == null)
			return;
		CachedBackupFile current = currentCached;
		if (current != null)
		{
			// Only the current row can be marked in this mode; other rows of the same file are
			// left alone.
			if (bf.equals(current.bf))
				removedFromCache.add(current);
			return;
		}
		// Outside an iteration, every matching row is collected first and deleted after the cursor
		// closes.
		RowIterator<CachedBackupFile> rows = cacheTable.list();
		try
		{
			while (rows.hasNext())
			{
				CachedBackupFile row = rows.next();
				if (bf.equals(row.bf))
					removedFromCache.add(row);
			}
		}
		finally
		{
			rows.close();
		}
		deleteRemovedFromCache();
	}

	/**
	 * The list is cleared even when there is no table, so marks never carry into a later
	 * iteration.
	 */
	private void deleteRemovedFromCache()
	{
		if (cacheTable != null)
		{
			for (CachedBackupFile row : removedFromCache)
				cacheTable.delete(row);
		}
		removedFromCache.clear();
	}

	private String describeFile(BackupFile bf)
	{
		return bf.getFullPath() + " (InJob: " + bf.getInBackupJob() + ", ByJob: " + bf.getBackupJob() + ")";
	}

	/**
	 * Rows sort by lOrder, ascending. equals compares lOrder alone, so two rows with the same
	 * order are equal whatever file they hold. equals with any other type, null included, throws
	 * from compareTo instead of returning false.
	 */
	@SortKeys(key = "lOrder", order = TemporaryTable$SortOrder.ASCEND)
	public static class CachedBackupFile implements TableRow<Object>
	{
		@PersistedField
		public Long lOrder;

		@PersistedField
		public BackupFile bf;

		@PersistedField
		public Throwable fault;

		public CachedBackupFile()
		{
		}

		/** A file and its fault (null when it passed) not yet numbered in the cache table (order -1). */
		public CachedBackupFile(BackupFile bf, Throwable fault)
		{
			this(-1L, bf, fault);
		}

		public CachedBackupFile(long lOrder, BackupFile bf, Throwable fault)
		{
			this.lOrder = lOrder;
			this.bf = bf;
			// The fault goes through ThrowableWrapper.checkSerializable before it is kept, because
			// the field is persisted with the row.
			this.fault = ThrowableWrapper.checkSerializable(fault);
		}

		@Override
		public int compareTo(Object o)
		{
			if (this == o)
			{
				return 0;
			}
			else if (o instanceof CachedBackupFile)
			{
				return lOrder.compareTo(((CachedBackupFile)o).lOrder);
			}
			throw new RuntimeException("[CachedBackupFile.compareTo] other is not of CachedBackupFile type!");
		}

		@Override
		public boolean equals(Object o)
		{
			return (compareTo(o) == 0);
		}

		@Override
		public Object clone()
		{
			// The copy holds the same file and fault objects and passes the fault through
			// checkSerializable again.
			return new CachedBackupFile(lOrder, bf, fault);
		}

		public String toString()
		{
			return "[CachedBackupFile] [lOrder=" + lOrder + "] [bf=" + bf.toString() + "] [fault=" + fault.getMessage() + "]";
		}
	}
}
