/*
 * Manages one MAPI logon session and its private and public store handles for a backup manager.
 * openSession creates the MAPI profile if it is missing, logs on, and opens the stores.
 * closeSession releases them in reverse order. When reloading is enabled, a ReloaderThread shares
 * this object as its lock. Callers bracket work with waitForReload and releaseReloadLock, which
 * keep the reloader's activeCount. requestReload queues the parameters saved by the last
 * successful loadSession. reloadSession closes the session, restarts the MAPI process, and opens
 * the session again with the same arguments.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.FsUtilRegistry;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.util.WinProcessInfo;
import com.ixdaria.sharepoint.ErrorFormatter;
import com.ixdaria.sharepoint.ProcessRunner;

import lombok.SneakyThrows;

import java.util.ArrayList;

class SessionController
{
	/**
	 * Store handles are cached across calls. Null means the next openSession opens them again.
	 */
	MailboxStore privateStore = null;
	MailboxStore publicStore = null;
	MailboxStore session = null;
	String serverDN;
	ProgressListener listener = null;

	/**
	 * This stays null unless startReloader ran with reloading enabled. In that case every
	 * reload-lock method does nothing.
	 */
	private ReloaderThread reloader = null;

	/**
	 * The arguments of the last successful loadSession. requestReload hands them to the reloader,
	 * and resetSession clears them.
	 */
	private ReloadParams pendingParams = null;

	private boolean reloadEnabled;

	SessionController(boolean reloadEnabled)
	{
		this.reloadEnabled = reloadEnabled;
	}

	final void startReloader()
	{
		// A debug switch can turn on the reloader even when the constructor disabled it.
		if(DebugSettings.reloadOnDebug || reloadEnabled)
		{
			reloader = new ReloaderThread(this);
			new Thread(reloader, "SessionController.Reloader").start();
		}
	}

	final void stopReloader()
	{
		// This only sets a flag for the thread to see. It neither waits for the thread nor clears
		// the reloader field.
		if(reloader != null) reloader.stopRequested = true;
	}

	/**
	 * SneakyThrows lets the method throw InterruptedException and the reloader's stored Throwable
	 * without declaring them.
	 */
	@SneakyThrows
	final void waitForReload(String filePath)
	{
		if(reloader != null)
		{
			// Polls once a second while a reload request is pending. An interrupt reported by the
			// listener ends the wait with an InterruptedException.
			while(reloader.reloadParams != null)
			{
				if(listener != null && listener.isInterrupted())
					throw new InterruptedException("User interrupted");
				(new Idle()).sleep(1000);
			}
			synchronized(reloader)
			{
				if(reloader.error != null)
				{
					// The stored error is cleared before it is rethrown, so one failed reload is
					// reported to only one waiting caller.
					Throwable e = reloader.error;
					reloader.error = null;
					throw e;
				}
				// Each waitForReload that returns normally must be matched by a releaseReloadLock
				// call, or the count stays raised.
				reloader.activeCount++;
			}
		}
	}

	final void releaseReloadLock(String filePath)
	{
		if(reloader != null) synchronized(reloader)
		{
			reloader.activeCount--;
		}
	}

	/**
	 * This does nothing unless isReloadSupported finds exactly one MAPISP32.EXE process.
	 */
	final void requestReload()
	{
		if(reloader != null)
		{
			if(!isReloadSupported()) { return; }
			synchronized(reloader)
			{
				// A request made while another is still pending is dropped. If loadSession never
				// succeeded, pendingParams is null and nothing is queued.
				if(reloader.reloadParams == null)
				{
					reloader.reloadParams = pendingParams;
				}
			}
		}
	}

	final String loadSession(MAPIExMessageBackupManager mapiExDb, MSExchangePSManager psMgr, String sProfileName, String sLocalHost, String sServer, String sUserName, String sMailBoxName)
			throws MapiException
	{
		// The session is opened before the parameters are saved. If openSession throws, the
		// parameters from the earlier call stay in place.
		String result = openSession(mapiExDb, psMgr, sProfileName, sLocalHost, sServer, sUserName, sMailBoxName);

		this.pendingParams = new ReloadParams();
		this.pendingParams.manager = mapiExDb;
		this.pendingParams.psManager = psMgr;
		this.pendingParams.profileName = sProfileName;
		this.pendingParams.localHost = sLocalHost;
		this.pendingParams.server = sServer;
		this.pendingParams.userName = sUserName;
		this.pendingParams.mailBoxName = sMailBoxName;

		return result;
	}

	/**
	 * Clearing pendingParams first stops requestReload from queuing a reload for a session that is
	 * being shut down.
	 */
	private void resetSession(MAPIExMessageBackupManager mapiExDb, MSExchangePSManager psMgr)
			throws MapiException
	{
		pendingParams = null;

		closeSession(mapiExDb, psMgr);
	}

	private String openSession(MAPIExMessageBackupManager mapiExDb, MSExchangePSManager psMgr, String sProfileName, String sLocalHost, String sServer, String sUserName, String sMailBoxName)
			throws MapiException
	{
		boolean isProfileCreated = false;

		if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "Load Session - sProfileName=" + sProfileName + ", sServer=" + sServer);

		// An existing session is reused, and only the stores that are missing get opened.
		if(session == null)
		{
			try
			{
				if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "Logon Session");

				if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "isProfileExist=" + sProfileName);
				// A profile that already exists is used as it is. Only a profile this call creates
				// is deleted if a later step fails.
				if(!mapiExDb.isProfileExist(sProfileName))
				{
					try
					{
						if(psMgr != null)
						{
							String sMailBoxNameEx = sMailBoxName;
							// When the server is not the local host, the mailbox name gets the
							// server prefixed, for example "EX2\mbx" for server "EX2".
							if(!sServer.equals(sLocalHost)) sMailBoxNameEx = sServer + "\\" + sMailBoxName;
							if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "getUserMailBox=" + sMailBoxNameEx);
							MapiFolder folder = psMgr.getUserMailBox(sMailBoxNameEx);
							if(folder == null || "".equals(folder.getAdminMailBox())) throw new ProfileNotFoundException(sMailBoxNameEx);

							String sAdminMailBox = folder.getAdminMailBox();
							String sUserPrincipalNameSuffixes = folder.getUserPrincipalNameSuffix();
							// An empty user principal name suffix falls back to the server name.
							if("".equals(sUserPrincipalNameSuffixes)) sUserPrincipalNameSuffixes = sServer;
							String sProxyServer = "";
							boolean isProxyServerSslRequired = false;

							if(MSExchangeBackupManager.requiresProxy(sUserName))
							{
								// use the server from the exchange object details whenever possible
								ExchangeObjectDetails exchangeObjectDetails = psMgr.getExchangeObjectDetails();
								// When a proxy is needed, SSL is required unless the manager
								// disables it.
								isProxyServerSslRequired = !mapiExDb.proxySslDisabled;

								String sTargetServer = null;
								if(exchangeObjectDetails != null)
								{
									sTargetServer = exchangeObjectDetails.getProxyServer();
								}

								if(sTargetServer == null || "".equals(sTargetServer))
								{
									// Without a proxy server from the object details, the proxy
									// becomes the local host plus the suffix. For example, "ex1"
									// and "corp.test" give "ex1.corp.test".
									sTargetServer = sLocalHost + "." + sUserPrincipalNameSuffixes;
								}

								sProxyServer = sTargetServer;
								// After the proxy server is built from the suffix, the suffix
								// argument passed to profile creation is replaced by the local
								// host.
								sUserPrincipalNameSuffixes = sLocalHost;
							}

							if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "createProfileWithIProfAdmin - UserPrincipalNameSuffixes=" + sUserPrincipalNameSuffixes + ", Mailbox=" + sAdminMailBox + ", ProxyServer=" + sProxyServer + ", ProxyServerSSLRequired=" + isProxyServerSslRequired);

							// delete profile if fail
							try
							{
								// Six attempts are made in turn. The first three use the admin
								// mailbox with the suffix, the server and the local host. The last
								// three use the plain mailbox name with the same three hosts. Any
								// leftover profile is deleted before each retry.
								mapiExDb.createProfileWithIProfAdmin(sProfileName, sAdminMailBox, sUserPrincipalNameSuffixes, sProxyServer, isProxyServerSslRequired);
							}
							catch(Exception e)
							{
								if(mapiExDb.isProfileExist(sProfileName)) mapiExDb.deleteProfile(sProfileName);

								try
								{
									mapiExDb.createProfileWithIProfAdmin(sProfileName, sAdminMailBox, sServer, sProxyServer, isProxyServerSslRequired);
								}
								catch(Exception e1)
								{
									if(mapiExDb.isProfileExist(sProfileName)) mapiExDb.deleteProfile(sProfileName);

									try
									{
										mapiExDb.createProfileWithIProfAdmin(sProfileName, sAdminMailBox, sLocalHost, sProxyServer, isProxyServerSslRequired);
									}
									catch(Exception e2)
									{
										if(mapiExDb.isProfileExist(sProfileName)) mapiExDb.deleteProfile(sProfileName);

										try
										{
											mapiExDb.createProfileWithIProfAdmin(sProfileName, sMailBoxName, sUserPrincipalNameSuffixes, sProxyServer, isProxyServerSslRequired);
										}
										catch(Exception e3)
										{
											if(mapiExDb.isProfileExist(sProfileName)) mapiExDb.deleteProfile(sProfileName);

											try
											{
												mapiExDb.createProfileWithIProfAdmin(sProfileName, sMailBoxName, sServer, sProxyServer, isProxyServerSslRequired);
											}
											catch(Exception e4)
											{
												if(mapiExDb.isProfileExist(sProfileName)) mapiExDb.deleteProfile(sProfileName);

												// The exception from this last attempt is not caught
												// here and reaches the outer MapiException handler.
												mapiExDb.createProfileWithIProfAdmin(sProfileName, sMailBoxName, sLocalHost, sProxyServer, isProxyServerSslRequired);
											}
										}
									}
								}
							}
						}
						else
						{
							mapiExDb.createProfileWithIProfAdmin(sProfileName, sMailBoxName, sServer, "", false);
						}
						// This is set only after a profile was actually created, so the outer
						// catch deletes only profiles this call made.
						isProfileCreated = true;
					}
					catch(MapiException y1)
					{
						if(DebugSettings.debug) y1.printStackTrace();
						// delete profile
						if(y1 instanceof ProfileNotFoundException)
						{
							// A missing mailbox is passed on unchanged. Other failures remove any
							// partial profile and are wrapped in a setup error.
							throw y1;
						}
						else if(mapiExDb.isProfileExist(sProfileName)) mapiExDb.deleteProfile(sProfileName);

						String error = MAPIExMessageBackupManager.getErrorMessage(y1);
						throw new MapiException("Setup cannot create the MAPI profile required for Exchange mail level backup" + (error != null ? ". Error = " + error : ""));
					}
				}

				session = mapiExDb.logonSession(sProfileName, MAPIExMessageBackupManager.logonFlags);
				serverDN = mapiExDb.getServerDN(session.getHandle());

				// For a public manager, the returned local host becomes the server name that the
				// new session reports.
				if(mapiExDb.isPublic()) sLocalHost = mapiExDb.getServerName(session.getHandle());

				if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "ServerDN=" + serverDN + ", Local Host=" + sLocalHost);

				// Stores cached from an earlier session are released here, so the blocks below
				// open them again against the new session.
				if(privateStore != null)
				{
					if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "Close All Cached User Mailbox");

					mapiExDb.closeAllCachedMailboxes();

					if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "Release Mailbox Store");
					mapiExDb.releaseStore(privateStore.getHandle());
					privateStore = null;
				}

				if(publicStore != null)
				{
					if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "Release Public Folder Store");
					mapiExDb.releaseStore(publicStore.getHandle());
					publicStore = null;
				}
			}
			catch(MapiException y1)
			{
				// A logon or store failure removes a profile created earlier in this call. A
				// profile that already existed is kept.
				if(isProfileCreated)
				{
					// delete profile
					mapiExDb.deleteProfile(sProfileName);
				}
				throw y1;
			}
		}

		if(privateStore == null)
		{
			if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "Load Mailbox Store");

			privateStore = mapiExDb.getExchangePrivateStore(session.getHandle());

			if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "List All User Mailboxes");
		}

		// The public folder store is opened only when a PowerShell manager reports public folders.
		if(psMgr != null && psMgr.hasPublicFolder() && (publicStore == null))
		{
			if(DebugSettings.debug) MAPIExMessageBackupManager.log("loadSession", "Load Public Folder Store");

			publicStore = mapiExDb.getExchangePublicStore(session.getHandle());
		}

		return sLocalHost;
	}

	/**
	 * Each release step runs even if an earlier one failed. Store failures are only logged in
	 * debug mode, and a failed session release is rethrown.
	 */
	private void closeSession(MAPIExMessageBackupManager mapiExDb, MSExchangePSManager psMgr)
			throws MapiException
	{
		// The PowerShell manager is released before any store or session handle.
		if(psMgr != null) psMgr.release();

		if(DebugSettings.debug) MAPIExMessageBackupManager.log("releaseSession", "Close ALL cached User Mailbox");
		try
		{
			mapiExDb.closeAllCachedMailboxes();
		}
		catch(MapiException y)
		{
			if(DebugSettings.debug)
			{
				y.printStackTrace();
				MAPIExMessageBackupManager.log("releaseSession", "Failed to close ALL cached User Mailbox. Error=" + y.getMessage());
			}
		}

		if(privateStore != null)
		{
			if(DebugSettings.debug) MAPIExMessageBackupManager.log("releaseSession", "Release Mailbox Store");
			try
			{
				mapiExDb.releaseStore(privateStore.getHandle());
			}
			catch(MapiException y)
			{
				if(DebugSettings.debug)
				{
					y.printStackTrace();
					MAPIExMessageBackupManager.log("releaseSession", "Failed to release Mailbox Store. Error=" + y.getMessage());
				}
			}
			finally
			{
				// The handle is cleared even when release fails, so a later close does not try to
				// release it again.
				privateStore = null;
			}
		}

		if(publicStore != null)
		{
			if(DebugSettings.debug) MAPIExMessageBackupManager.log("releaseSession", "Release Public Folder Store");
			try
			{
				mapiExDb.releaseStore(publicStore.getHandle());
			}
			catch(MapiException y)
			{
				if(DebugSettings.debug)
				{
					y.printStackTrace();
					MAPIExMessageBackupManager.log("releaseSession", "Failed to release Public Folder Store. Error=" + y.getMessage());
				}
			}
			finally
			{
				publicStore = null;
			}
		}

		if(session != null)
		{
			if(DebugSettings.debug) MAPIExMessageBackupManager.log("releaseSession", "Release Session");
			try
			{
				mapiExDb.releaseResources(session.getHandle());
			}
			catch(MapiException y)
			{
				if(DebugSettings.debug)
				{
					y.printStackTrace();
					MAPIExMessageBackupManager.log("releaseSession", "Failed to release Session. Error=" + y.getMessage());
				}
				// This is the only failure closeSession passes on. The finally block still clears
				// the session first.
				throw y;
			}
			finally
			{
				session = null;
			}
		}
	};

	/**
	 * Errors while closing are ignored, and the result of reloadMAPI is not checked. A failed
	 * reopen, including ProfileNotFoundException, becomes a plain MapiException with the cause's
	 * message.
	 */
	final String reloadSession(MAPIExMessageBackupManager mapiExDb, MSExchangePSManager psMgr, String sProfileName, String sLocalHost, String sServer, String sUserName, String sMailBoxName)
			throws MapiException
	{
		try
		{
			closeSession(mapiExDb, psMgr);
		}
		catch(MapiException e)
		{ /* Ignore */ }

		reloadMAPI(mapiExDb, sUserName);

		try
		{
			return openSession(mapiExDb, psMgr, sProfileName, sLocalHost, sServer, sUserName, sMailBoxName);
		}
		catch(MapiException e)
		{
			throw new MapiException("Failed to reload session. Error: " + e.getMessage());
		}
	}

	/**
	 * Looks for the MAPISP32.EXE process ID and asks the manager to reload MAPI with a 30-second
	 * wait. It returns false and reports the error when anything throws.
	 */
	private boolean reloadMAPI(MAPIExMessageBackupManager mapiExDb, String sUserName)
	{
		try
		{
			RegistryAccess registry = FsUtilRegistry.getWinUtil();

			int waitSec = 30;
			long pid = -1;
			try
			{
				ArrayList vtProcessInfo = null;
				String sProcName = MAPIExMessageBackupManager.getProcessName(sUserName);
				if(DebugSettings.debug) MAPIExMessageBackupManager.log("reloadMAPI", "Get Process Info of '" + sProcName + "'");
				if(listener != null) listener.onMessage("Get Process Info of '" + sProcName + "'");
				try
				{
					vtProcessInfo = registry.getProcessInfo(sProcName);
				}
				catch(Throwable t1)
				{/* ignore error. */}
				// If more than one process has the user's process name, the MAPISP32.EXE lookup is
				// skipped and pid stays -1.
				if(vtProcessInfo != null && vtProcessInfo.size() > 1)
				{
					if(DebugSettings.debug) MAPIExMessageBackupManager.log("reloadMAPI", "More than 1 '" + sProcName + "' is found");
					if(listener != null) listener.onMessage("More than 1 '" + sProcName + "' is found");
				}
				else
				{
					if(DebugSettings.debug) MAPIExMessageBackupManager.log("reloadMAPI", "Get Process Info of 'MAPISP32.EXE'");
					if(listener != null) listener.onMessage("Get Process Info of 'MAPISP32.EXE'");
					ArrayList vtProcInfo = null;
					try
					{
						vtProcInfo = registry.getProcessInfo("MAPISP32.EXE");
					}
					catch(Throwable t1)
					{ /* ignore error. */ }
					if(vtProcInfo != null)
					{
						// A pid is taken only when exactly one MAPISP32.EXE is running. Zero or
						// several leave it at -1.
						if(vtProcInfo.size() == 1)
						{
							WinProcessInfo mapiProcess = (WinProcessInfo)vtProcInfo.get(0);
							pid = mapiProcess.processId;
						}
						else if(vtProcInfo.size() > 1)
						{
							if(DebugSettings.debug) MAPIExMessageBackupManager.log("reloadMAPI", "More than 1 'MAPISP32.EXE' is found");
							if(listener != null) listener.onMessage("More than 1 'MAPISP32.EXE' is found");
						}
					}
				}
			}
			catch(Throwable t1)
			{ /* ignore error. */ }

			// When no pid is found, the tasklist output, or the error message if tasklist fails,
			// is logged to help with diagnosis. The reload below still runs, with pid -1.
			if(pid < 0)
			{
				String taskList = "";
				try
				{
					taskList = ProcessRunner.execute(new String[]{"tasklist"}, null, null).getOutput();
				}
				catch(Throwable t){ taskList = t.getMessage(); }
				if(DebugSettings.debug) { MAPIExMessageBackupManager.log("reloadMAPI", "No valid MAPI task found. Current task list: " + taskList); }
				if(listener != null) listener.onMessage("No valid MAPI task found. Current task list: " + taskList);
			}

			if(DebugSettings.debug) MAPIExMessageBackupManager.log("reloadMAPI", "Reload MAPI with pid=" + pid + " by " + waitSec + "sec");
			if(listener != null) listener.onMessage("Reload MAPI with pid=" + pid + " by " + waitSec + "sec");
			// The long pid is narrowed to int for the manager call.
			return mapiExDb.reloadMAPI(waitSec, (int)pid);
		}
		catch(Throwable t)
		{
			String error = MAPIExMessageBackupManager.getErrorMessage(t) + " stack:" + ErrorFormatter.getStackTrace(t, true);
			String errMsg = "Fail to reset MAPI" + (error != null ? ". Error = " + error : "");
			if(DebugSettings.debug) MAPIExMessageBackupManager.log("reloadMAPI", errMsg);
			if(listener != null) listener.onMessage(errMsg);
		}
		return false;
	}

	/**
	 * Returns true only when exactly one MAPISP32.EXE process is found. The reason message is
	 * built only when debug mode or a listener would show it.
	 */
	protected boolean isReloadSupported()
	{
		RegistryAccess registry = FsUtilRegistry.getWinUtil();
		ArrayList vtProcInfo = null;
		try
		{
			vtProcInfo = registry.getProcessInfo("MAPISP32.EXE");
		}
		catch(Throwable t1)
		{ /* ignore error. */ }
		long pid = -1;
		if(vtProcInfo != null && vtProcInfo.size() == 1)
		{
			pid = ((WinProcessInfo)vtProcInfo.get(0)).processId;
		}

		if(pid >= 0)
		{
			return true;
		}
		else
		{
			if(DebugSettings.debug || listener != null)
			{
				String reason = "Reload session is not supported. Reason=";
				if(vtProcInfo == null)
				{
					reason += "'MAPISP32.EXE' cannot be found";
				}
				else if(vtProcInfo.size() > 1)
				{
					reason += "More than 1 'MAPISP32.EXE' is found";
				}
				else
				{
					// This branch covers an empty process list. For example, zero matches leave
					// pid at -1, giving "Invalid process ID -1".
					reason += "Invalid process ID " + pid;
				}
				if(DebugSettings.debug) MAPIExMessageBackupManager.log("iSupportReloadSession", reason);
				if(listener != null) listener.onMessage(reason);
			}
			return false;
		}
	}
}
