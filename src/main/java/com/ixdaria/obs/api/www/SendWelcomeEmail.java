/*
 * Sends the new-user report through EmailReportScheduler to the user resolved by the JSON user API
 * base class, under the action name SendWelcomeEmail; no result object is built, so null is
 * returned.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;

import org.json.JSONObject;

/**
 * Send Welcome email to an user.
 *
 */
public class SendWelcomeEmail extends JSONUserApi
{
	public SendWelcomeEmail()
	{
	}
	
	@Override
	protected JSONObject doUserAction(CommonParams commonParams, UserParams userParams)
	{
		User user = userParams.getUser();
		EmailReportScheduler.sendNewUserReport(user); // ErsSync.sendWelcomeEmail -> the welcome (new user) report
		return null;
	}

	@Override
	protected String getActionName()
	{
		return "SendWelcomeEmail";
	}
}
