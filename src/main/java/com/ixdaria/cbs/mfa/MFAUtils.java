// Written for this build: the local helpers of the console's multi-factor authentication utility class, from their callers (mfa.VerifyDevice/RecoverDevice/MfaAppRegister time limits; obs.access EditUser/EditBackupSet/destination pages, system.config.destination.EditDestination, obs.api DeleteBackupSet messages). The members that talk to the MFA/push service (devices, passcodes, TOTP users, recovery e-mails, app links and icons) are in no file and are not written here: they would need that service's protocol.
package com.ixdaria.cbs.mfa;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.PasscodeResponse;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.TotpUserResult;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.cxp.MfaAccountStatus;
import com.ixdaria.obx.core.profile.PasscodeExpiredException;


import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.PropBean;
import com.ixdaria.cbs.WebResources;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Time conversion for the MFA limits (given in seconds, as the passcode expiry the SMS client
 * turns into milliseconds) and the messages a page shows when an action needs multi-factor
 * authentication. Each message has a system-user form (key suffix "ForAdmin") and a backup-user
 * form; a null request gives the English text.
 */
public class MFAUtils
{
	private static final String KEY_PREFIX = "jsp.cbs.mfa.";

	private MFAUtils()
	{
	}

	/** A period in seconds as milliseconds. */
	public static long toMillis(long seconds)
	{
		return seconds * 1000L;
	}

	/** The action needs multi-factor authentication to be on for the account. */
	public static String getMfaRequiredMessage(HttpServletRequest request, boolean isSystemUser)
	{
		return getMessage(request, "MfaRequired", isSystemUser);
	}

	/** The callers' other name of getMfaRequiredMessage. */
	public static String getMFARequiredMessage(HttpServletRequest request, boolean isSystemUser)
	{
		return getMfaRequiredMessage(request, isSystemUser);
	}

	/** The callers' other name of getMfaRequiredMessage (the text of the page's error forward). */
	public static String getMfaRequiredError(HttpServletRequest request, boolean isSystemUser)
	{
		return getMfaRequiredMessage(request, isSystemUser);
	}

	/** The account has not set up multi-factor authentication yet. */
	public static String getNotSetupMessage(HttpServletRequest request, boolean isSystemUser)
	{
		return getMessage(request, "MfaNotSetup", isSystemUser);
	}

	/** Multi-factor authentication is not enabled for the account. */
	public static String getMfaNotEnabledMessage(HttpServletRequest request, boolean isSystemUser)
	{
		return getMessage(request, "MfaNotEnabled", isSystemUser);
	}

	private static String getMessage(HttpServletRequest request, String name, boolean isSystemUser)
	{
		return WebResources.getRequestMessage(request, KEY_PREFIX + name + (isSystemUser ? "ForAdmin" : ""));
	}

	// ---------------------------------------------------------------- mobile app branding
	// (EditSysUser, system.config.Index, UpdateBranding): the authenticator app's name is the
	// branding's MOBILE_APP_NAME custom property, per language, with the class default when unset.

	/**
	 * The default mobile app name for a language: the MOBILE_APP_NAME default of that language,
	 * else its English default.
	 */
	public static String getDefaultAppName(CustomProperties configuredProperties, String language)
	{
		PropBean bean = CustomProperties$BrandingInfo.MOBILE_APP_NAME.getPropBean(language);
		if (bean == null)
		{
			bean = CustomProperties$BrandingInfo.MOBILE_APP_NAME.getPropBean("en");
		}
		return bean != null && bean.getDefaultValue() != null ? bean.getDefaultValue() : "";
	}

	/**
	 * The branded mobile app name for a language: the MOBILE_APP_NAME value the branding sets for
	 * it, else the default name.
	 */
	public static String getBrandedAppName(CustomProperties cp, String language)
	{
		if (cp != null)
		{
			CustomPropertiesBean bean = cp.getBean(CustomPropertiesBean$Group.BRANDING_INFO, CustomProperties$BrandingInfo.MOBILE_APP_NAME.getKey());
			MessageBean message = bean != null ? bean.getMessageBean(language) : null;
			if (message != null && message.getValue() != null && !"".equals(message.getValue()))
			{
				return message.getValue();
			}
		}
		return getDefaultAppName(cp, language);
	}

