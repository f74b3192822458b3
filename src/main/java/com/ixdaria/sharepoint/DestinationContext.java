/*
 * Pairs one destination with the backup file the caller supplied, which freeUpBackupSetSpace
 * passes to freeUpDestinationSpace for that destination.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.afc.bfs.BackupFile;

class DestinationContext
{
	AbstractDestination destination;
	
	BackupFile backupContext;
	
	public DestinationContext(AbstractDestination destination, BackupFile backupContext)
	{
		this.destination = destination;
		this.backupContext = backupContext;
	}
}
