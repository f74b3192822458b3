/*
 * Pairs a backup destination with its event dispatcher and an optional IPC thread. The destination
 * and logger are fixed at construction, while the listener starts null and is set later through
 * setListener. BackupOptions$1 reads each holder's logger to report interruptions.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class DestinationHolder
{
	private BackupSetEventDispatcher logger;
	private AbstractDestination destination;
	private CloudBackupIpcThread listener;
	
	public DestinationHolder(AbstractDestination destination, BackupSetEventDispatcher logger)
	{
		this.listener = null;
		this.destination = destination;
		this.logger = logger;
	}
	
	public AbstractDestination getDestination()
	{
		return this.destination;
	}
	
	public BackupSetEventDispatcher getLogger()
	{
		return this.logger;
	}
	
	public CloudBackupIpcThread getListener()
	{
		return this.listener;
	}
	
	public void setListener(CloudBackupIpcThread listener)
	{
		this.listener = listener;
	}
}
