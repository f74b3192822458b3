package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.googleworkspace.DriveBackupMgr.FileDisplayName;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Per-drive backup unit for Google Drive, with its own table of display names.
 */
public class SingleDriveBackupMgr
	extends
	SingleInstanceBackupMgr
{
	final DriveBackupMgr r;
	
	final TemporaryTable<FileDisplayName> displayNames;

	public SingleDriveBackupMgr(DriveBackupMgr driveBackupMgr, String path, DriveManager driveManager)
	{
		super(driveBackupMgr, path, driveManager);
		this.r = driveBackupMgr;

		// The display name table lives in the drive manager's temporary database and is dropped on
		// finish.
		displayNames = driveManager.getTempStorage().createTable(FileDisplayName.class, true, 128);
	}

	/** The drive manager this instance was built on (its cloud manager); 007/008 backupGwsDoc share files through it. */
	public DriveManager getDriveManager()
	{
		return (DriveManager) getCloudMgr3();
	}

	
	@Override
	public BackupFileLocal convertToBackupFile(FileEntry fileEntry, String currentPath, String displayPath, BackupSetEventDispatcher el)
	{
		FileEntry useFileEntry = fileEntry;

		// for a shared drive root, look up its file entry from the drive itself
		if(PathUtil.isSharedDriveRootPath(currentPath) && !("Google Workspace/Shared Drives".equals(rootPath)))
		{
			try
			{
				useFileEntry = r.getInstance(currentPath).getCloudObject(currentPath);
			}
			catch (Exception e1)
			{
				throw new RuntimeException("[DriveBackupMgr.SingleDrive ."
						+ "convertFileAttributeToBackupFile] Failed to get shared drive cfn. " + e1, e1);
			}

		}

		return super.convertToBackupFile(useFileEntry, currentPath, displayPath, el);
	}

	@Override
	public void finish()
	{
		// The table is dropped before the parent shuts down, while the temporary database it lives
		// in is still open.
		displayNames.drop();
		super.finish();
	}

	/** The display names this instance buffers (table of 128 buffered rows) are committed to its temporary database. */
	@Override
	public void flushPending()
	{
		displayNames.commit(true);
		super.flushPending();
	}

	@Override
	public String getDisplayPath(String path, String cfn)
	{
		// Paths owned by the workspace manager use its display path; others are resolved here with
		// the cached names.
		if(r.gwsMgr.isTopLevelPath(path))
		{
			return r.gwsMgr.getDisplayPath(path, cfn);
		}
		else
		{
			return r.resolveDisplayPath((DriveManager) getCloudMgr3(), path, cfn, displayNames);
		}
	}
}
