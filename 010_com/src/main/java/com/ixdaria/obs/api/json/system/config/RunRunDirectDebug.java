/*
 * Runs the debug action named by "RunDirectDebugAction". The action is logged with the thread name
 * and session id. ServerContext.prepareDebugRun is called, then the DirectDebugRunner singleton
 * runs the action, and a second log entry follows. The reply is an empty JSON object.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.DirectDebugRunner;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class RunRunDirectDebug extends JSONApi
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getActionName()
	{
		return "RunRunDirectDebug";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JSONObject doAction(JSONObject reqParam, String sessionId, HttpServletRequest request)
	{
		String action = reqParam.getString("RunDirectDebugAction");
		
		ServerContext.getSystemLog().logInfo("[" + getActionName() + "] " + Thread.currentThread().getName() + " Debug Action ='" + action + "'", "", sessionId, SystemLog.Type.APIServiceInfo);
		
		// Called before runAction, in this order.
		ServerContext.prepareDebugRun();
		
		DirectDebugRunner.getInstance().runAction(action);
		
		// Written only if runAction returns without throwing.
		ServerContext.getSystemLog().logInfo("[" + getActionName() + "] " + Thread.currentThread().getName() + " Started to run run direct debug. Debug Action ='" + action + "'", "", sessionId, SystemLog.Type.APIServiceInfo);
		
		return new JSONObject();
	}
}
