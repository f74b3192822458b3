/*
 * Sends the "GetProfile" command with the client OS and a hashed custom encryption key, returning
 * the server's JSON reply. Three profile-specific error types are mapped to their own exceptions
 * before falling back to the base handling.
 */
package com.ixdaria.sharepoint;

import java.net.URL;

import org.json.JSONObject;

public class GetProfileCmd extends AbstractWebCmd
{
	public GetProfileCmd(URL url, String userId, String sessionKey)
	{
		super(url, userId, sessionKey);
	}

	/**
	 * The method is synchronized on the instance, so calls on one command object run one at a
	 * time. A null key is rejected, but an empty key is sent as is.
	 */
	public synchronized JSONObject getProfile(String sHashedEncryptKey)
	{
		if (sHashedEncryptKey == null)
		{
			throw new IllegalArgumentException("[GetProfileCmd.execute] sHashedEncryptKey cannot be null.");
		}

		JSONObject jsoRequest = new JSONObject();
		jsoRequest.put("ClientOS", SystemInfo.CLIENT_OS);
		jsoRequest.put("CustomEncrypt", sHashedEncryptKey);

		return post(jsoRequest);
	}

	@Override
	protected void handleErrorCode(long lErrorCode, String sErrorMessage) throws CmdException
	{
		// The checks run in order, and any unmatched code goes to the base class, which handles
		// IncorrectSessionKey.
		if (lErrorCode == ErrorType.ExceedMaxRetries.ordinal())
		{
			throw new BaseDbExceptionA(sErrorMessage);
		}
		if (lErrorCode == ErrorType.IncorrectCustomEncryptKey.ordinal())
		{
			throw new BaseDbExceptionB(sErrorMessage);
		}
		if (lErrorCode == ErrorType.ProfileNotExist.ordinal())
		{
			throw new ProfileNotExistException(sErrorMessage);
		}
		super.handleErrorCode(lErrorCode, sErrorMessage);
	}

	@Override
	protected String getCommandName()
	{
		return "GetProfile";
	}
}
