/*
 * Recovers a user's mobile authentication device by checking the registered phone number with an
 * SMS passcode, then removing the device so it can be registered again. execute picks the device
 * by the "id" parameter and records its phone number as the reference. sendPasscodeTrigger
 * compares the entered number with it, checks lock and cooldown, and sends a passcode, storing the
 * prefix, expiry and cooldown on the RecoveryBean. verifyPasscodeTrigger repeats the phone check,
 * verifies the passcode, removes the device, resets its secret key and forwards to
 * "mfaAppRegister". State is shared between steps through AppAuthenticationBean and its
 * RecoveryBean, so execute must run before sending and sending before verifying.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.MfaConstants;
import com.ixdaria.cbs.PasscodeResponse;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.MfaUser;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * RecoverDevice class handles the recovery of a user's mobile authentication device.
 * <p>
 * It verifies the registered phone number by passcode and removes the device so it can be registered again
 */
public class RecoverDevice extends EditTabs<RecoverDevice> implements IConstant
{
	/**
	 * Passcode validity and resend cooldown converted to milliseconds once, at class load.
	 */
	public static final long passcodeValidityMillis = MFAUtils.toMillis(MfaConstants.PASSCODE_VALIDITY);
	public static final long cooldownMillis = MFAUtils.toMillis(MfaConstants.RESEND_COOLDOWN);
	/**
	 * Instance handed to the inherited trigger dispatch in execute.
	 */
	private static final RecoverDevice defaultInstance = new RecoverDevice();

	/**
	 * ListRecoverDevice action.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		AppAuthenticationBean d = (AppAuthenticationBean)form;

		// Uses the last request-path segment; ".../ListRecoverDevice.do" sets RECOVER_DEVICE, and
		// any other path keeps the previous action.
		String[] u = ListMerger.splitRequestPath(request);
		String lastItem = u != null && u.length > 0 ? u[u.length - 1] : "";
		if ("ListRecoverDevice.do".equals(lastItem))
		{
			d.setAction(AppAuthenticationBean.ActionType.RECOVER_DEVICE);
		}

		// The RecoveryBean is created on first entry and then reused across the send and verify
		// steps.
		RecoveryBean rb = d.getRecoveryBean();

		if (rb == null)
		{
			rb = new RecoveryBean();
			d.setRecoveryBean(rb);
		}

		try
		{
			if (!d.isLoggedIn())
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// A forward from the inherited trigger dispatch is returned before any device is
			// selected.
			ActionForward ac = getActionForward(defaultInstance, d, mapping, request, response);
			if (isForward(ac))
			{
				return ac;
			}

			String id = request.getParameter("id");

			if (id != null && !"".equals(id))
			{
				MobileAuthenticationDevice mAd;
				// The loop does not stop at a match, so if several devices share the id, the last
				// one wins. An id with no match leaves the previously selected device on the bean.
				for (Iterator iterator = d.getMfaUser().getMobileAuthenticationSettings().getDeviceList().iterator(); iterator.hasNext();)
				{
					mAd = (MobileAuthenticationDevice) iterator.next();
					if (id.equals(mAd.getID()))
					{
						d.setMobileAuthenticationDevice(mAd.clone());
						// This phone number is the reference the send and verify triggers compare
						// the entered number against.
						d.setRecoverPhoneNumber(MFAUtils.getPhoneNumber(mAd.getDeviceID(), mAd.getUserID(), mAd.getCustomerId()));
					}
				}
			}
		}
		catch (Throwable thw)
		{
			thw.printStackTrace();
			ServerContext.getInstance().logException(thw, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

		// The country code list is filled only on the success path; the early returns above skip
		// it.
		rb.setCountryCodeList(Index.getCountryCodeList());

		setRightButtons(d);
		return getActionForward(mapping, "success", request, response);
	}

	private void setRightButtons(AppAuthenticationBean d)
	{
		d.setRightButtons(RecoveryBean.RECOVER_RIGHT_BUTTONS);
	}

	/**
	 * Seconds left are (cooldownEnds - now) / 1000 with integer division, so 45,900 ms remaining
	 * is shown as 45.
	 */
	public static String getCooldownErrorMessage(HttpServletRequest request, long cooldownEnds)
	{
		Locale locale = MessageLookup.getLocale(request);
		return CoreMessages.MessageBundle.getMessage("MOBILE_AUTH_SMS_RESEND_COOL_DOWN_MSG", locale,
				new Object[]{CoreMessages.MessageBundle.getMessage("MOBILE_AUTH_VERFICATION_CODE", locale),
				(cooldownEnds - System.currentTimeMillis()) / 1000L});
	}

