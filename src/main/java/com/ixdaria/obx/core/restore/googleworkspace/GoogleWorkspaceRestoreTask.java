/*
 * Base class for Google Workspace restores built on CloudFileRestoreFileSet. It picks the restore
 * path during construction and routes directory creation and output opening to subclass hooks.
 * Outside local restores, createDirectory calls downloadFile, and every output open goes through
 * openOutputStream. Both receive a new ResourceIdCallback bound to this task, which reports
 * restored files through the RestoreGwsSubCmd returned by getFileSource.
 */
package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.backup.cmd.CloudFileRestoreCmd;
import com.ixdaria.backup.cmd.CloudFileRestoreFileSet;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsSubCmd;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;
import java.io.OutputStream;

public abstract class GoogleWorkspaceRestoreTask extends CloudFileRestoreFileSet implements WorkspaceResourceTypes
{
	protected GoogleWorkspaceRestoreTask(RestoreContext ctx, DownloadFileSet filesToDownload, File destDir, String nonPolicyDestDir, BlockDB filesBlkDb, BlockDB collisionBlkDb, RestoreGwsSubCmd gwsSubCmd, SingleInstanceBackupMgr singleInstMgr)
	{
		super(ctx,
				filesToDownload,
				destDir,
				resolvePath(ctx, filesToDownload, gwsSubCmd, nonPolicyDestDir),
				filesBlkDb,
				collisionBlkDb,
				gwsSubCmd,
				singleInstMgr);
	}

	/**
	 * Static because it runs inside the super(...) call. It returns nonPolicyDestDir when the
	 * location is missing or is neither original nor alternate, or when the current file or its
	 * item ID is null or empty. Otherwise it maps the item ID through gwsSubCmd and normalizes the
	 * result.
	 */
	private static String resolvePath(RestoreContext ctx, DownloadFileSet filesToDownload, RestoreGwsSubCmd gwsSubCmd, String nonPolicyDestDir)
	{
		RestoreLocation location = ctx.getLocation();
		if (location == null || !(location.isOriginal() || location.isAlternate()))
		{
			return nonPolicyDestDir;
		}
		else
		{
			RestoreFile rf = filesToDownload.getCurrentFile();
			if (rf == null)
			{
				return nonPolicyDestDir;
			}
			else
			{
				String sItemId = rf.getItemID();
				if (sItemId == null || sItemId.isEmpty())
				{
					return nonPolicyDestDir;
				}
				else
				{
					return com.ixdaria.afc.util.FileUtil.normalizePath(gwsSubCmd.mapPath(sItemId));
				}
			}
		}
	}

	protected abstract RestoreGwsSubCmd getFileSource();

	protected abstract SingleInstanceBackupMgr getBackupTask();

	@Override
	public String getRestorePath()
	{
		return restorePath;
	}

	@Override
	public String getCloudPath()
	{
		return getBackupTask().getRelativePath(super.getCloudPath());
	}

	/**
	 * Downloads the given file, recording its new resource ID when the default download is not used.
	 *
	 * @param bf {@link RestoreFile} to be downloaded
	 * @throws CloudException
	 */
	@Override
	protected void createDirectory(RestoreFile bf) throws CloudException
	{
		if (context.isLocalRestore())
		{
			super.createDirectory(bf);
		}
		else
		{
			// Capture the new resource ID so that it can be recorded as a restored file.
			downloadFile(bf, new ResourceIdCallback(this));
		}
	}

	protected abstract void downloadFile(RestoreFile bf, ResourceIdCallback callback);

	/**
	 * Opens the output stream to receive restored file.
	 *
	 * @return {@link OutputStream} to write the restored file to
	 */
	@Override
	public OutputStream createOutputStream()
	{
		// No size is known here, so -1 is passed; openOutputStream takes a Long, so the value
		// arrives boxed.
		return openOutputWithSize(-1);
	}

	@Override
	protected OutputStream openOutputWithSize(long fileSize)
	{
		// A new callback per stream, so an override ID or consumer set for one output does not
		// carry over to another.
		return openOutputStream(fileSize, new ResourceIdCallback(this));
	}

	protected abstract OutputStream openOutputStream(Long fileSize, ResourceIdCallback callback);

	@Override
	protected CloudFileRestoreCmd getOptions()
	{
		// The file source also serves as the restore options, so getOptions and getFileSource
		// return the same object.
		return getFileSource();
	}
}
