/*
 * Holds the restore option and the SharePoint Online user options shared by remote restore
 * classes. buildMetaDataTask combines them with a metadata file, its metadata type and the
 * subclass's task name to make RestoreOptions.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

/**
 * Implementing Constant lets its nested types, such as MetaDataType, be named here without
 * qualification.
 */
public abstract class RemoteRestoreBase implements Constant
{
	protected FileRestoreOption<?>					restoreFile;
	protected RestoreLocation.Office365SharePointOnline.UserOptions	userOptions;

	public RemoteRestoreBase(FileRestoreOption<?> restoreFile, RestoreLocation.Office365SharePointOnline.UserOptions userOptions)
	{
		this.restoreFile = restoreFile;
		this.userOptions = userOptions;
	}

	protected abstract String getTaskName();

	public RestoreOptions buildMetaDataTask(BackupFile bf, MetaDataType metaDataType)
	{
		// getTaskName() is abstract, so the name recorded depends on which subclass calls this.
		return RemoteRestoreUtils.createRestoreState(restoreFile, userOptions, metaDataType, bf, getTaskName());
	}
}
