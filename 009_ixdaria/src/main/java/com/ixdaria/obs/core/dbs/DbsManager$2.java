package com.ixdaria.obs.core.dbs;

import com.ixdaria.afc.util.ModelEventListener;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

/**
 * Handle events related to importing users
 */
class DbsManager$2 extends ModelEventListener
{
	/**
	 * The caller is not kept. This listener only writes each processed model object to the system
	 * log.
	 */
	DbsManager$2(DbsManager caller) 
	{
	}

	/**
	 * Log the model object being processed.
	 */
	@Override
	public void onInfo(EventModel.ModelObject mo) 
	{
		ServerContext.getSystemLog().logInfo("[DbsManager.importUsers] Processing: " + mo, "", "", SystemLog.Type.SystemInfo);
	}

}
