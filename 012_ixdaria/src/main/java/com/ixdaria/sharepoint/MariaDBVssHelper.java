/*
 * Adapter-based VSS database listener that keeps its owning MariaDB backup manager and overrides
 * nothing.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VSSDatabaseListenerAdapter;

class MariaDBVssHelper
	extends VSSDatabaseListenerAdapter
{
	final MariaDBBackupManager owner;

	MariaDBVssHelper(MariaDBBackupManager backupMgr)
	{
		super();
		owner = backupMgr;
	}

}
