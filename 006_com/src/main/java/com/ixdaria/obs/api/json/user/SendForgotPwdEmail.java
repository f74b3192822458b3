/*
 * Starts a forgot-password email report for the calling user by passing their long login name to
 * ReportLauncher. Nothing is returned as data.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.emailreport.ReportLauncher;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class SendForgotPwdEmail extends JSONUserApi
{

	public SendForgotPwdEmail()
	{
	}

	/**
	 * This action will send a forgot password email
	 */
	protected JSONObject doUserAction(JSONObject json, String callMethod, HttpServletRequest request)
	{
		ReportLauncher.startForgotPwdReport(getUser().getLongLoginName());

		return null;
	}

	protected String getClientType()
	{
		return "OBM";
	}

	protected String getActionName()
	{
		return "SendForgotPwdEmail";
	}

}
