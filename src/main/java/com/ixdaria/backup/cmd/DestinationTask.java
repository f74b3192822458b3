// Written for this build from its callers (BackupCmd, BackupFileCmd, BackupTiberoCmd, BackupLotusNotesCmd):
// no file has it. It sits in the 008 part beside its CloudIpcThread (008 backup.cmd, on 007 cbs.CloudBackupIpcThread), still unbuilt.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * One destination of a backup job: the resolved destination, the event of its id and the cloud IPC
 * thread that BackupCmd creates for it (null until then).
 */
public class DestinationTask
{
	private final AbstractDestination destination;
	private final BackupSetEvent event;
	private CloudIpcThread cloudIpcThread = null;

	public DestinationTask(AbstractDestination destination, BackupSetEvent event)
	{
		this.destination = destination;
		this.event = event;
	}

	public AbstractDestination getDestination()
	{
		return destination;
	}

	public BackupSetEvent getEvent()
	{
		return event;
	}

	public CloudIpcThread getCloudIpcThread()
	{
		return cloudIpcThread;
	}

	public void setCloudIpcThread(CloudIpcThread cloudIpcThread)
	{
		this.cloudIpcThread = cloudIpcThread;
	}
}
