package com.ixdaria.cloudbacko;

/**
 * Written for this build (no copy has it): the SMTP server address the e-mail report settings
 * panel gives its MailServer, made from the host and port fields. The built SMTPMailer reads a
 * port from the server's host name after a ':' ("host:port"), so a port is joined that way; a
 * blank port leaves the host alone (the mailer's default SMTP port applies).
 */
public final class SmtpAddressBuilder
{
	private SmtpAddressBuilder()
	{
	}

	public static String build(String host, String port)
	{
		String h = (host == null) ? "" : host.trim();
		String p = (port == null) ? "" : port.trim();
		return p.isEmpty() ? h : h + ":" + p;
	}
}
