/*
 * Restore task for Meet items that only plugs Meet types into the Google Workspace restore base.
 * Each RestoreFile gets a MeetRestoreFile restorer, and the base's options and backupFile are
 * exposed as the Meet restore command and Meet backup manager. Both transfer hooks, downloadFile
 * and openOutputStream, always throw UnsupportedOperationException, so any restore path that
 * reaches them fails.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.obx.core.action.restore.googleworkspace.GwsMeetRestoreCmd;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsSubCmd;
import com.ixdaria.obx.core.backup.googleworkspace.MeetSingleInstanceBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.googleworkspace.GoogleWorkspaceRestoreTask;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;

import java.io.File;
import java.io.OutputStream;

public class MeetRestoreFileSet extends GoogleWorkspaceRestoreTask
{

	public MeetRestoreFileSet(RestoreContext fileSet, DownloadFileSet downloadFileSet, File destDir, String destName, BlockDB srcIndexDb, BlockDB srcDataDb, GwsMeetRestoreCmd restoreAction, MeetSingleInstanceBackupMgr backupAction)
	{
		super(fileSet, downloadFileSet, destDir, destName, srcIndexDb, srcDataDb, restoreAction, backupAction);
	}

	protected GwsMeetRestoreCmd getRestoreAction()
	{
		// The cast throws ClassCastException if options is not a GwsMeetRestoreCmd.
		return (GwsMeetRestoreCmd)options;
	}

	protected MeetSingleInstanceBackupMgr getBackupAction()
	{
		// The cast throws ClassCastException if backupFile is not a MeetSingleInstanceBackupMgr.
		return (MeetSingleInstanceBackupMgr)backupFile;
	}

	/**
	 * Creates a FileRestorer to handle the given RestoreFile.
	 * 
	 * @param file   RestoreFile to be restored.
	 * @return a MeetRestoreFile.
	 */
	@Override
	public FileRestorer2 createFileRestorer(RestoreFile file, File destDir, File destFile, String destName, boolean isRename)
	{
		// destDir is passed into the temporary directory position of the MeetRestoreFile
		// constructor.
		return new MeetRestoreFile(context, file, this, destDir, destFile, destName, isRename);
	}

	// <--- ResourceIdCallback Start --->

	/**
	 * Not supported for Meet; always throws UnsupportedOperationException.
	 */
	@Override
	protected void downloadFile(RestoreFile file, ResourceIdCallback callback)
	{
		// The callback is never invoked, because the call always throws before reaching it.
		throw new UnsupportedOperationException("[GwsMeetRestoreFileSet.doMkdir] Not supported");
	}

	/**
	 * Not supported for Meet; always throws UnsupportedOperationException.
	 */
	@Override
	protected OutputStream openOutputStream(Long fileSize, ResourceIdCallback callback)
	{
		// No stream is ever returned, so the callback never receives an id.
		throw new UnsupportedOperationException("[GwsMeetRestoreFileSet.doGetOutputStream] Not supported");
	}

	// <--- ResourceIdCallback End --->

	@Override
	protected SingleInstanceBackupMgr getBackupTask()
	{
		return getBackupAction();
	}

	@Override
	protected RestoreGwsSubCmd getFileSource()
	{
		// getFileSource and getOptions both return the same restore command object.
		return getRestoreAction();
	}

	@Override
	protected CloudFileRestoreCmd getOptions()
	{
		return getRestoreAction();
	}

}
