package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;

import org.apache.struts.upload.FormFile;

/**
 * Form of the certificate upload frame of the SSL certificate page (uploadCertificate.jsp and its
 * top page; in no file, written from those pages, editSsl.jsp and the 009 UploadCertificate
 * action): the certificate id, which certificate is uploaded (certType, a CertificateType type:
 * the SSL certificate itself or a CA certificate), the uploaded file, and the error shown when it
 * could not be read. The right buttons are set by the action.
 */
public class UploadCertificateForm extends EditTabsBean
{
	/** What an upload holds; getType is the Type parameter of the upload frame and the form's certType. */
	public enum CertificateType
	{
		SSL("SSL"),
		CA("CA");

		private final String type;

		CertificateType(String type)
		{
			this.type = type;
		}

		public String getType()
		{
			return type;
		}
	}

	private static final Method[] SETTER_METHODS = initSetterMethods(UploadCertificateForm.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

	private String id = "";
	private String certType = CertificateType.SSL.getType();
	private transient FormFile sslCert;
	private boolean hasErrMsg;
	private String sErrMsg = "";

	public UploadCertificateForm()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, new ButtonInfo[0]);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }

	public String getCertType() { return certType; }
	public void setCertType(String certType) { this.certType = certType; }

	public FormFile getSslCert() { return sslCert; }
	public void setSslCert(FormFile sslCert) { this.sslCert = sslCert; }

	public boolean getHasErrMsg() { return hasErrMsg; }
	public void setHasErrMsg(boolean hasErrMsg) { this.hasErrMsg = hasErrMsg; }

	/** The error text the page writes (property errMsg). */
	public String getErrMsg() { return sErrMsg; }
	public void setsErrMsg(String sErrMsg) { this.sErrMsg = sErrMsg; }

	/** Right buttons of the upload frame: OK, Cancel, Help (UploadCertificate's three triggers, all no-ops; the page's script acts). */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", UploadCertificate.sslTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", UploadCertificate.caTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", UploadCertificate.defaultTrigger)
	};

	/** RIGHT_BUTTONS_EDIT without Help. */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", UploadCertificate.sslTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", UploadCertificate.caTrigger)
	};
}
