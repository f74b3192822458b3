/*
 * Runs MAPI mailbox operations against a MAPIExMessageBackupManager, either directly or through a
 * retry controller. Each public method checks the controller first. When it is null, the call goes
 * straight to the backup manager and any exception reaches the caller unchanged. Otherwise the
 * same call is wrapped in an anonymous MAPICallback whose action() is passed to runUntilAvailable
 * along with a label naming the method. The Object that comes back is cast, and unboxed where
 * needed, to the method's return type.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.SizedBinaryValue;
import com.ixdaria.afc.util.AfcException;

public class MAPIExecutor
  implements MAPIConstants
{
  /**
   * Package-private and set only by the constructor; every anonymous callback calls this field,
   * not the manager passed to MAPICallback's constructor.
   */
  MAPIExMessageBackupManager backupManager = null;
  /**
   * May be null, which switches every method to direct, single-attempt calls.
   */
  private MAPIExMessageBackupManager$RetryController retryController = null;
  
  public MAPIExecutor(MAPIExMessageBackupManager paramMAPIExMessageBackupManager, MAPIExMessageBackupManager$RetryController paramRetryController)
  {
    backupManager = paramMAPIExMessageBackupManager;
    retryController = paramRetryController;
  }
  
  public void saveToMessage(String paramString1, SizedBinaryValue paramPT_BINARY, String paramString2)
    throws MSExMessageExpt, AfcException
  {
    if (retryController == null)
    {
      backupManager.saveToMessage(paramString1, paramPT_BINARY, paramString2);
      return;
    }
    // The label string identifies which operation the controller is running.
    retryController.runUntilAvailable(
      "MAPIExecutor.saveToMessage", 
      new MAPICallback(backupManager)
      {
        @Override
        public Void action()
          throws MSExMessageExpt
        {
          backupManager.saveToMessage(paramString1, paramPT_BINARY, paramString2);
          return null;
        }
      });
  }
  
  /**
   * The parameters are final so the anonymous callback below can capture them.
   */
  public void restoreMessage(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final String paramString5, final String paramString6)
    throws AfcException
  {
    if (retryController == null)
    {
      backupManager.restoreMessage(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6);
      return;
    }
    retryController.runUntilAvailable(
      "MAPIExecutor.restoreMessage", 
      new MAPICallback(backupManager)
      {
        @Override
        public Void action()
        {
          backupManager.restoreMessage(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6);
          return null;
        }
      });
  }
  
  public MAPINodes listNode(final String paramString, final MAPINodes paramMAPINodes)
    throws AfcException
  {
    if (retryController == null) {
      return backupManager.listNode(paramString, paramMAPINodes);
    }
    // The cast relies on the callback's action() returning the MAPINodes from listNode.
    return (MAPINodes)retryController.runUntilAvailable(
      "MAPIExecutor.listNode", 
      new MAPICallback(backupManager)
      {
        @Override
        public MAPINodes action()
        {
          return backupManager.listNode(paramString, paramMAPINodes);
        }
      });
  }
  
  public boolean isFolderExist(final String paramString)
    throws MSExMessageExpt$DatabaseNotActiveExpt, MSExMessageExpt$ServerNotFoundExpt, MSExMessageExpt$UserNotFoundExpt, AfcException
  {
    if (retryController == null) {
      return backupManager.isFolderExist(paramString);
    }
    // The Boolean is boxed inside action() so it can travel through the controller's generic
    // result and be unboxed here.
    return ((Boolean)retryController.runUntilAvailable(
      "MAPIExecutor.isFolderExist", 
      new MAPICallback(backupManager)
      {
        @Override
        public Boolean action()
          throws MSExMessageExpt$DatabaseNotActiveExpt, MSExMessageExpt$ServerNotFoundExpt, MSExMessageExpt$UserNotFoundExpt
        {
          return Boolean.valueOf(backupManager.isFolderExist(paramString));
        }
      })).booleanValue();
  }
  
  public void mkdirs(final String paramString1, final String paramString2)
    throws MSExMessageExpt$DatabaseNotActiveExpt, MSExMessageExpt$ServerNotFoundExpt, MSExMessageExpt$UserNotFoundExpt, AfcException
  {
    if (retryController == null)
    {
      backupManager.mkdirs(paramString1, paramString2);
      return;
    }
    retryController.runUntilAvailable(
      "MAPIExecutor.mkdirs", 
      new MAPICallback(backupManager)
      {
        @Override
        public Void action()
          throws MSExMessageExpt$DatabaseNotActiveExpt, MSExMessageExpt$ServerNotFoundExpt, MSExMessageExpt$UserNotFoundExpt
        {
          backupManager.mkdirs(paramString1, paramString2);
          return null;
        }
      });
  }
  
  public boolean mkdir(final String paramString1, final String paramString2)
    throws MSExMessageExpt$DatabaseNotActiveExpt, MSExMessageExpt$ServerNotFoundExpt, MSExMessageExpt$UserNotFoundExpt, AfcException
  {
    if (retryController == null) {
      return backupManager.mkdir(paramString1, paramString2);
    }
    return ((Boolean)retryController.runUntilAvailable(
      "MAPIExecutor.mkdir", 
      new MAPICallback(backupManager)
      {
        @Override
        public Boolean action()
          throws MSExMessageExpt$DatabaseNotActiveExpt, MSExMessageExpt$ServerNotFoundExpt, MSExMessageExpt$UserNotFoundExpt
        {
          return Boolean.valueOf(backupManager.mkdir(paramString1, paramString2));
        }
      })).booleanValue();
  }
  
  /**
   * openUserMailbox is the only method that adds its own failure handling and passes two extra
   * numeric arguments to runUntilAvailable.
   */
  public long openUserMailbox(final long paramLong1, final long paramLong2, final String paramString1, final String paramString2)
    throws AfcException
  {
    if (retryController == null) {
      return backupManager.openUserMailbox(paramLong1, paramLong2, paramString1, paramString2);
    }
    return ((Long)retryController.runUntilAvailable(
      "MAPIExecutor.openUserMailbox", 
      new MAPICallback(backupManager)
      {
        @Override
        public Long action()
        {
          try
          {
            return Long.valueOf(backupManager.openUserMailbox(paramLong1, paramLong2, paramString1, paramString2));
          }
          catch (Exception localException)
          {
            // Reports the failure to the backup manager before the exception leaves the callback.
            backupManager.handleOpenMailboxFailure(1);
            // Rethrows the same exception, so the controller and caller still see the original
            // failure.
            throw localException;
          }
        }
      }, 
      1, 
      1000)).longValue();
  }
}
