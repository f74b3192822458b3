// Written for this build: MFA one-time passcodes (own in-memory form of this build, see below); members taken from its callers.
package com.ixdaria.cbs.core.mfa;

import com.ixdaria.afc.cloud.CloudException;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.core.mfa.twilio.TwilioAccessInfo;
import com.ixdaria.cbs.core.mfa.twilio.TwilioSMSManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.obs.SendLimitSettings;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Passcodes are generated with SecureRandom and kept in memory only, per (account type, account
 * name), one per target (phone number "+CCnnn" or e-mail address), until they are verified (then
 * consumed), cleared or expired. The prefix/code lengths and the lifetime are this build's own form.
 */
public class PasscodeManager
{
	public enum Type
	{
		USER("user"), SYSTEM("system");

		private final String name;

		Type(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}
	}

	/** Lifetime of a passcode (own value of this build). */
	private static final long PASSCODE_LIFETIME = 10L * 60 * 1000;
	private static final int PREFIX_LENGTH = 4;
	private static final int CODE_LENGTH = 6;

	private static final SecureRandom RANDOM = new SecureRandom();

	/** "type\nname" -> (target -> passcode). */
	private static final Map<String, Map<String, PasscodeResult>> PASSCODES = new ConcurrentHashMap<>();

	private static String accountKey(Type type, String name)
	{
		return (type != null ? type.getName() : "") + "\n" + (name != null ? name : "");
	}

	private static Map<String, PasscodeResult> getPasscodes(Type type, String name, boolean create)
	{
		String key = accountKey(type, name);
		return create ? PASSCODES.computeIfAbsent(key, k -> new ConcurrentHashMap<>()) : PASSCODES.get(key);
	}

