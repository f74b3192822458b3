package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.exchange.ExchangeExportItem;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class ExchangeMailFile
	extends ExchangeExportItem {

	private BackupFileLocal backupFile;

	public ExchangeMailFile(BackupFileLocal backupFile) {
		super(backupFile.getFullPath());
		this.backupFile = backupFile;
		// renronor.exchange.aA (the EWS item bound to an id; in no file) = the built EWS item holder
		// sharepoint.ExchangeItem carrying the mail id as its item id (FileEntry3 = the EWS ItemId)
		com.ixdaria.sharepoint.ExchangeItem item = new com.ixdaria.sharepoint.ExchangeItem();
		item.setItemId(new com.ixdaria.sharepoint.FileEntry3(backupFile.getExMailId()));
		setExchangeItem(item);
	}

	public BackupFileLocal getBackupFile() {
		return backupFile;
	}

}
