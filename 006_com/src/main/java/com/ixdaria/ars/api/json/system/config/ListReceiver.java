/*
 * Returns every configured receiver as a JSON object whose Data array holds one entry per receiver
 * bean. Each entry is converted by Util.getJSONReqParam for the current system user. No request
 * parameters are read.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.www.Util;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListReceiver extends JSONApi
{

    /**
     * This field is never assigned after it is initialised, so every log entry from this action
     * carries -1 as its receiver.
     */
    private long receiverId = -1;

    @Override
    protected JSONObject doAction(JSONObject jsonReqParam, String sIp, HttpServletRequest request)
    {
        try
        {
            return listReceiver();
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    private JSONObject listReceiver()
    {
        JSONObject jsonResult = new JSONObject();
        ReceiverList oList = ReplicationManager.getReceiverList();

        JSONArray jsonReceivers = new JSONArray();
        // Receivers appear in the iteration order of the list's collection. An empty list yields
        // "Data": [].
        for (EditReceiverBean oBean : (Collection<EditReceiverBean>) oList.getReceiversCol())
        {
            // getSysUser supplies the requesting system user to each conversion.
            jsonReceivers.put(Util.getJSONReqParam(oBean, getSysUser(), true));
        }

        jsonResult.put("Data", jsonReceivers);
        return jsonResult;
    }

    @Override
    protected String getActionName()
    {
        return "ListReceiver";
    }

    @Override
    protected void logError(Throwable e)
    {
        ReplicationManager.getInstance().getSystemLog().logException(getActionName(), e, SystemLog.Type.ApiError, receiverId);
    }

    @Override
    protected void logAuthError(Throwable e)
    {
        ReplicationManager.getInstance().getSystemLog().logException(getActionName(), e, SystemLog.Type.ApiError, receiverId);
    }

    @Override
    protected void logInfo(String sLog)
    {
        ReplicationManager.getInstance().getSystemLog().logMessage(sLog, SystemLog.Type.ApiInfo, receiverId);
    }
}
