// Written for this build: one SMS/e-mail one-time passcode as PasscodeManager hands it out; members taken from its callers.
package com.ixdaria.cbs.core.mfa;

public class PasscodeResult
{
	private final String prefix;
	private final String passcode;
	private final long sentTime;
	private final long expireTime;

	public PasscodeResult(String prefix, String passcode, long sentTime, long expireTime)
	{
		this.prefix = prefix;
		this.passcode = passcode;
		this.sentTime = sentTime;
		this.expireTime = expireTime;
	}

	/** The letters shown before the code ("ABCD-123456"), so the user can match the message. */
	public String getPrefix()
	{
		return prefix;
	}

	public String getPasscode()
	{
		return passcode;
	}

	/** Same as getPasscode (the e-mail report's name). */
	public String getCode()
	{
		return passcode;
	}

	public long getSentTime()
	{
		return sentTime;
	}

	/** Same as getSentTime (the e-mail report's name). */
	public long getTime()
	{
		return sentTime;
	}

	public long getExpireTime()
	{
		return expireTime;
	}

	public boolean isExpired()
	{
		return System.currentTimeMillis() > expireTime;
	}
}
