/*
 * Runnable that stops one user's backup set through the manager held by ServerConfig. Any
 * exception goes to the system log as a system error, with the user's name and owner.
 */
package com.ixdaria.obs.core.runDirect;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

class RunDirectTask implements Runnable
{

	private User user;
	private String backupSetID;

	/**
	 * The manager argument is not kept; run looks the manager up in ServerConfig instead.
	 */
	RunDirectTask(RunDirectManager manager, User user, String backupSetID)
	{
		this.user = user;
		this.backupSetID = backupSetID;
	}

	@Override
	public void run()
	{
		try
		{
			ServerConfig.getRunDirectManager().stopBackupSet(user, backupSetID);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[RunDirect]", e, user.getName(), user.getOwner(), SystemLog.Type.SystemError);
		}
	}

}
