/*
 * Manages one MAPI logon session with its mailbox and public folder stores, and can reload that
 * session on a background thread. loadAndRecord logs on, creating a MAPI profile first if needed,
 * and records the arguments. queueReload hands that record to the SessionReloader, which waits
 * until no operation is in progress, then releases the session, restarts MAPI and logs on again.
 * Callers bracket work with beginOperation and endOperation; these block while a reload is queued
 * or running and rethrow any error the reload left behind. releaseRecorded forgets the record and
 * releases the stores and session.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.RegistryUtil;
import com.ixdaria.ani.util.WinProcessInfo;
import com.ixdaria.sharepoint.ProcessRunner;
import com.ixdaria.sharepoint.DebugMessages;

import java.util.ArrayList;

/**
 * 
 * A common utility class for working MS Exchange Session objects
 * 
 */
class SessionController
{

	// Private (mailbox) store
	RecordId privateStore = null;

	// Public folder store
	RecordId publicStore = null;

	// Logon session
	RecordId session = null;

	// From logon
	String serverDn;

	/**
	 * Read by the reloader thread for progress messages, and checked for cancellation while
	 * callers wait on a reload.
	 */
	RetryListener listener = null;
	
	/**
	 * Null unless startReloader ran with reloading enabled; the operation and queue methods return
	 * early while it is null.
	 */
	private SessionReloader reloader = null;
	
	/**
	 * Set by loadAndRecord and cleared by releaseRecorded; queueReload passes it to the reloader,
	 * so while it is null, queueing has no effect.
	 */
	private ReloadRequest pendingRequest = null;
	
	private boolean reloadEnabled;

	SessionController( boolean enableReload )
	{
		reloadEnabled = enableReload;
	}

	/**
	 * Starts the reloader only when either the global setting or this instance's flag enables
	 * reloading.
	 */
	final void startReloader()
	{ if (!(MapiSettings.reloadEnabled || reloadEnabled))
		return;
  	reloader = new SessionReloader( this);
  	new Thread( reloader, "SessionController.Reloader").start();
	} // final void startReloader()
	
	/**
	 * Only sets a flag; the thread exits on its next loop pass, after any sleep or reload already
	 * in progress.
	 */
	final void stopReloader()
	{ if (reloader != null)
		reloader.stopRequested = true;
	} // final void stopReloader()
	
	/**
	 * Waits, polling once a second, for a queued or running reload to finish before swapping
	 * listeners, unless the listener being installed is cancelled. The wait checks the new
	 * listener, not the current one.
	 */
	void setListener( RetryListener aListener)
	{ if (reloader != null)
		while (reloader.request != null && (aListener == null || !aListener.isCancelled()))
			{ new Idle().sleep( 1000);
			} // while reloading
		
		listener = aListener;
	} // private void setListener( RetryListener aListener)
	
	@SuppressWarnings({"unused", "constantnumber"})
	@lombok.SneakyThrows
	void beginOperation( String traceTitle)
	{ if (reloader == null)
		return;

    // Polls every second while a reload is pending; the reloader clears request only after
    // finishing, so this also waits out a running reload. A cancelled listener aborts the wait
    // with InterruptedException, which SneakyThrows lets escape unchecked.
    while (reloader.request != null)
    { if (listener != null && listener.isCancelled())
    	throw new InterruptedException( "User interrupted");
    	
  		new Idle().sleep( 1000);
    } // while reloading

    // Under the reloader's lock, a stored reload error is taken, cleared and rethrown, so only one
    // operation receives it. Otherwise the count rises, so the reloader will not start while this
    // operation runs.
    synchronized( reloader)
    { if (reloader.error != null)
    	{ // There has been an error that we should throw
    		Throwable error = reloader.error;
      	reloader.error = null;
    		throw error;
    	} //if (reloader.error != null)
    	
    	reloader.operationCount += 1;
    } // synchronized( reloader)
	} // private void beginOperation( String traceTitle)	
	