	/**
	 * Verifies the passcode and removes the device being recovered.
	 */
	public static final ITrigger<RecoverDevice> verifyPasscodeTrigger = (sa, mapping, form, request, response) ->
	{
		AppAuthenticationBean d = (AppAuthenticationBean)form;

		if(!d.isLoggedIn())
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		RecoveryBean rb = d.getRecoveryBean();

		// Country code, number and suffix are joined and must equal the recorded number exactly,
		// for example "1" + "555" + "0100" = "15550100".
		if (!StringUtil.isEqual(d.getRecoverPhoneNumber(), d.getCountryCode() + d.getPhoneNumber() + d.getPhoneSuffix()))
		{
			Locale l = MessageLookup.getLocale(request);
			d.setErrorMessage(CoreMessages.MessageBundle.getMessage("MOBILE_FEATURE_INVALID_PHONE_NUMBER", l, new Object[]{CoreMessages.MessageBundle.getMessage("PHONE_NUMBER", l).toLowerCase()}));
			return getActionForward(mapping, "failure", request, response);
		}

		try
		{
			// Success is a normal return; any throwable is treated as a failed verification.
			PasscodeResponse passcodeResponse = MFAUtils.verifyPasscode(request,
					d.getCountryCode(),
					d.getPhoneNumber() + d.getPhoneSuffix(),
					rb.getPasscodePrefix(),
					rb.getPasscode());

			if (DebugFlags.mfaDebug)
			{
				System.out.println("[RecoverDevice] verify response =  Status = " + passcodeResponse.getStatus() + " Status Id = " + passcodeResponse.getStatusId() + " Passcode Length = " + passcodeResponse.getPasscodeLength() + " Passcode Prefix = " + passcodeResponse.getPasscodePrefix() + " Passcode Expiry DT = " + passcodeResponse.getPasscodeExpiry());
			}

			// Verified is set before the device is removed and stays true even if a later step
			// fails.
			rb.setVerified(true);
		}
		catch (PasscodeExpiredException e)
		{
			// Setting the expiry to now marks the passcode as expired; no error message is set on
			// this path.
			rb.setExpireTime(System.currentTimeMillis());
			return getActionForward(mapping, "failure", request, response);
		}
		catch (Throwable thw)
		{
			d.setErrorMessage(thw.getMessage());
			return getActionForward(mapping, "failure", request, response);
		}

		MfaUser u = d.getMfaUser();
		if (u != null)
		{
			MobileAuthenticationSettings settings = u.getMobileAuthenticationSettings();
			List list = settings.getDeviceList();
			String deviceId = d.getMobileAuthenticationDevice().getID();
			if(deviceId != null)
			{
				MobileAuthenticationDevice device = null;
				for (Iterator iterator = list.iterator(); iterator.hasNext();)
				{
					MobileAuthenticationDevice aDevice = (MobileAuthenticationDevice) iterator.next();
					if (deviceId.equals(aDevice.getID()))
					{
						device = aDevice;
						// Removing through the list while iterating is allowed here because the
						// loop is always left right afterwards, by the break or by a return.
						list.remove(aDevice);
						settings.setDeviceList(list);
						u.setMobileAuthenticationSettings(settings);
						d.getMobileAuthenticationDevice().setSecretKey("");
						try
						{
							// If the server-side reset fails, the device has already been removed
							// from the in-memory list.
							MFAUtils.resetSecretKey(aDevice.getUserID(), aDevice.getDeviceID(), aDevice.getCustomerId());
						}
						catch (Exception e)
						{
							String errMsg = String.format("[RecoverDevice] Error = %s", e.getMessage());
							d.setErrorMessage(errMsg);
							ServerContext.getInstance().logMessage(errMsg, "", "", SystemLog.Type.SystemError);
							return getActionForward(mapping, "failure", request, response);
						}
						break;
					}
				}
				if (device == null)
				{
					d.setErrorMessage("Device does not exists");
					return getActionForward(mapping, "failure", request, response);
				}
			}
			else
			{
				d.setErrorMessage("Device Id does not exists");
				return getActionForward(mapping, "failure", request, response);
			}
		}
		else
		{
			d.setErrorMessage("User does not exists");
			return getActionForward(mapping, "failure", request, response);
		}

		// The suffix is folded into the phone number so the registration page receives the full
		// number.
		d.setPhoneNumber(d.getPhoneNumber() + d.getPhoneSuffix());

		return getActionForward(mapping, "mfaAppRegister", request, response);
	};

