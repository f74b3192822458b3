/*
 * A VssDatabaseAdapter subclass that only adds a fixed reference to its owning PostgreSqlBackup.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VssDatabaseAdapter;

class PostgreSqlVssAdapter extends VssDatabaseAdapter
{
	final PostgreSqlBackup owner;

	PostgreSqlVssAdapter(PostgreSqlBackup owner)
	{
		super();
		this.owner = owner;
	}
}
