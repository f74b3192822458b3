/*
 * Holds the PostgreSqlBackup it belongs to and overrides no VSS listener callbacks.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.vssdatabase.VSSDatabaseListenerAdapter;

class PostgreSqlVssAdapter extends VSSDatabaseListenerAdapter
{
	PostgreSqlVssAdapter(PostgreSqlBackup phkb) 
	{
		this.phkb = phkb;
	}

	final PostgreSqlBackup phkb;
	

}
