/*
 * Fetches the stored profile: getProfile sends the client OS name and the hashed encryption key
 * through doPost and returns the whole reply object. Three profile-specific error types get their
 * own exceptions before the base mapping applies.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;

import java.net.URL;

import org.json.JSONObject;

public class GetProfileCmd extends AbstractCbfCmd {

  public GetProfileCmd(URL codeBase, String userId, String sessionKey) {
    super(codeBase, userId, sessionKey);
  }

  public synchronized JSONObject getProfile(String hashedEncryptKey) throws CbfException {
    // Only null is rejected, so an empty key is sent as it is.
    if (hashedEncryptKey == null) {
      throw new IllegalArgumentException("[GetProfileCmd.execute] sHashedEncryptKey cannot be null.");
    }

    JSONObject jsoRequest = new JSONObject();
    jsoRequest.put("ClientOS", SystemInfo.OS_NAME);
    jsoRequest.put("CustomEncrypt", hashedEncryptKey);

    return doPost(jsoRequest);
  }

  @Override
  protected void throwOnErrorResponse(long errorType, String errorMessage) throws CbfException {
    // Checked before the base mapping, so these types never become a plain CbfException.
    if (errorType == ErrorType.ExceedMaxRetries.ordinal()) {
      throw new ExceedMaxRetriesException(errorMessage);
    } else if (errorType == ErrorType.IncorrectCustomEncryptKey.ordinal()) {
      throw new IncorrectCustomEncryptKeyException(errorMessage);
    } else if (errorType == ErrorType.ProfileNotExist.ordinal()) {
      throw new ProfileNotExistException(errorMessage);
    }

    super.throwOnErrorResponse(errorType, errorMessage);
  }

  @Override
  protected String getCommandName() {
    return "GetProfile";
  }
}
