/*
 * Sends a LogActivity request that flags either a backup or a restore with the value Y.
 */
package com.ixdaria.gsuite;

import java.net.URL;

import org.json.JSONObject;

public class LogActivityCommand extends ServerCommand
{
  public LogActivityCommand(URL url, String backupClientId, String backupClientPwd) { super(url, backupClientId, backupClientPwd); }
  
  public synchronized JSONObject logActivity(String jsonKey)
  {
    JSONObject requestJSONObject = null;
    
    // Only the keys LogBackup and LogRestore are accepted. Any other key, including null, throws
    // IllegalArgumentException before anything is sent.
    if (("LogBackup".equals(jsonKey)) || ("LogRestore".equals(jsonKey)))
    {
      requestJSONObject = new JSONObject();
      requestJSONObject.put(jsonKey, "Y");
      return execute(requestJSONObject);
    }
    
    throw new IllegalArgumentException("[LogActivityCmd.execute] Unknown sActivityJsonKey: " + jsonKey);
  }
  
  @Override
  protected String getCommandName() { return "LogActivity"; }
}
