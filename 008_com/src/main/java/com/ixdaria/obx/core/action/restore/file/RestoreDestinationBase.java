/*
 * Base for restore commands that list the backup set's files through a cloud file tree. runRestore
 * opens the logger and sets up progress when a progress manager exists. It then restores the file
 * list if logging is enabled and the job is not cached, and finally finishes and shows the result.
 * createFileSetTree wraps createFileListTask between two status messages, and subclasses can
 * change the tree type or its name through createFileListTask and getTreeName. Before restore,
 * filterFiles expands the selected entries into their listed files, and executeRestore feeds the
 * default cursor to restoreFromIterator.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.CloudFileSetTree;
import com.ixdaria.obx.core.restore.file.DownloadFileSetTree;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.util.ArrayList;
import java.util.Collection;

public abstract class RestoreDestinationBase extends RestoreDestinationCmd
{

	public RestoreDestinationBase(RestoreSet rSet, String destinationPath,
			RestoreLocation restoreLocation, CloudFileFilterHolder fileFilterHolder, ProfileOptions options, ReportLogger logger,
			boolean transform, AdvancedConfirmController.OPTION oStatisticsLog, AdvancedConfirmController.OPTION oEnableLog, AdvancedConfirmController.OPTION sEmailStatusDetails)
	{
		super(rSet, destinationPath, restoreLocation, fileFilterHolder, options, logger, transform, oStatisticsLog, oEnableLog, sEmailStatusDetails);
	}

	/**
	 * Instantiates a RestoreDestinationBase object with the given information.
	 */
	public RestoreDestinationBase(RestoreSet rSet, String destinationPath,
			RestoreLocation restoreLocation, CloudFileFilterHolder fileFilterHolder, ProfileOptions options, ReportLogger logger,
			boolean transform, AdvancedConfirmController.OPTION oStatisticsLog, AdvancedConfirmController.OPTION oEnableLog, AdvancedConfirmController.OPTION sEmailStatusDetails,
			RestoreProgressManager progressManager)
	{
		super(rSet, destinationPath, restoreLocation, fileFilterHolder, options, logger, transform, oStatisticsLog, oEnableLog, sEmailStatusDetails,
				progressManager);
	}

	/**
	 * Runs a restore task.
	 */
	@Override
	protected void runRestore()
	{
		// The logger is opened before any step runs. finishRestore and the result display run
		// whether or not the file list was restored.
		logger.open();

		if (progressManager != null) initProgress();

		if (options.isLogEnabled() && !isCached())
		{
			// With followLink the job's restoreTarget is passed together with false; otherwise
			// both extra arguments are null.
			if (profileOptions.followLink)
				restoreFileList(restoreJob.getRestoreSet(), restoreJob.restoreTarget, false);
			else
				restoreFileList(restoreJob.getRestoreSet(), null, null);
			// restoreJob is closed only on the path that restored the file list.
			restoreJob.close();
		}
		finishRestore();
		restoreJob.statusView.showResult(getRestoreResult());
	}

	/**
	 * Builds a file list tree, showing messages before and after.
	 * 
	 * @return a SetTree object according to file list.
	 */
	@Override
	protected DownloadFileSetTree createFileSetTree()
	{
		showDownloadingMessage();
		DownloadFileSetTree tree = createFileListTask(restoreJob, getTreeName());
		showCompletedMessage();
		return tree;
	}

	/**
	 * Shows downloading message.
	 */
	protected void showDownloadingMessage()
	{
		String sMessage = ObxResources.resources.getMessage("DECRYPT_CMD_DOWNLOADING_FILELIST_MSG");

		restoreJob.statusView.info(sMessage);
		// The status line gets the message with an empty detail and -1, the same values used once
		// the download completes.
		restoreJob.statusView.updateStatus(sMessage, "", -1);
	}

	/**
	 * Shows download completed message.
	 */
	protected void showCompletedMessage()
	{
		// The completion text reuses the downloading message and wraps it in BS_GENERAL_MSG
		// together with BS_COMPLETE, both keyed by the backup set name.
		String sMessage = ObxResources.resources.getMessage("DECRYPT_CMD_DOWNLOADING_FILELIST_MSG");
		String s1 = ObxResources.resources.getMessage("BS_GENERAL_MSG", restoreJob.getBackupSet().getName(),
				new Object[] {sMessage,
						ObxResources.resources.getMessage("BS_COMPLETE", restoreJob.getBackupSet().getName())});

		restoreJob.statusView.info(s1);
		restoreJob.statusView.updateStatus(s1, "", -1);
	}

	/**
	 * Creates a DownloadFileSetTree instance by using the given data.
	 */
	protected DownloadFileSetTree createFileListTask(RestoreContext restoreJob, String threadName)
	{
		// Subclasses override this to build another tree type; threadName is the value
		// createFileSetTree takes from getTreeName.
		return new CloudFileSetTree(restoreJob, threadName);
	}

	/**
	 * Gets a thread/task name for logging.
	 */
	@Override
	protected String getTreeName()
	{
		return "CloudSetTree";
	}

	/**
	 * Replaces each non-database entry by the files listed under its path.
	 */
	@Override
	protected ArrayList<RestoreFile> filterFiles(Collection<RestoreFile> files)
	{
		ArrayList<RestoreFile> ret = new ArrayList<>();
		for (RestoreFile file : files)
		{
			// Database-type entries are not expanded: they are kept only when the context says
			// they can be restored, and dropped otherwise.
			if (MSExchangeBackupManager.isDatabaseType(file.getExtType()))
			{
				if (restoreJob.context.canRestore(file)) ret.add(file);
				continue;
			}
			// Every other entry is replaced by its listing, expanded recursively. An entry whose
			// listing is empty is kept as it is.
			Collection<RestoreFile> sfList = restoreJob.context.getFileLister().listFiles(restoreJob.context.getSetId(), file.getFullPath(),
					file.getVirtualPath(), "", "");
			// A null listing counts as empty. For example, a folder A listing file b and empty
			// folder C yields b and C, since the recursive call finds empty listings for both.
			if (sfList == null || sfList.isEmpty())
				ret.add(file);
			else
				ret.addAll(filterFiles(sfList));
		} // for each sf
		return ret;
	}

	@Override
	protected void executeRestore(RestoreJobListUtil fileTask) throws Exception
	{
		// The cursor is closed in finally, so it is released even when restoreFromIterator throws;
		// the exception still reaches the caller.
		RestoreCursor<BackupFile> util = fileTask.listDefault();
		try
		{
			restoreFromIterator(fileTask, util);
		} finally
		{
			util.close();
		}
	}

}