	/**
	 * The iOS redemption links of an uploaded authenticator sheet (redeemCode.xls): every cell of
	 * the first sheet whose text is a link (starts with "http"), in row order; null when the bytes
	 * are not a readable sheet.
	 */
	public static List<String> readIosLinkList(byte[] substance)
	{
		List<String> links = new ArrayList<String>();
		DataFormatter formatter = new DataFormatter();
		try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(substance)))
		{
			if (workbook.getNumberOfSheets() == 0)
			{
				return links;
			}
			Sheet sheet = workbook.getSheetAt(0);
			for (Row row : sheet)
			{
				for (Cell cell : row)
				{
					String text = formatter.formatCellValue(cell).trim();
					if (text.toLowerCase().startsWith("http"))
					{
						links.add(text);
					}
				}
			}
			return links;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}


	// The branded app members (MfaAppRegister, EditSysUser, GetRegDeviceUrl) read the owner's
	// branding on the built branding classes; they do not talk to the MFA service.

	private static BrandingSettings getBranding(Admin admin)
	{
		BrandingSettings settings = admin != null ? BrandingManager.getBrandingSettingsOf(admin, true) : null;
		return settings != null ? settings : new BrandingSettings();
	}

	/** The app name an account sees: its effective owner's branded MOBILE_APP_NAME in the locale. */
	public static String getAppName(Account account, java.util.Locale locale)
	{
		Admin owner = account != null ? AccountManager.getAdminByName(account.getEffectiveOwner()) : null;
		String language = locale != null ? locale.toString() : "en";
		return getBrandedAppName(getBranding(owner).getClientSettings().getCustomProperties(), language);
	}

	/**
	 * The owner's branded mobile app icon (custom file OBC_MOBILE_APP_ICON_PNG) as a PNG data URI;
	 * "" when the branding has no icon uploaded.
	 */
	public static String getAppIconDataUri(Admin admin)
	{
		CustomFiles files = getBranding(admin).getClientSettings().getCustomFiles();
		com.ixdaria.afc.acp.brand.FileBean icon = files != null ? files.getFile(FileType.OBC_MOBILE_APP_ICON_PNG) : null;
		byte[] substance = icon != null ? icon.getSubstance() : null;
		if (substance == null || substance.length == 0)
		{
			return "";
		}
		return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(substance);
	}

	/**
	 * The page that offers the authenticator app for download (the mfa Download action) on this
	 * server, as the request reached it. No sign-in token is put in it.
	 */
	public static String getAppDownloadUrl(HttpServletRequest request, Account account)
	{
		return getAppDownloadUrl(request);
	}

	/** getAppDownloadUrl for a system user's branding page. */
	public static String getAppDownloadUrl(HttpServletRequest request, Admin admin)
	{
		return getAppDownloadUrl(request);
	}

	private static String getAppDownloadUrl(HttpServletRequest request)
	{
		return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/cbs/mfa/Download.do";
	}

	private static UnsupportedOperationException refuse(String what)
	{
		return new UnsupportedOperationException("[MFAUtils] " + what + ": the multi-factor authentication service is not available on this machine");
	}

	/** Checks a recovery passcode at the MFA service: refused, the passcode is never accepted. */
	public static PasscodeResponse verifyAuthCode(HttpServletRequest request, String username, String userType, String passcodePrefix, String passcode) throws PasscodeExpiredException
	{
		throw refuse("verify recovery passcode");
	}

	/** Has the MFA service e-mail a recovery passcode: refused. */
	public static PasscodeResponse sendRecoverEmail(Account mfaUser, String userType, int passcodeLength, long passcodeExpiry)
	{
		throw refuse("send recovery passcode");
	}

	/** Deactivates a device at the MFA service: refused. */
	public static void deactivateDevice(String userID, String deviceID, String customerID)
	{
		throw refuse("deactivate device");
	}

	/** Registers a TOTP device at the MFA service: refused. */
	public static TotpUserResult addTotpDevice(String pnsHost, String userID, String username, String secretKey)
	{
		throw refuse("add TOTP device");
	}

	/** The MFA service's client user id of the account (the seed of a new TOTP token): refused. */
	public static String generateClientUserId(Account mfaUser)
	{
		throw refuse("client user id");
	}

	/** Checks a one-time password of the account: refused, the one-time password is never accepted. */
	public static void verifyOtp(MfaAccountStatus account, String otp)
	{
		throw refuse("verify one-time password");
	}

	/** Whether the mobile authentication push service can be reached: refused (the settings are not saved). */
	public static boolean isMobileAuthAvailable(HttpServletRequest request, EditConfigBean.MFA mfaBean)
	{
		throw refuse("mobile authentication");
	}

	/**
	 * The authenticator app's default icon (custom file OBC_MOBILE_APP_ICON_PNG of a branding that has
	 * none uploaded) as Base64 text, the default the branding download sends (system.config.accounts.DownloadFile).
	 * The icon's data ships in no part of this build: it is empty, and that download answers "not found".
	 */
	public static String getAppIconBase64()
	{
		return "";
	}
}
