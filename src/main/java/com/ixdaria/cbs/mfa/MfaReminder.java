/*
 * Handles the reminder page that prompts a user to register a mobile authenticator. A request
 * first goes to the trigger of any pressed button. Otherwise the account being verified or logged
 * in is looked up in the session and stored on the form. The page is then shown without a Cancel
 * button if mobile authentication is already enabled for that account, and with one if it is not.
 * The cancel trigger can switch the reminder off by saving the account profile before handing over
 * to MfaAppRegister's cancel flow.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MfaReminder extends EditTabs<MfaReminder> implements IConstant
{

	/**
	 * Shared instance used only to dispatch button triggers in execute.
	 */
	private static final MfaReminder defaultAction = new MfaReminder();

	public static final ITrigger<MfaReminder> mfaAppRegisterTrigger = ( action, mapping, form, request, response ) -> getActionForward( mapping, "mfaAppRegister", request, response );

	public static final ITrigger<MfaReminder> cancelTrigger = ( action, mapping, form, request, response ) -> {
		MfaReminderBean bean = ( MfaReminderBean ) form;

		if ( bean.isNotShowReminder() )
		{
			Account mfaUser = bean.getMfaUser();

			// 给了不再提醒选项才进此端
			MobileAuthenticationSettings mobileAuthenticationSettings = mfaUser.getMobileAuthenticationSettings();
			mobileAuthenticationSettings.setReminderEnable( false );

			// 保存状态
			mfaUser.setMobileAuthenticationSettings( mobileAuthenticationSettings );
			try
			{
				// If writing fails, the cancel flow is skipped and the failure page shown,
				// although the in-memory settings already have reminders turned off.
				mfaUser.writeProfileFile();
			}
			catch ( Throwable e )
			{
				e.printStackTrace();
				ServerConfig.getSystemLogger().logError( e, "", "", SystemLog.Type.GUIConfigError );
				return getActionForward( mapping, "failure", request, response );
			}
		}

		return MfaAppRegister.cancelSetupInLogin( bean.getMfaUser(), request, response, mapping );

	};

	@Override
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	{
		MfaReminderBean bean = ( MfaReminderBean ) form;

		HttpSession session = request.getSession();

		try
		{
			// Triggers run before the session lookup below, so they see only the account the form
			// already holds.
			ActionForward actionForward = getActionForward( defaultAction, bean, mapping, request, response );
			if ( isForward( actionForward ) )
			{
				return actionForward;
			}

			// Lookup order is user under verification, admin under verification, logged-in user,
			// logged-in admin; the first non-null wins. An attribute of another type throws
			// ClassCastException, which the catch turns into the failure page.
			Account mfaUser = ( User ) session.getAttribute( "userToVerify" );
			if ( mfaUser == null )
			{
				mfaUser = ( Admin ) session.getAttribute( "systemToVerify" );
			}
			if ( mfaUser == null )
			{
				mfaUser = ( User ) session.getAttribute( "user" );
			}
			if ( mfaUser == null )
			{
				mfaUser = ( Admin ) session.getAttribute( "system" );
			}

			if ( mfaUser != null )
			{
				bean.setMfaUser( mfaUser );
			}

			// No account found under any of the four keys sends the request back to the logon
			// page.
			if ( !bean.isLoggedIn() )
			{
				return getActionForward( mapping, "system-logon", request, response );
			}
		}
		catch ( Throwable e )
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError( e, "", "", SystemLog.Type.GUIConfigError );
			return getActionForward( mapping, "failure", request, response );
		}
		// 设置右按钮
		setRightButtons( bean );
		return getActionForward( mapping, "success", request, response );
	}

	//根据移动认证是否启用 设置两种右按钮之一
	private void setRightButtons( MfaReminderBean bean )
	{
		// Needs a non-null account, which the isLoggedIn check in execute ensures before this
		// runs.
		if ( bean.getMfaUser().getMobileAuthenticationSettings().isEnable() )
		{
			bean.setRightButtons( MfaReminderBean.RIGHT_BUTTONS_NO_CANCEL );
		}
		else
		{
			bean.setRightButtons( MfaReminderBean.RIGHT_BUTTONS );
		}
	}

}
