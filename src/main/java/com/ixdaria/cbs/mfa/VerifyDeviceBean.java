/*
 * Form bean holding the state of a device verification step: the entered passcode, an expiry
 * timestamp, status text and ID, a device ID and TOTP and recoverable flags. The constructor gives
 * the base class no tabs, empty left and middle button sets and a single Next button wired to
 * VerifyDevice.nextTrigger. OPERATION_RIGHT_BUTTONS is a separate Next and Cancel set bound to
 * OperationVerifyDevice triggers, for pages that swap in that button set. The base class fills the
 * fields through the setters that getSetterMethods exposes.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class VerifyDeviceBean extends EditTabsBean implements IConstant
{
	/**
	 * Computed once when the class loads and handed to the base class through getSetterMethods, so
	 * the lookup is not repeated per instance.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(VerifyDeviceBean.class);
	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", VerifyDevice.nextTrigger) };
	public static final ButtonInfo[] OPERATION_RIGHT_BUTTONS = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", OperationVerifyDevice.nextTrigger2), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", OperationVerifyDevice.cancelTrigger) };

	private String sPasscode = null;
	/**
	 * Starts at -1, so a fresh bean counts as expired until setExpireTime stores a future
	 * epoch-millisecond value.
	 */
	private long lExpireTime = -1;
	private String sStatusID = null;
	private String sStatus = null;
	private String sDeviceID = null;
	private boolean bTotp = false;
	private boolean bRecoverable = false;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public VerifyDeviceBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public long getExpireTime()
	{
		return lExpireTime;
	}

	public void setExpireTime(long pLExpireTime)
	{
		lExpireTime = pLExpireTime;
	}
	
	/**
	 * Subtracts the current time from the stored expiry. For example, an expiry 1000 ms ahead
	 * leaves 1000, so the bean is not expired; a remainder of zero or less counts as expired.
	 */
	public boolean isExpired()
	{
		return (lExpireTime - System.currentTimeMillis()) <= 0;
	}

	public String getPasscode()
	{
		return sPasscode;
	}

	public void setPasscode(String pSPasscode)
	{
		sPasscode = pSPasscode;
	}

	public String getStatusID()
	{
		return sStatusID;
	}

	public void setStatusID(String pSStatusID)
	{
		sStatusID = pSStatusID;
	}

	public String getStatus()
	{
		return sStatus;
	}

	public void setStatus(String pSStatus)
	{
		sStatus = pSStatus;
	}

	public String getDeviceID()
	{
		return sDeviceID;
	}

	public void setDeviceID(String pSDeviceID)
	{
		sDeviceID = pSDeviceID;
	}

	public boolean isTotp()
	{
		return bTotp;
	}

	public void setTotp(boolean pBTotp)
	{
		bTotp = pBTotp;
	}
	
	public boolean isRecoverable()
	{
		return bRecoverable;
	}

	public void setRecoverable(boolean pBRecoverable)
	{
		bRecoverable = pBRecoverable;

	}

	/**
	 * Clears the text fields to empty strings and the flags to false, but leaves lExpireTime as it
	 * was.
	 */
	@Override
	public void reset(ActionMapping pMapping, HttpServletRequest pRequest)
	{
		setPasscode("");
		setStatusID("");
		setStatus("");
		setDeviceID("");
		setTotp(false);
		setRecoverable(false);
	}
}
