/*
 * Builds a download task for one file from a download logger and that file's restore info.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

public interface DownloadTaskFactory
{
	
	DownloadTask create(DownloadLogger downloadContext, RestoreFileInfo fileInfo);
	
}
