/*
 * Logs each backup job a hide-info event reports as added missing, decoding a Long job into its
 * string form and using toString for any other object.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.HideInfoListener;

class IntegrityCheck$3 extends HideInfoListener
{
	final IntegrityCheck integrityCheck;
	
	IntegrityCheck$3(IntegrityCheck integrityCheck)
	{
		this.integrityCheck = integrityCheck;
	}
		
	@Override
	public void doHideInfo(EventModel.ModelObject mo)
	{
		Object obj = mo.getObject();
		String backupJob = null;
		if (obj instanceof Long)
		{
			backupJob = BackupFile.decodeBackupJob((Long)obj);
		}
		else
		{
			backupJob = obj.toString();
		}
		integrityCheck.logger.log("Add missing backup jobs " + backupJob);
	}
		
}
