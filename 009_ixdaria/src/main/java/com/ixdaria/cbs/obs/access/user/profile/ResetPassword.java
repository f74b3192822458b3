/*
 * Resets an account's password from a uid and token carried in the request. execute picks the
 * account source from the request URI and stores that choice on the bean, then runs the inherited
 * trigger dispatch. A non-null forward from that dispatch ends the request. If
 * resetPasswordTrigger has just succeeded, the password fields are cleared. Otherwise checkToken
 * decides whether the form is shown. The trigger checks the token again, checks the new password
 * against the current one and the policy, and then saves it. Setting the reset time marks the
 * token as used, so both checks refuse it after that.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.UserAccount;
import com.ixdaria.cbs.core.pol.PasswordPolicyChecker;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.ActiveDirectoryPasswordException;
import com.ixdaria.obs.core.dbs.DbsException.NewLineSeparator;
import com.ixdaria.obs.core.dbs.DbsNoSuchUserException;
import com.ixdaria.obs.core.dbs.PasswordComplexityException;
import com.ixdaria.obs.core.dbs.PasswordReuseException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ResetPassword extends EditTabs<ResetPassword> implements IConstant
{
	/**
	 * Shared instance that execute passes to the inherited trigger dispatch.
	 */
	private static final ResetPassword defaultInstance = new ResetPassword();
	/**
	 * Performs the save. Validation failures put a message on the bean and return the "success"
	 * forward so the page shows it again. Success returns null, so execute goes on to its resetOK
	 * branch. Any other exception goes to the generic error forward.
	 */
	public static final ITrigger<ResetPassword> resetPasswordTrigger = (action, mapping, form, request, response) -> {
		final ResetPasswordBean b = (ResetPasswordBean) form;
		try
		{
			// The lookup matches checkToken's and depends on the userLogin flag, which execute
			// sets before dispatch. A null account fails the token check below.
			final UserAccount sAcct = b.isUserLogin() ? ServerContext.getUserManager().getUser(b.getUid()) :
														AccountManager.find(b.getUid());

			// the reset is only accepted with the account's current, unexpired and unused token
			if (!isResetTokenValid(sAcct, request.getParameter("token")))
			{
				b.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.resetPassword.InvalidToken"));
				b.setShowPassword(false);
				b.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
				return getActionForward(mapping, "success", request, response); // success as error message is displayed in page
			}

			// The new password is hashed first so it can be compared with the stored hash and
			// stored as one. The policy checker gets both the hashed and the plain form.
			final String sNewPwd = StringUtil.hashPwdSHA2(b.getPassword());
			final Policy ePolicy = sAcct.getEffectivePolicy();

			// verify that password is not same as current password
			if (sNewPwd.equals(sAcct.getPassword()))
			{
				final String sErrorMessage = MessageLookup.getMessage(request, "jsp.js_variable.PasswordCannotSameAsCurrent");
				b.setErrorMessage(sErrorMessage);
				// The form stays visible because the token is still good, so the user can try
				// another password.
				b.setShowPassword(true);
				ServerContext.getSystemLogger()
							 .logError(sErrorMessage, null, "", "", SystemLog.Type.GUIConfigError);
				return getActionForward(mapping, "success", request, response); // success as error message is displayed in page
			}

			final LdapSettings lSettings = sAcct.getLdapSettings();

			// An account counts as LDAP only if its own settings say so and LDAP is also enabled
			// in the server settings.
			final boolean isLdapUser = lSettings != null && lSettings.isLdapUser() &&
									   ServerContext.getSettings().isUseLdap();

			// validate the new password against the effective policy and the password history
			try
			{
				PasswordPolicyChecker.check(sNewPwd,
											b.getPassword(),
											sAcct.getPassword(),
											sAcct.getPasswordHistory(),
											ePolicy,
											request,
											isLdapUser);
			}
			catch (PasswordReuseException pre)
			{
				b.setErrorMessage(pre.getDetail());
				b.setShowPassword(true);
				ServerContext.getSystemLogger()
							 .logError(pre.getMessage(), pre, "", "", SystemLog.Type.GUIConfigError);
				return getActionForward(mapping, "success", request, response); // success as error message is displayed in page
			}
			catch (PasswordComplexityException pce)
			{
				b.setErrorMessage(pce.formatDetail(NewLineSeparator.NEW_LINE));
				b.setShowPassword(true);
				ServerContext.getSystemLogger()
							 .logError(pce.getMessage(), pce, "", "", SystemLog.Type.GUIConfigError);
				return getActionForward(mapping, "success", request, response); // success as error message is displayed in page
			}
			catch (ActiveDirectoryPasswordException adpe)
			{
				b.setErrorMessage(adpe.getDetail());
				b.setShowPassword(true);
				ServerContext.getSystemLogger()
							 .logError(adpe.getMessage(), adpe, "", "", SystemLog.Type.GUIConfigError);
				return getActionForward(mapping, "success", request, response); // success as error message is displayed in page
			}

			// The old hash is added to the history before setPassword overwrites it. Both
			// timestamps use the same instant.
			final PasswordHistory ph = sAcct.getPasswordHistory();
			final long currentTimeMillis = System.currentTimeMillis();
			ph.addHistory(sAcct.getPassword());
			ph.setPasswordLastModifiedTime(currentTimeMillis);
			// A positive reset time makes isResetTokenValid and checkToken refuse this token from
			// now on.
			sAcct.getForgotPasswordSettings().setResetTime(currentTimeMillis);
			sAcct.setPassword(sNewPwd);
			// Saves the history, reset time and new hash together.
			sAcct.writeProfileFile();
			b.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.resetPassword.OK"));
			// Read by execute after dispatch to clear the password fields and hide the form.
			b.setResetOK(true);

			// log the reset password action
			ServerContext.getSystemLogger().logEvent("[Profile][Reset Password] Reset password by user.",
													  sAcct.getName(),
													  "",
													  SystemLog.Type.ResetPassword,
													  request.getRemoteAddr(),
													  true);

			return null;
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(e.getMessage());
		}
	};
	/**
	 * Returns null, so execute continues with its own handling.
	 */
	public static final ITrigger<ResetPassword> noopTriggerOne = (action, mapping, form, request, response) -> {
		return null;
	};
	public static final ITrigger<ResetPassword> noopTriggerTwo = (action, mapping, form, request, response) -> {
		return null;
	};

	// usage: <cbs>/obs/access/user/profile/ResetPassword.do?uid=<value>&token=<value>
	// or:    <cbs>/system/config/accounts/profile/ResetPassword.do?uid=<value>&token=<value>
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
								 HttpServletResponse response)
	{
		ResetPasswordBean b = (ResetPasswordBean) form;
		String uri = request.getRequestURI();
		// The match is on the full path including the "/cbs" prefix. For example,
		// "/cbs/obs/access/user/profile/ResetPassword.do" sets bUser, and any other path is
		// rejected below.
		boolean bSystem = uri != null && uri.startsWith("/cbs/system/config/accounts/profile/ResetPassword.do");
		boolean bUser = uri != null && uri.startsWith("/cbs/obs/access/user/profile/ResetPassword.do");
		if (!(bUser || bSystem))
		{
			b.setErrorMessage(MessageLookup.getMessage(request, "jsp.js_variable.ActionRestricted"));
			b.setShowPassword(false);
			b.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
			return getActionForward(mapping, "failure", request, response);
		}
		// Must be set before dispatch, because the trigger and checkToken both read it to choose
		// the account lookup.
		b.setUserLogin(bUser);
		try
		{
			// A non-null forward means a trigger has already handled the request, either with an
			// error message or an error page.
			ActionForward af = getActionForward(defaultInstance, b, mapping, request, response);
			if (af != null)
				return af;
			if (b.isResetOK())
			{
				// reset succeeded, clear the password fields and hide them
				b.setResetOK(false);
				b.setPassword("");
				b.setRetypePassword("");
				b.setShowPassword(false);
				b.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
				return getActionForward(mapping, "success", request, response);
			}
			// Reached on the first visit or when no trigger produced a forward. It reads uid and
			// token straight from the request parameters.
			checkToken(request.getParameter("uid"), request.getParameter("token"), request, b);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			// Any Throwable, errors included, is logged and ends at the "failure" forward.
			e.printStackTrace();
			ServerContext.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
		}
		return getActionForward(mapping, "failure", request, response);
	}

	/**
	 * Boolean form of the token checks in checkToken: same token, requested no more than 86400000
	 * ms (24 hours) ago, and never used. A null account, or a null or empty token, fails.
	 */
	private static boolean isResetTokenValid(UserAccount sAcct, String sToken)
	{
		if (sAcct == null || sToken == null || "".equals(sToken))
			return false;
		final ForgotPasswordSettings fp = sAcct.getForgotPasswordSettings();
		if (fp == null || !sToken.equals(fp.getToken()))
			return false;
		// Example: requested at 1,000,000 ms, the token stays valid up to and including 87,400,000
		// ms, as long as the reset time is 0 or less.
		return (fp.getRequestTime() + 86400000L) >= System.currentTimeMillis() && fp.getResetTime() <= 0;
	}

	/**
	 * Sets the message, the form visibility and the buttons for the first view. The checks run in
	 * order: uid, token, lookup, LDAP, token match, expiry, used. Each failure stops early with
	 * help-only buttons. Only a token that passes every check shows the form with the save button.
	 */
	private void checkToken(String sUid, String sToken, HttpServletRequest request, ResetPasswordBean bean)
	{
		if (bean == null)
			return;
		if (sUid == null || "".equals(sUid))
		{
			bean.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.resetPassword.EmptyUID"));
			bean.setShowPassword(false);
			bean.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
			return;
		}
		if (sToken == null || "".equals(sToken))
		{
			bean.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.resetPassword.EmptyToken"));
			bean.setShowPassword(false);
			bean.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
			return;
		}
		UserAccount sAcct;
		try
		{
			sAcct = bean.isUserLogin() ? ServerContext.getUserManager().getUser(sUid) : AccountManager.find(sUid);
		}
		catch (DbsNoSuchUserException e)
		{
			ServerContext.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
			bean.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.resetPassword.NoSuchUser"));
			bean.setShowPassword(false);
			bean.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
			return;
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
			bean.setErrorMessage(e.getMessage());
			bean.setShowPassword(false);
			bean.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
			return;
		}

		// a missing account is treated the same as no such user
		if (sAcct == null)
		{
			// A fresh exception is logged so the missing account still leaves an entry in the
			// system log.
			ServerContext.getSystemLogger().logException(new NullPointerException(), "", "", SystemLog.Type.GUIConfigError);
			bean.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.resetPassword.NoSuchUser"));
			bean.setShowPassword(false);
			bean.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
			return;
		}

		LdapSettings lSettings = sAcct.getLdapSettings();

		boolean isLdapUser = lSettings != null && lSettings.isLdapUser() &&
				ServerContext.getSettings().isUseLdap();

		// LDAP accounts cannot reset their password here.
		if (isLdapUser)
		{
			bean.setErrorMessage(MessageLookup.getMessage(request, "jsp.user.admin.userProfile.errorMsg.CannotChangePwdLdapUser"));
			bean.setShowPassword(false);
			bean.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
			return;
		}

		ForgotPasswordSettings fp = sAcct.getForgotPasswordSettings();
		// sToken is known to be non-empty at this point, so calling equals on it cannot fail even
		// if the stored token is null.
		if (!sToken.equals(fp.getToken()))
		{
			bean.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.resetPassword.InvalidToken"));
			bean.setShowPassword(false);
			bean.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
			return;
		}

		// the token is valid for one day after the request
		final long requestTime = fp.getRequestTime();
		// Same 24-hour window as isResetTokenValid, written as the failing case.
		if ((requestTime + 86400000L) < System.currentTimeMillis())
		{
			bean.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.resetPassword.TokenExpired"));
			bean.setShowPassword(false);
			bean.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
			return;
		}
		if (fp.getResetTime() > 0) // if it's been - once - reset, it is dead
		{
			bean.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.resetPassword.TokenUsed"));
			bean.setShowPassword(false);
			bean.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_HELP);
			return;
		}
		// Clears any earlier message before the form is shown.
		bean.setErrorMessage("");
		bean.setShowPassword(true);
		bean.setRightButtons(ResetPasswordBean.RIGHT_BUTTONS_SAVE);
	}
}
