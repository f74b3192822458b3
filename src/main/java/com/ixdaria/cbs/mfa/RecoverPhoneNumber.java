/*
 * Handles the page that recovers a lost second-factor phone, opened from a uid/token recovery link
 * or from the SMS login page. execute first checks the link against the account's stored
 * RecoverySettings in checkToken, then sets the AddPhoneBean path: "Message" shows an error or
 * notice, "Email" offers a recovery email, and "Phone" asks for a new number. That path chooses
 * the right-hand buttons, and the triggers act on it later. State is shared through
 * SmsAuthenticationBean, which holds the matched admin or user and the recovery settings, and its
 * AddPhoneBean. checkToken must run before the path is chosen, because it sets the error text and
 * the account fields that the choice reads.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.profile.EditPhone;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.RestoreDrillException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.Phone;
import com.ixdaria.obx.cxp.obs.RecoverySettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RecoverPhoneNumber extends EditTabs<RecoverPhoneNumber> implements IConstant
{
	private enum Type
	{
		MESSAGE,
		EMAIL,
		PHONE,
	}

	/**
	 * Shared instance passed to the inherited getActionForward, so button triggers can be
	 * dispatched without building a new action for each request.
	 */
	private static final RecoverPhoneNumber defaultInstance = new RecoverPhoneNumber();

	@Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		SmsAuthenticationBean formBean = (SmsAuthenticationBean) form;
		AddPhoneBean addPhoneBean = formBean.getAddPhoneBean();
		// Creating the bean here means every later step can write an error, path or phone without
		// a null check.
		if (addPhoneBean == null)
		{
			addPhoneBean = new AddPhoneBean();
			formBean.setAddPhoneBean(addPhoneBean);
		}

		redirect(request, response);

		try
		{
			ActionForward actionForward = getActionForward(defaultInstance, formBean, mapping, request, response);

			// When a trigger has already produced a forward, that result is returned and the page
			// state below is not rebuilt.
			if (isForward(actionForward))
			{
				return actionForward;
			}

			// On success checkToken attaches the account and clears the error to ""; on failure it
			// leaves a message in the bean.
			checkToken(request.getParameter("uid"), request.getParameter("token"), request, addPhoneBean, formBean);

			// An empty error with no attached account means checkToken found nothing to report,
			// for example a uid that matched neither an admin nor a user, so that case is reported
			// as no such user.
			if ("".equals(addPhoneBean.getErrMsg()) && !formBean.isLoggedIn())
			{
				addPhoneBean.setErrMsg(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.resetPassword.NoSuchUser"));
			}

			String strURI = null;
			
			try
			{
				strURI = CbsWebUtil.getLastPathSegment(request);
			}
			catch (Exception e)
			{}			

			// Coming from the SMS login page, the Email path is offered when a contact address
			// exists; otherwise the Message path explains that there is no contact email.
			if (strURI != null && "SmsLogin.do".equals(CbsWebUtil.getLastPathSegment(request)))
			{
				addPhoneBean.setEmail("");
				boolean bIsContactAvailable = AddPhone.isContactAvailable(formBean.getUser(), formBean.getSysUser(), request, request.getSession());
				addPhoneBean.setErrMsg(!bIsContactAvailable ? ObxMessages.messages.getMessage("MFA_NO_CONTACT_EMAIL", WebResources.getRequestLocale(request)) : "");
				addPhoneBean.setPath(!bIsContactAvailable ? "Message" : "Email");
			}
			else if (addPhoneBean.getErrMsg() != null && !"".equals(addPhoneBean.getErrMsg()))
			{
				addPhoneBean.setPath("Message");
			}
			else if (formBean.getRecoverySettings() != null)
			{				
				addPhoneBean.setPhone(new Phone());
				addPhoneBean.setPath("Phone");
			}
			
            // Input buttons appear on every path except Message, and the email-specific buttons
            // appear only on the Email path.
            setRightButtons(request, formBean,
					!"Message".equals(addPhoneBean.getPath()),
					"Email".equals(addPhoneBean.getPath()));

		}
		catch (Throwable t)
		{
			// Buttons are still set from whatever path was reached before the error, so the
			// failure page can render its controls.
			setRightButtons(request, formBean,
					!"Message".equals(addPhoneBean.getPath()),
					"Email".equals(addPhoneBean.getPath()));
			t.printStackTrace();
			ServerConfig.getSystemLogger().log(t, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

		// The country code list for the phone input is loaded only when the page is shown
		// successfully.
		addPhoneBean.setCountryCodeList(Index.getCountryCodeList());
		return getActionForward(mapping, "success", request, response);
	}

	/**
	 * Redirects a non-secure request to the URL given by Logon.getRedirectUrl, unless the server name is localhost or 127.0.0.1.
	 */
	private void redirect(HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			String strServerName = Logon.getServerName(request);

			boolean isAllowedServerName = false;
			// Loopback names are exempt, so local access over plain HTTP is not redirected.
			if ("127.0.0.1".equals(strServerName) || "localhost".equals(strServerName))
			{
				isAllowedServerName = true;
			}

			if (!isAllowedServerName && !request.isSecure())
			{
				String strRedirectUrl = Logon.getRedirectUrl(strServerName, request.getRequestURI(), "?" + request.getQueryString());
				// An empty URL from Logon.getRedirectUrl means there is nowhere to redirect to,
				// and the request is served as it is.
				if (!"".equals(strRedirectUrl))
				{
					try
					{
						response.sendRedirect(strRedirectUrl);
					}
					catch (Exception ex)
					{
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	private void checkToken(String uid, String token, HttpServletRequest request, AddPhoneBean bean, SmsAuthenticationBean formBean)
	{
		// A logged-in form with no link parameters has nothing to check, so its state and error
		// are left untouched.
		if (formBean == null || (formBean.isLoggedIn() && uid == null && token == null))
		{
			return;
		}

		if (uid == null || "".equals(uid))
		{
			bean.setErrMsg(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.resetPassword.EmptyUID"));
			return;
		}

		User user = null;
		Admin admin = null;
		try
		{
			// Admin accounts are looked up first, and the user store is searched only when no
			// admin has this ID.
			admin = AccountManager.getAdminByID(uid);
			if (admin == null)
			{
				user = ServerConfig.removeUnsafeUserXmlValues().loadUser(uid); // loadUserByType -> loadUser(userId): the user of the reset link's user ID (unknown: RestoreDrillException)
			}
		}
		catch (RestoreDrillException ex)
		{
			ServerConfig.getSystemLogger().log(ex, "", "", SystemLog.Type.GUIConfigError);
			bean.setErrMsg(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.resetPassword.NoSuchUser"));
			return;
		}
		catch (Exception ex)
		{
			ServerConfig.getSystemLogger().log(ex, "", "", SystemLog.Type.GUIConfigError);
			bean.setErrMsg(ex.getMessage());
			return;
		}

		// An unknown uid returns without an error; execute then reports it as no such user.
		if (admin == null && user == null)
		{
			return;
		}

		if (token == null || "".equals(token))
		{
			bean.setErrMsg(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.resetPassword.EmptyToken"));
			return;
		}

		// Exactly one of admin and user is non-null here, and the settings are taken from
		// whichever one matched.
		RecoverySettings recoverySettings = admin != null ? admin.getSecuritySettings().getRecoverySettings() : user.getSecuritySettings().getRecoverySettings();

		// The link token must equal the stored token exactly, including case.
		if (!token.equals(recoverySettings.getToken()))
		{
			bean.setErrMsg(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.recoverPhone.InvalidToken"));
			return;
		}

		// An expiry time below -1 marks a token that was already used. It is tested before the
		// clock comparison because such a value is also in the past and would otherwise be
		// reported as expired.
		if (recoverySettings.getExpiryTime() < -1)
		{
			bean.setErrMsg(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.recoverPhone.TokenUsed"));
			return;
		}
		else if (recoverySettings.getExpiryTime() < System.currentTimeMillis())
		{
			bean.setErrMsg(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.recoverPhone.TokenExpired"));
			return;
		}
		
		// Both account fields are written, so one of them is cleared. Setting either one makes
		// isLoggedIn true, and setting the recovery settings enables the Phone path in execute.
		formBean.setUser(user);
		formBean.setSysUser(admin);
		formBean.setRecoverySettings(recoverySettings);
		bean.setErrMsg("");
	}

	private static void setRightButtons(HttpServletRequest request, SmsAuthenticationBean formBean, boolean bIsInputPath, boolean bIsEmailPath)
	{
		formBean.setRightButtons(AddPhoneBean.getRecoverPhoneRightButtons(bIsInputPath, bIsEmailPath, HelpManager.isShowHelp(request)));
	}

	/**
	 * Runs only when a token has attached an account. On the Email path it sends the recovery mail
	 * and switches to Message. On the Phone path it validates the new number and forwards to
	 * passcode verification. A form with no account gets "failure".
	 */
	public static final ITrigger<RecoverPhoneNumber> sendRecoveryTrigger = (action, mapping, form, request, response) ->
	{
		SmsAuthenticationBean formBean = (SmsAuthenticationBean) form;
		AddPhoneBean addPhoneBean = formBean.getAddPhoneBean();

		if (addPhoneBean == null)
		{
			return null;
		}

		User user = formBean.getUser();
		Admin admin = formBean.getSysUser();
		String sEmail = addPhoneBean.getEmail();

		try
		{
			if (formBean.isLoggedIn())
			{
				if (StringUtil.isEqual(addPhoneBean.getPath(), "Email"))
				{
					if (user != null)
					{
						// A failed send throws with the localized text, and the catch below tries
						// to resolve that text as a message key before falling back to it
						// unchanged.
						if (!EmailReportScheduler.sendRecoverPhoneEmail(user, sEmail))
						{
							throw new Exception(ObxMessages.messages.getMessage("EMAIL_CANNOT_BE_SENT", WebResources.getRequestLocale(request)));
						}
					}

					if (admin != null)
					{
						if (!EmailReportScheduler.sendRecoverPhoneEmailToAdmin(admin, sEmail))
						{
							throw new Exception(ObxMessages.messages.getMessage("EMAIL_CANNOT_BE_SENT", WebResources.getRequestLocale(request)));
						}
					}

					// The instruction message includes the address the mail went to, and switching
					// to Message hides the input buttons.
					addPhoneBean.setErrMsg(ObxMessages.messages.getMessage("MFA_NEED_HELP_INSTRUCTION", WebResources.getRequestLocale(request), new Object[] { sEmail }));
					addPhoneBean.setPath("Message");
				}
				else if (StringUtil.isEqual(addPhoneBean.getPath(), "Phone"))
				{
					try
					{
						// Duplicate and format errors stay on the page through "failure" with the
						// exception text, before any phone is stored.
						AddPhone.checkDuplicatedPhone(formBean, Integer.toString(addPhoneBean.getPhone().getCountryCode()), addPhoneBean.getPhone().getPhoneNumber());
						EditPhone.validatePhoneNumber(request, addPhoneBean.getPhone().getCountryCode(), addPhoneBean.getPhone().getPhoneNumber(), false);
					}
					catch (Exception e)
					{
						addPhoneBean.setErrMsg(e.getMessage());
						return getActionForward(mapping, "failure", request, response);
					}

					// A new Phone is built from the entered country code and number, and
					// VerifyPasscode later checks it.
					formBean.setPhoneToVerify(new Phone(addPhoneBean.getPhone().getCountryCode(), addPhoneBean.getPhone().getPhoneNumber()));

					return getActionForward(mapping, "verifyPasscode", request, response);
				}
			}
			else
			{
				return getActionForward(mapping, "failure", request, response);
			}

			// Buttons are refreshed from the path, which may have just become Message.
			setRightButtons(request, formBean,
					!"Message".equals(addPhoneBean.getPath()),
					"Email".equals(addPhoneBean.getPath()));
		}
		catch (Exception e)
		{
			try
			{
				addPhoneBean.setErrMsg(ObxMessages.messages.getMessage(e.getMessage(), WebResources.getRequestLocale(request)));
			}
			catch (Exception ex)
			{
				addPhoneBean.setErrMsg(e.getMessage());
			}
		}

		return getActionForward(mapping, "success", request, response);
	};
	
	public static final ITrigger<RecoverPhoneNumber> cancelRecoveryTrigger = (action, mapping, form, request, response) ->
	{
		SmsAuthenticationBean formBean = (SmsAuthenticationBean) form;
		AddPhoneBean addPhoneBean = formBean.getAddPhoneBean();

		if (addPhoneBean == null)
		{
			return null;
		}

		// Only the Phone path, reached from a valid recovery link, leads back to system logon; the
		// other paths use the ordinary cancel forward.
		if (!StringUtil.isEqual(addPhoneBean.getPath(), "Phone"))
		{
			return getActionForward(mapping, "cancel", request, response);
		}

		return getActionForward(mapping, "system-logon", request, response);
	};
	
	/**
	 * Returns no forward, so the button does nothing.
	 */
	public static final ITrigger<RecoverPhoneNumber> noOpTrigger = (action, mapping, form, request, response) -> {
		return null;
	};
}
