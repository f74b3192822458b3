/*
 * Holds the form state for registering a mobile authenticator device: error text, app download
 * details, device and user identifiers, a passcode, and the timing values for TOTP and push
 * registration. It is a Struts form bean whose Next and Cancel buttons route to MfaAppRegister's
 * triggers. It also offers other button sets for a screen without Cancel and for the success and
 * failure result screens. Timing uses two checks: getExpireTime stamps a fresh 30-second window
 * that isExpired later tests, while isTimeout tests a separately set registration deadline and is
 * false whenever TOTP mode is on. clone copies the displayed and identifying fields into a new
 * bean, and reset clears identifiers and flags before the form is repopulated.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class MfaAppRegisterBean extends EditTabsBean implements IConstant
{
	/**
	 * Setter list computed once for this class and returned by getSetterMethods, so every instance
	 * shares the one array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods( MfaAppRegisterBean.class );

	private static final boolean USE_FORM = true;

	/**
	 * The value is in milliseconds: 30 * 1000 = 30000 ms, which getExpireTime adds to
	 * System.currentTimeMillis().
	 */
	private static final long TOTP_EXPIRE_SEC = 30 * 1000; // TOTP expire in 30 seconds

	private static final TabInfo[] TAB_LABELS = new TabInfo[] { };

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] { };

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] { };

	/**
	 * Default right-hand buttons handed to the superclass by the constructor; Next fires
	 * MfaAppRegister's add-device trigger and Cancel its cancel-setup trigger.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
		new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", MfaAppRegister.addDeviceTrigger ),
		new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", MfaAppRegister.cancelSetupTrigger )
	};

	/**
	 * Variant holding only the Next button, with the same add-device trigger.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_CANCEL = new ButtonInfo[]
	{
		new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", MfaAppRegister.addDeviceTrigger ),
	};

	public static final ButtonInfo[] ADD_DEVICE_SUCCESSFUL_RIGHT_BUTTONS = new ButtonInfo[] {
		new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", AddDeviceSuccessful.logonTrigger ),
	};

	/**
	 * The failure screen's single OK button routes to AddDeviceSuccessful's cancel trigger,
	 * whereas the success screen's OK uses its logon trigger.
	 */
	public static final ButtonInfo[] ADD_DEVICE_FAILURE_RIGHT_BUTTONS = new ButtonInfo[] {
		new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", AddDeviceSuccessful.cancelTrigger ),
	};

	//用于存储设置和获取错误信息
	private String sErrorMessage;

	private String sDownloadLink;

	private String sMobileAppIconSubstance;

	private String sMobileAppName;

	private String sDeviceName; // Mobile device's name

	private String sDeviceID; // Mobile device's unique ID

	private String sStatusID;

	private String sStatus;

	private String sUserID;

	private String sCustomerID;

	private String sPasscode;

	private boolean bTotp;

	/**
	 * Stamped by getExpireTime and read by isExpired; the default constructor sets -1, so
	 * isExpired is true until getExpireTime has been called.
	 */
	private long lExpireTime; // Expiration time

	/**
	 * Absolute deadline on the System.currentTimeMillis() scale, compared with the clock by
	 * isTimeout; the default -1 already lies in the past.
	 */
	private long lTimeout;// Mobile registration timeout

	// whether mobile adding device action failed or not
	private boolean isFailed;

	private boolean bNotShowReminder;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}


	public MfaAppRegisterBean()
	{
		// Empty strings and -1 times; customer ID and download link are not constructor arguments
		// and stay null.
		this( "", "", "", "", "", "", "", false, -1, -1, false, false );
	}

	public MfaAppRegisterBean( String sErrorMessage, String sDeviceName, String sDeviceID, String sStatusID, String sStatus, String sUserID, String sPasscode, boolean bTotp, long lExpireTime, long lTimeout, boolean isFailed, boolean bNotShowReminder )
	{
		// Buttons start as RIGHT_BUTTONS; a caller can swap in another set afterwards.
		super( TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS );
		this.sErrorMessage = sErrorMessage;
		// Icon and app name always start as empty strings, whatever the arguments are.
		this.sMobileAppIconSubstance = "";
		this.sMobileAppName = "";
		this.sDeviceName = sDeviceName;
		this.sDeviceID = sDeviceID;
		this.sStatusID = sStatusID;
		this.sStatus = sStatus;
		this.sUserID = sUserID;
		this.sPasscode = sPasscode;
		this.bTotp = bTotp;
		this.lExpireTime = lExpireTime;
		this.lTimeout = lTimeout;
		this.isFailed = isFailed;
		this.bNotShowReminder = bNotShowReminder;
	}

	public String getErrorMessage()
	{
		return sErrorMessage;
	}

	public void setErrorMessage( String sErrorMessage )
	{
		this.sErrorMessage = sErrorMessage;
	}

	public String getDownloadLink()
	{
		return sDownloadLink;
	}

	public void setDownloadLink( String sDownloadLink )
	{
		this.sDownloadLink = sDownloadLink;
	}

	public String getMobileAppIconSubstance()
	{
		return sMobileAppIconSubstance;
	}

	public void setMobileAppIconSubstance( String sMobileAppIconSubstance )
	{
		this.sMobileAppIconSubstance = sMobileAppIconSubstance;
	}

	public String getMobileAppName()
	{
		return sMobileAppName;
	}

	public void setMobileAppName( String sMobileAppName )
	{
		this.sMobileAppName = sMobileAppName;
	}

	public String getDeviceName()
	{
		return sDeviceName;
	}

	public void setDeviceName( String sDeviceName )
	{
		this.sDeviceName = sDeviceName;
	}

	public String getDeviceID()
	{
		return sDeviceID;
	}

	public void setDeviceID( String sDeviceID )
	{
		this.sDeviceID = sDeviceID;
	}

	public String getStatusID()
	{
		return sStatusID;
	}

	public void setStatusID( String sStatusID )
	{
		this.sStatusID = sStatusID;
	}

	public String getStatus()
	{
		return sStatus;
	}

	public void setStatus( String sStatus )
	{
		this.sStatus = sStatus;
	}

	public String getUserID()
	{
		return sUserID;
	}

	public void setUserID( String sUserID )
	{
		this.sUserID = sUserID;
	}

	public String getCustomerID()
	{
		return sCustomerID;
	}

	public void setCustomerID( String sCustomerID )
	{
		this.sCustomerID = sCustomerID;
	}

	public String getPasscode()
	{
		return sPasscode;
	}

	public void setPasscode( String sPasscode )
	{
		this.sPasscode = sPasscode;
	}

	public boolean isTotp()
	{
		return bTotp;
	}

	public void setTotp( boolean bTotp )
	{
		this.bTotp = bTotp;
	}

	/**
	 * Not a plain getter: each call moves the expiry to now plus 30000 ms and returns it, e.g. a
	 * call at 1,000,000 stores and returns 1,030,000, so the window restarts whenever this is
	 * read.
	 */
	public long getExpireTime()
	{
		this.lExpireTime = System.currentTimeMillis() + TOTP_EXPIRE_SEC;
		return this.lExpireTime;
	}

	public boolean isExpired()
	{
		// True once the clock reaches the value last stamped by getExpireTime; after the call in
		// the example above, true from 1,030,000 on.
		return lExpireTime <= System.currentTimeMillis();
	}

	public void setFailed( boolean isFailed )
	{
		this.isFailed = isFailed;
	}

	public boolean isFailed()
	{
		return this.isFailed;
	}

	public long getTimeout()
	{
		return this.lTimeout;
	}

	public void setTimeout( long lTimeout )
	{
		this.lTimeout = lTimeout;
	}

	public boolean isTimeout()
	{
		// TOTP registrations never report a timeout here; otherwise the deadline counts as reached
		// when it equals the current time, and the default -1 reports a timeout at once.
		return !isTotp() && lTimeout <= System.currentTimeMillis();
	}

	public boolean isNotShowReminder()
	{
		return bNotShowReminder;
	}

	public void setNotShowReminder( boolean bNotShowReminder )
	{
		this.bNotShowReminder = bNotShowReminder;
	}

	@Override
	protected MfaAppRegisterBean clone()
	{
		// Copies into a freshly built default bean, so the fields clone(bean) skips keep the
		// constructor's values: -1 expiry, -1 timeout, not failed.
		return clone( new MfaAppRegisterBean() );
	}

	protected MfaAppRegisterBean clone( MfaAppRegisterBean bean )
	{
		// A null target falls back to clone(), which always passes a non-null bean back, so the
		// two methods recurse at most once.
		if ( bean == null )
		{
			return clone();
		}

		// Expiry, timeout and the failed flag are not copied and keep whatever the target bean
		// already holds.
		bean.setDownloadLink( getDownloadLink() );
		bean.setErrorMessage( getErrorMessage() );
		bean.setMobileAppIconSubstance( getMobileAppIconSubstance() );
		bean.setMobileAppName( getMobileAppName() );
		bean.setUserID( getUserID() );
		bean.setCustomerID( getCustomerID() );
		bean.setDeviceID( getDeviceID() );
		bean.setDeviceName( getDeviceName() );
		bean.setPasscode( getPasscode() );
		bean.setStatus( getStatus() );
		bean.setStatusID( getStatusID() );
		bean.setTotp( isTotp() );
		bean.setNotShowReminder( isNotShowReminder() );

		return bean;
	}

	@Override
	public void reset( ActionMapping mapping, HttpServletRequest request )
	{
		// Struts calls reset before populating the form; passcode, device name, TOTP mode, timing
		// values, download link and app details are left as they were.
		setDeviceID( "" );
		setStatusID( "" );
		setStatus( "" );
		setUserID( "" );
		setCustomerID( "" );
		setErrorMessage( "" );
		setNotShowReminder( false );
		setFailed( false );
	}
}
