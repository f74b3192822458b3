// Written for this build (in no file): the authentication settings of an SMTP account, which
// MailSettings holds (the 008 MailSettings names it WorkspaceHelper) and the reminder manager
// builds from the e-mail report settings; only the members its callers use.
package com.ixdaria.afc.mail;

public class AuthSettings
{
	private String authUser = "";
	private String senderEmail = "";

	public AuthSettings()
	{
	}

	/**
	 * @param authUser the user the SMTP server authenticates
	 * @param senderEmail the address the mail is sent from
	 */
	public AuthSettings(String authUser, String senderEmail)
	{
		this.authUser = authUser;
		this.senderEmail = senderEmail;
	}

	/** The user the SMTP server authenticates. */
	public String getAuthUser()
	{
		return authUser;
	}

	/** The address the mail is sent from. */
	public String getSenderEmail()
	{
		return senderEmail;
	}
}
