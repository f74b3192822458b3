/*
 * Walks a list of admins and finds those whose branding builds the QNAP installer in online mode.
 * For each, it checks whether any other enabled platform has an installed version; if none does,
 * it blanks the QNAP version and rebuilds that admin's installers. Admins are first filtered by
 * type and hostname, and also by subscription state when
 * ServerConfig.updateInvalidBackupSetValues() is true. Each admin is handled in its own try, so
 * one failure is logged and the loop goes on.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.ClientVersions;
import com.ixdaria.afc.acp.brand.obc.Version;
import com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;

import java.util.Iterator;
import java.util.List;

class ServerConfig$2
  implements Runnable
{
  final List admins;
  
  ServerConfig$2(List paramList)
  {
    this.admins = paramList;
  }
  
  @Override
  public void run()
  {
    // Read once, so every admin's expiry date is compared against the same instant.
    long tmpTimNow = System.currentTimeMillis();
    
    Iterator tmpIT = this.admins.iterator();
    Admin tmpAdmin = null;
    while (tmpIT.hasNext())
    {
      tmpAdmin = (Admin)tmpIT.next();
      try
      {
        String tmpHost;
        // ADMIN-type entries need a non-empty global CbsConfig hostname. Other types must be
        // top-level reseller system users with their own hostname, and may be skipped for an
        // expired or cobranded subscription.
        if (tmpAdmin.getType() == Admin$Type.ADMIN)
        {
          tmpHost = CbsConfig.getSettings().getHostname();
          if ((tmpHost == null) || (tmpHost.isEmpty())) {
            continue;
          }
        }
        else
        {
          if (!tmpAdmin.isTopLevelResellerSysUser()) {
            continue;
          }
          if ((tmpAdmin.getHostname() == null) || (tmpAdmin.getHostname().isEmpty())) {
            continue;
          }
          if (ServerConfig.updateInvalidBackupSetValues())
          {
            Admin$SubscriptionSettings tmpSubscriptionSettings = tmpAdmin.getSubscriptionSettings();
            if ((tmpTimNow > tmpSubscriptionSettings.getExpiryDate()) || (tmpSubscriptionSettings.isCobranding())) {
              continue;
            }
          }
        }
        BrandingSettings tmpBrandingSettings = BrandingManager.getBrandingSettingsOf(tmpAdmin, true);
        // Missing branding or client settings fall back to freshly built ClientVersions and
        // BuildOptions instead of null.
        ClientSettings tmpClientSettings = tmpBrandingSettings != null ? tmpBrandingSettings.getClientSettings() : null;
        ClientVersions tmpClientVersions = tmpClientSettings != null ? tmpClientSettings.getInstallerVersions() : new ClientVersions();
        BuildOptions tmpBuildOptions = tmpClientSettings != null ? tmpClientSettings.getBuildOptions() : new BuildOptions();
        if (tmpBuildOptions == null) {
          tmpBuildOptions = new BuildOptions();
        }
        if ((tmpBuildOptions.isQnap()) && (tmpBuildOptions.isQnapOnline()))
        {
          Version tmpInstalledQnapVersion = tmpClientVersions.getVersion("qnap", true);
          String tmpCurrentVersion = tmpInstalledQnapVersion != null ? tmpInstalledQnapVersion.getVersion() : "";
          // Nothing is done unless a non-empty QNAP version is already recorded.
          if ((tmpCurrentVersion != null) && (!"".equals(tmpCurrentVersion)))
          {
            String tmpLastVersion = "";
            String[] tmpArr = BuildOptions.PLATFORM_NAMES;
            for (String tmpPlatformName : tmpArr)
            {
              if (!"qnap".equals(tmpPlatformName))
              {
                boolean tmpValue = false;
                try
                {
                  // A value of the wrong type leaves tmpValue false, so that platform counts as
                  // disabled.
                  tmpValue = tmpBuildOptions.getBooleanValue(tmpPlatformName);
                }
                catch (SettingException$InvalidValueTypeExpt localInvalidValueTypeExpt1) {}
                if (tmpValue)
                {
                  Version tmpOtherInstalled = tmpClientVersions.getVersion(tmpPlatformName, true);
                  if (tmpOtherInstalled == null) {
                    // This continue moves on to the next platform, not the next admin.
                    continue;
                  }
                  String tmpOtherVersion = tmpOtherInstalled.getVersion();
                  // tmpLastVersion takes the first version found, then is replaced whenever
                  // isRunVersionLaterOrEqual(tmpLastVersion, candidate) holds. Example: with
                  // platforms qnap, A and B, where only A is enabled and has version "x",
                  // tmpLastVersion ends as "x" and nothing is rebuilt. With neither A nor B
                  // enabled it stays "" and the rebuild runs.
                  if (("".equals(tmpLastVersion)) || (ObcRequest.isRunVersionLaterOrEqual(tmpLastVersion, tmpOtherVersion))) {
                    tmpLastVersion = tmpOtherVersion;
                  }
                }
              }
            }
            // No other enabled platform has a version: clear the QNAP online installer version and rebuild
            if (((tmpLastVersion == null) || ("".equals(tmpLastVersion))) && 
              (tmpClientSettings != null))
            {
              // The replacement QNAP entry carries an empty version string and -1 in both numeric
              // fields.
              Version tmpQNAPVersion = new Version(false, "qnap", "", -1L, -1L);
              tmpClientVersions.setVersion(tmpQNAPVersion);
              
              CbsConfig tmpCbsConfig = CbsConfig.removeBuiltInLanguages();
              
              // tmpBrandingSettings cannot be null here, because a non-null tmpClientSettings only
              // comes from it.
              tmpCbsConfig.rebuildInstallers(BrandingManager.getBrandingId(tmpAdmin), tmpClientVersions, tmpBrandingSettings.getServerSettings().getServerVersion());
            }
          }
        }
      }
      catch (Throwable paramThrowable)
      {
        // tmpAdmin is always set before the try, so the error line names the admin that failed.
        ServerConfig.getSystemLogger().logError("[Config.rebuildQnap] Unable to rebuild QNAP online installer for admin: " + tmpAdmin
          .getName() + " ( ID: " + tmpAdmin.getID() + " ) Err message = " + paramThrowable.getMessage(), paramThrowable, "", "", SystemLog.Type.SystemError);
      }
    }
  }
}
