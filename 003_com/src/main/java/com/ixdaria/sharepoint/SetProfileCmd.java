/*
 * Uploads an encoded profile as the SetProfile command, together with the client OS and the
 * country id.
 */
package com.ixdaria.sharepoint;

import java.net.URL;

import org.json.JSONObject;

public class SetProfileCmd extends AbstractWebCmd
{
	public SetProfileCmd(URL oUrl, String sUserId, String sKey)
	{
		super(oUrl, sUserId, sKey);
	}

	/**
	 * A null or empty profile, or a null key, throws IllegalArgumentException before the request
	 * is built; an empty key is let through. The result of post is discarded.
	 */
	public synchronized void setProfile(String sProfileBase64, String sHashedEncryptKey)
	{
		if (sProfileBase64 == null || "".equals(sProfileBase64))
		{
			throw new IllegalArgumentException("[SetProfileCmd.execute] sProfileBase64 cannot be null.");
		}
		if (sHashedEncryptKey == null)
		{
			throw new IllegalArgumentException("[SetProfileCmd.execute] sHashedEncryptKey cannot be null.");
		}
    	
		JSONObject oCmd = new JSONObject();
		oCmd.put("Profile", sProfileBase64);
		oCmd.put("CustomEncrypt", sHashedEncryptKey);
		oCmd.put("ClientOS", SystemInfo.CLIENT_OS);
		// The country id goes out as a decimal string, so 44 is sent as "44".
		oCmd.put("CountryID", Integer.toString(ProjectInfo.getSharedOptions().getCountryId()));
		
		post(oCmd);
	}

	@Override
	protected String getCommandName()
	{
		return "SetProfile";
	}
}
