/*
 * Subclass of the Office 365 backup file change table that adds no behaviour and only forwards its
 * temporary database.
 */
package com.ixdaria.sharepoint;

public class Office365ExchangeOnlineBackupFileChangeTable
extends com.ixdaria.obx.core.backup.office365.BackupFileChangeTable {
	
	public Office365ExchangeOnlineBackupFileChangeTable(com.ixdaria.afc.db.tmp.TempDatabase sqlStore) throws com.ixdaria.afc.db.bdb.BlockDBException {
		super(sqlStore);
	}
}
