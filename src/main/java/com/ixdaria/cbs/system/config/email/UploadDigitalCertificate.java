/*
 * Takes an uploaded S/MIME certificate file for the report sender and stores it in the email
 * server settings bean kept in the session. execute checks the login, marks that bean so it does
 * not load values, picks the right-hand buttons by help visibility and then handles the file. A
 * chosen file is opened with the form's password and validated against the email address, and its
 * encoded private key and certificate are written to the report sender of the shared SMTP bean.
 * The request then forwards to "upload", or to "failure" with an error message.
 */
package com.ixdaria.cbs.system.config.email;

import com.ixdaria.afc.mail.SMimeCertManager;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class UploadDigitalCertificate extends EditTabs<UploadDigitalCertificate>  implements IConstant
{
	/**
	 * Each trigger returns null without acting; execute handles the request itself.
	 */
	public static final ITrigger<UploadDigitalCertificate> okTrigger = (action, mapping, form, request, response) ->
	{
		return null;
	};
	
	public static final ITrigger<UploadDigitalCertificate> cancelTrigger = (action, mapping, form, request, response) ->
	{
		return null;
	};

	public static final ITrigger<UploadDigitalCertificate> helpTrigger = (action, mapping, form, request, response) ->
	{
		return null;
	};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null)
		{
			// With no "system" session attribute, the user goes back to the logon page before any
			// form is touched.
			return getActionForward(mapping, "system-logon", request, response);
		}
		
		UploadDigitalCertificateForm certForm = (UploadDigitalCertificateForm) form;
		
		String sEmailAddress = request.getParameter("emailAddress");
		// The bean must already be in the session, put there by the email server settings page;
		// TestSmtpConn later reads the key and certificate written into it here.
		EditEmailServerSettingBean eform = (EditEmailServerSettingBean) session.getAttribute(EditEmailServerSettingBean.EDIT_EMAIL_SERVER_SETTING_BEAN);
		
		// Set before the file checks, so it stays false even when the upload fails.
		eform.setLoadValues(false);
		
		setRightButtons(request, certForm);
		
		// The request parameter replaces the form's address only when present; otherwise the
		// address already on the form is used for validation and messages.
		if ( sEmailAddress != null )
		{
			certForm.setEmailAddress(sEmailAddress);             
		}
		
		FormFile certificate = certForm.getDigitalCert();
		
		// An empty file name means no file was chosen, which falls through to the "Please select"
		// message.
		if (certificate != null && !"".equals(certificate.getFileName()))
		{
			try
			{        
				// Key and certificate are stored only after loading with the password and
				// validating against the address both succeed, so a bad file or password leaves
				// the previous values in place.
				SMimeCertManager encoder = new SMimeCertManager(certForm.getPassword());
				encoder.loadCert(certificate.getFileData());
				encoder.validateCertificates(certForm.getEmailAddress() );	
				eform.getSmtp().getReportSender().setKeyStore(encoder.getEncodedPrivateKey());
				eform.getSmtp().getReportSender().setCertificate(encoder.getEncodedCert());
				
				if (DebugFlags.uploadDigitalCertificateDebug)
				{
					ServerContext.getSystemLogger().log("[Debug:UploadDigitalCertificate.execute] Uploaded digital certificate successfully" +
							" with filename '" + certificate.getFileName() + "'" +
							" for email address '" + certForm.getEmailAddress() + "'", "", "", SystemLog.Type.SystemInfo);
				}
			}
			catch (Exception e)
			{
				// The flag and the message feed the failure page.
				certForm.setHasErrMsg(true);
				certForm.setsErrMsg(e.getMessage());
				
				if (DebugFlags.uploadDigitalCertificateDebug)
				{
					ServerContext.getSystemLogger().log("[Debug:UploadDigitalCertificate.execute] Failed to upload digital certificate with filename '" + certificate.getFileName() + "'" +
							" for email address '" + certForm.getEmailAddress() + "'" +
							", error = " + e.getMessage(), "", "", SystemLog.Type.SystemInfo);
				}
				
				return getActionForward(mapping, "failure", request, response);
			}
			return getActionForward(mapping, "upload", request, response);
		}
		// The message names the address that still needs a certificate.
		certForm.setsErrMsg("Please select a Digital Certificate for " + certForm.getEmailAddress());
		return getActionForward(mapping, "failure", request, response);
	}

	private void setRightButtons(HttpServletRequest request, UploadDigitalCertificateForm certForm) 
	{
		// Shows the edit buttons with Help only when help is enabled for this request.
		if (HelpManager.isShowHelp(request))
		{
			certForm.setRightButtons(UploadDigitalCertificateForm.RIGHT_BUTTONS_EDIT);		
		} 
		else
		{
			certForm.setRightButtons(UploadDigitalCertificateForm.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}
}
