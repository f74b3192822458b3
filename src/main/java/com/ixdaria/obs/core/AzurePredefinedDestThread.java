/*
 * Builds the Azure predefined destinations from the shared settings on its own thread; failures
 * are logged as SystemError and printed, never thrown from run.
 */
package com.ixdaria.obs.core;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

class AzurePredefinedDestThread extends Thread
{
	AzurePredefinedDestThread(String name)
	{
		super(name);
	}

	public void run()
	{
		try
		{
			CbsConfig.getSettings().prepopulateAzureDest();
		}
		catch(Throwable t)
		{
			ServerConfig.getSystemLogger().logException("[InitFile.populateAzurePredefinedDest] Failed to create predefined destinations.",
									    t, "", "", SystemLog.Type.SystemError);
			
			t.printStackTrace();
		}
	}
}
