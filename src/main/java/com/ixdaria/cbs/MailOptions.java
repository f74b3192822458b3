package com.ixdaria.cbs;

import com.ixdaria.afc.mail.MailRecipient;

public class MailOptions extends MailRecipient
{
	/**
	 * Both flags are fixed at construction and exposed only through getters.
	 */
	private boolean ssl;
	private boolean authenticate;

	public MailOptions(String email, String displayName, boolean ssl, boolean auth)
	{
		super(email, displayName);

		this.ssl = ssl;
		this.authenticate = auth;
	}

	public boolean getSsl()
	{
		return ssl;
	}

	public boolean getAuthenticate()
	{
		return authenticate;
	}
}
