/*
 * For each admin, checks whether the branding build options pass isQnap and isQnapOnline and
 * whether a version is recorded under the "qnap" key. If no other enabled build type has a
 * version, that entry is reset and the installers are rebuilt through
 * DestinationManager.getInstallerBuilder. Errors are caught for each admin and logged, so one
 * failure does not stop the loop.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.ClientVersions;
import com.ixdaria.afc.acp.brand.obc.Version;
import com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;

import java.util.Iterator;
import java.util.List;

class ServerContext$9 implements Runnable {
	final List admins;

	ServerContext$9(List adminList) {
		admins = adminList;
	}

	@Override
	public void run() {
		long now = System.currentTimeMillis();
		Iterator it = admins.iterator();
		while (it.hasNext()) {
			Admin admin = (Admin) it.next();
			try {
				// An ADMIN-type admin qualifies only when the server hostname is set. Any other
				// admin must be a top-level reseller user with its own hostname. When subscription
				// checks are enabled, that admin also needs a subscription that has not expired
				// and is not cobranded.
				if (admin.getType() == Admin$Type.ADMIN) {
					String hostname = DestinationManager.getServerConfig().getHostname();
					if ((hostname == null) || (hostname.isEmpty())) {
						continue;
					}
				} else {
					if ((!admin.isTopLevelResellerSysUser())
							|| ((admin.getHostname() == null) || (admin.getHostname().isEmpty()))) {
						continue;
					}
					if (ServerContext.isSubscriptionCheckEnabled()) {
						Admin$SubscriptionSettings subscription = admin.getSubscriptionSettings();
						if ((now > subscription.getExpiryDate()) || (subscription.isCobranding())) {
							continue;
						}
					}
				}
				// Missing branding or client settings fall back to new ClientVersions and
				// BuildOptions objects, and a null build-options result is replaced as well, so
				// buildOption is never null below.
				BrandingSettings brandSetting = BrandingManager.getBrandingSettings(admin, true);
				ClientSettings clientSetting = null;
				if (brandSetting != null) {
					clientSetting = brandSetting.getClientSettings();
				}
				ClientVersions clientVers = null;
				if (clientSetting != null) {
					clientVers = clientSetting.getInstallerVersions();
				} else {
					clientVers = new ClientVersions();
				}
				BuildOptions buildOption = null;
				if (clientSetting != null) {
					buildOption = clientSetting.getBuildOptions();
				} else {
					buildOption = new BuildOptions();
				}
				if (buildOption == null) {
					buildOption = new BuildOptions();
				}
				if (buildOption.isQnap() && (buildOption.isQnapOnline())) {
					Version qnapVer = clientVers.getVersion("qnap", true);
					String qnapVerStr = qnapVer != null ? qnapVer.getVersion() : "";
					if ((qnapVerStr != null) && (!"".equals(qnapVerStr))) {
						String newQnapVerStr = "";
						// Scans every build type except "qnap". Types whose value is not boolean
						// throw InvalidValueTypeExpt and are skipped, as are disabled types and
						// enabled types with no version. newQnapVerStr takes the first version
						// found and is replaced whenever
						// ObcRequest.isRunVersionLaterOrEqual(current, candidate) returns true.
						for (String buildType : BuildOptions.BUILD_TYPES) {
							if ("qnap".equals(buildType))
								continue;
							boolean enabled;
							try {
								enabled = buildOption.getBooleanValue(buildType);
							} catch (SettingException$InvalidValueTypeExpt err) {
								continue;
							}
							if (enabled) {
								Version ver = clientVers.getVersion(buildType, true);
								if (ver == null)
									continue;
								String verStr = ver.getVersion();
								if (("".equals(newQnapVerStr))
										|| (ObcRequest.isRunVersionLaterOrEqual(newQnapVerStr, verStr))) {
									newQnapVerStr = verStr;
								}
							}
						}
						// Only when no other enabled type supplied a version is the entry replaced
						// by a new Version with an empty version string and the installers
						// rebuilt. Without client settings, the admin is skipped at this point.
						if ((newQnapVerStr == null) || ("".equals(newQnapVerStr))) {
							if (clientSetting == null)
								continue;
							Version newQnapVer = new Version(false, "qnap", "", -1L);
							clientVers.setVersion(newQnapVer);

							DestinationManager.getInstallerBuilder().rebuild(BrandingManager.getBrandingKey(admin),
									clientVers, brandSetting.getServerSettings().getServerVersion());
						}
					}
				}
			} catch (Throwable err) {
				ServerContext.getSystemLog().logError("[Config.rebuildQnap] Unable to rebuild QNAP online installer for admin: "
						+ admin.getName() + " ( ID: " + admin.getID() + " ) Err message = " + err.getMessage(),
						err, "", "", SystemLog.Type.SystemError);
			}
		}
	}
}
