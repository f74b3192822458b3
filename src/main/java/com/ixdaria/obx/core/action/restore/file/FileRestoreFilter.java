/*
 * Restore file handler that passes files on to the command's restorer factory and builds no
 * download stream of its own. In this class isRestorable accepts every file, so prepareDownload
 * asks the command for a restorer each time; subclasses can narrow this by overriding
 * isRestorable.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

public class FileRestoreFilter implements RestoreFileHandler
{
	protected final RestoreContext restoreJob;
	final RestoreDestinationCmd restoreCmd;

	protected FileRestoreFilter(RestoreDestinationCmd restoreCmd, RestoreContext restoreJob)
	{
		this.restoreCmd = restoreCmd;
		this.restoreJob = restoreJob;
	}

	@Override
	public boolean isRestorable(RestoreFile file)
	{
		return true;
	}

	@Override
	public FileRestorer prepareDownload(RestoreFile file) throws Exception
	{
		if (isRestorable(file))
		{
			return restoreCmd.createFileRestorer(file, false); // the command's 2-arg restorer factory (restoreFile's)
		}
		// Null tells the caller the file is skipped; this happens only when an overriding
		// isRestorable rejects the file.
		return null;
	}
	
	@Override
	public DownloadTask createDownloadStream(DownloadLogger logger, RestoreFileInfo rfInfo)
	{
		return null;	
	}

	@Override
	public boolean isSelectionRestorable(RestoreSelection selection)
	{
		return selection == null ? false : restoreJob.restoreSelection.isSelectionIncluded(selection); // the restore set's selection decides
	}

}
