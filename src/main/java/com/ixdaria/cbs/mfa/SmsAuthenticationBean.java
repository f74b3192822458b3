/*
 * Holds the state shared across the SMS second-factor steps: the add-phone, SMS-login and
 * verify-passcode sub-beans, the matched admin or user, their recovery settings, and the phone or
 * email being verified. isLoggedIn, getUserType, isUserLockedOrSuspended and getSecuritySettings
 * all depend on which account field is set. RecoverPhoneNumber sets those fields once a recovery
 * token checks out.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Status;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.Phone;
import com.ixdaria.obx.cxp.obs.RecoverySettings;
import com.ixdaria.obx.cxp.obs.SecuritySettings;

import java.lang.reflect.Method;

public class SmsAuthenticationBean extends EditTabsBean implements IConstant
{
	/**
	 * Setter methods are reflected once for the class and returned from getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(SmsAuthenticationBean.class);

	private static final boolean USE_FORM = true;

	public static final TabInfo[] TAB_LABELS = {};

	private static final ButtonInfo[] LEFT_BUTTONS = {};
	private static final ButtonInfo[] MID_BUTTONS = {};
	private static final ButtonInfo[] RIGHT_BUTTONS = {};

	private static final ButtonInfo[] CUSTOM_BUTTONS = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", VerifyPasscode.resendTrigger),
	};

	private AddPhoneBean addPhoneBean  = null;
	private SmsLoginBean smsLoginBean  = null;
	private VerifyPasscodeBean verifyPasscodeBean  = null;

	private Admin admin                 = null;
	private User user                     = null;
	private RecoverySettings recoverySettings   = null;

	private String sErrMsg = "";
	private Phone phone = null;
	private String sEmail = "Email";
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public SmsAuthenticationBean()
	{
		// Fresh sub-beans mean the step getters start out non-null.
		this(new AddPhoneBean(), new SmsLoginBean(), new VerifyPasscodeBean());
	}

	public SmsAuthenticationBean(AddPhoneBean addPhoneBean, SmsLoginBean smsLoginBean, VerifyPasscodeBean verifyPasscodeBean)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, CUSTOM_BUTTONS);
		this.addPhoneBean = addPhoneBean;
		this.smsLoginBean = smsLoginBean;
		this.verifyPasscodeBean = verifyPasscodeBean;
	}

	public boolean isLoggedIn()
	{
		// Either account counts, so an admin or a user attached by a token check makes this true.
		return getSysUser() != null || getUser() != null;
	}
	
	public void setSysUser(Admin admin)
	{
		this.admin = admin;
	}
	
	public Admin getSysUser()
	{
		return admin;
	}

	public void setUser(User user)
	{
		this.user = user;
	}

	public User getUser()
	{
		return user;
	}

	public PasscodeManager.Type getUserType()
	{
		// SYSTEM whenever an admin is set, and USER otherwise, even when no account is attached.
		return admin != null ? PasscodeManager.Type.SYSTEM : PasscodeManager.Type.USER;
	}
	
	public void setAddPhoneBean(AddPhoneBean addPhoneBean)
	{
		this.addPhoneBean = addPhoneBean;
	}

	public AddPhoneBean getAddPhoneBean()
	{
		return addPhoneBean;
	}

	public void setSmsLoginBean(SmsLoginBean smsLoginBean)
	{
		this.smsLoginBean = smsLoginBean;
	}

	public SmsLoginBean getSmsLoginBean()
	{
		return smsLoginBean;
	}

	public void setVerifyPasscodeBean(VerifyPasscodeBean verifyPasscodeBean)
	{
		this.verifyPasscodeBean = verifyPasscodeBean;
	}

	public VerifyPasscodeBean getVerifyPasscodeBean()
	{
		return verifyPasscodeBean;
	}

	public void setRecoverySettings(RecoverySettings recoverySettings)
	{
		this.recoverySettings = recoverySettings;
	}

	public RecoverySettings getRecoverySettings()
	{
		return recoverySettings;
	}

	public void setErrorMessage(String sErrMsg)
	{
		this.sErrMsg = sErrMsg;
	}

	public String getErrorMessage()
	{
		return sErrMsg;
	}

	public void setPhoneToVerify(Phone phone)
	{
		this.phone = phone;
	}
	
	public Phone getPhoneToVerify()
	{
		return phone;
	}
	
	public void setEmailToVerify(String sEmail)
	{
		this.sEmail = sEmail;
	}
	
	public String getEmailToVerify()
	{
		return sEmail;
	}
	
	/**
	 * @return true if the user, or otherwise the system user, does not have an enabled status.
	 */
	public boolean isUserLockedOrSuspended()
	{
		// The && binds before ?:, so the user's status is compared with "ENABLE" only when a
		// regular user is logged in. In every other case the admin's status is compared with the
		// ENABLED constant.
		return isLoggedIn() && PasscodeManager.Type.USER == getUserType() ?
				!StringUtil.isEqual("ENABLE", getUser().getStatus()) :
				!StringUtil.isEqual(Admin$Status.ENABLED.name(), getSysUser().getStatus());
	}

	public SecuritySettings getSecuritySettings()
	{
		// The settings come from the account that matches getUserType, so that account must be set
		// before this is called.
		if (getUserType() == PasscodeManager.Type.SYSTEM)
		{
			return getSysUser().getSecuritySettings();
		}
		else
		{
			return getUser().getSecuritySettings();
		}
	}
}
