/*
 * Recovers a mobile authentication device by emailing the user a passcode and, once the passcode
 * checks out, removing and deactivating the device. execute records the device chosen by the "id"
 * parameter, together with the user's contact emails, on the form, and sends a passcode unless one
 * was already sent. sendPasscodeTrigger resends the passcode after lock and cooldown checks.
 * verifyTrigger checks the entered code, removes the device and forwards to app registration, and
 * resetEmailTrigger clears the chosen email. The passcode prefix, expiry, cooldown and the sent
 * and failed flags live in the form's RecoveryBean.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.PasscodeResponse;
import com.ixdaria.obx.core.profile.PasscodeExpiredException; // the expired-passcode login failure (obx.core.profile: the one class of the name)
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.mfa.AppAuthenticationBean$ActionType;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RecoverDevice extends EditTabs< RecoverDevice > implements IConstant
{
	/**
	 * Passcode lifetime in milliseconds, converted once at class load from
	 * DebugFlags2.passcodeExpiry and added to the send time.
	 */
	public final static long expireDuration = MFAUtils.toMillis( DebugFlags2.passcodeExpiry );

	/**
	 * Minimum wait before another send, in milliseconds, converted once at class load.
	 */
	public final static long cooldownDuration = MFAUtils.toMillis( DebugFlags2.passcodeCooldown );

	/**
	 * Instance that execute passes to getActionForward to dispatch the triggers.
	 */
	private static final RecoverDevice defaultInstance = new RecoverDevice();

	public final static ITrigger< RecoverDevice > verifyTrigger = ( action, mapping, form, request, response ) ->
	{
		AppAuthenticationBean bean = (AppAuthenticationBean) form;
		if ( !bean.isLoggedIn() )
		{
			return getActionForward( mapping, "system-logon", request, response );
		}

		RecoveryBean recoveryBean = bean.getRecoveryBean();

		PasscodeResponse result = null;
		try
		{
			// Success means no exception was thrown; the response is used only for debug output.
			result = MFAUtils.verifyAuthCode( request, bean.getUsername(), bean.getUserType().getName(), recoveryBean.getPasscodePrefix(), recoveryBean.getPasscode() );

			if ( DebugFlags.mfaDebug )
			{
				System.out.println( "[RecoverDevice] verify response =  Status = " + result.getStatus() + " Status Id = " + result.getStatusId() + " Passcode Length = " + result.getPasscodeLength() + " Passcode Prefix = " + result.getPasscodePrefix() + " Passcode Expiry DT = " + result.getPasscodeExpiry() );
			}
			recoveryBean.setVerified( true );
		}
		catch ( PasscodeExpiredException e )
		{
			// An expired code sets the stored expiry to the current time.
			recoveryBean.setExpireTime( System.currentTimeMillis() );
			return getActionForward( mapping, "failure", request, response );
		}
		catch ( Throwable t )
		{
			// Sent stays true after other failures, so the next execute does not send a new email.
			recoveryBean.setSentPasscode( true );
			bean.setErrorMessage( t.getMessage() );

			return getActionForward( mapping, "failure", request, response );
		}

		Account mfaUser = bean.getMfaUser();
		if ( mfaUser == null )
		{
			bean.setErrorMessage( "User does not exists" );
			return getActionForward( mapping, "failure", request, response );
		}

		MobileAuthenticationSettings mobileAuthenticationSettings = mfaUser.getMobileAuthenticationSettings();
		List< MobileAuthenticationDevice > deviceList = mobileAuthenticationSettings.getDeviceList();
		// Uses the id of the copy that execute stored to find the matching entry in the user's
		// live device list.
		String deviceId = bean.getMobileAuthenticationDevice().getID();
		if ( deviceId == null )
		{
			bean.setErrorMessage( "Device Id does not exists" );
			return getActionForward( mapping, "failure", request, response );
		}

		MobileAuthenticationDevice targetDevice = null;
		for ( MobileAuthenticationDevice mobileAuthenticationDevice : deviceList )
		{
			if ( deviceId.equals( mobileAuthenticationDevice.getID() ) )
			{
				targetDevice = mobileAuthenticationDevice;
				break;
			}
		}

		if ( targetDevice == null )
		{
			bean.setErrorMessage( "Device does not exists" );
			return getActionForward( mapping, "failure", request, response );
		}

		// The entry is removed from the list and the settings are written back to the account; the
		// form's copy of the device loses its secret key.
		deviceList.remove( targetDevice );
		mobileAuthenticationSettings.setDeviceList( deviceList );
		mfaUser.setMobileAuthenticationSettings( mobileAuthenticationSettings );
		bean.getMobileAuthenticationDevice().setSecretKey( "" );

		try
		{
			MFAUtils.deactivateDevice( targetDevice.getUserID(), targetDevice.getDeviceID(), targetDevice.getCustomerId() );
		}
		catch ( Exception e )
		{
			String errorMsg = String.format( "[RecoverDevice] Error = %s", e.getMessage() );
			bean.setErrorMessage( errorMsg );
			ServerConfig.getSystemLogger().logMessage( errorMsg, "", "", SystemLog.Type.SystemError );

			return getActionForward( mapping, "failure", request, response );
		}

		bean.setEmail( bean.getEmail() );

		// On success the user is sent on to register an app device.
		return getActionForward( mapping, "mfaAppRegister", request, response );
	};

	/**
	 * Clears the entered passcode, refuses locked or suspended users and users still in cooldown,
	 * then emails a new code. It stores the returned prefix and an expiry of now plus
	 * expireDuration. Example: with a 300000 ms expiry, a send at time t expires at t+300000.
	 */
	public final static ITrigger< RecoverDevice > sendPasscodeTrigger = ( action, mapping, form, request, response ) ->
	{
		AppAuthenticationBean bean = (AppAuthenticationBean) form;

		RecoveryBean recoveryBean = bean.getRecoveryBean();

		recoveryBean.setPasscode( "" );

		Locale locale = WebResources.getRequestLocale( request );

		// system lock check
		if ( bean.isUserLockedOrSuspended() )
		{
			bean.setErrorMessage( ObxMessages.resources.getMessage( "USER_LOCKED_BY_MFA", locale ) );
			return getActionForward( mapping, "failure", request, response );
		}

		if ( !recoveryBean.isCooldownFinished() )
		{
			// cooldown not finished
			bean.setErrorMessage( RecoverDevice.getCooldownErrorMessage( request, recoveryBean.getCooldownTime() ) );
			return getActionForward( mapping, "failure", request, response );
		}

		try
		{
			String prefix = MFAUtils.sendRecoverEmail( bean.getMfaUser(), bean.getMfaUser().getMfaUserType().getName(), DebugFlags2.passcodeLength, DebugFlags2.passcodeExpiry ).getPasscodePrefix();

			recoveryBean.setPasscodePrefix( prefix );

			long currentTime = System.currentTimeMillis();
			recoveryBean.setExpireTime( currentTime + expireDuration );

			// A new cooldown starts only when none is running, so a cooldown already in progress
			// is not extended.
			if ( recoveryBean.isCooldownFinished() )
			{
				recoveryBean.setCooldownTime( currentTime + cooldownDuration );
			}
		}
		catch ( Throwable e )
		{
			ServerConfig.getSystemLogger().logError( "[RecoverDevice] Error sending SMS, error = " + e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError );
			// Marks the send as failed, so a later execute retries the email.
			recoveryBean.setSentPasscode( false );
			recoveryBean.setFailed( true );

			return getActionForward( mapping, "failure", request, response );
		}

		recoveryBean.setSentPasscode( true );
		return getActionForward( mapping, "success", request, response );
	};

	public final static ITrigger< RecoverDevice > resetEmailTrigger = ( action, mapping, form, request, response ) ->
	{
		AppAuthenticationBean bean = (AppAuthenticationBean) form;

		RecoveryBean recoveryBean = bean.getRecoveryBean();

		// Clears the chosen email on both the RecoveryBean and the form, then returns to the
		// device list.
		recoveryBean.resetEmail();

		bean.setEmail( "" );

		return getActionForward( mapping, "listRecoverDevice", request, response );
	};

	/**
	 * Sets the RECOVER_DEVICE action when the last path segment is "ListRecoverDevice.do", creates
	 * the RecoveryBean on first use and requires a logged-in user. It dispatches any trigger,
	 * records the chosen device, and sends the first passcode if none was sent yet.
	 */
	@Override
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	{
		AppAuthenticationBean bean = (AppAuthenticationBean) form;

		String[] paras = CbsWebUtil.getPathSegments( request );
		String listDeviceStr = ( paras != null && paras.length > 0 ) ? paras[ paras.length - 1 ] : "";

		if ( "ListRecoverDevice.do".equals( listDeviceStr ) )
		{
			bean.setAction( AppAuthenticationBean$ActionType.RECOVER_DEVICE );
		}

		RecoveryBean recoveryBean = bean.getRecoveryBean();

		if ( recoveryBean == null )
		{
			recoveryBean = new RecoveryBean();
			bean.setRecoveryBean( recoveryBean );
		}

		try
		{
			if ( !bean.isLoggedIn() )
			{
				return getActionForward( mapping, "system-logon", request, response );
			}

			// A trigger that returns a real forward ends the request here.
			ActionForward actionForward = getActionForward( defaultInstance, bean, mapping, request, response );
			if ( isForward( actionForward ) )
			{
				return actionForward;
			}

			String deviceId = request.getParameter( "id" );
			if ( deviceId != null && !"".equals( deviceId ) )
			{
				List< MobileAuthenticationDevice > deviceList = bean.getMfaUser().getMobileAuthenticationSettings().getDeviceList();
				for ( Iterator< MobileAuthenticationDevice > iter = deviceList.iterator(); iter.hasNext(); )
				{
					MobileAuthenticationDevice mobileAuthenticationDevice = iter.next();
					if ( deviceId.equals( mobileAuthenticationDevice.getID() ) )
					{
						// Stores a clone rather than the list entry itself, together with all
						// contact email addresses as plain strings.
						bean.setMobileAuthenticationDevice( mobileAuthenticationDevice.clone() );

						List< String > emailList = new ArrayList< String >();
						List< MailAddress > contactEmails = bean.getMfaUser().getContactEmails();
						for ( MailAddress mailAddress : contactEmails )
						{
							emailList.add( mailAddress.getAddress() );
						}

						bean.setRecoveryEmails( emailList );
					}
				}
			}
		}
		catch ( Throwable t )
		{
			t.printStackTrace();
			ServerConfig.getSystemLogger().logException( t, "", "", SystemLog.Type.GUIConfigError );
			return getActionForward( mapping, "failure", request, response );
		}

		// Runs only when no passcode has been sent yet, for example on the first visit or after a
		// failed send.
		if ( !recoveryBean.isSentPasscode() )
		{
			try
			{
				String prefix = MFAUtils.sendRecoverEmail( bean.getMfaUser(), bean.getMfaUser().getMfaUserType().getName(), DebugFlags2.passcodeLength, DebugFlags2.passcodeExpiry ).getPasscodePrefix();

				recoveryBean.setPasscodePrefix( prefix );
				recoveryBean.setExpireTime( System.currentTimeMillis() + expireDuration );

				if ( recoveryBean.isCooldownFinished() )
				{
					recoveryBean.setCooldownTime( System.currentTimeMillis() + cooldownDuration );
				}
			}
			catch ( Throwable e )
			{
				ServerConfig.getSystemLogger().logError( "[RecoverDevice] Error sending SMS, error = " + e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError );
				recoveryBean.setSentPasscode( false );
				recoveryBean.setFailed( true );

				return getActionForward( mapping, "failure", request, response );
			}

			recoveryBean.setSentPasscode( true );
		}

		setRightButtons( bean );

		return getActionForward( mapping, "success", request, response );
	}

	/**
	 * Builds the localized cooldown message with the remaining whole seconds. Example: a
	 * cooldownTime 45900 ms from now gives 45, because the division truncates.
	 */
	public static String getCooldownErrorMessage( HttpServletRequest request, long cooldownTime )
	{
		Locale locale = WebResources.getRequestLocale( request );
		return ObxMessages.resources.getMessage( "MOBILE_AUTH_EMAIL_RESEND_COOL_DOWN_MSG", locale, new Object[] { ObxMessages.resources.getMessage( "MOBILE_AUTH_VERFICATION_CODE", locale ), ( cooldownTime - System.currentTimeMillis() ) / 1000 } );
	}

	private void setRightButtons( AppAuthenticationBean bean )
	{
		bean.setRightButtons( RecoveryBean.RECOVER_RIGHT_BUTTONS );
	}
}
