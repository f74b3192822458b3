package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.PostRestoreFileTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

/**
 * Post-restore step of a cloud-file restore (CloudFileRestoreFileSet.postRestore): the local
 * post-restore work runs only when the files are restored to the local file system; for a cloud
 * target it does nothing (the set applies the cloud permissions itself). 007 twin: cbs.FileDownloadTask.
 */
public class CloudPostRestoreTask extends PostRestoreFileTask
{
	protected final AbstractCloudBackupMgr<?, ?> backupFile;

	public CloudPostRestoreTask(RestoreContext context, DownloadFileSet fileSet, String restorePath, File localFile, AbstractCloudBackupMgr<?, ?> backupFile)
	{
		// no block DB: the delete-sync of the local copy is not run from here (as the 007 twin)
		super(context, fileSet, restorePath, localFile, null);
		this.backupFile = backupFile;
	}

	@Override
	public void run()
	{
		if (context.isLocalRestore())
			super.run();
	}
}
