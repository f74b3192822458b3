/*
 * Uploads a profile: setProfile sends the Base64 profile, the hashed encryption key, the client OS
 * name and the country ID through doPost and discards the successful reply. Errors still surface,
 * since doPost throws for any reply other than success.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.core.ProjectInfo;

import java.net.URL;

import org.json.JSONObject;

public class SetProfileCmd extends AbstractCbfCmd {

  public SetProfileCmd(URL codeBase, String userId, String sessionKey) {
    super(codeBase, userId, sessionKey);
  }

  public synchronized void setProfile(String profileBase64, String hashedEncryptKey) {
    // The profile must be non-empty, while the key only has to be non-null.
    if (profileBase64 == null || "".equals(profileBase64)) {
      throw new IllegalArgumentException("[SetProfileCmd.execute] sProfileBase64 cannot be null.");
    }
    if (hashedEncryptKey == null) {
      throw new IllegalArgumentException("[SetProfileCmd.execute] sHashedEncryptKey cannot be null.");
    }

    JSONObject jsoRequest = new JSONObject();
    jsoRequest.put("Profile", profileBase64);
    jsoRequest.put("CustomEncrypt", hashedEncryptKey);
    jsoRequest.put("ClientOS", SystemInfo.OS_NAME);
    // The country ID is sent as a decimal string rather than a JSON number.
    jsoRequest.put("CountryID", Integer.toString(ProjectInfo.getWebConstant().getCountryId()));

    doPost(jsoRequest);
  }

  @Override
  protected String getCommandName() {
    return "SetProfile";
  }

}