	/**
	 * Must pair with each beginOperation that did not throw; otherwise operationCount stays
	 * positive and the reloader keeps waiting.
	 */
	final void endOperation( @SuppressWarnings("unused") String traceTitle)
	{ if (reloader == null)
		return;

		synchronized( reloader)
		{ reloader.operationCount -= 1;
		} //synchronized( reloader)
	} // final void endOperation( String traceTitle)
	
	/**
	 * Queues the recorded request only if none is pending and exactly one MAPISP32.EXE is running.
	 */
	final void queueReload()
	{if (reloader == null)
		return;
		
	if (!isReloadSupported() )
		return;
	
  synchronized( reloader)
  {if (reloader.request == null)
  	reloader.request = pendingRequest;
  } // synchronized( reloader)
	} // final void queueReload()
	
	/**
	 * Logs on first and records the arguments only after logon succeeds, so a failed logon leaves
	 * the previous record in place.
	 */
	final String loadAndRecord( MAPIExMessageBackupManager     backupManager, 
			                        MSExchangePSManager aPSManager, 
			                        String aProfileName,
			                        String sLocalHost, 
			                        String sServerName, 
			                        String sVersion, 
			                        String aUserName)
  	throws MapiException
	{ String loadedClientName = logon( backupManager, aPSManager, aProfileName, sLocalHost, sServerName, sVersion, aUserName);
	
	pendingRequest = new ReloadRequest();

	pendingRequest.manager      = backupManager;
	pendingRequest.psManager    = aPSManager;
	pendingRequest.profileName  = aProfileName;
	pendingRequest.localHost    = sLocalHost;
	pendingRequest.serverName   = sServerName;
	pendingRequest.version      = sVersion;
	pendingRequest.userName     = aUserName;
	
	return loadedClientName;
	} // final String loadAndRecord(...)

	void releaseRecorded( MAPIExMessageBackupManager     backupManager, 
			                          MSExchangePSManager aPSManager)
	    throws MapiException
	{ // Forget previous reload request
    // Cleared first so a later queueReload cannot replay a logon for a session that is being
    // released.
    pendingRequest = null;
    
    releaseSession( backupManager, aPSManager);
	} // private void releaseRecorded( MAPIExMessageBackupManager backupManager, MSExchangePSManager aPSManager)

