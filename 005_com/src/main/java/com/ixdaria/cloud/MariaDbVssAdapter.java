/*
 * Holds the MariaDbBackup it belongs to and overrides no listener callbacks.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.vssdatabase.VSSDatabaseListenerAdapter;

class MariaDbVssAdapter extends VSSDatabaseListenerAdapter
{
	MariaDbVssAdapter(MariaDbBackup phkb) 
	{
		this.phkb = phkb;
	}

	final MariaDbBackup phkb;

}
