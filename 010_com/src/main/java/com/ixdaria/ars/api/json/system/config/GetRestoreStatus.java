/*
 * Reports the restore job state of one receiver as JSON. doAction looks for the receiver whose
 * numeric id matches the Receiver string and records that id in lastReceiverId. If that receiver
 * has a job, it reads the job's status, a display message built by EditReceiver and whether the
 * job is still running. The log methods then tag their entries with the recorded id.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.api.json.JSONApi;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class GetRestoreStatus extends JSONApi {

    /**
     * Stays -1 until a matching receiver is found; as an instance field it keeps the last matched
     * id afterwards.
     */
    private long lastReceiverId = -1;

    public GetRestoreStatus() {
        super();
    }

    protected JSONObject doAction(JSONObject input, String sessionKey, HttpServletRequest request) {
        JSONObject output = new JSONObject();
        boolean doneProcessing = false;
        String restoreStatus = "";
        String statusMsg = "";
        try {
            String receiverId = input.getString("Receiver");
            ReceiverList receiverList = ReplicationManager.getReceiverList();
            for (EditReceiverBean bean : receiverList.getReceivers()) {
                // A non-numeric Receiver value throws NumberFormatException here, and the rethrow
                // passes it to the caller.
                if (bean.getId() == Integer.parseInt(receiverId)) {
                    lastReceiverId = bean.getId();
                    // With no matching receiver or no attached job, the reply carries empty
                    // strings and false.
                    if (bean.getRestoreJob() != null) {
                        doneProcessing = !bean.getRestoreJob().isRunning();
                        restoreStatus = bean.getRestoreJob().getStatus();
                        statusMsg = EditReceiver.getRestoreStatusMsg(bean, request);
                    }
                    break;
                }
            }

        } catch (Exception e) {
            throw e;
        }
        output.put("RestoreStatus", restoreStatus);
        output.put("StatusMsg", statusMsg);
        output.put("Running", doneProcessing);
        return output;
    }

    protected String getActionName() {
        return "GetRestoreStatus";
    }

    protected void logError(Throwable e) {
        ReplicationManager.getInstance().getLogManager().log(getActionName(), e,
            SystemLog.Type.ApiError, lastReceiverId);
    }

    protected void logAuthError(Throwable e) {
        ReplicationManager.getInstance().getLogManager().log(getActionName(), e,
            SystemLog.Type.ApiError, lastReceiverId);
    }

    protected void logInfo(String message) {
        ReplicationManager.getInstance().getLogManager().log(message,
            SystemLog.Type.ApiInfo, lastReceiverId);
    }
}
