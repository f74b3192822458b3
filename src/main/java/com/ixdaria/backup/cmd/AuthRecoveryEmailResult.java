package com.ixdaria.backup.cmd;

import org.json.JSONObject;

/**
 * Written for this build (in no file): the result of AuthRecoveryEmailSender.sendEmail, with the
 * fields MobileAuthUtil.createVerificationCode copies to the VerificationCode: error (a send
 * failure, or the server's "error" text), maxAttempts (VerificationCode's default 4 unless the reply
 * gives one) and reference.
 */
public class AuthRecoveryEmailResult
{
	private final Throwable error;
	private final int maxAttempts;
	private final String reference;

	AuthRecoveryEmailResult(Throwable error)
	{
		this(error, 4, null);
	}

	AuthRecoveryEmailResult(Throwable error, int maxAttempts, String reference)
	{
		this.error = error;
		this.maxAttempts = maxAttempts;
		this.reference = reference;
	}

	/** Parses the server's JSON reply; a non-empty "error" field becomes the error. */
	static AuthRecoveryEmailResult fromReply(JSONObject reply)
	{
		String errorText = reply.optString("error", "");
		Throwable error = "".equals(errorText) ? null : new Exception(errorText);
		String reference = reply.has("reference") ? reply.optString("reference") : null;
		return new AuthRecoveryEmailResult(error, reply.optInt("maxAttempts", 4), reference);
	}

	public Throwable getError()
	{
		return error;
	}

	public int getMaxAttempts()
	{
		return maxAttempts;
	}

	public String getReference()
	{
		return reference;
	}
}
