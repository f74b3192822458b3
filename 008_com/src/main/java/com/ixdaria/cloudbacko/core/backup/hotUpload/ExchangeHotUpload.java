/*
 * Hot upload for Exchange sources that builds each local backup file as the base does, then tags
 * it with an extension type taken from the Exchange major version.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.AbstractHotUpload;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.File;

public class ExchangeHotUpload extends AbstractHotUpload
{

	public ExchangeHotUpload(BackupSet bSet, BackupSetEvent backupSetEvent, String filePathEnc, long totalFiles, boolean isFullSystemBackup)
	{
		super(bSet.getProjectInfo(), bSet, backupSetEvent, filePathEnc , totalFiles, isFullSystemBackup, null);
	}

	@Override
	protected BackupFileLocal createBackupFileLocal(File absoluteFile, String filePath)
	{
		BackupFileLocal backupFile = super.createBackupFileLocal(absoluteFile, filePath);
		String version = Long.toString(MSExchangeBackupManager.exchangeMajorVersion);
		// Example: a major version of 8 gives "2007"; any other value, such as 14, gives an empty
		// string.
		backupFile.setExtType("8".equals(version) ? "2007" : "");
		return backupFile;
	}

}
