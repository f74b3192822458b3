/*
 * Deletes a receiver by its Id, which the base class is told is the mandatory parameter.
 * removerReceiver walks the receiver list and drops each entry with that id. It also removes the
 * receiver from the replication manager by login name and logs the removal, then saves all
 * configuration once the walk ends. removedReceiverId tags later log entries with the removed id.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.api.json.JSONApi;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class RemoveReceiver extends JSONApi {
    
    private static String[] mandatoryParams = { "Id" };

    private long removedReceiverId = -1;

    public RemoveReceiver() {
        super();
    }

    protected JSONObject doAction(JSONObject input, String sessionKey, HttpServletRequest request) {
        try {
            removerReceiver(input);
        } catch (Exception e) {
            throw e;
        }
        return null;
    }

    private void removerReceiver(JSONObject input) {
        ReceiverList receiverList = ReplicationManager.getReceiverList();
        long id = input.getLong("Id");
        // Removing through it.remove() lets entries be dropped during the walk without breaking
        // the iteration.
        Iterator<EditReceiverBean> it = receiverList.getReceivers().iterator();
        while (it.hasNext()) {
            EditReceiverBean bean = it.next();
            // The loop does not stop at the first match, so every entry with this id is removed.
            if (id == bean.getId()) {
                removedReceiverId = id;
                it.remove();
                ReplicationManager.getInstance().removeReceiver(bean.getLoginName());
                ReplicationManager.getInstance().getLogManager().log(
                    "Removed receiver '" + bean.getLoginName() + "'", SystemLog.Type.ApiInfo, -1);
            }
        }
        // Runs whether or not any receiver matched, so an unknown id still saves and returns null
        // without an error.
        ReplicationManager.getInstance().saveAll();
    }

    protected String getActionName() {
        return "RemoveReceiver";
    }

    protected void logError(Throwable e) {
        ReplicationManager.getInstance().getLogManager().log(getActionName(), e,
            SystemLog.Type.ApiError, removedReceiverId);
    }

    protected void logAuthError(Throwable e) {
        ReplicationManager.getInstance().getLogManager().log(getActionName(), e,
            SystemLog.Type.ApiError, removedReceiverId);
    }

    protected void logInfo(String message) {
        ReplicationManager.getInstance().getLogManager().log(message,
            SystemLog.Type.ApiInfo, removedReceiverId);
    }
    
    protected String[] getMandatoryParam() {
        return mandatoryParams;
    }
}
