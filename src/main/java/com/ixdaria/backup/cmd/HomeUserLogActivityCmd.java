/*
 * Log-activity variant for home users: the password takes the place of the session key in the
 * request, the path starts with "/cbh/", and the connection uses HTTPS with the profile's proxy
 * settings.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.net.HttpConnector;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;

import org.json.JSONObject;

public class HomeUserLogActivityCmd extends LogActivityCmd {
  private HomeUserProfile profile;

  public HomeUserLogActivityCmd(HomeUserProfile profile) {
    super(null, profile.getCbfUserId(), null);
    this.profile = profile;
  }

  @Override
  protected void addRequestParams(JSONObject jsoRequest) {
    jsoRequest.put("Password", profile.getCbfPassword());
  }

  @Override
  protected String getUrlPath() {
    return "/cbh/" + getCommandName();
  }

  @Override
  protected HttpConnector createHttpClient() {
    return HttpDownloader.getConnector("https", profile.getProxySettings());
  }
}
