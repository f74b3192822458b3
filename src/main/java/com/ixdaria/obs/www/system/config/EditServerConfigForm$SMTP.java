/*
 * Extends SmtpSettings with the time and result of an SMTP connection test and with flags for a
 * secure protocol and for authentication. Each constructor passes the connection settings to
 * SmtpSettings and then sets the extra fields that it takes.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.SmtpSettings;

public class EditServerConfigForm$SMTP extends SmtpSettings
{
	/**
	 * With the no-arg constructor, the test time stays -1 and the result stays an empty string
	 * until the setters run.
	 */
	private long smtpTestConnTime = -1;
	private String smtpTestConnResult = "";
	private boolean secureProtocol;
	private boolean auth;
	
	public EditServerConfigForm$SMTP()
	{
		super();
	}
	
	public EditServerConfigForm$SMTP(String host, String user, String pwd, long smtpTestConnTime, String smtpTestConnResult)
	{
		// This constructor uses a new (placeholder) MailAddress as the default message and leaves secureProtocol
		// and auth false.
		super(host, user, pwd, new MailAddress());
		this.smtpTestConnTime = smtpTestConnTime;
		this.smtpTestConnResult = smtpTestConnResult;
	}
	
	public EditServerConfigForm$SMTP(String host, String user, String pwd, String port, String from, long smtpTestConnTime, String smtpTestConnResult, boolean secureProtocol, boolean auth, EditServerConfigForm.EmailBean defaultMsg)
	{
		// Port, from address and the EmailBean are passed to SmtpSettings; the EmailBean serves as
		// the default message. This constructor sets both flags from its arguments.
		super(host, user, pwd, port, from, defaultMsg);
		this.smtpTestConnTime = smtpTestConnTime;
		this.smtpTestConnResult = smtpTestConnResult;
		this.secureProtocol = secureProtocol;
		this.auth = auth;
	}
	
	public long getSmtpTestConnTime()
	{
		return smtpTestConnTime;
	}
	
	public void setSmtpTestConnTime(long smtpTestConnTime)
	{
		this.smtpTestConnTime = smtpTestConnTime;
	}

	public String getSmtpTestConnResult()
	{
		return smtpTestConnResult;
	}
	
	public void setSmtpTestConnResult(String smtpTestConnResult)
	{
		this.smtpTestConnResult = smtpTestConnResult;
	}
	
	public boolean isSecureProtocol()
	{
		return secureProtocol;
	}
	
	public void setSecureProtocol(boolean secureProtocol)
	{
		this.secureProtocol = secureProtocol;
	}
	
	public boolean isAuth()
	{
		return auth;
	}
	
	public void setAuth(boolean auth)
	{
		this.auth = auth;
	}
}
