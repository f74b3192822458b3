/*
 * File-based hot upload that passes a null root File to its parent and relies entirely on
 * inherited listing and path logic.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.FileBasedHotUpload;

public class DefaultHotUpload2 extends FileBasedHotUpload {
	public DefaultHotUpload2(BackupSet backupSet, BackupSetEvent event, String rootStr, long snapshotTime, boolean includeLink) {
		super(backupSet.getProjectInfo(), backupSet, event, rootStr, snapshotTime, includeLink, null);
	}
}
