package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.cloud.NotEnoughDiskSpaceException;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.backup.cmd.BackupCmd;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupCancelledException;
import com.ixdaria.obx.core.backup.file.BackupInterruptedException;
import com.ixdaria.obx.core.backup.file.BackupResourceManager;
import com.ixdaria.obx.core.backup.file.IndexUpdateException;
import com.ixdaria.obx.core.backup.file.IndexUploadException;
import com.ixdaria.obx.core.backup.file.CountingSubCmdController;
import com.ixdaria.obx.core.backup.file.DefaultSubCmdController;
import com.ixdaria.obx.core.backup.file.StatsTracker;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.hotUpload.AbstractHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class AbstractBreakDownableMainCmd
	extends AbstractBackupFileCmd
{
	/**
	 * Read once when the class loads; changing the system property later has no effect.
	 */
	private static final String backupStrategyProperty = System.getProperty("obx.core.action.AbstractBreakDownableMainCmd.backupStrategy");

	/**
	 * Shared by every instance and static, so all main commands in the JVM use the same strategy.
	 */
	public static BackupStrategy backupStrategy;

	public BackupSetEvent event = null;

	/**
	 * The flag the sub commands hand to every hot uploader they create (BackupGwsSubCmd; HotUploadTask.isEnabled:
	 * stored items the source no longer lists are marked deleted). No copy sets it; true keeps the base behaviour.
	 */
	private boolean endedCount = true;

	public boolean getEndedCount()
	{
		return endedCount;
	}

	public void setEndedCount(boolean endedCount)
	{
		this.endedCount = endedCount;
	}

	public final BackupResourceManager fileManager;

	public final RuntimeContext bufferManager;

	protected final SubCmdController memoryMonitor;

	static
	{
		if (backupStrategyProperty != null)
		{
			// The property holds an ordinal: 0 is MINIMAL, 1 NORMAL, 2 MAXIMAL; a non-numeric
			// value throws NumberFormatException while the class loads.
			backupStrategy = BackupStrategy.getInstance(Integer.parseInt(backupStrategyProperty));
		}
		else
		{
			// up to 1 GB of heap only allows the minimal strategy
			backupStrategy = maxMemory <= 1073741824L ?
								BackupStrategy.MINIMAL :
									BackupStrategy.NORMAL;
		}

		if (DEBUG)
		{
			System.out.println("[AbstractBreakDownableMainCmd] Backup Strategy: " + backupStrategy);
		}
	}

	protected AbstractBreakDownableMainCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String logHeader, String logPrefix, BackupSetEvent logEvent, String expiredTime, BackupCmd mainCmd, AbstractDestination dest) throws Exception
	{
		super(cmdInfo, backupSet, logHeader, logPrefix, logEvent, expiredTime, mainCmd, dest);

		event = logEvent.clone();
		fileManager = BackupResourceManager.getInstance(cmdInfo.isCbs());
		memoryMonitor = createMemoryMonitor();
		// Registration must follow createMemoryMonitor, and the monitor's limit is read
		// afterwards, so these three steps keep this order.
		fileManager.registerMainCmd(this, memoryMonitor);
		bufferManager = new RuntimeContext(memoryMonitor.getSubCmdLimit(), fileManager.getMaxSubCmdLimit());

		long minimalXmxRequired = backupStrategy.getMinimalXmxRequired();
		// Allows 20% slack: under NORMAL (2^31 = 2 GB required) a heap of about 1.7 GB still
		// passes, since 1.7 * 1.2 is above 2.
		if (maxMemory * 1.2 < minimalXmxRequired)
		{
			fileManager.unregisterMainCmd(this);
			releaseBuffer();
			throw new RuntimeException("Backup Strategy " + backupStrategy + " cannot be applied with heap size " + SizeUtil.formatSize(maxMemory) + ". Minimal heap size=" + SizeUtil.formatSize(minimalXmxRequired));
		}
	}

	protected SubCmdController createMemoryMonitor()
	{
		return new DefaultSubCmdController(this);
	}

	@Override
	protected void updateRemoteServer() throws LicenseException, IndexUploadException, IndexUpdateException, IOException, InterruptedException
	{
		try
		{
			super.updateRemoteServer();
		}
		finally
		{
			// Unregisters even when the backup throws, so the resource manager does not keep a
			// finished command.
			fileManager.unregisterMainCmd(this);
		}
	}

	@Override
	protected StatsTracker createStatsTracker(AbstractCommandInfo cmdInfo, BackupSetEvent backupSetEvent, BackupSet backupSet, String tag)
	{
		return new CountingSubCmdController(cmdInfo, backupSetEvent, backupSet, tag);
	}

	@Override
	protected String getDownloadStartMessage()
	{
		String symbol = getSymbol();
		return ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", cmdInfo.getLocale(),
										new Object[]{ObxResources.resources.getMessage("BS_START_DOWNLOAD_REMOTE_FILES", cmdInfo.getLocale()) + (symbol == null || "".equals(symbol) ? "" : " (" + symbol + ")")});
	}

	@Override
	protected String getLogPrefix()
	{
		return DEBUG ? "[" + getSymbol() + "] " : super.getLogPrefix();
	}

	// No @Override: no copy of the base chain declares it (007 twin AbstractBreakDownableMainCmd.getLogTag has no base
	// either); getLogPrefix above and the breakdown log line use it.
	protected abstract String getSymbol();

	/**
	 * The command's name in the BackupResourceManager debug lines: its class name (the 005
	 * GwsSubCmd.getCmdName form, "BackupGwsSubCmd").
	 */
	public String getCmdName()
	{
		return getClass().getSimpleName();
	}

	@Override
	protected abstract HotUploadTask createHotUploadScanner(UploadContext myUploadContext) throws CloudException;

	/**
	 * Flattens all groups into a single path list for the hot uploader, keeping the map's
	 * insertion order.
	 */
	protected void doBackupWithBreakdown(UploadContext myUploadContext, LinkedHashMap<String, ArrayList<SelectedSource>> breakDownSources) throws Exception
	{
		backupEvent.fireLogHideInfoEvent("[" + getSymbol() + "] breakdown sources: " + breakDownSources);

		ArrayList<String> sources = new ArrayList<String>();
		ArrayList<SelectedSource> selectedSources = new ArrayList<SelectedSource>();
		for (ArrayList<SelectedSource> source : breakDownSources.values())
		{
			for (SelectedSource selectedSource : source)
			{
				sources.add(selectedSource.getPath());
				selectedSources.add(selectedSource);
			}
		}
		if (statsTracker instanceof CountingSubCmdController)
		{
			((CountingSubCmdController) statsTracker).setMaxHeapSize(breakDownSources.size());
			((CountingSubCmdController) statsTracker).setUseCustomHeap(breakDownSources.size() > 1);
		}
		HotUploader hotUploader = new HotUploader(sources, selectedSources, cmdInfo, myUploadContext, backupSet.isFollowLink(), ((com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr<?, ?>) activeCmd).getTempDb()); // 007 twin: the source manager's temp DB (getTmpDB)

		HotUploadTask localFileWatcher = createHotUploadScanner(myUploadContext);
		// The watcher must also be an AbstractHotUpload, because attach and startWatching are
		// called on it.
		if (!(localFileWatcher instanceof AbstractHotUpload))
		{
			throw new RuntimeException("[AbstractBreakDownableCmd.doBackupWithBreakDownSelectedSource] localFileWatcher is expected to be OnShallUpload_Watcher_BreakDownable.");
		}
		AbstractHotUpload hotUpload = (AbstractHotUpload) localFileWatcher;
		hotUpload.begin();
		try
		{
			hotUpload.startUpload(backupSet, hotUploader);

			// hot upload waiting (START)
			while (!requestGenerator.isDone()) // 007 twin waits requestGenerator.isComplete(): all hot-upload requests handled
			{
				if (isStopped())
				{
					// On abort this returns without calling onBackupCompleted or
					// doBackupSelectedSources, but the finally block still stops watching and
					// flushes.
					return;
				}
				// Polls every 500 ms until hot upload completes or the command is aborted.
				Thread.sleep(500);
			}
			onBackupCompleted();

			// backup selected source here (START)
			doBackupSelectedSources(breakDownSources);
			// backup selected source here (END)
		}
		finally
		{
			// Watching stops before the flush, so no new uploads are queued while the uploader
			// drains.
			hotUpload.end();
			hotUploader.flush();
		}
	}

	protected abstract void doBackupSelectedSources(LinkedHashMap<String, ArrayList<SelectedSource>> breakDownSources) throws Exception;

	/**
	 * Adjusts targetToAdjust in place; checker is only read, for its separator and selection
	 * state.
	 */
	public static void removeSourceSelection(BackupSet checker, BackupSet targetToAdjust, String sourceToRemove, List<String> additionalSources)
	{
		// if the file is deselected, make sure it is removed from deselected list
		if (targetToAdjust.getDeselectedSourceList().contains(sourceToRemove))
		{
			targetToAdjust.removeDeselectedSource(sourceToRemove);

			// also remove it from the selected list
			if (targetToAdjust.getSelectedSourceList().contains(sourceToRemove))
			{
				targetToAdjust.removeSelectedSource(sourceToRemove);
			}
		}

		// keep only the deselected source list entries under the same source
		for (String selected : targetToAdjust.getDeselectedSourceList())
		{
			// Appending the separator keeps siblings that merely share a prefix, such as "/data2"
			// when removing "/data", from counting as children.
			if (!selected.startsWith(sourceToRemove + checker.getBackupSeparator()) && !selected.equals(sourceToRemove))
			{
				targetToAdjust.removeDeselectedSource(selected);
			}
		}

		// remove all the additional sources
		for (String additionalSource : additionalSources)
		{
			targetToAdjust.removeSelectedSource(additionalSource);
			targetToAdjust.removeDeselectedSource(additionalSource);
		}

		// remove current source from selected source list, only keep child sources (START)
		if (!checker.isSelected(new Filterable$BasicDirectory(sourceToRemove)) && checker.isPartial(sourceToRemove))
		{
			targetToAdjust.removeSelectedSource(sourceToRemove);
		}
		// remove current source from selected source list, only keep child sources (END)
	}

	/**
	 * Stops this main command when its request generator is cancelled (RequestGenerator.cancel):
	 * the command's own stop, interrupt, which a breakdown command overrides to release its
	 * sub-command pool (GoogleWorkspaceBackupTask.interrupt -> releaseBuffer).
	 */
	public void abort()
	{
		interrupt();
	}

	public void releaseBuffer()
	{
		if (bufferManager != null)
		{
			// Guards against the buffer manager being null, although the constructor always
			// assigns it.
			bufferManager.stop(true, false);
		}
	}

	@Override
	protected void preUpdateRemoteServer()
	{
	}

	@Override
	protected void updateDestinationSettings() throws LicenseException, IOException
	{
		User user = cmdInfo.getUser();

		if (rbdb != null && user != null)
		{
			// update destination settings
			if (user.updateDestinationSettings(cmdInfo, rbdb, backupActionHolder != null ? backupActionHolder.getQuotaUtil() : null, backupActionHolder))
			{
				user.writeDestinationSettings(
						cmdInfo, backupSet.getID(), destination.getID(),
						true, true,
						false, false, false, false, false, false);
			}
		}
	}

	/**
	 * The temporary folder ran out of space: the job is interrupted with TEMP_DIR_NOT_ENOUGH_DISK_SPACE
	 * (the folder and the size needed), as FileBackupTask and MoveFileTask report it.
	 */
	public void reportLowDiskSpace(NotEnoughDiskSpaceException exception)
	{
		String message = ObxResources.resources.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", cmdInfo.getLocale(),
				new Object[] { FileUtil.getParent(exception.getPath()), ByteUtil.toSizeString(exception.getRequiredSize(), 0) + "B" });
		backupEvent.fireInterruptedByErrorEvent(message);
	}

	protected void clearUploadWatcher()
	{
		if (statsTracker instanceof CountingSubCmdController)
		{
			((CountingSubCmdController) statsTracker).incrementCurrentHeapSize();
		}
	}

	public boolean isBreakDownEnabled()
	{
		return false;
	}

	protected boolean runDataSyncCheck(String sLogPrefix, int iDscInterval, long iDscUpdateCheckDate, String sCurrentDate, BackupSetEvent event)
	{
		boolean isAutoDsc = true;

		// Used only for logging; an empty string means no check has been recorded.
		String sLastDscJob = (iDscUpdateCheckDate > 0) ? DateUtil.format(new Date(iDscUpdateCheckDate), "yyyy-MM-dd-HH-mm-ss") : "";

		// A negative interval disables the check; zero forces a check on every run.
		if (iDscInterval < 0)
		{
			// Not check, disabled
			isAutoDsc = true;
			event.fireLogInfoEvent(ObxResources.resources.getMessage("DATA_SYNCHRONIZATION_CHECK_DISABLED", sLogPrefix) + " (iDscInterval = " + iDscInterval + ")");
		}
		else if (iDscInterval == 0)
		{
			isAutoDsc = false;
			event.fireLogInfoEvent(ObxResources.resources.getMessage("RUN_DATA_SYNCHRONIZATION_CHECK", sLogPrefix) + " (iDscInterval = " + iDscInterval + ")");
		}
		else
		{
			// run data synchronization check every n days, comparing the days between the last check and the current date
			if (iDscUpdateCheckDate <= 0)
			{
				// Not done before
				isAutoDsc = false;
				event.fireLogInfoEvent(ObxResources.resources.getMessage("RUN_DATA_SYNCHRONIZATION_CHECK", sLogPrefix) + " (1st time)");
			}
			else
			{
				long count = -1;
				try
				{
					// Whole days elapsed, rounded down; if parsing fails, count stays -1 and the
					// check is not run.
					count = TimeUnit.DAYS.convert(DateUtil.parse(sCurrentDate, "yyyy-MM-dd-HH-mm-ss").getTime() - iDscUpdateCheckDate, TimeUnit.MILLISECONDS);
				}
				catch (Throwable ex)
				{
					ex.printStackTrace();
				}

				event.fireLogHideInfoEvent(sLogPrefix + " Data Synchronization Check Record: Last Job=" + sLastDscJob + ", Current=" + sCurrentDate + ", Diff=" + count);

				String dscMessage = "";
				if (count >= iDscInterval)
				{
					isAutoDsc = false;
					dscMessage = ObxResources.resources.getMessage("RUN_DATA_SYNCHRONIZATION_CHECK", sLogPrefix);
				}
				else
				{
					// With an interval of 7 and 5 days elapsed, the next check is reported as due
					// in 2 days.
					dscMessage = ObxResources.resources.getMessage("NEXT_DATA_SYNCHRONIZATION_CHECK", sLogPrefix, Long.toString(iDscInterval - count));
				}
				event.fireLogInfoEvent(dscMessage);
			}
		}

		// The result is inverted: false means a data synchronization check should run now.
		return isAutoDsc;
	}

	@Override
	protected void applyChunkBufferCount()
	{
		// log memory info + set the number of buffer
		backupOptions.setQueueSize((int) (chunkBufferCount / getChunkCountFactor()), true);

		if (backupEvent != null && memoryMonitor != null)
		{
			// print out the buffer assignment and used status
			backupEvent.fireLogHideInfoEvent(memoryMonitor.toString());
		}
	}

	@Override
	protected void initChunkBufferCount()
	{
		// Multiple-host backup sets keep the inherited sizing; all others use the fixed strategy
		// memory.
		if (backupSet.isMultipleHostBackupSet())
		{
			super.initChunkBufferCount();
		}
		else
		{
			adjustChunkBufferCount(backupStrategy.getMemoryForBuffering());
		}
	}

	// No @Override: no copy of the base chain declares it (007 twin getExtraLogInfo has no base either).
	protected String getStrategyInfo()
	{
		return "Strategy: " + backupStrategy;
	}

	@Override
	protected double getCpuAdjustFactor()
	{
		return backupStrategy.getFactor();
	}

	public int getBufferSize()
	{
		return chunkBufferCount;
	}

	public int getMinBufferSize()
	{
		// Three quarters of the buffer size, but at least 2; for example, 10 gives 7 and 1 gives
		// 2.
		return Math.max(2, chunkBufferCount * 3 / 4);
  	}

	protected void onBackupCompleted()
	{

	}

	public void updateMemoryStrategy()
	{
		if (backupEvent != null && memoryMonitor != null)
		{
			// print out the buffer assignment and used status
			memoryMonitor.updateSummary(this, SystemInfo.getCurrentHeapSize());
			backupEvent.fireLogHideInfoEvent(memoryMonitor.toString());
		}
	}

	/**
	 * Each constant sets a minimum heap of 2^bits bytes (1, 2 or 4 GB), buffering memory in steps
	 * of 256 MB (256 MB, 768 MB or 2 GB), and a memory factor.
	 */
	public enum BackupStrategy
	{
		MINIMAL(30, 1, 0.7),
		NORMAL(31, 3, 1.0),
		MAXIMAL(32, 8, 1.4);

		protected int iMinimalXmxBitSize;

		protected int iMemoryMultipleOf256MB;

		protected double dFactor;

		BackupStrategy(int iMinimalXmxBitSize, int iMemoryMultipleOf256MB, double dFactor)
		{
			this.iMinimalXmxBitSize = iMinimalXmxBitSize;
			this.iMemoryMultipleOf256MB = iMemoryMultipleOf256MB;
			this.dFactor = dFactor;
		}

		public long getMinimalXmxRequired()
		{
			// Reads the shift of this constant, so each constant returns its own minimum.
			return 1L << iMinimalXmxBitSize;
		}

		public long getMemoryForBuffering()
		{
			return 256L * 1024 * 1024 * iMemoryMultipleOf256MB;
		}

		public double getFactor()
		{
			return dFactor;
		}

		public static BackupStrategy getInstance(int i)
		{
			// Only the upper bound is checked; a negative ordinal throws
			// ArrayIndexOutOfBoundsException.
			if (BackupStrategy.values().length > i)
			{
				return BackupStrategy.values()[i];
			}
			else
			{
				throw new IllegalArgumentException("[BackupStrategy.getInstance] Unknown BackupStrategy of ordinal " + i);
			}
		}
	}
}
