/*
 * A DeletionTask for one backup set destination that keeps the destination's type and name and
 * reports progress through an optional EventDispatcher. It starts in NOT_STARTED status with an
 * empty message. delete sends a localized start message and cleanup sends a result message with
 * getStatusMessage, both naming the destination. DataDeletionStatusPanel reads the getters to draw
 * its row.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.UiEnvironment;
import com.ixdaria.backup.cmd.EventDispatcher;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager;
import com.ixdaria.obx.util.delete.DeletionTask;

public class BackupDataDeletionTask extends DeletionTask
{
	private final String destinationType;

	private final String destinationName;
	
	private final EventDispatcher progressListener;

	public BackupDataDeletionTask(AbstractCommandInfo context, AbstractDestination dest, BackupSet set, String path)
	{
		// No listener is passed here, so delete and cleanup send no messages for tasks built this
		// way.
		this(context, dest, set, path, null);
	}
	
	public BackupDataDeletionTask(AbstractCommandInfo context, AbstractDestination dest, BackupSet set, String path, EventDispatcher listener) 
	{
		super(context, !UiEnvironment.isEnabled(), dest, set, path, BackupDataDeletionManager.DataDeletionStatus.NOT_STARTED, "");
		destinationType = dest.getType();
		destinationName = dest.getName();
		progressListener = listener;
	}

	public String getDestinationType()
	{
		return destinationType;
	}

	public String getDestinationName()
	{
		return destinationName;
	}

	public String getDisplayText()
	{
		// Wraps the inherited name in parentheses, for example a name of D:\bak gives (D:\bak),
		// and an empty name gives an empty string.
		return !"".equals(name) ? "(" + name + ")" : "";
	}

	@Override
	public void delete()
	{
		// This override only announces the start; nothing is reported when there is no listener.
		if (progressListener != null)
		{
			progressListener.dispatchMessage(ObxResources.resources.getMessage("STARTING_BACKUP_DATA_DELETION", context.getLocale(), new Object[] { destinationName }));
		}
	}

	@Override
	public void cleanup()
	{
		if (progressListener != null)
		{
			progressListener.dispatchMessage(ObxResources.resources.getMessage("BACKUP_DATA_DELETION_RESULT", context.getLocale(), new Object[] { destinationName, getStatusMessage() }));
		}
	}
}
