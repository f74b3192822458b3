/*
 * A Struts form bean for the MFA mobile-app pages. It holds the account being authenticated, the
 * device being registered, four sub-beans, an edit type and an action. Static helpers derive host
 * and PNS addresses from system configuration, and the two forward-mapping methods pick a forward
 * name from the account, edit type and action. reset delegates to each sub-bean. clone copies
 * sub-beans and the device through their own clone methods while sharing the account reference.
 * The device property accessors read and write the held MobileAuthenticationDevice directly, so it
 * must be non-null when they run.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.cloud.obs.IConstant.AuthenticatorType;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.mfa.PasscodeManager; // its nested Type (A$X rule: PasscodeManager declares Type)
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.MFA;
import com.ixdaria.cbs.system.config.EditConfigBean$MFA$MobileAuthentication;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class AppAuthenticationBean extends EditTabsBean implements IConstant
{
	/**
	 * EDIT_USER, EDIT_SYSUSER and EDIT_DESTINATION are forward names returned by
	 * getTriggerForwardMapping.
	 */
	public static final String EDIT_USER = "editUser";
	public static final String EDIT_SYSUSER = "editSysUser";
	public static final String EDIT_DESTINATION = "editDestination";
	public static final String PASSCODE = "passcode";

	@Override
	protected Method[] getSetterMethods()
	{
		return (SETTER_METHODS);
	}

	/**
	 * Computed once per class load and handed to the base bean through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(AppAuthenticationBean.class);

	private static final boolean USE_FORM = true;
	
	private static final TabInfo[] TAB_LABELS = {};
	
	private static final ButtonInfo[] LEFT_BUTTONS = {};
	private static final ButtonInfo[] MID_BUTTONS = {};		
	public static final ButtonInfo[] RIGHT_BUTTONS = {};		
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = {};		
	/**
	 * Cancel is the only button; its trigger is RecoverDevice.sendPasscodeTrigger, and the tab and
	 * other button arrays are empty.
	 */
	private static final ButtonInfo[] CUSTOM_BUTTONS =
		{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", RecoverDevice.sendPasscodeTrigger)
		};
	
	private RecoveryBean					recoveryBean					;
	private VerifyDeviceBean				verifyDeviceBean				;
	private MfaAppDownloadBean				mfaAppDownloadBean				;
	private MfaAppRegisterBean				mfaAppRegisterBean				;

	private MobileAuthenticationDevice		mobileAuthenticationDevice		;
	private String							sIssuer							;
	private Account							mfaUser							;

	private AppAuthenticationBean$EditType		editType						;
	/**
	 * Starts as the NULL constant rather than a Java null, so comparisons against ActionType
	 * values never see null by default.
	 */
	private AppAuthenticationBean$ActionType	actionType						= AppAuthenticationBean$ActionType.NULL;	
	private List<String>					lRecoveryEmails					;
	private String							sEmail							;
	private String							sErrorMessage					;
	
	// === Static methods ==
	
	public static String getHostAddress()
	{
		return getHostAddress(CbsConfig.getSystemConfig().getMfa());
	}
	
	public static String getHostAddress(EditConfigBean.MFA eMfa)
	{				
		EditConfigBean$MFA$MobileAuthentication mAuth = eMfa.getMobileAuthentication(); 
		
		if (AuthenticatorType.isIxdariaMobile(mAuth.getAuthenticatorType()))
		{			
			 String sConnector  = mAuth.getConnector();
			 return mAuth.getHostname() + ":" + sConnector;
		}
		else
		{
			return "http://" + ServerXmlConfig.bindAddress+ ":" + ServerXmlConfig.runOnServerPort ;
		}
	}	
	public static String getPnsHostAddress4Mobile()
	{
		return getPnsHostAddress(CbsConfig.getSystemConfig().getMfa());
	}
	public static String getPnsHostAddress4CBS()
	{
		// Always the local server address, whatever authenticator type is configured, unlike
		// getPnsHostAddress4Mobile.
		return "http://" + ServerXmlConfig.bindAddress+ ":" + ServerXmlConfig.runOnServerPort + "/pns" ;
	}
	public static String getPnsHostAddress(EditConfigBean.MFA eMfa)
	{
		return getHostAddress(eMfa) + "/pns" ;
	}	
	public static boolean isSupportRecovery()
	{
		List listSmtp = CbsConfig.getSystemConfig().getSmtpServersCol();
		// Recovery needs both the config flag and at least one SMTP server; a null or empty server
		// list makes it false.
		return CbsConfig.getSystemConfig().getMfa().getMobileAuthentication().isRecoverySupported() && listSmtp  != null && ! listSmtp.isEmpty();
	}
	
	// === Constructors and override methods ===
	
	public AppAuthenticationBean()
	{
		// No account, an empty device and LOGON as the source page.
		this(null, new MobileAuthenticationDevice(), AppAuthenticationBean$EditType.LOGON);
	}
	
	public AppAuthenticationBean(Account account, MobileAuthenticationDevice device, AppAuthenticationBean$EditType sourcePageType)
	{
		// String fields start as "" and the email list as empty, so their getters return non-null
		// values. The account may stay null.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, CUSTOM_BUTTONS);
		
		// === Prepare the sub-bean classes of this Bean ===
		this.mfaAppRegisterBean			= new MfaAppRegisterBean		  ();
		this.recoveryBean				= new RecoveryBean				  ();
		this.verifyDeviceBean			= new VerifyDeviceBean			  ();
		this.mfaAppDownloadBean			= new MfaAppDownloadBean		  ();
		
		this.mfaUser					= account;		
		this.mobileAuthenticationDevice	= device;
		this.editType					= sourcePageType; 
		this.sIssuer					= "";
		this.lRecoveryEmails			= new ArrayList<String>();
		this.sEmail						= "";
		this.sErrorMessage				= "";
	}

	public AppAuthenticationBean$ActionType getAction() {
		return actionType;
	}

	public void setAction(AppAuthenticationBean$ActionType actionType) {
		this.actionType = actionType;
	}

	public boolean isLoggedIn()
	{
		return getMfaUser() != null;
	}
	
	public boolean isUserLockedOrSuspended()
	{
		// A disabled account counts as locked or suspended. The isLoggedIn check keeps this from
		// dereferencing a null account.
		return isLoggedIn() && !getMfaUser().isEnabled();
	}
	
	public String getUsername()
	{
		Account acc = getMfaUser();
		// Requires an account; with none set this throws NullPointerException.
		return acc.getName();
	}
	
	public PasscodeManager.Type getUserType()
	{
		// Only an Admin maps to SYSTEM; any other account, or none, maps to USER.
		return mfaUser instanceof Admin ? PasscodeManager.Type.SYSTEM : PasscodeManager.Type.USER;
	}	
	
	public RecoveryBean getRecoveryBean() {
		return recoveryBean;
	}

	public void setRecoveryBean(RecoveryBean recoveryBean) {
		this.recoveryBean = recoveryBean;
	}

	public VerifyDeviceBean getVerifyDeviceBean() {
		return verifyDeviceBean;
	}
	
	public void setVerifyDeviceBean(VerifyDeviceBean verifyDeviceBean) {
		this.verifyDeviceBean = verifyDeviceBean;
	}
	
	public MfaAppDownloadBean getMfaAppDownloadBean() {
		return mfaAppDownloadBean;
	}

	public void setMfaAppDownloadBean(MfaAppDownloadBean mfaAppDownloadBean) {
		this.mfaAppDownloadBean = mfaAppDownloadBean;
	}

	public MfaAppRegisterBean getMfaAppRegisterBean() {
		return mfaAppRegisterBean;
	}

	public void setMfaAppRegisterBean(MfaAppRegisterBean mfaAppRegisterBean) {
		this.mfaAppRegisterBean = mfaAppRegisterBean;
	}	
	
	public MobileAuthenticationDevice getMobileAuthenticationDevice() {
		return mobileAuthenticationDevice;
	}

	public void setMobileAuthenticationDevice(MobileAuthenticationDevice mobileAuthenticationDevice) {
		this.mobileAuthenticationDevice = mobileAuthenticationDevice;		
	}
	
	/**
	 * These accessors delegate straight to the device and fail if it has been set to null.
	 */
	public String getID() { return mobileAuthenticationDevice.getID(); }
	public void setID(String value) { mobileAuthenticationDevice.setID(value); }
	
	
	public String getUserID() { return mobileAuthenticationDevice.getUserID(); }
	public void setUserID(String value) { mobileAuthenticationDevice.setUserID(value); }
	
	public String getCustomerID() { return mobileAuthenticationDevice.getCustomerId(); }
	public void setCustomerID(String value) { mobileAuthenticationDevice.setCustomerId(value); }

	public String getDeviceID() { return mobileAuthenticationDevice.getDeviceID(); }
	public void setDeviceID(String value) { mobileAuthenticationDevice.setDeviceID(value); }
	
	@JsonIgnore
	public String getMaskedEmail()
	{	
		String maskedEmail = null;
		
		for(String email : lRecoveryEmails)
		{			
			if(null == maskedEmail)
			{
				maskedEmail = getMaskedEmail(email);
			}
			else
			{
				maskedEmail = maskedEmail + " / " + getMaskedEmail(email);
			}			
		}
				
		return maskedEmail;
	}


	public static String getMaskedEmail(String email)
	{
		String retEmail = "";
		
		if(email == null || email.isEmpty())
		{
			return retEmail;
		}
		
		int atIdx = email.indexOf('@');
		if(atIdx <= 1)
		{
			// too short to mask
			return email;
		}
		
		String leftPart1 = email.substring(0,atIdx);
		String rightPart1 = email.substring(atIdx);
		
		// The regex "." matches each character, so every local-part character after the first
		// becomes '*', while the "@" and domain are kept.
		String leftPart2 = leftPart1.substring(1).replaceAll(".", "*");
		retEmail = leftPart1.charAt(0) + leftPart2 + rightPart1;
		
		return retEmail;
	}
	
	public String getIssuer() {
		return sIssuer;
	}

	public void setIssuer(String sIssuer) {
		this.sIssuer = sIssuer;
	}

	public Account getMfaUser() {
		return mfaUser;
	}

	public void setMfaUser(Account mfaUser) {
		// Changing to an account with a different ID blanks the device's secret key. Setting null,
		// or the same ID, leaves the key as it is.
		if(null != this.mfaUser && null != mfaUser && !this.mfaUser.getID().equals(mfaUser.getID()))
		{
			mobileAuthenticationDevice.setSecretKey("");			
		}
		
		this.mfaUser = mfaUser;
	}		

	public AppAuthenticationBean$EditType getEditType() {
		return editType;
	}

	public void setEditType(AppAuthenticationBean$EditType editType) {
		this.editType = editType;
	}

	public List<String> getRecoveryEmails() {
		return lRecoveryEmails;
	}

	public void setRecoveryEmails(List<String> lRecoveryEmails) {
		this.lRecoveryEmails = lRecoveryEmails;
	}
	
	public String getEmail()
	{
		return sEmail;
	}

	public void setEmail(String sEmail)
	{
		this.sEmail = sEmail;
	}

	public String getErrorMessage()
	{
		return sErrorMessage;
	}

	public void setErrorMessage(String sErrorMessage)
	{
		this.sErrorMessage = sErrorMessage;
	}
	
	public MobileAuthenticationSettings getMobileAuthenticationSettings()
    {
    	// Requires an account; with none set this throws NullPointerException.
    	return getMfaUser().getMobileAuthenticationSettings();
    }
	
	// === Other methods ===
	public String getLogonForwardMapping(HttpServletRequest request, Account account, boolean bLogOnBS)
	{
		String sForwardMapping;
					
		MobileAuthenticationSettings mobileSettings = account.getMobileAuthenticationSettings();
		// Either flag sends the caller to the normal landing page: Logon's system-user mapping for
		// admins, "index" otherwise. Only an enabled mobile setting with bLogOnBS false yields
		// "addDevice".
		if ( bLogOnBS || !mobileSettings.isEnable())
		{			
			sForwardMapping = account instanceof Admin ? Logon.getSysUserSuccessForwardMapping(request) : "index";
		}
		else
		{
			sForwardMapping = "addDevice";
		}
			
		return sForwardMapping;
	} 
	
	
	public String getTriggerForwardMapping(HttpServletRequest request, HttpServletResponse response, Account account, boolean bLogOnBS)
	{	
		// A null account always goes to "system-logon", before the edit type is considered.
		if (account == null)
		{
			return "system-logon";
		}
		
		if (AppAuthenticationBean$EditType.USER == this.getEditType() )
		{
			// The leave-page warning is set on the request and response before returning editUser.
			EditUser.setLeaveWarning(request, response, true);
			return EDIT_USER;
		}		
		else if (AppAuthenticationBean$EditType.SYSUSER == this.getEditType())
		{
			//BS edit system user
			if (this.getAction() == AppAuthenticationBean$ActionType.ADD_PRE_DEST)
			{
				return EDIT_DESTINATION;
			}
			else
			{
				return EDIT_SYSUSER;				
			}
		}
		else
		{
			// LOGON, or an unset edit type, falls through to the logon mapping.
			return this.getLogonForwardMapping(request, account, bLogOnBS);
		}		
	}
	
	@Override
	public String toString()
	{
		// The entered passcode is appended only for TOTP devices, and prints "null" when absent.
		return	"Device: " + 
				"ID = " + getID() + ", " +
				"Device Name = " + getMobileAuthenticationDevice().getDeviceName() + ", " +
				"Recovery Emails = [" + ListUtil.listToString(getRecoveryEmails()) + "]" +  (getMobileAuthenticationDevice().isTotp() ? " Input Passcode = " + (mfaAppRegisterBean.getPasscode() != null ? mfaAppRegisterBean.getPasscode() : "null") : "");
				
	}
	
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
    {    	
		// Each sub-bean is checked because the public setters accept null.
		if(null != mfaAppDownloadBean)
		{
			mfaAppDownloadBean.reset(mapping, request);
		}

		if(null != recoveryBean)
		{
			recoveryBean.reset(mapping, request);
		}	
		
		if(null != verifyDeviceBean)
		{
			verifyDeviceBean.reset(mapping, request);
		}
		
		if(null != mfaAppRegisterBean)
		{
			mfaAppRegisterBean.reset(mapping, request);
		}
    }
	
	@Override
	public AppAuthenticationBean clone()
	{
		// A fresh bean from the default constructor receives the copied state.
		AppAuthenticationBean clonedBean = new AppAuthenticationBean();
		
		return clone(clonedBean);
	}
	
	public AppAuthenticationBean clone(AppAuthenticationBean clonedBean)
	{	
		if(null == clonedBean)
		{
			// A null target falls back to clone(), which builds one.
			return clone();
		}
		
		// The verify sub-bean is not copied, so the target keeps its own. The email list is copied
		// into a new ArrayList, so later changes to one bean's list do not reach the other.
		clonedBean.setRecoveryBean(getRecoveryBean().clone());
		clonedBean.setMfaAppDownloadBean(getMfaAppDownloadBean().clone());
		clonedBean.setMfaAppRegisterBean(getMfaAppRegisterBean().clone());		
		clonedBean.setMobileAuthenticationDevice(getMobileAuthenticationDevice().clone());
		// This runs after the device is replaced. If clonedBean already holds a different account,
		// setMfaUser blanks the just-cloned device's secret key. From clone() the account is null,
		// so the key survives.
		clonedBean.setMfaUser(getMfaUser());
		clonedBean.setEditType(getEditType());
		clonedBean.setIssuer(getIssuer());
		clonedBean.setAction(getAction());
		clonedBean.setRecoveryEmails(new ArrayList<String>(getRecoveryEmails()));
		clonedBean.setEmail(getEmail());
		clonedBean.setErrorMessage(getErrorMessage());
		
		return clonedBean;
	}	
	
}
