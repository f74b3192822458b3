/*
 * Download task that keeps its context, file set, remote path, local file and backup manager in
 * its own fields. It hands the first four to PostRestoreFileTask, with null as the last argument.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.PostRestoreFileTask;

import java.io.File;

public class FileDownloadTask extends PostRestoreFileTask
{
	protected final RestoreContext restoreContext;
	protected DownloadFileSet downloadFileSet;
	protected String remotePath;
	protected File localFile;
	protected AbstractCloudBackupMgr<?, ?> backupFile;
	
	public FileDownloadTask(RestoreContext context,
			DownloadFileSet fileSet,
			String path,
			File file,
			AbstractCloudBackupMgr<?, ?> bmgr) {
		super(context, fileSet, path, file, null);
		restoreContext = context;
		downloadFileSet = fileSet;
		remotePath = path;
		localFile = file;
		backupFile = bmgr;
	}
	
	/**
	 * Runs the inherited task only for a local restore; otherwise run returns without doing
	 * anything.
	 */
	@Override
	public void run()
	{
		if (restoreContext.isLocalRestore()) {
			super.run();
		}
	}
}
