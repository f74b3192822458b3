/*
 * A SetProfileCmd bound to a HomeUserProfile. It passes null URL and key to the parent and sends
 * the profile's password in the session-key hook. Requests go to /cbh/SetProfile, and the HTTPS
 * client is built from the profile's proxy settings.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;

import org.json.JSONObject;

public class ProfileSetProfileCmd extends SetProfileCmd
{
	private HomeUserProfile oUserProfile;
	
    public ProfileSetProfileCmd(HomeUserProfile oUserProfile)
    {
    	super(null, oUserProfile.getCbfUserId(), null);
    	this.oUserProfile = oUserProfile;
	}

	@Override
	protected void addSessionKey(JSONObject oCommand)
	{
		oCommand.put("Password", oUserProfile.getCbfPassword());
	}
	
	@Override
	protected String getUrlPath()
	{
		return "/cbh/" + getCommandName();
	}
	
	@Override
	protected DirectHttpsConnection createHttpClient()
	{
		return (DirectHttpsConnection) TbrHttpFetcher.createClient("https", oUserProfile.getProxySettings());
	}
	
}
