/*
 * Per-root Drive instance that owns a temporary display-name table created in its manager's
 * database. The table is dropped when the instance is released. Display paths come from the
 * application context when it has the path cached; otherwise DriveBackupMgr builds them using this
 * table, filling it as it goes.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.CloudException2;

public class DriveSharedDriveMgr extends SingleInstanceBackupMgr {
    final DriveBackupMgr owner;
    final TemporaryTable cache;
	
	public DriveSharedDriveMgr(DriveBackupMgr owner, String rootPath, DriveManager mgr) {
		super(owner, rootPath, mgr);
		this.owner = owner;
        cache = mgr.getDatabase().createTable(DriveDisplayName.class, true, 128);
	}

	@Override
	public BackupFileLocal convertToBackupFile(CloudFileObject cFile, String path, String pathName, BackupTimestamp timestamp) {
		// Entries directly under a shared drive, when seen from any instance except the
		// shared-drives root, are reread through the instance for their own path before
		// conversion.
		if(com.ixdaria.afc.cloud.google.workspace.PathUtil.isSharedDriveEntry(path) && !"Google Workspace/Shared Drives".equals(rootPath)) {
			try {
				cFile = owner.getInstance(path).getFileAttribute(path);
			} catch (CloudException2 e) {
				throw new RuntimeException("[DriveBackupMgr.SingleDrive .convertFileAttributeToBackupFile] Failed to get shared drive cfn. " + e, e);
			}
		}
		
		return super.convertToBackupFile(cFile, path, pathName, timestamp);
	}
	
	@Override
	public void release() {
		// The table is dropped before the base release runs.
		cache.drop();
		super.release();
	}

	@Override
	public String getDisplayPath(String path, String displayPath) {
        if(owner.appContext.isCached(path)) {
            return owner.appContext.getCachedPath(path, displayPath);
        }

		return owner.getDisplayPath((DriveManager) getCloudManager(), path, displayPath, cache);
	}	
}
