/*
 * Gathers the mobile-authentication helpers used by the backup commands. It derives a client
 * identity (user ID, contact emails, device name, license summary), builds push notification
 * server URLs and requests, renders QR codes, and creates, emails and checks recovery verification
 * codes. Almost every helper branches on pi.isCBK(): the cloud edition works from MobileUtils
 * constants and local license data, the other edition from the profile's server settings and
 * server commands. With simulation on, a matching simulated result code is cleared as it is used
 * and forces a failure or lets the call go on. Profile changes are written through saveProfile.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.core.profile.FreeUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import lombok.SneakyThrows;
import unnamed.ColorUtil;

import java.io.IOException;
import java.util.Date;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MobileAuthUtil {
	// Static /////////////////////////////////////////////////////////////////////////////////////

	@SneakyThrows
	public static BitMatrix generateQrCode(ListenerDispatcher listener, String content, int size) {
		// CODE_1 and CODE_3 make this call fail. CODE_2 and CODE_4 are cleared and the QR code is
		// still generated.
		if(listener.isSimulationEnabled()) {
			if(listener.getSimulatedResult() == RestoreErrorCodes.CODE_1 || listener.getSimulatedResult() == RestoreErrorCodes.CODE_3) {
				listener.clearSimulatedResult();
				throw new Exception("Fail to generate QRCode");
			}
			if(listener.getSimulatedResult() == RestoreErrorCodes.CODE_2 || listener.getSimulatedResult() == RestoreErrorCodes.CODE_4) {
				listener.clearSimulatedResult();
			}
		}
		
		if(listener.isDebugEnabled()) {
			System.out.println("[Util.QrCode] " + content);
		}
		
		// The hints select UTF-8 text, a one-module quiet zone and medium error correction. The
		// result is a size by size module matrix.
		EnumMap<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.MARGIN, 1);
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
		return new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
	}

	@SneakyThrows
	public static void saveProfile(UserProfile user) {
		// Writes the profile with its own password. @SneakyThrows lets a checked write failure
		// reach callers without being declared.
		user.write(user.getPassword(), true, true);
	}
	
	/**
	 * Builds a fresh ClientInfo from the profile and license on each call. CODE_6 simulates
	 * failure, and CODE_7 is cleared and the call goes on normally.
	 */
	protected static ClientInfo getClientInfo(ListenerDispatcher listener, ProjectInfo pi) throws Exception {
		
		if(listener.isSimulationEnabled()) {
			if(listener.getSimulatedResult() == RestoreErrorCodes.CODE_6) {
				listener.clearSimulatedResult();
				throw new Exception("Failed to get client info");
			} else if(listener.getSimulatedResult() == RestoreErrorCodes.CODE_7) {
				listener.clearSimulatedResult();
			}
		}
		
		final UserProfile user = pi.getUserProfile();
		
		ClientInfo ci = new ClientInfo();
		
		ci.userId = user.getMobileUserID();
		
		License license = null;
		
		if(pi.isCBK()) { // cloud ver
			
			// No stored mobile user ID, so one is derived from a seed that is stable for this
			// user.
			if(ci.userId == null || "".equals(ci.userId)) {
				
				String strSeed = null;
				
				if (user instanceof FreeUserProfile) {
					// Free users are seeded from their social media ID and user ID, joined by "_".
					strSeed = ((FreeUserProfile) user).getCbfSocialMediaID() + "_" + ((FreeUserProfile) user).getCbfUserId();
				} else {
					LicenseManager lm = pi.getLicenseManager();
					
					// A LicenseException still carries a license, so an invalid or expired license
					// is reported rather than treated as missing.
					try {
						license = lm.getLicense();
					} catch (LicenseException e) {
						license = e.getLicense();
					}
					
					String username = null;
					final WinFileUtil wfe = AbstractCommandInfo.getWindowsUtil();
					
					if(wfe != null) {
						username = wfe.getDomainName() + "\\" + wfe.getUsername();
					} else if (AbstractCommandInfo.getNixUtil() != null) {
						username = AbstractCommandInfo.getNixUtil().getUsername();
					} else if(AbstractCommandInfo.getMacUtil() != null) {
						username = AbstractCommandInfo.getMacUtil().getUsername();
					}
					
					if(username == null || "".equals(username)) {
						throw new Exception("Fail to get user name");
					}
					
					// Licensed users are seeded with a hash of clientId_username, and the line
					// below hashes the seed again.
					strSeed = StringUtil.hashPwdSHA2(lm.getClientId() + "_" + username);
				}
				
				ci.userId = StringUtil.hashPwdSHA2(strSeed);
			} else if (!(user instanceof FreeUserProfile)) {
				LicenseManager lm = pi.getLicenseManager();
				
				try {
					license = lm.getLicense();
				} catch (LicenseException e) {
					license = e.getLicense();
				}
			}
			
			String licId = null;
			if(license != null) {
				licId = license.getLicenseId();
			}
			
			// Trial and missing licenses both leave the client disabled. The license name shown
			// becomes "Trial License" or "No License" respectively.
			if(license != null) {
				ci.enabled = !license.isTrial();
				ci.licenseInfo = new SmsRequest(ProjectInfo.getEdition().getEditionName(), user.getName(), license.isTrial() ? "Trial License" : license.getLicenseName());
			} else {
				ci.enabled = false;
				ci.licenseInfo = new SmsRequest(ProjectInfo.getEdition().getEditionName(), user.getName(), "No License");
			}
			
			// In the cloud edition the only recovery email allowed is the license ID. A null or
			// empty ID leaves the list empty, which validateRecoveryEmail then rejects.
			if(licId != null && !"".equals(licId)) {
				ci.emails.add(licId);
			}
			
			ci.deviceName = SystemInfo.getLocalhostName() + " (" + ComputerInfo.getInstance().getOSName() + ")";
			
		} else { // obs	
			
			// Here the seed comes from the server's license key and the user name.
			if(ci.userId == null || "".equals(ci.userId)) {
				String strSeed = LicenseSeedUtil.getSeed(user.getServerSettings().getLicenseKey(), user.getName(), false);
				ci.userId = StringUtil.hashPwdSHA2(strSeed);
			}
			
			List<Contact> contacts = user.getContactList();
			
			if(contacts != null) {
				for(Contact contact : contacts) {
					// Every contact's email is accepted as a recovery address.
					ci.emails.add(contact.getEmail());	
				}
			}
			
			ci.deviceName = user.getName();
			
			// This edition always reports disabled, and its license info carries the owner, user
			// name and license key.
			ci.enabled = false;
			ci.licenseInfo = new SmsRequest(user.getOwner(), user.getName(), user.getServerSettings().getLicenseKey());
		}
		
		// save user ID to profile if it doesn't exist
		MobileAuthenticationSettings mas = user.getMobileAuthenticationSettings();
		// Persisting only when the settings ID is null or empty means later calls do not rewrite
		// the profile.
		String userID = mas.getUserID();
		if (userID == null || "".equals(userID)) {
			mas.setUserID(ci.userId);
			saveProfile(user);
		}
		
		return ci;
	}	
	
	private static String getHostPort(ServerSettings server) {
		// A negative port is left out. For example, host h with port 8080 gives "h:8080", and with
		// port -1 gives "h".
		if (server.getPort() >= 0) {
			return server.getHost() + ":" + server.getPort();
		} else {
			return server.getHost();
		}
	}
	
	public static String getPnsUrl(ProjectInfo pi) {
		return getPnsUrl(pi, false);
	}
	
	/**
	 * In the cloud edition the URL is fixed. Otherwise useHostname gives the public hostname plus
	 * "/pns" with no scheme added; without it the URL is the SSL-dependent scheme, then
	 * host[:port], then "/pns".
	 */
	public static String getPnsUrl(ProjectInfo pi, boolean useHostname) {
		String url = "";
		if(pi.isCBK()) { // cb
			url = MobileUtils.pnsUrl;
		}
		else { // obs
			ServerSettings server = pi.getUserProfile().getServerSettings();
			if (useHostname) {
				url = server.getPublicHostname() + "/pns";
			} else {
				url = server.isSSLEnabled() ? "https://" : "http://";
				url += getHostPort(server) + "/pns";
			}
		}
		return url;
	}
	
	/**
	 * Same scheme choice as getPnsUrl, but with ws/wss and the "/pnsws" path.
	 */
	public static String getPnsWebSocketUrl(ProjectInfo pi) {
		String url = "";
		if (pi.isCBK()) { // cb
			url = MobileUtils.pnsWebsocketUrl;
		} else { // obs
			ServerSettings server = pi.getUserProfile().getServerSettings();
			url = server.isSSLEnabled() ? "wss://" : "ws://";
			url += getHostPort(server) + "/pnsws";
		}
		return url;
	}
	
	/**
	 * In the non-cloud edition the tenant URL is built by TenantUrlUtil from host[:port] and the
	 * profile ID, after the scheme.
	 */
	public static String getPnsTenantUrl(ProjectInfo pi) {
		String url = "";

		if (pi.isCBK()) { // cb
			url = MobileUtils.downloadUrl;
		} else { // obs
			ServerSettings server = pi.getUserProfile().getServerSettings();
			url = server.isSSLEnabled() ? "https://" : "http://";
			String dmz = getHostPort(server);
			String tenantID = pi.getUserProfile().getID();
			url += TenantUrlUtil.getTenantUrl(dmz, tenantID);
		}
		return url;
	}
	
	/**
	 * The checks run in order and the first match wins: 1 backup manager, 2 OBC, 3 OBR, then 5
	 * home or 4 CBP. Anything else throws.
	 */
	public static int getPnsApplicationType(ProjectInfo pi) {
		if(pi.isOBM()) { // backup manager
			return 1;
		}
		
		if(pi.isOBC()) { // obc
			return 2;
		}
		
		if(pi.isObr()) { // obr
			return 3;
		}
		
		// A project that is both home edition and CBP gets 5.
		if(pi.isHomeEdition() || pi.isCBP()) {
			return pi.isHomeEdition() ? 5 : 4;
		}
		
		throw new RuntimeException("[Util.getPnsApplicationType] Unknown type");
	}
	
	public static String getAppName(ProjectInfo pi) {
		return ProjectInfo.getEdition().getAppName();
	}
	
	public static boolean isPnsEnabled(ProjectInfo pi) { 
		// Push notifications are off for a cloud-indexed project in OBC mode, and for the base and
		// home editions.
		if ((pi.isCloudIndexed() && pi.isObcMode()) || (pi.isBaseEdition() || pi.isHomeEdition())) {
			return false;
		}
		return true;
	}

	public static boolean isMobileAuthEnabled(ListenerDispatcher listener, ProjectInfo pi) {
		
		try {
			if(isPnsEnabled(pi) == false) {
				return false;
			}
			
			// Relies on the listener's cached ClientInfo, whose enabled flag is false for trial,
			// unlicensed and non-cloud clients.
			if(listener.getCache(pi).enabled) {
				return true;
			}
		} catch (Throwable e) {
			if(listener.isDebugEnabled()) {
				e.printStackTrace();
			}
			// Any error while checking counts as enabled.
			return true;
		}

		return false;
	}
	
	public static String getRecoverAllIntroduction(ProjectInfo pi) {
		String authName = ObxResources.resources.getMessage("MOBILE_FEATURE_AUTHENTICATOR");
		if (pi.isCBK()) {
			return ObxResources.resources.getMessage("MOBILE_AUTH_RECOVER_ALL_INTRODUCTION_CBK", authName, getAppName(pi));
		} else {
			return ObxResources.resources.getMessage("MOBILE_AUTH_RECOVER_ALL_INTRODUCTION_OBC", authName, ProductBase.getCbsName());
		}
	}
	
	public static VerificationCode createVerificationCode(ListenerDispatcher listener, ProjectInfo pi, String recoveryEmail, String sourceEmail) throws IOException {
		return createVerificationCode(listener, pi, recoveryEmail, sourceEmail, null);
	}
	
	/** As above, the e-mail under the given subject (null = the notification server's own). */
	public static VerificationCode createVerificationCode(ListenerDispatcher listener, ProjectInfo pi, String recoveryEmail, String sourceEmail, String subject) throws IOException {
		// The cloud edition makes the code locally and emails it through the notification server.
		// The other edition has a server command create and send it, keeping the default attempt
		// count and no error or reference.
		if (pi.isCBK()) {
			AuthRecoveryEmailSender authRecoveryEmailSender = new AuthRecoveryEmailSender(listener) {};
			RandomStringGenerator randomStringGenerator = new RandomStringGenerator();
			// The code has four uppercase letters, a configured number of digits, and an expiry of
			// now plus the configured duration. The 1000L keeps the product in long.
			VerificationCode verificationCode = new VerificationCode(
				randomStringGenerator.randomString(RandomStringGenerator.UPPERCASE_LETTERS, 4),
				randomStringGenerator.randomString("0123456789", MobileUtils.MOBILE_AUTH_VERFICATION_CODE_NUMBER_LENGTH),
				System.currentTimeMillis() + MobileUtils.MOBILE_AUTH_VERFICATION_CODE_DURATION_IN_SECONDS * 1000L);
			String currentLanguage = ObxResources.getLanguage();
			// Despite its name, language holds the date-time pattern for the current language,
			// which is used to format the expiry.
			String language = DateUtil.getDateTimeFormat(currentLanguage, true, true, true);
			Locale locale = ObxResources.getLocale(currentLanguage);
			String strExpiryDate = DateUtil.format(new Date(verificationCode.getExpiryTime()), language, locale);
			// The mail shows the code as letters-digits. verifyCode compares without the hyphen.
			String emailContent = ObxResources.resources.getMessage("MOBILE_AUTH_RECOVERY_EMAIL_GREETING", pi.getUserProfile().getName()) + "\n\n" + 
				ObxResources.resources.getMessage("MOBILE_AUTH_RECOVERY_EMAIL_BODY", 
					ObxResources.resources.getMessage("MOBILE_AUTH_VERFICATION_CODE").toLowerCase(),
					getAppName(pi),
					strExpiryDate) + "\n\n" + verificationCode.getAlphaPart() + "-" + verificationCode.getNumberPart();
			AuthRecoveryEmailResult response = authRecoveryEmailSender.sendEmail(getPnsUrl(pi), recoveryEmail, sourceEmail, subject, emailContent);
			// The send result's error, allowed attempts and reference travel with the code back to
			// the caller.
			verificationCode.error = response.getError();
			verificationCode.maxAttempts = response.getMaxAttempts();
			verificationCode.reference = response.getReference();
			return verificationCode;
		} else {
			return new VerificationCode(SendAuthRecoveryEmailCmd.sendAuthRecoveryEmail(pi, recoveryEmail));
		}
	}
	
	public static void validateRecoveryEmail(ListenerDispatcher listener, ProjectInfo pi, String recoveryEmail) throws Exception {
		
		boolean isCloud = pi.isCBK();
		
		// The format check comes first, then the empty-list check, then membership. contains is an
		// exact, case-sensitive string match.
		if(!ColorUtil.isValidEmail(recoveryEmail)) {
			throw new Exception(ObxResources.resources.getMessage("MOBILE_FEATURE_INVALID_EMAIL_ADDRESS"));
		}
		
		ClientInfo clientInfo = listener.getCache(pi);
		
		// check whether the email address is in contact list / license id in cloud
		if(clientInfo.emails.size() == 0) {
			if(isCloud) {
				throw new Exception(ObxResources.resources.getMessage("MOBILE_FEATURE_NO_EMAIL_IN_LICENSE"));
			} else {
				throw new Exception(ObxResources.resources.getMessage("MFA_NO_CONTACT_EMAIL"));
			}
		}
		
		if(!clientInfo.emails.contains(recoveryEmail)) {
			if(isCloud) {
				throw new Exception(ObxResources.resources.getMessage("MOBILE_FEATURE_EMAIL_CANNOT_BE_FOUND_IN_LICENSE"));
			} else {
				throw new Exception(ObxResources.resources.getMessage("EMAIL_CANNOT_BE_FOUND_IN_CONTACT"));
			}
		}
	}
	
	public static boolean verifyCode(ListenerDispatcher listener, VerificationCode authRecoveryInfo, String code) throws Exception {
		
		// Under simulation only CODE_8 fails. Any other state, including no simulated code, passes
		// without looking at the code.
		if(listener.isSimulationEnabled()) {
			if(listener.getSimulatedResult() == RestoreErrorCodes.CODE_8) {
				listener.clearSimulatedResult();
				return false;
			} else if(listener.getSimulatedResult() == RestoreErrorCodes.CODE_9) {
				listener.clearSimulatedResult();
			}
			return true;
		}
		
		// A missing code or missing code info is a plain mismatch, checked before expiry.
		if (authRecoveryInfo == null || code == null) {
			return false;
		} else if (System.currentTimeMillis() > authRecoveryInfo.getExpiryTime()) {
			throw new Exception(ObxResources.resources.getMessage(
				"MOBILE_AUTH_EXPIRED_BY", 
				ObxResources.resources.getMessage("MOBILE_AUTH_VERFICATION_CODE")));
		}
		// For example, parts ABCD and 123456 accept only "ABCD123456".
		return code.equals(authRecoveryInfo.getAlphaPart() + authRecoveryInfo.getNumberPart());
	}
	
	public static String getSettingsTitle(ProjectInfo pi) {
		return ObxResources.resources.getMessage(pi.isCBK() ? "MOBILE_FEATURE_SETTINGS" : "MOBILE_FEATURE_USER_PROFILE");
	}
	
	/**
	 * Keeps a two-entry login history in the profile, the previous entry and the newest, and saves
	 * it. The non-cloud edition records nothing here.
	 */
	public static void recordLoginInfo(ProjectInfo pi, MobileAuthenticationDevice device) {
		
		if(pi.isCBK() == false) { // obs
			return;
		}
		
		UserProfile user = pi.getUserProfile();
		
		List<SuccessfulLoginInfo> infoList = null;
		SuccessfulLoginInfo secondLastLoginInfo = null;
		SuccessfulLoginInfo lastLoginInfo = null;
		
		// authentication log
		if(device != null) { // mobile
			
			// A mobile login is recorded under the device's name and last access time.
			lastLoginInfo = new SuccessfulLoginInfo();
			lastLoginInfo.setAuthDeviceName(device.getDeviceName());
			lastLoginInfo.setTime(device.getLastAccessTime());
			secondLastLoginInfo = user.getLastSuccessfulLoginInfo(false);
			
		} else {
			
			lastLoginInfo = user.getLastSuccessfulLoginInfo(false);
			// A stored entry with an empty type is completed in place with the current time and
			// product name, and the previous entry is fetched with true instead.
			if(lastLoginInfo != null && "".equals(lastLoginInfo.getType())) {
				lastLoginInfo.setTime(System.currentTimeMillis());
				lastLoginInfo.setType(pi.getProductName());
				
				secondLastLoginInfo = user.getLastSuccessfulLoginInfo(true);
				
			} else {
				
				// Otherwise a new entry for this product is created at the current time.
				lastLoginInfo = new SuccessfulLoginInfo();
				lastLoginInfo.setTime(System.currentTimeMillis());
				lastLoginInfo.setType(pi.getProductName());
				secondLastLoginInfo = user.getLastSuccessfulLoginInfo(false);
			}
		}
		
		// setup data
		infoList = new LinkedList<SuccessfulLoginInfo>();
		// With no previous entry the history holds only the newest one.
		if(secondLastLoginInfo != null) {
			infoList.add(secondLastLoginInfo);	
		}
		infoList.add(lastLoginInfo);
		user.setSuccessfulLoginInfoList(infoList);
		
		// save profile
		saveProfile(user);
	}
	
	public static void logLoginSuccess(ProjectInfo pi, MobileAuthenticationDevice device) throws Exception {
		if (pi.isCBK()) {
			// Looks up the stored device by its ID and TOTP flag. That copy gets the access time,
			// and recordLoginInfo then saves it with the profile.
			device = pi.getUserProfile().getMobileAuthenticationSettings().getDevice(device.getDeviceID(), device.isTotp());
			if (device != null) {
				device.setLastAccessTime(System.currentTimeMillis());
			}  else {
				throw new RuntimeException("[Util.logLoginSuccess] Mobile authentication device not found.");
			}
			recordLoginInfo(pi, device);
		} else {
			// The server records the login time, and the profile is reloaded so it reflects the
			// change.
			UpdateMobileAuthLastLoginCmd.updateLastLogin(pi, device, System.currentTimeMillis());
			pi.loadProfileFromServer();
		}
	}
	
	/**
	 * Both overloads use the base URL from getPnsBaseUrl. The email overload passes clientUserId
	 * to the factory first.
	 */
	public static PnsResponse createPnsRequest(ProjectInfo pi, String userId, int appType) {
		return PnsRequestFactory.createRequest(getPnsBaseUrl(pi), userId, appType);
	}
	
	public static PnsResponse createPnsRequest(ProjectInfo pi, String recipientAddr, String emailAddr, int action, String clientUserId, int softwareType) {
		return PnsRequestFactory.createEmailRequest(getPnsBaseUrl(pi), clientUserId, recipientAddr, emailAddr, action, softwareType);
	}

	private static String getPnsBaseUrl(ProjectInfo pi) {
		// A set push-server host (system property com.ixdaria.pns.host) is read first, so no run needs the fixed host.
		String pnsHost = System.getProperty("com.ixdaria.pns.host");
		// A whitespace-only value counts as unset, and a set value is trimmed.
		if (pnsHost != null && !"".equals(pnsHost.trim())) return pnsHost.trim();
		if (pi.isCBK()) { // cbk
			return MobileUtils.pnsUrl;
		} else { // obs
			return "https://pns.example";
		}
	}
}
