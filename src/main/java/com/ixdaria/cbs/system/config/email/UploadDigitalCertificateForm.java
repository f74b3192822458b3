package com.ixdaria.cbs.system.config.email;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;

import org.apache.struts.upload.FormFile;

/**
 * Form of the report sender's digital certificate upload (uploadDigitalCertificateTop.jsp; in no
 * file, written from that page and the 009 UploadDigitalCertificate action): the sender's email
 * address, the uploaded certificate file and its password, and the error shown when loading it
 * failed. The right buttons are set by the action.
 */
public class UploadDigitalCertificateForm extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(UploadDigitalCertificateForm.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

	private String emailAddress = "";
	private transient FormFile digitalCert;
	private String password = "";
	private boolean hasErrMsg;
	private String sErrMsg = "";

	public UploadDigitalCertificateForm()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, new ButtonInfo[0]);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public String getEmailAddress() { return emailAddress; }
	public void setEmailAddress(String emailAddress) { this.emailAddress = emailAddress; }

	public FormFile getDigitalCert() { return digitalCert; }
	public void setDigitalCert(FormFile digitalCert) { this.digitalCert = digitalCert; }

	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }

	public boolean getHasErrMsg() { return hasErrMsg; }
	public void setHasErrMsg(boolean hasErrMsg) { this.hasErrMsg = hasErrMsg; }

	/** The error text the page writes (property errMsg). */
	public String getErrMsg() { return sErrMsg; }
	public void setsErrMsg(String sErrMsg) { this.sErrMsg = sErrMsg; }

	/** Right buttons of the upload page: OK, Cancel, Help (UploadDigitalCertificate's triggers). */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", UploadDigitalCertificate.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", UploadDigitalCertificate.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", UploadDigitalCertificate.helpTrigger)
	};

	/** RIGHT_BUTTONS_EDIT without Help. */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", UploadDigitalCertificate.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", UploadDigitalCertificate.cancelTrigger)
	};
}
