/*
 * A GetProfileCmd that logs on with a HomeUserProfile rather than a URL and session key. It passes
 * null for both to the parent and sends the profile's password plus a GuiLogon flag in the
 * command. It posts under /cbh/ and builds its HTTPS client from the profile's proxy settings.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;

import org.json.JSONObject;

public class HomeLogonCmd extends GetProfileCmd
{
	private HomeUserProfile oUserProfile;
	private boolean bGuiLogon;
	
    public HomeLogonCmd(HomeUserProfile oUserProfile, boolean bGuiLogon)
    {
    	super(null, oUserProfile.getCbfUserId(), null);
    	this.oUserProfile = oUserProfile;
    	this.bGuiLogon = bGuiLogon;
	}

	@Override
	protected void addSessionKey(JSONObject oCommand)
	{
		oCommand.put("Password", oUserProfile.getCbfPassword());
		oCommand.put("GuiLogon", bGuiLogon);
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
