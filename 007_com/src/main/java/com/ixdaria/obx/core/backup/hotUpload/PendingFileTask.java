/*
 * Base for deferred work on one backup item: subclasses supply execute, the file is read through
 * the path getters, and errorMessage records why resolution failed.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.profile.BackupFileLocal;

abstract class PendingFileTask
{
	BackupFileLocal file;
	String errorMessage = null;

	PendingFileTask(SharePointHotUploadTask task, BackupFileLocal itemSP)
	{
		file = itemSP;
	}

	protected String getFilePath()
	{
		return file.getFilePath();
	}

	protected String getFullPath()
	{
		return file.getFullPath();
	}


	protected abstract void execute();
}
