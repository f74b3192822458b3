/*
 * Starts the new-user email report for the current user's ID and returns null, registering as
 * action SendWelcomeEmail for client type OBM.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.emailreport.ReportLauncher;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class SendWelcomeEmail extends JSONUserApi
{

	@Override
	protected JSONObject doUserAction(JSONObject reqJSONObj, String loginName,
			HttpServletRequest request)
	{
		ReportLauncher.startNewUserReport(getUserId());
		return null;
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	protected String getActionName()
	{
		return "SendWelcomeEmail";
	}

}
