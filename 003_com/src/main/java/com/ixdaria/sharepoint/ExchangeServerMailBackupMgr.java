/*
 * Gives the inherited ExchangeAppManager an Exchange server view: the inherited manager is cast to
 * ExchangeServerManager, and the destination lookups all return the backup set's Exchange server
 * mail source. The constructor can optionally check the server's version against the set's
 * application version before use.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.cbs.ExchangeAppManager;

import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.VersionMismatchException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.io.IOException;
import com.ixdaria.aua.CloudManager;

public class ExchangeServerMailBackupMgr extends ExchangeAppManager
{

   public ExchangeServerMailBackupMgr(BackupSet backupSet, String dataSrcId, boolean chkVer) throws VersionMismatchException, IOException {

      super(backupSet, dataSrcId);

      if (chkVer) {

         // Check Exchange server version
         String bsVerInfo = backupSet.getApplicationVersion();

         // Null version info aborts with a RuntimeException rather than a version mismatch.
         ServerVersionInfo exchgSvrVerInfo = getExchangeServer().getServerVersionInfo();

         if (exchgSvrVerInfo == null) {

            throw new RuntimeException("[ExchangeServerMailBackupMgr] Failed to get ServerVersionInfo.");

         }

         // The server version is compared as major.minor; e.g. major 15 and minor 1 give "15.1".
         if (!MSExchangeBackupManager.isVersionMatched(bsVerInfo, exchgSvrVerInfo.getMajorVersion() + "." + exchgSvrVerInfo.getMinorVersion())) {

            throw new VersionMismatchException(MessageResources.RESOURCES.getMessage("BS_EXCHANGE_VERSION_MISMATCH"));

         }

      }

   }

   public ExchangeServerMailSource getMailSource(BackupSet backupSet) {

      return backupSet.getExchangeServerMailSource();

   }

   public ExchangeServerManager getExchangeServer() {

      // The cast fails with ClassCastException if the inherited manager is of another kind.
      return (ExchangeServerManager) manager;

   }

   @Override
   public ExchangeOnlineManager getExchangeManager() {

      return getExchangeServer();

   }

   @Override
   public Office365ExchangeOnlineDestination getOffice365Destination(BackupSet bSet) {

      // This compiles because ExchangeServerMailSource is assignable to the Office 365 destination
      // type.
      return getMailSource(bSet);

   }

   @Override
   public AbstractDestination findDestination(BackupSet bSet) {

      return getMailSource(bSet);

   }

   @Override
   public ExchangeOnlineManager getCloudManager() {

      return getExchangeServer();

   }

}
