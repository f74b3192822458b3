/*
 * Serves the JSON API action that prepares a quick-download or open link for a backed-up chat
 * item. doAction reads the user, backup set and optional destination IDs, looks up the restore set
 * through ListSource and hands the full parameter object to that set. The static
 * downloadOrOpenChatUrl resolves the item's path in a given restore set and has a chat restore set
 * fill the result.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obx.core.profile.RestoreSet;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * JSON API class to download or open chat url
 */
public class DownloadOrOpenChatUrl extends JSONApi {

  @Override
  @SneakyThrows
  protected JSONObject doAction(JSONApiCommon.CommonParams cp) {
    JSONObject jsonObj = cp.getParamJSONObject();
    // A missing parameter object fails at once; User and BackupSet are required by getString,
    // while both destination IDs default to null.
    if (jsonObj == null) {
      throw new Exception("No parameters.");
    }

    String userName = jsonObj.getString("User");
    String backupSetID = jsonObj.getString("BackupSet");
    String destID = jsonObj.optString("DestID", null);
    String gwsDocCopyDestID = jsonObj.optString("GwsDocCopyDestID", null);

    return ListSource.getRestoreSet(cp.getRequest(), userName, backupSetID, "restore", destID, gwsDocCopyDestID).cloudSuiteDownloadOrOpenChatUrl(jsonObj); // downloadOrOpenChatUrl -> the set's cloud suite form (same request)
  }

  @SneakyThrows
  public static JSONObject downloadOrOpenChatUrl(RestoreSet rss, JSONObject jsonObj) {
    JSONObject result = new JSONObject();

    // Job defaults to Current and AttName to empty; Path is required, and IsAttSharedFile is false
    // when absent.
    String jobIds = jsonObj.optString("Job", "Current");
    String filePath = jsonObj.getString("Path");
    String attName = jsonObj.optString("AttName", "");
    boolean isSharedFile = jsonObj.optBoolean("IsAttSharedFile");

    RestoreFile rf = rss.newRestoreFile(filePath, "", jobIds, null, null);
    if (rf == null) {
      throw new Exception("Restore file from path not found.");
    }
    
    // The chat restore set wraps rss and writes the download or open details straight into result.
    GoogleChatRestoreSet crs = new GoogleChatRestoreSet(rss, null);
    
    crs.addQuickDownloadPath(rf, isSharedFile, attName, result);
    
    return result;
  }

  @Override
  protected String getActionName() {
    return "DownloadOrOpenChatUrl";
  }
}
