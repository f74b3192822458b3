/*
 * Turns cloud events from a delete-backup-data run into system log entries: info events as
 * DeleteBackupDataInfo, errors as DeleteBackupDataError, and completion as a summary naming the
 * owner job's user, backup set and destination.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DeleteAllFilesCmd;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

class DeleteBackupDataListener extends CloudEventAdapter
{

	final DeleteBackupDataJob owner;

	DeleteBackupDataListener(DeleteBackupDataJob deleteBackupDataJobImpl)
	{
		super();
		owner = deleteBackupDataJobImpl;
	}

	@Override
	public void onInfo(ModelObject mo)
	{
		CbsConfig.migrateS3Locations().logEvent(mo.toString(), SystemLog.Type.DeleteBackupDataInfo);
	}

	@Override
	public void onError(ModelObject mo)
	{
		CbsConfig.migrateS3Locations().log(mo.toString(), SystemLog.Type.DeleteBackupDataError);
	}

	@Override
	public void onCompleted(ModelObject mo)
	{
		// Stays empty unless the completed object is a DeleteAllFilesCmd, e.g. any other
		// completion logs "Destination = " with nothing after it.
		String dstId = "";

		if (mo.getObject() instanceof DeleteAllFilesCmd)
		{
			dstId = ((DeleteAllFilesCmd) mo.getObject()).getDestinationId();
		}

		CbsConfig.migrateS3Locations().log("Finished deleting files by server run. " + "User Name = " + owner.getUserName()
																	+ ", Backup Set = " + owner.getBackupSet().getName() + "("
																	+ owner.getBackupSetID() + "), Destination = " + dstId,
													SystemLog.Type.DeleteBackupDataInfo);
	}
}
