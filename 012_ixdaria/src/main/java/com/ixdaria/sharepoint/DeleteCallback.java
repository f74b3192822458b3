/*
 * Adapts the change-token util to the hot-upload delete callback: each deleteItem asks the tracker
 * to delete the path, and a result of 2 marks the path deleted on the uploader and returns true.
 * isDone turns true only after a delete returns 0, which deleteByPath gives when the tracker is
 * disabled or its visitor rule returns 0.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.hotUpload.HotUploadCallback;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;

import java.sql.SQLException;
import com.ixdaria.obx.core.backup.file.BackupException;

class DeleteCallback implements HotUploadCallback
{
	private int lastResult;
	final HotUploader uploadHandler;
	final SharePointChangeTokenUtil tracker;

	DeleteCallback(SharePointChangeTokenUtil tracker, HotUploader hotUploader)
	{
		this.tracker = tracker;
		this.uploadHandler = hotUploader;

		// Starts non-zero, so isDone is false until a delete returns 0.
		lastResult = 1;
	}

	@Override
	public boolean deleteItem(String objectPath) throws ServiceException2, BackupException, BackupException2, SQLException
	{
		lastResult = tracker.deleteByPath(uploadHandler, objectPath, null);
		if (lastResult == 2)
		{
			uploadHandler.markDeleted(objectPath);
			return true;
		}
		return false;
	}

	@Override
	public boolean isDone()
	{
		return lastResult == 0;
	}
}
