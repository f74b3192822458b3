/*
 * Office 365 backup file change table that only passes its temporary database to the parent.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.backup.office365.BackupFileChangeTable;

public class Office365Entry
	extends BackupFileChangeTable {

	public Office365Entry(com.ixdaria.afc.db.tmp.TempDatabase ss) throws com.ixdaria.afc.db.bdb.BlockDBException {
		super(ss);
	}

}
