/*
 * Receives an uploaded certificate file for a contact page and stores it, encoded by
 * SMimeCertManager, on the email bean of that page's contact bean in the session. A system or user
 * session is required; otherwise the request goes to logon. The "from" value is kept on the form,
 * so later posts without the parameter still reach the right bean. Without a file the upload page
 * is just shown; with one, a failed encoding returns "failure" with the message on the form.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.afc.mail.SMimeCertManager;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.config.email.EditAdminContactBean;
import com.ixdaria.obs.core.cxp.User;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class UploadReceiverDigitalCertificate extends EditTabs<UploadReceiverDigitalCertificate>
	implements IConstant
{
	/**
	 * Returns null, adding no behaviour of its own.
	 */
	public static final ITrigger<UploadReceiverDigitalCertificate> noopTriggerOne = (action, mapping, form, request, response) -> {
		return null;
	};
	public static final ITrigger<UploadReceiverDigitalCertificate> noopTriggerTwo = (action, mapping, form, request, response) -> {
		return null;
	};
	public static final ITrigger<UploadReceiverDigitalCertificate> noopTriggerThree = (action, mapping, form, request, response) -> {
		return null;
	};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
								 HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		SystemSession sSession = (SystemSession) session.getAttribute("system");
		User uSession = (User) session.getAttribute("user");
		// Either a system session or a user session is enough.
		if (sSession == null && uSession == null)
			return getActionForward(mapping, "system-logon", request, response);

		String s = "";
		UploadReceiverDigitalCertificateForm f = (UploadReceiverDigitalCertificateForm) form;
		final String emailAddress = request.getParameter("emailAddress");
		String from = request.getParameter("from");
		setRightButtons(request, f);

		// A non-empty parameter replaces the stored value. An empty or missing one falls back to
		// what the form already holds.
		if (from != null && !"".equals(from))
			f.setFrom(from);
		else
			from = f.getFrom();

		// Only a missing parameter is ignored; an empty value still overwrites the stored address.
		if (emailAddress != null)
			f.setEmailAddress(emailAddress);

		FormFile uploadedFile = f.getDigitalCert();
		if (uploadedFile != null)
		{
			String certificate;
			try
			{
				// If encoding fails, the catch below shows the error and the bean is left
				// unchanged.
				certificate = SMimeCertManager.encodeCertificate(uploadedFile.getFileData());

				// store the certificate in the contact bean of the page that opened the upload
				if (From.ADMIN_CONTACT.getName().equals(from))
				{
					// The session key is the bean class's simple name, for example
					// "EditAdminContactBean". If "from" matches neither page, the certificate is
					// encoded but not stored, and "upload" is still returned.
					EditAdminContactBean eab = (EditAdminContactBean) session.getAttribute(From.ADMIN_CONTACT.getClassName());
					eab.getEmailBean().setCertificate(certificate);
				}
				else if (From.USER_CONTACT.getName().equals(from))
				{
					EditContactBean eab = (EditContactBean) session.getAttribute(From.USER_CONTACT.getClassName());
					eab.getEmailBean().setCertificate(certificate);
				}
			}
			catch (Exception e)
			{
				f.setHasErrMsg(true);
				f.setsErrMsg(e.getMessage());
				return getActionForward(mapping, "failure", request, response);
			}
			return getActionForward(mapping, "upload", request, response);
		}
		else
			return getActionForward(mapping, "success", request, response);
	}

	/**
	 * Chooses the button set with or without help, depending on whether help is shown for this
	 * request.
	 */
	private void setRightButtons(HttpServletRequest request, UploadReceiverDigitalCertificateForm f)
	{
		if (HelpManager.isShowHelp(request))
			f.setRightButtons(UploadReceiverDigitalCertificateForm.RIGHT_BUTTONS_EDIT);
		else
			f.setRightButtons(UploadReceiverDigitalCertificateForm.RIGHT_BUTTONS_EDIT_NO_HELP);
	}

	/**
	 * The contact page that opened the upload (the "from" parameter), and the name its contact bean
	 * is kept under in the session (the Struts form-bean name, its class's simple name).
	 */
	public enum From
	{
		ADMIN_CONTACT("adminContact", EditAdminContactBean.class),
		USER_CONTACT("userContact", EditContactBean.class);

		private final String name;
		private final Class<?> beanClass;

		From(String name, Class<?> beanClass)
		{
			this.name = name;
			this.beanClass = beanClass;
		}

		public String getName()
		{
			return name;
		}

		public String getClassName()
		{
			// Gives the session key for the bean, for example "EditContactBean" for USER_CONTACT.
			return beanClass.getSimpleName();
		}
	}
}
