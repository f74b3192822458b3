/*
 * Hot-upload file source that only passes its arguments on to HotUploadFileSource, together with
 * the backup set's project info and a null path file.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadFileSource;

public class PlainHotUpload extends HotUploadFileSource {

	public PlainHotUpload(BackupSet paramBackupSet, BackupTimestamp paramBackupSetting, String MachineName, long BackupRunDate, boolean isOnedrive) {
		super(paramBackupSet.getProjectInfo(), paramBackupSet, paramBackupSetting, MachineName, BackupRunDate, isOnedrive, null);

	}

}
