/*
 * A recipient address and display name, plus flags for SSL use and an HTML body, all set in the
 * constructor.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.mail.MailRecipient;

public class MailOptions extends MailRecipient
{
	private boolean sslEnabled;
	private boolean htmlBody;

	public MailOptions(String email, String displayName, boolean sslEnabled, boolean htmlBody)
	{
		super(email, displayName);

		this.sslEnabled = sslEnabled;
		this.htmlBody = htmlBody;
	}

	public boolean getSslEnabled()
	{
		return sslEnabled;
	}

	public boolean getHtmlBody()
	{
		return htmlBody;
	}
}
