/*
 * Calls ServerContext.startReplication and logs any Throwable as a ReplicateError entry instead of
 * letting it escape.
 */
package com.ixdaria.obs.core;

import com.ixdaria.obs.core.dbs.admin.SystemLog;

class ServerContext$5 implements Runnable 
{
	@Override
	public void run()
	{
		try
		{
			ServerContext.startReplication();
		}
		catch (Throwable err)
		{
			ServerContext.getSystemLog().logError(err.getMessage(), err, "", "", SystemLog.Type.ReplicateError);
		}
	}
}
