/*
 * GetProfile variant that logs on with a home user profile. It adds the profile's password and a
 * GUI-logon flag to each request, targets the /cbh/GetProfile path and opens an HTTPS connection
 * through the profile's proxy settings.
 */
package com.ixdaria.gsuite;

import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;

import org.json.JSONObject;

public class ProfileLogonCommand extends GetProfileCommand
{
  private HomeUserProfile profile;
  private boolean guiLogon;
  
  public ProfileLogonCommand(HomeUserProfile profile, boolean guiLogon)
  {
    // The URL and password arguments are null; this class supplies the password, path and
    // connection through its overrides.
    super(null, profile.getCbfUserId(), null);
    
    this.profile = profile;
    this.guiLogon = guiLogon;
  }
  
  @Override
  protected void addParameters(JSONObject requestJSONObject)
  {
    requestJSONObject.put("Password", this.profile.getCbfPassword());
    requestJSONObject.put("GuiLogon", this.guiLogon);
  }
  
  @Override
  protected String getPath() { return "/cbh/" + getCommandName(); }
  
  @Override
  protected ServerConnection getConnection()
  {
    return (ServerConnection)ConnectionFactory.create("https", this.profile.getProxySettings());
  }
}
