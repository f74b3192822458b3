/*
 * Static rules that decide whether mobile authentication and mobile backup v2 features are shown,
 * enabled or due a reminder, plus endpoint settings read from system properties. isAuthEnabled and
 * isAuthReminderDue build on isAuthVisible, and isBackupReminderDue builds on isMobileV2Visible,
 * each adding its own setting. Device counts are compared with the user profile's mobile v2 quota.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.MobileBackupSettings;

public class MobileUtils extends DebugConfig {

	/**
	 * Null when the property is unset.
	 */
	public static final String dataHome = System.getProperty("internal.mobile.backup.data.home");
	public static final String appHome = System.getProperty("internal.mobile.backup.app.home");
	private static final String pnsPostUrlProperty = System.getProperty("internal.mobile.backup.cbk.pns.post.url");
	private static final String pnsWebsocketUrlProperty = System.getProperty("internal.mobile.backup.cbk.pns.websocket.url");

	/**
	 * An unset or empty property falls back to the built-in default. downloadUrl, appNameUrl and
	 * logoUrl are derived from this value once at class load, so later property changes do not
	 * reach them.
	 */
	protected static final String pnsUrl = (pnsPostUrlProperty != null && !"".equals(pnsPostUrlProperty)) ? pnsPostUrlProperty : "https://pns.service.example";
	protected static final String pnsWebsocketUrl = (pnsWebsocketUrlProperty != null && !"".equals(pnsWebsocketUrlProperty)) ? pnsWebsocketUrlProperty : "wss://pns.service.example/pnsws";
	protected static final String downloadUrl = pnsUrl + "/download";
	
	public static final String appNameUrl = pnsUrl + "/api/mobileAppName";
	public static final String logoUrl = pnsUrl + "/images/logo.png";

	/**
	 * The e-mailed recovery code: four letters and this many digits, valid this long (the same
	 * form as the server's passcodes, cbs.core.mfa.PasscodeManager: 6 digits, 10 minutes).
	 */
	public static final int MOBILE_AUTH_VERFICATION_CODE_NUMBER_LENGTH = 6;
	public static final long MOBILE_AUTH_VERFICATION_CODE_DURATION_IN_SECONDS = 10L * 60;

	public static boolean isAuthVisible(ProjectInfo projectInfo, MobileAuthenticationSettings auth) {
		// hide auth for base and home edition
		if (projectInfo.isBaseEdition() || projectInfo.isHomeEdition())
			return false;

		// Reached only outside base and home editions, so an access-token user on those editions
		// is still hidden.
		if (!auth.isSupport())
			return false;

		// show auth for access token user
		if (projectInfo.isUseAccessToken() || projectInfo.isStandardEdition() || ProjectInfo.getEdition().isEnterpriseEdition() || projectInfo.isCBP()) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isMobileV2Visible(ProjectInfo projectInfo) {
		// hide mobile v2 settings for base edition
		if (projectInfo.isBaseEdition())
			return false;

		// Needs the v2 flag in the profile plus either offline mode or isCBK.
		return projectInfo.getUserProfile().isMobileV2Enabled() && (projectInfo.isOfflineMode() || projectInfo.isCBK());
	}

	public static boolean isAuthReminderDue(ProjectInfo projectInfo, MobileAuthenticationSettings auth) {
		// Due only while no device is registered.
		return isAuthVisible(projectInfo, auth) && auth.isReminderEnable() && auth.getDeviceList().size() == 0;
	}

	public static boolean isBackupReminderDue(ProjectInfo projectInfo, MobileBackupSettings mobileb) {
		return isMobileV2Visible(projectInfo) && mobileb.isReminderEnable() && !isDeviceQuotaReached(projectInfo);
	}

	public static boolean isAuthEnabled(ProjectInfo projectInfo, MobileAuthenticationSettings auth) {
		return isAuthVisible(projectInfo, auth) && auth.isEnable();
	}

	public static boolean isDeviceQuotaReached(ProjectInfo projectInfo) {
		UserProfile userProfile = projectInfo.getUserProfile();
		// Reached means at or above quota: with quota 3, three devices give true here but false in
		// isDeviceQuotaExceeded, and four devices give true in both.
		return (userProfile.getMobileBackupSettings().getDeviceList().size() >= userProfile.getMobileV2Quota());
	}

	public static boolean isDeviceQuotaExceeded(ProjectInfo projectInfo) {
		UserProfile userProfile = projectInfo.getUserProfile();
		return (userProfile.getMobileBackupSettings().getDeviceList().size() > userProfile.getMobileV2Quota());
	}
}
