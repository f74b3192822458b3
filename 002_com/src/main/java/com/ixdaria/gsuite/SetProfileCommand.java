/*
 * Uploads a Base64 profile as a SetProfile request, together with the hashed custom encryption
 * key, the client OS and the system's country ID; the reply is discarded.
 */
package com.ixdaria.gsuite;

import java.net.URL;

import org.json.JSONObject;

public class SetProfileCommand
  extends ServerCommand
{
  public SetProfileCommand(URL url, String backupClientId, String backupClientPwd)
  {
    super(url, backupClientId, backupClientPwd);
  }

  public synchronized void setProfile(String profileBase64, String hashedEncryptKey)
  {
    JSONObject requestJSONObject = null;

    // An empty profile is rejected as well as a null one, while the key only has to be non-null.
    if ((profileBase64 == null) || ("".equals(profileBase64)))
    {
      throw new IllegalArgumentException("[SetProfileCmd.execute] sProfileBase64 cannot be null.");
    }

    if (hashedEncryptKey == null)
    {
      throw new IllegalArgumentException("[SetProfileCmd.execute] sHashedEncryptKey cannot be null.");
    }

    requestJSONObject = new JSONObject();
    requestJSONObject.put("Profile", profileBase64);
    requestJSONObject.put("CustomEncrypt", hashedEncryptKey);
    requestJSONObject.put("ClientOS", ClientConstants.CLIENT_OS);
    // The country ID is sent as a decimal string, so 65 becomes "65".
    requestJSONObject.put("CountryID", Integer.toString(SystemUtil.getCountry().getId()));
    execute(requestJSONObject);
  }
  
  @Override
  protected String getCommandName() { return "SetProfile"; }
}
