package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;

/**
 * Temporary-table rows of this type are kept in descending order of sName.
 */
@SortKeys( keys = "sName", orders = TemporaryTable$SortOrder.DESCEND )
public class BackupShortcut extends BackupFile
{
	private BackupShortcut()
	{}

	public BackupShortcut( BackupFile bf )
	{
		super( bf );
	}

}
