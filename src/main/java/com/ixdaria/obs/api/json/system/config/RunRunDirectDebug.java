/*
 * Reads a debug action name from the JSON parameters, writes it twice to the system log at info
 * level with the caller's login and the thread name, and answers with an empty JSON object.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import org.json.JSONObject;

public class RunRunDirectDebug extends JSONApi
{

    @Override
    protected String getActionName()
    {
        return "RunRunDirectDebug";
    }

    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams params)
    {
        // A missing RunDirectDebugAction key makes getString throw JSONException before anything
        // is logged.
        String strDebugAction = params.getParamJSONObject().getString("RunDirectDebugAction");
        ServerConfig.getSystemLogger().log("[API:" + getActionName() + "] " + Thread.currentThread().getName() + " Debug Action ='" + strDebugAction + "'", "", params.getSystemLoginName(), Type.APIServiceInfo);

        ServerConfig.getSystemLogger().log("[API:" + getActionName() + "] " + Thread.currentThread().getName() + " Started to run run direct debug. Debug Action ='" + strDebugAction + "'", "", params.getSystemLoginName(), Type.APIServiceInfo);
        return new JSONObject();
    }

}
