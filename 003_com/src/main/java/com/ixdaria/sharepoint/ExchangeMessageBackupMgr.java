/*
 * Creates and holds the MAPI message backup manager for one backup set. initBackupManager builds
 * it from the set's project info and application version and stores it in the inherited
 * mapiBackupMgr field. release shuts it down and clears that field. Creation failures are rethrown
 * as exceptions that carry localized messages.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeNotInstalledException;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiSessionException;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiUiController;
import com.ixdaria.afc.microsoft.exchange.mapi.Run32BitException;
import com.ixdaria.afc.microsoft.exchange.mapi.VersionMismatchException;
import com.ixdaria.afc.microsoft.exchange.mapi.VersionNotSupportedException;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.vssdatabase.DllLoadException;
import com.ixdaria.afc.vssdatabase.VssInitializationException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.List;

public class ExchangeMessageBackupMgr extends MapiBackupManagerHolder implements PathResolver2
{
   private BackupSet backupSet;   
   
   public ExchangeMessageBackupMgr(BackupSet backupSet)
   {
      super();
      this.backupSet = backupSet;
   }

   public MAPIExMessageBackupManager initBackupManager(
                                                      Logger3 logger,
                                                      MapiUiController uiController) throws Run32BitException, VersionMismatchException, VersionNotSupportedException, MapiSessionException, VssInitializationException, DllLoadException
   {
      // useCache is true only when debug is off, and useTemp is false.
      mapiBackupMgr = createMessageBackupManager(backupSet.getProjectInfo(), backupSet.getApplicationVersion(), logger, AbstractBackupSetCmd.DEBUG == false, false, uiController);
      return mapiBackupMgr;
   }

   public static MAPIExMessageBackupManager createMessageBackupManager(
      ProjectInfo pInfo,
      String ver,
      Logger3 logger,
      boolean useCache,
      boolean useTemp,
      MapiUiController uiController) throws Run32BitException, VersionMismatchException, VersionNotSupportedException, MapiSessionException, VssInitializationException, DllLoadException
   {
      MAPIExMessageBackupManager ret = null;
      try
      {
         // Domain and user stay empty strings when there is no project info or no registry access;
         // otherwise they are read from the registry access object.
         String domain = "",
                user = "";
         if (pInfo != null)
         {
            RegistryAccess wu = ProjectInfo.getRegistryAccess();
            if (wu != null)
            {
               domain = wu.getDomainName();
               user = wu.getUsername();
            }
         }
         ret = MAPIExMessageBackupManager.create(domain, user, ver, logger, useCache, AbstractBackupSetCmd.DEBUG == false, useTemp, uiController);
      }
      catch (Run32BitException e)
      {
         // Each rethrow builds a new exception of the same type with a localized message and drops
         // the original as the cause. Declared exceptions not caught here, such as
         // MapiSessionException, pass through unchanged.
         throw new Run32BitException(MessageResources.RESOURCES.getMessage("EXCHANGE_RUN_32_BIT"));
      }
      catch (ExchangeNotInstalledException e)
      {
         throw new ExchangeNotInstalledException(MessageResources.RESOURCES.getMessage("BS_MSEXCHANGE_NOT_INSTALLED"));
      }
      catch (VersionMismatchException e)
      {
         throw new VersionMismatchException(MessageResources.RESOURCES.getMessage("BS_EXCHANGE_VERSION_MISMATCH"));
      }
      catch (VersionNotSupportedException e)
      {
         // Unlike the other cases, an unsupported version is reported as VersionMismatchException,
         // with the supported version named in the message.
         String supportedVersion = MAPIExMessageBackupManager.getSupportedVersion();
         throw new VersionMismatchException(MessageResources.RESOURCES.getMessage("BS_MSEXCHANGE_VERSION_NOT_SUPPORTED", supportedVersion));
      }
      return ret;
   }

   public static ApplicationType[] getBackupTypes()
   {
      // No backup types are offered; each call returns a new empty array.
      return new ApplicationType[0];
   }

   @Override
   public void release()
   {
      // Shutdown is a static call. The field is cleared only if shutdown succeeds; a failure is
      // only printed, so a later release tries again.
      if (mapiBackupMgr != null)
      {
         try
         {
            MAPIExMessageBackupManager.shutdown();
            mapiBackupMgr = null;
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
      }
   }

   @Override
   public List listItems(String path, String filter, boolean includeDeleted)
   {
      // Returns null instead of a list, so callers must handle null.
      return null;
   }

   @Override
   public String resolve(String path)
   {
      // Delegates to the manager returned by the inherited getMapiBackupMgr.
      return getMapiBackupMgr().resolvePath(path);
   }
   
}
