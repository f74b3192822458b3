package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.job.ConfigurationArchivalJob;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditJobForm;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

/**
 * Request Parameter
 * 
 * Name Description Type Required: SysUser, SysPwd Use usual system user password for system authentication String Y
 * 
 * Return JSON object: the job settings data structure
 */
public class GetJob extends JSONApi
{

	@Override
	protected String getActionName()
	{
		return "GetJob";
	}

	@Override
	protected JSONObject doAction(JSONObject param, String sysUser, HttpServletRequest request)
	{
		if (ConfigurationArchivalJob.isLicenseValid())
		{ // the configuration archival job is turned off in this license state
			EditJobForm.DailyJob config = ServerContext.getJobForm().getConfigurationArchivalJob();
			if (config.isEnable())
			{
				config.setEnable(false);
				ServerContext.saveJobJson();
			}
		}
		JSONObject json = Util.getJSONReqParam(ServerContext.getJobForm(), new LoginContext(param
				.getString("SysUser"), param.getString("SysPwd")), true);
		return json;
	}
}
