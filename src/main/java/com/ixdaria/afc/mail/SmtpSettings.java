// Written for this build: an SMTP server's settings as a MailServer (EditServerConfigForm$SMTP extends it and its callers treat it as one); members taken from its callers.
package com.ixdaria.afc.mail;

/**
 * The default message's sender stands as the MailServer's report sender; the "from" text of the
 * longer constructor is kept as given.
 */
public class SmtpSettings extends MailServer
{
	private String from = "";

	public SmtpSettings()
	{
		super();
	}

	public SmtpSettings(String host, String user, String pwd, MailAddress defaultMsg)
	{
		super(host, user, pwd, defaultMsg);
	}

	public SmtpSettings(String host, String user, String pwd, String port, String from, MailAddress defaultMsg)
	{
		super(host, user, pwd, port, "", "", defaultMsg);
		this.from = from == null ? "" : from;
	}

	public String getFrom()
	{
		return from;
	}

	public void setFrom(String from)
	{
		this.from = from == null ? "" : from;
	}
}
