/*
 * Handles a JSON user request for a pre-backup command item of a backup set for an OBM client.
 * doUserAction reads the mandatory BackupSetID and ID, then passes the request object and an empty
 * change list to the DBS manager's validateBackupSet. It writes a user change log entry only when
 * that call has added entries to the list, and it always returns null.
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

public class UpdatePreCommand extends JSONUserApi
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
        ArrayList preCmdList = new ArrayList();
   
        String backupSetID = jObj.getString("BackupSetID");
        String itemID = jObj.getString("ID");
    
        ServerContext.getDbsManager().validateBackupSet(getUser(), backupSetID, itemID, jObj, preCmdList); 
        
        String backupSetName = BackupSetResolver.getBackupSetNameForUser(backupSetID, getUser());
        // The log entry is keyed by the resolved backup set name, not the ID.
        if (preCmdList.size() > 0)
        {
            ServerContext.getSystemLog().writeLog(
                    "UpdatePreCommand",
                    getUser().getName(),
                    Util.getRemoteAddr(request),
                    backupSetName,
                    preCmdList,
                    getUser().getOwner(),
                    SystemLog.Type.UserChangeLog);
        }
        
        return null;
    }

    protected String getActionName()
    {
        return "UpdatePreCommand";
    }

    protected String[] getMandatoryParam()
    {
        return mandatoryParams;
    }

}
