/*
 * Stops the restore job of the receiver whose numeric id is given as Receiver. doAction finds the
 * first matching receiver, records its id for the log methods and calls stop on its job if one is
 * attached. An unknown id or a receiver without a job ends quietly with a null reply.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.api.json.JSONApi;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class StopRestore extends JSONApi {

    private long lastReceiverId = -1;

    public StopRestore() {
        super();
    }

    protected JSONObject doAction(JSONObject input, String sessionKey, HttpServletRequest request) {
        try {
            String receiverId = input.getString("Receiver");
            ReceiverList receiverList = ReplicationManager.getReceiverList();
            for (EditReceiverBean bean : receiverList.getReceivers()) {
                // The string is parsed again for each receiver; a non-numeric value throws
                // NumberFormatException, which reaches the caller through the rethrow.
                if (bean.getId() == Integer.parseInt(receiverId)) {
                    lastReceiverId = bean.getId();
                    if (bean.getRestoreJob() != null)
                        bean.getRestoreJob().stop();
                    break;
                }
            }

        } catch (Exception e) {
            throw e;
        }
        return null;
    }

    protected String getActionName() {
        return "StopRestore";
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
        ReplicationManager.getInstance().getLogManager().log(message,
            SystemLog.Type.ApiInfo, lastReceiverId);
    }
}