	/**
	 * Logs on only when no session exists. If the profile is missing, it is created first, using
	 * the PowerShell mailbox lookup when a PowerShell manager is given. After a fresh logon,
	 * stores from an earlier session are released; then the mailbox store and, if public folders
	 * are reported, the public store are opened when absent. Returns the local host, replaced by
	 * the session's server name under PowerShell.
	 */
	@SuppressWarnings({"unused", "constantnumber"})
	private String logon( MAPIExMessageBackupManager backupManager, 
			                  MSExchangePSManager        aPSManager, 
			                  String                     aProfileName, 
			                  String 					 sLocalHost, 
			                  String 					 sServerName, 
			                  String 					 sVersion,
			                  String 					 aUserName)
  	throws MapiException
	{ final String whichSuffix = "loadSession";
		// Records whether this call created the profile, so that a later logon failure deletes it
		// again.
		boolean creatingProfile = false;
		if (MapiSettings.debugEnabled)
		{ MAPIExMessageBackupManager.logDebug( whichSuffix, "Load Session - sProfileName=" + aProfileName + ", sServer=" + sServerName);
		} // if (MapiSettings.debugEnabled)

		
		// Only login if session is not created.
		if(session == null) {
			try
			{ if (MapiSettings.debugEnabled)
					MAPIExMessageBackupManager.logDebug( whichSuffix, "Logon Session");
				
				if (MapiSettings.debugEnabled)
					MAPIExMessageBackupManager.logDebug( whichSuffix, "isProfileExist=" + aProfileName);
			
				if(!backupManager.isProfileExist( aProfileName))
				{ try
					{ if (aPSManager != null)
					{			
						String sRequestMailboxName = aUserName;
						
						// Fully qualify the user name when the server name differs from the local host
						if(!sServerName.equals(sLocalHost)) {
							sRequestMailboxName = sServerName + "\\" + aUserName; 
						} 
						
						if (MapiSettings.debugEnabled)
							MAPIExMessageBackupManager.logDebug( whichSuffix, "getUserMailBox=" + sRequestMailboxName);
						
						MapiNamedEntry mailBoxEntry = aPSManager.findUserMailBox( sRequestMailboxName);
						if( mailBoxEntry == null || "".equals( mailBoxEntry.getSubject()))
							throw new UserMailboxMissingException( sRequestMailboxName);
	
						String sMailbox = mailBoxEntry.getSubject();
						
						String sUserPrincCert = mailBoxEntry.getName();
						
						// Fall back with the server name for user principal if the name is empty.
						if("".equals(sUserPrincCert)) {
							sUserPrincCert = sServerName;
						} // if("".equals(sUserPrincCert))
						
						String sProxyServer = ""; 
						boolean bSslForProxy = false;
						// For Exchange 2013 or later, the proxy is the Outlook Anywhere host if
						// non-empty, else the local host and principal name joined by a dot. SSL
						// for the proxy follows skipSslFlags, and the principal name is then
						// replaced by the local host.
						if (MSExchangeBackupManager.isExchange2013orAboveType( sVersion))
						{ ExchangeValueHolder holder = aPSManager.getOutlookAnywhere();
							bSslForProxy = !backupManager.skipSslFlags;
							String sOutlookAnywhere = holder != null ? holder.getValue() : null;
							
							// Use the Outlook Anywhere host as proxy server, else build one from the local host
							sProxyServer = sOutlookAnywhere != null && !"".equals( sOutlookAnywhere) ? 
								sOutlookAnywhere : 
								sLocalHost + "." + sUserPrincCert;
							// The local host becomes the user principal name suffix
							sUserPrincCert = sLocalHost;
						} // (MSExchangeBackupManager.isExchange2013orAboveType( sVersion))
						
						if (MapiSettings.debugEnabled)
							MAPIExMessageBackupManager.logDebug( whichSuffix, "createProfileWithIProfAdmin - " +
									         "UserPrincipalNameSuffixes=" + sUserPrincCert +
									         ", Mailbox=" + sMailbox + 
			                                 ", ProxyServer=" + sProxyServer +
			                                 ", ProxyServerSSLRequired=" + bSslForProxy);
						
						// Try each mailbox and server combination until a profile can be created
						try {
	                        // Up to six attempts run in turn: the mailbox with the principal name,
	                        // then the server, then the local host, then the user name with the
	                        // same three. Each failure deletes any half-made profile, and only the
	                        // last failure propagates.
	                        backupManager.createProfileWithIProfAdmin( aProfileName, sMailbox, 
	                                                                   sUserPrincCert,   
	                                                                   sProxyServer, bSslForProxy);
	                    } catch(Exception e) {
	                    	if(backupManager.isProfileExist( aProfileName))
	                        	backupManager.deleteProfile( aProfileName);
	                    	
	                    	try {
								backupManager.createProfileWithIProfAdmin( aProfileName, sMailbox, 
	                                                                   sServerName,   
	                                                                   sProxyServer, bSslForProxy);
	                    	} catch(Exception e2) {
	                    		if(backupManager.isProfileExist( aProfileName))
		                        	backupManager.deleteProfile( aProfileName);
	                    		try {
		                    		backupManager.createProfileWithIProfAdmin( aProfileName, sMailbox,
                                                                       sLocalHost,   
                                                                       sProxyServer, bSslForProxy);
	                    		} catch(Exception e3) {
	                    				if(backupManager.isProfileExist( aProfileName))
	    		                        	backupManager.deleteProfile( aProfileName);
	                    				
		                    			try {
		                    				backupManager.createProfileWithIProfAdmin( aProfileName, aUserName,
														 											  sUserPrincCert,
														 											  sProxyServer,
														 											  bSslForProxy);
		                    			} catch(Exception e4)
		                    			{ if(backupManager.isProfileExist( aProfileName))
	  	            	                	backupManager.deleteProfile( aProfileName);
		                    				try {
	                    						backupManager.createProfileWithIProfAdmin( aProfileName, aUserName,
	                    												 									sServerName,
	                    												 									sProxyServer,
	                    												 									bSslForProxy);
		                    				} catch(Exception e5)	{
		                    					if(backupManager.isProfileExist( aProfileName))
			  	            	                	backupManager.deleteProfile( aProfileName);
			                    					backupManager.createProfileWithIProfAdmin( aProfileName, aUserName,
																															 sLocalHost,
																															 sProxyServer,
																															 bSslForProxy);
		                    				}
		                    			} // exception e4
	                    		} //Exception e3
	                    } //Exception e2
	                    }

					} else {       			        			
		        		// Without a PowerShell manager, the profile uses the user name and server,
		        		// with no proxy and no SSL.
		        		backupManager.createProfileWithIProfAdmin( aProfileName, aUserName, sServerName, "", false);
	        		}
						creatingProfile = true;
						
					} // try
					catch(MapiException theException) 
					{ if (MapiSettings.debugEnabled)
							theException.printStackTrace();
						// A missing mailbox is rethrown unchanged; any other MAPI failure deletes
						// the partial profile and becomes a generic profile error.
						if (theException instanceof UserMailboxMissingException)
							throw theException;
	
						if(backupManager.isProfileExist( aProfileName))
							backupManager.deleteProfile( aProfileName);
						
						String sMsg = MAPIExMessageBackupManager.getErrorMessage( theException);
						throw new MapiException( "Setup cannot create the MAPI profile required for Exchange mail level backup" + (sMsg == null? "" : ". Error = " + sMsg));
					} // catch(MapiException theException) 
					
				}
				

				// Reached both when the profile already existed and after creating it.
				session = backupManager.logonSession( aProfileName, MAPIExMessageBackupManager.schedulerMode);


				serverDn = backupManager.getServerDN( session.getValue());

				if (backupManager.isPowerShellEnabled())
					sLocalHost = backupManager.getServerName( session.getValue());
					
				if (MapiSettings.debugEnabled)
					MAPIExMessageBackupManager.logDebug( whichSuffix, "ServerDN=" + serverDn + ", Local Host=" + sLocalHost);				

				// Release Private and Public store only if session has not been created.
				if(privateStore != null) {
					if (MapiSettings.debugEnabled)
						MAPIExMessageBackupManager.logDebug( whichSuffix, "Close All Cached User Mailbox");
					// Release all cached mailbox msg stores before releasing the mailbox store
					backupManager.closeAllMailboxes();
					
					if (MapiSettings.debugEnabled)
						MAPIExMessageBackupManager.logDebug( whichSuffix, "Release Mailbox Store");
					backupManager.releaseStore( privateStore.getValue());
					privateStore = null;
				} // privateStore != null
				
				if(publicStore != null) {
					if (MapiSettings.debugEnabled)
						MAPIExMessageBackupManager.logDebug( whichSuffix, "Release Public Folder Store");
					backupManager.releaseStore( publicStore.getValue());
					publicStore = null;
				}	
			} // try
			catch( MapiException theException)
			{ if (creatingProfile)
				backupManager.deleteProfile( aProfileName); 
				// The profile is deleted only when this call created it, so a profile that existed
				// before is kept.
				throw theException;
			} // catch( MapiException theException)
		} // session == null
		
		// Runs even when a session already existed, so a repeated call reopens only the stores
		// that are missing.
		if(privateStore == null) {
			if (MapiSettings.debugEnabled)
				MAPIExMessageBackupManager.logDebug( whichSuffix, "Load Mailbox Store");
			privateStore = backupManager.getExchangePrivateStore( session.getValue());
			
			if (MapiSettings.debugEnabled)
				MAPIExMessageBackupManager.logDebug( whichSuffix, "List All User Mailboxes");
		} // privateStore == null

		// The public store is opened only with a PowerShell manager that reports public folders.
		if (aPSManager != null && aPSManager.hasPublicFolder() && publicStore == null) {
			if (MapiSettings.debugEnabled)
				MAPIExMessageBackupManager.logDebug( whichSuffix, "Load Public Folder Store");
			publicStore = backupManager.getExchangePublicStore( session.getValue());
		} // aPSManager.hasPublicFolder() && publicStore == null
		
		return sLocalHost; // Return local host name
	} // private String logon(...)
	