	private static PasscodeResult newPasscode()
	{
		StringBuilder prefix = new StringBuilder();
		for (int i = 0; i < PREFIX_LENGTH; i++)
			prefix.append((char) ('A' + RANDOM.nextInt(26)));
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++)
			code.append((char) ('0' + RANDOM.nextInt(10)));
		long now = System.currentTimeMillis();
		return new PasscodeResult(prefix.toString(), code.toString(), now, now + PASSCODE_LIFETIME);
	}

	/** The live (not expired) passcode last sent to the target, or null. */
	public static PasscodeResult getPasscode(Type type, String name, String target)
	{
		Map<String, PasscodeResult> passcodes = getPasscodes(type, name, false);
		if (passcodes == null || target == null)
			return null;
		PasscodeResult result = passcodes.get(target);
		if (result != null && result.isExpired())
		{
			passcodes.remove(target, result);
			return null;
		}
		return result;
	}

	/** The code of the backup user's newest live passcode, or null when none is pending. */
	public static String getPasscode(User user)
	{
		if (user == null)
			return null;
		Map<String, PasscodeResult> passcodes = getPasscodes(Type.USER, user.getName(), false);
		if (passcodes == null)
			return null;
		PasscodeResult newest = null;
		for (PasscodeResult result : passcodes.values())
			if (!result.isExpired() && (newest == null || result.getSentTime() > newest.getSentTime()))
				newest = result;
		return newest != null ? newest.getPasscode() : null;
	}

	public static boolean isPasscodeSet(Account account)
	{
		if (account == null)
			return false;
		Map<String, PasscodeResult> passcodes = getPasscodes(account.getMfaUserType(), account.getName(), false);
		return passcodes != null && !passcodes.isEmpty();
	}

	public static void clearPasscode(Account account)
	{
		if (account != null)
			PASSCODES.remove(accountKey(account.getMfaUserType(), account.getName()));
	}

	/**
	 * Makes a new passcode for the phone and sends it by SMS through Twilio (the given access info,
	 * else the server's SMS verification settings). While the last passcode's resend cooldown has
	 * not ended it is returned again unless the pre-check is skipped. The send limit record, when
	 * given, counts the send.
	 */
	public static PasscodeResult sendPasscode(Type type, String name, String phone, boolean isSkipResendPrecheck,
			TwilioAccessInfo accessInfo, SendLimitSettings sendLimit) throws CloudException // TwilioSMSManager (sneaky) raises CloudException for missing access info / failed sends
	{
		PasscodeResult last = getPasscode(type, name, phone);
		if (last != null && !isSkipResendPrecheck)
		{
			long cooldown = CbsConfig.getEditConfigBean().getMfa().getSmsVerification().getResendCooldownTime() * 60L * 1000;
			if (System.currentTimeMillis() < last.getSentTime() + cooldown)
				return last;
		}

		PasscodeResult result = newPasscode();
		TwilioAccessInfo info = accessInfo != null ? accessInfo
				: CbsConfig.getEditConfigBean().getMfa().getSmsVerification().getAccessInfo();
		if (!new TwilioSMSManager(info).sendSms(result.getPrefix() + "-" + result.getPasscode(), phone))
			throw new RuntimeException("Failed to send passcode to " + phone);

		getPasscodes(type, name, true).put(phone, result);
		if (sendLimit != null)
		{
			sendLimit.setSendCount(sendLimit.getSendCount() + 1);
			sendLimit.setLastSendTime(result.getSentTime());
		}
		return result;
	}

	/**
	 * Checks the typed prefix and passcode against the one sent to the phone (or, without a phone,
	 * to the e-mail address) and consumes it. Throws with a message bundle key when it does not match.
	 */
	public static void verifyPasscode(Type type, String name, String owner, int countryCode, String phoneNumber,
			String prefix, String passcode, String email, String browserInfo, String ipAddress, String host,
			boolean isFromConfig, EditConfigBean editConfigBean) throws Exception
	{
		String target = phoneNumber != null && !phoneNumber.isEmpty() ? "+" + countryCode + phoneNumber : email;
		Map<String, PasscodeResult> passcodes = getPasscodes(type, name, false);
		PasscodeResult result = passcodes != null && target != null ? passcodes.get(target) : null;
		if (result == null)
			throw new Exception("PASSCODE_NOT_EXIST");
		if (result.isExpired())
		{
			passcodes.remove(target, result);
			throw new Exception("PASSCODE_EXPIRED");
		}
		if (!result.getPrefix().equalsIgnoreCase(prefix != null ? prefix.trim() : "")
				|| !result.getPasscode().equals(passcode != null ? passcode.trim() : ""))
			throw new Exception("PASSCODE_INCORRECT");
		passcodes.remove(target, result);
	}

	/** Records a successful MFA logon on the account's login history. */
	public static void recordLogin(Account account, String browserInfo, String ipAddress, String host,
			String phoneNumber, String deviceName, long time)
	{
		if (account == null)
			return;
		account.addSuccessfulLoginInfo(new SuccessfulLoginInfo(browserInfo != null ? browserInfo : "",
				ipAddress != null ? ipAddress : (host != null ? host : ""), phoneNumber != null ? phoneNumber : "",
				time, deviceName != null ? deviceName : ""));
	}

	/** Records the device as authorized (on the account's login history) and saves the account. */
	public static void addAuthorizedDevice(Account account, String browserInfo, String ipAddress, String host,
			String phoneNumber, String deviceName, long time)
	{
		if (account == null)
			return;
		recordLogin(account, browserInfo, ipAddress, host, phoneNumber, deviceName, time);
		account.writeProfileFile();
	}

	/** The system user bean being edited on the configuration page whose name is given, or null. */
	public static EditSysUserBean getEditSysUserBean(EditConfigBean editConfigBean, String name)
	{
		if (editConfigBean == null || name == null || editConfigBean.getSysUsersCol() == null)
			return null;
		for (Object o : editConfigBean.getSysUsersCol())
		{
			EditSysUserBean bean = (EditSysUserBean) o;
			if (bean != null && bean.getGeneral() != null && name.equals(bean.getGeneral().getName()))
				return bean;
		}
		return null;
	}
}
