/*
 * Starts an asynchronous restore of a snapshot for the receiver named by its login.
 * restoreSnapshot reads Receiver, Snapshot, RestoreDir and the Users array. For each matching
 * receiver bean, it interrupts any existing restore job, starts a new RestoreJob on its own thread
 * and attaches it to the bean, where GetRestoreStatus and StopRestore look it up. The request
 * returns before the restore finishes.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.RestoreJob;
import com.ixdaria.obs.api.json.JSONApi;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestoreSnapshot extends JSONApi {

    private long lastReceiverId = -1;

    public RestoreSnapshot() {
        super();
    }

    protected JSONObject doAction(JSONObject input, String sessionKey, HttpServletRequest request) {
        try {
            restoreSnapshot(input);
        } catch (Exception e) {
            throw e;
        }
        return null;
    }

    private void restoreSnapshot(JSONObject input) {
        String receiver = input.getString("Receiver");
        String snapshot = input.getString("Snapshot");
        String restoreDir = input.getString("RestoreDir");
        // All inputs are read before the receiver list is touched, so a missing key throws before
        // any job is interrupted or started.
        JSONArray userFromJson = input.getJSONArray("Users");
        ArrayList<String> users = new ArrayList<String>();
        for (int i = 0; i < userFromJson.length(); i++)
            users.add(userFromJson.getString(i));
        
        ReceiverList receiverList = ReplicationManager.getReceiverList();
        for (EditReceiverBean bean : receiverList.getReceivers()) {
            
            // No break follows a match, so every bean sharing this login gets its own new job;
            // with no match nothing happens and no error is raised.
            if (!bean.getLoginName().equals(receiver))
                continue;
            
            lastReceiverId = bean.getId();
            
            RestoreJob currentRestoreJob = bean.getRestoreJob();
            // The previous job is only interrupted, not awaited, so it may still be winding down
            // when the new one starts.
            if (currentRestoreJob != null)
                currentRestoreJob.interrupt();

            RestoreJob job = new RestoreJob(bean.getLoginName(), restoreDir, snapshot, users, bean);
            Thread t1 = new Thread(job);
            t1.start();
            bean.setRestoreJob(job);
        }
    }

    protected String getActionName() {
        return "RestoreSnapshot";
    }

    protected void logError(Throwable e) {
        ReplicationManager.getInstance().getLogManager().log(getActionName(), e,
            SystemLog.Type.RestorePointError, lastReceiverId);
    }

    protected void logAuthError(Throwable e) {
        ReplicationManager.getInstance().getLogManager().log(getActionName(), e,
            SystemLog.Type.ApiError, lastReceiverId);
    }

    protected void logInfo(String message) {
        ReplicationManager.getInstance().getLogManager().log(message, SystemLog.Type.RestorePointInfo, lastReceiverId);
    }
}