	/**
	 * Each release step catches its own MAPI error so the later steps still run, and finally
	 * blocks null each handle even on failure. Only a failure releasing the session itself is
	 * rethrown, after its handle is cleared.
	 */
	private void releaseSession( MAPIExMessageBackupManager backupManager, 
			                         MSExchangePSManager aPSManager)
    throws MapiException
	{ if(aPSManager != null) {
		  aPSManager.clearCache();
		} // if(aPSManager != null)
		
		if (MapiSettings.debugEnabled)
			MAPIExMessageBackupManager.logDebug( "releaseSession", "Close ALL cached User Mailbox");
		
		try {
			backupManager.closeAllMailboxes();
		} catch(MapiException theException) {  if (MapiSettings.debugEnabled)
  			{ theException.printStackTrace();
				MAPIExMessageBackupManager.logDebug( "releaseSession", "Failed to close ALL cached User Mailbox. Error=" + theException.getMessage());
  			} // if (MapiSettings.debugEnabled)
		} // catch(MapiException theException) 
		
		if(privateStore != null) {
			if (MapiSettings.debugEnabled)
				MAPIExMessageBackupManager.logDebug( "releaseSession", "Release Mailbox Store");
			
			try {
				backupManager.releaseStore( privateStore.getValue());
			} // try
			catch( MapiException theException) {  if (MapiSettings.debugEnabled)
	  			{ theException.printStackTrace();
					MAPIExMessageBackupManager.logDebug( "releaseSession", "Failed to release Mailbox Store. Error=" + theException.getMessage());
	  			} // if (MapiSettings.debugEnabled)
			}
			finally {
				privateStore = null;	
			} // finally
		} // privateStore != null
		
		if(publicStore != null) {
			if (MapiSettings.debugEnabled)
				MAPIExMessageBackupManager.logDebug( "releaseSession", "Release Public Folder Store");
			try {
				backupManager.releaseStore( publicStore.getValue());
			} // try
			catch( MapiException theException) {  if (MapiSettings.debugEnabled)
	  			{ theException.printStackTrace();
					MAPIExMessageBackupManager.logDebug( "releaseSession", "Failed to release Public Folder Store. Error=" + theException.getMessage());
	  			} // if (MapiSettings.debugEnabled)
			}
			finally {
				publicStore = null;	
			} // finally
		} // publicStore != null
		
		if(session != null) {
			if (MapiSettings.debugEnabled)
				MAPIExMessageBackupManager.logDebug( "releaseSession", "Release Session");
			try {
				backupManager.releaseResources( session.getValue());
			} // try
			catch( MapiException theException) {  if (MapiSettings.debugEnabled)
	  			{ theException.printStackTrace();
					MAPIExMessageBackupManager.logDebug( "releaseSession", "Failed to release Session. Error=" + theException.getMessage());
	  			} // if (MapiSettings.debugEnabled)
				throw theException;
			} // catch( MapiException theException) 
			finally {
				session = null;
			} // finally
		} // session != null
	} // private void releaseSession( MAPIExMessageBackupManager backupManager, MSExchangePSManager aPSManager)
	
