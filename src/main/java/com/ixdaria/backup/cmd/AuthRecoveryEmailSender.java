package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.HttpUtil;

import org.json.JSONObject;

/**
 * Written for this build (in no file): posts a mobile-authentication recovery e-mail (the text with
 * the client-made code) to the push-notification server (MobileAuthUtil.getPnsUrl). Send errors are
 * returned in the result, not thrown, as createVerificationCode expects. Callers make an anonymous
 * subclass.
 */
public abstract class AuthRecoveryEmailSender
{
	protected final ListenerDispatcher listener;

	protected AuthRecoveryEmailSender(ListenerDispatcher listener)
	{
		this.listener = listener;
	}

	public AuthRecoveryEmailResult sendEmail(String pnsUrl, String recoveryEmail, String sourceEmail, String content)
	{
		return sendEmail(pnsUrl, recoveryEmail, sourceEmail, null, content);
	}

	/** As above, with the e-mail's subject (null = none given: the server's own). */
	public AuthRecoveryEmailResult sendEmail(String pnsUrl, String recoveryEmail, String sourceEmail, String subject, String content)
	{
		try
		{
			JSONObject request = new JSONObject();
			request.put("recoveryEmail", recoveryEmail);
			request.put("sourceEmail", sourceEmail);
			if (subject != null)
			{
				request.put("subject", subject);
			}
			request.put("content", content);
			String reply = HttpUtil.postRequest(pnsUrl, request.toString());
			if (reply == null || "".equals(reply.trim()))
			{
				throw new Exception("No reply from push notification server " + pnsUrl);
			}
			return AuthRecoveryEmailResult.fromReply(new JSONObject(reply));
		}
		catch (Throwable t)
		{
			if (listener != null && listener.isDebugEnabled())
			{
				t.printStackTrace();
			}
			return new AuthRecoveryEmailResult(t);
		}
	}
}
