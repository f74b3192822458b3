package com.ixdaria.cbs.obs.access.user.profile;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * E-mail part of a contact form: the address, whether mail to it is encrypted and the certificate
 * used for that. Written from its callers (009 EditContactBean, 007 ShowAccess, which build it from
 * Contact.isEncryptEmail/getEmail/getEmailCertificate, and the contact list pages that read
 * getEmail/isEncrypt/getCertificate).
 */
public class EditContactBean$EmailBean extends ActionForm
{
	private boolean encrypt;
	private String email;
	private String certificate;

	public EditContactBean$EmailBean()
	{
		this(false, "", "");
	}

	public EditContactBean$EmailBean(boolean encrypt, String email, String certificate)
	{
		this.encrypt = encrypt;
		this.email = email;
		this.certificate = certificate;
	}

	public boolean isEncrypt()
	{
		return encrypt;
	}

	public void setEncrypt(boolean encrypt)
	{
		this.encrypt = encrypt;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getCertificate()
	{
		return certificate;
	}

	public void setCertificate(String certificate)
	{
		this.certificate = certificate;
	}

	/**
	 * Clears the encrypt checkbox (browsers do not submit unchecked boxes).
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEncrypt(false);
	}

	@Override
	public EditContactBean$EmailBean clone()
	{
		return new EditContactBean$EmailBean(encrypt, email, certificate);
	}
}
