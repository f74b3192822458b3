package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Written for this build (in no 008 file): the request generator of the Google Workspace
 * document-copy backup (BackupGwsDocSubCmd). Twin: 003 GoogleDriveFileBackup, the subclass of 003
 * GoogleWorkspaceFileBackup (= GoogleWorkspaceRequestGenerator) that 003 BackupGwsDocUserSubCmd
 * builds. A Drive document (DRIVE_DOCUMENT) is backed up as its document copy, not by reading a
 * content stream: new and updated documents both go to DirectBackupFile (BackupFileTask.backupGwsDoc;
 * 003 NewFileTaskDirect / LocalFileStreamBackupTask), other items as in the base. No request
 * is over the delta threshold.
 */
public class GoogleWorkspaceDocRequestGenerator extends GoogleWorkspaceRequestGenerator
{
	public GoogleWorkspaceDocRequestGenerator(AbstractCommandInfo session,
			BackupSetEvent backupSetEvent, BackupSet backupSet,
			String jobDirectory, BufferPool targetDir, String path,
			CloudBackupFileIndex cloudFileSystem,
			AbstractCloudBackupMgr backupManager,
			DeltaTracker backupSource,
			String sName, int maxThreadCount,
			RuntimeContext runContext, boolean runTaskDirectly,
			Runnable command)
	{
		super(session, backupSetEvent, backupSet, jobDirectory, targetDir, path,
				cloudFileSystem, backupManager, backupSource, sName, maxThreadCount,
				runContext, runTaskDirectly, command);
	}

	@Override
	protected BackupRequestTask createNewFileTask(BackupFileLocal file) throws UnsupportedRequestException
	{
		if ("DRIVE_DOCUMENT".equals(file.getExtType()))
		{
			return new DirectBackupFile(this, file, cloudFileSystem, idGenerator, taskSource);
		}
		return super.createNewFileTask(file);
	}

	@Override
	protected BackupRequestTask createUpdateFileTask(BackupFileLocal file, String friendlyPath) throws UnsupportedRequestException
	{
		if ("DRIVE_DOCUMENT".equals(file.getExtType()))
		{
			return new DirectBackupFile(this, file, cloudFileSystem, idGenerator, taskSource);
		}
		return super.createUpdateFileTask(file, friendlyPath);
	}

	/**
	 * 003 twin isOverDeltaThreshold (= RequestGenerator.isDeltaEligible): never, every request is
	 * sent whole.
	 */
	@Override
	public boolean isDeltaEligible(BackupFileLocal file)
	{
		return false;
	}
}
