/*
 * Grants reseller system users whose owner is the empty string access to the SSL certificates of
 * their branding. For each such admin, every certificate ID in the branding's connector settings
 * is looked up in the EditConfigBean, and the admin's ID is added to that certificate's
 * accessible-subadmins list. After all admins, the last-modified time is stamped and CbsConfig is
 * saved, even when no admin qualified.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.SslCertificate;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Iterator;
import java.util.List;

class ServerConfig$12
  implements Runnable
{
  final List admins;
  final EditConfigBean editConfigBean;
  
  ServerConfig$12(List admins, EditConfigBean editConfigBean)
  {
    this.admins = admins;
    this.editConfigBean = editConfigBean;
  }
  
  @Override
  public void run()
  {
    Iterator tmpIT = this.admins.iterator();
    Admin tmpAdmin = null;
    while (tmpIT.hasNext())
    {
      tmpAdmin = (Admin)tmpIT.next();
      if ((tmpAdmin.isResellerSysUser()) && (StringUtil.isEqual("", tmpAdmin.getOwner())))
      {
        try
        {
          BrandingSettings tmpBrandingSettings = BrandingManager.getBrandingSettingsOf(tmpAdmin, true);
          // Admins without branding settings are skipped with no log entry.
          if (tmpBrandingSettings == null) {
            continue;
          }
          List<SSLCertificate> tmpList = tmpBrandingSettings.getServerSettings().getConnectorSettings().getSSLCertificateList();
          for (SSLCertificate tmpCert : tmpList)
          {
            EditConfigBean.SslCertificate tmpTargetCert = this.editConfigBean.getSslCertificate(tmpCert.getID());
            // The contains check keeps the ID from being added twice when the migration runs
            // again.
            if (!tmpTargetCert.getAccessibleSubadmins().contains(tmpAdmin.getID())) {
              tmpTargetCert.getAccessibleSubadmins().add(tmpAdmin.getID());
            }
            // This info line is inside the certificate loop, so it is written once per
            // certificate, not once per admin.
            ServerConfig.getSystemLogger().logInfo("[Config.migrateSslCertAccessibilityList] Migrate ssl cert accessibility list for user \"" + 
              tmpAdmin.getDisplayName() + "\" ( ID: " + tmpAdmin.getID() + " )", "", "", SystemLog.Type.GUIConfigInfo);
          }
        }
        catch (Throwable tmpThrowable)
        {
          // A failure stops the rest of this admin's certificates, but the loop continues with the
          // next admin.
          ServerConfig.getSystemLogger().logError("[Config.migrateSslCertAccessibilityList] Unable to migrate ssl cert accessibility list move operation for admin: " + 
            tmpAdmin.getDisplayName() + " ( ID: " + tmpAdmin.getID() + " ) Err message = " + tmpThrowable.getMessage(), tmpThrowable, "", "", SystemLog.Type.SystemError);
        }
      }
    }
    try
    {
      long tmpRuntime = System.currentTimeMillis();
      
      // Stamped and saved outside the admin loop, so one write covers every change.
      this.editConfigBean.setAccessibilityListLastModified(tmpRuntime);
      
      CbsConfig.save();
    }
    catch (Throwable tmpThrowable1)
    {
      // A save failure goes to stdout and to the system log.
      System.out.println("Unable to write cbs.json, Error =' " + tmpThrowable1.getMessage() + "'");
      ServerConfig.getSystemLogger().logError("[Config.migrateSslCertAccessibilityList] Unable to write cbs.json, Err message = " + tmpThrowable1.getMessage(), tmpThrowable1, "", "", SystemLog.Type.SystemError);
    }
  }
}
