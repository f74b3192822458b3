/*
 * Specialises BaseHotUpload for Google Drive by changing how a Drive item is judged as changed.
 * When change detection is off, the constructor turns on revisions in the DriveManager behind a
 * SingleDriveBackupMgr, and every item is then reported as changed.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class GoogleDriveHotUpload extends BaseHotUpload implements NonRetryableErrors
{
	
	public GoogleDriveHotUpload(AbstractCommandInfo commandInfo, BackupSetChangeFile backupFileSession, UploadContext context, BackupSetEvent backupSetEvent, String operation, boolean isContinuous)
			throws CloudException
	{
		super(commandInfo, backupFileSession, context, backupSetEvent, operation, isContinuous);

		if (!isChangeDetectionEnabled())
		{
			AbstractCloudBackupMgr<?, ?> bm = context.getFileBackup();
			if (bm instanceof SingleDriveBackupMgr)
			{
				SingleDriveBackupMgr sdm = (SingleDriveBackupMgr) bm;
				// The cast requires the third cloud manager of a SingleDriveBackupMgr to be a
				// DriveManager, or a ClassCastException ends construction.
				DriveManager manager = (DriveManager) sdm.getCloudMgr3();
				manager.setRevisionsEnabled(true);
			}
		}

	}

	@Override
	protected boolean isDriveFileChanged(BackupFileLocal item1, BackupFileLocal item2)
	{
		if (!isChangeDetectionEnabled()) return true;

		String ext1 = item1.getExtType();
		// Only DRIVE_FILE and DRIVE_SHORTCUT items are compared, and only by their ExMailTo
		// values; a difference means changed, and any other ext type is always reported as
		// changed.
		if ("DRIVE_FILE".equals(ext1) || "DRIVE_SHORTCUT".equals(ext1))
		{
			String mailTo1 = item1.getExMailTo();
			String mailTo2 = item2.getExMailTo();
			return !StringUtil.isEqual(mailTo1, mailTo2);
		}
		else
		{
			return true;
		}
	}

}
