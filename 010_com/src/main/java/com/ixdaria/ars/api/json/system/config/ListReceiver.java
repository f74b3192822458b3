/*
 * Returns every configured receiver as a JSON array under Data. Each element is produced by
 * Util.getJSONReqParam from the receiver bean and the current system user. doAction only delegates
 * to listReceiver, and the log methods send errors and info to the replication log manager.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.www.Util;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListReceiver extends JSONApi {

    /**
     * Never assigned in this class, so each log entry made here carries -1 as the receiver id.
     */
    private long lastReceiverId = -1;

    public ListReceiver() {
        super();
    }
    
    protected JSONObject doAction(JSONObject input, String sessionKey, HttpServletRequest request) {
        try {
            return listReceiver();
        } catch (Exception e) {
            throw e;
        }
    }
    
    private JSONObject listReceiver() {
        JSONObject output = new JSONObject();
        ReceiverList receiverList = ReplicationManager.getReceiverList();
        JSONArray data = new JSONArray();
        // An empty receiver list yields an empty Data array rather than an error.
        for (EditReceiverBean bean : receiverList.getReceivers()) {
            JSONObject userItem = Util.getJSONReqParam(bean, getSysUser(), true);
            data.put(userItem);
        }
        output.put("Data", data);
        return output;
        
    }

    protected String getActionName() {
        return "ListReceiver";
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
