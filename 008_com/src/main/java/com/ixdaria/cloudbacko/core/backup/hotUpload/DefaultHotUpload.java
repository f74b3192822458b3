/*
 * Runs the base hot upload with the backup set's project info and null as the last base argument,
 * adding no behaviour.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.AbstractHotUpload;

public class DefaultHotUpload extends AbstractHotUpload
{

	public DefaultHotUpload(BackupSet bSet, BackupSetEvent backupSetEvent, String filePathEnc, long totalFiles, boolean isFullSystemBackup)
	{
		super(bSet.getProjectInfo(), bSet, backupSetEvent, filePathEnc, totalFiles, isFullSystemBackup, null);
	}

}
