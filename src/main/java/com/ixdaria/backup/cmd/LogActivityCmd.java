/*
 * Records a backup or restore with the server: logActivity accepts only "LogBackup" or
 * "LogRestore" and sends that key with the value "Y", as in {"LogBackup":"Y"}, returning the
 * reply.
 */
package com.ixdaria.backup.cmd;

import java.net.URL;

import org.json.JSONObject;

public class LogActivityCmd extends AbstractCbfCmd {

  public LogActivityCmd(URL codeBase, String userId, String sessionKey) {
    super(codeBase, userId, sessionKey);
  }

  /**
   * No exception is declared, but server errors still arrive as CbfException through doPost.
   */
  public synchronized JSONObject logActivity(String activityJsonKey) {
    if (!"LogBackup".equals(activityJsonKey) && !"LogRestore".equals(activityJsonKey)) {
      throw new IllegalArgumentException("[LogActivityCmd.execute] Unknown sActivityJsonKey: " + activityJsonKey);
    }

    JSONObject jsoRequest = new JSONObject();
    jsoRequest.put(activityJsonKey, "Y");

    return doPost(jsoRequest);
  }

  @Override
  protected String getCommandName() {
    return "LogActivity";
  }

}
