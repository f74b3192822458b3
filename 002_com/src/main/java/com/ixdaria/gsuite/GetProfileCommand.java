/*
 * Sends a GetProfile request carrying the client OS and the hashed custom encryption key through
 * ServerCommand.execute, and returns the JSON reply. Server error codes for exceeded retries, a
 * wrong encryption key and a missing profile become specific ServerException subclasses; other
 * codes go to the base handler.
 */
package com.ixdaria.gsuite;

import java.net.URL;

import org.json.JSONObject;

public class GetProfileCommand extends ServerCommand
{
  public GetProfileCommand(URL url, String backupClientId, String backupClientPwd) { super(url, backupClientId, backupClientPwd); }
  
  public synchronized JSONObject getProfile(String hashedEncryptKey) 
  {
    JSONObject requestJSONObject = null;
    
    if (hashedEncryptKey == null) 
    {
      throw new IllegalArgumentException("[GetProfileCmd.execute] sHashedEncryptKey cannot be null.");
    }
    
    requestJSONObject = new JSONObject();
    requestJSONObject.put("ClientOS", ClientConstants.CLIENT_OS);
    requestJSONObject.put("CustomEncrypt", hashedEncryptKey);
    return execute(requestJSONObject);
  }
  
  @Override
  protected void handleError(long responseCode, String responseMessage) throws ServerException
  {
    // Codes are compared with enum ordinals, so reordering the ResponseCode constants changes
    // which code each branch matches.
    if (responseCode == ResponseCode.ExceedMaxRetries.ordinal())
    {
      throw new MaxRetriesExceededException(responseMessage);
    }
    else if (responseCode == ResponseCode.IncorrectCustomEncryptKey.ordinal())
    {
      throw new IncorrectEncryptKeyException(responseMessage);
    }
    else if (responseCode == ResponseCode.ProfileNotExist.ordinal())
    {
      throw new ProfileNotFoundException(responseMessage);
    }
    else
    {
      super.handleError(responseCode, responseMessage);
    }
  }
  
  @Override
  protected String getCommandName() { return "GetProfile"; }
}
