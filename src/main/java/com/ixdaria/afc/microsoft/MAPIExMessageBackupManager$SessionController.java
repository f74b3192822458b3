/*
 * Keeps one MAPI logon session and its mailbox and public folder store handles for the backup
 * manager, and coordinates them with an optional background reloader. openSession loads the
 * session, creating the MAPI profile when it is missing, and records its arguments so
 * requestReload can hand them to the reloader. reloadSession releases everything, restarts MAPI
 * through the manager and loads again. Callers wrap their work in acquire and release. These wait
 * out a pending reload, rethrow an error the reloader left behind, and keep the waitingSession
 * count under the reloader's lock. closeSession clears the recorded arguments before releasing, so
 * a later requestReload has nothing to queue.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.RecordId;
import com.ixdaria.afc.util.RegistryUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.ani.util.WinProcessInfo;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.ProcessRunner;

import java.util.ArrayList;

class MAPIExMessageBackupManager$SessionController
{
  /**
   * Handles filled lazily by loadSession; releaseSession sets each back to null even when
   * releasing it fails.
   */
  RecordId mailboxStore = null;
  RecordId publicFolderStore = null;
  RecordId session = null;
  /**
   * Read from the session after each logon in loadSession.
   */
  String serverDN = null;
  MAPIExMessageBackupManager$ICallback callback = null;
  /**
   * Stays null unless reloading is enabled, in which case every coordination method below does
   * nothing.
   */
  private MAPIExMessageBackupManager$SessionController$Reloader reloader = null;
  private MAPIExMessageBackupManager$SessionController$SessionArgu sessionArgs = null;

  /**
   * Starts the reloader thread when MAPIConstants.reloadEnabled is set or forceReload is true; the
   * thread works on this controller.
   */
  MAPIExMessageBackupManager$SessionController(boolean forceReload)
  {
    if ((MAPIConstants.reloadEnabled) || (forceReload))
    {
      reloader = new MAPIExMessageBackupManager$SessionController$Reloader(this);
      Thread reloaderThread = new Thread(reloader, "SessionController.Reloader");
      reloaderThread.start();
    }
  }

  final void stopReloader()
  {
    // Only sets the flag; it neither waits for the thread nor interrupts it.
    if (reloader != null)
      reloader.stopped = true;
  }

  /**
   * Polls once a second while a reload is pending. A null callback waits until the reload is
   * picked up, while a callback already reporting an interrupt stops the wait at once.
   */
  private void setCallback(MAPIExMessageBackupManager$ICallback newCallback)
  {
    // Wait until a pending reload has finished before switching callbacks
    if (reloader != null)
      while ((reloader.pendingArgs != null) && ((newCallback == null) || (!newCallback.isInterrupt())))
      {
        Sleeper sleeper = new Sleeper();
        sleeper.sleep(1000L);
      }
    callback = newCallback;
  }

  private void acquire(String callerName)
  {
    try
    {
      if (reloader != null)
      {
        // Polls every second until the pending reload is taken; only the current callback can cut
        // this short, so with a null callback the wait has no limit.
        while (reloader.pendingArgs != null)
        {
          if ((callback != null) && (callback.isInterrupt()))
            throw new InterruptedException("User interrupted");
          Sleeper sleeper = new Sleeper();
          sleeper.sleep(1000L);
        }
        // The error is read and cleared under the reloader's lock, so it reaches one acquiring
        // caller and the next acquire goes ahead. When it is thrown the count is not raised, so
        // that caller must not call release.
        synchronized (reloader)
        {
          if (reloader.lastError != null)
          {
            Throwable pendingError = reloader.lastError;
            reloader.lastError = null;
            throw pendingError;
          }
          reloader.waitingSession += 1;
        }
      }
    }
    catch (Throwable t)
    {
      // Rethrows the reloader's error or the InterruptedException unchanged and unwrapped, though
      // acquire declares no checked exceptions.
      throw sneakyThrow(t);
    }
  }

  /**
   * Must pair with a successful acquire, otherwise waitingSession drifts from the real number of
   * callers.
   */
  final void release(String callerName)
  {
    if (reloader != null)
      synchronized (reloader)
      {
        reloader.waitingSession -= 1;
      }
  }

  /**
   * Duplicate requests collapse into one while a reload is pending; before openSession succeeds,
   * or after closeSession, sessionArgs is null and nothing is queued.
   */
  final void requestReload()
  {
    if (reloader != null)
      synchronized (reloader)
      {
        if (reloader.pendingArgs == null)
          reloader.pendingArgs = sessionArgs;
      }
  }

  /**
   * The arguments are recorded only after loadSession succeeds, so a failed open keeps whatever
   * was recorded before.
   */
  final String openSession(MAPIExMessageBackupManager manager, MSExchangePSManager psManager, String profileName, String localHost, String server, String version, String userName)
    throws MSExMessageExpt
  {
    String str = loadSession(manager, psManager, profileName, localHost, server, version, userName);
    sessionArgs = new MAPIExMessageBackupManager$SessionController$SessionArgu();
    sessionArgs.manager = manager;
    sessionArgs.psManager = psManager;
    sessionArgs.profileName = profileName;
    sessionArgs.localHost = localHost;
    sessionArgs.server = server;
    sessionArgs.version = version;
    sessionArgs.userName = userName;
    return str;
  }

  private void closeSession(MAPIExMessageBackupManager manager, MSExchangePSManager psManager)
    throws MSExMessageExpt
  {
    sessionArgs = null;
    releaseSession(manager, psManager);
  }

  /**
   * Returns localHost, or the server name read from the session on a DAG. When a session already
   * exists, the logon is skipped and only missing store handles are opened.
   */
  private String loadSession(MAPIExMessageBackupManager manager, MSExchangePSManager psManager, String profileName, String localHost, String server, String version, String userName)
    throws MSExMessageExpt
  {
    String str = localHost;
    // Set to 1 once this call has created the profile, so a later failure in the same call deletes
    // it again.
    int i = 0;
    if (MAPIConstants.debugEnabled)
      MAPIExMessageBackupManager.logMessage("loadSession", "Load Session - sProfileName=" + profileName + ", sServer=" + server);
    if (session == null)
      try
      {
        if (MAPIConstants.debugEnabled)
          MAPIExMessageBackupManager.logMessage("loadSession", "Logon Session");
        if (MAPIConstants.debugEnabled)
          MAPIExMessageBackupManager.logMessage("loadSession", "isProfileExist=" + profileName);
        if (!manager.isProfileExist(profileName))
        {
          String str1;
          String str3;
          try
          {
            if (psManager != null)
            {
              // For example user "svc" with server "EX01" and local host "EX02" looks up
              // "EX01\svc"; when server equals local host it looks up "svc".
              str1 = userName;
              if (!server.equals(str))
                str1 = server + "\\" + userName;
              if (MAPIConstants.debugEnabled)
                MAPIExMessageBackupManager.logMessage("loadSession", "getUserMailBox=" + str1);
              MAPINodes$MAPIUserNode userNode = psManager.getUserMailBox(str1);
              // An empty DN means no mailbox, and this exception is later rethrown unchanged
              // rather than turned into a setup error.
              if ((userNode == null) || ("".equals(userNode.getUserDN())))
                throw new MSExMessageExpt$UserNotContainMailboxException(str1);
              str1 = userNode.getUserDN();
              // The mailbox's server name, falling back to the given server when the node reports
              // none.
              String str2 = userNode.getServerName();
              if ("".equals(str2))
                str2 = server;
              str3 = "";
              boolean bool = false;
              // For Exchange 2013 and above the proxy is the Outlook Anywhere internal hostname,
              // or else localHost plus "." plus the server, e.g. "mail" and "corp.local" give
              // "mail.corp.local". The server argument then becomes localHost, and SSL is required
              // unless skipSslFlags is set.
              if (MSExchangeBackupManager.isExchange2013orAboveType(version))
              {
                MSExchangePSManager$OutlookAnywhereInfo outlookAnywhereInfo = psManager.getOutlookAnywhereInfo();
                bool = !manager.skipSslFlags;
                String str4 = null;
                if (outlookAnywhereInfo != null)
                  str4 = outlookAnywhereInfo.getInternalHostname();
                if ((str4 == null) || ("".equals(str4)))
                  str3 = localHost + "." + str2;
                else
                  str3 = str4;
                str2 = localHost;
              }
              if (MAPIConstants.debugEnabled)
                MAPIExMessageBackupManager.logMessage("loadSession", "createProfileWithIProfAdmin - UserPrincipalNameSuffixes=" + str2 + ", Mailbox=" + str1 + ", ProxyServer=" + str3 + ", ProxyServerSSLRequired=" + bool);
              // Try each combination of mailbox and server name until a profile can be created
              try
              {
                // The order is the mailbox DN with the mailbox server, then the given server, then
                // local host, then the plain user name with the same three. A partial profile is
                // deleted before each retry, and the sixth failure propagates.
                manager.createProfileWithIProfAdmin(profileName, str1, str2, str3, bool);
              }
              catch (Exception e1)
              {
                if (manager.isProfileExist(profileName))
                  manager.deleteProfile(profileName);
                try
                {
                  manager.createProfileWithIProfAdmin(profileName, str1, server, str3, bool);
                }
                catch (Exception e2)
                {
                  if (manager.isProfileExist(profileName))
                    manager.deleteProfile(profileName);
                  try
                  {
                    manager.createProfileWithIProfAdmin(profileName, str1, str, str3, bool);
                  }
                  catch (Exception e3)
                  {
                    if (manager.isProfileExist(profileName))
                      manager.deleteProfile(profileName);
                    try
                    {
                      manager.createProfileWithIProfAdmin(profileName, userName, str2, str3, bool);
                    }
                    catch (Exception e4)
                    {
                      if (manager.isProfileExist(profileName))
                        manager.deleteProfile(profileName);
                      try
                      {
                        manager.createProfileWithIProfAdmin(profileName, userName, server, str3, bool);
                      }
                      catch (Exception e5)
                      {
                        if (manager.isProfileExist(profileName))
                          manager.deleteProfile(profileName);
                        manager.createProfileWithIProfAdmin(profileName, userName, str, str3, bool);
                      }
                    }
                  }
                }
              }
            }
            else
            {
              // Without a PowerShell manager, the profile is built from the plain user name and
              // server, with no proxy and SSL off.
              manager.createProfileWithIProfAdmin(profileName, userName, server, "", false);
            }
            i = 1;
          }
          catch (MSExMessageExpt e)
          {
            if (MAPIConstants.debugEnabled)
              e.printStackTrace();
            // Mailbox-missing errors pass through as they are. Any other MSExMessageExpt deletes
            // the partial profile and becomes a generic setup error carrying the original message.
            if ((e instanceof MSExMessageExpt$UserNotContainMailboxException))
              throw e;
            if (manager.isProfileExist(profileName))
              manager.deleteProfile(profileName);
            str1 = MAPIExMessageBackupManager.getErrorMessage(e);
            str3 = "Setup cannot create the MAPI profile required for Exchange mail level backup" + (str1 != null ? ". Error = " + str1 : "");
            throw new MSExMessageExpt(str3);
          }
        }
        // Logs on with the profile whether it already existed or was just created.
        session = manager.logonSession(profileName, MAPIExMessageBackupManager.schedulerMode);
        serverDN = manager.getServerDN(session.getRef());
        if (manager.isDAGType())
          str = manager.getServerName(session.getRef());
        if (MAPIConstants.debugEnabled)
          MAPIExMessageBackupManager.logMessage("loadSession", "ServerDN=" + serverDN + ", Local Host=" + str);
        // Store handles still held from before this logon are released and cleared, so the steps
        // below reopen them on the new session.
        if (mailboxStore != null)
        {
          if (MAPIConstants.debugEnabled)
            MAPIExMessageBackupManager.logMessage("loadSession", "Close All Cached User Mailbox");
          manager.closeAllCachedUserMailbox();
          if (MAPIConstants.debugEnabled)
            MAPIExMessageBackupManager.logMessage("loadSession", "Release Mailbox Store");
          manager.releaseStore(mailboxStore.getRef());
          mailboxStore = null;
        }
        if (publicFolderStore != null)
        {
          if (MAPIConstants.debugEnabled)
            MAPIExMessageBackupManager.logMessage("loadSession", "Release Public Folder Store");
          manager.releaseStore(publicFolderStore.getRef());
          publicFolderStore = null;
        }
      }
      catch (MSExMessageExpt e)
      {
        // Deletes the profile only when this call created it; a profile that existed beforehand is
        // kept.
        if (i != 0)
          manager.deleteProfile(profileName);
        throw e;
      }
    if (mailboxStore == null)
    {
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("loadSession", "Load Mailbox Store");
      // Opened whenever missing, including when an existing session was reused.
      mailboxStore = manager.getExchangePrivateStore(session.getRef());
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("loadSession", "List All User Mailboxes");
    }
    // The public store is opened only when a PowerShell manager is present and reports public
    // folders enabled.
    if ((psManager != null) && (psManager.isPublicFolderEnabled()) && (publicFolderStore == null))
    {
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("loadSession", "Load Public Folder Store");
      publicFolderStore = manager.getExchangePublicStore(session.getRef());
    }
    return str;
  }

  /**
   * Releases in a fixed order: reset the PowerShell manager, close cached mailboxes, release the
   * mailbox store, the public store, then the session. The first three only log failures; a
   * session release failure is rethrown, but every field is still nulled in finally, so the next
   * load starts a fresh logon.
   */
  private void releaseSession(MAPIExMessageBackupManager manager, MSExchangePSManager psManager)
    throws MSExMessageExpt
  {
    if (psManager != null)
      psManager.reset();
    if (MAPIConstants.debugEnabled)
      MAPIExMessageBackupManager.logMessage("releaseSession", "Close ALL cached User Mailbox");
    try
    {
      if (false)
        throw (MSExMessageExpt) null;
      manager.closeAllCachedUserMailbox();
    }
    catch (MSExMessageExpt e)
    {
      if (MAPIConstants.debugEnabled)
      {
        e.printStackTrace();
        MAPIExMessageBackupManager.logMessage("releaseSession", "Failed to close ALL cached User Mailbox. Error=" + e.getMessage());
      }
    }
    if (mailboxStore != null)
    {
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("releaseSession", "Release Mailbox Store");
      try
      {
        if (false)
          throw (MSExMessageExpt) null;
        manager.releaseStore(mailboxStore.getRef());
      }
      catch (MSExMessageExpt e)
      {
        if (MAPIConstants.debugEnabled)
        {
          e.printStackTrace();
          MAPIExMessageBackupManager.logMessage("releaseSession", "Failed to release Mailbox Store. Error=" + e.getMessage());
        }
      }
      finally
      {
        mailboxStore = null;
      }
    }
    if (publicFolderStore != null)
    {
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("releaseSession", "Release Public Folder Store");
      try
      {
        if (false)
          throw (MSExMessageExpt) null;
        manager.releaseStore(publicFolderStore.getRef());
      }
      catch (MSExMessageExpt e)
      {
        if (MAPIConstants.debugEnabled)
        {
          e.printStackTrace();
          MAPIExMessageBackupManager.logMessage("releaseSession", "Failed to release Public Folder Store. Error=" + e.getMessage());
        }
      }
      finally
      {
        publicFolderStore = null;
      }
    }
    if (session != null)
    {
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("releaseSession", "Release Session");
      try
      {
        if (false)
          throw (MSExMessageExpt) null;
        manager.releaseResources(session.getRef());
      }
      catch (MSExMessageExpt e)
      {
        if (MAPIConstants.debugEnabled)
        {
          e.printStackTrace();
          MAPIExMessageBackupManager.logMessage("releaseSession", "Failed to release Session. Error=" + e.getMessage());
        }
        throw e;
      }
      finally
      {
        session = null;
      }
    }
  }

  /**
   * Errors from releasing are ignored so the MAPI restart and the new load still happen. The
   * boolean from reloadMAPI is not checked, and a load failure is rethrown with a "Failed to
   * reload session" prefix.
   */
  final String reloadSession(MAPIExMessageBackupManager manager, MSExchangePSManager psManager, String profileName, String localHost, String server, String version, String userName)
    throws MSExchangeExpt
  {
    try
    {
      releaseSession(manager, psManager);
    }
    catch (MSExchangeExpt ignored)
    {
    }
    reloadMAPI(manager, version);
    try
    {
      return loadSession(manager, psManager, profileName, localHost, server, version, userName);
    }
    catch (MSExchangeExpt e)
    {
      throw new MSExchangeExpt("Failed to reload session. Error: " + e.getMessage());
    }
  }

  /**
   * Looks for the process id of a single MAPISP32.EXE, leaving it at -1 when it cannot be found.
   * It then asks the manager to reload MAPI with a 30-second value and that id, and returns the
   * manager's result, or false after any throwable, which is only logged.
   */
  private boolean reloadMAPI(MAPIExMessageBackupManager manager, String version)
  {
    try
    {
      RegistryAccess registry = RegistryUtil.getRegistry();
      int i = 30;
      long l = -1L;
      try
      {
        ArrayList wrapperProcesses = null;
        String str1 = MAPIExMessageBackupManager.getWrapperName(version);
        if (MAPIConstants.debugEnabled)
          MAPIExMessageBackupManager.logMessage("reloadMAPI", "Get Process Info of '" + str1 + "'");
        if (callback != null)
          callback.logHideInfo("Get Process Info of '" + str1 + "'");
        try
        {
          // A lookup failure leaves the list null, which is treated like finding no process.
          wrapperProcesses = registry.getProcessInfo(str1);
        }
        catch (Throwable ignored)
        {
        }
        // With more than one wrapper process the MAPISP32.EXE lookup is skipped and the id stays
        // -1.
        if ((wrapperProcesses != null) && (wrapperProcesses.size() > 1))
        {
          if (MAPIConstants.debugEnabled)
            MAPIExMessageBackupManager.logMessage("reloadMAPI", "More than 1 '" + str1 + "' is found");
          if (callback != null)
            callback.logHideInfo("More than 1 '" + str1 + "' is found");
        }
        else
        {
          if (MAPIConstants.debugEnabled)
            MAPIExMessageBackupManager.logMessage("reloadMAPI", "Get Process Info of 'MAPISP32.EXE'");
          if (callback != null)
            callback.logHideInfo("Get Process Info of 'MAPISP32.EXE'");
          ArrayList mapiProcesses = null;
          try
          {
            mapiProcesses = registry.getProcessInfo("MAPISP32.EXE");
          }
          catch (Throwable ignored)
          {
          }
          if (mapiProcesses != null)
            if (mapiProcesses.size() == 1)
            {
              // Used only when exactly one MAPISP32.EXE is running; none or several leave the id
              // at -1.
              l = ((WinProcessInfo)mapiProcesses.get(0)).lProcessId;
            }
            else if (mapiProcesses.size() > 1)
            {
              if (MAPIConstants.debugEnabled)
                MAPIExMessageBackupManager.logMessage("reloadMAPI", "More than 1 'MAPISP32.EXE' is found");
              if (callback != null)
                callback.logHideInfo("More than 1 'MAPISP32.EXE' is found");
            }
        }
      }
      catch (Throwable ignored)
      {
      }
      // Diagnostics only: the reload below still runs with id -1.
      if (l < 0L)
      {
        String str2 = null;
        try
        {
          // If running tasklist fails, the exception message is logged in place of the task list.
          str2 = ProcessRunner.execute(new String[] { "tasklist" }, null, null).getOutputText();
        }
        catch (Throwable t)
        {
          str2 = t.getMessage();
        }
        if (MAPIConstants.debugEnabled)
          MAPIExMessageBackupManager.logMessage("reloadMAPI", "No valid MAPI task found. Current task list: " + str2);
        if (callback != null)
          callback.logHideInfo("No valid MAPI task found. Current task list: " + str2);
      }
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("reloadMAPI", "Reload MAPI with pid=" + l + " by " + i + "sec");
      if (callback != null)
        callback.logHideInfo("Reload MAPI with pid=" + l + " by " + i + "sec");
      // The long process id is narrowed to int for the manager call.
      return manager.reloadMAPI(i, (int)l);
    }
    catch (Throwable t)
    {
      // Failures are logged through the debug log and the callback, never rethrown, so
      // reloadSession goes on to load the session.
      String str1 = MAPIExMessageBackupManager.getErrorMessage(t) + " stack:" + ExceptionUtil.getStackTrace(t, true);
      String str2 = "Fail to reset MAPI" + (str1 != null ? ". Error = " + str1 : "");
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("reloadMAPI", str2);
      if (callback != null)
        callback.logHideInfo(str2);
    }
    return false;
  }

  // Accessors used by the other parts of the backup manager for the private members
  static void access$200(MAPIExMessageBackupManager$SessionController controller, MAPIExMessageBackupManager manager, MSExchangePSManager psManager)
    throws MSExMessageExpt
  {
    // Lets the enclosing backup manager close the session through the private closeSession.
    controller.closeSession(manager, psManager);
  }

  static void access$300(MAPIExMessageBackupManager$SessionController controller, String callerName)
  {
    controller.acquire(callerName);
  }

  static void access$1100(MAPIExMessageBackupManager$SessionController controller, MAPIExMessageBackupManager$ICallback newCallback)
  {
    controller.setCallback(newCallback);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
    throws T
  {
    // Generic type erasure makes this cast unchecked at runtime, so t leaves as it is, checked or
    // not. The RuntimeException return type lets callers write throw sneakyThrow(t).
    throw (T) t;
  }
}
