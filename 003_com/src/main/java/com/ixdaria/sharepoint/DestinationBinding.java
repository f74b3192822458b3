package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.core.backup.file.FileBackupContext;

class DestinationBinding
{
	AbstractDestination destination;
	FileBackupContext file;

	public DestinationBinding(AbstractDestination destination, FileBackupContext file)
	{
		this.destination = destination;
		this.file = file;
	}
}
