/*
 * Gives each reseller system user that has no owner access to the SSL certificates listed in its
 * own branding settings. For each certificate, the admin's ID is added to the accessible-subadmin
 * list of the matching entry in the given EditConfigBean. The configuration is saved once, after
 * every admin has been processed.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$SslCertificate;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Iterator;
import java.util.List;

class ServerContext$8 implements Runnable {
	final List admins;
	final EditConfigBean editConfig;

	ServerContext$8(List adminList, EditConfigBean configBean) {
		admins = adminList;
		editConfig = configBean;
	}

	@Override
	public void run() {
		Iterator it = admins.iterator();
		while (it.hasNext()) {
			Admin admin = (Admin) it.next();
			if (admin.isResellerSysUser()) {
				// Only admins whose owner equals the empty string go on; reseller users with an
				// owner are skipped.
				if (!StringUtil.isEqual("", admin.getOwner())) {
					continue;
				}
				try {
					BrandingSettings brandSetting = BrandingManager.getBrandingSettings(admin, true);
					if (brandSetting != null) {
						Iterator sslCertIter = brandSetting.getServerSettings().getConnectorSettings()
								.getSSLCertificateList().iterator();
						while (sslCertIter.hasNext()) {
							SSLCertificate sslcert = (SSLCertificate) sslCertIter.next();
							EditConfigBean$SslCertificate configCert = editConfig.getSslCertificate(sslcert.getID());
							// The contains check keeps the list free of duplicates if the
							// migration runs again. If getSslCertificate finds no entry for an ID,
							// the dereference throws, and that admin is logged as failed.
							if (!configCert.getAccessibleSubadmins().contains(admin.getID())) {
								configCert.getAccessibleSubadmins().add(admin.getID());
							}
							ServerContext.getSystemLog()
									.logInfo("[Config.migrateSslCertAccessibilityList] Migrate ssl cert accessibility list for user \""
											+ admin.getDisplayName() + "\" ( ID: " + admin.getID() + " )", "", "",
											SystemLog.Type.GUIConfigInfo);
						}
					}
				} catch (Throwable err) {
					ServerContext.getSystemLog().logError(
							"[Config.migrateSslCertAccessibilityList] Unable to migrate ssl cert accessibility list move operation for admin: "
									+ admin.getDisplayName() + " ( ID: " + admin.getID() + " ) Err message = "
									+ err.getMessage(),
							err, "", "", SystemLog.Type.SystemError);
				}
			}
		}
		// This save runs even if some admins failed. It stamps the modification time before
		// DestinationManager.saveConfig writes the configuration, and a save failure is reported
		// to both standard output and the system log.
		try {
			editConfig.setAccessibilityListLastModified(System.currentTimeMillis());
			DestinationManager.saveConfig();
		} catch (Throwable err) {
			System.out.println("Unable to write cbs.json, Error =' " + err.getMessage() + "'");
			ServerContext.getSystemLog().logError(
					"[Config.migrateSslCertAccessibilityList] Unable to write cbs.json, Err message = "
							+ err.getMessage(),
					err, "", "", SystemLog.Type.SystemError);
		}
	}
}
