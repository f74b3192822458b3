/*
 * Updates the server configuration. updateConfig passes the current EditServerConfigBean from
 * ReplicationManager to Util.setDefaultJSONParam, takes a copy of it and calls saveAll to persist
 * the configuration. The logging overrides record errors and info with id -1, because no receiver
 * is involved.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.system.EditServerConfigBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.www.Util;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class UpdateServerConfig extends JSONApi
{
    @Override
    protected JSONObject doAction(JSONObject input, String timestamp, HttpServletRequest request)
    {
        // The catch block rethrows the same exception unchanged, so errors reach the caller as
        // they are.
        try
        {
            updateConfig(input, timestamp, request);
            return null;
        }
        catch (Exception error)
        {
            throw error;
        }
    }

    private void updateConfig(JSONObject input, String timestamp, HttpServletRequest request)
    {
        // Works on the bean ReplicationManager holds, not on a new one, so the saveAll below
        // persists whatever this call leaves in it.
        Util.setDefaultJSONParam(input, EditServerConfigBean.class, ReplicationManager.getServerConfig());
        EditServerConfigBean config = (EditServerConfigBean)Util.copy(ReplicationManager.getServerConfig());

        // save config
        ReplicationManager.getInstance().saveAll();
    }

    @Override
    protected String getActionName()
    {
        return "UpdateServerConfig";
    }

    @Override
    protected void logError(Throwable error)
    {
        // Logged with id -1 because the action is not tied to any receiver.
        ReplicationManager.getInstance().getLogManager().log(getActionName(), error, SystemLog.Type.ApiError, -1);
    }

    @Override
    protected void logAuthError(Throwable error)
    {
        ReplicationManager.getInstance().getLogManager().log(getActionName(), error, SystemLog.Type.ApiError, -1);
    }

    @Override
    protected void logInfo(String msg)
    {
        ReplicationManager.getInstance().getLogManager().log(msg, SystemLog.Type.ApiInfo, -1);
    }
}
