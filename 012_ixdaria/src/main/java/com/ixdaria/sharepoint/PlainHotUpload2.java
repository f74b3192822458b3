/*
 * Hot upload that adds no behaviour to HotUpload. It passes the backup set's project info, the set
 * and the other arguments to the base, with null as the final argument.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;

public class PlainHotUpload2 extends HotUpload {

	public PlainHotUpload2(BackupSet backupSet, BackupTimestamp backupSetting,
			String backupSetFolderName, long timestamp_temp,
			boolean isOverwriteTempFolder) {
		super(backupSet.getProjectInfo(), backupSet, backupSetting, backupSetFolderName,
				timestamp_temp, isOverwriteTempFolder, null);
	}


}
