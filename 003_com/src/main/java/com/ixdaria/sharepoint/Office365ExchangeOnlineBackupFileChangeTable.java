package com.ixdaria.sharepoint;

/**
 * Uses the base change-table behaviour unchanged, including the later-files temporary table.
 */
public class Office365ExchangeOnlineBackupFileChangeTable
extends BackupFileChangeTableBase {
	
	public Office365ExchangeOnlineBackupFileChangeTable(SQLiteStore sqlStore) throws BpTreeException {
		super(sqlStore);
	}
}
