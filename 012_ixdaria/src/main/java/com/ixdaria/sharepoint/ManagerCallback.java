/*
 * Holds a back-reference to the MssqlVssBackupManager that created it, as the file-list handler
 * that manager passes to collectFiles.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VssFileListHandler;

class ManagerCallback extends VssFileListHandler
{
	final MssqlVssBackupManager owner;

	ManagerCallback(MssqlVssBackupManager owner) {
		super();
		this.owner = owner;
	}
}
