package com.ixdaria.backup.cmd;

/**
 * A mobile-authentication recovery code (in no file; written from its callers): a letter part and a
 * number part, entered together as one code, and the time (ms since the epoch) after which it no
 * longer counts. The server's recovery e-mail reply gives them as Prefix, Passcode and ExpiryTime
 * (SendAuthRecoveryEmailCmd); VerificationCode adds the send result.
 */
public class AuthRecoveryInfo
{
	private final String alphaPart;
	private final String numberPart;
	private final long expiryTime;

	public AuthRecoveryInfo(String alphaPart, String numberPart, long expiryTime)
	{
		this.alphaPart = alphaPart;
		this.numberPart = numberPart;
		this.expiryTime = expiryTime;
	}

	public String getAlphaPart()
	{
		return alphaPart;
	}

	public String getNumberPart()
	{
		return numberPart;
	}

	public long getExpiryTime()
	{
		return expiryTime;
	}
}
