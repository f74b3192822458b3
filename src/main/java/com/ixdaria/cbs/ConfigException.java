package com.ixdaria.cbs;

/**
 * A console setting that cannot be used as entered (an SMTP, redirector, licence server or backup
 * server connection setting): the test and edit actions (TestSmtpConn, TestRdrConn, TestLicConn,
 * TestObsServerConn, EditBackupServer) catch it apart from other failures and show its message.
 * Unchecked, as the helpers that validate these settings declare nothing.
 */
public class ConfigException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public ConfigException(String message)
	{
		super(message);
	}

	public ConfigException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
