/*
 * Get-profile variant that authenticates with the profile's password and a GUI-logon flag rather
 * than a session key. It posts under "/cbh/" and connects over HTTPS with the profile's proxy
 * settings.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.net.HttpConnector;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;

import org.json.JSONObject;

public class HomeUserGetProfileCmd extends GetProfileCmd {
  private HomeUserProfile profile;
  private boolean guiLogon;

  public HomeUserGetProfileCmd(HomeUserProfile profile, boolean guiLogon) {
    super(null, profile.getCbfUserId(), null);
    this.profile = profile;
    this.guiLogon = guiLogon;
  }

  @Override
  protected void addRequestParams(JSONObject jsoRequest) {
    // Replaces the base behaviour entirely, so no SessionKey field is sent.
    jsoRequest.put("Password", profile.getCbfPassword());
    jsoRequest.put("GuiLogon", guiLogon);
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
