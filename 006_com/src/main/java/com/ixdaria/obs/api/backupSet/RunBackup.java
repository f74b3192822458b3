package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

/**
 * A API to start or cancel a backup of an existing backup set.
 */
public class RunBackup extends ApiStructsAction
{

	/*
	 * (non-Javadoc)
	 * @see
	 * org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
	 * javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		response.setContentType("text/plain");
		Writer outStream = null;

		// get params
		String loginName = request.getParameter("LoginName");
		String ownerType = request.getParameter("Owner");

		String ownerKey = ServerContext.getUserAccessManager().getOwnerKey(loginName, ownerType);

		try
		{
			outStream = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			runBackup(request, response, loginName, ownerType);

			outStream.write("<OK/>");
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().logException("[Api][RunBackup]", e, ownerKey, "", Type.APIServiceError);
			outStream.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
			return null;
		}
		finally
		{
			if (outStream != null)
			{
				outStream.close();
			}
		}

	}

	/**
	 * Main process to call the RunBackup.do
	 * @param request HttpServletRequest that contains caller's HTTP request.
	 * @param response HttpServletResponse that represents caller's HTTP response.
	 * @param loginName Login name supplied by user.
	 * @param ownerType Owner type supplied by user.
	 * @throws Exception Fail to validate parameters, call the API or parse JSON.
	 */
	private void runBackup(HttpServletRequest request, HttpServletResponse response, String loginName, String ownerType)
			throws Exception
	{
		// prepare JSONObject for request and response
		JSONObject jsonReq = new JSONObject();
		JSONObject jsonResp;
		String jsAPI = "/api/json/RunBackup.do";

		// pass parameters to jsonReq
		jsonReq.put("SysUser", request.getParameter("SysUser"));
		jsonReq.put("SysPwd", request.getParameter("SysPwd"));
		jsonReq.put("LoginName", loginName);
		jsonReq.put("Owner", ownerType);
		jsonReq.put("BackupSetID", request.getParameter("BackupSetID"));
		jsonReq.put("BackupType", request.getParameter("BackupType"));
		String cancel = request.getParameter("CancelBackup");

		validateBooleanParam("CancelBackup", cancel);
		jsonReq.put("CancelBackup", "Y".equals(cancel)); // only Y for true

		jsonResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq, jsAPI);

		// handle error
		if (jsonResp.getString("Status").equals("Error"))
		{
			throw new Exception(jsonResp.getString("Message"));
		}
	}
}
