/*
 * Base for backups that split one backup set into several sub-command runs. The constructor forks
 * a second status, registers itself and a sub-command controller with a shared resource manager,
 * sizes a TaskRunner from that controller and rejects heaps too small for the strategy.
 * doBackupWithBreakDown flattens the grouped sources and scans them with a ParallelScanTask. It
 * then waits for the request queue to drain and hands the groups to the subclass's runSubCommands.
 * A static strategy, picked once per JVM, drives thread counts, the compression factor and the
 * heap check.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.TaskRunner;
import com.ixdaria.ani.util.PathItem;
import com.ixdaria.obx.core.backup.file.BackupResourceManager;
import com.ixdaria.obx.core.backup.file.BackupStatistics;
import com.ixdaria.obx.core.backup.file.CountingBackupStatistics;
import com.ixdaria.obx.core.backup.file.DefaultSubCmdController;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.core.backup.file.FileIndexException;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.backup.hotUpload.ParallelScanTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BreakDownableMainCmd extends BackupCmdBase
{
	/**
	 * Read once at class load; a non-numeric value makes Integer.parseInt throw, which fails class
	 * initialization.
	 */
	private static final String backupStrategyProperty = System.getProperty("obx.core.action.AbstractBreakDownableMainCmd.backupStrategy");
	public static BackupStrategy backupStrategy;

	static
	{
		// get from -D
		if (backupStrategyProperty != null)
			backupStrategy = BackupStrategy.fromValue(Integer.parseInt(backupStrategyProperty));
		else
			backupStrategy = maxMemory <= 1 * 1024 * 1024 * 1024 ? BackupStrategy.MINIMAL : BackupStrategy.NORMAL;

		if (DEBUG)
			System.out.println("[AbstractBreakDownableMainCmd] Backup Strategy: " + backupStrategy);
	}

	protected BackupTimestamp status2 = null;
	protected final BackupResourceManager backupFileManager;
	protected final TaskRunner fileStats;
	protected final SubCmdController hotFileWatcher;

	protected BreakDownableMainCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupDirName, String backupTypeName,  BackupTimestamp status, String bsetFolderName, BackupSetRunner threadFactory, AbstractDestination destinationEntry)
	{
		super(cmdInfo, backupSet, backupDirName, backupTypeName, status, bsetFolderName, threadFactory, destinationEntry);
		status2 = status.fork();

		backupFileManager = BackupResourceManager.getInstance(cmdInfo.isCbsSupported());
		// createWatcher runs inside this constructor, so overrides execute before subclass fields
		// are assigned and must not depend on them.
		hotFileWatcher = createWatcher();
		backupFileManager.register(this, hotFileWatcher);

		fileStats = new TaskRunner(hotFileWatcher.getMaxSubCmds(), backupFileManager.readCpuUsage());

		long baseRequired = backupStrategy.getMinHeapSize();
		// The heap may fall up to 20% short of the strategy minimum. With a 512 MiB heap, 1.2 ×
		// 512 = 614.4 MiB, so a strategy needing 640 MiB throws while one needing 600 MiB passes.
		if (maxMemory * 1.2 < baseRequired)
			throw new RuntimeException("Backup Strategy " + backupStrategy + " cannot be applied with heap size " + SizeFormatter.format(maxMemory) + ". Minimal heap size=" + SizeFormatter.format(baseRequired));
	}

	protected SubCmdController createWatcher()
	{
		return new DefaultSubCmdController(this);
	}

	@Override
	protected void cleanupBackup() throws BackupJobException, FileBackupException, FileIndexException, IOException, InterruptedException
	{
		try
		{
			super.cleanupBackup();
		}
		finally
		{
			// The removal sits in finally, so the registration made in the constructor is dropped
			// even when cleanup throws.
			backupFileManager.removeMainCmd(this);
		}
	}

	@Override
	protected BackupStatistics newBackupFileContext(AbstractCommandInfo cmdInfo, BackupTimestamp status,  BackupSet backupSet, String backupDirName)
	{
		return new CountingBackupStatistics(cmdInfo, status, backupSet, backupDirName);
	}

	@Override
	protected String getDownloadRemoteFilesMessage()
	{
		String dest = validateCloudFileDestination();
		// The destination is appended in parentheses only when it is non-null and non-empty; an
		// empty destination leaves just the download text inside the general-message template.
		return ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", cmdInfo.getLocale(), ObxResources.resources.getMessage("BS_START_DOWNLOAD_REMOTE_FILES", cmdInfo.getLocale()) + ((dest != null && !"".equals(dest)) ? " (" + dest + ")" : ""));
	}

	@Override
	protected String getMessageSuffix()
	{
		return DEBUG ? "[" + validateCloudFileDestination() + "] " : super.getMessageSuffix();
	}

	/**************************************************************************************
	 *
	 * Implement by sub class
	 *
	 */
	protected abstract String validateCloudFileDestination();

	protected abstract HotUploadWatcher createHotUploader(UploadHandler uploadHandler) throws WatcherException;

	protected void doBackupWithBreakDown(UploadHandler uploadHandler, LinkedHashMap batches) throws com.ixdaria.obx.cxp.cloud.CloudStorageException, InterruptedException, IOException, SQLException
	{
		logger.debug("[" + validateCloudFileDestination() + "] breakdown sources: " + batches);
		// Each map value is a list of SelectedSource; the loop builds matching lists of their
		// paths and of the source objects for the HotUploader.
		ArrayList selectedSources = new ArrayList();
		ArrayList selectedNodes = new ArrayList();
		Iterator itr = batches.values().iterator();
		while (itr.hasNext())
		{
			ArrayList array = (ArrayList) itr.next();
			Iterator itr2 = array.iterator();
			while (itr2.hasNext())
			{
				SelectedSource source = (SelectedSource) itr2.next();
				selectedSources.add(source.getPath());
				selectedNodes.add(source);
			}
		}

		if (backupFileContext instanceof CountingBackupStatistics)

		{
			((CountingBackupStatistics) backupFileContext).setBatchCount(batches.size());
			((CountingBackupStatistics) backupFileContext).setMultipleBatches(batches.size() > 1);
		}
		HotUploader bfWatcher = new HotUploader(selectedSources, selectedNodes, cmdInfo, uploadHandler, backupSet.isFollowLink(), resourceMgr.getAuthInfo());

		HotUploadWatcher hotUploader = createHotUploader(uploadHandler);
		// A subclass must return a ParallelScanTask here; any other watcher type aborts the run
		// with a RuntimeException before scanning starts.
		if (!(hotUploader instanceof ParallelScanTask))
			throw new RuntimeException("[AbstractBreakDownableCmd.doBackupWithBreakDownSelectedSource] localFileWatcher is expected to be OnShallUpload_Watcher_BreakDownable.");

		ParallelScanTask uploadMgr = (ParallelScanTask) hotUploader;
		((ParallelScanTask) uploadMgr).getDebugDir();

		try
		{
			// After the scan starts, the queue is polled every 500 ms. An interrupt returns early
			// and skips the sub-commands, while the finally block still finishes the scan and
			// closes the uploader.
			uploadMgr.startWithSet(backupSet, bfWatcher);
			// further upload
			while (!requestGenerator.isQueueDrained())
			{
				if (isInterrupted())
					return;

				Thread.sleep(500);
			}
			onBreakDownDone();
			runSubCommands(batches);
		}
		finally
		{
			uploadMgr.finishRun();
			bfWatcher.close();
		}
	}

	protected void onBreakDownDone()
	{
	}

	protected abstract void runSubCommands(LinkedHashMap batches) throws InterruptedException;

	public static void pruneSelection(BackupSet src, BackupSet dest, String path, List ignoredPerSubCmd)
	{
		// Trims a cloned set to one sub-command root. For example, with separator "/" and path
		// "Team Folders", the deselection "Team Folders/Old" stays, "Shared Folders/X" is removed,
		// and every path in ignoredPerSubCmd leaves both lists.
		List selectedSourceList = dest.getSelectedSourceList();
		List deselectedSourceList = dest.getDeselectedSourceList();
		// If the root itself is deselected, the deselection is lifted and the root is also dropped
		// from the selected list.
		if (deselectedSourceList.contains(path))
		{
			dest.removeDeselectedSource(path);
			if (selectedSourceList.contains(path)) // deselect taking priority
				dest.removeSelectedSource(path);
		}
		for (Object obj2 : deselectedSourceList)
		{
			String excluded = (String) obj2;
			// Only deselections equal to path, or under path plus the source set's separator,
			// survive.
			if (!excluded.startsWith(path + src.getBackupSeparator()) && !excluded.equals(path))
				dest.removeDeselectedSource(excluded);
		}
		for (Object obj : ignoredPerSubCmd)
		{
			String subCmdPath = (String) obj;
			dest.removeSelectedSource(subCmdPath);
			dest.removeDeselectedSource(subCmdPath);
		}

		// A root that the source set selects only in part, not as a whole, is removed from the
		// selected list.
		if (!src.isSelected(new PathItem(path)) && src.isPartial(path))
			dest.removeSelectedSource(path);
	}

	public void flushStats()
	{
		if (fileStats != null)
			fileStats.dumpStats(true, false);
	}

	@Override
	protected void preBackupHook()
	{
	}

	/******************************************************************************************************************************
	 *
	 * Writes the destination settings only when updating them reports a change.
	 *
	 */
	@Override
	protected void saveDestinationSettings() throws BackupJobException, IOException
	{
		User u = cmdInfo.getUser();
		if ((destinationEntry != null) && (u != null))
		{
			// A missing destination entry or user skips both steps, and a null scheduleInfo passes
			// a null schedule.
			if (u.updateDestinationSettings(cmdInfo, destinationEntry, scheduleInfo != null ? scheduleInfo.getSchedule() : null, scheduleInfo))
			{
				u.writeDestinationSettings(cmdInfo, backupSet.getID(), destination.getID(), true, true, false, false, false, false, false, false);
			}
		}
	}

	protected void resetStatistics()
	{
		if (backupFileContext instanceof CountingBackupStatistics)
			((CountingBackupStatistics) backupFileContext).resetCounters();
	}

	public boolean isResumable()
	{
		return false;
	}

	protected boolean checkDataSynchronization(final String backupName, int iDscInterval, long timestampOfLastCompletion, String runTimestamp, BackupTimestamp status)
	{
		// Returns false when a data synchronization check is to run and true otherwise, logging
		// the decision to status. A negative interval returns true. Zero returns false, and so
		// does a first run with no positive completion time. Otherwise whole days since the last
		// completion decide: with interval 7, eight days elapsed returns false, while three days
		// returns true and reports 4 days left.
		boolean bIsDataSynchronizationCheckRequired = true;
		String lastDataSynchronizationTime = "";
		if (timestampOfLastCompletion > 0)
			lastDataSynchronizationTime = LogPrefixProvider.formatDate(new Date(timestampOfLastCompletion), "yyyy-MM-dd-HH-mm-ss");

		if (iDscInterval < 0) // < 0 means never runs data synchronization check
		{
			status.info(ObxResources.resources.getMessage("DATA_SYNCHRONIZATION_CHECK_DISABLED", backupName) + " (iDscInterval = " + iDscInterval + ")");
			bIsDataSynchronizationCheckRequired = true;
		}
		else if (iDscInterval == 0) // = 0 always runs data synchronization
		{
			bIsDataSynchronizationCheckRequired = false;
			status.info(ObxResources.resources.getMessage("RUN_DATA_SYNCHRONIZATION_CHECK", backupName) + " (iDscInterval = 0)");
		}
		else
		{
			bIsDataSynchronizationCheckRequired = true;
			if (timestampOfLastCompletion <= 0)
			{
				bIsDataSynchronizationCheckRequired = false;
				status.info(ObxResources.resources.getMessage("RUN_DATA_SYNCHRONIZATION_CHECK", backupName) + " (1st time)");
			}
			else
			{
				long diffDays = -1;
				try
				{
					// If the run timestamp cannot be parsed, diffDays stays -1. That is below any
					// positive interval, so the check is not run and the remaining-days message
					// shows interval + 1.
					diffDays = TimeUnit.DAYS.convert(LogPrefixProvider.parseDate(runTimestamp, "yyyy-MM-dd-HH-mm-ss").getTime() - timestampOfLastCompletion, TimeUnit.MILLISECONDS);
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
				status.debug(backupName + " Data Synchronization Check Record: Last Job=" + lastDataSynchronizationTime + ", Current=" + runTimestamp + ", Diff=" + diffDays);

				String message = "";
				if (diffDays >= iDscInterval)
				{
					bIsDataSynchronizationCheckRequired = false;
					message = ObxResources.resources.getMessage("RUN_DATA_SYNCHRONIZATION_CHECK", backupName);
				}
				else
					message = ObxResources.resources.getMessage("NEXT_DATA_SYNCHRONIZATION_CHECK", backupName, Long.toString(iDscInterval - diffDays));

				status.info(message);
			}
		}

		return bIsDataSynchronizationCheckRequired;
	}

	/******************************************************************************************************************************
	 *
	 * Implement this to add backup thread counts
	 *
	 */
	@Override
	protected void updateThreadCount()
	{
		// The thread count is concurrentRequests divided by the thread factor and truncated by the
		// int cast; for example, 10 requests and a factor of 4 give 2 threads.
		threadController.setThreadCount((int) (concurrentRequests / getThreadFactor()), true);
		if (logger != null && hotFileWatcher != null)
			logger.debug(hotFileWatcher.toString());
	}

	/******************************************************************************************************************************************
	 *
	 * Overriding
	 *
	 */
	@Override
	protected void initDefaultThreads()
	{
		// multiple host backup set keeps the default threading
		if (backupSet.isMultipleHostBackupSet())
		{
			super.initDefaultThreads();
			return;
		}

		calculateThreads(backupStrategy.getThreadCount());
	}

	@Override
	protected String getExtraLogInfo()
	{
		return "Strategy: " + backupStrategy;
	}

	@Override
	protected double getCompressFactor()
	{
		return backupStrategy.getCompressFactor();
	}

	public int getConcurrentRequests()
	{
		return concurrentRequests;
	}

	public int getBatchSize()
	{
		// Three quarters of the concurrent requests with integer division, never below 2: 8
		// requests give 6, and 2 requests give 1, which is raised to 2.
		return Math.max(2, concurrentRequests * 3 / 4);
	}

	public void saveFileIndex()
	{
		if (logger != null && hotFileWatcher != null)
		{
			hotFileWatcher.update(this, backupIndex.getSnapshot());

			logger.debug(hotFileWatcher.toString());
		}
	}
}
