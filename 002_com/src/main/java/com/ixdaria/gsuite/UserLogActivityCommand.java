/*
 * LogActivity variant for a home user profile. Each request gets the profile's password, goes to
 * /cbh/LogActivity and uses an HTTPS connection built from the profile's proxy settings.
 */
package com.ixdaria.gsuite;

import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;

import org.json.JSONObject;

public class UserLogActivityCommand
  extends LogActivityCommand
{
  private HomeUserProfile profile;
  
  public UserLogActivityCommand(HomeUserProfile profile)
  {
    // The user ID comes from the profile; the URL and password arguments stay null.
    super(null, profile.getCbfUserId(), null);
    
    this.profile = profile;
  }
  
  @Override
  protected void addParameters(JSONObject requestJSONObject)
  {
    requestJSONObject.put("Password", this.profile.getCbfPassword());
  }
  
  @Override
  protected String getPath() { return "/cbh/" + getCommandName(); }
  
  @Override
  protected ServerConnection getConnection()
  {
    return (ServerConnection)ConnectionFactory.create("https", this.profile.getProxySettings());
  }
}