	// Release the session, restart MAPI and log on again
	final String reloadSession( MAPIExMessageBackupManager     backupManager, 
			                    MSExchangePSManager aPSManager, 
			                    String 				 aProfileName,
			                    String 				 sLocalHost, 
			                    String 				 sServerName, 
			                    String 				 sVersion, 
			                    String 				 aUserName)
	  throws UnspecifiedExchangeException
	{ String sResult = "";
	
	// Failures while releasing the old session are ignored
	try 
	{	
		releaseSession( backupManager, aPSManager);
	} 
	catch( UnspecifiedExchangeException ex) 
	{ } 

	// The restart result is ignored; logon is attempted whether or not the restart succeeded.
	restartMapi( backupManager, sVersion);

	try
	{
		sResult = logon( backupManager, aPSManager, aProfileName, sLocalHost, sServerName, sVersion, aUserName);
	} catch(UnspecifiedExchangeException e) 
	{
		// Wraps a logon failure in a reload-specific message without attaching the original
		// exception as its cause.
		throw new UnspecifiedExchangeException( "Failed to reload session. Error: " + e.getMessage());
	}

	return sResult;
	} // final String reloadSession(...)
	
	/**
	 * The method performs the following:
	 * <ol>
	 * <li> Collect MAPI and MAPISP32 task information.
	 * <li> Invoke <code>MAPIExMessageBackupManager.reloadMAPI()</code> with a
	 * 30 second duration and the MAPISP32.EXE process ID.
	 * </ol>
	 */
	private boolean restartMapi( MAPIExMessageBackupManager theBackupManager,
			                         String sVersion)  
	{ try
		{ RegistryAccess winReg = RegistryUtil.getRegistry(); 
		
			// Requests a 30-second reload. lPID stays -1 unless the wrapper process is not
			// duplicated and exactly one MAPISP32.EXE is found.
			long lDurationSecs = 30;
			long lPID = -1;
			try
			{ ArrayList<WinProcessInfo> vProcessInfo = null;
				String sProcessName = MAPIExMessageBackupManager.getWrapperExe( sVersion);
				if(MapiSettings.debugEnabled)
					MAPIExMessageBackupManager.logDebug( "reloadMAPI", "Get Process Info of '" + sProcessName + "'");
				if (listener != null)
					listener.reportError( "Get Process Info of '" + sProcessName + "'");
				try
				{ vProcessInfo = winReg.getProcessInfo( sProcessName);
				} catch(Throwable ignored) {}
				
				// More than one wrapper process skips the PID lookup entirely, so MAPI is reloaded
				// with pid -1.
				if(vProcessInfo != null && vProcessInfo.size() > 1)
				{	if(MapiSettings.debugEnabled)
						MAPIExMessageBackupManager.logDebug( "reloadMAPI", "More than 1 '" + sProcessName + "' is found");
					if (listener != null)
						listener.reportError( "More than 1 '" + sProcessName + "' is found");
				} 
				else
				{ if(MapiSettings.debugEnabled)
					MAPIExMessageBackupManager.logDebug( "reloadMAPI", "Get Process Info of 'MAPISP32.EXE'");
				if (listener != null)
					listener.reportError( "Get Process Info of 'MAPISP32.EXE'");
				
				ArrayList<WinProcessInfo> vMapiSP32Info = null;
				try
				{ vMapiSP32Info = winReg.getProcessInfo( "MAPISP32.EXE");
				} catch(Throwable ignored) {}
				if(vMapiSP32Info != null)
				{ if(vMapiSP32Info.size() == 1)
				{
					WinProcessInfo info = vMapiSP32Info.get( 0);
					
					lPID = info.lProcessId;
					
				}
				else if(vMapiSP32Info.size() > 1)
				{ if(MapiSettings.debugEnabled)
					MAPIExMessageBackupManager.logDebug( "reloadMAPI", "More than 1 'MAPISP32.EXE' is found");
				if (listener != null)
					listener.reportError( "More than 1 'MAPISP32.EXE' is found");
				} // else if(vMapiSP32Info.size() > 1)
				} // if(vMapiSP32Info != null)
		
			} // else of if(vProcessInfo != null && vProcessInfo.size() > 1)
			} catch(Throwable ignored) {}
			
			// With no usable PID, the tasklist output, or the error text if tasklist fails, is
			// logged and reported, but the reload still goes ahead.
			if(lPID < 0)
			{
				String sTaskList;
				try
				{
					sTaskList = ProcessRunner.run( new String[]{"tasklist"}, null, null).getOutputText();
				} catch(Throwable e)
				{
					sTaskList = e.getMessage();
				}
				if(MapiSettings.debugEnabled)
					MAPIExMessageBackupManager.logDebug( "reloadMAPI", "No valid MAPI task found. Current task list: " + sTaskList);
				if (listener != null)
					listener.reportError( "No valid MAPI task found. Current task list: " + sTaskList);
				
			} // if(lPID < 0)	
			
			if(MapiSettings.debugEnabled)
				MAPIExMessageBackupManager.logDebug( "reloadMAPI", "Reload MAPI with pid=" + lPID + " by " + lDurationSecs + "sec");
			if (listener != null)
				listener.reportError( "Reload MAPI with pid=" + lPID + " by " + lDurationSecs + "sec");
			
			// Any Throwable from this point, including one from reloadMAPI, is reported and turned
			// into a false result.
			return theBackupManager.reloadMAPI( (int)lDurationSecs, (int) lPID);
		} catch(Throwable t)
		{
			String sMsg = MAPIExMessageBackupManager.getErrorMessage( t) + " stack:" + DebugMessages.getStackMessages( t, true);
			sMsg = "Fail to reset MAPI" + (sMsg == null? "" : ". Error = " + sMsg);
			if(MapiSettings.debugEnabled)
				MAPIExMessageBackupManager.logDebug( "reloadMAPI", sMsg);
			if (listener != null)
				listener.reportError( sMsg);
			
			return false;
		} // catch(Throwable t)
}
	
