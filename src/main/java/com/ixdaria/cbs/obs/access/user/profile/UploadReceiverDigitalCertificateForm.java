package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;

import org.apache.struts.upload.FormFile;

/**
 * Form of a contact's (receiver's) digital certificate upload (uploadReceiverDigitalCertificate.jsp;
 * in no file, written from the UploadReceiverDigitalCertificate action and the 006
 * uploadReceiverDigitalCertificateTop page): the page that opened it ("from"), the contact's email
 * address, the uploaded certificate file, and the error shown when encoding it failed. The twin is
 * UploadDigitalCertificateForm (the report sender's, which also takes a key store password).
 */
public class UploadReceiverDigitalCertificateForm extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(UploadReceiverDigitalCertificateForm.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

	private String from = "";
	private String emailAddress = "";
	private transient FormFile digitalCert;
	private boolean hasErrMsg;
	private String sErrMsg = "";

	public UploadReceiverDigitalCertificateForm()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, new ButtonInfo[0]);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public String getFrom() { return from; }
	public void setFrom(String from) { this.from = from; }

	public String getEmailAddress() { return emailAddress; }
	public void setEmailAddress(String emailAddress) { this.emailAddress = emailAddress; }

	public FormFile getDigitalCert() { return digitalCert; }
	public void setDigitalCert(FormFile digitalCert) { this.digitalCert = digitalCert; }

	public boolean getHasErrMsg() { return hasErrMsg; }
	public void setHasErrMsg(boolean hasErrMsg) { this.hasErrMsg = hasErrMsg; }

	/** The error text the page writes (property errMsg). */
	public String getErrMsg() { return sErrMsg; }
	public void setsErrMsg(String sErrMsg) { this.sErrMsg = sErrMsg; }

	/** Right buttons of the upload page: OK, Cancel, Help (the page's handlers 0, 1 and 2). */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", UploadReceiverDigitalCertificate.noopTriggerOne),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", UploadReceiverDigitalCertificate.noopTriggerTwo),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", UploadReceiverDigitalCertificate.noopTriggerThree)
	};

	/** RIGHT_BUTTONS_EDIT without Help. */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", UploadReceiverDigitalCertificate.noopTriggerOne),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", UploadReceiverDigitalCertificate.noopTriggerTwo)
	};
}
