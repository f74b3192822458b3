/*
 * Holds the state of a passcode recovery step: result flags, the passcode and its prefix, an
 * absolute expiry time, a cooldown deadline and an error message, shown with Next and Cancel
 * buttons bound to RecoverDevice triggers. isExpired and isCooldownFinished compare the stored
 * times with the current clock on every call. reset clears per-submission state, and clone copies
 * every field into another bean.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * Form bean whose buttons are handled by RecoverDevice.
 */
public class RecoveryBean extends EditTabsBean implements IConstant
{
	/**
	 * Setter methods are reflected once for the class and handed to the base class through
	 * getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(RecoveryBean.class);

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = {};
	
	private static final ButtonInfo[] LEFT_BUTTONS = {};
	private static final ButtonInfo[] MID_BUTTONS = {};

	// The triggers are handled by RecoverDevice
	public static final ButtonInfo[] RECOVER_RIGHT_BUTTONS =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", RecoverDevice.verifyTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", RecoverDevice.resetEmailTrigger)
	};
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	private List<SelectOption> countryCodeList;
	private boolean bExpired;
	private boolean bVerified; 
	private boolean bFailed;
	private boolean bSentPasscode;

	private String sPasscodePrefix;
	private String sPasscode;
	/**
	 * Absolute time in epoch milliseconds, compared with System.currentTimeMillis.
	 */
	private long lExpireTime;
	/**
	 * Epoch milliseconds after which another passcode may be sent; -1 means no wait.
	 */
	private long lCooldownTime;

	private String sErrorMessage;

	public RecoveryBean()
	{
		// The passcode expires 30000 ms after the bean is created, and a cooldown of -1 lets a
		// passcode be sent at once.
		this(
			false,
			false,
			false,
			false,
			"ABCD",
			"",
			System.currentTimeMillis() + 30000,
			-1,
			""
		);
	}

	public RecoveryBean(
		boolean bExpired,
		boolean bVerified,
		boolean bFailed,
		boolean bSentPasscode,
		String sPasscodePrefix,
		String sPasscode,
		long lExpireTime,
		long lCooldownTime,
		String sErrorMessage)
	{
		// There are no tabs and no left or middle buttons, only the recovery Next/Cancel pair on
		// the right.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RECOVER_RIGHT_BUTTONS);
		this.bExpired = bExpired;
		this.bVerified = bVerified;
		this.bFailed = bFailed;
		this.bSentPasscode = bSentPasscode;
		this.sPasscodePrefix = sPasscodePrefix;
		this.sPasscode = sPasscode;
		this.lExpireTime = lExpireTime;
		this.lCooldownTime = lCooldownTime;
		this.sErrorMessage = sErrorMessage;
	}
	
	public List<SelectOption> getCountryCodeList() {
		return countryCodeList;
	}

	public void setCountryCodeList(List<SelectOption> countryCodeList) {
		this.countryCodeList = countryCodeList;
	}

	public boolean isVerified()
	{
		return bVerified;
	}

	public void setVerified(boolean bVerified)
	{
		this.bVerified = bVerified;
	}

	public boolean isFailed()
	{
		return bFailed;
	}

	public void setFailed(boolean bFailed)
	{
		this.bFailed = bFailed;
	}

	public boolean isSentPasscode()
	{
		return bSentPasscode;
	}

	public void setSentPasscode(boolean bSentPasscode)
	{
		this.bSentPasscode = bSentPasscode;
	}

	public String getPasscode()
	{
		return sPasscode;
	}

	public void setPasscode(String sPasscode)
	{
		this.sPasscode = sPasscode;
	}
	
	public long getExpireTime()
	{
		return lExpireTime;
	}

	public void setExpireTime(long lExpireTime)
	{
		this.lExpireTime = lExpireTime;
	}

	public void setExpired(boolean bExpired)
	{
		this.bExpired = bExpired;
	}

	public boolean isExpired()
	{

		// If it is already flagged "expired", it doesn't matter what the expiry time is
		return bExpired || lExpireTime - System.currentTimeMillis() <= 0;
	}
	
	public String getPasscodePrefix()
	{
		return sPasscodePrefix;
	}

	public void setPasscodePrefix(String sPasscodePrefix)
	{
		this.sPasscodePrefix = sPasscodePrefix;
	}
	
	public long getCooldownTime()
	{
		return lCooldownTime;
	}

	public void setCooldownTime(long lCooldownTime)
	{
		this.lCooldownTime = lCooldownTime;
	}

	public boolean isCooldownFinished()
	{
		// With the default -1 the difference is now + 1, which is non-negative, so the cooldown is
		// finished at once.
		return (System.currentTimeMillis() - this.getCooldownTime()) >= 0;
	}

	public String getErrorMessage()
	{
		return sErrorMessage;
	}

	public void setErrorMessage(String sErrorMessage)
	{
		this.sErrorMessage = sErrorMessage;
	}

	public void resetEmail()
	{
		setSentPasscode(false);
	}
	
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest req)
	{
		// The sent flag is kept until the passcode is verified, so an unverified step still knows
		// that a passcode went out.
		if (isVerified())
		{
			resetEmail();
		}

		// Flags and input from the last submission are cleared before the next request fills the
		// form.
		setExpired(false);
		setErrorMessage("");
		setPasscode("");
		setFailed(false);
	}

	@Override
	public RecoveryBean clone()
	{
		return clone(new RecoveryBean());
	}
	
	public RecoveryBean clone(RecoveryBean bean)
	{
		// A null target is handled by cloning into a fresh default bean.
		if(bean == null)
		{
			return clone();
		}
		bean.setCooldownTime(getCooldownTime());
		bean.setCountryCodeList(getCountryCodeList());
		bean.setErrorMessage(getErrorMessage());
		// isExpired() is copied rather than the raw flag, so a copy made after the expiry time
		// carries a set expired flag.
		bean.setExpired(isExpired());
		bean.setExpireTime(getExpireTime());
		bean.setFailed(isFailed());
		bean.setPasscode(getPasscode());
		bean.setPasscodePrefix(getPasscodePrefix());
		bean.setSentPasscode(isSentPasscode());
		bean.setVerified(isVerified());
        return bean;
	}
}
