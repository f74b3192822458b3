/*
 * Contract for a handler that decides whether a single file or a selection can be restored,
 * prepares a FileRestorer for a file, and builds the DownloadTask that streams a file's data while
 * reporting through the given DownloadLogger.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

public interface RestoreFileHandler
{
	boolean isRestorable(RestoreFile file);
	
	FileRestorer prepareDownload(RestoreFile file) throws Exception;
	
	DownloadTask createDownloadStream(DownloadLogger log, RestoreFileInfo file);
	
	boolean isSelectionRestorable(RestoreSelection file);
}
