package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.system.lic.obs.EditLicense;
import com.ixdaria.cbs.system.lic.obs.EditLicenseForm;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.www.Util;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

/**
 * Request Parameter
 * 
 * Name Description Type Required: SysUser, SysPwd Use usual system user password for system authentication String Y
 * 
 * Return JSON object: Data the license settings
 */
public class GetLicense extends JSONApi
{

	@Override
	protected String getActionName()
	{
		return "GetLicense";
	}

	@Override
	protected JSONObject doAction(JSONObject param, String sysUser, HttpServletRequest request)
	{
		EditLicenseForm panel = new EditLicenseForm();
		EditLicense editLicense = new EditLicense();
		editLicense.setBean(panel, sysUser, request, true);
		JSONObject bean = Util.getJSONReqParam(panel, getSysUser(), !isFromOBSApi());

		JSONObject json = new JSONObject();
		json.put("Data", bean);
		return json;
	}

}
