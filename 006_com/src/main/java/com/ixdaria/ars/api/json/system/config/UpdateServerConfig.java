/*
 * JSON API action that updates the server configuration. It passes the request and the current
 * server configuration bean to Util.setDefaultJSONParam, then marks the replication manager
 * modified. It returns no result object, and logs with receiver id -1 since no receiver is
 * involved.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.system.EditServerConfigBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.www.Util;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

/**
 *  Updates the ars server configuration
 */
public class UpdateServerConfig extends JSONApi
{

    /**
     * {@inheritDoc}
     */
    @Override
    protected JSONObject doAction(JSONObject req, String apiAction,
            HttpServletRequest request)
    {
        // No response object is built; failures surface as exceptions logged through logError.
        updateConfig(req, apiAction, request);
        return null;
    }
    
    /**
     *  Updates server configuration
     *
     * @param req data to update the configuration
     */
    private void updateConfig(JSONObject req, String apiAction, HttpServletRequest request)
    {
        // apply the request values to the current server configuration
        Util.setDefaultJSONParam(req, EditServerConfigBean.class, ReplicationManager.getServerConfig());
        EditServerConfigBean config = (EditServerConfigBean) Util.copy(ReplicationManager.getServerConfig());


        // invoke modified
        ReplicationManager.getInstance().markModified();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActionName() {
       return "UpdateServerConfig";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void logError(Throwable t) {
       // The id -1 marks these entries as not tied to any receiver.
       ReplicationManager.getInstance().getServer().logException(getActionName(), t, SystemLog.Type.ApiError, -1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void logAuthError(Throwable t) {
      ReplicationManager.getInstance().getServer().logException(getActionName(), t, SystemLog.Type.ApiError, -1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void logInfo(String info) {
      ReplicationManager.getInstance().getServer().log(info, SystemLog.Type.ApiInfo, -1);
    }
}
