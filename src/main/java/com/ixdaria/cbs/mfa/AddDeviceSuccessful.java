/*
 * Backs the page shown once an authenticator-app device has been registered, and finishes the
 * logon or configuration step that led to it. execute makes sure the form has an
 * MfaAppRegisterBean and sends the caller to system-logon if the form is not logged in or has no
 * download link. It then lets a pressed button's trigger take over, and otherwise picks the
 * failure or success button set from the bean's timeout and failed flags. For the LOGON edit type,
 * logonTrigger moves the account out of the pending-verification session attributes into "user" or
 * "system", then checks the restricted IP and password expiry before handing over to the Logon
 * forwards. For ADD_PRE_DEST it runs the destination editor's OK trigger instead.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.config.destination.EditDestination;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.cxp.User;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddDeviceSuccessful extends EditTabs<AddDeviceSuccessful> implements IConstant
{
	/**
	 * Shared instance handed to the trigger dispatch in execute, so a pressed button's trigger can
	 * run with it as the parent action.
	 */
	private static AddDeviceSuccessful defaultAction = new AddDeviceSuccessful();

	/**
	 * Clears the secret key of the device being set up before leaving, and asks the form for its
	 * forward mapping with false, where logonTrigger passes true.
	 */
	public static final ITrigger<AddDeviceSuccessful> cancelTrigger = (parentAction, actionMapping, form, request, response) -> {

		final AppAuthenticationBean newForm = (AppAuthenticationBean) form;
		newForm.getMobileAuthenticationDevice().setSecretKey(null);
		return getActionForward(actionMapping, newForm.getTriggerForwardMapping(request, response, newForm.getMfaUser(), false), request, response);
	};

	public static final ITrigger<AddDeviceSuccessful> logonTrigger = (parentAction, actionMapping, form, request, response) -> {
		final HttpSession httpSession = request.getSession();
		final AppAuthenticationBean newForm = (AppAuthenticationBean) form;
		final Account mfaUser = newForm.getMfaUser();
		ActionForward foward = null;

		try
		{
			if (AppAuthenticationBean$EditType.LOGON.equals(newForm.getEditType()))
			{
				// Drops both pending-verification accounts and the session copy of this form
				// before the account is stored as logged on, so no verification step stays open
				// once logon proceeds.
				removeToVerifyFromSession(request);

				// Setting one identity removes the other, so the session holds a user or a system
				// admin, never both; an account of any other type changes neither attribute.
				if (mfaUser instanceof User) // logon as user
				{
					httpSession.setAttribute("user", mfaUser);
					httpSession.removeAttribute("system");
				}
				else if (mfaUser instanceof Admin) // logon as admin
				{
					httpSession.setAttribute("system", mfaUser);
					httpSession.removeAttribute("user");
				}

				// check restricted IP
				String errMsg = VerifyPasscode.checkRestrictedIP(request);
				// An empty message means the request IP passed; any other text is shown on the
				// form, logged as SystemAuthFailed, and stops the logon.
				if (!"".equals(errMsg))
				{
					newForm.setErrorMessage(errMsg);
					CbsConfig.migrateS3Locations().logMessage(errMsg, SystemLog.Type.SystemAuthFailed);
					return getActionForward(actionMapping, "failure", request, response);
				}

				// A non-null forward means password-expiry handling takes over, so the logon
				// forward below is never computed.
				foward = VerifyPasscode.checkPasswordExpiry(actionMapping, request, response, mfaUser);
				if (foward != null)
				{
					return foward;
				}

				if (mfaUser instanceof Admin) // logon as admin
				{
					foward = Logon.getSysUserPasswordActionForward((Admin) mfaUser, request, response, actionMapping);
				}
				else if (mfaUser instanceof User) // logon as user
				{
					foward = Logon.getUserPasswordActionForward((User) mfaUser, request, response, actionMapping);
				}
			}
			else
			{
				// ADD_PRE_DEST saves the destination with the EditDestinationBean kept in the
				// session and goes straight to showConfiguration, skipping the TOTP flag reset
				// below.
				if (newForm.getAction() == AppAuthenticationBean$ActionType.ADD_PRE_DEST)
				{
					ActionForm editDestinationBean = (ActionForm) httpSession.getAttribute("EditDestinationBean");
					EditDestination.okTrigger.execute(parentAction, actionMapping, editDestinationBean, request, response);
					return getActionForward(actionMapping, "showConfiguration", request, response);
				}
			}

			// Reached for a finished LOGON and for every non-LOGON case other than ADD_PRE_DEST.
			newForm.getMfaAppRegisterBean().setTotp(false);
		}
		catch (Exception e)
		{
			// Any failure above puts the exception message on the form and logs it as
			// UserAuthFailed; the long login name is sent only when the account is a User.
			String userId = mfaUser.getName();
			newForm.setErrorMessage(e.getMessage());
			e.printStackTrace();
			ServerConfig.getSystemLogger().logUserAuthFailure("[VerifyDevice] User = " + (userId == null ? "null" : userId) + newForm.toString(),
							e,
							mfaUser instanceof User ? ((User) mfaUser).getLongLoginName() : "", "",
							com.ixdaria.obs.core.dbs.admin.SystemLog.Type.UserAuthFailed);

			return getActionForward(actionMapping, "failure", request, response);
		}

		// foward holds a Logon forward or an expiry forward; when none was set, the form's own
		// trigger mapping decides where to go.
		if (foward != null)
		{
			return foward;
		}

		String triggerPath = newForm.getTriggerForwardMapping(request, response, mfaUser, true);
		return getActionForward(actionMapping, triggerPath, request, response);
	};

	/**
	 * Gives no forward of its own.
	 */
	public static final ITrigger<AddDeviceSuccessful> nullTrigger = (parentAction, actionMapping, form, request, response) -> {
		return null;
	};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		AppAuthenticationBean newForm = (AppAuthenticationBean) form;

		MfaAppRegisterBean bean = newForm.getMfaAppRegisterBean();
		// Creating the bean here means isInvalidLogin and the timeout and failure checks below
		// never see a null bean.
		if (bean == null)
		{
			bean = new MfaAppRegisterBean();
			newForm.setMfaAppRegisterBean(bean);
		}

		// A null or empty download link counts as an invalid login, so the page is only shown
		// after a device registration has produced a link.
		if (!newForm.isLoggedIn() || isInvalidLogin(newForm))
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		try
		{
			// A button trigger that yields a real forward ends the request here; otherwise the
			// page is rendered again.
			ActionForward forward = getActionForward(defaultAction, newForm, mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logException(e, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

		// A timeout or a failure shows the failure button set in place of the success set.
		if (bean.isTimeout() || bean.isFailed())
		{
			newForm.setRightButtons(MfaAppRegisterBean.ADD_DEVICE_FAILURE_RIGHT_BUTTONS);
		}
		else
		{
			newForm.setRightButtons(MfaAppRegisterBean.ADD_DEVICE_SUCCESSFUL_RIGHT_BUTTONS);
		}

		return getActionForward(mapping, "success", request, response);
	}


	private boolean isInvalidLogin(AppAuthenticationBean newForm)
	{
		MfaAppRegisterBean bean = newForm.getMfaAppRegisterBean();
		return (null == bean.getDownloadLink() || "".equals(bean.getDownloadLink()));
	}

	/**
	 * Used by logonTrigger to clear the verification state once the account has been placed in the
	 * session.
	 */
	private static void removeToVerifyFromSession(HttpServletRequest request)
	{
		final HttpSession httpSession = request.getSession();
		httpSession.removeAttribute("systemToVerify");
		httpSession.removeAttribute("userToVerify");
		httpSession.removeAttribute("AppAuthenticationBean");
	}
}