	/**
	 * True only when exactly one MAPISP32.EXE is running. Otherwise the reason is logged when
	 * debugging is on or reported to a listener; an empty process list gives "Invalid process ID
	 * -1".
	 */
	protected boolean isReloadSupported()
	{
		RegistryAccess win = RegistryUtil.getRegistry();
		ArrayList<WinProcessInfo> vMapiSP32Info = null;
		try
		{ vMapiSP32Info = win.getProcessInfo( "MAPISP32.EXE");
		} catch(Throwable ignored) {}
		long lPID = -1;
		
		// Reload is only supported when exactly one MAPISP32.EXE is running
		if(vMapiSP32Info != null)
		{ if(vMapiSP32Info.size() == 1)
		{
			WinProcessInfo info = vMapiSP32Info.get( 0);
			
			lPID = info.lProcessId;
			
		}
		} // if(vMapiSP32Info != null)
		
		if(lPID >= 0) // process found
			return true;
		else
		{
			if(MapiSettings.debugEnabled || listener != null)
			{
				StringBuilder bufMsg = new StringBuilder( "Reload session is not supported. Reason=");
				if(vMapiSP32Info == null)
				{
					bufMsg.append( "'MAPISP32.EXE' cannot be found");
				} // if(vMapiSP32Info == null)
				else
				{
					int sz = vMapiSP32Info.size();
					if(sz > 1)
					{
						bufMsg.append( "More than 1 'MAPISP32.EXE' is found");
					} // if(sz > 1)
					else // Invalid process
					{
						bufMsg.append( "Invalid process ID " + lPID);
					} // else of if(sz > 1)
				} // else of if(vMapiSP32Info == null)
				
				String sMsg = bufMsg.toString();
				if(MapiSettings.debugEnabled)
					MAPIExMessageBackupManager.logDebug( "iSupportReloadSession", sMsg);
				if (listener != null)
					listener.reportError( sMsg);
				
			} // if(MapiSettings.debugEnabled || listener != null)
			
			return false;
		} // else of if(lPID >= 0)
	} // protected boolean isReloadSupported()
} //class SessionController
