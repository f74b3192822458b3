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
  RecordId mailboxStore = null;
  RecordId publicFolderStore = null;
  RecordId session = null;
  String serverDN = null;
  MAPIExMessageBackupManager$ICallback callback = null;
  private MAPIExMessageBackupManager$SessionController$Reloader reloader = null;
  private MAPIExMessageBackupManager$SessionController$SessionArgu sessionArgs = null;

  /**
   * Starts the background reloader thread when reloading is enabled globally or requested by the
   * argument; without it acquire, release and requestReload do nothing.
   */
  MAPIExMessageBackupManager$SessionController(boolean paramBoolean)
  {
    if ((MAPIConstants.reloadEnabled) || (paramBoolean))
    {
      reloader = new MAPIExMessageBackupManager$SessionController$Reloader(this);
      Thread localThread = new Thread(reloader, "SessionController.Reloader");
      localThread.start();
    }
  }

  final void stopReloader()
  {
    if (reloader != null)
      reloader.stopped = true;
  }

  private void setCallback(MAPIExMessageBackupManager$ICallback paramICallback)
  {
    // Wait until a pending reload has finished before switching callbacks
    if (reloader != null)
      while ((reloader.pendingArgs != null) && ((paramICallback == null) || (!paramICallback.isInterrupt())))
      {
        Sleeper localThreadUtil = new Sleeper();
        localThreadUtil.sleep(1000L);
      }
    callback = paramICallback;
  }

  private void acquire(String paramString)
  {
    try
    {
      if (reloader != null)
      {
        // Blocks while a reload is queued or running, polling once a second; only an interrupt
        // reported by the current callback ends the wait early, and a null callback waits
        // indefinitely.
        while (reloader.pendingArgs != null)
        {
          if ((callback != null) && (callback.isInterrupt()))
            throw new InterruptedException("User interrupted");
          Sleeper localThreadUtil = new Sleeper();
          localThreadUtil.sleep(1000L);
        }
        // The pending check above is done without the lock, so a reload can be requested between
        // it and this block; the counter only records that a session user is active and does not
        // block a new request.
        synchronized (reloader)
        {
          // An error recorded by the reloader is handed to exactly one caller: it is cleared
          // before rethrowing, so the next acquire proceeds normally.
          if (reloader.lastError != null)
          {
            Throwable localThrowable = reloader.lastError;
            reloader.lastError = null;
            throw localThrowable;
          }
          // Each successful acquire must be paired with one release; release does not check for
          // underflow, so an extra release drives the count below zero.
          reloader.waitingSession += 1;
        }
      }
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  final void release(String paramString)
  {
    if (reloader != null)
      synchronized (reloader)
      {
        reloader.waitingSession -= 1;
      }
  }

  final void requestReload()
  {
    if (reloader != null)
      synchronized (reloader)
      {
        // Only the first request is queued; later requests while one is pending are dropped, and
        // the arguments saved by the last openSession are used, so requesting before openSession
        // or after closeSession queues nothing.
        if (reloader.pendingArgs == null)
          reloader.pendingArgs = sessionArgs;
      }
  }

  final String openSession(MAPIExMessageBackupManager paramMAPIExMessageBackupManager, MSExchangePSManager paramMSExchangePSManager, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
    throws MSExMessageExpt
  {
    // Arguments are stored only after loadSession succeeds, so a failed open leaves no arguments
    // for a later reload.
    String str = loadSession(paramMAPIExMessageBackupManager, paramMSExchangePSManager, paramString1, paramString2, paramString3, paramString4, paramString5);
    sessionArgs = new MAPIExMessageBackupManager$SessionController$SessionArgu();
    sessionArgs.manager = paramMAPIExMessageBackupManager;
    sessionArgs.psManager = paramMSExchangePSManager;
    sessionArgs.host = paramString1;
    sessionArgs.user = paramString2;
    sessionArgs.password = paramString3;
    sessionArgs.domain = paramString4;
    sessionArgs.profile = paramString5;
    return str;
  }

  private void closeSession(MAPIExMessageBackupManager paramMAPIExMessageBackupManager, MSExchangePSManager paramMSExchangePSManager)
    throws MSExMessageExpt
  {
    // Arguments are cleared before releasing, so a reload requested from now on finds nothing to
    // replay even if the release throws.
    sessionArgs = null;
    releaseSession(paramMAPIExMessageBackupManager, paramMSExchangePSManager);
  }

  private String loadSession(MAPIExMessageBackupManager paramMAPIExMessageBackupManager, MSExchangePSManager paramMSExchangePSManager, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
    throws MSExMessageExpt
  {
    String str = paramString2;
    int i = 0;
    if (MAPIConstants.debugEnabled)
      MAPIExMessageBackupManager.logMessage("loadSession", "Load Session - sProfileName=" + paramString1 + ", sServer=" + paramString3);
    if (session == null)
      try
      {
        if (MAPIConstants.debugEnabled)
          MAPIExMessageBackupManager.logMessage("loadSession", "Logon Session");
        if (MAPIConstants.debugEnabled)
          MAPIExMessageBackupManager.logMessage("loadSession", "isProfileExist=" + paramString1);
        if (!paramMAPIExMessageBackupManager.isProfileExist(paramString1))
        {
          String str1;
          String str3;
          try
          {
            if (paramMSExchangePSManager != null)
            {
              str1 = paramString5;
              // When the third argument differs from the second, the mailbox is looked up as
              // "third\fifth", for example "CORP\jsmith"; otherwise the bare fifth argument is
              // used.
              if (!paramString3.equals(str))
                str1 = paramString3 + "\\" + paramString5;
              if (MAPIConstants.debugEnabled)
                MAPIExMessageBackupManager.logMessage("loadSession", "getUserMailBox=" + str1);
              MAPINodes$MAPIUserNode localMAPIUserNode = paramMSExchangePSManager.getUserMailBox(str1);
              // A user without a distinguished name is treated as having no mailbox; this
              // exception is rethrown unchanged below instead of being turned into a profile
              // error.
              if ((localMAPIUserNode == null) || ("".equals(localMAPIUserNode.getUserDN())))
                throw new MSExMessageExpt$UserNotContainMailboxException(str1);
              str1 = localMAPIUserNode.getUserDN();
              String str2 = localMAPIUserNode.getServerName();
              // An empty server name from the lookup falls back to the third argument.
              if ("".equals(str2))
                str2 = paramString3;
              str3 = "";
              boolean bool = false;
              // For these versions the profile points at a proxy host: the internal Outlook
              // Anywhere hostname when one is set, otherwise second argument + "." + server, and
              // the server passed on is replaced by the second argument.
              if (MSExchangeBackupManager.isExchange2013orAboveType(paramString4))
              {
                MSExchangePSManager$OutlookAnywhereInfo localOutlookAnywhereInfo = paramMSExchangePSManager.getOutlookAnywhereInfo();
                bool = !paramMAPIExMessageBackupManager.skipSslFlags;
                String str4 = null;
                if (localOutlookAnywhereInfo != null)
                  str4 = localOutlookAnywhereInfo.getInternalHostname();
                if ((str4 == null) || ("".equals(str4)))
                  str3 = paramString2 + "." + str2;
                else
                  str3 = str4;
                str2 = paramString2;
              }
              if (MAPIConstants.debugEnabled)
                MAPIExMessageBackupManager.logMessage("loadSession", "createProfileWithIProfAdmin - UserPrincipalNameSuffixes=" + str2 + ", Mailbox=" + str1 + ", ProxyServer=" + str3 + ", ProxyServerSSLRequired=" + bool);
              // Try each combination of mailbox and server name until a profile can be created
              try
              {
                paramMAPIExMessageBackupManager.createProfileWithIProfAdmin(paramString1, str1, str2, str3, bool);
              }
              catch (Exception localException6)
              {
                if (paramMAPIExMessageBackupManager.isProfileExist(paramString1))
                  paramMAPIExMessageBackupManager.deleteProfile(paramString1);
                try
                {
                  paramMAPIExMessageBackupManager.createProfileWithIProfAdmin(paramString1, str1, paramString3, str3, bool);
                }
                catch (Exception localException7)
                {
                  if (paramMAPIExMessageBackupManager.isProfileExist(paramString1))
                    paramMAPIExMessageBackupManager.deleteProfile(paramString1);
                  try
                  {
                    paramMAPIExMessageBackupManager.createProfileWithIProfAdmin(paramString1, str1, str, str3, bool);
                  }
                  catch (Exception localException8)
                  {
                    if (paramMAPIExMessageBackupManager.isProfileExist(paramString1))
                      paramMAPIExMessageBackupManager.deleteProfile(paramString1);
                    try
                    {
                      paramMAPIExMessageBackupManager.createProfileWithIProfAdmin(paramString1, paramString5, str2, str3, bool);
                    }
                    catch (Exception localException9)
                    {
                      if (paramMAPIExMessageBackupManager.isProfileExist(paramString1))
                        paramMAPIExMessageBackupManager.deleteProfile(paramString1);
                      try
                      {
                        paramMAPIExMessageBackupManager.createProfileWithIProfAdmin(paramString1, paramString5, paramString3, str3, bool);
                      }
                      catch (Exception localException10)
                      {
                        if (paramMAPIExMessageBackupManager.isProfileExist(paramString1))
                          paramMAPIExMessageBackupManager.deleteProfile(paramString1);
                        paramMAPIExMessageBackupManager.createProfileWithIProfAdmin(paramString1, paramString5, str, str3, bool);
                      }
                    }
                  }
                }
              }
            }
            else
            {
              paramMAPIExMessageBackupManager.createProfileWithIProfAdmin(paramString1, paramString5, paramString3, "", false);
            }
            // Marks that this call created the profile, so a later failure in this method deletes
            // it again.
            i = 1;
          }
          catch (MSExMessageExpt localMSExMessageExpt1)
          {
            if (MAPIConstants.debugEnabled)
              localMSExMessageExpt1.printStackTrace();
            // A missing mailbox is reported as is; other failures remove any partial profile and
            // are rewrapped with a setup message.
            if ((localMSExMessageExpt1 instanceof MSExMessageExpt$UserNotContainMailboxException))
              throw localMSExMessageExpt1;
            if (paramMAPIExMessageBackupManager.isProfileExist(paramString1))
              paramMAPIExMessageBackupManager.deleteProfile(paramString1);
            str1 = MAPIExMessageBackupManager.getErrorMessage(localMSExMessageExpt1);
            str3 = "Setup cannot create the MAPI profile required for Exchange mail level backup" + (str1 != null ? ". Error = " + str1 : "");
            throw new MSExMessageExpt(str3);
          }
        }
        session = paramMAPIExMessageBackupManager.logonSession(paramString1, MAPIExMessageBackupManager.schedulerMode);
        serverDN = paramMAPIExMessageBackupManager.getServerDN(session.getRef());
        // For DAG setups the returned host name is replaced by the server the session actually
        // logged on to.
        if (paramMAPIExMessageBackupManager.isDAGType())
          str = paramMAPIExMessageBackupManager.getServerName(session.getRef());
        if (MAPIConstants.debugEnabled)
          MAPIExMessageBackupManager.logMessage("loadSession", "ServerDN=" + serverDN + ", Local Host=" + str);
        // A new session invalidates stores opened by an earlier one, so cached mailboxes and both
        // stores are released and reopened below.
        if (mailboxStore != null)
        {
          if (MAPIConstants.debugEnabled)
            MAPIExMessageBackupManager.logMessage("loadSession", "Close All Cached User Mailbox");
          paramMAPIExMessageBackupManager.closeAllCachedUserMailbox();
          if (MAPIConstants.debugEnabled)
            MAPIExMessageBackupManager.logMessage("loadSession", "Release Mailbox Store");
          paramMAPIExMessageBackupManager.releaseStore(mailboxStore.getRef());
          mailboxStore = null;
        }
        if (publicFolderStore != null)
        {
          if (MAPIConstants.debugEnabled)
            MAPIExMessageBackupManager.logMessage("loadSession", "Release Public Folder Store");
          paramMAPIExMessageBackupManager.releaseStore(publicFolderStore.getRef());
          publicFolderStore = null;
        }
      }
      catch (MSExMessageExpt localMSExMessageExpt2)
      {
        if (i != 0)
          paramMAPIExMessageBackupManager.deleteProfile(paramString1);
        throw localMSExMessageExpt2;
      }
    if (mailboxStore == null)
    {
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("loadSession", "Load Mailbox Store");
      mailboxStore = paramMAPIExMessageBackupManager.getExchangePrivateStore(session.getRef());
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("loadSession", "List All User Mailboxes");
    }
    // The public folder store is opened only when the PowerShell manager reports public folders
    // enabled; without a manager it is never loaded.
    if ((paramMSExchangePSManager != null) && (paramMSExchangePSManager.isPublicFolderEnabled()) && (publicFolderStore == null))
    {
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("loadSession", "Load Public Folder Store");
      publicFolderStore = paramMAPIExMessageBackupManager.getExchangePublicStore(session.getRef());
    }
    return str;
  }

  private void releaseSession(MAPIExMessageBackupManager paramMAPIExMessageBackupManager, MSExchangePSManager paramMSExchangePSManager)
    throws MSExMessageExpt
  {
    if (paramMSExchangePSManager != null)
      paramMSExchangePSManager.reset();
    if (MAPIConstants.debugEnabled)
      MAPIExMessageBackupManager.logMessage("releaseSession", "Close ALL cached User Mailbox");
    try
    {
      if (false)
        throw (MSExMessageExpt) null;
      paramMAPIExMessageBackupManager.closeAllCachedUserMailbox();
    }
    catch (MSExMessageExpt localMSExMessageExpt)
    {
      if (MAPIConstants.debugEnabled)
      {
        localMSExMessageExpt.printStackTrace();
        MAPIExMessageBackupManager.logMessage("releaseSession", "Failed to close ALL cached User Mailbox. Error=" + localMSExMessageExpt.getMessage());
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
        paramMAPIExMessageBackupManager.releaseStore(mailboxStore.getRef());
      }
      catch (MSExMessageExpt localMSExMessageExpt1)
      {
        if (MAPIConstants.debugEnabled)
        {
          localMSExMessageExpt1.printStackTrace();
          MAPIExMessageBackupManager.logMessage("releaseSession", "Failed to release Mailbox Store. Error=" + localMSExMessageExpt1.getMessage());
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
        paramMAPIExMessageBackupManager.releaseStore(publicFolderStore.getRef());
      }
      catch (MSExMessageExpt localMSExMessageExpt2)
      {
        if (MAPIConstants.debugEnabled)
        {
          localMSExMessageExpt2.printStackTrace();
          MAPIExMessageBackupManager.logMessage("releaseSession", "Failed to release Public Folder Store. Error=" + localMSExMessageExpt2.getMessage());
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
        paramMAPIExMessageBackupManager.releaseResources(session.getRef());
      }
      catch (MSExMessageExpt localMSExMessageExpt3)
      {
        if (MAPIConstants.debugEnabled)
        {
          localMSExMessageExpt3.printStackTrace();
          MAPIExMessageBackupManager.logMessage("releaseSession", "Failed to release Session. Error=" + localMSExMessageExpt3.getMessage());
        }
        throw localMSExMessageExpt3;
      }
      finally
      {
        session = null;
      }
    }
  }

  final String reloadSession(MAPIExMessageBackupManager paramMAPIExMessageBackupManager, MSExchangePSManager paramMSExchangePSManager, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
    throws MSExchangeExpt
  {
    try
    {
      releaseSession(paramMAPIExMessageBackupManager, paramMSExchangePSManager);
    }
    catch (MSExchangeExpt localMSExchangeExpt)
    {
    }
    reloadMAPI(paramMAPIExMessageBackupManager, paramString4);
    try
    {
      return loadSession(paramMAPIExMessageBackupManager, paramMSExchangePSManager, paramString1, paramString2, paramString3, paramString4, paramString5);
    }
    catch (MSExchangeExpt localMSExchangeExpt1)
    {
      // The cause is kept only as message text in the new exception.
      throw new MSExchangeExpt("Failed to reload session. Error: " + localMSExchangeExpt1.getMessage());
    }
  }

  private boolean reloadMAPI(MAPIExMessageBackupManager paramMAPIExMessageBackupManager, String paramString)
  {
    try
    {
      RegistryAccess localRegistryAccess = RegistryUtil.getRegistry();
      // Timeout passed to the reload in seconds.
      int i = 30;
      // Stays -1 unless exactly one MAPISP32.EXE is found and the wrapper process count is not
      // above one; with -1 the task list is logged and the reload is still attempted with that
      // pid.
      long l = -1L;
      try
      {
        ArrayList localArrayList1 = null;
        String str1 = MAPIExMessageBackupManager.getWrapperName(paramString);
        if (MAPIConstants.debugEnabled)
          MAPIExMessageBackupManager.logMessage("reloadMAPI", "Get Process Info of '" + str1 + "'");
        if (callback != null)
          callback.logHideInfo("Get Process Info of '" + str1 + "'");
        try
        {
          localArrayList1 = localRegistryAccess.getProcessInfo(str1);
        }
        catch (Throwable localThrowable2)
        {
        }
        // Several wrapper processes make the process to target ambiguous, so the MAPISP32.EXE
        // lookup is skipped.
        if ((localArrayList1 != null) && (localArrayList1.size() > 1))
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
          ArrayList localArrayList2 = null;
          try
          {
            localArrayList2 = localRegistryAccess.getProcessInfo("MAPISP32.EXE");
          }
          catch (Throwable localThrowable3)
          {
          }
          if (localArrayList2 != null)
            if (localArrayList2.size() == 1)
            {
              l = ((WinProcessInfo)localArrayList2.get(0)).lProcessId;
            }
            else if (localArrayList2.size() > 1)
            {
              if (MAPIConstants.debugEnabled)
                MAPIExMessageBackupManager.logMessage("reloadMAPI", "More than 1 'MAPISP32.EXE' is found");
              if (callback != null)
                callback.logHideInfo("More than 1 'MAPISP32.EXE' is found");
            }
        }
      }
      catch (Throwable localThrowable1)
      {
      }
      if (l < 0L)
      {
        String str2 = null;
        try
        {
          str2 = ProcessRunner.execute(new String[] { "tasklist" }, null, null).getOutputText();
        }
        catch (Throwable localThrowable4)
        {
          str2 = localThrowable4.getMessage();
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
      // The pid is narrowed to int for the native call.
      return paramMAPIExMessageBackupManager.reloadMAPI(i, (int)l);
    }
    catch (Throwable localThrowable5)
    {
      String str1 = MAPIExMessageBackupManager.getErrorMessage(localThrowable5) + " stack:" + ExceptionUtil.getStackTrace(localThrowable5, true);
      // str1 is never null here, so the error text is always appended.
      String str2 = "Fail to reset MAPI" + (str1 != null ? ". Error = " + str1 : "");
      if (MAPIConstants.debugEnabled)
        MAPIExMessageBackupManager.logMessage("reloadMAPI", str2);
      if (callback != null)
        callback.logHideInfo(str2);
    }
    return false;
  }

  // Accessors used by the other parts of the backup manager for the private members
  static void access$200(MAPIExMessageBackupManager$SessionController paramController, MAPIExMessageBackupManager paramMAPIExMessageBackupManager, MSExchangePSManager paramMSExchangePSManager)
    throws MSExMessageExpt
  {
    paramController.closeSession(paramMAPIExMessageBackupManager, paramMSExchangePSManager);
  }

  static void access$300(MAPIExMessageBackupManager$SessionController paramController, String paramString)
  {
    paramController.acquire(paramString);
  }

  static void access$1100(MAPIExMessageBackupManager$SessionController paramController, MAPIExMessageBackupManager$ICallback paramICallback)
  {
    paramController.setCallback(paramICallback);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable)
    throws T
  {
    throw (T) paramThrowable;
  }
}
