/*
 * Handles a JSON user request that edits a post-backup command item of a backup set for an OBM
 * client. doUserAction reads the mandatory BackupSetID and ID, then passes the whole request
 * object and an empty change list to the DBS manager's updateBackupSet. It writes a user change
 * log entry only when that call has added entries to the list, and it always returns null.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class UpdatePostCommand extends JSONUserApi
{
    /**
     * Returned by getMandatoryParam; doUserAction reads both keys with getString, which throws
     * JSONException if a key is absent.
     */
    private static String[] mandatoryParams = {"BackupSetID", "ID"};

    protected String getClientType()
    {
        return "OBM";
    }
    
    protected JSONObject doUserAction(JSONObject jObj, String sAction, HttpServletRequest request)
    {
        ServerContext.getDbsManager();
        ArrayList postCmdList = new ArrayList();
   
        String backupSetID = jObj.getString("BackupSetID");
        String itemID = jObj.getString("ID");
    
        ServerContext.getDbsManager().updateBackupSet(getUser(), backupSetID, itemID, jObj, postCmdList); 
        
        String backupSetName = BackupSetResolver.getBackupSetNameForUser(backupSetID, getUser());
        // An empty list means no changes were recorded, so no log entry is written.
        if (postCmdList.size() > 0)
        {
            ServerContext.getSystemLog().writeLog(
                    "UpdatePostCommand",
                    getUser().getName(),
                    Util.getRemoteAddr(request),
                    backupSetName,
                    postCmdList,
                    getUser().getOwner(),
                    SystemLog.Type.UserChangeLog);
        }
        
        return null;
    }

    protected String getActionName()
    {
        return "UpdatePostCommand";
    }

    protected String[] getMandatoryParam()
    {
        return mandatoryParams;
    }

}
