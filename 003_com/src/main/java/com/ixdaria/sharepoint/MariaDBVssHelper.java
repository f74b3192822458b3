/*
 * VSS database adapter with default behaviour that keeps a reference to its MariaDB manager.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VssDatabaseAdapter;

class MariaDBVssHelper extends VssDatabaseAdapter
{
	final MariaDBBackupMgr owner;
	
	MariaDBVssHelper(MariaDBBackupMgr owner)
	{
		super();
		
		this.owner = owner;
	}
}
