package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.exchange.ExchangeExportItem;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class ExchangeMailFile
	extends ExchangeExportItem {

	private BackupFileLocal backupFile;

	public ExchangeMailFile(BackupFileLocal backupFile) {
		super(backupFile.getFullPath());
		this.backupFile = backupFile;
		setExchangeItem(new com.renronor.exchange.aA(backupFile.getExMailId()));
	}

	public BackupFileLocal getBackupFile() {
		return backupFile;
	}

}
