/*
 * Holds a back-reference to the owning MssqlVssBackupManager, as that manager's VSS event handler.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VssEventHandler;

class ManagerProgressCallback extends VssEventHandler
{
	final MssqlVssBackupManager owner;

	ManagerProgressCallback(MssqlVssBackupManager owner) {
		super();
		this.owner = owner;
	}
}
