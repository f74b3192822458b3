/*
 * Background worker for the manager's two connection pools. On each tick it closes expired
 * connections and connections idle for over 30 seconds, and on stop it shuts both pools down.
 */
package com.ixdaria.cbs;

import java.util.concurrent.TimeUnit;

import com.ixdaria.afc.util.PeriodicWorker;

class IdleConnectionCloser extends PeriodicWorker
{
   final AbstractCachedCloudManager owner;

   IdleConnectionCloser(AbstractCachedCloudManager owner, long ptime)
   {
      super(ptime);
      this.owner = owner;
   }
   
   @Override
	protected void onTick()
	{
      // A pool is null until its client is built, so each pool is tested first.
      if (owner.connectionManager != null)
      {
   		owner.connectionManager.closeExpiredConnections();
   		owner.connectionManager.closeIdleConnections(30, TimeUnit.SECONDS);
      }
      if (owner.secureConnectionManager != null)
      {
   		owner.secureConnectionManager.closeExpiredConnections();
   		owner.secureConnectionManager.closeIdleConnections(30, TimeUnit.SECONDS);
      }
		
		// Only quit when cloud manager shutdown is called. 
		if (owner.shutdown)
		{ 
			// The worker is marked finished only once the owner has shut down.
			this.finished = true;
		}
	}
	
   @Override
	protected void onStop()
	{
	   if (owner.connectionManager != null)
	   {
      	owner.connectionManager.shutdown();
	   }
	   if (owner.secureConnectionManager != null)
	   {
	      owner.secureConnectionManager.shutdown();
	   }
	}
}
