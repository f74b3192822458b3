/*
 * Struts action for SMS passcode verification of either an end-user account (User) or a system
 * admin (Admin), keeping its state in the SmsAuthenticationBean form and its nested
 * VerifyPasscodeBean. execute prepares the page: it resolves the phone from the request "id",
 * picks the button set and, once any resend cooldown has finished, sends a passcode through
 * PasscodeManager.sendPasscode, recording the prefix, expiry and next cooldown. verifyTrigger
 * checks the entered code, puts the account into the session, persists it, drops the
 * pending-verification attributes, then applies the restricted-IP and password-expiry checks
 * before choosing a forward. resendTrigger sends a fresh code, subject to lockout and cooldown.
 * Request URIs under /cbs/system/config/VerifyPasscode count as the configuration page, which
 * changes credentials, send limits, logged client details and the final forward.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.cbs.core.mfa.PasscodeManager.Type;
import com.ixdaria.cbs.core.mfa.PasscodeResult;
import com.ixdaria.cbs.core.mfa.twilio.TwilioAccessInfo;
import com.ixdaria.cbs.core.pol.PasswordPolicyChecker;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.obs.access.user.profile.EditPassword.PasswordStatus;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.profile.SecuritySettingsBean;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.LdapSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.Phone;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.obs.RecoverySettings;
import com.ixdaria.obx.cxp.obs.SendLimitSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.text.MessageFormat;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class VerifyPasscode extends EditTabs<VerifyPasscode> implements IConstant
{
	/**
	 * Shared instance passed to the inherited getActionForward overload in execute, which checks
	 * each bean before the page is built.
	 */
	private static final VerifyPasscode instance = new VerifyPasscode();
	
	public static final ITrigger<VerifyPasscode> verifyTrigger = (pAction, pMapping, pForm, pRequest,
			pResponse) -> {
		SmsAuthenticationBean lSmsAuthenticationBean = ((SmsAuthenticationBean) pForm);
		VerifyPasscodeBean lVerifyPasscodeBean = lSmsAuthenticationBean.getVerifyPasscodeBean();
		// Without the nested bean that execute creates, there is no passcode page state to check
		// against.
		if (lVerifyPasscodeBean == null)
			return null;

		HttpSession lSession = pRequest.getSession();
		User lUser = lSmsAuthenticationBean.getUser();
		Admin lSysUser = lSmsAuthenticationBean.getSysUser();
		Phone lPhoneToVerify = lSmsAuthenticationBean.getPhoneToVerify();
		String lEmailToVerify = lSmsAuthenticationBean.getEmailToVerify();

		if (!lSmsAuthenticationBean.isLoggedIn())
		{
			return getActionForward(pMapping, "failure", pRequest, pResponse);
		}
		if (lPhoneToVerify == null)
		{
			lSmsAuthenticationBean.setErrorMessage(ObxMessages.MessageBundle.getMessage("NO_PHONE_FOUND"));
			return null;
		}
		// An empty entry is rejected before contacting PasscodeManager, with a "value cannot be
		// empty" message naming the passcode field.
		if (lVerifyPasscodeBean.getPasscode().isEmpty())
		{
			lSmsAuthenticationBean.setErrorMessage(WebResources.getRequestMessage(pRequest,
					"jsp.js_variable.BackupSet.ValCannotBeEmpty", ObxMessages.MessageBundle
							.getMessage("PASSCODE", WebResources.getRequestLocale(pRequest))));
			return null;
		}
		boolean isFromConfig = pRequest.getRequestURI()
				.startsWith("/cbs/system/config/VerifyPasscode");
		// The user's name wins when a User is present; otherwise the admin's name is used.
		String lUserName = lUser != null ? lUser.getName() : lSysUser.getName();
		try
		{
			IndexBean lIndexBean = (IndexBean) lSession
					.getAttribute("ShowConfigurationIndexBean");
			// Verification signals rejection by throwing, so reaching the next line means the code
			// was accepted. Only user accounts pass an owner. The configuration page passes null
			// for browser info, remote address and host.
			PasscodeManager.verifyPasscode(lUser != null ? Type.USER : Type.SYSTEM, lUserName,
					lUser != null ? lUser.getOwner() : null, lPhoneToVerify.getCountryCode(),
					lPhoneToVerify.getPhoneNumber(), lVerifyPasscodeBean.getPasscodePrefix(),
					lVerifyPasscodeBean.getPasscode(), lEmailToVerify,
					isFromConfig ? null : CbsWebUtil.getBrowserInfo(pRequest),
					isFromConfig ? null : Util.getRemoteAddr(pRequest, true),
					isFromConfig ? null : Util.getRequestHost(pRequest), isFromConfig,
					lIndexBean != null ? lIndexBean.getEditConfigBean() : null);

			// Only one account kind is kept in the session: setting one key removes the other. If
			// both accounts were present, the admin block runs last and "system" remains.
			if (lUser != null)
			{
				lSession.setAttribute("user", lUser);
				lSession.removeAttribute("system");
			}

			if (lSysUser != null)
			{
				lSession.setAttribute("system", lSysUser);
				lSession.removeAttribute("user");
			}

			lSession.removeAttribute("SmsAuthenticationBean");

			RecoverySettings lRecoverySettings = lSmsAuthenticationBean.getRecoverySettings();
			if (lRecoverySettings != null)
				lRecoverySettings.setExpiryTime(-2);
		}
		catch (Exception e)
		{
			// The exception message is first treated as a message-bundle key for the request
			// locale. If that lookup throws, the raw message is shown instead.
			String lErrorMessage;
			try
			{
				lErrorMessage = (ObxMessages.MessageBundle.getMessage(e.getMessage(),
						WebResources.getRequestLocale(pRequest)));
			}
			catch (Exception e2)
			{
				lErrorMessage = e.getMessage();
			}

			lSmsAuthenticationBean.setErrorMessage(lErrorMessage);
			// The log entry carries the user, phone, optional email and passcode prefix, but masks
			// the entered passcode as "******". It is recorded as UserAuthFailed before falling
			// back to the "failure" forward.
			com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError(
					"[VerifyPasscode.TRIGGER_VERIFY] User = "
							+ (lUserName != null ? lUserName : "null") + " Phone Number = "
							+ lPhoneToVerify.getFullPhone(false)
							+ (lEmailToVerify != null ? " Email = " + lEmailToVerify : "")
							+ " Input Passcode = "
							+ (lVerifyPasscodeBean.getPasscodePrefix() != null
									? lVerifyPasscodeBean.getPasscodePrefix()
									: "null")
							+ "-"
							+ (lVerifyPasscodeBean.getPasscode() != null
									? "******"
									: "null"),
					e, lUser != null ? lUser.getLongLoginName() : "", "", SystemLog.Type.UserAuthFailed);
			return getActionForward(pMapping, "failure", pRequest, pResponse);
		}

		//Config page, update the lastVerifiedTime
		if (isFromConfig)
		{
			((IndexBean) lSession.getAttribute("ShowConfigurationIndexBean")).setSmsVerifiedStatus(1);
			// Stamps the phone as verified now, so the configuration page can show the new time.
			lPhoneToVerify.setVerifiedTime(System.currentTimeMillis());

			// When an admin edit form is open in the session, its phone rows are rebuilt from the
			// admin's phone list so they carry the updated verification time.
			EditSysUserBean lEditSysUserBean = (EditSysUserBean) lSession
					.getAttribute("EditSysUserBean");
			if (lEditSysUserBean != null)
			{
				lEditSysUserBean.getGeneral().getSecuritySettingsBean().setEditPhoneBeanList(
						SecuritySettingsBean.getEditPhoneBeanList(lSysUser.getSecuritySettings().getPhoneList()));
			}
		}
		// Persists the change: a user account writes itself, anything else rewrites the server
		// config. A write failure does not change the flow that follows.
		try
		{
			if (lSmsAuthenticationBean.getUserType() == Type.USER)
			{
				lUser.write();
			}
			else
			{
				CbsConfig.writeConfig();
			}
		}
		catch (Exception lE)
		{
		}

		// Clears the userToVerify and systemToVerify keys and the form bean, so a later visit
		// starts a new verification.
		removeToVerifyFromSession(pRequest);

		// A non-empty result means the client address is restricted. The message goes onto the
		// add-phone bean, is logged as SystemAuthFailed, and the user is sent to the recoverPhone
		// page instead of finishing the login.
		final String IP_RESULT = checkRestrictedIP(pRequest);
		if (!"".equals(IP_RESULT))
		{
			lSmsAuthenticationBean.getAddPhoneBean().setErrMsg(IP_RESULT);
			CbsConfig.migrateS3Locations().logMessage(IP_RESULT, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemAuthFailed);
			return getActionForward(pMapping, "recoverPhone", pRequest, pResponse);
		}
		else
		{
			ActionForward lForward;
			// Checks the expiry of the account that was just verified, the user when present and
			// otherwise the admin. A forward here redirects to password reset.
			if ((lForward = checkPasswordExpiry(pMapping, pRequest, pResponse,
					lUser != null ? lUser : lSysUser)) != null)
			{
				return lForward;
			}
		}
		// The configuration page returns to "verified"; a login flow continues to the success
		// mapping chosen by Logon.
		return getActionForward(pMapping, isFromConfig ? "verified" : Logon.getSysUserSuccessForwardMapping(pRequest), pRequest, pResponse);
	};

	public static final ITrigger<VerifyPasscode> prevPageTrigger = (pAction, pMapping, pForm, pRequest,
			pResponse) -> getPrevPageActionForward(pMapping, pRequest, pResponse,
					((SmsAuthenticationBean) pForm));
	public static final ITrigger<VerifyPasscode> emptyTrigger = (pAction, pMapping, pForm, pRequest,
			pResponse) -> null;

	/**
	 * Checks run in order: logged in, not locked or suspended, cooldown over. Any failure sets an
	 * error message and forwards to "failure" without sending a code.
	 */
	public static final ITrigger<VerifyPasscode> resendTrigger = (pAction, pMapping, pForm, pRequest,
			pResponse) -> {
		SmsAuthenticationBean lSmsAuthenticationBean = ((SmsAuthenticationBean) pForm);
		VerifyPasscodeBean lVerifyPasscodeBean = lSmsAuthenticationBean.getVerifyPasscodeBean();
		if (lVerifyPasscodeBean == null)
			return null;

		HttpSession lSession = pRequest.getSession();
		Phone lPhoneToVerify = lSmsAuthenticationBean.getPhoneToVerify();
		User lUser = lSmsAuthenticationBean.getUser();
		Admin lSysUser = lSmsAuthenticationBean.getSysUser();
		if (!lSmsAuthenticationBean.isLoggedIn())
		{
			return getActionForward(pMapping, "failure", pRequest, pResponse);
		}

		if (lSmsAuthenticationBean.isUserLockedOrSuspended())
		{
			lSmsAuthenticationBean.setErrorMessage(ObxMessages.MessageBundle.getMessage("USER_LOCKED_BY_MFA",
					WebResources.getRequestLocale(pRequest)));
			return getActionForward(pMapping, "failure", pRequest, pResponse);
		}

		if (!lVerifyPasscodeBean.isCooldownFinished())
		{
			// Reports the seconds left with integer division. For example, a cooldown ending
			// 45,500 ms from now shows 45.
			lSmsAuthenticationBean.setErrorMessage(ObxMessages.MessageBundle.getMessage("RESEND_PASSCODE_IS_IN_COOLDOWN",
					WebResources.getRequestLocale(pRequest), new Object[] { (lVerifyPasscodeBean.getCooldownTime() - System.currentTimeMillis()) / 1000 }));
			return getActionForward(pMapping, "failure", pRequest, pResponse);
		}

		boolean isFromConfig = pRequest.getRequestURI()
				.startsWith("/cbs/system/config/VerifyPasscode");

		// The configuration page sends without the account's send limit; other flows apply the
		// security settings' limit.
		SendLimitSettings lSendLimit = isFromConfig ? null
				: lSmsAuthenticationBean.getSecuritySettings().getSendLimitSettings();
		try
		{
			// Passing true forces setVerifyPasscodeBean to restart the cooldown and clear the
			// entered passcode, even if the old cooldown had not finished.
			setVerifyPasscodeBean(lVerifyPasscodeBean,
					getPasscode(lUser, lSysUser, lPhoneToVerify, true, isFromConfig, lSession,
							lSendLimit),
					lPhoneToVerify, true);
		}
		catch (CloudException e)
		{
			// Cloud errors are shown as they are; any other exception message is looked up as a
			// bundle key.
			lSmsAuthenticationBean.setErrorMessage(e.getMessage());
			return getActionForward(pMapping, "failure", pRequest, pResponse);
		}
		catch (Exception e)
		{
			lSmsAuthenticationBean.setErrorMessage(ObxMessages.MessageBundle.getMessage(e.getMessage(),
					WebResources.getRequestLocale(pRequest)));
			return getActionForward(pMapping, "failure", pRequest, pResponse);
		}
		return null;
	};
	
    /**
     * Returns an empty string for a permitted address and a formatted message naming the address
     * otherwise. Callers test against "".
     */
    public static String checkRestrictedIP(HttpServletRequest pRequest)
    {
        final String REMOTE_IP;
        return Util.isRestrictedIP(REMOTE_IP = Util.getRemoteAddr(pRequest))
                ? MessageFormat.format("Failed login attempt from restricted IP address {0}, please continue login in client", REMOTE_IP)
                : "";
    }

    /**
     * Check password expiry. If the password was expired, construct a forward action for redirecting
     * the user to the 'reset password' page.
     * @param pMapping action mapping
     * @param pRequest http request
     * @param pResponse http response
     * @param pAccount the account to be checked
     * @return a forward action, if the password of 'pAccount' has been expired, <code>null</code> otherwise.
     */
    public static ActionForward checkPasswordExpiry(ActionMapping pMapping, HttpServletRequest pRequest, HttpServletResponse pResponse, Account pAccount)
    {
        // A User gets its LDAP flag and its policy's password settings, or default settings when
        // no policy applies. Any other account is treated as an Admin and uses the password
        // settings of the server configuration, with the LDAP flag left false.
        User lUser = null;
        boolean lIsLdapUser = false;
        PasswordSettings lPasswordSettings;

        if (pAccount instanceof User)
        {
            lUser = (User) pAccount;

            LdapSettings lLdapSettings = lUser.getLdapSettings();
            lIsLdapUser = lLdapSettings != null && lLdapSettings.isLdapUser();

            Policy lPolicy = PolicyUtil.getPolicy(lUser, false);
            lPasswordSettings = lPolicy != null ? lPolicy.getUserSettings().getPasswordSettings() : new PasswordSettings();
        }
        else
        {
            EditConfigBean lEditConfigBean = CbsConfig.getEditConfigBean();
            lPasswordSettings = lEditConfigBean.getPasswordSettings();
        }

        // Check Password Status
        PasswordHistory lPasswordHistory = pAccount.getPasswordHistory();
        // Without a password history, no status is computed and null is returned, so the account
        // is treated as not expired.
        if (lPasswordHistory != null)
        {
            final long PASSWORD_LAST_TIME = lPasswordHistory.getPasswordLastModifiedTime();
            int lPasswordStatus = lUser != null
                    ? PasswordPolicyChecker.getPasswordStatus(lIsLdapUser, lPasswordSettings, PASSWORD_LAST_TIME)
                    : PasswordPolicyChecker.getAdminPasswordStatus((Admin) pAccount, lPasswordSettings, PASSWORD_LAST_TIME);
            // Any status other than NOT_EXPIRED redirects. For example, status 2 with 5 days left
            // gives the ResetPassword path plus "?password-status=2&expiry-remaining-days=5".
            if (lPasswordStatus != PasswordStatus.NOT_EXPIRED.ordinal())
            {
                final long EXPIRY_DAYS = PasswordSettings.getExpiryDays(lIsLdapUser, lPasswordSettings, PASSWORD_LAST_TIME);

                ActionForward lActionForward = getActionForward(pMapping, "ResetPassword", pRequest, pResponse);
                // If no ResetPassword forward is produced, null is returned, which the caller in
                // verifyTrigger reads as not expired.
                if (lActionForward != null)
                    lActionForward.setPath(lActionForward.getPath() + "?password-status=" + lPasswordStatus + "&expiry-remaining-days=" + EXPIRY_DAYS);

                return lActionForward;
            }
        }
        return null;
    }

	@Override
	public ActionForward execute(ActionMapping pMapping, ActionForm pForm, HttpServletRequest pRequest,
			HttpServletResponse pResponse)
	{
		SmsAuthenticationBean lSmsAuthenticationBean = ((SmsAuthenticationBean) pForm);
		VerifyPasscodeBean lVerifyPasscodeBean = lSmsAuthenticationBean.getVerifyPasscodeBean();
		// On the first visit the nested bean does not exist yet, so it is created and attached to
		// the form for the triggers to use.
		if (lVerifyPasscodeBean == null)
		{
			lVerifyPasscodeBean = new VerifyPasscodeBean();
			lSmsAuthenticationBean.setVerifyPasscodeBean(lVerifyPasscodeBean);
		}
		HttpSession lSession = pRequest.getSession();

		try
		{
			User lUser = lSmsAuthenticationBean.getUser();
			Admin lSysUser = lSmsAuthenticationBean.getSysUser();
			ActionForward lNotValidLicenceForward;
			// Runs the base-class check on the nested bean and then on the form. The first check
			// that yields a real forward ends the request with it.
			if ((isForward(
					(lNotValidLicenceForward = getActionForward(instance,
							lSmsAuthenticationBean.getVerifyPasscodeBean(), pMapping, pRequest,
							pResponse)))))
			{
				return lNotValidLicenceForward;
			}
			if ((isForward((lNotValidLicenceForward = getActionForward(instance,
					lSmsAuthenticationBean, pMapping, pRequest, pResponse)))))
			{
				return lNotValidLicenceForward;
			}
			if (!lSmsAuthenticationBean.isLoggedIn())
			{
				return getActionForward(pMapping, "system-logon", pRequest, pResponse);
			}

			String lId = pRequest.getParameter("id");

			// Stores the current URI on the nested bean.
			lVerifyPasscodeBean.setPath(pRequest.getRequestURI());

			Phone lPhoneToVerify = lSmsAuthenticationBean.getPhoneToVerify();
			// The phone is looked up again only when an "id" is supplied and differs from the
			// current phone, so reloads without an id keep the same Phone object.
			if (lId != null && (lPhoneToVerify == null
					|| !StringUtil.isEqual(lPhoneToVerify.getID(), lId)))
			{
				lPhoneToVerify = getPhoneById(lUser, lSysUser, lId);
				lSmsAuthenticationBean.setPhoneToVerify(lPhoneToVerify);
			}
			setRightButtons(pRequest, lSmsAuthenticationBean);
			// While the cooldown is running, the page is shown again without sending, so a reload
			// does not trigger a new SMS.
			if (!lVerifyPasscodeBean.isCooldownFinished())
				return getActionForward(pMapping, "success", pRequest, pResponse);

			try
			{
				// Always false here, so setVerifyPasscodeBean only restarts the cooldown and
				// clears the entry when the previous cooldown has finished.
				boolean isSkipResendPrecheckDebug = false;
				// Without a phone nothing is sent and the page still forwards to "success".
				if (lPhoneToVerify != null)
				{
					boolean isFromConfig = pRequest.getRequestURI()
							.startsWith("/cbs/system/config/VerifyPasscode");

					SendLimitSettings lSendLimit = isFromConfig ? null : lSmsAuthenticationBean
							.getSecuritySettings().getSendLimitSettings();
					setVerifyPasscodeBean(lVerifyPasscodeBean, getPasscode(lUser, lSysUser,
							lPhoneToVerify, isSkipResendPrecheckDebug, isFromConfig, lSession,
							lSendLimit), lPhoneToVerify, isSkipResendPrecheckDebug);
				}
			}
			catch (CloudException e)
			{
				lSmsAuthenticationBean.setErrorMessage(e.getMessage());
				return getPrevPageActionForward(pMapping, pRequest, pResponse, lSmsAuthenticationBean);
			}
			catch (Exception e)
			{
				lSmsAuthenticationBean.setErrorMessage(ObxMessages.MessageBundle.getMessage(e.getMessage(),
						WebResources.getRequestLocale(pRequest)));
				return getPrevPageActionForward(pMapping, pRequest, pResponse, lSmsAuthenticationBean);
			}
			return getActionForward(pMapping, "success", pRequest, pResponse);
		}
		catch (Throwable lE)
		{
			lE.printStackTrace();
			com.ixdaria.obs.core.ServerConfig.getSystemLogger().logThrowable(lE, "", "",
					SystemLog.Type.GUIConfigError);
		}
		return getActionForward(pMapping, "failure", pRequest, pResponse);
	}

	/**
	 * Picks the right-button set with or without a help button, depending on whether help is shown
	 * for this request.
	 */
	private void setRightButtons(HttpServletRequest pRequest, SmsAuthenticationBean pEditTabsBean)
	{
		if (HelpManager.isShowHelp(pRequest))
		{
			pEditTabsBean.setRightButtons(VerifyPasscodeBean.RIGHT_BUTTONS);
		}
		else
		{
			pEditTabsBean.setRightButtons(VerifyPasscodeBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	/**
	 * Searches the User's phones when a User is present, otherwise the admin's. Returns null when
	 * there is no list or no phone has a matching ID.
	 */
	private Phone getPhoneById(User pUser, Admin pSysUser, String pId)
	{
		List<Phone> lPhoneList = null;
		if (pUser != null)
		{
			lPhoneList = pUser.getSecuritySettings().getPhoneList();
		}
		else if (pSysUser != null)
		{
			lPhoneList = pSysUser.getSecuritySettings().getPhoneList();
		}
		if (lPhoneList == null)
			return null;

		for (Phone phone : lPhoneList)
		{
			if (StringUtil.isEqual(pId, phone.getID()))
				return phone;
		}
		return null;
	}

	/**
	 * An active recovery goes back to recoverPhone with its error cleared. Otherwise, accounts
	 * with at least one phone go to the SMS phone list, and accounts with none go to addPhone.
	 */
	private static ActionForward getPrevPageActionForward(ActionMapping pMapping,
			HttpServletRequest pRequest, HttpServletResponse pResponse,
			SmsAuthenticationBean pSmsAuthenticationBean)
	{
		if (pSmsAuthenticationBean.getRecoverySettings() != null)
		{
			pSmsAuthenticationBean.getAddPhoneBean().setErrMsg("");
			return getActionForward(pMapping, "recoverPhone", pRequest, pResponse);
		}

		if (pSmsAuthenticationBean.getSecuritySettings().getPhoneList() != null
				&& !pSmsAuthenticationBean.getSecuritySettings().getPhoneList().isEmpty())
		{
			return getActionForward(pMapping, "sms", pRequest, pResponse);
		}

		return getActionForward(pMapping, "addPhone", pRequest, pResponse);
	}

	/**
	 * Sends as SYSTEM whenever an admin is present. The number is built as "+" plus country code
	 * plus local number; for example, 1 and "5551234" become "+15551234". Twilio access info is
	 * read only on the configuration page, from the config being edited; if that lookup fails, the
	 * stack trace is printed and null is passed.
	 */
	private static PasscodeResult getPasscode(User pUser, Admin pSysUser, Phone pPhone,
			boolean pIsSkipResendPrecheckDebug, boolean pIsFromConfig, HttpSession pSession,
			SendLimitSettings pSendLimit) throws CloudException
	{
		Type lType = pSysUser != null ? Type.SYSTEM : Type.USER;
		String lUserId = pSysUser != null ? pSysUser.getName() : pUser.getName();
		int lCountryCode = pPhone.getCountryCode();
		String lPhone = pPhone.getPhoneNumber();
		TwilioAccessInfo lTwilioAccessInfo = null;

		try
		{
			if (pIsFromConfig)
			{
				IndexBean lIndexBean = (IndexBean) pSession
						.getAttribute("ShowConfigurationIndexBean");
				lTwilioAccessInfo = lIndexBean.getEditConfigBean().getMfa().getSmsVerification()
						.getAccessInfo();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return PasscodeManager.sendPasscode(lType, lUserId, "+" + lCountryCode + lPhone,
				pIsSkipResendPrecheckDebug, lTwilioAccessInfo, pSendLimit);
	}

	/**
	 * The cooldown setting is in minutes and is converted to milliseconds; for example, 2 gives
	 * now plus 120,000 ms. A new cooldown starts, and the old entry is cleared, only when forced
	 * or when the previous cooldown is over. Prefix, expiry and phone are always updated from the
	 * send result.
	 */
	private static void setVerifyPasscodeBean(VerifyPasscodeBean pVerifyPasscodeBean,
			PasscodeResult pResponse, Phone pPhone, boolean pIsSkipResendPrecheckDebug)
	{
		final long MFA_RESEND_COOLDOWN_TIME = CbsConfig.getEditConfigBean().getMfa().getSmsVerification()
				.getResendCooldownTime();
		if (pIsSkipResendPrecheckDebug || pVerifyPasscodeBean.isCooldownFinished())
		{
			pVerifyPasscodeBean
					.setCooldownTime(System.currentTimeMillis() + (MFA_RESEND_COOLDOWN_TIME * 60 * 1000));
			pVerifyPasscodeBean.setPasscode("");
		}

		pVerifyPasscodeBean.setPasscodePrefix(pResponse.getPrefix());
		pVerifyPasscodeBean.setExpireTime(pResponse.getExpireTime());
		pVerifyPasscodeBean.setPhone(pPhone);
		// With the skip-send debug flag set, the generated passcode is copied into the entry
		// field.
		if (DebugFlags.mfaSkipSendPasscodeDebug)
			pVerifyPasscodeBean.setPasscode(pResponse.getPasscode());
	}

	private static void removeToVerifyFromSession(HttpServletRequest pRequest)
	{
		HttpSession lSession = pRequest.getSession();
		lSession.removeAttribute("systemToVerify");
		lSession.removeAttribute("userToVerify");
		lSession.removeAttribute("SmsAuthenticationBean");
	}
}
