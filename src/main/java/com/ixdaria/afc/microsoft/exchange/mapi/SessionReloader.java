/*
 * Runs the background loop that performs queued session reloads for a SessionController. It checks
 * for a request every five seconds; when one is present, it polls each second until the owner's
 * operation count reaches zero. It then creates COM, calls reloadSession and destroys COM. Any
 * error is kept for the next beginOperation to rethrow, and request is cleared afterward in every
 * case, which releases callers waiting on it.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.ani.util.Idle;

class SessionReloader implements Runnable
{
	final SessionController owner;
	
	/**
	 * Raised and lowered under this object's lock by beginOperation and endOperation; a reload
	 * starts only when it is zero.
	 */
	int operationCount;
	
	boolean stopRequested;
	
	ReloadRequest request;
	
	Throwable error;
	
	private Idle idle;
	
	SessionReloader( SessionController aOwner)
	{
		owner = aOwner;
		
    operationCount = 0;
		
	  stopRequested = false;
	  
	  request = null;
	  
	  error = null; 
	  
	  idle = new Idle();
	} // SessionReloader( SessionController aOwner)
	
	@Override
	public void run() 
	{
		// A waiting count is reported only when it changes, so the listener is not sent the same
		// message every second.
		int lastReportCount = -1;

		while( !stopRequested)
		{ if (request == null) { idle.sleep( 5000); continue; }
			
			if (operationCount > 0)
			{ if (MapiSettings.debugEnabled)
			  { MAPIExMessageBackupManager.logDebug( "Reloader.run", "Wait to reload session=" + operationCount);
			  } 
			  	
			  if (lastReportCount != operationCount)
			  { lastReportCount = operationCount;
     			if (owner.listener != null) owner.listener.reportError( "Wait to reload session=" + operationCount);
			  } // if (lastReportCount != operationCount)
				//Wait for operation to complete
				idle.sleep( 1000);
				
				continue;
			} // operationCount > 0 
			
			// Cleared before each attempt so an error from an earlier reload is not reported
			// again.
			error = null;
			
			try 
			{ if (MapiSettings.debugEnabled)
				{
	    		MAPIExMessageBackupManager.logDebug( "SessionController.Reloader.run", "Reload session start");
				} // if (MapiSettings.debugEnabled)
	  		
	  		if (owner.listener != null) owner.listener.reportError( "Reload session start");
	    	
	    	// destroyCOM runs in a finally block, so COM is released even when the reload fails.
	    	request.manager.createCOM();
	    	try
	    	{ owner.reloadSession( request.manager, request.psManager, request.profileName,
	    			                   request.localHost, request.serverName, request.version, request.userName);
	    	} // try
	    	finally
	    	{	request.manager.destroyCOM();	
	    	} // finally
	    	
	    	if (MapiSettings.debugEnabled)
				{
	    		MAPIExMessageBackupManager.logDebug( "SessionController.Reloader.run", "Reload session end");
				} // if (MapiSettings.debugEnabled)
	  		
	  		if (owner.listener != null) owner.listener.reportError( "Reload session end");
			} // try
			catch( Throwable e) { error = e; }
			finally
			{ request = null;
			} // finally
		} // while (!stopRequested)
	} // public void run() 
	
} // class SessionReloader implements Runnable
