/*
 * A VssDatabaseAdapter subclass that adds nothing except a fixed reference to the MySQLBackupMgr
 * that owns it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VssDatabaseAdapter;

class DatabaseVssAdapter extends VssDatabaseAdapter
{
	final MySQLBackupMgr owner;

	DatabaseVssAdapter(MySQLBackupMgr owner)
	{
		super();
		this.owner = owner;
	}
}