	/**
	 * SendPasscode action.
	 */
	public static final ITrigger<RecoverDevice> sendPasscodeTrigger = (sa, mapping, form, request, response) ->
	{
		// Sends a recovery passcode after checking that the number matches, the user is not locked
		// or suspended, and the resend cooldown is over.
		AppAuthenticationBean d = (AppAuthenticationBean)form;

		RecoveryBean rb = d.getRecoveryBean();

		String countryCode = d.getCountryCode();
		Locale l = MessageLookup.getLocale(request);
		String phoneNum = d.getPhoneNumber() + d.getPhoneSuffix();
		if (!StringUtil.isEqual(d.getRecoverPhoneNumber(), countryCode + phoneNum))
		{
			// On a mismatch the entered phone fields and the RecoveryBean phone state are cleared
			// before the error is shown.
			rb.resetPhone();
			d.setCountryCode("");
			d.setPhoneNumber("");
			d.setErrorMessage(CoreMessages.MessageBundle.getMessage("MOBILE_FEATURE_INVALID_PHONE_NUMBER", l, new Object[]{CoreMessages.MessageBundle.getMessage("PHONE_NUMBER", l).toLowerCase()}));
			return getActionForward(mapping, "failure", request, response);
		}

		if (d.isUserLockedOrSuspended())
		{
			d.setErrorMessage(CoreMessages.MessageBundle.getMessage("USER_LOCKED_BY_MFA", l));
			return getActionForward(mapping, "failure", request, response);
		}

		if (!rb.isCooldownFinished())
		{
			d.setErrorMessage(getCooldownErrorMessage(request, rb.getCooldownTime()));
			return getActionForward(mapping, "failure", request, response);
		}

		try
		{
			// The returned prefix is kept so verifyPasscodeTrigger can send it back with the
			// entered passcode.
			rb.setPasscodePrefix(MFAUtils.sendPasscode(d.getMfaUser(), d.getUserID(), d.getDeviceID(),
					d.getMobileAuthenticationDevice().getCustomerId(), MfaConstants.PASSCODE_LENGTH,
					MfaConstants.PASSCODE_VALIDITY).getPasscodePrefix());
			// The expiry is the send time plus the validity; a new cooldown window starts from the
			// send time.
			rb.setExpireTime(System.currentTimeMillis() + passcodeValidityMillis);
			if (rb.isCooldownFinished())
			{
				rb.setCooldownTime(System.currentTimeMillis() + cooldownMillis);
			}
		}
		catch (Throwable t)
		{
			ServerContext.getInstance().logError("[RecoverDevice] Error sending SMS, error = " + t.getMessage(), t, "", "", SystemLog.Type.GUIConfigError);
			// A failed send is marked as not sent and failed; the error is logged but not shown to
			// the user.
			rb.setSentPasscode(false);
			rb.setFailed(true);
			return getActionForward(mapping, "failure", request, response);
		}

		rb.setSentPasscode(true);
		return getActionForward(mapping, "success", request, response);
	};

	/**
	 * Clears the entered phone and returns to the mobile login page.
	 */
	public static final ITrigger<RecoverDevice> resetPhoneTrigger = (sa, mapping, form, request, response) ->
	{
		AppAuthenticationBean d = (AppAuthenticationBean)form;

		// Clears the recovery phone state and the entered number, then returns to the mobile login
		// page instead of failing.
		d.getRecoveryBean().resetPhone();
		d.setCountryCode("");
		d.setPhoneNumber("");

		return getActionForward(mapping, "mobileLogin", request, response);
	};
}
