/*
 * Hot upload that builds file entries as HotUpload does and then sets each entry's comm info from
 * the Exchange manager's static major product version.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;

import java.io.File;

public class ExchangeHotUpload extends HotUpload {

	public ExchangeHotUpload( BackupSet backupSet, BackupTimestamp backupSetting, String backupSetFolderName,
			long timestamp_temp, boolean isOverwriteTempFolder) {
		super(backupSet.getProjectInfo(), backupSet, backupSetting, backupSetFolderName, timestamp_temp, isOverwriteTempFolder, null);
	}

	@Override
	protected BackupFileLocal createFileEntry( File dir, String path ) {
		BackupFileLocal bfl = super.createFileEntry( dir, path );
		
		// Only a major version of 8 yields "2007". Any other value sets an empty string, so the
		// base entry's comm info is always overwritten.
		bfl.setCommInfo( "8".equals( Long.toString( MSExchangeBackupManager.productMajor ) ) ? "2007" : "" );
		return bfl;
	}
	
}
