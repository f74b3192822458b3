/*
 * Reports the progress of an installer build kept in the HTTP session as a JSON object with a
 * message and a status. The product request parameter chooses which session attribute holds the
 * BuildInstallerState; when none is there, a new state is used in its place. A FINISHED status is
 * reported once and then reset to WAITING with an empty message, so later polls see WAITING.
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.acp.ws.IConstant$Product;
import com.ixdaria.afc.acp.ws.IConstant$Status;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.system.config.accounts.BuildInstallerState;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class GetBuildingStatus extends JSONApi 
implements IConstant
{
	@Override
	protected String getActionName()
	{
		return "GetBuildingStatus";
	}

	@Override
	protected JSONObject doAction(JSONObject params, String uid, HttpServletRequest req)
	{
		JSONObject returnObj = new JSONObject();
		
		try
		{
			IConstant$Product product = IConstant$Product.getValue(req.getParameter("product"));
			String sessionName = (IConstant$Product.CBS == product ? "buildCbsInstallerBean" : "buildInstallerBean");
			// A missing state is replaced locally but not stored back in the session.
			BuildInstallerState buildState = (BuildInstallerState) req.getSession().getAttribute(sessionName);
			
			if (buildState == null)
			{
				buildState = new BuildInstallerState();
			}
			
			returnObj.put("message", getMessage(buildState, req));
			returnObj.put("status", buildState.getStatus().getName());
			
			// The reset happens after both fields are put, so this response still reports
			// FINISHED.
			if (IConstant$Status.FINISHED.getName().equals(buildState.getStatus().getName()))
			{
				buildState.setMessage("");
				buildState.setStatus(IConstant$Status.WAITING);
			}
			
			if (DebugFlags.printStatusDebug)
			{
				String debugMsg = "message: " + buildState.getMessage() + ", status: " + buildState.getStatus().getName();
				ServerContext.getSystemLog().logInfo("[" + getActionName() + "] product = " + product + ", message = " + debugMsg, "", uid, SystemLog.Type.GUIConfigInfo);
			}
		} catch(Exception e)
		{
			// Any exception is printed, and the object is returned with whatever fields were set
			// before it.
			e.printStackTrace();
		}
		
		return returnObj;
	}
	
	private String getMessage(BuildInstallerState buildState, HttpServletRequest req)
	{
		// An empty message gives ""; otherwise the message is followed by the last-updated time
		// inside localized bracket, label and colon texts.
		return (("".equals(buildState.getMessage())) ? "" : buildState.getMessage() + " " + MessageBundle.getText(req, "GLOBAL.Label.OpenRoundBracket") + MessageBundle.getText(req, "jsp.system.config.sysUser.buildBrandedServer.LastUpdatedTime") + MessageBundle.getText(req, "GLOBAL.Label.Colon") + " " + Util.getFormattedTimestamp(buildState.getLastUpdatedTime()) + MessageBundle.getText(req, "GLOBAL.Label.CloseRoundBracket"));
	}
}
