/*
 * Saves a backup set schedule from a JSON request and records any changes in the system log. For
 * requests that Util.isOBSRequest does not flag, the current schedule is first loaded into an
 * EditScheduleForm, and absent request keys are filled from that form. The DBS manager then saves
 * the schedule and fills a change list. Non-empty change lists are logged in one of two formats,
 * chosen by isDefaultUser.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.EditSchedule;
import com.ixdaria.obs.www.user.bean.EditScheduleForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

/*
 * An API to update the schedule of a backup set.
 * For requests not coming from OBS, missing parameters are filled in
 * from the backup set's current schedule before saving.
 */


public class UpdateSchedule extends JSONUserApi
{
    protected JSONObject doUserAction(JSONObject jObj, String auditLogAction, HttpServletRequest request)
    {
        DbsManager dbsManager = ServerContext.getDbsManager();
        ArrayList setBSChangeList = new ArrayList();
        
        // Only non-OBS requests are filled in, so OBS requests must carry every schedule field
        // themselves.
        if (!Util.isOBSRequest(jObj) )
        {
            String backupSetID = jObj.getString("BackupSetID");
            String itemID = jObj.getString("ID");
            EditScheduleForm oForm = new EditScheduleForm();
            EditSchedule oDsSchedule = new EditSchedule();
            // setBean loads the existing schedule for this user, backup set and item into oForm,
            // which supplies the fallback values below.
            oDsSchedule.setBean(oForm, getUser(), backupSetID, itemID);
            // Explicit has-checks keep caller-supplied flags. Only missing flags take the stored
            // value.
            if (!jObj.has("SpaceFreeUpEnabled")) 
            {
                jObj.put("SpaceFreeUpEnabled", oForm.getEnabledSpaceFreeUp());
            }
            if (!jObj.has("SkipBackupEnabled")) 
            {
                jObj.put("SkipBackupEnabled", oForm.getEnabledSkipBackup());
            }
            // Remaining request parameters derived from the loaded form are merged into jObj as
            // defaults.
            Util.setDefaultJSONParam(jObj, Util.getJSONReqParam(oForm, null, getUser(), null));
        }
       
        dbsManager.saveSchedule(jObj, getUser(), setBSChangeList, request);
        
        // BackupSetID is read again from jObj because the non-OBS branch's local variable is out
        // of scope here.
        String backupSetName = BackupSetResolver.getBackupSetNameForUser(jObj.getString("BackupSetID"), getUser());
        if (setBSChangeList.size() > 0)
        {
            if (isDefaultUser())
            {
                String action = "";
                // Joins the changes with ", ", e.g. ["A", "B"] gives "A, B". The separator is
                // skipped after the last item.
                for (int i = 0; i < setBSChangeList.size(); i++)
                {
                    action += setBSChangeList.get(i);
                    if (i != setBSChangeList.size() - 1)
                    {
                        action += ", ";
                    }
                }
                // A null or empty audit action suppresses the log entry entirely for the default
                // user.
                if (auditLogAction != null && auditLogAction.length() > 0)
                {
                    ServerContext.getSystemLog().writeLog(
                            auditLogAction,
                            "[Update Schedule][" + backupSetName + "]" + action);
                }
            } else
            {
                // The log action name depends on the user's client type: "OBM" gives
                // UpdateObmSchedule, and any other type gives UpdateAcbSchedule.
                ServerContext.getSystemLog().writeLog(
                        "OBM".equals(getUser().getClientType()) ? "UpdateObmSchedule" : "UpdateAcbSchedule",
                        getUser().getName(),
                        Util.getRemoteAddr(request),
                        backupSetName,
                        setBSChangeList,
                        getUser().getOwner(),
                        SystemLog.Type.UserChangeLog);
            }
        }
        
        return null;
    }

    protected String getActionName()
    {
        return "UpdateSchedule";
    }

    protected String getClientType()
    {
        return "OBM";
    }
    
 
}
